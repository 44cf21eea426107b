/*
 * Presents three question fields. Touching one opens an action sheet of preset choices, and the
 * chosen entry is put into that field if it is an EditText. onCreateView inflates and binds the
 * layout, switches the activity to the action sheet theme and then fills the choice lists. The
 * save button removes the fragment through the delegate activity, and onDestroyView releases the
 * bindings.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.syvazo.module.BaseFragment;
import com.syvazo.ui.ActionSheet;
import com.syvazo.ui.LocalCustomButton;
import com.iget.m5.R;

import java.util.ArrayList;

public class FAQFragment extends BaseFragment {
    @BindView(R.id.common_bar_title)
    TextView commonBarTitle;
    @BindView(R.id.btn_save)
    LocalCustomButton btnSave;
    private Unbinder unbinder;
    private ArrayList<String> questionOne = new ArrayList<>();
    private ArrayList<String> questionTwo = new ArrayList<>();
    private ArrayList<String> questionThird = new ArrayList<>();

    public static FAQFragment newInstance() {
        return new FAQFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.faq_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Switches the hosting activity's theme to the action sheet style before any sheet is
        // built from a touch.
        getDelegateActivity().setTheme(R.style.ActionSheetStyleiOS7);
        initData();
        return rootView;
    }

    @Override
    public void initData() {
        commonBarTitle.setText(getResources().getString(R.string.faq_layout_title));
        btnSave.setLocalText(getString(R.string.save));
        // Each call appends, so after one call the list holds five entries at indexes 0 to 4.
        questionOne.add("选择预设安全问题");
        questionOne.add("我的生日");
        questionOne.add("我妈的生日");
        questionOne.add("我爸的生日");
        questionOne.add("我舅的生日");
        // These assign references, not copies. All three fields then point to one list, so every
        // sheet shows the same five entries and a change to one list shows in all three.
        questionTwo = questionOne;
        questionThird = questionOne;
    }

    @OnClick(R.id.btn_save)
    public void close() {
        getDelegateActivity().removeCommonFragmentAndData(this, true);
    }

    @OnTouch({R.id.faq_setting_first, R.id.faq_setting_second, R.id.faq_setting_third})
    public boolean toSelectFirst(final View view, MotionEvent event) {
        // Only the finger lift opens a sheet; down and move events are consumed without action.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            String[] data;
            if (view.getId() == R.id.faq_setting_first) {
                data = questionOne.toArray(new String[questionOne.size()]);
            } else if (view.getId() == R.id.faq_setting_second) {
                data = questionTwo.toArray(new String[questionTwo.size()]);
            } else {
                data = questionThird.toArray(new String[questionThird.size()]);
            }
            // Copied into a final local so the anonymous listener can read it. The sheet's button
            // index maps straight into this array, so tapping the second choice writes
            // finalData[1].
            final String[] finalData = data;
            ActionSheet.createBuilder(getDelegateActivity().getApplicationContext(),
                    getDelegateActivity().getSupportFragmentManager())
                    .setTitle(true)
                    .setCancelButtonTitle(getResources().getString(R.string.device_management_add_cancel))
                    .setOtherButtonTitles(data)
                    .setCancelableOnTouchOutside(true)
                    .setListener(new ActionSheet.ActionSheetListener() {
                        @Override
                        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                        }

                        @Override
                        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                            // Only EditText views get the text; any other bound view is left
                            // unchanged.
                            if (view instanceof EditText) {
                                ((EditText) view).setText(finalData[index]);
                            }
                        }
                    }).show();
        }

        // Returning true for every event keeps the view's own touch handling from running. The
        // field therefore never gains focus or raises the keyboard from a touch and is filled only
        // through the sheet.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, which must have run before this.
        unbinder.unbind();
    }
}
