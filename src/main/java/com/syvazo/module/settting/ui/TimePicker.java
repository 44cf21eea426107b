/*
 * A fragment that lets the user pick one entry from a list on a WheelView and hands back its text
 * and index. newInstance stores the title, the list and the starting index in the arguments;
 * onCreateView binds the views, and initData then copies the arguments onto them. Save reports the
 * choice to the callback and removes the fragment, while the back button removes it without
 * reporting.
 */
package com.syvazo.module.settting.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.module.BaseFragment;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;
import com.syvazo.ui.WheelView;
import com.iget.m5.R;

import java.io.Serializable;
import java.util.ArrayList;

public class TimePicker extends BaseFragment {

    private static final String TITLE = "title";
    private static final String DATA = "data";

    @BindView(R.id.common_bar_title)
    LocalTextView commonBarTitle;
    @BindView(R.id.timer_picker)
    WheelView timerPicker;
    @BindView(R.id.timer_picker_save)
    LocalCustomButton timerPickerSave;
    private String mTitle;
    private ArrayList mData;
    private Unbinder unbinder;
    private int defaultIndex;
    private ITimePickerCallBack callBack;

    public TimePicker() {
    }

    /**
     * The list is stored as a Parcelable list, so its elements must be Parcelable for the Bundle
     * to be written. defaultIndex uses a literal key that initData must match.
     */
    public static TimePicker newInstance(String title, ArrayList dataArr, int defaultIndex) {
        TimePicker fragment = new TimePicker();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putParcelableArrayList(DATA, dataArr);
        args.putInt("defaultIndex", defaultIndex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.timer_picker, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initData writes into the bound views, so it has to run after ButterKnife.bind.
        initData();
        return view;
    }

    @Override
    public void initData() {

        mTitle = getArguments().getString(TITLE);
        mData = getArguments().getParcelableArrayList(DATA);
        commonBarTitle.setLocalText(mTitle);
        defaultIndex = getArguments().getInt("defaultIndex");
        timerPicker.setData(mData);
        timerPicker.setDefault(defaultIndex);
        timerPickerSave.setLocalText(getResources().getString(R.string.sos_message_dialog_save));
    }

    public ITimePickerCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ITimePickerCallBack callBack) {
        this.callBack = callBack;
    }

    @OnClick(R.id.common_btn_bar_back)
    public void toClose() {
        // Closes the fragment without calling the callback.
        getDelegateActivity().removeCommonFragmentAndData(TimePicker.this, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.timer_picker_save)
    public void toSave() {
        // Without a callback the tap does nothing, and the fragment stays open.
        if (callBack != null) {
            callBack.getSelect(timerPicker.getSelectedText(), timerPicker.getSelected());
            removeSelf();
        }

    }

    /**
     * Extends Serializable, so an implementation can be stored with the fragment's state where the
     * caller chooses to.
     */
    public interface ITimePickerCallBack extends Serializable {
        void getSelect(String item, int position);
    }

}
