/*
 * Receives Firebase Cloud Messaging events. Each data message becomes a system notification that
 * opens MainActivity, and each new device token is sent to the server through the injected
 * DeviceTokenManager. onCreate must run first, because it injects the token manager and creates
 * the Gson parser that showNotification uses. The message's "type" value decides whether the
 * notification is skipped, whether its intent carries a parsed place or user, and whether an
 * analytics event is tracked. The message hash code serves as both the notification id and the
 * PendingIntent request code.
 */
package io.syvorix.safe360_2.services.component.push;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.push2.DeviceTokenManager;
import io.syvorix.safe360_2.push2.PushCallbacks;
import io.syvorix.safe360_2.repository.remote.api.models.request.push.DeviceTokenRequest;
import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO;
import io.syvorix.safe360_2.ui.component.main.MainActivity;
import io.syvorix.safe360_2.analytics.Analytics;
import io.syvorix.safe360_2.analytics.Logger;

import java.util.List;
import java.util.Objects;

/**
 * Implementation of Firebase Messaging Service
 * Used to handle incoming push notifications
 */
public class PushNotificationService extends FirebaseMessagingService {
  /**
   * Shared with DeviceTokenCallback, which logs under this tag.
   */
  final String tag = PushNotificationService.class.getSimpleName();
  DeviceTokenManager deviceTokenRepository;
  private PushCallbacks.PushCallback deviceTokenCallback = new DeviceTokenCallback(this);
  private Gson gson;

  @Override
  public void onCreate() {
    super.onCreate();
    ((SafeControlApplication) getApplicationContext()).getApiClient().inject(this);
    gson = new Gson();
  }


  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {

    Logger.logDebug(tag, "Payload data: " + remoteMessage.getData().toString());

    showNotification(remoteMessage);
    super.onMessageReceived(remoteMessage);
  }

  @Override
  public void onMessageSent(String msgId) {
    super.onMessageSent(msgId);
  }

  @Override
  public void onNewToken(String token) {
    super.onNewToken(token);

    Logger.logDebug(tag, "OnNewToken: " + token);
    // The token is wrapped in a DeviceTokenRequest, and the result only reaches the log through
    // DeviceTokenCallback.
    deviceTokenRepository.registerToken(new DeviceTokenRequest(token),
        deviceTokenCallback);
  }


  /**
   * Create and show a simple notification containing the received FCM message.
   *
   * @param remoteMessage FCM message body received.
   */
  private void showNotification(RemoteMessage remoteMessage) {
    Logger.logDebug(tag, "generateNotification "+ remoteMessage.toString());
    String type = remoteMessage.getData().get("type");

    // Low battery alerts are not shown while the app is in the foreground
    if (type != null && type.equals("USER_BATTERY_IS_LOW")) {
      // Only the single topmost task is read, and its top activity's package is compared with this
      // app's package; an empty list or a missing top activity lets the alert through.
      ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
      List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);

      if (!tasks.isEmpty() && tasks.get(0).topActivity != null) {
        String runningActivity = tasks.get(0).topActivity.getPackageName();

        if (runningActivity.equals(getApplicationContext().getPackageName())) {
          return;
        }
      }
    }

    // Every notification uses the "default" channel, which is created below on Android O and later
    // before notify is called.
    NotificationCompat.Builder notificationBuilder =
        new NotificationCompat.Builder(this, "default");


    notificationBuilder.setSmallIcon(R.mipmap.ic_notification);
    notificationBuilder.setOnlyAlertOnce(true);
    notificationBuilder.setCategory("status");

    notificationBuilder.setAutoCancel(true);
    // Title and body come from the data map, so missing keys leave them null.
    notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
    notificationBuilder.setContentText(remoteMessage.getData().get("body"));

    Intent intent = new Intent(this, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    // Only the two sport event types carry a place. Every other type, null included, gets a "user"
    // extra parsed as PayloadData and "type_event" set to "user"; a missing JSON key gives a null
    // extra.
    if (type != null && (type.equals("SPORT_EVENT_START") || type.equals("SPORT_EVENT_END"))) {
      intent.putExtra("place", gson.fromJson(remoteMessage.getData().get("place"), PlaceDTO.class));
      intent.putExtra("type_event", "place");
    } else {
      intent.putExtra("user",
          gson.fromJson(remoteMessage.getData().get("user"), PayloadData.class));
      intent.putExtra("type_event", "user");
    }

    // The raw type is added for every message, null included.
    intent.putExtra("type", remoteMessage.getData().get("type"));
    // Objects.equals keeps this comparison null-safe when the message has no type.
    if (Objects.equals(remoteMessage.getData().get("type"), "USER_CONNECTED_TYPE")) {
      Analytics.instance.trackEvent(this, "DEEP_LINK_START");
    }

    // The request code matches the notification id, so each notification keeps its own
    // PendingIntent and extras.
    notificationBuilder.setContentIntent(
        PendingIntent.getActivity(this, remoteMessage.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

    final NotificationManager mNotificationManager
        = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    if (mNotificationManager != null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Creating a channel that already exists with the same id does not add a duplicate, so
        // repeating this for each message does no harm.
        mNotificationManager.createNotificationChannel(
            new NotificationChannel("default", "default", NotificationManager.IMPORTANCE_DEFAULT));
      }
      // The message hash code is used as the notification id
      Logger.logDebug(tag, "remoteMessage.hashCode() "+remoteMessage.hashCode());
      // A later message with the same hash code replaces the earlier notification; distinct hash
      // codes stack.
      mNotificationManager.notify(remoteMessage.hashCode(),
          notificationBuilder.build());
    }
  }
}
