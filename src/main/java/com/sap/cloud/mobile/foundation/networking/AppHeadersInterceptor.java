package com.sap.cloud.mobile.foundation.networking;

import com.sap.cloud.mobile.foundation.authentication.AppLifecycleCallbackHandler;
import com.sap.cloud.mobile.foundation.common.SettingsParameters;
import com.sap.cloud.mobile.foundation.common.SettingsProvider;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 *  
 *  Custom okhttp3 interceptor to set required HTTP headers for the backend connection. These are headers that
 *  are set on every backend call, for example:
 *  X-SMP-APPID: <application ID>
 *  X-SMP-DEVICEID: <device ID>
 *  X-SMP-SDK-VERSION: SAPCPSDKFORAND <major.minor.patch>
 *  X-APP-VERSION: <Application version or HybridApp value>
 *
 *  If there are conflicts with the headers set externally via a call to Request.Builder.header(String name, String value)
 *  in the chain order then the externally set values have precedence.
 *  The headers exist to set critical information about the application context, known only to application developers.
 *
 */

public class AppHeadersInterceptor implements Interceptor {

   /**
    * Sent as X-SMP-APPID on every request that lacks that header. OkHttp's Headers.Builder.add
    * rejects a null value, so this must be non-null unless callers always set the header
    * themselves.
    */
   private final String applicationId;
   private final String deviceId;
   private final String applicationVersion;
   /**
    * Must match SettingsParameters.getSdkVersion and About.getSdkVersion.
    */
   private final String version = "SAPCPSDKFORAND-7.1.8";
   private String apiKey = null;

   /**
    * Constructor with application Id, deviceId and applicationVersion
    * @param applicationId String
    * @param deviceId String for the device ID. If deviceId is null it will not be set in the header
    * @param applicationVersion String for the app version
    */
   public AppHeadersInterceptor(String applicationId, String deviceId, String applicationVersion) {
      this.applicationId = applicationId;
      this.deviceId = deviceId;
      this.applicationVersion = applicationVersion;
   }

   /**
    * Constructor with application Id only
    * @param applicationId String
    */
   public AppHeadersInterceptor(String applicationId) {
      this(applicationId, null, null );
   }

   /**
    * Constructor with application Id and deviceId
    * @param applicationId String
    * @param deviceId String for the device ID
    */
   public AppHeadersInterceptor(String applicationId, String deviceId) {
      this(applicationId, deviceId, null );
   }


   /**
    * @deprecated
    * Constructor with application Id, deviceId, applicationVersion and api key
    * @param applicationId String
    * @param deviceId String for the device ID
    * @param applicationVersion String for the app version
    * @param apiKey String which is no longer used.
    */
   @Deprecated
   public AppHeadersInterceptor(String applicationId, String deviceId, String applicationVersion, String apiKey) {
      this(applicationId, deviceId, applicationVersion);
      // Kept only for getAPIKey; intercept never sends it.
      this.apiKey = apiKey;
   }

   /**
    * Constructor with SettingsParameters object for application Id, deviceId and applicationVersion
    * @param settingsParameters
    */
   public AppHeadersInterceptor(SettingsParameters settingsParameters) {
      this( settingsParameters.getApplicationId(), settingsParameters.getDeviceId(), settingsParameters.getApplicationVersion());
   }

   /**
    * Constructor with SettingsParameters from SettingsProvider.
    */
   public AppHeadersInterceptor() {
      this(SettingsProvider.get());
   }

   /**
    * Getter of application ID
    * @return Current application ID
    */
   public String getApplicationId() { return applicationId; }

   /**
    * Getter of device ID.
    * @return Current device ID
    */
   public String getDeviceId() { return deviceId; }

   /**
    * Getter of application version.
    * @return Current application version
    */
   public String getApplicationVersion() { return applicationVersion; }

   /**
    * Getter of API Key. Do not use the API Key any longer you should set credentials
    * and onboard to configuration service to obtain your target service API key.
    * @deprecated
    * @return Current API key
    */
   @Deprecated
   public String getAPIKey() {
      return apiKey;
   }

   /**
    * Each header is added only when the request does not already carry it, so values set on the
    * request take precedence. Existing headers are copied first, so nothing is removed.
    */
   @Override
   public Response intercept(Chain chain) throws IOException {
      Request originalRequest = chain.request();
      Headers.Builder builder = originalRequest.headers().newBuilder();
      // set required headers on the request
      if (originalRequest.header("X-SMP-APPID") == null) {
         builder.add("X-SMP-APPID", applicationId);
      }
      if (deviceId != null && originalRequest.header("X-SMP-DEVICEID") == null) {
         builder.add("X-SMP-DEVICEID", deviceId);
      }
      // X-APP-VERSION header is only set when an application version is known
      if (applicationVersion != null && originalRequest.header("X-APP-VERSION") == null) {
         builder.add("X-APP-VERSION", applicationVersion);   // e.g. "HybridApp value"  or "3.0.0";
      }
      if (originalRequest.header("X-SMP-SDK-VERSION") == null) {  // client SDK version
         builder.add("X-SMP-SDK-VERSION", version);
      }
      // Set the Accept-Language header with the locale of the app
      if (originalRequest.header("Accept-Language") == null && AppLifecycleCallbackHandler.getInstance().getActivity() != null) {
         // The first entry is the primary locale. Configuration.getLocales needs API level 24.
         Locale locale = AppLifecycleCallbackHandler.getInstance().getActivity().getResources().getConfiguration().getLocales().get(0);
         String language = locale.getLanguage();
         // For en_US this gives "en-US, en;q=0.9": the full tag first, then the bare language with
         // lower weight.
         String country = locale.getCountry();
         builder.add("Accept-Language", country.isEmpty() ? language : language + "-" + country + ", " + language + ";q=0.9");
      }

      Headers headers = builder.build();
      Request request;

      // The builder only adds, so a larger count means at least one header was added. Otherwise
      // the original request goes on unchanged and is not rebuilt.
      if (headers.size() > originalRequest.headers().size()) {
         Request.Builder requestBuilder = originalRequest.newBuilder();
         request = requestBuilder.headers(headers).build();
      } else {
         request = originalRequest;
      }

      return chain.proceed(request);
   }
}
