/*
 * Builds the HTML body in one buffer and tracks what is still open: a stack of list tags whose
 * size is the current list depth, a stack of open section levels, and the offset where the open
 * paragraph's content begins. Blocks call beginItem, beginParagraph or resetIndent as they are
 * written, and each closes whatever cannot nest in it. toHTML closes the rest and fills the
 * template, so it must come last.
 */
package org.xerial.wiki;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writes a wiki page as HTML. Open paragraphs, lists and sections are closed by the blocks that
 * follow them, and all of them by the page's end.
 */
public class WikiWriter {
    private final StringBuilder out = new StringBuilder();
    /**
     * The innermost list is on top; the size equals the depth of the current item.
     */
    private final Deque<String> listTagStack = new ArrayDeque<String>();
    private final Deque<Integer> sectionLevelStack = new ArrayDeque<Integer>();
    /**
     * The length of out just after the open paragraph's "<p>", or -1 when none is open. For
     * "#title(a&b)", "", "c", the first line opens "<p>" and writes nothing, so the blank line
     * removes that "<p>" again.
     */
    private int paragraphStart = -1;
    private String title = "";

    /**
     * '&' is replaced first so the entities added after it are not escaped twice: "a <b>" becomes
     * "a &lt;b&gt;".
     */
    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void text(String text) {
        out.append(escape(text));
    }

    public void rawText(String html) {
        out.append(html);
    }

    public void newLine() {
        out.append("<br/>");
    }

    public void beginBold() {
        out.append("<b>");
    }

    public void endBold() {
        out.append("</b>");
    }

    public void beginItaric() {
        out.append("<i>");
    }

    public void endItaric() {
        out.append("</i>");
    }

    public void beginVerbatim() {
        out.append("<pre>");
    }

    public void endVerbatim() {
        out.append("</pre>");
    }

    public void beginLink(String href, String target) {
        out.append("<a href=\"").append(escape(href)).append("\"");
        if (target != null)
            out.append(" target=\"").append(escape(target)).append("\"");
        out.append(">");
    }

    public void endLink() {
        out.append("</a>");
    }

    /**
     * Leaves the tag open for more attributes; endImage closes it with "/>".
     */
    public void beginImage(String src, String alt) {
        out.append("<img src=\"").append(escape(src)).append("\" alt=\"").append(escape(alt)).append("\"");
    }

    public void endImage() {
        out.append("/>");
    }

    public void beginAnchor(String name) {
        out.append("<a name=\"").append(escape(name)).append("\">");
    }

    public void endAnchor() {
        out.append("</a>");
    }

    /**
     * Closes the open sections of the same or a deeper level, then opens one.
     */
    public void beginSection(int level) {
        closeSections(level);
        sectionLevelStack.push(level);
        out.append("<div class=\"section\">");
    }

    /**
     * Closes every open section whose level is at least level. With levels 1 and 2 open, a new
     * level 1 writes "</div></div>", while a level 3 closes nothing and nests.
     */
    private void closeSections(int level) {
        while (!sectionLevelStack.isEmpty() && sectionLevelStack.peek() >= level) {
            sectionLevelStack.pop();
            out.append("</div>");
        }
    }

    public void beginSectionTitle(int level) {
        out.append("<h").append(level).append(">");
    }

    public void endSectionTitle(int level) {
        out.append("</h").append(level).append(">");
    }

    /**
     * Closes the open paragraph and the lists deeper than depth.
     */
    public void resetIndent(int depth) {
        // a paragraph whose lines wrote nothing, such as #title(...), is dropped
        if (paragraphStart == out.length())
            out.setLength(paragraphStart - "<p>".length());
        else if (paragraphStart >= 0)
            out.append("</p>");
        paragraphStart = -1;
        // Each closed list also ends its open item, so going from depth 2 to 0 writes
        // "</li></ul></li></ul>".
        while (listTagStack.size() > depth)
            out.append("</li></").append(listTagStack.pop()).append(">");
    }

    /**
     * The first paragraph line closes any list and opens "<p>". A later line adds "\n" only if the
     * paragraph already has content, so "a <b>", "c" gives "<p>a &lt;b&gt;\nc</p>" and a leading
     * "#title(...)" leaves no stray line break.
     */
    void beginParagraph() {
        if (paragraphStart < 0) {
            resetIndent(0);
            out.append("<p>");
            paragraphStart = out.length();
        }
        else if (out.length() > paragraphStart)
            out.append("\n");
    }

    /**
     * First closes the paragraph and any lists deeper than depth, and also the list at this depth
     * if it is of the other kind. A list still open at this depth gets a sibling item, and missing
     * levels are opened, several at once if needed. "- e", "-- f", "+ g" writes "<ul><li>e",
     * "<ul><li>f", "</li></ul></li></ul>" and then "<ol><li>g".
     */
    void beginItem(int depth, boolean ordered) {
        String tag = ordered ? "ol" : "ul";
        resetIndent(depth);
        // depth is at least 1, since the list pattern needs one mark, so when the sizes match
        // there is a tag to peek at.
        if (listTagStack.size() == depth && !listTagStack.peek().equals(tag))
            resetIndent(depth - 1);
        if (listTagStack.size() == depth)
            out.append("</li><li>");
        while (listTagStack.size() < depth) {
            listTagStack.push(tag);
            out.append("<").append(tag).append("><li>");
        }
    }

    /**
     * The item's end is written by the next item or the list's end, so that a deeper list nests
     * in it.
     */
    public void endItem() {
    }

    /**
     * Closes all that is open and puts the title and the body into the template.
     */
    String toHTML(String template) {
        // Closing the paragraph and lists before the sections keeps the tags nested. The title
        // goes in before the body, so a "${title}" inside the body stays as written, and the body
        // is not escaped again.
        resetIndent(0);
        closeSections(Integer.MIN_VALUE);
        return template.replace("${title}", escape(title)).replace("${body}", out);
    }
}
