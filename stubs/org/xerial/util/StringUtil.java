// Stand-in for the maker's org.xerial.util.StringUtil: only the joins this project calls.
package org.xerial.util;

import java.util.Collection;
import java.util.stream.Collectors;

public class StringUtil {

    public static String join(Collection<?> list, String separator) {
        return list.stream().map(String::valueOf).collect(Collectors.joining(separator));
    }

    public static String join(String[] list, String separator) {
        return String.join(separator, list);
    }
}
