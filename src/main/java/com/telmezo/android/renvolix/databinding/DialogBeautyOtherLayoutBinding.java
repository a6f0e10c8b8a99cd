/*
 * Wraps the dialog_beauty_other_layout view tree in typed, final fields, so callers can reach its
 * two RecyclerViews, reset label, tip and title labels and marker views without repeated id
 * lookups. Callers either call inflate, which builds the tree from the layout and may attach it
 * before handing the root to bind, or call bind directly on a tree that already exists. bind finds
 * each child by id and wraps the nested seek-bar include in its own LayoutCommonSeekbarBinding.
 * The private constructor runs only after every lookup succeeds, so any instance has all fields
 * non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Holds references only and never recreates views, so the fields stay meaningful only as long as
 * the inflated tree they came from is in use.
 */
public final class DialogBeautyOtherLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView beautyFaceRecyclerview;

  @NonNull
  public final ConstraintLayout beautyFilterRootView;

  @NonNull
  public final View beautyOtherContent;

  @NonNull
  public final TextView beautyOtherReset;

  @NonNull
  public final View beautyOtherTop;

  @NonNull
  public final RecyclerView beautySkinRecyclerview;

  @NonNull
  public final LayoutCommonSeekbarBinding layoutSeekbar;

  @NonNull
  public final TextView tvNoFaceTip;

  @NonNull
  public final TextView tvTitleBeautyFace;

  @NonNull
  public final TextView tvTitleBeautySkin;

  @NonNull
  public final View viewAnchor;

  @NonNull
  public final View viewBeautyFace;

  @NonNull
  public final View viewBeautySkin;

  private DialogBeautyOtherLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView beautyFaceRecyclerview,
      @NonNull ConstraintLayout beautyFilterRootView, @NonNull View beautyOtherContent,
      @NonNull TextView beautyOtherReset, @NonNull View beautyOtherTop,
      @NonNull RecyclerView beautySkinRecyclerview, @NonNull LayoutCommonSeekbarBinding layoutSeekbar,
      @NonNull TextView tvNoFaceTip, @NonNull TextView tvTitleBeautyFace,
      @NonNull TextView tvTitleBeautySkin, @NonNull View viewAnchor, @NonNull View viewBeautyFace,
      @NonNull View viewBeautySkin) {
    this.rootView = rootView;
    this.beautyFaceRecyclerview = beautyFaceRecyclerview;
    this.beautyFilterRootView = beautyFilterRootView;
    this.beautyOtherContent = beautyOtherContent;
    this.beautyOtherReset = beautyOtherReset;
    this.beautyOtherTop = beautyOtherTop;
    this.beautySkinRecyclerview = beautySkinRecyclerview;
    this.layoutSeekbar = layoutSeekbar;
    this.tvNoFaceTip = tvNoFaceTip;
    this.tvTitleBeautyFace = tvTitleBeautyFace;
    this.tvTitleBeautySkin = tvTitleBeautySkin;
    this.viewAnchor = viewAnchor;
    this.viewBeautyFace = viewBeautyFace;
    this.viewBeautySkin = viewBeautySkin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the same object as beautyFilterRootView, because bind passes the root view for both
    // constructor arguments.
    return rootView;
  }

  @NonNull
  public static DialogBeautyOtherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from XML are not resolved against any
    // container, and the tree is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeautyOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent, which is the view bind expects; parent is still passed so the root gets layout
    // params that fit it.
    View root = inflater.inflate(R.layout.dialog_beauty_other_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeautyOtherLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.beautyFaceRecyclerview;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id.
      RecyclerView beautyFaceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (beautyFaceRecyclerview == null) {
        break missingId;
      }

      // The root is used as-is rather than looked up, so no null check applies; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout beautyFilterRootView = (ConstraintLayout) rootView;

      id = R.id.beautyOtherContent;
      View beautyOtherContent = ViewBindings.findChildViewById(rootView, id);
      if (beautyOtherContent == null) {
        break missingId;
      }

      id = R.id.beautyOtherReset;
      TextView beautyOtherReset = ViewBindings.findChildViewById(rootView, id);
      if (beautyOtherReset == null) {
        break missingId;
      }

      id = R.id.beautyOtherTop;
      View beautyOtherTop = ViewBindings.findChildViewById(rootView, id);
      if (beautyOtherTop == null) {
        break missingId;
      }

      id = R.id.beautySkinRecyclerview;
      RecyclerView beautySkinRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (beautySkinRecyclerview == null) {
        break missingId;
      }

      id = R.id.layout_seekbar;
      // This finds the root of the included seek-bar layout by its include id; its own children
      // are checked in the next step.
      View layoutSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekbar == null) {
        break missingId;
      }
      // LayoutCommonSeekbarBinding.bind does its own child lookups, so a child missing inside the
      // include fails there and not at this method's message.
      LayoutCommonSeekbarBinding binding_layoutSeekbar = LayoutCommonSeekbarBinding.bind(layoutSeekbar);

      id = R.id.tvNoFaceTip;
      TextView tvNoFaceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFaceTip == null) {
        break missingId;
      }

      id = R.id.tvTitleBeautyFace;
      TextView tvTitleBeautyFace = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBeautyFace == null) {
        break missingId;
      }

      id = R.id.tvTitleBeautySkin;
      TextView tvTitleBeautySkin = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBeautySkin == null) {
        break missingId;
      }

      id = R.id.viewAnchor;
      View viewAnchor = ViewBindings.findChildViewById(rootView, id);
      if (viewAnchor == null) {
        break missingId;
      }

      id = R.id.viewBeautyFace;
      View viewBeautyFace = ViewBindings.findChildViewById(rootView, id);
      if (viewBeautyFace == null) {
        break missingId;
      }

      id = R.id.viewBeautySkin;
      View viewBeautySkin = ViewBindings.findChildViewById(rootView, id);
      if (viewBeautySkin == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view, including the seek-bar include.
      return new DialogBeautyOtherLayoutBinding((ConstraintLayout) rootView, beautyFaceRecyclerview,
          beautyFilterRootView, beautyOtherContent, beautyOtherReset, beautyOtherTop,
          beautySkinRecyclerview, binding_layoutSeekbar, tvNoFaceTip, tvTitleBeautyFace,
          tvTitleBeautySkin, viewAnchor, viewBeautyFace, viewBeautySkin);
    }
    // id still holds the value assigned just before the failing break. For example, a null
    // viewAnchor leaves id equal to R.id.viewAnchor, and getResourceName turns it into a readable
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
