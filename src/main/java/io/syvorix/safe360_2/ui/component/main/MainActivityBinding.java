package io.syvorix.safe360_2.ui.component.main;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.a.d_2;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.ui.base.ActivityUnbinder;

/**
 * Binds three MainActivity views by layout id and clears them on unbind.
 */
public class MainActivityBinding<T extends MainActivity> extends ActivityUnbinder<T> {

    public MainActivityBinding(final T target, d_2 finder, Object source) {
        super(target, finder, source);

        target.llTutorial = finder.b(source, R.id.ll_tutorial, "field 'llTutorial'", LinearLayout.class);
        target.content = finder.b(source, R.id.content, "field 'content'", ConstraintLayout.class);
        target.ivFakeMap = finder.b(source, R.id.ivFakeMap, "field 'ivFakeMap'", ImageView.class);
    }

    @Override
    public void a() {
        // Target is read before the parent unbind runs; the three views are then set to null.
        T target = this.target;

        super.a();

        target.llTutorial = null;
        target.content = null;
        target.ivFakeMap = null;
    }
}
