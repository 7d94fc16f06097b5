package io.syvorix.safe360_2.ui.component.invitation;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import io.syvorix.safe360_2.login.LoginCallbacks;
import io.syvorix.safe360_2.login.LoginManager;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthCode;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthEmail;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.EmailResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;
import io.syvorix.safe360_2.ui.component.authorization.email.EmailFlowViewModel;
import io.syvorix.safe360_2.util2.UserPreferences;

/** Users signed in against the REST stand-in through the app's own sign-up calls (shared by the invitation, survey and subscription tests). */
public final class SignedIn {

    private SignedIn() {
    }

    /** Runs the main looper until the condition holds (the app observes Rx results on the main thread). */
    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** StandIn is package-private in the root test package. */
    public static Object standIn(String method, Object... args) throws Exception {
        for (Method m : Class.forName("io.syvorix.safe360_2.StandIn").getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                return m.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    /** Signs a new user up by e-mail (signup/email, signup/code) with the e-mail flow's calls, stores its JWT and returns it. */
    public static String signUp(String email) throws Exception {
        standIn("await");
        LoginManager signUp = new EmailFlowViewModel(RuntimeEnvironment.getApplication()).getSignUpApi();
        AtomicReference<Object> sent = new AtomicReference<>();
        signUp.login(new AuthEmail(email), new LoginCallbacks.EmailCallback() {
            public void onSuccess(EmailResponse r) { sent.set(r); }
            public void onError(String error) { sent.set(error); }
            public void onFailure() { sent.set("failure"); }
        });
        until("signup/email", () -> sent.get() != null);
        if (!(sent.get() instanceof EmailResponse)) fail("signup/email: " + sent.get());
        String code = (String) standIn("mailCode", email);
        assertNotNull("no code mailed to " + email, code);
        AtomicReference<Object> token = new AtomicReference<>();
        signUp.refreshSession(new AuthCode(code, ((EmailResponse) sent.get()).getSession()), new LoginCallbacks.SessionCallback() {
            public void onSuccess(JWToken t) { token.set(t); }
            public void onError(String error) { token.set(error); }
            public void onFailure() { token.set("failure"); }
        });
        until("signup/code", () -> token.get() != null);
        if (!(token.get() instanceof JWToken)) fail("signup/code: " + token.get());
        String jwt = ((JWToken) token.get()).getJwt();
        new UserPreferences(RuntimeEnvironment.getApplication()).saveJwt(jwt);
        return jwt;
    }
}
