/*
 * Gson factory that wraps the default adapter of every type it is asked for. Writing passes
 * straight to the default adapter. Reading parses the value into a JSON tree first; if it is an
 * object with a "data" member, only that member is handed on, and the tree is then bound by the
 * default adapter.
 */
package com.dratatia.rest;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class ItemTypeAdapterFactory implements TypeAdapterFactory {

    private static String TAG = "ItemTypeAdapterFactory";

    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {

        // getDelegateAdapter skips this factory, so the wrapper gets the next adapter in line
        // rather than recursing into itself.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

        return new TypeAdapter<T>() {
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            public T read(JsonReader in) throws IOException {

                // A JSON null is consumed and read as null, so the tree steps below never see it.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }

                // Reading the whole value as a tree lets its keys be inspected before any binding
                // happens.
                JsonElement jsonElement = elementAdapter.read(in);
                if (jsonElement.isJsonObject()) {
                    JsonObject jsonObject = jsonElement.getAsJsonObject();

                    // unwrap the "data" envelope when present
                    if (jsonObject.has("data")) {
                        jsonElement = jsonObject.get("data");
                    }

                    // The removal acts on the outer object. When "data" was present, the element
                    // handed on is the inner value, so this only changes what is bound when there
                    // is no "data" key.
                    if (jsonObject.has("AddressList"))
                        jsonObject.remove("AddressList");

                }

                // Arrays and primitives reach here unchanged; only objects can be unwrapped above.
                return delegate.fromJsonTree(jsonElement);
            }
        }.nullSafe();
    }

}
