package io.syvorix.safe360_2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.syvorix.safe360_2.login.LoginCallbacks;
import io.syvorix.safe360_2.login.LoginManager;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthCode;
import io.syvorix.safe360_2.repository.remote.api.models.request.auth.AuthEmail;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.EmailResponse;
import io.syvorix.safe360_2.repository.remote.api.models.response.auth.JWToken;
import io.syvorix.safe360_2.ui.component.authorization.email.EmailFlowViewModel;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * The stand-in servers that the build starts for the tests (pom.xml, stubs/server) and the app as the
 * tests start it: waits until the servers answer, reads the e-mail codes the REST stand-in writes to
 * its log, signs users up through the app's own calls, sends plain requests to the REST stand-in,
 * and starts and stops the app around each test.
 */
public final class StandIn {

    private StandIn() {
    }

    /** Waits until the REST stand-in accepts connections. */
    public static void await() throws Exception {
        int port = Integer.parseInt(System.getProperty("api.base.url").replaceAll(".*:(\\d+)/.*", "$1"));
        for (int i = 0; i < 120; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (java.io.IOException notYet) {
                Thread.sleep(500);
            }
        }
        throw new IllegalStateException("stand-in servers did not start: " + System.getProperty("standin.log"));
    }

    /** The last code mailed to this address, or null if none was mailed yet. */
    public static String mailCode(String email) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("standin.log")), StandardCharsets.UTF_8);
        Pattern mail = Pattern.compile("MAIL to=" + Pattern.quote(email) + " .* code=(\\S+)");
        String code = null;
        for (String line : lines) {
            Matcher m = mail.matcher(line);
            if (m.find()) code = m.group(1);
        }
        return code;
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

    /**
     * Signs a new user up by e-mail with the calls the e-mail flow screen gets from the app's graph
     * (signup/email, then signup/code with the mailed code), stores its JWT with
     * UserPreferences.saveJwt and returns it.
     */
    public static String signUp(String email) throws Exception {
        await();
        LoginManager signUp = new EmailFlowViewModel(RuntimeEnvironment.getApplication()).getSignUpApi();
        AtomicReference<Object> sent = new AtomicReference<>();
        signUp.login(new AuthEmail(email), new LoginCallbacks.EmailCallback() {
            public void onSuccess(EmailResponse r) { sent.set(r); }
            public void onError(String error) { sent.set(error); }
            public void onFailure() { sent.set("failure"); }
        });
        until("signup/email", () -> sent.get() != null);
        if (!(sent.get() instanceof EmailResponse)) fail("signup/email: " + sent.get());
        AtomicReference<String> code = new AtomicReference<>();
        until("the code mailed to " + email, () -> {
            try {
                code.set(mailCode(email));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return code.get() != null;
        });
        assertNotNull("no code mailed to " + email, code.get());
        AtomicReference<Object> token = new AtomicReference<>();
        signUp.refreshSession(new AuthCode(code.get(), ((EmailResponse) sent.get()).getSession()), new LoginCallbacks.SessionCallback() {
            public void onSuccess(JWToken t) { token.set(t); }
            public void onError(String error) { token.set(error); }
            public void onFailure() { token.set("failure"); }
        });
        until("signup/code", () -> token.get() != null);
        if (!(token.get() instanceof JWToken)) fail("signup/code: " + token.get());
        String jwt = ((JWToken) token.get()).getJwt();
        assertTrue("saveJwt", new UserPreferences(RuntimeEnvironment.getApplication()).saveJwt(jwt));
        return jwt;
    }

    /** A plain request to the REST stand-in as the given user (to check or set up its state); fails on a status of 400 or more. */
    public static String rest(String method, String path, String jwt, String json) throws Exception {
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

    /**
     * The rule of every test that starts the real app: startApp before the test and its @Before,
     * stopApp after it and its @After, whether it passed or not.
     */
    public static org.junit.rules.TestRule app() {
        return (test, description) -> new org.junit.runners.model.Statement() {
            @Override
            public void evaluate() throws Throwable {
                startApp();
                try {
                    test.evaluate();
                } finally {
                    stopApp();
                }
            }
        };
    }

    /** Starts the app as a test or the start command runs it. */
    public static void startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device always has an ANDROID_ID; UserPreferences derives the stored token's key from it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // On a device there is one app a process; here every test starts the app again, while
        // FacebookSdk.sdkInitialize runs once a JVM, so FacebookSdk.getApplicationContext() (which
        // the view models inject from) would still hold an earlier test's app: point it at this one.
        Field context = com.facebook.FacebookSdk.class.getDeclaredField("applicationContext");
        context.setAccessible(true);
        context.set(null, app);
    }

    /** Resets what the app's start leaves in static state, as the next test starts the app again. */
    private static void stopApp() throws Exception {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        com.google.firebase.FirebaseApp.clearInstancesForTest();
        // The local broadcast manager is one a process too: drop it with the screens registered on it.
        java.lang.reflect.Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        // socket.io keeps one connection a server a process: close the app's and drop it, so the next
        // app connects anew and no listener of this one hears the next test's events.
        Field socket = SafeControlApplication.class.getDeclaredField("socket");
        socket.setAccessible(true);
        Object appSocket = socket.get(RuntimeEnvironment.getApplication());
        if (appSocket != null) ((io.socket.client.Socket) appSocket).close();
        Field managers = io.socket.client.IO.class.getDeclaredField("managers");
        managers.setAccessible(true);
        ((java.util.Map<?, ?>) managers.get(null)).clear();
        // Robolectric finishes no screen a test opened: take their windows away, as a closed screen's
        // go, so their views stop (a progress bar's timer thread would redraw them into the next test).
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (android.view.View root : windows.getWindowViews()) windows.removeView(root, true);
    }

    /** Scrolls the list a row at a time, laying it out as the next frame would, until a row shows the text, and taps that row. */
    public static void tapRow(androidx.recyclerview.widget.RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(list.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(list.getHeight(), android.view.View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            android.view.View row = findText(list, text);
            if (row != null) {
                while (!row.isClickable()) row = (android.view.View) row.getParent();
                row.performClick();
                return;
            }
        }
        fail("no row " + text);
    }

    /**
     * The internet check's host (../shared/hosts.md): a local HTTP proxy that answers only the URL
     * ReactiveNetwork pings, with 204. Running the returned step goes offline again.
     */
    public static Runnable online() throws Exception {
        URL ping = new URL(com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings.create().host());
        com.sun.net.httpserver.HttpServer proxy = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", x -> {
            boolean isPing = ping.getHost().equals(x.getRequestURI().getHost()) && ping.getPath().equals(x.getRequestURI().getPath());
            x.sendResponseHeaders(isPing ? 204 : 404, -1);
            x.close();
        });
        proxy.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(proxy.getAddress().getPort()));
        return () -> {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            proxy.stop(0);
        };
    }

    /**
     * Signs up the first e-mail's user and then the others, who join its group with its invite code
     * (members/code/use); stores the first user's JWT and returns the JWTs in the e-mails' order.
     */
    public static String[] family(String owner, String... members) throws Exception {
        String[] jwts = {signUp(owner)};
        String code = rest("GET", "members/code", jwts[0], null).replaceAll("(?s).*\"code\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        for (String member : members) {
            jwts = java.util.Arrays.copyOf(jwts, jwts.length + 1);
            jwts[jwts.length - 1] = signUp(member);
            rest("PUT", "members/code/use?add=true", jwts[jwts.length - 1], "{\"code\":\"" + code + "\"}");
        }
        assertTrue("saveJwt", new UserPreferences(RuntimeEnvironment.getApplication()).saveJwt(jwts[0]));
        return jwts;
    }

    /**
     * Another device of the user with this JWT: a socket.io connection of its own that has logged in
     * (auth:ok) on the socket stand-in.
     */
    public static io.socket.client.Socket device(String jwt) throws Exception {
        String authKey = io.syvorix.safe360_2.util2.JwtUtils.parseSessionPayload(jwt, RuntimeEnvironment.getApplication()).getAuthKey();
        io.socket.client.IO.Options options = new io.socket.client.IO.Options();
        options.forceNew = true;
        io.socket.client.Socket device = io.socket.client.IO.socket(System.getProperty("socket.url"), options);
        AtomicReference<Object> loggedIn = new AtomicReference<>();
        device.on(io.socket.client.Socket.EVENT_CONNECT, a -> device.emit("auth:login", new org.json.JSONObject(java.util.Map.of("token", authKey))));
        device.on("auth:ok", a -> loggedIn.set(a[0]));
        device.connect();
        until("auth:ok of another device", () -> loggedIn.get() != null);
        return device;
    }

    /** The user's phone sends where it is, at Linden Street; returns once the user's profile holds it. */
    public static void phoneAtLindenStreet(String jwt) throws Exception {
        io.socket.client.Socket phone = device(jwt);
        phone.emit("gr:send:coor", new org.json.JSONObject().put("latitude", 52.52).put("longitude", 13.405));
        until("the location on the server", () -> {
            try {
                return rest("GET", "profile", jwt, null).contains("13.405");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        phone.close();
    }

    /**
     * A finger swipes the list's row to the left (the list drawing each frame) and lets go, then taps
     * the button the swipe uncovered at the row's right end.
     */
    public static void swipeAndTap(androidx.recyclerview.widget.RecyclerView list, android.view.View row) {
        int y = (row.getTop() + row.getBottom()) / 2;
        int width = list.getWidth();
        touch(list, android.view.MotionEvent.ACTION_DOWN, width - 10, y);
        for (int x = width - 40; x > 0; x -= 30) {
            touch(list, android.view.MotionEvent.ACTION_MOVE, x, y);
            list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(width, list.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        }
        touch(list, android.view.MotionEvent.ACTION_UP, 10, y);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        touch(list, android.view.MotionEvent.ACTION_DOWN, width - 30, y);
        touch(list, android.view.MotionEvent.ACTION_UP, width - 30, y);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** A touch on the list at its own coordinates; the raw ones are on the screen. */
    private static void touch(android.view.View list, int action, int x, int y) {
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        android.view.MotionEvent event = android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action, x + at[0], y + at[1], 0);
        event.offsetLocation(-at[0], -at[1]);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Lays a view out (measure, layout) on a 1080 x 1920 screen as the next frame would. */
    public static void layOut(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The view below v that shows this text, or null. */
    public static android.view.View findText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
