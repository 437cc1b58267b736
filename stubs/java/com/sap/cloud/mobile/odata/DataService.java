// Stand-in for the outside library class com.sap.cloud.mobile.odata.DataService:
// runs service work off the calling thread and reports success or failure to callbacks (which
// run on the worker thread).
package com.sap.cloud.mobile.odata;

import com.sap.cloud.mobile.odata.core.Action0;
import com.sap.cloud.mobile.odata.core.Action1;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataService {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void asyncAction(Action0 action, Action0 onSuccess, Action1<RuntimeException> onError) {
        executor.execute(() -> {
            try {
                action.call();
            } catch (RuntimeException e) {
                onError.call(e);
                return;
            }
            onSuccess.call();
        });
    }

    public <T> void asyncFunction(Callable<T> function, Action1<T> onSuccess, Action1<RuntimeException> onError) {
        executor.execute(() -> {
            T result;
            try {
                result = function.call();
            } catch (RuntimeException e) {
                onError.call(e);
                return;
            } catch (Exception e) {
                onError.call(new DataServiceException(e.getMessage(), e));
                return;
            }
            onSuccess.call(result);
        });
    }
}
