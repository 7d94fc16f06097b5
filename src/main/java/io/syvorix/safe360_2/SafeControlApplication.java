package io.syvorix.safe360_2;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.amplitude.api.Amplitude;
import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.jakewharton.rxrelay2.BehaviorRelay;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.syvorix.safe.R;
import io.syvorix.safe360_2.di.AppComponent;
import io.syvorix.safe360_2.di.AppModule;
import io.syvorix.safe360_2.di.DaggerAppComponent;
import io.syvorix.safe360_2.events.EventBus;

/**
 * The application: holds the one dependency graph, the app-wide event bus, the socket and the
 * games-mode flag stream, and starts the libraries the code expects started.
 */
public class SafeControlApplication extends Application {

    /**
     * Games-mode flag; MainActivity restarts itself when it changes.
     */
    public final BehaviorRelay<Boolean> loginState = BehaviorRelay.create();

    private final EventBus session = new EventBus();
    private AppComponent apiClient;
    private Socket socket;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before anything injects: the interceptors inject themselves while the graph builds its client.
        apiClient = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        WorkManager.initialize(this, new Configuration.Builder().build());
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(this);
        FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                .setApplicationId(getString(R.string.firebase_application_id))
                .setApiKey(getString(R.string.firebase_api_key))
                .setProjectId(getString(R.string.firebase_project_id))
                .build());
        Amplitude.getInstance().initialize(this, getString(R.string.amplitude_api_key)).setOffline(true);
        AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_dev_key), null, this);
    }

    public AppComponent getApiClient() {
        return apiClient;
    }

    public AppComponent getAppComponent() {
        return apiClient;
    }

    public AppComponent getSafeControlApi() {
        return apiClient;
    }

    public EventBus getSession() {
        return session;
    }

    public EventBus eventBus() {
        return session;
    }

    /**
     * One socket.io socket to the URL of the "socket.url" system property.
     */
    public synchronized Socket getSocket() {
        if (socket == null) {
            try {
                socket = IO.socket(System.getProperty("socket.url", "https://backend.example/"));
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
        return socket;
    }
}
