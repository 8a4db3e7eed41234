/*
 * Retrofit converter factory that turns an empty reply body into null and returns String-typed
 * replies as raw text; any other type goes to the converter registered after it.
 */
package com.teldalin.api.convertor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Consulted before Gson: an empty reply body is null; a reply asked for as text (String) is its
 * text as it came; any other goes on to the next converter.
 */
public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // For String no next converter is looked up, so no later converter handles text replies.
        final Converter<ResponseBody, ?> next = type == String.class ? null
                : retrofit.nextResponseBodyConverter(this, type, annotations);
        return (Converter<ResponseBody, Object>) body -> {
            // contentLength is -1 when the length is unknown, as with chunked replies; such bodies
            // are still read, so an empty chunked body is not turned into null here.
            if (body.contentLength() == 0) {
                return null;
            }
            return next == null ? body.string() : next.convert(body);
        };
    }
}
