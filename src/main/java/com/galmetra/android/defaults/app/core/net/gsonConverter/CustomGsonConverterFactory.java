/*
 * Plugs into Retrofit in two directions. Response bodies are parsed to a JSON tree, checked for
 * the server's error object, then mapped to the expected type. Every parameter value is turned
 * into text and URL-encoded once more. Both converters share the Gson instance passed to create.
 */
package com.galmetra.android.defaults.app.core.net.gsonConverter;

import com.galmetra.android.defaults.app.core.net.domain.AppOpenException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.URLEncoder;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converters for the open API services.
 * <p>
 * Replies are read as JSON; an error object from the server (a JSON object with an
 * "errorCode") is raised as an AppOpenException instead of being read as the expected type.
 * <p>
 * Query values are written as text: strings, numbers, booleans and enums as themselves, any
 * other object as its JSON. The text is then URL-encoded once more, because
 * RewritingRequestInterceptor URL-decodes the whole request URL before splitting it into form
 * fields, and decodes each value again with DecodeUtils; the extra layer keeps '&amp;', '=' and
 * '%' inside a value from breaking that split.
 */
public final class CustomGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create(Gson gson) {
        return new CustomGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up for each service method's return type, so Gson's own type
        // handling applies to the data.
        return new ResponseConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returned for every parameter type, so all string-converted parameters (query, path,
        // field, header) go through this converter.
        return new QueryValueConverter(gson);
    }

    private static final class ResponseConverter<T> implements Converter<ResponseBody, T> {

        private final Gson gson;
        private final TypeAdapter<T> adapter;

        ResponseConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // Parsed to a tree first so the error check can inspect it before the typed read;
                // an empty body gives null.
                JsonElement element = gson.fromJson(value.charStream(), JsonElement.class);
                if (element == null) {
                    return null;
                }
                if (element.isJsonObject()) {
                    JsonObject object = element.getAsJsonObject();
                    if (object.has("errorCode") && !object.get("errorCode").isJsonNull()) {
                        throw new AppOpenException(
                                text(object, "errorCode"),
                                text(object, "errorCause"),
                                text(object, "verifyCode"),
                                object.has("args") ? gson.fromJson(object.get("args"), Object[].class) : null);
                    }
                }
                // Any other object or value, including an object without errorCode, is read as the
                // expected type.
                return adapter.fromJsonTree(element);
            } finally {
                // The body is closed on every path, including when the error is thrown.
                value.close();
            }
        }

        private static String text(JsonObject object, String name) {
            JsonElement element = object.get(name);
            if (element == null || element.isJsonNull()) {
                return null;
            }
            // An object or array field is kept as its JSON text rather than failing.
            return element.isJsonPrimitive() ? element.getAsString() : element.toString();
        }
    }

    private static final class QueryValueConverter implements Converter<Object, String> {

        private final Gson gson;

        QueryValueConverter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public String convert(Object value) throws IOException {
            String text;
            // Simple values keep their plain text, so a string x stays x instead of becoming "x"
            // with JSON quotes.
            if (value instanceof String || value instanceof Number || value instanceof Boolean
                    || value instanceof Character || value instanceof Enum) {
                text = String.valueOf(value);
            } else {
                // E.g. a list of 1 and 2 becomes [1,2].
                text = gson.toJson(value);
            }
            // E.g. a&b becomes a%26b here; once the whole URL is decoded it is still a%26b, so the
            // split on & keeps it whole, and DecodeUtils then gives a&b back.
            return URLEncoder.encode(text, "UTF-8");
        }
    }
}
