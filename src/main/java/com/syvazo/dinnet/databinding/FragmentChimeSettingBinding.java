/*
 * Typed holder for the fifteen views of the fragment_chime_setting layout, with static inflate and
 * bind helpers that return it. Unlike the sibling layouts here, it has no nested title bar
 * binding: the back icon, right icon and title text are plain view fields of this class. The
 * overloads without a component fill in the default binding component. The others pass the layout
 * id to ViewDataBinding.inflateInternal or to the base bind. Every view arrives through the
 * protected constructor, which assigns each final field once.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentChimeSettingBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnSave;

  @NonNull
  public final LocalCustomButton btnSkip;

  @NonNull
  public final LocalCustomButton btnTestChime;

  /**
   * The bar's back icon, right icon and title are direct fields, so they are reached without going
   * through an included binding.
   */
  @NonNull
  public final ImageView commonBarBack;

  @NonNull
  public final ImageView commonBarRightIcon;

  @NonNull
  public final LocalTextView commonBarTitle;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llSaveBtn;

  @NonNull
  public final LinearLayout llTestChime;

  @NonNull
  public final TextView modifyPlugsId;

  @NonNull
  public final LocalTextView modifyPlugsType;

  @NonNull
  public final LocalTextView pluginStatusHint;

  /**
   * Space comes from androidx.legacy.widget, not android.widget.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final LocalTextView tvDoorbell;

  @NonNull
  public final LocalTextView tvHelp;

  /**
   * Arguments are positional, and several share a type: btnSave, btnSkip and btnTestChime are all
   * LocalCustomButton, and most of the text views are LocalTextView. Swapping two of them still
   * compiles but binds the wrong view.
   */
  protected FragmentChimeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnSave, LocalCustomButton btnSkip, LocalCustomButton btnTestChime,
      ImageView commonBarBack, ImageView commonBarRightIcon, LocalTextView commonBarTitle,
      EditText etName, LinearLayout llSaveBtn, LinearLayout llTestChime, TextView modifyPlugsId,
      LocalTextView modifyPlugsType, LocalTextView pluginStatusHint, Space space,
      LocalTextView tvDoorbell, LocalTextView tvHelp) {
    // _localFieldCount is handed to the base unchanged; this class does not read it.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnSkip = btnSkip;
    this.btnTestChime = btnTestChime;
    this.commonBarBack = commonBarBack;
    this.commonBarRightIcon = commonBarRightIcon;
    this.commonBarTitle = commonBarTitle;
    this.etName = etName;
    this.llSaveBtn = llSaveBtn;
    this.llTestChime = llTestChime;
    this.modifyPlugsId = modifyPlugsId;
    this.modifyPlugsType = modifyPlugsType;
    this.pluginStatusHint = pluginStatusHint;
    this.space = space;
    this.tvDoorbell = tvDoorbell;
    this.tvHelp = tvHelp;
  }

  @NonNull
  public static FragmentChimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated tree to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentChimeSettingBinding>inflateInternal(inflater, R.layout.fragment_chime_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so root layout parameters stay unresolved.
    return ViewDataBinding.<FragmentChimeSettingBinding>inflateInternal(inflater, R.layout.fragment_chime_setting, null, false, component);
  }

  public static FragmentChimeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChimeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind result for this layout id.
    return (FragmentChimeSettingBinding)bind(component, view, R.layout.fragment_chime_setting);
  }
}
