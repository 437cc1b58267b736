/*
 * Extends the online OData provider with asynchronous helpers for token and CSRF token retrieval,
 * and runs each query on a single background thread while the caller waits. Because the executor
 * has one thread, queries from one instance run one after another.
 */
package com.sap.cloud.mobile.odata.mdk;

import com.sap.cloud.mobile.odata.DataQuery;
import com.sap.cloud.mobile.odata.DataService;
import com.sap.cloud.mobile.odata.DataServiceException;
import com.sap.cloud.mobile.odata.OnlineODataProvider;
import com.sap.cloud.mobile.odata.QueryResult;
import com.sap.cloud.mobile.odata.RequestOptions;
import com.sap.cloud.mobile.odata.core.Action0;
import com.sap.cloud.mobile.odata.core.Action1;
import com.sap.cloud.mobile.odata.http.HttpHeaders;
import com.sap.mdk.client.foundation.SharedLoggerManager;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;

public class MDKOnlineODataProvider extends OnlineODataProvider {
  private static final String TAG = "MDKOnlineODataProvider";
  /**
   * One thread per provider instance; concurrent callers of executeQuery queue behind each other.
   */
  final ExecutorService executorService = Executors.newSingleThreadExecutor();

  public MDKOnlineODataProvider(String serviceRoot, String name, OkHttpClient client) {
    super(serviceRoot, name, client);
  }

  public void acquireTokenAsync(DataService service, Action0 onSuccess, Action1<RuntimeException> onError) {
    // The token request runs through the service's async helper, which reports completion or a
    // RuntimeException to the callbacks.
    service.asyncAction(
    ()-> {
      super.acquireToken();
    }, onSuccess, onError);
  }

  public void getCsrfTokenAsync(DataService service, Action1<String> onSuccess, Action1<RuntimeException> onError) {
    service.asyncFunction(this::getCsrfToken, onSuccess, onError);
  }
  
  public String getCsrfToken() {
    // Acquiring the token first fills the session headers that are read next.
    acquireToken();
    HttpHeaders headers = getSessionHeaders();
    if (headers.has("X-CSRF-TOKEN")) {
      // Returns the X-CSRF-TOKEN header if present, otherwise the value of the "Fetch" header.
      return headers.get("X-CSRF-TOKEN");
    } else {
      return headers.get("Fetch");
    }
  }
  
  @Override
  public com.sap.cloud.mobile.odata.QueryResult executeQuery(com.sap.cloud.mobile.odata.DataQuery query, com.sap.cloud.mobile.odata.http.HttpHeaders headers, com.sap.cloud.mobile.odata.RequestOptions requestOptions) {
          // Calling super inside the lambda runs the parent's query logic, not this override, so
          // there is no recursion.
          Callable<QueryResult> queryResultCallable = () -> super.executeQuery(query, headers, requestOptions); 
          QueryResult queryResult = null;
          try{
              Future<QueryResult> queryResultFuture = executorService.submit(queryResultCallable);
              // get blocks the calling thread until the query finishes on the executor.
              queryResult = queryResultFuture.get();
          } catch (ExecutionException executionException) {
              // A DataServiceException is rethrown unchanged so callers keep its type; other
              // causes become a RuntimeException carrying only the message.
              if(executionException.getCause() instanceof DataServiceException) {
                throw (DataServiceException) executionException.getCause();
              } else {
                throw new RuntimeException(executionException.getMessage());
              }
          } catch (InterruptedException e) {
            SharedLoggerManager.mdcError("Error in %s : %s","MDKOnlineODataProvider", e.getMessage());
            // Restores the interrupt flag, then throws so callers see the failure.
            Thread.currentThread().interrupt();
            throw new RuntimeException(e.getMessage());
          }
      return queryResult;
  }
}
