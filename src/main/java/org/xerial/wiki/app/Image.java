package org.xerial.wiki.app;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.utgenome.gwt.utgb.server.WebTrackBase;
import org.xerial.util.log.Logger;

public class Image extends WebTrackBase {
    private static final long serialVersionUID = 1L;
    private static Logger _logger = Logger.getLogger(Image.class);

    private String src = null;

    @Override
    public void handle(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        if (src != null) {
            if (src.startsWith("file://")) {
                // only local files under the wiki base are served
                String wikiBaseURL = getTrackConfigProperty("wiki.base", "");
                if (!wikiBaseURL.endsWith("/"))
                    wikiBaseURL = wikiBaseURL + "/";
                if (!src.startsWith(wikiBaseURL) || containsParentReference(src))
                    return;

                String fileType = "";
                // The extension is the text after the last dot, so photo.png yields image/png;
                // with no dot the type is just image/.
                int pos = src.lastIndexOf(".");
                if (pos >= 0)
                    fileType = src.substring(pos + 1);

                response.setContentType("image/" + fileType);
                InputStream in = new BufferedInputStream(new URL(src).openStream());
                try {
                    OutputStream out = response.getOutputStream();

                    byte[] buf = new byte[1024];
                    int readLength = 0;
                    // read returns -1 at end of stream, so the loop copies every chunk up to that
                    // point.
                    while ((readLength = in.read(buf)) >= 0) {
                        out.write(buf, 0, readLength);
                    }
                }
                finally {
                    in.close();
                }

            }
        }

    }

    /**
     * Decodes percent-escapes first so that %2E%2E counts as "..", treats input that cannot be
     * decoded as a match, and then looks for a ".." segment between slashes, backslashes, ? or #.
     */
    private static boolean containsParentReference(String url) {
        String decoded;
        try {
            decoded = URLDecoder.decode(url, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            return true;
        }
        catch (IllegalArgumentException e) {
            return true;
        }
        for (String segment : decoded.split("[/\\\\?#]")) {
            if (segment.equals(".."))
                return true;
        }
        return false;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
