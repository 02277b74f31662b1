/*
 * Renders a wiki page as HTML by reading base/path.wiki as SJIS, parsing it with Wiki and writing
 * the HTML through the configured template. Image links are based on the page's own directory, and
 * any failure becomes a 404 forwarded to 404.jsp.
 */
package org.xerial.wiki.app;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.utgenome.gwt.utgb.server.WebTrackBase;
import org.xerial.util.log.Logger;
import org.xerial.wiki.Wiki;

public class RenderWiki extends WebTrackBase {
    private static final long serialVersionUID = 1L;
    private static Logger _logger = Logger.getLogger(RenderWiki.class);

    private String path = "Index";

    /**
     * Returns everything before the last slash, so "doc/sub/Page" gives "doc/sub" and "Index"
     * gives "".
     */
    public static String getParentDir(String path) {
        int pos = path.lastIndexOf("/");
        if (pos < 0)
            return "";
        else
            return path.substring(0, pos);
    }

    @Override
    public void handle(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        String wikiBaseURL = getTrackConfigProperty("wiki.base", "");
        URL wikiURL = new URL(wikiBaseURL + "/" + path + ".wiki");
        _logger.info("wiki: " + wikiURL.toString());
        try {

            InputStreamReader reader = new InputStreamReader(wikiURL.openStream(), "SJIS");
            _logger.debug("encoding: " + reader.getEncoding());
            Wiki wiki;
            try {
                wiki = Wiki.load(reader);
            }
            finally {
                reader.close();
            }

            String templateURL = getTrackConfigProperty("wiki.template", getProjectRootPath() + "/config/wiki.template");
            String imageBaseURL = getTrackConfigProperty("wiki.image.base", wikiBaseURL);
            if (imageBaseURL.startsWith("file:///")) {
                imageBaseURL = request.getContextPath() + "/image?src=" + imageBaseURL;
            }
            if (!imageBaseURL.endsWith("/"))
                imageBaseURL = imageBaseURL + "/";

            // Appending the page's parent directory makes relative image names resolve beside the
            // page, so page doc/Page with base /img/ gives /img/doc.
            imageBaseURL = imageBaseURL + getParentDir(path);

            String wikiHTML = null;
            if (templateURL != null) {
                wikiHTML = wiki.toHTML(imageBaseURL, templateURL);
            }
            else
                wikiHTML = wiki.toHTML(imageBaseURL);

            response.setContentType("text/html");
            response.setCharacterEncoding("sjis");
            response.getWriter().write(wikiHTML);
        }
        catch (Exception e) {
            _logger.error(e);
            response.setStatus(HttpServletResponse.SC_NOT_FOUND);
            request.getRequestDispatcher("404.jsp").forward(request, response);
        }

    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
