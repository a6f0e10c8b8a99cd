/*
 * Gives typed access to the nineteen children of the layout
 * dialog_full_screen_notification_permission_guide, whose root is a LinearLayout. Callers either
 * use inflate, which creates the layout and passes its root on, or call bind on a view they
 * already hold; both end in the same lookup sequence. bind resolves the ids one after another and
 * builds the holder only if all are present, throwing with the name of the first missing id
 * otherwise. The title is bound as SimpleGradientTextView, so the layout must declare that widget
 * type for it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.SimpleGradientTextView;

public final class DialogFullScreenNotificationPermissionGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fullScreenClose;

  @NonNull
  public final TextView fullScreenContent1;

  @NonNull
  public final TextView fullScreenContent11;

  @NonNull
  public final TextView fullScreenContent2;

  @NonNull
  public final TextView fullScreenContent3;

  @NonNull
  public final TextView fullScreenContentExplain;

  @NonNull
  public final View fullScreenContentRewardBg1;

  @NonNull
  public final View fullScreenContentRewardBg2;

  @NonNull
  public final ImageView fullScreenContentRewardIcon1;

  @NonNull
  public final ImageView fullScreenContentRewardIcon2;

  @NonNull
  public final TextView fullScreenContentRewardName1;

  @NonNull
  public final TextView fullScreenContentRewardName2;

  @NonNull
  public final TextView fullScreenContentRewardTag1;

  @NonNull
  public final TextView fullScreenContentRewardTag2;

  @NonNull
  public final TextView fullScreenOpen;

  @NonNull
  public final TextView fullScreenSubTitle1;

  @NonNull
  public final TextView fullScreenSubTitle2;

  @NonNull
  public final TextView fullScreenSubTitle3;

  @NonNull
  public final SimpleGradientTextView fullScreenTitle;

  private DialogFullScreenNotificationPermissionGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fullScreenClose, @NonNull TextView fullScreenContent1,
      @NonNull TextView fullScreenContent11, @NonNull TextView fullScreenContent2,
      @NonNull TextView fullScreenContent3, @NonNull TextView fullScreenContentExplain,
      @NonNull View fullScreenContentRewardBg1, @NonNull View fullScreenContentRewardBg2,
      @NonNull ImageView fullScreenContentRewardIcon1,
      @NonNull ImageView fullScreenContentRewardIcon2,
      @NonNull TextView fullScreenContentRewardName1,
      @NonNull TextView fullScreenContentRewardName2,
      @NonNull TextView fullScreenContentRewardTag1,
      @NonNull TextView fullScreenContentRewardTag2, @NonNull TextView fullScreenOpen,
      @NonNull TextView fullScreenSubTitle1, @NonNull TextView fullScreenSubTitle2,
      @NonNull TextView fullScreenSubTitle3,
      @NonNull SimpleGradientTextView fullScreenTitle) {
    this.rootView = rootView;
    this.fullScreenClose = fullScreenClose;
    this.fullScreenContent1 = fullScreenContent1;
    this.fullScreenContent11 = fullScreenContent11;
    this.fullScreenContent2 = fullScreenContent2;
    this.fullScreenContent3 = fullScreenContent3;
    this.fullScreenContentExplain = fullScreenContentExplain;
    this.fullScreenContentRewardBg1 = fullScreenContentRewardBg1;
    this.fullScreenContentRewardBg2 = fullScreenContentRewardBg2;
    this.fullScreenContentRewardIcon1 = fullScreenContentRewardIcon1;
    this.fullScreenContentRewardIcon2 = fullScreenContentRewardIcon2;
    this.fullScreenContentRewardName1 = fullScreenContentRewardName1;
    this.fullScreenContentRewardName2 = fullScreenContentRewardName2;
    this.fullScreenContentRewardTag1 = fullScreenContentRewardTag1;
    this.fullScreenContentRewardTag2 = fullScreenContentRewardTag2;
    this.fullScreenOpen = fullScreenOpen;
    this.fullScreenSubTitle1 = fullScreenSubTitle1;
    this.fullScreenSubTitle2 = fullScreenSubTitle2;
    this.fullScreenSubTitle3 = fullScreenSubTitle3;
    this.fullScreenTitle = fullScreenTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullScreenNotificationPermissionGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Form with no parent: the root is returned unattached and without parent-built layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullScreenNotificationPermissionGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets LayoutInflater generate layout params
    // from the parent without adding the view, and returns the layout root that bind expects
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_full_screen_notification_permission_guide, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // The same root is bound whether or not it was attached, so the holder's getRoot equals the
    // view added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds these ids; the lookups search below rootView, and only
   * after all nineteen succeed is rootView itself cast to LinearLayout.
   */
  @NonNull
  public static DialogFullScreenNotificationPermissionGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The labeled block makes break act as a jump to the error path: the return inside is the only
    // normal exit, so falling out means a lookup failed.
    missingId: {
      // Checks run in field order, and id is set before each one; with full_screen_close and
      // full_screen_content1 present but full_screen_content11 absent, the break leaves id at
      // R.id.full_screen_content11.
      id = R.id.full_screen_close;
      TextView fullScreenClose = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenClose == null) {
        break missingId;
      }

      id = R.id.full_screen_content1;
      TextView fullScreenContent1 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContent1 == null) {
        break missingId;
      }

      id = R.id.full_screen_content11;
      TextView fullScreenContent11 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContent11 == null) {
        break missingId;
      }

      id = R.id.full_screen_content2;
      TextView fullScreenContent2 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContent2 == null) {
        break missingId;
      }

      id = R.id.full_screen_content3;
      TextView fullScreenContent3 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContent3 == null) {
        break missingId;
      }

      id = R.id.full_screen_content_explain;
      TextView fullScreenContentExplain = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContentExplain == null) {
        break missingId;
      }

      id = R.id.full_screen_content_reward_bg1;
      View fullScreenContentRewardBg1 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContentRewardBg1 == null) {
        break missingId;
      }

      id = R.id.full_screen_content_reward_bg2;
      View fullScreenContentRewardBg2 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContentRewardBg2 == null) {
        break missingId;
      }

      id = R.id.full_screen_content_reward_icon1;
      ImageView fullScreenContentRewardIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContentRewardIcon1 == null) {
        break missingId;
      }

      id = R.id.full_screen_content_reward_icon2;
      ImageView fullScreenContentRewardIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContentRewardIcon2 == null) {
        break missingId;
      }

      id = R.id.full_screen_content_reward_name1;
      TextView fullScreenContentRewardName1 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContentRewardName1 == null) {
        break missingId;
      }

      id = R.id.full_screen_content_reward_name2;
      TextView fullScreenContentRewardName2 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContentRewardName2 == null) {
        break missingId;
      }

      id = R.id.full_screen_content_reward_tag1;
      TextView fullScreenContentRewardTag1 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContentRewardTag1 == null) {
        break missingId;
      }

      id = R.id.full_screen_content_reward_tag2;
      TextView fullScreenContentRewardTag2 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenContentRewardTag2 == null) {
        break missingId;
      }

      id = R.id.full_screen_open;
      TextView fullScreenOpen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenOpen == null) {
        break missingId;
      }

      id = R.id.full_screen_sub_title1;
      TextView fullScreenSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenSubTitle1 == null) {
        break missingId;
      }

      id = R.id.full_screen_sub_title2;
      TextView fullScreenSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenSubTitle2 == null) {
        break missingId;
      }

      id = R.id.full_screen_sub_title3;
      TextView fullScreenSubTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenSubTitle3 == null) {
        break missingId;
      }

      id = R.id.full_screen_title;
      // The generic lookup result is assigned to the custom type here, which is where a mismatched
      // widget class in the layout would surface as a ClassCastException.
      SimpleGradientTextView fullScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenTitle == null) {
        break missingId;
      }

      // All nineteen views are known non-null here; the cast to LinearLayout is the last check
      // before the holder is built.
      return new DialogFullScreenNotificationPermissionGuideBinding((LinearLayout) rootView,
          fullScreenClose, fullScreenContent1, fullScreenContent11, fullScreenContent2,
          fullScreenContent3, fullScreenContentExplain, fullScreenContentRewardBg1,
          fullScreenContentRewardBg2, fullScreenContentRewardIcon1, fullScreenContentRewardIcon2,
          fullScreenContentRewardName1, fullScreenContentRewardName2, fullScreenContentRewardTag1,
          fullScreenContentRewardTag2, fullScreenOpen, fullScreenSubTitle1, fullScreenSubTitle2,
          fullScreenSubTitle3, fullScreenTitle);
    }
    // Converts id into a package:type/entry name, so the message reads, for example, ending in
    // id/full_screen_sub_title2 instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: it either yields a fully populated holder or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
