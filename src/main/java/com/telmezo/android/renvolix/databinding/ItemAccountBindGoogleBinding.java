/*
 * Binds the item_account_bind_google layout to typed final fields, one per required view, plus the
 * root. A caller either inflates the layout through one of the inflate overloads, which then calls
 * bind, or calls bind directly on an existing root. bind looks each child up by id in a fixed
 * order and returns a new binding only when every lookup succeeds. If a lookup fails, it throws an
 * exception naming that view's resource.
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
 * The private constructor means each instance comes from bind and so wraps a fully checked view
 * tree. getRoot gives back the top view for adding to a container or a list row.
 */
public final class ItemAccountBindGoogleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accountBindGoogle;

  @NonNull
  public final ImageView accountBindGoogleArrow;

  @NonNull
  public final TextView accountBindGoogleArrowTip;

  @NonNull
  public final TextView accountBindGoogleBtn;

  @NonNull
  public final RelativeLayout accountBindGoogleContainer;

  @NonNull
  public final TextView accountBindGoogleContent;

  @NonNull
  public final RelativeLayout accountBindGoogleFriend;

  /**
   * Declared as a plain ImageView, so the layout may use any ImageView subclass here. A view of
   * another type under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView accountBindGoogleFriend1;

  @NonNull
  public final ImageView accountBindGoogleFriend2;

  @NonNull
  public final ImageView accountBindGoogleFriend3;

  @NonNull
  public final View accountBindGoogleNewPoint;

  @NonNull
  public final LinearLayout accountBindGoogleRewardContainer;

  @NonNull
  public final TextView accountBindGoogleRewardInfo;

  @NonNull
  public final TextView accountBindGoogleRewardInfo2;

  @NonNull
  public final TextView accountBindGoogleRewardTip;

  @NonNull
  public final TextView accountBindGoogleScreenName;

  /**
   * Only copies its arguments into fields. It relies on bind having rejected any null before
   * calling it.
   */
  private ItemAccountBindGoogleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accountBindGoogle, @NonNull ImageView accountBindGoogleArrow,
      @NonNull TextView accountBindGoogleArrowTip, @NonNull TextView accountBindGoogleBtn,
      @NonNull RelativeLayout accountBindGoogleContainer,
      @NonNull TextView accountBindGoogleContent, @NonNull RelativeLayout accountBindGoogleFriend,
      @NonNull ImageView accountBindGoogleFriend1, @NonNull ImageView accountBindGoogleFriend2,
      @NonNull ImageView accountBindGoogleFriend3, @NonNull View accountBindGoogleNewPoint,
      @NonNull LinearLayout accountBindGoogleRewardContainer,
      @NonNull TextView accountBindGoogleRewardInfo,
      @NonNull TextView accountBindGoogleRewardInfo2,
      @NonNull TextView accountBindGoogleRewardTip, @NonNull TextView accountBindGoogleScreenName) {
    this.rootView = rootView;
    this.accountBindGoogle = accountBindGoogle;
    this.accountBindGoogleArrow = accountBindGoogleArrow;
    this.accountBindGoogleArrowTip = accountBindGoogleArrowTip;
    this.accountBindGoogleBtn = accountBindGoogleBtn;
    this.accountBindGoogleContainer = accountBindGoogleContainer;
    this.accountBindGoogleContent = accountBindGoogleContent;
    this.accountBindGoogleFriend = accountBindGoogleFriend;
    this.accountBindGoogleFriend1 = accountBindGoogleFriend1;
    this.accountBindGoogleFriend2 = accountBindGoogleFriend2;
    this.accountBindGoogleFriend3 = accountBindGoogleFriend3;
    this.accountBindGoogleNewPoint = accountBindGoogleNewPoint;
    this.accountBindGoogleRewardContainer = accountBindGoogleRewardContainer;
    this.accountBindGoogleRewardInfo = accountBindGoogleRewardInfo;
    this.accountBindGoogleRewardInfo2 = accountBindGoogleRewardInfo2;
    this.accountBindGoogleRewardTip = accountBindGoogleRewardTip;
    this.accountBindGoogleScreenName = accountBindGoogleScreenName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Gives back the RelativeLayout root held since construction. It is never replaced.
    return rootView;
  }

  @NonNull
  public static ItemAccountBindGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching. The result's root has no
    // parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBindGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, even when attachToParent is true. The parent is used
    // only to build layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.item_account_bind_google, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    // Delegates to bind, so a layout missing any required id fails here rather than returning a
    // partial binding.
    return bind(root);
  }

  @NonNull
  public static ItemAccountBindGoogleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labeled block: a break jumps past the return to the error path, leaving id set to the lookup
    // that failed.
    missingId: {
      // Lookup order is fixed, so when several views are missing, the first in this order is the
      // one reported.
      id = R.id.account_bind_google;
      ImageView accountBindGoogle = ViewBindings.findChildViewById(rootView, id);
      if (accountBindGoogle == null) {
        break missingId;
      }

      id = R.id.account_bind_google_arrow;
      ImageView accountBindGoogleArrow = ViewBindings.findChildViewById(rootView, id);
      if (accountBindGoogleArrow == null) {
        break missingId;
      }

      id = R.id.account_bind_google_arrow_tip;
      TextView accountBindGoogleArrowTip = ViewBindings.findChildViewById(rootView, id);
      if (accountBindGoogleArrowTip == null) {
        break missingId;
      }

      id = R.id.account_bind_google_btn;
      TextView accountBindGoogleBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountBindGoogleBtn == null) {
        break missingId;
      }

      // The container field is the root cast to RelativeLayout, not a child lookup. A root of
      // another type throws ClassCastException, not the missing-view exception.
      RelativeLayout accountBindGoogleContainer = (RelativeLayout) rootView;

      id = R.id.account_bind_google_content;
      TextView accountBindGoogleContent = ViewBindings.findChildViewById(rootView, id);
      if (accountBindGoogleContent == null) {
        break missingId;
      }

      id = R.id.account_bind_google_friend;
      RelativeLayout accountBindGoogleFriend = ViewBindings.findChildViewById(rootView, id);
      if (accountBindGoogleFriend == null) {
        break missingId;
      }

      id = R.id.account_bind_google_friend1;
      ImageView accountBindGoogleFriend1 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindGoogleFriend1 == null) {
        break missingId;
      }

      id = R.id.account_bind_google_friend2;
      ImageView accountBindGoogleFriend2 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindGoogleFriend2 == null) {
        break missingId;
      }

      id = R.id.account_bind_google_friend3;
      ImageView accountBindGoogleFriend3 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindGoogleFriend3 == null) {
        break missingId;
      }

      id = R.id.account_bind_google_new_point;
      View accountBindGoogleNewPoint = ViewBindings.findChildViewById(rootView, id);
      if (accountBindGoogleNewPoint == null) {
        break missingId;
      }

      id = R.id.account_bind_google_reward_container;
      // findChildViewById searches below the root's children, so a view whose id matches only the
      // root itself is not returned here.
      LinearLayout accountBindGoogleRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountBindGoogleRewardContainer == null) {
        break missingId;
      }

      id = R.id.account_bind_google_reward_info;
      TextView accountBindGoogleRewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountBindGoogleRewardInfo == null) {
        break missingId;
      }

      id = R.id.account_bind_google_reward_info2;
      TextView accountBindGoogleRewardInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindGoogleRewardInfo2 == null) {
        break missingId;
      }

      id = R.id.account_bind_google_reward_tip;
      TextView accountBindGoogleRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (accountBindGoogleRewardTip == null) {
        break missingId;
      }

      id = R.id.account_bind_google_screen_name;
      TextView accountBindGoogleScreenName = ViewBindings.findChildViewById(rootView, id);
      if (accountBindGoogleScreenName == null) {
        break missingId;
      }

      // Runs only after every check above passed, so the object built here has every field
      // non-null.
      return new ItemAccountBindGoogleBinding((RelativeLayout) rootView, accountBindGoogle,
          accountBindGoogleArrow, accountBindGoogleArrowTip, accountBindGoogleBtn,
          accountBindGoogleContainer, accountBindGoogleContent, accountBindGoogleFriend,
          accountBindGoogleFriend1, accountBindGoogleFriend2, accountBindGoogleFriend3,
          accountBindGoogleNewPoint, accountBindGoogleRewardContainer, accountBindGoogleRewardInfo,
          accountBindGoogleRewardInfo2, accountBindGoogleRewardTip, accountBindGoogleScreenName);
    }
    // Turns the failed id back into its full resource name. For example, a missing
    // account_bind_google_reward_tip produces a name ending in id/account_bind_google_reward_tip.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers do not have to declare or catch it. It signals
    // that the layout and this binding disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
