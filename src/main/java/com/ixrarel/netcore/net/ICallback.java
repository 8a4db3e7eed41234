package com.ixrarel.netcore.net;

import java.io.IOException;

/**
 * the callback for a net request
 *
 * @param <T> geneic type
 */
public interface ICallback<T> {

    /**
     * the callback for success
     *
     * @param t response
     */
    void onResponse(T t) throws IOException;

    /**
     * the callback for error message
     *
     * @param e exception
     */
    void onFailure(Exception e);
}
