/*
 * Binds R.layout.dialog_family_apply_success, rooted in a LinearLayout, to six required children:
 * a FamilyMedalLayout, an ImageView and four text views. inflate creates the tree and always
 * delegates to bind. bind resolves each child by id in declaration order and returns a fully
 * populated, immutable binding. If any child is absent, it throws a NullPointerException carrying
 * that view's resource name.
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
import com.telmezo.android.renvolix.family.widget.FamilyMedalLayout;

/**
 * Fields are final and set once by the private constructor, which only bind calls after every
 * lookup succeeded.
 */
public final class DialogFamilyApplySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FamilyMedalLayout flMedal;

  @NonNull
  public final ImageView ivMedalStar;

  @NonNull
  public final TextView tvApplyJoinSuccessDesc;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  private DialogFamilyApplySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull FamilyMedalLayout flMedal, @NonNull ImageView ivMedalStar,
      @NonNull TextView tvApplyJoinSuccessDesc, @NonNull TextView tvNum, @NonNull TextView tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flMedal = flMedal;
    this.ivMedalStar = ivMedalStar;
    this.tvApplyJoinSuccessDesc = tvApplyJoinSuccessDesc;
    this.tvNum = tvNum;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and receives no container layout params.
   */
  @NonNull
  public static DialogFamilyApplySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilyApplySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root for bind; when
    // attachToParent is true the root is added here instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_family_apply_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyApplySuccessBinding bind(@NonNull View rootView) {
    // The id is stored before each lookup so a missing view can be named in the exception.
    int id;
    // A null result breaks straight to the code after this block. For example, if fl_medal
    // resolves but iv_medal_star does not, the remaining four lookups are skipped and the message
    // names iv_medal_star.
    missingId: {
      id = R.id.fl_medal;
      FamilyMedalLayout flMedal = ViewBindings.findChildViewById(rootView, id);
      if (flMedal == null) {
        break missingId;
      }

      id = R.id.iv_medal_star;
      ImageView ivMedalStar = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalStar == null) {
        break missingId;
      }

      id = R.id.tv_apply_join_success_desc;
      TextView tvApplyJoinSuccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyJoinSuccessDesc == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException when rootView has a different type.
      return new DialogFamilyApplySuccessBinding((LinearLayout) rootView, flMedal, ivMedalStar,
          tvApplyJoinSuccessDesc, tvNum, tvOk, tvTitle);
    }
    // Reached only through a break, so id is the single id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
