/*
 * Settings handed to plugins through the context; a null base URL means none is set, which
 * isSetImageBaseURL reports.
 */
package org.xerial.wiki;

public class WikiToHTMLConfig {
    private final String imageBaseURL;

    public WikiToHTMLConfig(String imageBaseURL) {
        this.imageBaseURL = imageBaseURL;
    }

    public boolean isSetImageBaseURL() {
        return imageBaseURL != null;
    }

    public String getImageBaseURL() {
        return imageBaseURL;
    }
}
