/*
 * A run of literal text, written through escape so '<' and '&' show as characters; TextRetriever
 * reads the field directly, unescaped.
 */
package org.xerial.wiki;

public class WikiText implements WikiElement {
    final String text;

    WikiText(String text) {
        this.text = text;
    }

    public Type getType() {
        return Type.Text;
    }

    public void write(WikiContext context, WikiWriter writer) {
        writer.text(text);
        // a line of a verbatim block keeps its line end
        if (context.verbatimBlock)
            writer.rawText("\n");
    }
}
