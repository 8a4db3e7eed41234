/*
 * Contract of a session: it ties together a connector, a filter chain, a processor and a
 * JobManager. It runs requests, remembers the current one, and holds the NetHandler that receives
 * results.
 */
package com.ixrarel.netcore.core.session;

import com.birbit.android.jobqueue.JobManager;
import com.ixrarel.netcore.core.NetHandler;
import com.ixrarel.netcore.core.filterchain.NetFilterChain;
import com.ixrarel.netcore.core.processer.NetProcessor;
import com.ixrarel.netcore.net.NetConnector;
import com.ixrarel.netcore.net.NetRequest;

public interface NetSession {

   public NetConnector getConnector();

   public NetFilterChain getFilterChain();

   public void setHandler(NetHandler handler);

   public JobManager getJobManager();

   public NetHandler getHandler();

   public void execute(NetRequest request);

   public NetProcessor getProcessor();

   public void close();

   public void setCurrentRequest(NetRequest request);

   public NetRequest getCurrentRequest();
}
