/*
 * Pairs location details with an address; both start null and either may stay unset.
 */
package com.teldalin.campo.jsobject;

public class PluginLocationData {
    public PluginLocationInfo info = null;
    public PluginAddress address = null;
}
