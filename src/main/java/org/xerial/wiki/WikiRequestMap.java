/*
 * Maps request paths whose first component is "wiki" to a RenderWiki handler and paths starting
 * with "image" to an Image handler.
 */
package org.xerial.wiki;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.utgenome.gwt.utgb.server.RequestHandler;
import org.utgenome.gwt.utgb.server.RequestMap;
import org.utgenome.gwt.utgb.server.RequestURI;
import org.xerial.util.StringUtil;
import org.xerial.util.log.Logger;
import org.xerial.wiki.app.Image;
import org.xerial.wiki.app.RenderWiki;

public class WikiRequestMap implements RequestMap {
    private static Logger _logger = Logger.getLogger(WikiRequestMap.class);

    public RequestHandler map(RequestURI requestURI, HttpServletRequest request, HttpServletResponse response) {
        List<String> pathComponentList = requestURI.getPathComponentList();
        if (pathComponentList.size() > 0) {
            if (pathComponentList.get(0).equals("wiki")) {
                // Rebuilds the page path from the remaining components, so /wiki/doc/Index gives
                // "doc/Index".
                String wikiPath = StringUtil.join(pathComponentList.subList(1, pathComponentList.size()), "/");
                RenderWiki wikiHandler = new RenderWiki();
                // An empty path leaves the handler's default page in place, so a bare /wiki
                // request renders Index.
                if (wikiPath.length() > 0)
                    wikiHandler.setPath(wikiPath);
                return wikiHandler;
            }
            else if (pathComponentList.get(0).equals("image"))
                return new Image();
        }

        // Null signals that this map has no handler for the request.
        return null;
    }

}
