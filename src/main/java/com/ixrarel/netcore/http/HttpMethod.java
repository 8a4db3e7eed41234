/*
 * Names the HTTP request methods and maps a method name, compared without regard to case, back to
 * its constant.
 */
package com.ixrarel.netcore.http;

/** An HTTP request's method. */
public enum HttpMethod {
    GET, POST, PUT, DELETE, PATCH, HEAD, OPTIONS;

    /** The method of the name (any case); GET for an unknown one. */
    public static HttpMethod parse(String name) {
        for (HttpMethod method : values()) {
            if (method.name().equalsIgnoreCase(name)) {
                return method;
            }
        }
        // A null or unknown name falls back to GET, because equalsIgnoreCase of null is false;
        // "post" gives POST.
        return GET;
    }
}
