/*
 * Turns wiki markup into a two-level tree and then into HTML. load reads the page line by line and
 * sorts each line into a "{{{" region, a heading, a list item, a blank separator or a paragraph
 * line. Each line gets its own WikiBlock under the page block, and a verbatim region gets several.
 * parseInline splits a line's text into text elements and plugin calls. toHTML walks the tree with
 * one WikiWriter and one WikiContext and lets each element write itself; the writer closes
 * whatever is still open when the page ends.
 */
package org.xerial.wiki;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A wiki page, parsed into a block per line, and its HTML.
 */
public class Wiki {
    /**
     * One to three asterisks give the heading level; with matches(), "****x" reads as level 3 with
     * "*x" as the title text.
     */
    private static final Pattern HEADING = Pattern.compile("(\\*{1,3})\\s*(.*)");
    /**
     * A run of only '-' or only '+' marks a list item, and its length is the depth, so "-- f" is
     * depth 2; a mixed run such as "-+" stops at the first kind and leaves the rest in the item's
     * text.
     */
    private static final Pattern LIST_ITEM = Pattern.compile("(-+|\\++)\\s*(.*)");
    // bold, italic, [[Page|label]], [href label], #name(args) and a line break at the line's end
    private static final Pattern INLINE = Pattern.compile("'''|''|\\[\\[([^\\]|]+)(?:\\|([^\\]]*))?\\]\\]"
            + "|\\[([^\\]\\s]+)(?:\\s+([^\\]]*))?\\]|#(\\w+)\\(([^)]*)\\)|~$");
    /**
     * Default template; toHTML puts the escaped title and the unescaped body into its
     * placeholders.
     */
    private static final String PAGE_TEMPLATE = "<html><head><title>${title}</title></head>\n<body>\n${body}\n</body></html>\n";

    /**
     * Root of the tree: every line's block is appended here in input order, and its blank mark
     * makes its own write do no more than close what is open.
     */
    private final WikiBlock page = new WikiBlock(' ', 0);

    /**
     * Reads the reader to its end and never closes it, so the caller keeps ownership of it.
     */
    public static Wiki load(Reader reader) throws IOException {
        Wiki wiki = new Wiki();
        BufferedReader in = new BufferedReader(reader);
        String line;
        // Each pass handles one input line, except a region opened by "{{{", which reads its own
        // lines. A line of only white space adds an empty block whose write closes the open
        // paragraph and lists, which is how "c", "", "d" become two paragraphs. Any other
        // unmatched line adds a paragraph block.
        while ((line = in.readLine()) != null) {
            Matcher m;
            // A region runs up to a line that reads "}}}" after trimming, which is consumed here,
            // or to the end of input if none comes; its lines are never parsed for markup.
            if (line.startsWith("{{{")) {
                String pluginName = line.substring(3).trim();
                List<String> lineList = new ArrayList<String>();
                while ((line = in.readLine()) != null && !line.trim().equals("}}}"))
                    lineList.add(line);
                // A bare "{{{" gives one text element per kept line between BeginVerbatim and
                // EndVerbatim; any other name, such as "code", gives a single call whose text
                // property is the lines joined by "\n".
                if (pluginName.isEmpty()) {
                    wiki.addBlock(' ', 0, new WikiPluginCall("BeginVerbatim"));
                    for (String verbatimLine : lineList)
                        wiki.addBlock(' ', 0, new WikiText(verbatimLine));
                    wiki.addBlock(' ', 0, new WikiPluginCall("EndVerbatim"));
                }
                else
                    wiki.addBlock(' ', 0, new WikiPluginCall(pluginName).set("text", String.join("\n", lineList)));
            }
            else if ((m = HEADING.matcher(line)).matches()) {
                // The asterisk count is passed to both title calls so the opening and closing tags
                // agree.
                int level = m.group(1).length();
                // The heading's block has the blank mark, so writing it first closes an open
                // paragraph and lists; the end call is added after parseInline so it follows the
                // title text.
                WikiBlock block = wiki.addBlock(' ', 0, new WikiPluginCall("BeginSectionTitle").set("level", level));
                parseInline(block, m.group(2));
                block.getWikiElementList().add(new WikiPluginCall("EndSectionTitle").set("level", level));
            }
            else if ((m = LIST_ITEM.matcher(line)).matches()) {
                // The pattern matched from the line's start, so the first character gives the
                // kind: '-' unordered, '+' ordered.
                char mark = line.charAt(0);
                WikiBlock block = wiki.addBlock(mark, m.group(1).length());
                parseInline(block, m.group(2));
                block.getWikiElementList().add(new WikiPluginCall(mark == '-' ? "EndUnorderedListItem" : "EndOrderedListItem"));
            }
            else if (line.trim().isEmpty())
                wiki.addBlock(' ', 0);
            else
                parseInline(wiki.addBlock('p', 0), line);
        }
        return wiki;
    }

