/*
 * Binds the rank item layout: three avatar and text pairs labelled first, second and third, plus a
 * title, a description and a question icon, under a ConstraintLayout root. inflate builds the tree
 * from family_home_rank_item_view and calls bind. bind resolves the nine children in field order
 * and throws a NullPointerException naming the first absent id. Otherwise it passes them to the
 * private constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class FamilyHomeRankItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatarFirst;

  @NonNull
  public final AvatarView ivAvatarSecond;

  @NonNull
  public final AvatarView ivAvatarThird;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each argument is stored unchanged; the first, second and third views are separate fields, so
   * code that fills them by position must map each index to its field itself.
   */
  private FamilyHomeRankItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView ivAvatarFirst, @NonNull AvatarView ivAvatarSecond,
      @NonNull AvatarView ivAvatarThird, @NonNull ImageView ivQuestion, @NonNull TextView tvDesc,
      @NonNull TextView tvFirst, @NonNull TextView tvSecond, @NonNull TextView tvThird,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatarFirst = ivAvatarFirst;
    this.ivAvatarSecond = ivAvatarSecond;
    this.ivAvatarThird = ivAvatarThird;
    this.ivQuestion = ivQuestion;
    this.tvDesc = tvDesc;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no LayoutParams from its layout_* attributes, so a caller that
   * adds it later must supply its own.
   */
  @NonNull
  public static FamilyHomeRankItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyHomeRankItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_home_rank_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order avatars, icon, description, the three rank texts, then title, and
   * that order decides which id the error names when several are absent.
   */
  @NonNull
  public static FamilyHomeRankItemViewBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id to the error below.
    int id;
    missingId: {
      // findChildViewById searches only below the root and casts the match to AvatarView, so a
      // view with this id but of another class fails with ClassCastException rather than the
      // missing-view error.
      final AvatarView ivAvatarFirst = ViewBindings.findChildViewById(rootView, R.id.iv_avatar_first);
      if (ivAvatarFirst == null) {
        id = R.id.iv_avatar_first;
        break missingId;
      }

      final AvatarView ivAvatarSecond = ViewBindings.findChildViewById(rootView, R.id.iv_avatar_second);
      if (ivAvatarSecond == null) {
        id = R.id.iv_avatar_second;
        break missingId;
      }

      final AvatarView ivAvatarThird = ViewBindings.findChildViewById(rootView, R.id.iv_avatar_third);
      if (ivAvatarThird == null) {
        id = R.id.iv_avatar_third;
        break missingId;
      }

      final ImageView ivQuestion = ViewBindings.findChildViewById(rootView, R.id.iv_question);
      if (ivQuestion == null) {
        id = R.id.iv_question;
        break missingId;
      }

      final TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        id = R.id.tv_desc;
        break missingId;
      }

      final TextView tvFirst = ViewBindings.findChildViewById(rootView, R.id.tv_first);
      if (tvFirst == null) {
        id = R.id.tv_first;
        break missingId;
      }

      final TextView tvSecond = ViewBindings.findChildViewById(rootView, R.id.tv_second);
      if (tvSecond == null) {
        id = R.id.tv_second;
        break missingId;
      }

      final TextView tvThird = ViewBindings.findChildViewById(rootView, R.id.tv_third);
      if (tvThird == null) {
        id = R.id.tv_third;
        break missingId;
      }

      // tv_title is also looked up by the title layout binding; each bind searches only its own
      // root, so the shared id does not mix the two.
      final TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      return new FamilyHomeRankItemViewBinding((ConstraintLayout) rootView, ivAvatarFirst,
          ivAvatarSecond, ivAvatarThird, ivQuestion, tvDesc, tvFirst, tvSecond, tvThird, tvTitle);
    }
    // getResourceName turns the int id back into its package:id/name form so the message names the
    // XML id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
