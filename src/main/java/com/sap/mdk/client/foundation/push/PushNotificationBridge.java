/*
 * Registers or unregisters this device's stored push token with the SAP remote notification
 * service, posts local notifications on one channel, and passes incoming message events on to a
 * listener. One shared instance holds the only changing state, which is the listener set through
 * updateEventCallback. initialize must run before showNotifications, because the builder posts to
 * the channel that createNotificationChannel creates. Server calls report their outcome only
 * through the IPromiseCallback, from the remote client's listener. URL errors are turned into
 * rejections instead of being thrown.
 */
package com.sap.mdk.client.foundation.push;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.sap.cloud.mobile.foundation.common.ClientProvider;
import com.sap.cloud.mobile.foundation.common.SettingsParameters;
import com.sap.cloud.mobile.foundation.remotenotification.RemoteNotificationClient;
import com.sap.cloud.mobile.foundation.remotenotification.RemoteNotificationParameters;
import com.sap.mdk.client.foundation.IPromiseCallback;
import com.sap.mdk.client.foundation.SecureStoreHandler;

import java.net.MalformedURLException;
import java.util.Map;

/** Push notification */
public class PushNotificationBridge implements IEventCallback {

    /**
     * Channel id used both by createNotificationChannel and by every notification built in
     * showNotifications; changing only one of them leaves notifications pointing at a channel that
     * does not exist.
     */
    private static final String CHANNEL_ID = "MDK_Notification";
    private static final String CHANNEL_NAME = "MDK Notification";
    private static final int REQUEST_CODE = 1;
    /**
     * Every notification is posted under this single id, so a new one replaces the notification
     * still on screen instead of adding another.
     */
    private static final int NOTIFICATION_ID = 6578;
    private static final PushNotificationBridge instance = new PushNotificationBridge();
    /**
     * Listener that onMessage forwards to; until updateEventCallback sets it, incoming messages
     * are dropped.
     */
    private IEventCallback _eventCallback = null;


    /** Returns the singleton instance. */
    public static PushNotificationBridge getInstance() {
        return instance;
    }

    private PushNotificationBridge() {
    }

    /**
     * Reads the push token from the secure store under "firebase_token";
     * registerForPushNotification treats a null result as having no token.
     */
    public String getToken(Context context){
        SecureStoreHandler handler = SecureStoreHandler.getInstance(context);
        String token = handler.getString("firebase_token");
        return token;
    }

    /**
     * Builds a notification client from the shared HTTP client and the settings, then registers
     * the token with device type "Android" and the given form factor; on success the promise
     * resolves with the token itself.
     */
    private void sendPushTokenToServer(String token, String formFactor, SettingsParameters parameters, IPromiseCallback callback) throws MalformedURLException {
        RemoteNotificationClient remoteNotificationClient = new RemoteNotificationClient(ClientProvider.get(), parameters);
        RemoteNotificationParameters params = new RemoteNotificationParameters.Builder().deviceType("Android").formFactor(formFactor).build();
        remoteNotificationClient.registerDeviceToken(token, params, new RemoteNotificationClient.CallbackListener() {
                    @Override
                    public void onSuccess() {
                        callback.onResolve(token);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The server error is wrapped so that the rejection carries both its
                        // message and the original throwable as the cause.
                        callback.onRejected(null, throwable.getMessage(), new Exception(throwable));
                    }
                }
        );
    }

    /**
     * Uses the same client setup as registration, but the unregister call takes no token; success
     * resolves the promise with null.
     */
    private void unregisterPush(String formFactor, SettingsParameters parameters, IPromiseCallback callback) throws MalformedURLException {
        RemoteNotificationParameters params = new RemoteNotificationParameters.Builder().deviceType("Android").formFactor(formFactor).build();
        RemoteNotificationClient remoteNotificationClient = new RemoteNotificationClient(ClientProvider.get(), parameters);
        remoteNotificationClient.unregisterDeviceToken(new RemoteNotificationClient.CallbackListener() {
            @Override
            public void onSuccess() {
                callback.onResolve(null);
            }

            @Override
            public void onError(Throwable throwable) {
                callback.onRejected(null, throwable.getMessage(), new Exception(throwable));
            }
        });
    }

