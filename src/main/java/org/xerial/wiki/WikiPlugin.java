/*
 * eval receives the call's positional arguments in order, after the named ones are set.
 */
package org.xerial.wiki;

/**
 * A plugin of the wiki language, in package org.xerial.wiki.plugin. Its properties are set
 * through its setters before eval.
 */
public interface WikiPlugin {
    void eval(String[] args, WikiContext context, WikiWriter writer) throws WikiException;
}