    /**
     * Wraps the given elements in a new block, appends it to the page and returns it so the caller
     * can add inline parts after them.
     */
    private WikiBlock addBlock(char mark, int depth, WikiElement... elements) {
        WikiBlock block = new WikiBlock(mark, depth);
        for (WikiElement element : elements)
            block.getWikiElementList().add(element);
        page.getWikiElementList().add(block);
        return block;
    }

    /**
     * Appends to the block, in order, the text between matches and a plugin call for each match.
     * Bold and italic toggle: the first mark opens a style, and the next of the same kind closes
     * it wherever it sits in openStyles. An absent link label is null, and set skips it. For
     * "'''open~" the result is Begin Bold, text "open", LineBreak, and then End Bold, which is
     * added after the loop because the style was never closed.
     */
    private static void parseInline(WikiBlock block, String line) {
        List<WikiElement> list = block.getWikiElementList();
        Deque<String> openStyles = new ArrayDeque<String>();
        Matcher m = INLINE.matcher(line);
        int pos = 0;
        while (m.find()) {
            // Only a non-empty stretch before the match becomes a text element.
            if (m.start() > pos)
                list.add(new WikiText(line.substring(pos, m.start())));
            pos = m.end();
            // Only the quote alternatives begin with two quotes; length 3 is bold, 2 italic.
            if (m.group().startsWith("''")) {
                String style = m.group().length() == 3 ? "Bold" : "Italic";
                if (openStyles.remove(style))
                    list.add(new WikiPluginCall("End" + style));
                else {
                    openStyles.push(style);
                    list.add(new WikiPluginCall("Begin" + style));
                }
            }
            else if (m.group(1) != null)
                list.add(new WikiPluginCall("WikiLinkPlugin").set("wikiName", m.group(1)).set("label", m.group(2)));
            else if (m.group(3) != null)
                list.add(new WikiPluginCall("LinkPlugin").set("href", m.group(3)).set("label", m.group(4)));
            else if (m.group(5) != null)
                list.add(parsePluginCall(m.group(5), m.group(6)));
            else
                list.add(new WikiPluginCall("LineBreak"));
        }
        // The text after the last match, or the whole line when nothing matched.
        if (pos < line.length())
            list.add(new WikiText(line.substring(pos)));
        // close the styles left open, the innermost first
        for (String style : openStyles)
            list.add(new WikiPluginCall("End" + style));
    }

    private static WikiPluginCall parsePluginCall(String name, String args) {
        WikiPluginCall call = new WikiPluginCall(name);
        // Blank arguments give a call with nothing set, so "#link()" reaches its plugin bare.
        if (args.trim().isEmpty())
            return call;
        for (String arg : args.split(",")) {
            int pos = arg.indexOf('=');
            if (pos >= 0)
                call.set(arg.substring(0, pos).trim(), arg.substring(pos + 1).trim());
            else
                call.argList.add(arg.trim());
        }
        return call;
    }

    /**
     * Each call walks the tree with a fresh writer and context, so calling again renders from
     * scratch.
     */
    public String toHTML(String imageBaseURL) throws WikiException {
        return write(imageBaseURL).toHTML(PAGE_TEMPLATE);
    }

    public String toHTML(String imageBaseURL, String templateURL) throws WikiException, IOException {
        // The template file is read from a file path and decoded as SJIS, whatever the platform
        // default.
        String template = new String(Files.readAllBytes(Paths.get(templateURL)), "SJIS");
        return write(imageBaseURL).toHTML(template);
    }

    /**
     * Visits the page block, then each line's block followed by its elements. Before each write
     * the shared context is pointed at the element and its parent. The verbatim flag in the
     * context stays as last set across elements until setVerbatimBlock changes it.
     */
    private WikiWriter write(String imageBaseURL) throws WikiException {
        final WikiWriter writer = new WikiWriter();
        final WikiContext context = new WikiContext(new WikiToHTMLConfig(imageBaseURL));
        new WikiWalker((element, parent) -> {
            context.currentWikiElement = element;
            context.parentWikiElement = parent;
            element.write(context, writer);
        }).walk(page);
        return writer;
    }
}
