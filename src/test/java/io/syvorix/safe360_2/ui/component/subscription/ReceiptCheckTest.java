package io.syvorix.safe360_2.ui.component.subscription;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import io.syvorix.safe360_2.StandIn;
import io.syvorix.safe360_2.receipt.ReceiptManager;
import io.syvorix.safe360_2.repository.remote.api.models.response.profile.BaseReceiptResponse;
import io.syvorix.safe360_2.services.component.subscription.SubscriptionService;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * The subscription job: a purchase's receipt goes through the subscription service's receipt check
 * (ReceiptManager, CombinedRepository.verifyPurchase, payment/android/check); the check answers not
 * active and nothing marks the subscription active.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptCheckTest {

    @Rule
    public final TestRule standIn = StandIn.app();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theReceiptCheckAnswersNotActive() throws Exception {
        StandIn.signUp("receipt-" + System.nanoTime() + "@test.example");
        UserPreferences prefs = new UserPreferences(app);

        SubscriptionService service = Robolectric.buildService(SubscriptionService.class).create().get();
        // A failed check reaches the callback as null.
        AtomicReference<BaseReceiptResponse[]> receipt = new AtomicReference<>();
        service.setReceiptCallback(r -> receipt.set(new BaseReceiptResponse[]{r}));
        // What the service does with a purchase from the store (processPurchases): token, then product id.
        Field repository = SubscriptionService.class.getDeclaredField("repository");
        repository.setAccessible(true);
        ((ReceiptManager) repository.get(service)).fetchReceipt("purchase-token-1", "monthly_subscription", service.receiptListener);

        StandIn.until("the receipt check", () -> receipt.get() != null);
        assertNotNull("the receipt check failed", receipt.get()[0]);
        assertFalse(receipt.get()[0].isActive());
        assertFalse(prefs.isSubscriptionActive());
    }
}
