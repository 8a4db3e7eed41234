/*
 * Holds what every session shares: the connector it came from, the processor that runs its
 * requests, its own filter chain and an optional JobManager. During construction the connector's
 * filter chain is asked to build into this session's own DefaultNetFilterChain, so filters are set
 * up per session.
 */
package com.ixrarel.netcore.core.session;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.ixrarel.netcore.core.filterchain.DefaultNetFilterChain;
import com.ixrarel.netcore.core.filterchain.NetFilterChain;
import com.ixrarel.netcore.core.processer.NetProcessor;
import com.ixrarel.netcore.net.NetConnector;

public abstract class AbstractNetSession implements NetSession {

   private final NetProcessor mNetProcessor;

   private final NetConnector mNetConnector;

   /**
    * Field initializers run before the constructor body, so the chain already exists when
    * buildFilterChain is called from the constructor.
    */
   private final NetFilterChain mNetFilterChain = new DefaultNetFilterChain(this);

   /**
    * Null until configureJobManager is called; every queue helper in subclasses goes through
    * getJobManager, so it must be set first.
    */
   private JobManager mJobManager;

   public AbstractNetSession(Context context, NetConnector connector, NetProcessor processor) {
      this.mNetConnector = connector;
      this.mNetProcessor = processor;
      buildFilterChain();
   }

   /**
    * Exceptions are printed and swallowed, so a session is still created even if building its
    * chain fails part way.
    */
   private void buildFilterChain() {
      try {
         mNetConnector.getFilterChain().buildFilterChain(mNetFilterChain);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public NetFilterChain getFilterChain() {
      return mNetFilterChain;
   }

   @Override
   public NetConnector getConnector() {
      return mNetConnector;
   }

   public void configureJobManager(JobManager jobManager) {
      mJobManager = jobManager;
   }

   @Override
   public JobManager getJobManager() {
      return mJobManager;
   }

   @Override
   public NetProcessor getProcessor() {
      return mNetProcessor;
   }
}
