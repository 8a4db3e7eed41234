/*
 * Preferences wrapper named "MsSharedPreference", defaulting to Context.MODE_APPEND.
 */
package com.lib.utilities.sp;

import android.content.Context;

public class MsSharedPreference extends BasePreferences {

    public final class MsSpType{
        public final static String ADX = "Adx";
    }

    public MsSharedPreference(Context context, int mode){
        super(context, mode);
        // This is set only after super returns, so the base constructor runs before the name is
        // assigned.
        this.name = "MsSharedPreference";
    }

    public MsSharedPreference(Context context){
        this(context, Context.MODE_APPEND);
    }

}
