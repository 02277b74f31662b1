/*
 * Calls the writer's endItaric, the counterpart of BeginItalic; its arguments and the context are
 * ignored.
 */
package org.xerial.wiki.plugin;

import org.xerial.wiki.WikiContext;
import org.xerial.wiki.WikiException;
import org.xerial.wiki.WikiPlugin;
import org.xerial.wiki.WikiWriter;

public class EndItalic implements WikiPlugin
{
 
    public void eval(String[] args, WikiContext context, WikiWriter writer)
            throws WikiException
    {
        writer.endItaric();
    }

}
