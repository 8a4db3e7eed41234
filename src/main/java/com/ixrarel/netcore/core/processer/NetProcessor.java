/*
 * Contract for a processor that runs a session's requests, either blocking through execute, which
 * may throw, or asynchronously with the outcome delivered to an ICallback; close releases its
 * resources.
 */
package com.ixrarel.netcore.core.processer;

import com.ixrarel.netcore.core.session.NetSession;
import com.ixrarel.netcore.net.ICallback;
import com.ixrarel.netcore.net.NetRequest;

public interface NetProcessor {

   public void add(NetSession session);

   public void remove(NetSession session);

   public void execute(NetSession session, NetRequest request) throws Exception;

   public <T> void executeAsync(NetSession session, NetRequest request, ICallback<T> callback);

   public void close();
}
