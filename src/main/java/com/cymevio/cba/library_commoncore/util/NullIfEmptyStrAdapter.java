/*
 * A Gson adapter for String fields that reads blank JSON strings as null and writes strings
 * unchanged. With it registered, "" and "   " arrive as null, while " a " keeps its spaces.
 */
package com.cymevio.cba.library_commoncore.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class NullIfEmptyStrAdapter extends TypeAdapter<String> {
    public NullIfEmptyStrAdapter() {
    }


    public void write(@NonNull JsonWriter out, String value) throws IOException {
        // JsonWriter writes a null value as JSON null.
        out.value(value);
    }

    @Nullable
    public String read(@NonNull JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        String value = null;
        // The null token must be consumed with nextNull so the reader moves past it.
        if (peek == JsonToken.NULL) {
            in.nextNull();
        } else {
            // nextString also accepts number tokens and returns their text, so 12 becomes "12".
            value = nullIfEmpty(in.nextString());
        }

        return value;
    }

    @Nullable
    private static String nullIfEmpty(@Nullable String str) {
        // trim is used only for the test; a non-blank string is returned with its spaces kept.
        return null == str || str.trim().isEmpty() ? null : str;
    }
}
