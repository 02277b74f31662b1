// Stand-in for the maker's UTGB framework: its built-in request map, which here maps no request.
package org.utgenome.gwt.utgb.server;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DefaultRequestMap implements RequestMap {

    public RequestHandler map(RequestURI requestURI, HttpServletRequest request, HttpServletResponse response) {
        return null;
    }
}
