/*
 * Receives each top-level JSON value Parser reads, plus its caller argument.
 */
package com.teldalin.support.jgjsonparser;

import com.google.gson.JsonElement;

public interface JGJsonParserListener {
    public abstract void handleJsonNode(JsonElement jsonElement, Object params);
}
