/*
 * Holds typed references to thirteen views of the fragment_add_dsdoorbell_setname layout. They are
 * a title bar made of plain views (back icon, title, right icon), a type label, an id text and a
 * name input, and an add-chime row. The rest are a scrolling chime list, a spacer and a save
 * button. Every field is a view; none is a nested binding. Instances come from the inflate
 * overloads, which build the tree from the layout, or from bind, which wraps a tree already
 * inflated from it. The overloads without a component pass DataBindingUtil's default one to the
 * deprecated overloads that take it.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentAddDsdoorbellSetnameBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnSave;

  @NonNull
  public final ImageView commonBarBack;

  @NonNull
  public final ImageView commonBarRightIcon;

  @NonNull
  public final LocalTextView commonBarTitle;

  @NonNull
  public final LinearLayout llAddChime;

  @NonNull
  public final LinearLayout llAddChimeRoot;

  @NonNull
  public final LinearLayout llChimes;

  @NonNull
  public final TextView modifyPlugsId;

  /**
   * An editable field; this binding neither sets nor observes its text.
   */
  @NonNull
  public final EditText modifyPlugsInput;

  @NonNull
  public final LocalTextView modifyPlugsType;

  /**
   * The androidx.legacy Space type; the matching view in the layout must be of this type for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final ScrollView svChimes;

  @NonNull
  public final LocalTextView tvAddChime;

  /**
   * Parameters come in alphabetical field order, not layout order; the subclass supplies each from
   * its own slot index.
   */
  protected FragmentAddDsdoorbellSetnameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton btnSave, ImageView commonBarBack,
      ImageView commonBarRightIcon, LocalTextView commonBarTitle, LinearLayout llAddChime,
      LinearLayout llAddChimeRoot, LinearLayout llChimes, TextView modifyPlugsId,
      EditText modifyPlugsInput, LocalTextView modifyPlugsType, Space space, ScrollView svChimes,
      LocalTextView tvAddChime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.commonBarBack = commonBarBack;
    this.commonBarRightIcon = commonBarRightIcon;
    this.commonBarTitle = commonBarTitle;
    this.llAddChime = llAddChime;
    this.llAddChimeRoot = llAddChimeRoot;
    this.llChimes = llChimes;
    this.modifyPlugsId = modifyPlugsId;
    this.modifyPlugsInput = modifyPlugsInput;
    this.modifyPlugsType = modifyPlugsType;
    this.space = space;
    this.svChimes = svChimes;
    this.tvAddChime = tvAddChime;
  }

  @NonNull
  public static FragmentAddDsdoorbellSetnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddDsdoorbellSetnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddDsdoorbellSetnameBinding>inflateInternal(inflater, R.layout.fragment_add_dsdoorbell_setname, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddDsdoorbellSetnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddDsdoorbellSetnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false build a detached tree without parent layout parameters.
    return ViewDataBinding.<FragmentAddDsdoorbellSetnameBinding>inflateInternal(inflater, R.layout.fragment_add_dsdoorbell_setname, null, false, component);
  }

  public static FragmentAddDsdoorbellSetnameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddDsdoorbellSetnameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_add_dsdoorbell_setname, since
    // the library picks the binding by that layout id.
    return (FragmentAddDsdoorbellSetnameBinding)bind(component, view, R.layout.fragment_add_dsdoorbell_setname);
  }
}
