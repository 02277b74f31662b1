/*
 * Starts verbatim output in the writer and marks the context as inside a verbatim block;
 * EndVerbatim later clears that flag.
 */
package org.xerial.wiki.plugin;

import org.xerial.wiki.WikiContext;
import org.xerial.wiki.WikiException;
import org.xerial.wiki.WikiPlugin;
import org.xerial.wiki.WikiWriter;

public class BeginVerbatim implements WikiPlugin
{
    public void eval(String[] args, WikiContext context, WikiWriter writer) throws WikiException
    {
        writer.beginVerbatim();
        context.setVerbatimBlock(true);
    }
}
