/*
 * Emits its stored text as a verbatim block wrapped in a code element carrying the prettyprint
 * class.
 */
package org.xerial.wiki.plugin;

import org.xerial.wiki.WikiContext;
import org.xerial.wiki.WikiException;
import org.xerial.wiki.WikiPlugin;
import org.xerial.wiki.WikiWriter;

public class Code implements WikiPlugin
{

    private String text;
    
    public void eval(String[] args, WikiContext context, WikiWriter writer) throws WikiException
    {
        writer.beginVerbatim();
        writer.rawText("<code class=\"prettyprint\">");
        // A null text still yields an empty code element, because the opening and closing raw tags
        // are written either way.
        if(this.text != null)
            writer.text(text);
        writer.rawText("</code>");
        writer.endVerbatim();
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

}
