/*
 * Turns a JSON tree into a RouteParameter, recursing through parseElement for nested values. A
 * primitive becomes an unnamed parameter holding its string. An object with two or more entries
 * becomes an unnamed parameter holding a map keyed by entry name, and an object with one entry
 * becomes that single named parameter. An array keeps only its last element's result.
 */
package com.bririria.android.valvirix.navigation.config;

import F9.RouteParameter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RouteParameterDeserializer implements JsonDeserializer<RouteParameter>
{
    @Override
    public RouteParameter deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

       return parseElement(json);
    }

    public RouteParameter parseElement(JsonElement jsonElement)
    {
        RouteParameter routeParameter = null;

        // Each element overwrites the previous result, so ["a", "b"] yields the parameter for "b"
        // and an empty array yields null. A JSON null matches no branch and also yields null.
        if (jsonElement.isJsonArray()){
            for (JsonElement jsonElement1 : jsonElement.getAsJsonArray()){
                routeParameter = parseElement(jsonElement1);
            }
        }
        else if (jsonElement.isJsonPrimitive()){
            routeParameter = new RouteParameter(null, jsonElement.getAsString());
        }
        else if (jsonElement.isJsonObject()) {
            Set<Map.Entry<String, JsonElement>> entries = jsonElement.getAsJsonObject().entrySet();
            Iterator<Map.Entry<String, JsonElement>> entryIterator = entries.iterator();
            if (entries.size() > 1) {
                HashMap<String, RouteParameter> map = new HashMap<>();
                while (entryIterator.hasNext()) {
                    putParameter(entryIterator.next(), map);
                }
                routeParameter = new RouteParameter(null, map);
            }
            else {
                // An empty object {} has no entry, so null is returned, while {"id":"7"} gives
                // RouteParameter("id", "7") rather than a map.
                if (entryIterator.hasNext()){
                    routeParameter = toParameter(entryIterator.next());
                }
            }
        }
        return routeParameter;
    }

    private RouteParameter toParameter(Map.Entry<String, JsonElement> next) {
        if (next.getValue().isJsonPrimitive()){
            return new RouteParameter(next.getKey(), next.getValue().getAsString());
        }
        else {
            return parseElement(next.getValue());
        }
    }

    private void putParameter(Map.Entry<String, JsonElement> next, HashMap<String, RouteParameter> map) {
        if (next.getValue().isJsonPrimitive()){
            map.put(next.getKey(), new RouteParameter(next.getKey(), next.getValue().getAsString()));
        }
        else {
            // A nested value keeps its name only as the map key; the parameter built for it is
            // named only when the nested value is itself a single-entry object.
            map.put(next.getKey(), parseElement(next.getValue()));
        }
    }
}
