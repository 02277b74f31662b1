/*
 * Starts the web application under an embedded Jetty server once for all tests and checks its
 * answers over HTTP. start writes a temporary wiki folder, puts its URL in the "wiki.base" system
 * property and binds a free port. get fetches a path, asserts its status and keeps the content
 * type in a static field that the following assertion reads. The tests cover a page in the
 * application's template, an image beside a page in a subfolder and a missing page.
 */
package org.xerial.wiki;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class WikiServerTest {
    /**
     * Four bytes written as the image files and expected back unchanged.
     */
    private static final byte[] PNG = { (byte) 0x89, 'P', 'N', 'G' };
    private static Server server;
    private static String base;
    private static String url;
    private static String contentType;

    @BeforeClass
    public static void start() throws Exception {
        Path folder = Files.createTempDirectory("wiki");
        Files.createDirectory(folder.resolve("sub"));
        Files.write(folder.resolve("Index.wiki"), "#title(Home)\nhello".getBytes());
        Files.write(folder.resolve("sub/Page.wiki"), "[a.png]".getBytes());
        Files.write(folder.resolve("sub/a.png"), PNG);
        // A sibling folder whose path is the base folder's path with "x" appended, so it starts
        // with the same text yet lies outside the base.
        Files.write(Files.createDirectory(Paths.get(folder + "x")).resolve("a.png"), PNG);
        base = "file://" + folder;
        System.setProperty("wiki.base", base);
        // Port 0 lets the system pick a free port, which is read back once the server has started.
        server = new Server(0);
        WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
        // Classes are looked up in the test's class path first, so the application runs the
        // classes built here.
        webapp.setParentLoaderPriority(true);
        // the JSP engine, as the Jetty plugin starts it
        webapp.addBean(new ServletContextHandler.Initializer(webapp, new JettyJasperInitializer()), true);
        server.setHandler(webapp);
        server.start();
        url = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    private static String get(String path, int status) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
        assertEquals(path, status, connection.getResponseCode());
        contentType = connection.getContentType();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The body of a status other than 200 is on the error stream; the 404 page text is read
        // from there.
        try (InputStream in = status == 200 ? connection.getInputStream() : connection.getErrorStream()) {
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) >= 0;)
                out.write(buf, 0, n);
        }
        // ISO-8859-1 maps each byte to one char, so getBytes("ISO-8859-1") recovers the exact
        // bytes, as the image check needs.
        return out.toString("ISO-8859-1");
    }

    @Test
    public void pageInTemplate() throws Exception {
        // The line breaks differ from Wiki's built-in template, so the page went into a template
        // of the application's own; "#title(Home)" leaves no empty paragraph.
        assertEquals("<html>\n<head><title>Home</title></head>\n<body>\n<p>hello</p>\n</body>\n</html>\n", get("/wiki/Index", 200));
    }

    @Test
    public void imageOfPageInSubFolder() throws Exception {
        // The source is a file URL in the page's own folder, so "[a.png]" in sub/Page resolves
        // beside that page.
        String src = "/image?src=" + base + "/sub/a.png";
        assertTrue(get("/wiki/sub/Page", 200).contains("<img src=\"" + src + "\""));
        assertArrayEquals(PNG, get(src, 200).getBytes("ISO-8859-1"));
        // contentType comes from the last get, the image fetch just before.
        assertEquals("image/png", contentType);
        // A file outside the base, a folder whose name only starts like the base, and a path
        // through ".." each get status 200 with an empty body.
        assertEquals("", get("/image?src=file:///etc/hostname", 200));
        assertEquals("", get("/image?src=" + base + "x/a.png", 200));
        assertEquals("", get("/image?src=" + base + "/sub/../sub/a.png", 200));
    }

    @Test
    public void missingPage() throws Exception {
        assertTrue(get("/wiki/NoSuchPage", 404).contains("Page not found"));
    }
}
