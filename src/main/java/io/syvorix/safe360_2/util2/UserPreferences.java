/*
 * Wraps one private SharedPreferences file that holds the app's flags, counters, session data,
 * location and encrypted JWT, with a getter and setter per key. Most setters use apply(), which
 * returns before the write reaches storage, while saveJwt and clearJwt use commit() and report
 * whether the write succeeded. The JWT is encrypted and decrypted with an Encryption object keyed
 * by the ANDROID_ID read in the constructor. Defaults differ by key, and several booleans default
 * to true rather than false.
 */
package io.syvorix.safe360_2.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.android.gms.maps.model.LatLng;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class UserPreferences {
    /**
     * Opened in MODE_PRIVATE under a fixed file name; every accessor reads or writes through it.
     */
    private final SharedPreferences prefs;

    /**
     * Read once in the constructor; getJwtToken and saveJwt must build Encryption with the same
     * value for a stored token to be read back.
     */
    @SuppressLint("HardwareIds")
    private String deviceId;
    private Context context;

    @SuppressLint("HardwareIds")
    public UserPreferences(Context context) {
        this.context = context;
        // Instances created for the same app get the same named file, so a value set through one
        // instance is seen by the others.
        prefs = context.getSharedPreferences("Safe_control_user_preferences", Context.MODE_PRIVATE);
        deviceId = Settings.Secure.getString(this.context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public void setFirstInvite(boolean firstInvite) {
        prefs.edit().putBoolean("FIRST_INVITE", firstInvite).apply();
    }

    public void setFirstOpen(boolean firstOpen) {
        prefs.edit().putBoolean("FIRST_OPEN", firstOpen).apply();
    }

    public void setGlobalBatterySharing(boolean isShareBattery) {
        prefs.edit().putBoolean("GLOBAL_BATTERY_SHARING", isShareBattery).apply();
    }

    public void setGlobalLocationSharing(boolean isShareLocation) {
        prefs.edit().putBoolean("GLOBAL_LOCATION_SHARING", isShareLocation).apply();
    }

    public boolean getGlobalBatterySharing() {
        // Both sharing flags default to false until set; isGlobalBatterySharing and
        // isGlobalLocationSharing below read the same keys.
        return prefs.getBoolean("GLOBAL_BATTERY_SHARING", false);
    }

    public boolean getGlobalLocationSharing() {
        return prefs.getBoolean("GLOBAL_LOCATION_SHARING", false);
    }

    public void setContactsPermissionEnabled(boolean enabled) {
        prefs.edit().putBoolean("IS_ENABLED_CONTACTS_PERMISSION", enabled).apply();
    }

    public boolean isContactsPermissionEnabled() {
        // Defaults to true, so the permission counts as enabled until
        // setContactsPermissionEnabled(false) is called.
        return prefs.getBoolean("IS_ENABLED_CONTACTS_PERMISSION", true);
    }

    public boolean isGames() {
        return prefs.getBoolean("IS_GAMES", false);
    }

    public boolean isGames2() {
        return prefs.getBoolean("IS_GAMES2", false);
    }

    public void setSubscriptionScreenAfterTutorial(boolean enabled) {
        prefs.edit().putBoolean("SUBSCRIPTION_SCREEN_AFTER_TUTORIAL", enabled).apply();
    }

    public boolean getSubscriptionScreenAfterTutorial() {
        // Also defaults to true, so the subscription screen is shown after the tutorial until this
        // is set to false.
        return prefs.getBoolean("SUBSCRIPTION_SCREEN_AFTER_TUTORIAL", true);
    }

    public void setTrialSubscription(boolean enabled) {
        prefs.edit().putBoolean("IS_TRIAL_SUBSCRIPTION", enabled).apply();
    }

    public boolean getTrialSubscription() {
        // Defaults to true until setTrialSubscription(false); ReceiptSubscriber clears it after
        // tracking the subscribe event, so that event goes out only while this is still true.
        return prefs.getBoolean("IS_TRIAL_SUBSCRIPTION", true);
    }

    public String getLastKnownLocation() {
        // The default "0,0" is a form ValueChecks.isZeroLocation treats as the origin;
        // setLastKnownLocation writes "0.0,0.0" for the origin, which it also accepts.
        return prefs.getString("LAST_KNOWN_LOCATION", "0,0");
    }

    public String getLastOpen() {
        return prefs.getString("LAST_OPEN", "");
    }

    public Long getLastOpenDate() {
        // Returns 0 when nothing was stored; the long is boxed, so the result is never null.
        return prefs.getLong("LAST_OPEN_DATE", 0);
    }

    public int getLastTutorialScreen() {
        // The trailing underscore in the key is shared with setLastTutorialScreen, so both must
        // change together.
        return prefs.getInt("LAST_TUTORIAL_SCREEN_", 3);
    }

    public Integer getLocalPushCounter() {
        return prefs.getInt("LOCAL_PUSH_COUNTER", 0);
    }

    public String getSession() {
        // Stored as plain text, unlike the token kept encrypted under "sjwt".
        return prefs.getString("session", "");
    }

    public String getJwtToken() {
        // A new Encryption is built on every call with the same arguments as saveJwt, so a token
        // written there decrypts here while deviceId stays the same.
        se.simbio.encryption.Encryption secure = se.simbio.encryption.Encryption.getDefault(deviceId, "YOUR_TOKEN_SALT", new byte[16]);
        try {
            String encodedToken = prefs.getString("sjwt", "");
            // An empty stored value is returned directly, without calling secure.decrypt.
            return encodedToken.isEmpty() ? "" : secure.decrypt(encodedToken);
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeySpecException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | IllegalArgumentException | BadPaddingException e) {
            e.printStackTrace();
            // Falls back to the stored value when it cannot be decrypted
            return prefs.getString("sjwt", "");
        }
    }

    public int getSubscriptionScreen() {
        return prefs.getInt("SUBSCRIPTION_SCREEN", 0);
    }

    public boolean isSubscriptionActive() {
        // Written by ReceiptSubscriber on every verification result: the response's active flag on
        // success, and false on error.
        return prefs.getBoolean("SUBSCRIPTION_ACTIVE", false);
    }

    public boolean isWithdraw() {
        return prefs.getBoolean("IS_WITHDRAW",false);
    }

    public boolean clearJwt() {
        // commit() writes before returning, so the result tells the caller whether the removal
        // reached storage.
        return prefs.edit().remove("sjwt").commit();
    }

    public void setLocalPushCounter(Integer counter) {
        // The Integer is unboxed for putInt, so a null counter throws NullPointerException.
        prefs.edit().putInt("LOCAL_PUSH_COUNTER", counter).apply();
    }

    public String getDeeplink() {
        return prefs.getString("DEEPLINK", "");
    }

    public void setDeeplink(String deeplink) {
        prefs.edit().putString("DEEPLINK", deeplink).apply();
    }

    public boolean isFirstOpen() {
        // Defaults to false, so a fresh install does not report a first open until
        // setFirstOpen(true) is called.
        return prefs.getBoolean("FIRST_OPEN", false);
    }

    public void setSession(String session) {
        prefs.edit().putString("session", session).apply();
    }

    public void setAuth(boolean enabled) {
        prefs.edit().putBoolean("IS_AUTH", enabled).apply();
    }

    public boolean isAuth() {
        return prefs.getBoolean("IS_AUTH", false);
    }

    public void setGames(boolean enabled) {
        prefs.edit().putBoolean("IS_GAMES", enabled).apply();
    }

    public void setGames2(boolean enabled) {
        prefs.edit().putBoolean("IS_GAMES2", enabled).apply();
    }

    public void setLogout(boolean enabled) {
        prefs.edit().putBoolean("IS_LOGOUT", enabled).apply();
    }

    public boolean isLogout() {
        return prefs.getBoolean("IS_LOGOUT", false);
    }

    public void setSignUpAndDeeplink(boolean enabled) {
        prefs.edit().putBoolean("IS_SIGN_UP_AND_DEEPLINK", enabled).apply();
    }

    public boolean isSignUpAndDeeplink() {
        return prefs.getBoolean("IS_SIGN_UP_AND_DEEPLINK", false);
    }

    public void setWithdraw(boolean enabled) {
        prefs.edit().putBoolean("IS_WITHDRAW", enabled).apply();
    }

    public void setLastOpenDate(Long lastOpenDate) {
        // The Long is unboxed for putLong, so null throws NullPointerException; getLastOpenDate
        // reads 0 until this is called.
        prefs.edit().putLong("LAST_OPEN_DATE", lastOpenDate).apply();
    }

    public void setCountry(String country) {
        prefs.edit().putString("country", country).apply();
    }

    public boolean isFirstInvite() {
        return prefs.getBoolean("FIRST_INVITE", false);
    }

    public void setLastOpen(String lastOpen) {
        prefs.edit().putString("LAST_OPEN", lastOpen).apply();
    }

    public void setSubscriptionActive(boolean isActive) {
        prefs.edit().putBoolean("SUBSCRIPTION_ACTIVE", isActive).apply();
    }

    /**
     * Returns false when secure.encrypt throws, and nothing is stored then. Otherwise it returns the
     * commit result.
     */
    public boolean saveJwt(String jwt) {
        se.simbio.encryption.Encryption secure = se.simbio.encryption.Encryption.getDefault(deviceId, "YOUR_TOKEN_SALT", new byte[16]);
        try {
            String encodedToken = secure.encrypt(jwt);
            // commit() writes synchronously, so a true result means the encrypted token was stored
            // before getJwtToken can run.
            return prefs.edit().putString("sjwt", encodedToken).commit();
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();

            return false;
        }
    }

    public void setLastTutorialScreen(int screen) {
        prefs.edit().putInt("LAST_TUTORIAL_SCREEN_", screen).apply();
    }

    public void setSubscriptionScreen(int number) {
        prefs.edit().putInt("SUBSCRIPTION_SCREEN", number).apply();
    }

    public void setLastKnownLocation(LatLng latLng) {
        // Each double is written with Java's default formatting and joined by a comma, e.g. (12.5,
        // -3.0) becomes "12.5,-3.0", the form isZeroLocation splits.
        prefs.edit().putString("LAST_KNOWN_LOCATION", latLng.latitude + "," + latLng.longitude).apply();
    }

    public String getAndroidLatestVersion() {
        // The default is null rather than empty, so callers must check for null before comparing
        // versions.
        return prefs.getString("ANDROID_LATEST_VERSION", null);
    }

    public void setAndroidLatestVersion(String version) {
        prefs.edit().putString("ANDROID_LATEST_VERSION", version).apply();
    }

    /*
     * The names below are those the callers use (Kotlin reads getX/isX/setX as property x); each
     * reads or writes the same key as its counterpart above.
     */

    public String getDeepLink() {
        return getDeeplink();
    }

    public void setDeepLink(String deepLink) {
        setDeeplink(deepLink);
    }

    public boolean getAuth() {
        return isAuth();
    }

    public boolean getSignUpAndDeeplink() {
        return isSignUpAndDeeplink();
    }

    public boolean getGames2() {
        return isGames2();
    }

    public boolean getSubscriptionActive() {
        return isSubscriptionActive();
    }

    public boolean isGlobalLocationSharing() {
        return getGlobalLocationSharing();
    }

    public boolean isGlobalBatterySharing() {
        return getGlobalBatterySharing();
    }

    public String getCountry() {
        // Defaults to the empty string when setCountry has never been called.
        return prefs.getString("country", "");
    }

    public boolean isMapTabRequested() {
        // Defaults to false, so no map-tab request is pending until setMapTabRequested(true) is
        // called.
        return prefs.getBoolean("MAP_TAB_REQUESTED", false);
    }

    public void setMapTabRequested(boolean requested) {
        prefs.edit().putBoolean("MAP_TAB_REQUESTED", requested).apply();
    }
}
