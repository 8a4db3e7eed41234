/*
 * Wraps one NetRequest as a network-requiring job for the com.birbit job queue, added to the queue
 * through its BaseNetSession. When the queue runs the job, onRun executes call() on a new thread,
 * which has the session execute the request, and waits for it with an optional timeout. Failures
 * reach the queue as the request's own exception, and the job is never rerun.
 */
package com.ixrarel.netcore.core.job;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.ixrarel.netcore.core.session.BaseNetSession;
import com.ixrarel.netcore.net.NetRequest;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * desc    :jobQueue hold 的最小元素
 */
public abstract class EBEvent extends Job implements Callable<Void> {
    private BaseNetSession mNetSession;
    private NetRequest mRequest ;

    /**
     * @param params 构造参数
     */
    protected EBEvent(Params params,NetRequest request) {
        super(params);
        // Rejects params without a network requirement, so every job of this type waits for
        // connectivity.
        if(!params.isNetworkRequired()){
            throw new IllegalArgumentException("EBEvent requires network config.");
        }
        this.mRequest = request;
    }

    /**
     * tag 名称
     * @param tag
     * @param request
     */
    public EBEvent(String tag ,NetRequest request){
        // Uses priority 10, requires network and adds the tag; the check of the other constructor
        // isn't needed because requireNetwork is always set here.
        super(new Params(10).requireNetwork().addTags(tag));
        this.mRequest = request;
    }

    public BaseNetSession getNetSession() {
        return mNetSession;
    }

    public void setNetSession(BaseNetSession netSession) {
        mNetSession = netSession;
    }

    public NetRequest getRequest() {
        return mRequest;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public boolean isDeadlineReached() {
        return super.isDeadlineReached();
    }

    @Override
    public void onRun() throws Throwable {
        // call() runs on its own thread so the wait below can time out; a timeout of zero or less
        // waits with no limit.
        FutureTask<Void> task = new FutureTask<>(this);
        try {
            Thread thread = new Thread(task);
            thread.start();
            if(getRunningTimeout() <= 0 ){
                task.get();
            }else {
                task.get(getRunningTimeout(),TimeUnit.MILLISECONDS);
            }
            {
                assertNotCancelled();
            }

            thread.interrupt();
        } catch (ExecutionException e) {
            // Unwraps the task's failure so the queue sees the exception thrown by the session.
            throw e.getCause();
        }catch (InterruptedException e){
            e.printStackTrace();
        }catch (TimeoutException e){
            // On timeout, cancel(true) interrupts the worker thread and the TimeoutException is
            // passed on to the queue.
            task.cancel(true);
            throw e;
        }
    }

    @Override
    public Void call() throws Exception {
        getNetSession().execute(mRequest);
        return null;
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                     int maxRunCount) {
        // Every failure cancels the job, so the request is never run a second time.
        return RetryConstraint.CANCEL;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName()
                + "{id="+getId()
                + ",priority="+getPriority()
                + ",tags="+getTags()
                + ",group="+getRunGroupId()+"}";
    }

    public void enqueue(){
        // setNetSession must be called first, otherwise this throws NullPointerException.
        mNetSession.addEventInBackground(this);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }

    /**
     * 该线程运行的最大 max time 时长
     * @return milliseconds
     */
    protected long getRunningTimeout() {
        // Subclasses override this to bound the wait in onRun, in milliseconds; zero keeps it
        // unbounded.
        return 0 ;
    }
}
