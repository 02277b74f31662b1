/*
 * Called once per element by WikiWalker; throwing stops the walk.
 */
package org.xerial.wiki;

public interface WikiVisitor {
    void visit(WikiElement element, WikiElement parent) throws WikiException;
}
