package io.syvorix.safe360_2.ui.base;

import android.os.Bundle;

import io.syvorix.safe360_2.ui.base.marker.MarkerDataProvider;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds its view weakly, so getView can return null once the view is collected.
 */
public abstract class BasePresenter<T extends MarkerDataProvider> {
    public final String simpleName = getClass().getSimpleName();
    /**
     * The same class name under the name the callbacks log with.
     */
    public final String TAG = simpleName;
    private WeakReference<T> view;
    /**
     * A plain flag that only start and stop change.
     */
    private AtomicBoolean started = new AtomicBoolean();

    public void attachView(T view) {
        this.view = new WeakReference<>(view);
    }

    public T getView() {
        // Throws NullPointerException if attachView was never called.
        return view.get();
    }

    /**
     * True while a view is attached and not yet collected.
     */
    public boolean isViewAttached() {
        return view != null && view.get() != null;
    }

    public boolean isStarted() {
        return started.get();
    }

    public void start() {
        started.set(true);
    }

    public void stop() {
        started.set(false);
    }

    public void handleArguments(Bundle arguments) {
    }
}
