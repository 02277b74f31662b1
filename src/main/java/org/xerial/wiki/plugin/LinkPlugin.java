/*
 * Renders a link from its href, target and label properties. An href ending in a common image
 * extension becomes an image, and any other href becomes a hyperlink that shows the label. A
 * missing href raises a syntax error. For images, the configured image base URL is placed in front
 * when it is set, with a slash added if it lacks one.
 */
package org.xerial.wiki.plugin;

import org.xerial.util.log.Logger;
import org.xerial.wiki.WikiContext;
import org.xerial.wiki.WikiErrorCode;
import org.xerial.wiki.WikiException;
import org.xerial.wiki.WikiPlugin;
import org.xerial.wiki.WikiToHTMLConfig;
import org.xerial.wiki.WikiWriter;

public class LinkPlugin implements WikiPlugin
{

    private static Logger _logger = Logger.getLogger(LinkPlugin.class);

    private String href = null;
    private String target = null;
    private String label = null;



    public void eval(String[] args, WikiContext context, WikiWriter writer) 
    throws WikiException
    {
        _logger.trace("link function");

        if (href == null)
        {
            throw new WikiException(WikiErrorCode.SyntaxError, "no reference");
        }

        // The fallback is stored in the field, so later evaluations of the same instance keep this
        // label even after href changes.
        if (label == null)
            label = href;

        assert (href != null);
        assert (label != null);

        // The match ignores case: "a.JPG" is an image too.
        if (href.toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|tiff|bmp)"))
        {
            WikiToHTMLConfig config = context.getWikiConfig();
            String imageBase = "";
            if (config.isSetImageBaseURL()) {
                imageBase = config.getImageBaseURL();
                // Example: a base of "img" and an href of "a.png" give "img/a.png"; an empty base
                // leaves the href unchanged.
                if (imageBase.length() > 0 && !imageBase.endsWith("/"))
                    imageBase = imageBase + "/";
            }
            // For images, the label goes to beginImage as its second argument instead of being
            // written as text.
            writer.beginImage(imageBase + href, label);
            writer.endImage();
        }
        else
        {
            // The target stays null unless setTarget was called, and it is passed to beginLink
            // unchanged.
            writer.beginLink(href, target);
            writer.text(label);
            writer.endLink();
        }

    }

    public String getHref()
    {
        return href;
    }

    public void setHref(String href)
    {
        this.href = href;
    }

    public String getTarget()
    {
        return target;
    }

    public void setTarget(String target)
    {
        this.target = target;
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
