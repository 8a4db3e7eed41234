/*
 * Holds an array of integer attachment type values, null until assigned.
 */
package com.teldalin.campo.jsobject;

public class PluginAttSupportType {
    public int[] supportType;
}
