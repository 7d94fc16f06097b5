package io.syvorix.safe360_2.services;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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

/** The stand-in servers as the services tests reach them: sign-up through the app's own calls, waiting on the main looper. */
final class Backend {

    private Backend() {
    }

    /** Runs the main looper until the condition holds (Rx results are observed on the main thread). */
    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    private static Object standIn(String method, Object... args) throws Exception {
        Class<?> c = Class.forName("io.syvorix.safe360_2.StandIn");
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                return m.invoke(null, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    static void await() throws Exception {
        standIn("await");
    }

    /** Signs a new user up by e-mail as the e-mail screens do (signup/email, then signup/code) and returns its JWT. */
    static String signUp(String email) throws Exception {
        await();
        // The sign-up calls the e-mail flow screen gets from the app's graph.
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
        return ((JWToken) token.get()).getJwt();
    }

    /** A plain request to the REST stand-in as the given user (to check or set up its state). */
    static String rest(String method, String path, String jwt, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.base.url") + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "JWT " + jwt);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) in.transferTo(body);
            if (status >= 400) fail(method + " " + path + " -> " + status + " " + body);
            return body.toString(StandardCharsets.UTF_8);
        }
    }
}
