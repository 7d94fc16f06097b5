/*
 * Binding entry point: bind builds a WebViewActivityUnbinder, whose constructor does the binding,
 * and returns it so the binding can be undone later.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.web;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewActivity_ViewBinder implements ViewBinder<WebViewActivity> {
    @Override
    public Unbinder bind(Finder finder, WebViewActivity target, Object source) {
        return new WebViewActivityUnbinder<>(target, finder, source);
    }
}
