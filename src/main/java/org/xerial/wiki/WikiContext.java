/*
 * A single instance serves every element of one toHTML run. Wiki.write sets the current and parent
 * element before each write; the verbatim flag keeps its last value, and WikiText reads it.
 */
package org.xerial.wiki;

/**
 * What a plugin sees of the page while it is written: the element being evaluated, its parent
 * and the configuration.
 */
public class WikiContext {
    private final WikiToHTMLConfig config;
    WikiElement currentWikiElement = null;
    WikiElement parentWikiElement = null;
    boolean verbatimBlock = false;

    WikiContext(WikiToHTMLConfig config) {
        this.config = config;
    }

    public WikiElement getCurrentWikiElement() {
        return currentWikiElement;
    }

    public WikiElement getParentWikiElement() {
        return parentWikiElement;
    }

    public void setVerbatimBlock(boolean verbatimBlock) {
        this.verbatimBlock = verbatimBlock;
    }

    public WikiToHTMLConfig getWikiConfig() {
        return config;
    }
}
