/*
 * Holds one parsed call and runs it at write time. newPlugin creates a new instance of the class
 * found by name, setProperty passes each named value to a setter by reflection, and then eval gets
 * the positional arguments. A missing class, or a property that no setter takes, becomes a
 * SyntaxError WikiException, so markup errors surface in toHTML and not in load.
 */
package org.xerial.wiki;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A call of a plugin: class Name in org.xerial.wiki.plugin, else NamePlugin, with its
 * properties and the rest of its arguments.
 */
public class WikiPluginCall implements WikiElement {
    private final String name;
    /**
     * Insertion order is kept, so setters run in the order the markup gave the properties.
     */
    private final Map<String, String> propertyMap = new LinkedHashMap<String, String>();
    /**
     * Positional arguments, filled by Wiki.parsePluginCall.
     */
    final List<String> argList = new ArrayList<String>();

    /**
     * Only the first letter is raised, so "link" looks up Link and then LinkPlugin; an empty name
     * cannot be taken.
     */
    WikiPluginCall(String name) {
        this.name = name.substring(0, 1).toUpperCase() + name.substring(1);
    }

    /**
     * A null value is dropped so its setter is never called; any other value is kept as text
     * (level 2 as "2"), and setProperty turns it back into an int.
     */
    WikiPluginCall set(String property, Object value) {
        if (value != null)
            propertyMap.put(property, String.valueOf(value));
        return this;
    }

    public Type getType() {
        return Type.Plugin;
    }

    public void write(WikiContext context, WikiWriter writer) throws WikiException {
        // A new plugin per write, so no plugin state carries over between calls.
        WikiPlugin plugin = newPlugin();
        for (Map.Entry<String, String> property : propertyMap.entrySet())
            setProperty(plugin, property.getKey(), property.getValue());
        plugin.eval(argList.toArray(new String[argList.size()]), context, writer);
    }

    private WikiPlugin newPlugin() throws WikiException {
        // ClassNotFoundException moves on to the next name. Any other reflective failure, or a
        // class that is not a WikiPlugin, stops the search, so a failing Link class hides
        // LinkPlugin. The class needs an accessible no-argument constructor. "#noSuch(a)" finds
        // neither NoSuch nor NoSuchPlugin and throws.
        for (String className : new String[] { name, name + "Plugin" }) {
            try {
                return Class.forName("org.xerial.wiki.plugin." + className).asSubclass(WikiPlugin.class).newInstance();
            }
            catch (ClassNotFoundException e) {
                // try the next name
            }
            catch (ReflectiveOperationException | ClassCastException e) {
                break;
            }
        }
        throw new WikiException(WikiErrorCode.SyntaxError, "unknown plugin " + name);
    }

    /**
     * Picks the first public method, inherited ones included, named "set" plus the property in any
     * case and taking one argument, so "label" matches setLabel. An int parameter gets
     * Integer.valueOf(value), and any other parameter gets the string. A bad number, as in level=x
     * (a NumberFormatException, which is an IllegalArgumentException), a type mismatch or a setter
     * that throws ends the search without trying overloads. Like a missing setter, each gives a
     * SyntaxError.
     */
    private static void setProperty(WikiPlugin plugin, String property, String value) throws WikiException {
        for (Method setter : plugin.getClass().getMethods()) {
            if (setter.getName().equalsIgnoreCase("set" + property) && setter.getParameterTypes().length == 1) {
                try {
                    setter.invoke(plugin, setter.getParameterTypes()[0] == int.class ? Integer.valueOf(value) : value);
                    return;
                }
                catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
                    break;
                }
            }
        }
        throw new WikiException(WikiErrorCode.SyntaxError, "wrong property " + property + "=" + value + " of " + plugin.getClass().getSimpleName());
    }
}
