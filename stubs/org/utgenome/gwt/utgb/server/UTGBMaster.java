// Stand-in for the maker's UTGB framework: records the web application's root folder while it runs.
package org.utgenome.gwt.utgb.server;

import javax.servlet.ServletContextEvent;

public class UTGBMaster {
    private static final UTGBMaster instance = new UTGBMaster();

    String projectRootPath = null;

    public static UTGBMaster getInstance() {
        return instance;
    }

    public void initialize(ServletContextEvent event, ClassLoader classLoader) {
        projectRootPath = event.getServletContext().getRealPath("/");
    }

    public void dispose(ServletContextEvent event) {
        projectRootPath = null;
    }
}
