/*
 * Plugin that calls the writer's beginItaric when evaluated, the counterpart of EndItalic; its
 * arguments and the context are not used.
 */
package org.xerial.wiki.plugin;

import org.xerial.wiki.WikiContext;
import org.xerial.wiki.WikiException;
import org.xerial.wiki.WikiPlugin;
import org.xerial.wiki.WikiWriter;

public class BeginItalic implements WikiPlugin
{

    public void eval(String[] args, WikiContext context, WikiWriter writer)
            throws WikiException
    {
        writer.beginItaric();
    }

}
