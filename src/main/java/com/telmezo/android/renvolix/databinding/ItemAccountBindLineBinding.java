/*
 * Wraps the item_account_bind_line layout so callers reach its views through typed final fields
 * instead of repeated id lookups. A caller can inflate the layout with either inflate overload,
 * both of which end in bind, or pass an already inflated root straight to bind. bind looks up
 * fifteen children by id and stops at the first one that is absent, then throws. Any instance that
 * exists therefore holds every view. The root RelativeLayout is kept privately, exposed through
 * getRoot, and is also the object stored in accountBindLineContainer.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemAccountBindLineBinding implements ViewBinding {
  /**
   * Same object as accountBindLineContainer, since bind passes the one root view into both
   * constructor slots.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accountBindLine;

  @NonNull
  public final ImageView accountBindLineArrow;

  @NonNull
  public final TextView accountBindLineArrowTip;

  @NonNull
  public final TextView accountBindLineBtn;

  /**
   * Not a child lookup: bind fills this with the root view itself, so changing its visibility or
   * layout parameters affects the whole item.
   */
  @NonNull
  public final RelativeLayout accountBindLineContainer;

  @NonNull
  public final TextView accountBindLineContent;

  @NonNull
  public final RelativeLayout accountBindLineFriend;

  @NonNull
  public final RoundCornerImageView accountBindLineFriend1;

  @NonNull
  public final RoundCornerImageView accountBindLineFriend2;

  @NonNull
  public final RoundCornerImageView accountBindLineFriend3;

  /**
   * Typed as plain View, so only the base View API is available without a further cast, yet bind
   * still requires it to exist.
   */
  @NonNull
  public final View accountBindLineNewPoint;

  @NonNull
  public final LinearLayout accountBindLineRewardContainer;

  @NonNull
  public final TextView accountBindLineRewardInfo;

  @NonNull
  public final TextView accountBindLineRewardInfo2;

  @NonNull
  public final TextView accountBindLineRewardTip;

  @NonNull
  public final TextView accountBindLineScreenName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself only stores them.
   */
  private ItemAccountBindLineBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accountBindLine, @NonNull ImageView accountBindLineArrow,
      @NonNull TextView accountBindLineArrowTip, @NonNull TextView accountBindLineBtn,
      @NonNull RelativeLayout accountBindLineContainer, @NonNull TextView accountBindLineContent,
      @NonNull RelativeLayout accountBindLineFriend,
      @NonNull RoundCornerImageView accountBindLineFriend1,
      @NonNull RoundCornerImageView accountBindLineFriend2,
      @NonNull RoundCornerImageView accountBindLineFriend3, @NonNull View accountBindLineNewPoint,
      @NonNull LinearLayout accountBindLineRewardContainer,
      @NonNull TextView accountBindLineRewardInfo, @NonNull TextView accountBindLineRewardInfo2,
      @NonNull TextView accountBindLineRewardTip, @NonNull TextView accountBindLineScreenName) {
    this.rootView = rootView;
    this.accountBindLine = accountBindLine;
    this.accountBindLineArrow = accountBindLineArrow;
    this.accountBindLineArrowTip = accountBindLineArrowTip;
    this.accountBindLineBtn = accountBindLineBtn;
    this.accountBindLineContainer = accountBindLineContainer;
    this.accountBindLineContent = accountBindLineContent;
    this.accountBindLineFriend = accountBindLineFriend;
    this.accountBindLineFriend1 = accountBindLineFriend1;
    this.accountBindLineFriend2 = accountBindLineFriend2;
    this.accountBindLineFriend3 = accountBindLineFriend3;
    this.accountBindLineNewPoint = accountBindLineNewPoint;
    this.accountBindLineRewardContainer = accountBindLineRewardContainer;
    this.accountBindLineRewardInfo = accountBindLineRewardInfo;
    this.accountBindLineRewardInfo2 = accountBindLineRewardInfo2;
    this.accountBindLineRewardTip = accountBindLineRewardTip;
    this.accountBindLineScreenName = accountBindLineScreenName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ItemAccountBindLineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build LayoutParams from, so layout_ attributes on
    // the root are dropped and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBindLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only supplies LayoutParams, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.item_account_bind_line, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because a null parent makes this
      // call throw NullPointerException.
      parent.addView(root);
    }
    // Goes through bind's checks, so inflating a layout that lacks any required id ends in the
    // exception thrown there.
    return bind(root);
  }

  @NonNull
  public static ItemAccountBindLineBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    // id is reassigned before each lookup, so on break it still names the view that was not found.
    // For example, if account_bind_line_btn is absent, the first three lookups pass, id is set to
    // that id, and the break skips the constructor.
    missingId: {
      id = R.id.account_bind_line;
      // findChildViewById is generic, so this assignment casts the result; a view with the right
      // id but the wrong class throws ClassCastException instead of reaching the missing-view
      // report.
      ImageView accountBindLine = ViewBindings.findChildViewById(rootView, id);
      if (accountBindLine == null) {
        break missingId;
      }

      id = R.id.account_bind_line_arrow;
      ImageView accountBindLineArrow = ViewBindings.findChildViewById(rootView, id);
      if (accountBindLineArrow == null) {
        break missingId;
      }

      id = R.id.account_bind_line_arrow_tip;
      TextView accountBindLineArrowTip = ViewBindings.findChildViewById(rootView, id);
      if (accountBindLineArrowTip == null) {
        break missingId;
      }

      id = R.id.account_bind_line_btn;
      TextView accountBindLineBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountBindLineBtn == null) {
        break missingId;
      }

      // Taken from the root with no lookup and without updating id, so it never triggers the
      // missing-view path; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout accountBindLineContainer = (RelativeLayout) rootView;

      id = R.id.account_bind_line_content;
      TextView accountBindLineContent = ViewBindings.findChildViewById(rootView, id);
      if (accountBindLineContent == null) {
        break missingId;
      }

      id = R.id.account_bind_line_friend;
      RelativeLayout accountBindLineFriend = ViewBindings.findChildViewById(rootView, id);
      if (accountBindLineFriend == null) {
        break missingId;
      }

      id = R.id.account_bind_line_friend1;
      RoundCornerImageView accountBindLineFriend1 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindLineFriend1 == null) {
        break missingId;
      }

      id = R.id.account_bind_line_friend2;
      RoundCornerImageView accountBindLineFriend2 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindLineFriend2 == null) {
        break missingId;
      }

      id = R.id.account_bind_line_friend3;
      RoundCornerImageView accountBindLineFriend3 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindLineFriend3 == null) {
        break missingId;
      }

      id = R.id.account_bind_line_new_point;
      View accountBindLineNewPoint = ViewBindings.findChildViewById(rootView, id);
      if (accountBindLineNewPoint == null) {
        break missingId;
      }

      id = R.id.account_bind_line_reward_container;
      LinearLayout accountBindLineRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountBindLineRewardContainer == null) {
        break missingId;
      }

      id = R.id.account_bind_line_reward_info;
      TextView accountBindLineRewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountBindLineRewardInfo == null) {
        break missingId;
      }

      id = R.id.account_bind_line_reward_info2;
      TextView accountBindLineRewardInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (accountBindLineRewardInfo2 == null) {
        break missingId;
      }

      id = R.id.account_bind_line_reward_tip;
      TextView accountBindLineRewardTip = ViewBindings.findChildViewById(rootView, id);
      if (accountBindLineRewardTip == null) {
        break missingId;
      }

      id = R.id.account_bind_line_screen_name;
      TextView accountBindLineScreenName = ViewBindings.findChildViewById(rootView, id);
      if (accountBindLineScreenName == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null; rootView is cast again and passed
      // both as the root and as accountBindLineContainer.
      return new ItemAccountBindLineBinding((RelativeLayout) rootView, accountBindLine,
          accountBindLineArrow, accountBindLineArrowTip, accountBindLineBtn, accountBindLineContainer,
          accountBindLineContent, accountBindLineFriend, accountBindLineFriend1,
          accountBindLineFriend2, accountBindLineFriend3, accountBindLineNewPoint,
          accountBindLineRewardContainer, accountBindLineRewardInfo, accountBindLineRewardInfo2,
          accountBindLineRewardTip, accountBindLineScreenName);
    }
    // Turns the numeric id into its full package:type/entry resource name so the message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding; nothing here catches it, so it reaches
    // whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
