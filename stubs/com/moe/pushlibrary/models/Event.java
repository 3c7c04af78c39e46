/* Stand-in for the MoEngage push library's tracked event (the library's core is not served by any registry): its name and details as one JSON text. */
package com.moe.pushlibrary.models;

import org.json.JSONException;
import org.json.JSONObject;

public class Event {

    public final String name;
    public final String details;

    public Event(String name, JSONObject attributes) {
        this.name = name;
        JSONObject json = new JSONObject();
        try {
            json.put("e", name);
            json.put("a", attributes == null ? new JSONObject() : attributes);
        } catch (JSONException ignored) {
            // the keys are not null
        }
        this.details = json.toString();
    }
}
