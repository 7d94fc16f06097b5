// Stand-in for TSnackbar (com.androidadvance:topsnackbar), which no registry serves: shows its text
// in a bar at the top of the given view (a FrameLayout such as android.R.id.content, or its nearest one).
package com.androidadvance.topsnackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TSnackbar {
    public static final int LENGTH_INDEFINITE = -2;

    private final ViewGroup parent;
    private final FrameLayout bar;
    private final TextView text;
    private final int duration;

    private TSnackbar(ViewGroup parent, CharSequence message, int duration) {
        this.parent = parent;
        this.duration = duration;
        bar = new FrameLayout(parent.getContext());
        text = new TextView(parent.getContext());
        text.setId(com.google.android.material.R.id.snackbar_text);
        text.setText(message);
        bar.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        View parent = view;
        while (!(parent instanceof FrameLayout) && parent.getParent() instanceof View) {
            parent = (View) parent.getParent();
        }
        return new TSnackbar((ViewGroup) parent, text, duration);
    }

    public TSnackbar setActionTextColor(int color) {
        text.setTextColor(color);
        return this;
    }

    public View getView() {
        return bar;
    }

    public void show() {
        if (bar.getParent() == null) {
            ViewGroup.LayoutParams params = bar.getLayoutParams();
            FrameLayout.LayoutParams top = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height, Gravity.TOP);
            parent.addView(bar, top);
        }
        if (duration > 0) {
            bar.postDelayed(this::dismiss, duration);
        }
    }

    public void dismiss() {
        parent.removeView(bar);
    }

    public boolean isShown() {
        return bar.getParent() != null && bar.isShown();
    }
}
