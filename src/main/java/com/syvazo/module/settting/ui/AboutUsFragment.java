package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalTextView;
import com.iget.m5.R;

/**
 * Shows the about-us web page under a title bar, with a back button that closes the fragment.
 */
public class AboutUsFragment extends BaseFragment {

    private Unbinder unbinder;
    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.setting_webview)
    WebView aboutUsWebview;

    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.setting_webview_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void initData() {
        // The loading overlay is shown before the page starts loading and is closed only in
        // onPageFinished.
        showTimeOutLoadinFramgmentWithBack();
        commonBarTitle.setLocalText(getResources().getString(R.string.about_us));
        aboutUsWebview.getSettings().setJavaScriptEnabled(true);
        aboutUsWebview.getSettings().setAllowFileAccess(true);
        // Color 0 is fully transparent, so the layout background shows behind the page.
        aboutUsWebview.setBackgroundColor(0);
        aboutUsWebview.getSettings().setPluginState(WebSettings.PluginState.ON);
        aboutUsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                closeLoadingFragment();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the default result lets the WebView load followed links itself instead
                // of handing them to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        aboutUsWebview.loadUrl("https://links.example/about_us_url");
    }


    @OnClick(R.id.common_bar_back)
    public void close() {
        getDelegateActivity().removeCommonFragmentAndData(this,true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
