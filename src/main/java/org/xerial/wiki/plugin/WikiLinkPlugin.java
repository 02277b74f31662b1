/*
 * Links to another wiki page by name, using "./" followed by the name as the href and no target,
 * and shows the label or, when none is set, the name.
 */
package org.xerial.wiki.plugin;

import org.xerial.wiki.WikiContext;
import org.xerial.wiki.WikiException;
import org.xerial.wiki.WikiPlugin;
import org.xerial.wiki.WikiWriter;

public class WikiLinkPlugin implements WikiPlugin
{
    
    private String wikiName = null;
    private String label = null;


    public void eval(String[] args, WikiContext context, WikiWriter writer) throws WikiException
    {
        writer.beginLink("./" + wikiName, null);

        // An empty but non-null label is written as is and does not fall back to the name.
        if(label != null)
            writer.text(label);
        else
            writer.text(wikiName);
        
        writer.endLink();
                
    }

    public String getWikiName()
    {
        return wikiName;
    }

    public void setWikiName(String wikiName)
    {
        this.wikiName = wikiName;
    }

    public String getLabel()
    {
        return label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

}
