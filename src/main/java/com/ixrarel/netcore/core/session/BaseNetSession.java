/*
 * Adds request dispatch and job-queue helpers on top of the shared session state. execute records
 * the request as current and sends it down the filter chain's write path. The event helpers stamp
 * this session onto each EBEvent before handing it to the JobManager, either blocking or in the
 * background. The session also keeps the NetHandler and the current request for other components
 * to read.
 */
package com.ixrarel.netcore.core.session;

import android.content.Context;

import com.birbit.android.jobqueue.AsyncAddCallback;
import com.birbit.android.jobqueue.CancelResult;
import com.birbit.android.jobqueue.JobStatus;
import com.birbit.android.jobqueue.TagConstraint;
import com.ixrarel.netcore.core.NetHandler;
import com.ixrarel.netcore.core.job.EBEvent;
import com.ixrarel.netcore.core.processer.NetProcessor;
import com.ixrarel.netcore.net.NetConnector;
import com.ixrarel.netcore.net.NetRequest;
import com.lib.utilities.Util;

public abstract class BaseNetSession extends AbstractNetSession {

   private NetHandler mNetHandler;

   /**
    * Overwritten by every execute call, so it only holds the most recent request.
    */
   private NetRequest mCurrentRequest;

   public BaseNetSession(Context context, NetConnector connector, NetProcessor processor) {
      super(context, connector, processor);
   }

   /**
    * Filter-chain exceptions are printed, not rethrown, so the caller gets no failure signal from
    * this method.
    */
   @Override
   public void execute(NetRequest request) {
      try {
         mCurrentRequest = request;
         getFilterChain().fireFilterWrite(request);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public EBEvent newRequestEvent(NetRequest request) {
      // The empty braces make an anonymous subclass of EBEvent, built from the request's host and
      // the request itself.
      EBEvent event = new EBEvent(request.host(), request) {
      };
      event.setNetSession(this);
      return event;
   }

   /**
    * Uses JobManager.addJob, which runs on the caller's thread, unlike the addEventInBackground
    * variants.
    */
   protected void addEventToQueue(EBEvent job) {
      setSessionToEvent(job);
      getJobManager().addJob(job);
   }

   public void addEventInBackground(EBEvent job) {
      setSessionToEvent(job);
      getJobManager().addJobInBackground(job);
   }

   public void addEventInBackground(EBEvent job, AsyncAddCallback callback) {
      setSessionToEvent(job);
      getJobManager().addJobInBackground(job, callback);
   }

   public void addEvent(EBEvent job) {
      addEventToQueue(job);
   }

   public CancelResult cancelEvents(TagConstraint constraint, String... tags) {
      return getJobManager().cancelJobs(constraint, tags);
   }

   public void cancelEventInBackground(CancelResult.AsyncCancelCallback callback,
      TagConstraint constraint, String... tags) {
      getJobManager().cancelJobsInBackground(callback, constraint, tags);
   }

   /**
    * A null event is skipped here, but the add methods still pass it on to the JobManager.
    */
   private void setSessionToEvent(EBEvent job) {
      if (!Util.checkNull(job)) {
         job.setNetSession(this);
      }
   }

   public JobStatus getJobStatus(String id) {
      return getJobManager().getJobStatus(id);
   }

   /**
    * Cancels jobs held by the scheduler first, when one exists, and then clears the queue itself.
    */
   public void clearEvents() {
      if (getJobManager().getScheduler() != null) {
         getJobManager().getScheduler().cancelAll();
      }
      getJobManager().clear();
   }

   @Override
   public void setHandler(NetHandler handler) {
      mNetHandler = handler;
   }

   @Override
   public NetHandler getHandler() {
      return mNetHandler;
   }

   @Override public NetRequest getCurrentRequest() {
      return mCurrentRequest;
   }

   @Override public void setCurrentRequest(NetRequest request) {
      mCurrentRequest = request;
   }
}
