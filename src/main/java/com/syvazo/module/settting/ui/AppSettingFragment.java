/*
 * Inflates one layout and turns five of its LocalTextViews into menu rows through row, each with a
 * label from a string resource and a factory for the screen it opens. A tap builds a new fragment
 * and pushes it onto the delegate activity's stack.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iget.m5.R;
import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalTextView;

/**
 * The app page of the setting tabs: one row for each of the app's own settings screens (password,
 * language, feedback, privacy, third-party licences); a row opens its screen.
 */
public class AppSettingFragment extends BaseFragment {

    public static AppSettingFragment newInstance() {
        return new AppSettingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.app_setting_layout, container, false);
        row(rootView, R.id.app_setting_password, R.string.app_setting_password, () -> PasswordSettingFragment.newInstance());
        row(rootView, R.id.app_setting_language, R.string.app_setting_language, () -> LanguageFragment.newInstance());
        row(rootView, R.id.app_setting_feedback, R.string.app_setting_feedback, () -> FeedBackFragment.newInstance());
        row(rootView, R.id.app_setting_private, R.string.app_private, () -> PrivateFragment.newInstance());
        row(rootView, R.id.app_setting_third_party_licenses, R.string.third_party_licenses, () -> ThirdPartLicenseFragment.newInstance());
        return rootView;
    }

    /**
     * A factory rather than a fragment, so no screen is built until its row is tapped, and each
     * tap gets a fresh instance.
     */
    private interface Screen {
        BaseFragment create();
    }

    /**
     * The id must name a LocalTextView in the inflated layout, and the label is set through
     * setLocalText.
     */
    private void row(View rootView, int id, int textId, Screen screen) {
        LocalTextView view = rootView.findViewById(id);
        view.setLocalText(getString(textId));
        view.setOnClickListener(v -> getDelegateActivity().addCommonFragment(screen.create()));
    }
}
