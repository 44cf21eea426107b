/*
 * Shows a web page in a full-screen WebView under a title bar, and routes back presses through the
 * page history. getStartIntent puts the page address into the intent, and initViews sets the
 * layout, binds the views and reads that address back. loadData then configures the WebView and
 * loads the address. onDestroy tears down the WebView before unbinding.
 */
package com.syvazo.module.settting.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.module.BaseFragmentActivity;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

public class WebViewActivity extends BaseFragmentActivity {

    private static final String TAG = WebViewActivity.class.getSimpleName();

    /**
     * This key is shared by getStartIntent, which writes the extra, and initViews, which reads it.
     */
    private static final String KEY_URL = "url";
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.setting_webview)
    WebView mWebview;
    private String mUrl;
    private Unbinder unbinder;

    public static Intent getStartIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        return intent;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView must be destroyed before unbind, because unbind sets mWebview to null.
        mWebview.destroy();
        unbinder.unbind();
    }

    @OnClick(R.id.common_bar_back)
    public void close(){
        // Sending the bar's back button through onBackPressed makes it step back through the page
        // history before it leaves the activity.
        onBackPressed();
    }


    @Override
    protected boolean initVariables() {
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: ");
        setContentView(R.layout.activity_webview);
        unbinder = ButterKnife.bind(this);
        mUrl = getIntent().getStringExtra(KEY_URL);
    }

    @Override
    protected void loadData() {
        // Uses commonBarTitle and mWebview, so it relies on initViews having bound the views and
        // read mUrl.
        commonBarTitle.setLocalText(getResources().getString(R.string.help_title));
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setAllowFileAccess(true);
        // Colour 0 is fully transparent, so the layout behind shows through until the page paints.
        mWebview.setBackgroundColor(0);
        mWebview.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Remove the WebView marker from the user agent
        mWebview.getSettings().setUserAgentString(mWebview.getSettings().getUserAgentString().replace("; wv", ""));
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The super implementation returns false, so links open inside this WebView and
                // not in an external app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView web, String url) {
            }
        });
        mWebview.loadUrl(mUrl);
    }


    @Override
    public void onBackPressed() {
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
