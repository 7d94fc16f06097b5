package io.syvorix.safe360_2.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.services.component.push.PayloadData;
import io.syvorix.safe360_2.services.component.push.PushNotificationService;
import io.syvorix.safe360_2.ui.component.main.MainActivity;

/** The push job: a data message becomes a notification on the "default" channel that opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationServiceTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aDataMessagePostsANotificationThatOpensTheMainScreen() {
        PushNotificationService service = Robolectric.buildService(PushNotificationService.class).create().get();

        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("type", "USER_ENTERED_PLACE")
                .addData("title", "Anna")
                .addData("body", "Anna arrived home")
                .addData("user", "{\"id\":7,\"batteryLvl\":55}")
                .build());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("default", notification.getChannelId());
        assertEquals("default", manager.getNotificationChannel("default").getId());
        assertEquals("Anna", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Anna arrived home", notification.extras.getString(Notification.EXTRA_TEXT));

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("user", open.getStringExtra("type_event"));
        assertEquals("USER_ENTERED_PLACE", open.getStringExtra("type"));
        assertEquals(7, ((PayloadData) open.getParcelableExtra("user")).getId());
    }
}
