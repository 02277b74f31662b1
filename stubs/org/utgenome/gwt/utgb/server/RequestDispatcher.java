// Stand-in for the maker's UTGB framework: asks its request maps in order and lets the first handler answer.
package org.utgenome.gwt.utgb.server;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class RequestDispatcher extends HttpServlet {
    private static final long serialVersionUID = 1L;
    private final List<RequestMap> requestMapList = new ArrayList<RequestMap>();

    public abstract void initRequestMap();

    @Override
    public void init() throws ServletException {
        initRequestMap();
    }

    public void addRequestMap(RequestMap requestMap) {
        requestMapList.add(requestMap);
    }

    @Override
    protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        RequestURI requestURI = new RequestURI(request.getRequestURI().substring(request.getContextPath().length()));
        for (RequestMap requestMap : requestMapList) {
            RequestHandler handler = requestMap.map(requestURI, request, response);
            if (handler != null) {
                // each request parameter goes to the handler's String setter of that name
                for (String name : request.getParameterMap().keySet()) {
                    try {
                        Method setter = handler.getClass().getMethod("set" + name.substring(0, 1).toUpperCase() + name.substring(1), String.class);
                        setter.invoke(handler, request.getParameter(name));
                    }
                    catch (ReflectiveOperationException e) {
                        // a parameter with no setter is left out
                    }
                }
                handler.handle(request, response);
                return;
            }
        }
        response.sendError(HttpServletResponse.SC_NOT_FOUND);
    }
}
