/*
 * Sets the document title to all arguments joined with no separator, so "My" and "Page" give
 * "MyPage"; with no arguments the title is left as it was.
 */
package org.xerial.wiki.plugin;

import org.xerial.util.StringUtil;
import org.xerial.wiki.WikiContext;
import org.xerial.wiki.WikiException;
import org.xerial.wiki.WikiPlugin;
import org.xerial.wiki.WikiWriter;

public class Title implements WikiPlugin
{
    public void eval(String[] args, WikiContext context, WikiWriter writer) throws WikiException
    {
        if (args.length > 0)
        {
            writer.setTitle(StringUtil.join(args, ""));
        }
    }
}
