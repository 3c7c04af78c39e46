/* Stand-in for the MoEngage push library's event properties builder (the library's core is not served by any registry). */
package com.moe.pushlibrary;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertiesBuilder {

    private final JSONObject properties = new JSONObject();

    public PropertiesBuilder putAttribute(String name, Object value) {
        try {
            properties.put(name, value);
        } catch (JSONException ignored) {
            // a null name is not put
        }
        return this;
    }

    public JSONObject build() {
        return properties;
    }
}
