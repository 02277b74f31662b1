/*
 * Depth-first and pre-order: a block is visited before its children, and the root is visited with
 * a null parent.
 */
package org.xerial.wiki;

import java.util.HashSet;
import java.util.Set;

/**
 * Visits an element and then, for a block, its children in order, passing each one's parent.
 */
public class WikiWalker {
    private final WikiVisitor visitor;
    /**
     * A skipped element is left out together with all its children; matching uses equals, which
     * the shown element classes inherit from Object, so it is identity.
     */
    private final Set<WikiElement> skipElementSet = new HashSet<WikiElement>();

    public WikiWalker(WikiVisitor visitor) {
        this.visitor = visitor;
    }

    public void addSkipElement(WikiElement element) {
        skipElementSet.add(element);
    }

    public void walk(WikiElement element) throws WikiException {
        walk(element, null);
    }

    private void walk(WikiElement element, WikiElement parent) throws WikiException {
        if (skipElementSet.contains(element))
            return;
        visitor.visit(element, parent);
        if (element.getType() == WikiElement.Type.WikiBlock) {
            for (WikiElement child : ((WikiBlock) element).getWikiElementList())
                walk(child, element);
        }
    }
}
