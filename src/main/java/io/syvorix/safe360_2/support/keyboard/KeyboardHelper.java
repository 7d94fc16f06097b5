/*
 * Wraps one View to show or hide the soft keyboard and to stream its open or closed state with
 * RxJava. Each subscription to observeKeyboard adds a global layout listener, compares the visible
 * frame with the root view height, and emits KeyboardState values, removing the listener on
 * dispose.
 */
package io.syvorix.safe360_2.support.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

public class KeyboardHelper {

    private View view;
    private InputMethodManager inputMethodManager;

    public KeyboardHelper(View view) {
        this.view = view;
    }

    public Observable<Object> observeKeyboard() {
        // Layout passes fire often, so distinctUntilChanged passes on only real transitions.
        return Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            final ViewTreeObserver.OnGlobalLayoutListener listener = () -> {
                final Rect rect = new Rect();
                view.getWindowVisibleDisplayFrame(rect);
                final int screenHeight = view.getRootView().getHeight();

                final int keypadHeight = screenHeight - rect.bottom;
                // Open means the strip below the visible frame exceeds 15% of the root height; for
                // a 2000 px root, 300 px reads CLOSED and 301 px reads OPEN.
                if (keypadHeight > screenHeight * 0.15) {
                    emitter.onNext(KeyboardState.OPEN);
                } else {
                    emitter.onNext(KeyboardState.CLOSED);
                }
            };
            view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
            // Removing the listener on dispose stops it from outliving the subscriber.
            emitter.setCancellable(() ->
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(listener));
        }).distinctUntilChanged();
    }

    public void showKeyboard() {
        inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // toggleSoftInput flips the current state, so a call while the keyboard is already
            // open can close it.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    public void hideKeyboard() {
        inputMethodManager =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The keyboard states, under the name PeopleFragment reads: the same stream as
     * observeKeyboard().
     */
    public Observable<Object> observeState() {
        return observeKeyboard();
    }

}
