/*
 * Closes verbatim output in the writer and then clears the context's verbatim-block flag that
 * BeginVerbatim set.
 */
package org.xerial.wiki.plugin;

import org.xerial.wiki.WikiContext;
import org.xerial.wiki.WikiException;
import org.xerial.wiki.WikiPlugin;
import org.xerial.wiki.WikiWriter;

public class EndVerbatim implements WikiPlugin
{

    public void eval(String[] args, WikiContext context, WikiWriter writer) throws WikiException
    {
        writer.endVerbatim();
        context.setVerbatimBlock(false);
    }

}
