/*
 * Serializable pair of a user's uid and name, with getters only, so nothing in this class sets
 * them.
 */
package com.teldalin.campo.jsobject;

import java.io.Serializable;

/** A user a mall summary is sent to in the chat. */
public class SummaryToUser implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uid;
    private String name;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }
}
