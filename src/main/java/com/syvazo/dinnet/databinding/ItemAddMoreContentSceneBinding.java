/*
 * Binding type for item_add_more_content_scene. It holds five views (a FrameLayout container, a
 * LottieAnimationView, an ImageView and two LocalTextView texts) and no bindable variables. Each
 * view is passed once through the constructor and kept in a final field. Static inflate overloads
 * load R.layout.item_add_more_content_scene through ViewDataBinding.inflateInternal, bind
 * overloads attach an already inflated view, and overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalTextView;

public abstract class ItemAddMoreContentSceneBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flImageContainer;

  /**
   * LottieAnimationView is an ImageView subclass, so it can show a still drawable as well as an
   * animation.
   */
  @NonNull
  public final LottieAnimationView ivSceneImage;

  /**
   * ivSceneTittle and tvSceneTittle differ only in prefix: this one is an ImageView, the other is
   * a LocalTextView.
   */
  @NonNull
  public final ImageView ivSceneTittle;

  @NonNull
  public final LocalTextView tvSceneHint;

  @NonNull
  public final LocalTextView tvSceneTittle;

  /**
   * The two LocalTextView parameters are adjacent, so passing them in the wrong order still
   * compiles but swaps tvSceneHint and tvSceneTittle.
   */
  protected ItemAddMoreContentSceneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flImageContainer, LottieAnimationView ivSceneImage,
      ImageView ivSceneTittle, LocalTextView tvSceneHint, LocalTextView tvSceneTittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flImageContainer = flImageContainer;
    this.ivSceneImage = ivSceneImage;
    this.ivSceneTittle = ivSceneTittle;
    this.tvSceneHint = tvSceneHint;
    this.tvSceneTittle = tvSceneTittle;
  }

  @NonNull
  public static ItemAddMoreContentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemAddMoreContentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root immediately; false uses root only for
    // layout params.
    return ViewDataBinding.<ItemAddMoreContentSceneBinding>inflateInternal(inflater, R.layout.item_add_more_content_scene, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddMoreContentSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemAddMoreContentSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a container.
    return ViewDataBinding.<ItemAddMoreContentSceneBinding>inflateInternal(inflater, R.layout.item_add_more_content_scene, null, false, component);
  }

  public static ItemAddMoreContentSceneBinding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemAddMoreContentSceneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an item_add_more_content_scene layout for this cast to hold.
    return (ItemAddMoreContentSceneBinding)bind(component, view, R.layout.item_add_more_content_scene);
  }
}
