/*
 * A single HTTP call that can be run blocking or enqueued with a callback, and can be cancelled;
 * isExecuted and isCanceled report its state.
 */
package com.ixrarel.netcore.http;

import com.ixrarel.netcore.core.NetResponse;
import com.ixrarel.netcore.net.ICallback;

public interface ICall {

   boolean isExecuted();

   BaseHttpResponse execute() throws Exception;

   void enqueue(ICallback<NetResponse> callback);

   void cancel();

   boolean isCanceled();
}
