/*
 * Nodes are told apart by getType rather than instanceof, and the walker descends only into
 * WikiBlock.
 */
package org.xerial.wiki;

/**
 * A node of a parsed wiki page.
 */
public interface WikiElement {
    enum Type {
        WikiBlock, Text, Plugin
    }

    Type getType();

    /**
     * Writes this element itself; the children of a block are written by the walker.
     */
    void write(WikiContext context, WikiWriter writer) throws WikiException;
}
