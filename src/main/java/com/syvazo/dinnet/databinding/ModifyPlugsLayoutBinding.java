/*
 * Holds typed references to the twenty views of the modify_plugs_layout layout, from custom
 * buttons and text views to an EditText and a Space, together with static factories that produce
 * the binding. Overloads without a component fetch DataBindingUtil's default component and forward
 * to deprecated overloads that take it as Object. The inflate variants inflate
 * R.layout.modify_plugs_layout through ViewDataBinding.inflateInternal, and bind wraps a hierarchy
 * already inflated. Every field is final and set once by the constructor, so the view objects stay
 * the same for the life of the binding.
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
import com.syvazo.ui.CopyMenuTextView;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class ModifyPlugsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnSave;

  @NonNull
  public final LocalCustomButton btnSkip;

  @NonNull
  public final ImageView commonBarBack;

  @NonNull
  public final ImageView commonBarRightIcon;

  @NonNull
  public final LocalTextView commonBarTitle;

  @NonNull
  public final LinearLayout llFamily;

  @NonNull
  public final LocalTextView modifyPlugsHint;

  @NonNull
  public final CopyMenuTextView modifyPlugsId;

  /**
   * The only EditText among the fields.
   */
  @NonNull
  public final EditText modifyPlugsInput;

  @NonNull
  public final LocalTextView modifyPlugsMoreSetting;

  @NonNull
  public final LocalTextView modifyPlugsNetwork;

  @NonNull
  public final LocalTextView modifyPlugsType;

  @NonNull
  public final LocalTextView pluginStatusHint;

  @NonNull
  public final LocalTextView sirenHelp;

  @NonNull
  public final LocalTextView sirenSetting;

  @NonNull
  public final LocalCustomButton sirenTest;

  @NonNull
  public final LinearLayout sirenTestLayout;

  /**
   * Typed as androidx.legacy.widget.Space, so callers need that class rather than
   * android.widget.Space.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final LocalTextView tvFamily;

  /**
   * A plain TextView, unlike the LocalTextView fields around it, so only TextView behaviour is
   * available through this reference.
   */
  @NonNull
  public final TextView tvFamilySelected;

  /**
   * Each of the twenty view arguments is stored in the field of the same name; a subclass passing
   * two views of the same type in swapped order, such as btnSave and btnSkip, would still compile
   * but bind them to the wrong fields.
   */
  protected ModifyPlugsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LocalCustomButton btnSave, LocalCustomButton btnSkip, ImageView commonBarBack,
      ImageView commonBarRightIcon, LocalTextView commonBarTitle, LinearLayout llFamily,
      LocalTextView modifyPlugsHint, CopyMenuTextView modifyPlugsId, EditText modifyPlugsInput,
      LocalTextView modifyPlugsMoreSetting, LocalTextView modifyPlugsNetwork,
      LocalTextView modifyPlugsType, LocalTextView pluginStatusHint, LocalTextView sirenHelp,
      LocalTextView sirenSetting, LocalCustomButton sirenTest, LinearLayout sirenTestLayout,
      Space space, LocalTextView tvFamily, TextView tvFamilySelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.btnSkip = btnSkip;
    this.commonBarBack = commonBarBack;
    this.commonBarRightIcon = commonBarRightIcon;
    this.commonBarTitle = commonBarTitle;
    this.llFamily = llFamily;
    this.modifyPlugsHint = modifyPlugsHint;
    this.modifyPlugsId = modifyPlugsId;
    this.modifyPlugsInput = modifyPlugsInput;
    this.modifyPlugsMoreSetting = modifyPlugsMoreSetting;
    this.modifyPlugsNetwork = modifyPlugsNetwork;
    this.modifyPlugsType = modifyPlugsType;
    this.pluginStatusHint = pluginStatusHint;
    this.sirenHelp = sirenHelp;
    this.sirenSetting = sirenSetting;
    this.sirenTest = sirenTest;
    this.sirenTestLayout = sirenTestLayout;
    this.space = space;
    this.tvFamily = tvFamily;
    this.tvFamilySelected = tvFamilySelected;
  }

  @NonNull
  public static ModifyPlugsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ModifyPlugsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params; attachToRoot true also adds the inflated view to it.
    return ViewDataBinding.<ModifyPlugsLayoutBinding>inflateInternal(inflater, R.layout.modify_plugs_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ModifyPlugsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ModifyPlugsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root belongs to no container.
    return ViewDataBinding.<ModifyPlugsLayoutBinding>inflateInternal(inflater, R.layout.modify_plugs_layout, null, false, component);
  }

  @NonNull
  public static ModifyPlugsLayoutBinding bind(@NonNull View view) {
    // Uses the default component; the deprecated overload performs the actual bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ModifyPlugsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides the binding type created, which lets the cast hold.
    return (ModifyPlugsLayoutBinding)bind(component, view, R.layout.modify_plugs_layout);
  }
}
