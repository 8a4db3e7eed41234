/*
 * An immutable event whose only content is an integer id, fixed at construction.
 */
package com.valvirex.bus;

/** What RxBus carries: its subscribers pick events by id. */
public class Event {
    private final int id;

    public Event(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
