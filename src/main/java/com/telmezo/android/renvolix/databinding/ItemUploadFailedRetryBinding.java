/*
 * Holds direct references to the eleven child views of the item_upload_failed_retry layout,
 * including a RoundCornerImageView cover and four LinearLayout containers. Both inflate overloads
 * end in bind, and bind can also be called on a root that was inflated elsewhere. bind checks each
 * child in the order the fields are declared and builds the holder only when all of them exist, so
 * every public field is non-null once the object exists. When a child is missing, the lookup stops
 * at that child and an exception naming its resource is thrown. The holder keeps only the view
 * references and returns the bound root from getRoot.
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

public final class ItemUploadFailedRetryBinding implements ViewBinding {
  /**
   * The layout's root, cast to RelativeLayout in bind; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView canScore;

  @NonNull
  public final TextView hasHqmusic;

  @NonNull
  public final ImageView ivMvMark;

  @NonNull
  public final ImageView ivRetrySelect;

  @NonNull
  public final LinearLayout llInfoBottom;

  @NonNull
  public final LinearLayout llInfoMedium;

  @NonNull
  public final LinearLayout llInfoTop;

  @NonNull
  public final LinearLayout llRetryContainer;

  /**
   * Typed as the app's RoundCornerImageView, so the layout must declare sdv_cover as that class or
   * a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final RoundCornerImageView sdvCover;

  @NonNull
  public final TextView tvMvSaveTime;

  @NonNull
  public final TextView tvMvTitle;

  private ItemUploadFailedRetryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView canScore, @NonNull TextView hasHqmusic, @NonNull ImageView ivMvMark,
      @NonNull ImageView ivRetrySelect, @NonNull LinearLayout llInfoBottom,
      @NonNull LinearLayout llInfoMedium, @NonNull LinearLayout llInfoTop,
      @NonNull LinearLayout llRetryContainer, @NonNull RoundCornerImageView sdvCover,
      @NonNull TextView tvMvSaveTime, @NonNull TextView tvMvTitle) {
    this.rootView = rootView;
    this.canScore = canScore;
    this.hasHqmusic = hasHqmusic;
    this.ivMvMark = ivMvMark;
    this.ivRetrySelect = ivRetrySelect;
    this.llInfoBottom = llInfoBottom;
    this.llInfoMedium = llInfoMedium;
    this.llInfoTop = llInfoTop;
    this.llRetryContainer = llRetryContainer;
    this.sdvCover = sdvCover;
    this.tvMvSaveTime = tvMvSaveTime;
    this.tvMvTitle = tvMvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadFailedRetryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's XML layout_ attributes get no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadFailedRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is always the layout root handed to bind;
    // attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.item_upload_failed_retry, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadFailedRetryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run in declaration order, can_score first and tv_mv_title last, so when several
    // children are missing only the earliest in this order is reported.
    missingId: {
      id = R.id.can_score;
      // The generic lookup casts its result to TextView; a view with this id but of another class
      // fails with ClassCastException instead of reaching the null check.
      TextView canScore = ViewBindings.findChildViewById(rootView, id);
      if (canScore == null) {
        break missingId;
      }

      id = R.id.has_hqmusic;
      TextView hasHqmusic = ViewBindings.findChildViewById(rootView, id);
      if (hasHqmusic == null) {
        break missingId;
      }

      id = R.id.iv_mv_mark;
      ImageView ivMvMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMvMark == null) {
        break missingId;
      }

      id = R.id.iv_retry_select;
      ImageView ivRetrySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivRetrySelect == null) {
        break missingId;
      }

      id = R.id.ll_info_bottom;
      LinearLayout llInfoBottom = ViewBindings.findChildViewById(rootView, id);
      if (llInfoBottom == null) {
        break missingId;
      }

      id = R.id.ll_info_medium;
      LinearLayout llInfoMedium = ViewBindings.findChildViewById(rootView, id);
      if (llInfoMedium == null) {
        break missingId;
      }

      id = R.id.ll_info_top;
      LinearLayout llInfoTop = ViewBindings.findChildViewById(rootView, id);
      if (llInfoTop == null) {
        break missingId;
      }

      id = R.id.ll_retry_container;
      LinearLayout llRetryContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRetryContainer == null) {
        break missingId;
      }

      id = R.id.sdv_cover;
      // The result is cast to RoundCornerImageView, so a plain ImageView with this id fails here
      // with ClassCastException rather than the missing-view exception.
      RoundCornerImageView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.tv_mv_save_time;
      TextView tvMvSaveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMvSaveTime == null) {
        break missingId;
      }

      id = R.id.tv_mv_title;
      TextView tvMvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast requires the layout root to be exactly that class or a subclass.
      return new ItemUploadFailedRetryBinding((RelativeLayout) rootView, canScore, hasHqmusic,
          ivMvMark, ivRetrySelect, llInfoBottom, llInfoMedium, llInfoTop, llRetryContainer, sdvCover,
          tvMvSaveTime, tvMvTitle);
    }
    // Reached only by a break, so id always holds the first id whose lookup returned null;
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
