/*
 * As a visitor, it appends the unescaped strings of text elements in walk order and skips blocks
 * and plugin calls, so getText holds no markup.
 */
package org.xerial.wiki;

/**
 * Gathers the text of the elements it visits.
 */
public class TextRetriever implements WikiVisitor {
    private final StringBuilder text = new StringBuilder();

    public void visit(WikiElement element, WikiElement parent) {
        if (element.getType() == WikiElement.Type.Text)
            text.append(((WikiText) element).text);
    }

    public String getText() {
        return text.toString();
    }
}
