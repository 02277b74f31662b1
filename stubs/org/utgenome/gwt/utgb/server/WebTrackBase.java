// Stand-in for the maker's UTGB framework: a request handler whose settings are Java system properties.
package org.utgenome.gwt.utgb.server;

public abstract class WebTrackBase implements RequestHandler {

    public String getTrackConfigProperty(String key, String defaultValue) {
        return System.getProperty(key, defaultValue);
    }

    public String getProjectRootPath() {
        return UTGBMaster.getInstance().projectRootPath;
    }
}
