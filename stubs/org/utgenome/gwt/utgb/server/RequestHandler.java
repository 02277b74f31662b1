// Stand-in for the maker's UTGB framework: a handler of one request.
package org.utgenome.gwt.utgb.server;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface RequestHandler {
    void handle(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException;
}
