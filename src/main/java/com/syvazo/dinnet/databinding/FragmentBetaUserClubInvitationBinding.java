/*
 * Typed view holder for the fragment_beta_user_club_invitation layout, with static inflate and
 * bind helpers that return it. The overloads without a component fill in the default binding
 * component and delegate to the deprecated ones. Those pass the layout id to
 * ViewDataBinding.inflateInternal or to the base bind. FragmentBetaUserClubInvitationBindingImpl
 * supplies the views through the protected constructor, which sets each final field exactly once.
 */
package com.syvazo.dinnet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syvazo.dinnet.R;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

public abstract class FragmentBetaUserClubInvitationBinding extends ViewDataBinding {
  @NonNull
  public final LocalCustomButton btnOk;

  @NonNull
  public final RecyclerView rvGiftCard;

  /**
   * Binding of the included common title bar rather than a view; its own views are reached through
   * it.
   */
  @NonNull
  public final CommonTitleBarBinding title;

  @NonNull
  public final LocalTextView tvDes;

  @NonNull
  public final LocalTextView tvIgnore;

  @NonNull
  public final LocalTextView tvTitle;

  /**
   * The view parameters are positional, and tvDes, tvIgnore and tvTitle share a type, so swapping
   * them still compiles but binds the wrong views.
   */
  protected FragmentBetaUserClubInvitationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LocalCustomButton btnOk, RecyclerView rvGiftCard,
      CommonTitleBarBinding title, LocalTextView tvDes, LocalTextView tvIgnore,
      LocalTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.rvGiftCard = rvGiftCard;
    this.title = title;
    this.tvDes = tvDes;
    this.tvIgnore = tvIgnore;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentBetaUserClubInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBetaUserClubInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated tree to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentBetaUserClubInvitationBinding>inflateInternal(inflater, R.layout.fragment_beta_user_club_invitation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBetaUserClubInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBetaUserClubInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root's layout parameters are left unresolved.
    return ViewDataBinding.<FragmentBetaUserClubInvitationBinding>inflateInternal(inflater, R.layout.fragment_beta_user_club_invitation, null, false, component);
  }

  public static FragmentBetaUserClubInvitationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBetaUserClubInvitationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general ViewDataBinding that the base bind resolves for this layout id.
    return (FragmentBetaUserClubInvitationBinding)bind(component, view, R.layout.fragment_beta_user_club_invitation);
  }
}
