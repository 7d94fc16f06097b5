/*
 * Shows a web page in the app: createIntent stores the address under the URL extra, and onCreate
 * reads it back, picks a toolbar title by exact address match, shows the address as subtitle and
 * loads it. The views used in onCreate are set by WebViewActivityUnbinder, so they must already be
 * bound when super.onCreate returns.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.analytics.Identifiable;
import io.syvorix.safe360_2.ui.base.BaseActivity;

@Identifiable(id = R.layout.activity_web_view)
public class WebViewActivity extends BaseActivity {


    public static final String URL = "URL";
    WebView webView;
    TextView txt_toolbar_subtitle;
    TextView txtToolbarTitle;

    public static Intent createIntent(Context context, String linkUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL, linkUrl);
        return intent;
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeUpEnabled(true);

        if (getIntent() != null) {
            String url = getIntent().getStringExtra(URL);
            // Only an exact string match gives the terms title; every other address gets the
            // privacy policy title.
            switch (url) {
                case "http://docs-host.example/docs/terms_of_use.html":
                    txtToolbarTitle.setText(getString(R.string.terms_of_use));
                    break;
                case "https://docs-host.example/privacy_policy":
                    txtToolbarTitle.setText(getString(R.string.privacy_policy));
                    break;
                default:
                    txtToolbarTitle.setText(getString(R.string.privacy_policy));
            }


            setToolbarSubtitle(String.format("Address: %s", url));

            webView.setWebChromeClient(new WebChromeClient());
            // With a WebViewClient set, links followed in the page load in this WebView rather
            // than being handed to another app.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
        }
    }

}
