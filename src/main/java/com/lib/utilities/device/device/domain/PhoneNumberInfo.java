/*
 * Bean for one phone number of a contact. Beside the number it keeps the owning contact's id and
 * name, a label, a sort key and a byte-sized type code, all set and read through plain accessors.
 */
package com.lib.utilities.device.device.domain;

/** A phone number of a contact: the number, its label and type, the sort key, and the contact. */
public class PhoneNumberInfo {

    /**
     * Zero until set, like numberType; an unset zero cannot be told apart from a real zero.
     */
    private long contactId;
    private String name;
    private String number;
    private String label;
    private String sortkey;
    /**
     * Held in a byte, so callers must cast into it, and a code above 127 wraps to a negative
     * value.
     */
    private byte numberType;

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSortkey() {
        return sortkey;
    }

    public void setSortkey(String sortkey) {
        this.sortkey = sortkey;
    }

    public byte getNumberType() {
        return numberType;
    }

    public void setNumberType(byte numberType) {
        this.numberType = numberType;
    }
}
