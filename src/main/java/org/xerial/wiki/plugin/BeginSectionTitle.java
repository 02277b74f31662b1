/*
 * Opens a section heading. It resets indentation to zero, starts a section at the configured
 * level, writes an anchor, and then opens the title itself. The anchor name comes from walking the
 * parent element with a text collector while skipping the current element, so this plugin's own
 * node adds no text. getSibling finds the element that follows a given child in a block's list.
 */
package org.xerial.wiki.plugin;

import java.util.List;

import org.xerial.wiki.TextRetriever;
import org.xerial.wiki.WikiBlock;
import org.xerial.wiki.WikiContext;
import org.xerial.wiki.WikiElement;
import org.xerial.wiki.WikiException;
import org.xerial.wiki.WikiPlugin;
import org.xerial.wiki.WikiWalker;
import org.xerial.wiki.WikiWriter;

public class BeginSectionTitle implements WikiPlugin
{

    /**
     * Section level, which stays -1 until setLevel is called; it is passed unchanged to both
     * beginSection and beginSectionTitle.
     */
    int level = -1;

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    public void eval(String[] args, WikiContext context, WikiWriter writer) throws WikiException
    {
        writer.resetIndent(0);
        
        writer.beginSection(level);
        

        // place anchor before section title (if exists)        
        String anchorName = "";
        // Without a parent element, no walk happens and the anchor is opened with the empty string
        // as its name.
        if(context.getParentWikiElement() != null) {
            TextRetriever sectionTitleRetriever = new TextRetriever();
            WikiWalker walker = new WikiWalker(sectionTitleRetriever);
            walker.addSkipElement(context.getCurrentWikiElement());
            walker.walk(context.getParentWikiElement());
            anchorName = sectionTitleRetriever.getText();
            // remove all characters except alphanumerics
            anchorName = anchorName.replaceAll("[\\W\\p{Punct}]", "");
        }
        // The anchor opens before the title, which is why EndSectionTitle closes the title first
        // and the anchor second.
        writer.beginAnchor(anchorName);
        writer.beginSectionTitle(level);
    }
    
    
    
    protected WikiElement getSibling(WikiElement parent, WikiElement currentElem)
    {
        switch (parent.getType())
        {
        case WikiBlock:
            WikiBlock wikiBlock = WikiBlock.class.cast(parent);
            List<WikiElement> list = wikiBlock.getWikiElementList();
            for (int i = 0; i < list.size(); i++)
            {
                WikiElement elem = list.get(i);
                // Elements are matched by hashCode, not by reference; if no entry matches, the
                // loop ends and control reaches the final null.
                if (elem.hashCode() == currentElem.hashCode()) 
                {
                    // return the element following the current one, if any
                    if (i < list.size() - 1) {
                        return list.get(i + 1);
                    }
                    else {
                        return null;
                    }
                }
            }
            break;
        // Any parent that is not a block has no element list to search, so the result is null.
        default:
            break;
        }

        return null;
    }

}
