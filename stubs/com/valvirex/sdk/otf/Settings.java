// Stand-in for the NemoSDK video-conference SDK (com.valvirex.sdk.otf), which no registry serves
// here: the settings the SDK is initialised with, holding the extended link key.
package com.valvirex.sdk.otf;

public class Settings {

    private final String extId;

    public Settings(String extId) {
        this.extId = extId;
    }

    public String getExtId() {
        return extId;
    }
}
