/*
 * A node that writes only its own opening. A list item opens or continues a list at its depth, and
 * a paragraph line opens or continues a paragraph. Any other mark (the page, headings, blank
 * lines, "{{{" regions) closes the open paragraph and all lists. The walker writes the block's
 * elements after it.
 */
package org.xerial.wiki;

import java.util.ArrayList;
import java.util.List;

/**
 * A line of the page, or the page itself, holding its elements. A list item knows its mark
 * ('-' or '+') and depth; a paragraph line has the mark 'p'.
 */
public class WikiBlock implements WikiElement {
    /**
     * The list is handed out live, so the parser adds elements to it in reading order.
     */
    private final List<WikiElement> wikiElementList = new ArrayList<WikiElement>();
    private final char mark;
    private final int depth;

    WikiBlock(char mark, int depth) {
        this.mark = mark;
        this.depth = depth;
    }

    public List<WikiElement> getWikiElementList() {
        return wikiElementList;
    }

    public Type getType() {
        return Type.WikiBlock;
    }

    public void write(WikiContext context, WikiWriter writer) {
        if (mark == '-' || mark == '+')
            writer.beginItem(depth, mark == '+');
        else if (mark == 'p')
            writer.beginParagraph();
        else
            writer.resetIndent(0);
    }
}
