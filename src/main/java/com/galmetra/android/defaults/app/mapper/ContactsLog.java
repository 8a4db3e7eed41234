/*
 * Holds the single nullable Long key of a CONTACTS_LOG row; a null id lets SQLite assign one on
 * insert.
 */
package com.galmetra.android.defaults.app.mapper;

/**
 * Entity mapped to table "CONTACTS_LOG".
 */
public class ContactsLog {

    private Long id;

    public ContactsLog() {
    }

    public ContactsLog(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
