/*
 * Writes its stored text inside a verbatim block, but unlike BeginVerbatim it leaves the context's
 * verbatim flag untouched.
 */
package org.xerial.wiki.plugin;

import org.xerial.wiki.WikiContext;
import org.xerial.wiki.WikiException;
import org.xerial.wiki.WikiPlugin;
import org.xerial.wiki.WikiWriter;

public class Verbatim implements WikiPlugin
{
    private String text;
    
    public void eval(String[] args, WikiContext context, WikiWriter writer) throws WikiException
    {
        writer.beginVerbatim();
        // A null text still produces an empty verbatim block.
        if(this.text != null)
            writer.text(text);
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
