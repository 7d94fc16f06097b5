/*
 * Binds the three views of WebViewActivity by id in its constructor, and clears those references
 * again in unbind.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.web;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Finder;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.ui.base.ActivityUnbinder;

/**
 * @see WebViewActivity_ViewBinder
 */
public class WebViewActivityUnbinder<T extends WebViewActivity> extends ActivityUnbinder<T> {

    public WebViewActivityUnbinder(final T target, final Finder finder, final Object source) {
        super(target, finder, source);
        // findRequiredViewAsType throws when the id is absent from the source or the view has
        // another type; the quoted field name goes into that error message.
        target.webView = finder.findRequiredViewAsType(source, R.id.wv_policy, "field 'webView'", WebView.class);
        target.txt_toolbar_subtitle = finder.findRequiredViewAsType(source, R.id.txt_toolbar_subtitle, "field 'txt_toolbar_subtitle'", TextView.class);
        target.txtToolbarTitle = finder.findRequiredViewAsType(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        final WebViewActivity target = (WebViewActivity) this.target;
        super.unbind();

        // After these writes the activity holds no references to its views.
        target.webView = null;
        target.txt_toolbar_subtitle = null;
        target.txtToolbarTitle = null;
    }
}
