package io.syvorix.safe360_2.services.component.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.ui.component.question.QuestionActivity;
import io.syvorix.safe360_2.util2.UserPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Periodic check of how long the app has gone unopened. Once the last-open date is at least
 * DAYS_WITHOUT_USING days old, it posts one notification that opens the survey (QuestionActivity)
 * with the number of days. The local push counter keeps it to one notification per absence; it
 * is cleared again once the app has been opened.
 */
public class SurveyWorker extends Worker {

    static final int DAYS_WITHOUT_USING = 3;
    private static final String CHANNEL_ID = "default";
    private static final int NOTIFICATION_ID = 3001;

    public SurveyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        UserPreferences prefs = new UserPreferences(getApplicationContext());
        long lastOpenDate = prefs.getLastOpenDate();
        // 0 means the app was never opened, so there is no absence to count.
        if (lastOpenDate <= 0) {
            return Result.success();
        }
        int days = (int) TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - lastOpenDate);
        if (days < DAYS_WITHOUT_USING) {
            prefs.setLocalPushCounter(0);
        } else if (prefs.getLocalPushCounter() == 0) {
            showNotification(days);
            prefs.setLocalPushCounter(prefs.getLocalPushCounter() + 1);
        }
        return Result.success();
    }

    private void showNotification(int daysWithoutUsing) {
        Context context = getApplicationContext();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent intent = new Intent(context, QuestionActivity.class);
        intent.putExtra("daysWithoutUsing", daysWithoutUsing);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(context.getString(R.string.survey_push_title))
                .setContentText(context.getString(R.string.survey_push_text))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }
}
