/*
 * Resolves the views of the dialog_beauty_effect_layout layout inside a ConstraintLayout root.
 * These are a RecyclerView, an empty-state image, an EmptyView, a no-face tip text and two plain
 * View sections. inflate creates the layout and defers to bind, which checks the six child ids one
 * after another. It fails on the first absent one and otherwise builds the instance. The root
 * appears twice: as the private rootView returned by getRoot, and as the public
 * beautyEffectRootView field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;

public final class DialogBeautyEffectLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class the layout uses under this id is accepted without a
   * narrowing cast.
   */
  @NonNull
  public final View beautyEffectContent;

  @NonNull
  public final ImageView beautyEffectEmpty;

  @NonNull
  public final EmptyView beautyEffectEmptyLoading;

  @NonNull
  public final RecyclerView beautyEffectRecyclerview;

  /**
   * Same object as rootView, exposed publicly under the root's layout id.
   */
  @NonNull
  public final ConstraintLayout beautyEffectRootView;

  @NonNull
  public final View beautyEffectTop;

  @NonNull
  public final TextView tvNoFaceTip;

  private DialogBeautyEffectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View beautyEffectContent, @NonNull ImageView beautyEffectEmpty,
      @NonNull EmptyView beautyEffectEmptyLoading, @NonNull RecyclerView beautyEffectRecyclerview,
      @NonNull ConstraintLayout beautyEffectRootView, @NonNull View beautyEffectTop,
      @NonNull TextView tvNoFaceTip) {
    this.rootView = rootView;
    this.beautyEffectContent = beautyEffectContent;
    this.beautyEffectEmpty = beautyEffectEmpty;
    this.beautyEffectEmptyLoading = beautyEffectEmptyLoading;
    this.beautyEffectRecyclerview = beautyEffectRecyclerview;
    this.beautyEffectRootView = beautyEffectRootView;
    this.beautyEffectTop = beautyEffectTop;
    this.tvNoFaceTip = tvNoFaceTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeautyEffectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeautyEffectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards only if requested, so bind always sees the layout
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_beauty_effect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeautyEffectLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.beauty_effect_content;
      View beautyEffectContent = ViewBindings.findChildViewById(rootView, id);
      if (beautyEffectContent == null) {
        break missingId;
      }

      id = R.id.beauty_effect_empty;
      ImageView beautyEffectEmpty = ViewBindings.findChildViewById(rootView, id);
      if (beautyEffectEmpty == null) {
        break missingId;
      }

      id = R.id.beauty_effect_empty_loading;
      EmptyView beautyEffectEmptyLoading = ViewBindings.findChildViewById(rootView, id);
      if (beautyEffectEmptyLoading == null) {
        break missingId;
      }

      id = R.id.beauty_effect_recyclerview;
      RecyclerView beautyEffectRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (beautyEffectRecyclerview == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps beauty_effect_recyclerview. That is harmless, because
      // the next step overwrites id before any further break. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout beautyEffectRootView = (ConstraintLayout) rootView;

      id = R.id.beauty_effect_top;
      View beautyEffectTop = ViewBindings.findChildViewById(rootView, id);
      if (beautyEffectTop == null) {
        break missingId;
      }

      // This is the last lookup. If only tv_no_face_tip is absent, the five earlier views are
      // found and the exception names tv_no_face_tip.
      id = R.id.tv_no_face_tip;
      TextView tvNoFaceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFaceTip == null) {
        break missingId;
      }

      return new DialogBeautyEffectLayoutBinding((ConstraintLayout) rootView, beautyEffectContent,
          beautyEffectEmpty, beautyEffectEmptyLoading, beautyEffectRecyclerview,
          beautyEffectRootView, beautyEffectTop, tvNoFaceTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
