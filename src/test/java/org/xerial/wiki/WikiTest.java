/*
 * Checks Wiki end to end, from markup lines to the HTML string, with the built-in template and
 * image base "img". Each expected string traces a path through the parser and the writer: block
 * structure, inline markup and plugins, verbatim regions, an external template, and the errors
 * raised while writing.
 */
package org.xerial.wiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;

import org.junit.Test;

public class WikiTest {

    private static String toHTML(String... lines) throws Exception {
        // Lines are joined with "\n" and no final line end, as line-by-line reading would yield
        // them.
        return Wiki.load(new StringReader(String.join("\n", lines))).toHTML("img");
    }

    private static String page(String title, String body) {
        // Must match Wiki's built-in template character for character.
        return "<html><head><title>" + title + "</title></head>\n<body>\n" + body + "\n</body></html>\n";
    }

    @Test
    public void sectionsListsAndParagraphs() throws Exception {
        // "c" continues the paragraph after "a <b>", and the blank line ends it. "+ g" closes the
        // unordered list before the ordered one opens, and "h" closes that list. "* Next" closes
        // both open sections, and "*** Deep" nests inside it.
        assertEquals(page("", "<div class=\"section\"><a name=\"MyTitle\"><h1>My Title</h1></a>"
                + "<p>a &lt;b&gt;\nc</p><p>d</p>"
                + "<ul><li>e<ul><li>f</li></ul></li></ul><ol><li>g</li></ol><p>h</p>"
                + "<div class=\"section\"><a name=\"Sub\"><h2>Sub</h2></a><ul><li>i</li></ul></div></div>"
                + "<div class=\"section\"><a name=\"Next\"><h1>Next</h1></a><div class=\"section\"><a name=\"Deep\"><h3>Deep</h3></a></div></div>"),
                toHTML("* My Title", "a <b>", "c", "", "d", "- e", "-- f", "+ g", "h", "** Sub", "- i", "* Next", "*** Deep"));
    }

    @Test
    public void inlineMarkupAndPlugins() throws Exception {
        // The bold left open closes at the line's end, after the line break. "#title(My Page)"
        // sets the title and writes nothing into the paragraph. "[photo.JPG]" is expected to
        // become an image under the "img" base.
        assertEquals(page("My Page", "<p><b>bold</b> <i>italic</i> <b>open<br/></b>\n"
                + "<a href=\"./Page\">Page</a> <a href=\"./Page\">the page</a> <a href=\"http://x/\">http://x/</a> <a href=\"http://x/\">X Y</a>\n"
                + "<img src=\"img/photo.JPG\" alt=\"photo.JPG\"/> <a href=\"http://y/\" target=\"_blank\">Y</a></p>"),
                toHTML("#title(My Page)", "'''bold''' ''italic'' '''open~", "[[Page]] [[Page|the page]] [http://x/] [http://x/ X Y]",
                        "[photo.JPG] #link(href=http://y/, target=_blank, label=Y)"));
    }

    @Test
    public void verbatimBlocks() throws Exception {
        // A bare "{{{" keeps markup literal but escaped and ends each line with "\n"; "{{{code"
        // and "{{{verbatim" go to their named plugins, which get the lines joined with no final
        // line end.
        assertEquals(page("", "<p>a</p><pre>'''x''' &lt;\n[y]\n</pre><pre><code class=\"prettyprint\">a&lt;b\nc</code></pre><pre>v</pre>"),
                toHTML("a", "{{{", "'''x''' <", "[y]", "}}}", "{{{code", "a<b", "c", "}}}", "{{{verbatim", "v", "}}}"));
    }

    @Test
    public void template() throws Exception {
        File template = File.createTempFile("wiki", ".template");
        template.deleteOnExit();
        Files.write(template.toPath(), "T:${title} B:${body}".getBytes());
        // With an empty image base, the "#title" line opens a paragraph that writes nothing, so
        // the blank line drops its "<p>"; the title is escaped into the template.
        assertEquals("T:a&amp;b B:<p>c</p>", Wiki.load(new StringReader("#title(a&b)\n\nc")).toHTML("", template.getPath()));
    }

    @Test
    public void syntaxErrors() throws Exception {
        // An unknown plugin, an unknown property, a link with no arguments and a level that is not
        // a number must each throw a SyntaxError during toHTML.
        for (String line : new String[] { "#noSuch(a)", "#link(noSuch=a)", "#link()", "#beginSectionTitle(level=x)" }) {
            try {
                toHTML(line);
                // fail throws an AssertionError, which the catch below does not take, so a line
                // that renders without error fails the test.
                fail(line);
            }
            catch (WikiException e) {
                assertEquals(line, WikiErrorCode.SyntaxError, e.getErrorCode());
            }
        }
    }
}
