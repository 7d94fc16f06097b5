package io.syvorix.safe360_2.services.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.services.component.push.SurveyWorker;
import io.syvorix.safe360_2.ui.component.question.QuestionActivity;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * The survey job: the periodic SurveyWorker, after days without an open, posts one notification that
 * opens the survey with the number of days.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyWorkerTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Context context;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A run as WorkManager makes it (androidx.work.testing is not on the class path). */
    private ListenableWorker.Result run() {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.singletonList("SurveyWorker"),
                new WorkerParameters.RuntimeExtras(), 0, null, null, null, null, null);
        return new SurveyWorker(context, params).doWork();
    }

    @Test
    public void fiveDaysWithoutAnOpenPostsOneSurveyNotification() {
        new UserPreferences(context).setLastOpenDate(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(5) - 60_000);

        assertTrue(run() instanceof ListenableWorker.Result.Success);

        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(QuestionActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(5, open.getIntExtra("daysWithoutUsing", -1));

        // One notification an absence: the next run posts no second one.
        notifications.cancelAll();
        run();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void aRecentOpenPostsNothing() {
        new UserPreferences(context).setLastOpenDate(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1));

        assertTrue(run() instanceof ListenableWorker.Result.Success);

        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }
}
