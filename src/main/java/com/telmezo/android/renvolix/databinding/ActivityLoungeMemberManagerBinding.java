/*
 * Binds the activity_lounge_member_manager layout to typed fields, one per required view. inflate
 * builds the view tree from that layout and hands its root to bind. bind looks up each view by id
 * in a fixed order and either passes all of them to the private constructor or throws as soon as
 * one is absent. Because bind is the only caller of the constructor, every field of a returned
 * instance is non-null and comes from the same tree that getRoot returns. The root of the layout
 * must be a ConstraintLayout, since bind casts it to that type.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraSwitch;

public final class ActivityLoungeMemberManagerBinding implements ViewBinding {
  /**
   * The same view that bind received, stored with its ConstraintLayout type so getRoot returns it
   * without a cast; unlike the child views it is private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applyCnt;

  @NonNull
  public final ImageView applyEnter;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFamilyMemberMoreIcon;

  /**
   * Declared as the app's KaraSwitch type. findChildViewById is generic and unchecked, so a view
   * of another class with this id would fail with a ClassCastException at the assignment in bind,
   * not as a missing view.
   */
  @NonNull
  public final KaraSwitch loungeApplyAuditBtn;

  @NonNull
  public final TextView noticeCnt;

  @NonNull
  public final ImageView noticeEnter;

  /**
   * rl_item1 to rl_item7 each pair a RelativeLayout with a TextView found by the matching _text
   * id; rl_item7 alone also has an ImageView under rl_item7_enter.
   */
  @NonNull
  public final RelativeLayout rlItem1;

  @NonNull
  public final TextView rlItem1Text;

  @NonNull
  public final RelativeLayout rlItem2;

  @NonNull
  public final TextView rlItem2Text;

  @NonNull
  public final RelativeLayout rlItem3;

  @NonNull
  public final TextView rlItem3Text;

  @NonNull
  public final RelativeLayout rlItem4;

  @NonNull
  public final TextView rlItem4Text;

  @NonNull
  public final RelativeLayout rlItem5;

  @NonNull
  public final TextView rlItem5Text;

  @NonNull
  public final RelativeLayout rlItem6;

  @NonNull
  public final TextView rlItem6Text;

  @NonNull
  public final RelativeLayout rlItem7;

  @NonNull
  public final ImageView rlItem7Enter;

  @NonNull
  public final TextView rlItem7Text;

  @NonNull
  public final TextView tvLoungeDissolve;

  /**
   * Private, so instances come only from bind, which supplies each argument only after its null
   * check; the constructor itself stores the references without checking them.
   */
  private ActivityLoungeMemberManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView applyCnt, @NonNull ImageView applyEnter, @NonNull FrameLayout flTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivFamilyMemberMoreIcon,
      @NonNull KaraSwitch loungeApplyAuditBtn, @NonNull TextView noticeCnt,
      @NonNull ImageView noticeEnter, @NonNull RelativeLayout rlItem1, @NonNull TextView rlItem1Text,
      @NonNull RelativeLayout rlItem2, @NonNull TextView rlItem2Text,
      @NonNull RelativeLayout rlItem3, @NonNull TextView rlItem3Text,
      @NonNull RelativeLayout rlItem4, @NonNull TextView rlItem4Text,
      @NonNull RelativeLayout rlItem5, @NonNull TextView rlItem5Text,
      @NonNull RelativeLayout rlItem6, @NonNull TextView rlItem6Text,
      @NonNull RelativeLayout rlItem7, @NonNull ImageView rlItem7Enter,
      @NonNull TextView rlItem7Text, @NonNull TextView tvLoungeDissolve) {
    // Each field is final and set once here, so a binding never switches views; a new tree needs a
    // new call to bind and a new instance.
    this.rootView = rootView;
    this.applyCnt = applyCnt;
    this.applyEnter = applyEnter;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.ivFamilyMemberMoreIcon = ivFamilyMemberMoreIcon;
    this.loungeApplyAuditBtn = loungeApplyAuditBtn;
    this.noticeCnt = noticeCnt;
    this.noticeEnter = noticeEnter;
    this.rlItem1 = rlItem1;
    this.rlItem1Text = rlItem1Text;
    this.rlItem2 = rlItem2;
    this.rlItem2Text = rlItem2Text;
    this.rlItem3 = rlItem3;
    this.rlItem3Text = rlItem3Text;
    this.rlItem4 = rlItem4;
    this.rlItem4Text = rlItem4Text;
    this.rlItem5 = rlItem5;
    this.rlItem5Text = rlItem5Text;
    this.rlItem6 = rlItem6;
    this.rlItem6Text = rlItem6Text;
    this.rlItem7 = rlItem7;
    this.rlItem7Enter = rlItem7Enter;
    this.rlItem7Text = rlItem7Text;
    this.tvLoungeDissolve = tvLoungeDissolve;
  }

  /**
   * Returns the root given to bind; every public field was found under this view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the returned root is detached and gets no layout
   * params from a container; the caller must place it, for example by passing getRoot to
   * setContentView.
   */
  @NonNull
  public static ActivityLoungeMemberManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoungeMemberManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the inflater returns the inflated root
    // rather than parent and uses parent, if any, only to build the root's layout params;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_lounge_member_manager, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required id is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so when a check breaks out it still holds the id that
   * failed. If apply_cnt is found but apply_enter is not, the second check breaks with id equal to
   * R.id.apply_enter, and the exception names that view even if later ones are missing as well.
   */
  @NonNull
  public static ActivityLoungeMemberManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.apply_cnt;
      TextView applyCnt = ViewBindings.findChildViewById(rootView, id);
      if (applyCnt == null) {
        break missingId;
      }

      id = R.id.apply_enter;
      ImageView applyEnter = ViewBindings.findChildViewById(rootView, id);
      if (applyEnter == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_family_member_more_icon;
      ImageView ivFamilyMemberMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyMemberMoreIcon == null) {
        break missingId;
      }

      id = R.id.lounge_apply_audit_btn;
      KaraSwitch loungeApplyAuditBtn = ViewBindings.findChildViewById(rootView, id);
      if (loungeApplyAuditBtn == null) {
        break missingId;
      }

      id = R.id.notice_cnt;
      TextView noticeCnt = ViewBindings.findChildViewById(rootView, id);
      if (noticeCnt == null) {
        break missingId;
      }

      id = R.id.notice_enter;
      ImageView noticeEnter = ViewBindings.findChildViewById(rootView, id);
      if (noticeEnter == null) {
        break missingId;
      }

      id = R.id.rl_item1;
      RelativeLayout rlItem1 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem1 == null) {
        break missingId;
      }

      id = R.id.rl_item1_text;
      TextView rlItem1Text = ViewBindings.findChildViewById(rootView, id);
      if (rlItem1Text == null) {
        break missingId;
      }

      id = R.id.rl_item2;
      RelativeLayout rlItem2 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem2 == null) {
        break missingId;
      }

      id = R.id.rl_item2_text;
      TextView rlItem2Text = ViewBindings.findChildViewById(rootView, id);
      if (rlItem2Text == null) {
        break missingId;
      }

      id = R.id.rl_item3;
      RelativeLayout rlItem3 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem3 == null) {
        break missingId;
      }

      id = R.id.rl_item3_text;
      TextView rlItem3Text = ViewBindings.findChildViewById(rootView, id);
      if (rlItem3Text == null) {
        break missingId;
      }

      id = R.id.rl_item4;
      RelativeLayout rlItem4 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem4 == null) {
        break missingId;
      }

      id = R.id.rl_item4_text;
      TextView rlItem4Text = ViewBindings.findChildViewById(rootView, id);
      if (rlItem4Text == null) {
        break missingId;
      }

      id = R.id.rl_item5;
      RelativeLayout rlItem5 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem5 == null) {
        break missingId;
      }

      id = R.id.rl_item5_text;
      TextView rlItem5Text = ViewBindings.findChildViewById(rootView, id);
      if (rlItem5Text == null) {
        break missingId;
      }

      id = R.id.rl_item6;
      RelativeLayout rlItem6 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem6 == null) {
        break missingId;
      }

      id = R.id.rl_item6_text;
      TextView rlItem6Text = ViewBindings.findChildViewById(rootView, id);
      if (rlItem6Text == null) {
        break missingId;
      }

      id = R.id.rl_item7;
      RelativeLayout rlItem7 = ViewBindings.findChildViewById(rootView, id);
      if (rlItem7 == null) {
        break missingId;
      }

      id = R.id.rl_item7_enter;
      ImageView rlItem7Enter = ViewBindings.findChildViewById(rootView, id);
      if (rlItem7Enter == null) {
        break missingId;
      }

      id = R.id.rl_item7_text;
      TextView rlItem7Text = ViewBindings.findChildViewById(rootView, id);
      if (rlItem7Text == null) {
        break missingId;
      }

      id = R.id.tv_lounge_dissolve;
      TextView tvLoungeDissolve = ViewBindings.findChildViewById(rootView, id);
      if (tvLoungeDissolve == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed; the cast requires the root to be a
      // ConstraintLayout, or a ClassCastException escapes instead of the missing-view error.
      return new ActivityLoungeMemberManagerBinding((ConstraintLayout) rootView, applyCnt,
          applyEnter, flTitle, ivBack, ivFamilyMemberMoreIcon, loungeApplyAuditBtn, noticeCnt,
          noticeEnter, rlItem1, rlItem1Text, rlItem2, rlItem2Text, rlItem3, rlItem3Text, rlItem4,
          rlItem4Text, rlItem5, rlItem5Text, rlItem6, rlItem6Text, rlItem7, rlItem7Enter,
          rlItem7Text, tvLoungeDissolve);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message ends in a form such as id/apply_enter.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, not a custom type, and no partly bound
    // instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
