// Stand-in for the Ximalaya SDK's route-service base (com.ximalaya.ting.android.routeservice.base),
// which no registry serves: the one member RouterServiceManager calls on a service it creates.
package com.ximalaya.ting.android.routeservice.base;

import android.content.Context;

/** A service found through RouterServiceManager by the name of its interface. */
public interface IService {

    /** Called once with the application context, before the service is handed out. */
    void init(Context context);
}
