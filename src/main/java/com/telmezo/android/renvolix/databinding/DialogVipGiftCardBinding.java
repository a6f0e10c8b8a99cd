/*
 * Wraps the dialog_vip_gift_card layout so callers reach its views through typed final fields
 * instead of repeated id lookups. Either inflate overload builds the view tree from the layout and
 * hands its root to bind. bind looks up every required id, turns the included header into its own
 * nested binding, and passes all results to the private constructor; it can also be called
 * directly on a tree that is already inflated. Binding stops at the first id it cannot find and
 * throws, so a constructed instance has every field set. The root must be a ConstraintLayout,
 * since bind casts it just before construction.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Instances only hold references to views in one tree; every field is fixed once construction
 * finishes, and nothing is looked up again later.
 */
public final class DialogVipGiftCardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers receive the root already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLoading;

  /**
   * Holds the nested binding for the included header layout, not the include's view itself; the
   * header's children are reached through that binding's own fields.
   */
  @NonNull
  public final IncludeVipCardHeaderBinding includeHeader;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RecyclerView rvCard;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final LinearLayout sendGiftQuickly;

  @NonNull
  public final LinearLayout sendGiftQuicklyLeft;

  @NonNull
  public final TextView sendGiftQuicklyLeftContent;

  @NonNull
  public final ImageView sendGiftQuicklyLeftMore;

  @NonNull
  public final RecyclerView sendGiftQuicklyNums;

  @NonNull
  public final FrameLayout sendGiftQuicklyNumsFl;

  @NonNull
  public final TextView sendGiftQuicklyRight;

  @NonNull
  public final TextView sendGiftRemain;

  @NonNull
  public final TextView sendGiftTxt;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so callers get only the base View API for view_mask.
   */
  @NonNull
  public final View viewMask;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor itself stores them without any check.
   */
  private DialogVipGiftCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLoading, @NonNull IncludeVipCardHeaderBinding includeHeader,
      @NonNull RoundCornerImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivRule,
      @NonNull LinearLayout llHeader, @NonNull RecyclerView rvCard,
      @NonNull NestedScrollView scrollContainer, @NonNull LinearLayout sendGiftQuickly,
      @NonNull LinearLayout sendGiftQuicklyLeft, @NonNull TextView sendGiftQuicklyLeftContent,
      @NonNull ImageView sendGiftQuicklyLeftMore, @NonNull RecyclerView sendGiftQuicklyNums,
      @NonNull FrameLayout sendGiftQuicklyNumsFl, @NonNull TextView sendGiftQuicklyRight,
      @NonNull TextView sendGiftRemain, @NonNull TextView sendGiftTxt, @NonNull TextView tvChange,
      @NonNull TextView tvClear, @NonNull TextView tvGreeting, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvLabel3, @NonNull TextView tvLabel4,
      @NonNull TextView tvLength, @NonNull TextView tvNickname, @NonNull TextView tvTitle,
      @NonNull View viewMask) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.includeHeader = includeHeader;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivRule = ivRule;
    this.llHeader = llHeader;
    this.rvCard = rvCard;
    this.scrollContainer = scrollContainer;
    this.sendGiftQuickly = sendGiftQuickly;
    this.sendGiftQuicklyLeft = sendGiftQuicklyLeft;
    this.sendGiftQuicklyLeftContent = sendGiftQuicklyLeftContent;
    this.sendGiftQuicklyLeftMore = sendGiftQuicklyLeftMore;
    this.sendGiftQuicklyNums = sendGiftQuicklyNums;
    this.sendGiftQuicklyNumsFl = sendGiftQuicklyNumsFl;
    this.sendGiftQuicklyRight = sendGiftQuicklyRight;
    this.sendGiftRemain = sendGiftRemain;
    this.sendGiftTxt = sendGiftTxt;
    this.tvChange = tvChange;
    this.tvClear = tvClear;
    this.tvGreeting = tvGreeting;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLength = tvLength;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_gift_card, parent, false);
    // The root is added before bind runs, so if bind then throws for a missing view, the root
    // stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipGiftCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.include_header;
      // The include is fetched as a plain View and handed to IncludeVipCardHeaderBinding.bind
      // before any later id here is checked, so any failure from that call surfaces ahead of the
      // remaining lookups.
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      IncludeVipCardHeaderBinding binding_includeHeader = IncludeVipCardHeaderBinding.bind(includeHeader);

      id = R.id.iv_avatar;
      // findChildViewById's generic result is assigned to RoundCornerImageView without an explicit
      // check, so a view of another type at this id fails here with ClassCastException rather than
      // with the missing-view error.
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_rule;
      ImageView ivRule = ViewBindings.findChildViewById(rootView, id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rv_card;
      RecyclerView rvCard = ViewBindings.findChildViewById(rootView, id);
      if (rvCard == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.send_gift_quickly;
      LinearLayout sendGiftQuickly = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftQuickly == null) {
        break missingId;
      }

      id = R.id.send_gift_quickly_left;
      LinearLayout sendGiftQuicklyLeft = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftQuicklyLeft == null) {
        break missingId;
      }

      id = R.id.send_gift_quickly_left_content;
      TextView sendGiftQuicklyLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftQuicklyLeftContent == null) {
        break missingId;
      }

      id = R.id.send_gift_quickly_left_more;
      ImageView sendGiftQuicklyLeftMore = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftQuicklyLeftMore == null) {
        break missingId;
      }

      id = R.id.send_gift_quickly_nums;
      RecyclerView sendGiftQuicklyNums = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftQuicklyNums == null) {
        break missingId;
      }

      id = R.id.send_gift_quickly_nums_fl;
      FrameLayout sendGiftQuicklyNumsFl = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftQuicklyNumsFl == null) {
        break missingId;
      }

      id = R.id.send_gift_quickly_right;
      TextView sendGiftQuicklyRight = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftQuicklyRight == null) {
        break missingId;
      }

      id = R.id.send_gift_remain;
      TextView sendGiftRemain = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftRemain == null) {
        break missingId;
      }

      id = R.id.send_gift_txt;
      TextView sendGiftTxt = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftTxt == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_greeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label_3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label_4;
      TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded; the cast of rootView runs after them, so a
      // root that is not a ConstraintLayout throws ClassCastException instead of the missing-view
      // message.
      return new DialogVipGiftCardBinding((ConstraintLayout) rootView, flLoading,
          binding_includeHeader, ivAvatar, ivBack, ivRule, llHeader, rvCard, scrollContainer,
          sendGiftQuickly, sendGiftQuicklyLeft, sendGiftQuicklyLeftContent, sendGiftQuicklyLeftMore,
          sendGiftQuicklyNums, sendGiftQuicklyNumsFl, sendGiftQuicklyRight, sendGiftRemain,
          sendGiftTxt, tvChange, tvClear, tvGreeting, tvLabel1, tvLabel2, tvLabel3, tvLabel4,
          tvLength, tvNickname, tvTitle, viewMask);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps bind's @NonNull result, so callers never test
    // the returned binding for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
