/*
 * Finds three views of MainActivity by id and assigns them to its fields, then nulls those fields
 * in unbind. findRequiredViewAsType fails when an id is absent or has another type, and the quoted
 * field name appears in that error.
 */
package io.syvorix.safe360_2.ui.component.main;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Finder;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.ui.base.ActivityUnbinder;

public class MainActivityBinding<T extends MainActivity> extends ActivityUnbinder<T> {

    public MainActivityBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        target.llTutorial = finder.findRequiredViewAsType(source, R.id.ll_tutorial, "field 'llTutorial'", LinearLayout.class);
        target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", ConstraintLayout.class);
        target.ivFakeMap = finder.findRequiredViewAsType(source, R.id.ivFakeMap, "field 'ivFakeMap'", ImageView.class);
    }

    @Override
    public void unbind() {
        // target is read into a local before super.unbind(), so the fields can still be nulled
        // whatever the base class does with its own reference.
        T target = this.target;

        super.unbind();

        target.llTutorial = null;
        target.content = null;
        target.ivFakeMap = null;
    }
}
