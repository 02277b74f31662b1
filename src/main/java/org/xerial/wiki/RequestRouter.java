/*
 * Registers the request maps used by the dispatcher, adding the wiki map ahead of the UTGB
 * built-in default map.
 */
package org.xerial.wiki;

import org.utgenome.gwt.utgb.server.DefaultRequestMap;
import org.utgenome.gwt.utgb.server.RequestDispatcher;

/**
 * UTGB request router
 * 
 */
public class RequestRouter extends RequestDispatcher {

    public void initRequestMap() {
        // Wiki server
        addRequestMap(new WikiRequestMap());

        // UTGB built-in request map
        addRequestMap(new DefaultRequestMap());

    }

}
