// Stand-in for the maker's UTGB framework: the request's path below the context path, as its non-empty components.
package org.utgenome.gwt.utgb.server;

import java.util.ArrayList;
import java.util.List;

public class RequestURI {
    private final List<String> pathComponentList = new ArrayList<String>();

    public RequestURI(String path) {
        for (String component : path.split("/")) {
            if (!component.isEmpty())
                pathComponentList.add(component);
        }
    }

    public List<String> getPathComponentList() {
        return pathComponentList;
    }
}
