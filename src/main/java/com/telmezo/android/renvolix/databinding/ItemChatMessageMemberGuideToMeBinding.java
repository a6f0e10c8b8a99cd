/*
 * Holds typed references to the twelve children of the item_chat_message_member_guide_to_me
 * layout, whose root is a FrameLayout. Callers either use inflate, which builds the layout and
 * then calls bind, or call bind on a view they already have. bind looks up every child once and
 * either returns a binding whose public final fields all point at views, or throws. Callers then
 * set content straight on those fields and hand getRoot to whatever shows the item.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemChatMessageMemberGuideToMeBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed as FrameLayout because bind casts the root
   * to that type before storing it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView memberGuideAvatarL;

  @NonNull
  public final ConstraintLayout memberGuideContainerL;

  @NonNull
  public final TextView memberGuideContentL;

  @NonNull
  public final TextView memberGuideLinkL;

  @NonNull
  public final View memberGuideRewardBgL;

  @NonNull
  public final ImageView memberGuideRewardIcon1;

  @NonNull
  public final ImageView memberGuideRewardIcon2;

  @NonNull
  public final ImageView memberGuideRewardIcon3;

  @NonNull
  public final TextView memberGuideRewardText1;

  @NonNull
  public final TextView memberGuideRewardText2;

  @NonNull
  public final TextView memberGuideRewardText3;

  @NonNull
  public final TextView memberGuideTitleL;

  private ItemChatMessageMemberGuideToMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView memberGuideAvatarL, @NonNull ConstraintLayout memberGuideContainerL,
      @NonNull TextView memberGuideContentL, @NonNull TextView memberGuideLinkL,
      @NonNull View memberGuideRewardBgL, @NonNull ImageView memberGuideRewardIcon1,
      @NonNull ImageView memberGuideRewardIcon2, @NonNull ImageView memberGuideRewardIcon3,
      @NonNull TextView memberGuideRewardText1, @NonNull TextView memberGuideRewardText2,
      @NonNull TextView memberGuideRewardText3, @NonNull TextView memberGuideTitleL) {
    this.rootView = rootView;
    this.memberGuideAvatarL = memberGuideAvatarL;
    this.memberGuideContainerL = memberGuideContainerL;
    this.memberGuideContentL = memberGuideContentL;
    this.memberGuideLinkL = memberGuideLinkL;
    this.memberGuideRewardBgL = memberGuideRewardBgL;
    this.memberGuideRewardIcon1 = memberGuideRewardIcon1;
    this.memberGuideRewardIcon2 = memberGuideRewardIcon2;
    this.memberGuideRewardIcon3 = memberGuideRewardIcon3;
    this.memberGuideRewardText1 = memberGuideRewardText1;
    this.memberGuideRewardText2 = memberGuideRewardText2;
    this.memberGuideRewardText3 = memberGuideRewardText3;
    this.memberGuideTitleL = memberGuideTitleL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container;
   * use the three-argument form when the parent is known.
   */
  @NonNull
  public static ItemChatMessageMemberGuideToMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageMemberGuideToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it; adding happens by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_chat_message_member_guide_to_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflating means a layout lacking any required id fails here, before the
    // caller touches a field.
    return bind(root);
  }

  /**
   * Searches below rootView for each id in the order written and stops at the first that is
   * absent; rootView must itself be a FrameLayout, since it is cast at the end.
   */
  @NonNull
  public static ItemChatMessageMemberGuideToMeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      // id is set before each lookup, so when several views are absent only the earliest in this
      // order is reported, here the avatar before anything else.
      id = R.id.member_guide_avatar_l;
      AvatarView memberGuideAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (memberGuideAvatarL == null) {
        break missingId;
      }

      id = R.id.member_guide_container_l;
      ConstraintLayout memberGuideContainerL = ViewBindings.findChildViewById(rootView, id);
      if (memberGuideContainerL == null) {
        break missingId;
      }

      id = R.id.member_guide_content_l;
      TextView memberGuideContentL = ViewBindings.findChildViewById(rootView, id);
      if (memberGuideContentL == null) {
        break missingId;
      }

      id = R.id.member_guide_link_l;
      TextView memberGuideLinkL = ViewBindings.findChildViewById(rootView, id);
      if (memberGuideLinkL == null) {
        break missingId;
      }

      id = R.id.member_guide_reward_bg_l;
      View memberGuideRewardBgL = ViewBindings.findChildViewById(rootView, id);
      if (memberGuideRewardBgL == null) {
        break missingId;
      }

      id = R.id.member_guide_reward_icon1;
      ImageView memberGuideRewardIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (memberGuideRewardIcon1 == null) {
        break missingId;
      }

      id = R.id.member_guide_reward_icon2;
      ImageView memberGuideRewardIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (memberGuideRewardIcon2 == null) {
        break missingId;
      }

      id = R.id.member_guide_reward_icon3;
      ImageView memberGuideRewardIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (memberGuideRewardIcon3 == null) {
        break missingId;
      }

      id = R.id.member_guide_reward_text1;
      TextView memberGuideRewardText1 = ViewBindings.findChildViewById(rootView, id);
      if (memberGuideRewardText1 == null) {
        break missingId;
      }

      id = R.id.member_guide_reward_text2;
      TextView memberGuideRewardText2 = ViewBindings.findChildViewById(rootView, id);
      if (memberGuideRewardText2 == null) {
        break missingId;
      }

      id = R.id.member_guide_reward_text3;
      TextView memberGuideRewardText3 = ViewBindings.findChildViewById(rootView, id);
      if (memberGuideRewardText3 == null) {
        break missingId;
      }

      id = R.id.member_guide_title_l;
      TextView memberGuideTitleL = ViewBindings.findChildViewById(rootView, id);
      if (memberGuideTitleL == null) {
        break missingId;
      }

      // Reached only when none of the twelve lookups broke out; a root of another type throws
      // ClassCastException at this cast.
      return new ItemChatMessageMemberGuideToMeBinding((FrameLayout) rootView, memberGuideAvatarL,
          memberGuideContainerL, memberGuideContentL, memberGuideLinkL, memberGuideRewardBgL,
          memberGuideRewardIcon1, memberGuideRewardIcon2, memberGuideRewardIcon3,
          memberGuideRewardText1, memberGuideRewardText2, memberGuideRewardText3, memberGuideTitleL);
    }
    // getResourceName gives the package:type/entry form, so a layout without member_guide_link_l
    // yields a message ending in ":id/member_guide_link_l".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the first absent id, which points straight at the layout element to
    // restore.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
