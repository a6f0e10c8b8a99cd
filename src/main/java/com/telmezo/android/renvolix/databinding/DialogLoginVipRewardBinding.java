/*
 * Holds typed references to the six required children of R.layout.dialog_login_vip_reward under a
 * RelativeLayout root. Either inflate overload funnels into bind. bind resolves bg_view,
 * close_btn, confirm_btn, container, content_icon and title_icon in that order, and builds the
 * instance only when every one is found. Otherwise it throws a NullPointerException carrying the
 * resource name of the first id that failed.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class DialogLoginVipRewardBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind's cast requires the layout's top element to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RoundCornerImageView contentIcon;

  @NonNull
  public final RoundCornerImageView titleIcon;

  /**
   * Reached only through bind, which has already checked every argument against null.
   */
  private DialogLoginVipRewardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgView,
      @NonNull ImageView closeBtn, @NonNull TextView confirmBtn,
      @NonNull ConstraintLayout container, @NonNull RoundCornerImageView contentIcon,
      @NonNull RoundCornerImageView titleIcon) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.container = container;
    this.contentIcon = contentIcon;
    this.titleIcon = titleIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginVipRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached, and the root's layout_ attributes have no container to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginVipRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by hand below, so the binding's
    // root is the inflated view itself.
    View root = inflater.inflate(R.layout.dialog_login_vip_reward, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginVipRewardBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with id holding that child's id.
    int id;
    missingId: {
      id = R.id.bg_view;
      // If rootView is not a ViewGroup, this lookup returns null and the error reports bg_view,
      // the first id in the sequence.
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_icon;
      RoundCornerImageView contentIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentIcon == null) {
        break missingId;
      }

      id = R.id.title_icon;
      RoundCornerImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, after all six lookups; a root of another type fails
      // with ClassCastException instead of the missing-view message.
      return new DialogLoginVipRewardBinding((RelativeLayout) rootView, bgView, closeBtn,
          confirmBtn, container, contentIcon, titleIcon);
    }
    // Example: with confirm_btn and title_icon both absent, the block is left at confirm_btn, so
    // id names confirm_btn and title_icon goes unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
