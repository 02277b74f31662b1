// Stand-in for the maker's UTGB framework: maps a request to its handler, or to null.
package org.utgenome.gwt.utgb.server;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface RequestMap {
    RequestHandler map(RequestURI requestURI, HttpServletRequest request, HttpServletResponse response);
}
