package io.syvorix.safe360_2.ui.component.subscription;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import io.syvorix.safe360_2.receipt.ReceiptManager;
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.BaseReceiptResponse;
import io.syvorix.safe360_2.services.component.subscription.SubscriptionService;
import io.syvorix.safe360_2.ui.component.invitation.SignedIn;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * The subscription job: a purchase's receipt goes through the subscription service's receipt check
 * (ReceiptManager, CombinedRepository.verifyPurchase, payment/android/check); the check answers not
 * active and nothing marks the subscription active.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptCheckTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    @After
    public void tearDown() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        com.google.firebase.FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void theReceiptCheckAnswersNotActive() throws Exception {
        SignedIn.signUp("receipt-" + System.nanoTime() + "@test.example");
        UserPreferences prefs = new UserPreferences(app);

        SubscriptionService service = Robolectric.buildService(SubscriptionService.class).create().get();
        // A failed check reaches the callback as null.
        AtomicReference<BaseReceiptResponse[]> receipt = new AtomicReference<>();
        service.setReceiptCallback(r -> receipt.set(new BaseReceiptResponse[]{r}));
        // What the service does with a purchase from the store (processPurchases): token, then product id.
        Field repository = SubscriptionService.class.getDeclaredField("repository");
        repository.setAccessible(true);
        ((ReceiptManager) repository.get(service)).fetchReceipt("purchase-token-1", "monthly_subscription", service.receiptListener);

        SignedIn.until("the receipt check", () -> receipt.get() != null);
        assertNotNull("the receipt check failed", receipt.get()[0]);
        assertFalse(receipt.get()[0].isActive());
        assertFalse(prefs.isSubscriptionActive());
    }
}
