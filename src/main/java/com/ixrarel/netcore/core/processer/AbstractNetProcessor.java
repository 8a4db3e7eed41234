/*
 * Base for processors that share one ExecutorService. Subclasses reach it through
 * executorService(), which falls back to a default from NetExecutor when none was passed in, and
 * close() stops it with shutdownNow, interrupting running tasks.
 */
package com.ixrarel.netcore.core.processer;

import com.ixrarel.netcore.core.executor.NetExecutor;
import com.ixrarel.netcore.core.session.NetSession;
import com.ixrarel.netcore.net.ICallback;
import com.ixrarel.netcore.net.NetRequest;

import java.util.concurrent.ExecutorService;

public abstract class AbstractNetProcessor implements NetProcessor {

   private ExecutorService mExecutor;

   public AbstractNetProcessor(ExecutorService executorService) {
      this.mExecutor = executorService;
   }

   @Override
   public <T> void executeAsync(NetSession session, NetRequest request, ICallback<T> callback) {

   }

   /**
    * Created lazily on the first call if the constructor received null; later calls return that
    * same instance.
    */
   protected ExecutorService executorService() {
      if (mExecutor == null) {
         mExecutor = NetExecutor.createExecutor().getExecutorService();
      }
      return mExecutor;
   }

   @Override public void close() {
      if (mExecutor != null) {
         mExecutor.shutdownNow();
      }
   }
}
