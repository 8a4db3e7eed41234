/*
 * Immutable carrier: the module name is fixed at construction and only read back through getFrom.
 */
package com.galmetra.android.defaults.exam.domain;

/**
 * Posted on the EventBus when a screen is left, naming the module the user returns from.
 */
public class IntentFromEvent {

    private final String from;

    public IntentFromEvent(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
