/*
 * Lets Gson read and write a polymorphic base type through a label field. registerSubtype fills
 * two maps between labels and subtypes. When Gson asks for an adapter for exactly the base type,
 * create builds delegates for the base and each registered subtype and wraps them in one adapter.
 * Reading parses the JSON to a tree, looks up its label and hands the tree to the matching
 * delegate. Writing picks the delegate by the value's runtime class and adds the label. Subtypes
 * registered after Gson has built the adapter are not in its delegate maps.
 */
package ai.welraro.android.sdk.internal;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a base type as the subtype its JSON names in a label field, e.g. {"type":"TEXT",...}.
 * A label with no registered subtype is read as the base type itself.
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {
    private final Class<?> baseType;
    private final String typeFieldName;
    /**
     * A repeated label keeps only the last subtype for reading, while both subtypes stay in
     * subtypeToLabel for writing.
     */
    private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
    private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();

    private RuntimeTypeAdapterFactory(Class<?> baseType, String typeFieldName) {
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
        return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName);
    }

    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Only the exact base type is handled. Asking Gson for a subtype directly skips this
        // factory, so such JSON is neither dispatched nor labelled.
        if (type.getRawType() != baseType) {
            return null;
        }
        // getDelegateAdapter skips this factory, so the delegates are the adapters Gson would use
        // without it and never call back into here.
        final TypeAdapter<R> baseDelegate = gson.getDelegateAdapter(this, type);
        final Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
        final Map<Class<?>, TypeAdapter<?>> subtypeToDelegate = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
            TypeAdapter<?> delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegate);
            subtypeToDelegate.put(entry.getValue(), delegate);
        }
        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                JsonElement element = Streams.parse(in);
                if (element.isJsonNull()) {
                    return null;
                }
                // An array or primitive fails in getAsJsonObject with IllegalStateException. A
                // missing label throws below, while a label with no registered subtype is read as
                // the base type.
                JsonElement label = element.getAsJsonObject().get(typeFieldName);
                if (label == null) {
                    throw new JsonParseException("no " + typeFieldName + " in " + baseType.getSimpleName());
                }
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) labelToDelegate.get(label.getAsString());
                return (delegate == null ? baseDelegate : delegate).fromJsonTree(element);
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                // The lookup is by exact runtime class, so a subclass of a registered subtype is
                // written by the base delegate and gets no label.
                @SuppressWarnings("unchecked")
                TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(value.getClass());
                String label = subtypeToLabel.get(value.getClass());
                JsonObject object = (delegate == null ? baseDelegate : delegate).toJsonTree(value).getAsJsonObject();
                // A type field already written by the delegate is kept, not replaced.
                if (label != null && !object.has(typeFieldName)) {
                    object.add(typeFieldName, new JsonPrimitive(label));
                }
                Streams.write(object, out);
            }
        };
    }
}