    /**
     * Creates the channel with default importance; creating a channel whose id already exists does
     * not add a duplicate, so initialize may run more than once.
     */
    private void createNotificationChannel(Context context){
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        if(notificationManager != null)
        {
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Builds and posts a notification that clears itself when tapped and then reopens the given
     * activity's class, with the payload passed as string extras; title, icon and sound are
     * optional.
     */
    public void showNotifications(Context context, String title, String body, String iconName, String soundName, Map<String, String> payloadData, Activity activity){
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setContentText(body)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAutoCancel(true);
        // Targets the activity's class, and CLEAR_TOP brings a running instance to the front by
        // finishing the activities above it, instead of stacking another copy.
        Intent intent = new Intent(context, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if(title != null) {
            notificationBuilder.setContentTitle(title);
        }
        // getIdentifier returns 0 when no drawable has that name, so a null name, "default" or an
        // unknown name all fall back to the app icon; a name such as "ic_alert" uses that drawable
        // if this package has it.
        if(iconName != null && !"default".equals(iconName)) {
            int imageResId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
            notificationBuilder.setSmallIcon(imageResId != 0 ? imageResId : context.getApplicationInfo().icon);
        }
        else
        {
            notificationBuilder.setSmallIcon(context.getApplicationInfo().icon);
        }

        if(soundName != null && !"default".equals(soundName)) {
            Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + soundName);
            notificationBuilder.setSound(soundUri);
        }
        if(payloadData != null) {
            for (String key : payloadData.keySet()) {
                intent.putExtra(key, payloadData.get(key));
            }
        }

        // The fixed request code together with FLAG_UPDATE_CURRENT reuses one pending intent and
        // replaces its extras with this payload; FLAG_IMMUTABLE stops other apps from changing the
        // intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

    }
    /**
     * Registers the stored token with the server; when no token is stored, the promise is rejected
     * with "invalid token" and no request is sent.
     */
    public void registerForPushNotification(Context context, String serviceUrl, String appIdentifier, String appId,  String formFactor,IPromiseCallback callback) {
        String token = getToken(context);
        if( token != null) {
            try {
                // A MalformedURLException raised while building the settings or the client becomes
                // a rejection, so the caller always hears back through the callback.
                sendPushTokenToServer(token, formFactor, new SettingsParameters(serviceUrl, appId, appIdentifier, ""), callback);
            } catch (MalformedURLException e) {
                callback.onRejected(null, e.getMessage(), e);
            }
        }
        else {
            callback.onRejected(null, "invalid token", new Exception("invalid token"));
        }

    }

    public void unregisterForPushNotification(Context context, String serviceUrl, String appIdentifier, String appId,  String formFactor,IPromiseCallback callback){
        // Clears every notification this app has posted before it asks the server to unregister,
        // whatever the server then answers.
        NotificationManagerCompat.from(context).cancelAll();
        try {
            unregisterPush(formFactor, new SettingsParameters(serviceUrl, appId, appIdentifier, ""), callback);
        } catch (MalformedURLException e) {
            callback.onRejected(null, e.getMessage(), e);
        }
    }
    public void initialize(Context context){
        createNotificationChannel(context);
    }
    public void updateEventCallback(IEventCallback eventCallback){
        _eventCallback = eventCallback;
    }

    @Override
    public void onMessage(Object data) {
        // The listener is read once into a local variable, so a concurrent
        // updateEventCallback(null) between the null check and the call cannot cause a
        // NullPointerException.
        IEventCallback eventCallback = _eventCallback;
        if(eventCallback != null){
            eventCallback.onMessage(data);
        }
    }
}
