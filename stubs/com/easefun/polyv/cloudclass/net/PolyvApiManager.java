// Stand-in for the Polyv live SDKs (com.easefun.polyv / com.easefun.polyvsdk), which no registry
// serves here and whose cloud service cannot be reached from here: the channel state request. Every channel here is live, on its own (no link-mic guests).
package com.easefun.polyv.cloudclass.net;

import com.easefun.polyv.cloudclass.model.PolyvLiveStatusVO;

import io.reactivex.Observable;

public class PolyvApiManager {

    public interface PolyvLiveStatusApi {
        Observable<PolyvLiveStatusVO<?>> geLiveStatusJson(String channelId);
    }

    public static PolyvLiveStatusApi getPolyvLiveStatusApi() {
        // Every channelId gets "live,alone" here; the SDK asks the server.
        return channelId -> Observable.just(new PolyvLiveStatusVO<>("live,alone"));
    }
}
