/*
 * Ends the current list item with the writer's endItem, exactly as EndOrderedListItem does; the
 * arguments and context are unused.
 */
package org.xerial.wiki.plugin;

import org.xerial.wiki.WikiContext;
import org.xerial.wiki.WikiException;
import org.xerial.wiki.WikiPlugin;
import org.xerial.wiki.WikiWriter;

public class EndUnorderedListItem implements WikiPlugin
{
    public void eval(String[] args, WikiContext context, WikiWriter writer) 
    throws WikiException
    {
        writer.endItem();
    }
}
