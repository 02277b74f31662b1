/*
 * Closes a section title at the configured level and then closes the anchor that BeginSectionTitle
 * opened, reversing the opening order.
 */
package org.xerial.wiki.plugin;

import org.xerial.wiki.WikiContext;
import org.xerial.wiki.WikiException;
import org.xerial.wiki.WikiPlugin;
import org.xerial.wiki.WikiWriter;

public class EndSectionTitle implements WikiPlugin
{

    /**
     * Holds -1 until setLevel is called, and is passed as is to endSectionTitle.
     */
    private int level = -1;
    
    public void eval(String[] args, WikiContext context, WikiWriter writer) throws WikiException
    {
        writer.endSectionTitle(level);
        writer.endAnchor();
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

}
