/*
 * Lazily created process-wide singleton that holds a context and a release flag. get() retries
 * compareAndSet so that concurrent first callers all receive the same instance. init stores the
 * context and flag, then runs initURLConfig. getH5Host returns a fixed local address whatever
 * isRelease is set to.
 */
package com.teldalin.redirect;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public class URLProvider
{

    private Context context;
    private boolean isRelease = true;

    private boolean isHTTPs;

    private static final AtomicReference<URLProvider> instance = new AtomicReference<URLProvider>();

    public static final String JINGOALCONFIG 		= "IxrarelMUrlConfigValueFile.json";
    public static final String JINGOALCONFIGRELEASE = "IxrarelMUrlConfigValueRelease.json";

    public static URLProvider get()
    {
        // If another thread installs its instance first, compareAndSet fails, the local one is
        // dropped, and the next pass returns the winner.
        for(;;)
        {
            URLProvider current = instance.get();
            if (current != null)
            {
                return current;
            }
            else
            {
                URLProvider c = new URLProvider();
                if (instance.compareAndSet(null, c))
                {
                    return c;
                }
            }
        }
    }

    private URLProvider(){
    }

    /**
     * Until this is called, getContext returns null and isRelease keeps its default of true; the
     * context is stored exactly as passed in.
     */
    public void init(Context context,boolean isRelease) throws Exception
    {
        this.context = context;
        this.isRelease = isRelease;
        initURLConfig(isRelease);
    }

    public Context getContext(){
        return this.context;
    }

    public boolean isHTTPs()
    {
        return this.isHTTPs;
    }

    private void initURLConfig(boolean ir) throws Exception{
    }

    public String getH5Host(){
        return "http://localhost";
    }
}
