/*
 * Servlet context listener that ties the shared UTGBMaster instance to the web application's
 * lifetime, initializing it at startup and disposing it at shutdown.
 */
package org.xerial.wiki;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.utgenome.gwt.utgb.server.UTGBMaster;

public class TrackMaster implements ServletContextListener {

    public void contextDestroyed(ServletContextEvent event) {
        UTGBMaster.getInstance().dispose(event);
    }

    public void contextInitialized(ServletContextEvent event) {
        UTGBMaster.getInstance().initialize(event, this.getClass().getClassLoader());
    }

}
