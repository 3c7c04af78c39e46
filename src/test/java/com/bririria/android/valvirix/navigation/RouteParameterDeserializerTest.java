/*
 * Parses JSON into RouteParameter with RouteParameterDeserializer registered on Gson, covering the
 * shapes it accepts. A one-key object becomes a named value, a larger object becomes an unnamed
 * parameter holding a map, an array yields its last element, and an empty object yields null.
 */
package com.bririria.android.valvirix.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import F9.RouteParameter;

import com.bririria.android.valvirix.navigation.config.RouteParameterDeserializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

public class RouteParameterDeserializerTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(RouteParameter.class, new RouteParameterDeserializer()).create();

    @Test
    public void objectsBecomeNamedParametersOrMapsOfThem() {
        RouteParameter single = gson.fromJson("{\"orderId\":\"42\"}", RouteParameter.class);
        assertEquals("orderId", single.getName());
        assertEquals("42", single.getValue());

        RouteParameter many = gson.fromJson("{\"id\":\"7\",\"filter\":{\"type\":\"lab\"}}", RouteParameter.class);
        assertNull(many.getName());
        assertEquals("7", many.getParameters().get("id").getValue());
        // Entries of the map are named after their key, as id is here.
        assertEquals("id", many.getParameters().get("id").getName());
        assertEquals("lab", many.getParameters().get("filter").getValue());
        // A nested object entry takes its own inner key as its name, so filter maps to type=lab
        // rather than to a parameter named filter.
        assertEquals("type", many.getParameters().get("filter").getName());
    }

    @Test
    public void arrayKeepsItsLastElementAndEmptyObjectIsNull() {
        RouteParameter last = gson.fromJson("[{\"a\":\"1\"},{\"b\":\"2\"}]", RouteParameter.class);
        assertEquals("b", last.getName());
        assertEquals("2", last.getValue());
        assertNull(gson.fromJson("{}", RouteParameter.class));
    }
}
