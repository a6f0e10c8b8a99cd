/*
 * Wraps item_recommend_special_subject_view_holder. inflate expands the layout and passes the root
 * to bind, which collects five children by id plus the root itself and keeps them in final fields.
 * The root is a RoundConstraintLayout, exposed both by getRoot and by recommendRoomRoot. bind
 * throws a NullPointerException naming the first child it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundConstraintLayout;

public final class ItemRecommendSpecialSubjectViewHolderBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final View container;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivTitleBg;

  /**
   * Same object as rootView: bind fills it by casting the root rather than by a child lookup.
   */
  @NonNull
  public final RoundConstraintLayout recommendRoomRoot;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemRecommendSpecialSubjectViewHolderBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull View container, @NonNull ImageView ivBg, @NonNull ImageView ivTitleBg,
      @NonNull RoundConstraintLayout recommendRoomRoot, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivBg = ivBg;
    this.ivTitleBg = ivTitleBg;
    this.recommendRoomRoot = recommendRoomRoot;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendSpecialSubjectViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendSpecialSubjectViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_special_subject_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendSpecialSubjectViewHolderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The lookup order decides which id is reported when several are missing. With both iv_bg and
    // tv_title absent, the break at iv_bg fires first, and only that id appears in the message.
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, so this field has no null check and can
      // never cause a break. A root of another class throws ClassCastException here.
      RoundConstraintLayout recommendRoomRoot = (RoundConstraintLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRecommendSpecialSubjectViewHolderBinding((RoundConstraintLayout) rootView,
          container, ivBg, ivTitleBg, recommendRoomRoot, tvDesc, tvTitle);
    }
    // Converts the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
