// Stand-in for the NemoSDK video-conference SDK (com.valvirex.sdk.otf), which no registry serves
// here and whose native conference engine cannot run here: init() only keeps the application
// context and the settings it was given.
package com.valvirex.sdk.otf;

import android.content.Context;

public class NemoSDK {

    private static final NemoSDK INSTANCE = new NemoSDK();

    private Context context;
    private Settings settings;

    private NemoSDK() {
    }

    public static NemoSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Settings settings) {
        this.context = context.getApplicationContext();
        this.settings = settings;
    }
}
