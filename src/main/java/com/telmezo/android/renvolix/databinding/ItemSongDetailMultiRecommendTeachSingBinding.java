/*
 * Inflates the item_song_detail_multi_recommend_teach_sing layout, or wraps an existing one, and
 * stores its ConstraintLayout root and six required child views in final fields. inflate builds
 * the hierarchy and hands it to bind. bind resolves each id in turn and builds the binding once
 * all six exist. Any absent view stops the sequence and is reported by resource name, so the
 * fields of a returned binding are never null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSongDetailMultiRecommendTeachSingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView teachSingBg;

  @NonNull
  public final RoundCornerImageView teachSingBgCover;

  @NonNull
  public final TextView teachSingFreeUseLabel;

  /**
   * A Space draws nothing, yet bind still treats it as required, so removing it from the layout
   * makes every bind call throw.
   */
  @NonNull
  public final Space teachSingFreeUseLabelHolder;

  @NonNull
  public final TextView teachSingListenNum;

  @NonNull
  public final TextView teachSingName;

  private ItemSongDetailMultiRecommendTeachSingBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView teachSingBg, @NonNull RoundCornerImageView teachSingBgCover,
      @NonNull TextView teachSingFreeUseLabel, @NonNull Space teachSingFreeUseLabelHolder,
      @NonNull TextView teachSingListenNum, @NonNull TextView teachSingName) {
    this.rootView = rootView;
    this.teachSingBg = teachSingBg;
    this.teachSingBgCover = teachSingBgCover;
    this.teachSingFreeUseLabel = teachSingFreeUseLabel;
    this.teachSingFreeUseLabelHolder = teachSingFreeUseLabelHolder;
    this.teachSingListenNum = teachSingListenNum;
    this.teachSingName = teachSingName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongDetailMultiRecommendTeachSingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongDetailMultiRecommendTeachSingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so the inflater returns the layout
    // root rather than parent; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_song_detail_multi_recommend_teach_sing, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; if attachToParent is true and parent is null, this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongDetailMultiRecommendTeachSingBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the error below.
    int id;
    // A break skips the constructor call and leaves id at its last assigned value, which is the
    // lookup that failed.
    missingId: {
      id = R.id.teachSingBg;
      RoundCornerImageView teachSingBg = ViewBindings.findChildViewById(rootView, id);
      if (teachSingBg == null) {
        break missingId;
      }

      id = R.id.teachSingBgCover;
      RoundCornerImageView teachSingBgCover = ViewBindings.findChildViewById(rootView, id);
      if (teachSingBgCover == null) {
        break missingId;
      }

      id = R.id.teachSingFreeUseLabel;
      TextView teachSingFreeUseLabel = ViewBindings.findChildViewById(rootView, id);
      if (teachSingFreeUseLabel == null) {
        break missingId;
      }

      id = R.id.teachSingFreeUseLabelHolder;
      // The local type Space sets the cast of the generic result. A view with this id but of
      // another class throws ClassCastException here instead of reaching the missing-view error.
      Space teachSingFreeUseLabelHolder = ViewBindings.findChildViewById(rootView, id);
      if (teachSingFreeUseLabelHolder == null) {
        break missingId;
      }

      id = R.id.teachSingListenNum;
      TextView teachSingListenNum = ViewBindings.findChildViewById(rootView, id);
      if (teachSingListenNum == null) {
        break missingId;
      }

      id = R.id.teachSingName;
      TextView teachSingName = ViewBindings.findChildViewById(rootView, id);
      if (teachSingName == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; only then is rootView cast to
      // ConstraintLayout.
      return new ItemSongDetailMultiRecommendTeachSingBinding((ConstraintLayout) rootView,
          teachSingBg, teachSingBgCover, teachSingFreeUseLabel, teachSingFreeUseLabelHolder,
          teachSingListenNum, teachSingName);
    }
    // Example message: "Missing required view with ID:
    // com.telmezo.android.renvolix:id/teachSingName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
