/*
 * Wraps the item_account_bind_email layout in a ViewBinding that holds typed references to its
 * twelve id-bearing child views. The two inflate overloads inflate the layout and pass the root to
 * bind, and bind can also be called on an existing tree. bind looks up every id in order and calls
 * the private constructor only when all of them are found. Otherwise it throws an exception naming
 * the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Every field is final and assigned once, so an instance always refers to the single tree passed
 * to bind.
 */
public final class ItemAccountBindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accountBindEmail;

  @NonNull
  public final TextView accountBindEmailBtn;

  @NonNull
  public final RelativeLayout accountBindEmailContainer;

  @NonNull
  public final TextView accountBindEmailContent;

  @NonNull
  public final TextView accountBindEmailPwdBtn;

  @NonNull
  public final RelativeLayout accountBindEmailPwdExtra;

  @NonNull
  public final TextView accountBindEmailPwdInfo;

  @NonNull
  public final LinearLayout accountBindEmailRewardContainer;

  @NonNull
  public final TextView accountBindEmailRewardInfo;

  @NonNull
  public final TextView accountBindEmailRewardInfo2;

  @NonNull
  public final TextView accountBindEmailRewardTip;

  @NonNull
  public final TextView accountBindEmailScreenName;

  /**
   * The constructor is private, and bind calls it only after all twelve lookups have returned
   * views. The arguments must keep the order in which the fields are declared, because several of
   * them share the TextView type.
   */
  private ItemAccountBindEmailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accountBindEmail, @NonNull TextView accountBindEmailBtn,
      @NonNull RelativeLayout accountBindEmailContainer,
      @NonNull TextView accountBindEmailContent, @NonNull TextView accountBindEmailPwdBtn,
      @NonNull RelativeLayout accountBindEmailPwdExtra,
      @NonNull TextView accountBindEmailPwdInfo,
      @NonNull LinearLayout accountBindEmailRewardContainer,
      @NonNull TextView accountBindEmailRewardInfo,
      @NonNull TextView accountBindEmailRewardInfo2,
      @NonNull TextView accountBindEmailRewardTip,
      @NonNull TextView accountBindEmailScreenName) {
    this.rootView = rootView;
    this.accountBindEmail = accountBindEmail;
    this.accountBindEmailBtn = accountBindEmailBtn;
    this.accountBindEmailContainer = accountBindEmailContainer;
    this.accountBindEmailContent = accountBindEmailContent;
    this.accountBindEmailPwdBtn = accountBindEmailPwdBtn;
    this.accountBindEmailPwdExtra = accountBindEmailPwdExtra;
    this.accountBindEmailPwdInfo = accountBindEmailPwdInfo;
    this.accountBindEmailRewardContainer = accountBindEmailRewardContainer;
    this.accountBindEmailRewardInfo = accountBindEmailRewardInfo;
    this.accountBindEmailRewardInfo2 = accountBindEmailRewardInfo2;
    this.accountBindEmailRewardTip = accountBindEmailRewardTip;
    this.accountBindEmailScreenName = accountBindEmailScreenName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view gets no parent layout params and stays detached until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets LayoutInflater create layout params from
    // the parent while leaving the adding to the step below. This keeps the inflated layout as the
    // root that bind receives.
    View root = inflater.inflate(R.layout.item_account_bind_email, parent, false);
    // A null parent with attachToParent set to true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding every id below. A missing id or a root of the wrong
   * type throws instead of returning a partial binding.
   */
  @NonNull
  public static ItemAccountBindEmailBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block, so the return is reached only when all
    // views were found. id keeps the value of the failed step.
    missingId: {
      id = R.id.account_bind_email;
      // The search covers views under rootView, not rootView itself. A view found with this id but
      // of another class throws ClassCastException on the assignment.
      ImageView accountBindEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountBindEmail == null) {
        break missingId;
      }

      id = R.id.account_bind_email_btn;
      TextView accountBindEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountBindEmailBtn == null) {
        break missingId;
      }

      id = R.id.account_bind_email_container;
      RelativeLayout accountBindEmailContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountBindEmailContainer == null) {
        break missingId;
      }

      id = R.id.account_bind_email_content;
      TextView accountBindEmailContent = ViewBindings.findChildViewById(rootView, id);
      if (accountBindEmailContent == null) {
        break missingId;
      }

      id = R.id.account_bind_email_pwd_btn;
      TextView accountBindEmailPwdBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountBindEmailPwdBtn == null) {
        break missingId;
      }

      id = R.id.account_bind_email_pwd_extra;
      RelativeLayout accountBindEmailPwdExtra = ViewBindings.findChildViewById(rootView, id);
      if (accountBindEmailPwdExtra == null) {
        break missingId;
      }

      id = R.id.account_bind_email_pwd_info;
      TextView accountBindEmailPwdInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountBindEmailPwdInfo == null) {
        break missingId;
      }

      id = R.id.account_bind_email_reward_container;
      // This container is looked up as a LinearLayout, unlike the other containers in this layout,
      // which are RelativeLayouts.
      LinearLayout accountBindEmailRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountBindEmailRewardContainer == null) {
        break missingId;
      }

      id = R.id.account_bind_email_reward_info;
      TextView accountBindEmailRewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountBindEmailRewardInfo == null) {
        break missingId;
      }

      id = R.id.account_bind_email_reward_info_2;
      TextView accountBindEmailRewardInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindEmailRewardInfo2 == null) {
        break missingId;
      }

      id = R.id.account_bind_email_reward_tip;
      TextView accountBindEmailRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (accountBindEmailRewardTip == null) {
        break missingId;
      }

      id = R.id.account_bind_email_screen_name;
      TextView accountBindEmailScreenName = ViewBindings.findChildViewById(rootView, id);
      if (accountBindEmailScreenName == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when the root is another kind of view,
      // even after every child has been found.
      return new ItemAccountBindEmailBinding((LinearLayout) rootView, accountBindEmail,
          accountBindEmailBtn, accountBindEmailContainer, accountBindEmailContent,
          accountBindEmailPwdBtn, accountBindEmailPwdExtra, accountBindEmailPwdInfo,
          accountBindEmailRewardContainer, accountBindEmailRewardInfo, accountBindEmailRewardInfo2,
          accountBindEmailRewardTip, accountBindEmailScreenName);
    }
    // getResourceName turns the failed id into its full resource name for the message. An id
    // unknown to the resources would instead throw Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
