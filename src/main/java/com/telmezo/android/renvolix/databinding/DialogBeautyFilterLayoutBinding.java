/*
 * Resolves the views of the dialog_beauty_filter_layout layout under a ConstraintLayout root.
 * These are a content ConstraintLayout, an empty-state image, an EmptyView, a RecyclerView, a top
 * View and a nested seek bar layout. bind looks them up in order. Unlike the plain children, the
 * seek bar view is turned into its own LayoutCommonSeekbarBinding, so callers reach its inner
 * views through that nested binding. The root is kept both as rootView for getRoot and as the
 * public beautyFilterRootView.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;

public final class DialogBeautyFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout beautyFilterContent;

  @NonNull
  public final ImageView beautyFilterEmpty;

  @NonNull
  public final EmptyView beautyFilterEmptyLoading;

  @NonNull
  public final RecyclerView beautyFilterRecyclerview;

  /**
   * Same object as rootView, exposed under the root's layout id.
   */
  @NonNull
  public final ConstraintLayout beautyFilterRootView;

  /**
   * Holds a nested binding rather than a view; its root is the view found under
   * beauty_filter_seek_bar.
   */
  @NonNull
  public final LayoutCommonSeekbarBinding beautyFilterSeekBar;

  @NonNull
  public final View beautyFilterTop;

  private DialogBeautyFilterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout beautyFilterContent, @NonNull ImageView beautyFilterEmpty,
      @NonNull EmptyView beautyFilterEmptyLoading, @NonNull RecyclerView beautyFilterRecyclerview,
      @NonNull ConstraintLayout beautyFilterRootView,
      @NonNull LayoutCommonSeekbarBinding beautyFilterSeekBar, @NonNull View beautyFilterTop) {
    this.rootView = rootView;
    this.beautyFilterContent = beautyFilterContent;
    this.beautyFilterEmpty = beautyFilterEmpty;
    this.beautyFilterEmptyLoading = beautyFilterEmptyLoading;
    this.beautyFilterRecyclerview = beautyFilterRecyclerview;
    this.beautyFilterRootView = beautyFilterRootView;
    this.beautyFilterSeekBar = beautyFilterSeekBar;
    this.beautyFilterTop = beautyFilterTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBeautyFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeautyFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not parent, is handed to bind because attachment happens separately.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_beauty_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeautyFilterLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.beauty_filter_content;
      // The result is assigned straight to a ConstraintLayout variable, so a view of another class
      // under this id fails with ClassCastException instead of being reported as missing.
      ConstraintLayout beautyFilterContent = ViewBindings.findChildViewById(rootView, id);
      if (beautyFilterContent == null) {
        break missingId;
      }

      id = R.id.beauty_filter_empty;
      ImageView beautyFilterEmpty = ViewBindings.findChildViewById(rootView, id);
      if (beautyFilterEmpty == null) {
        break missingId;
      }

      id = R.id.beauty_filter_empty_loading;
      EmptyView beautyFilterEmptyLoading = ViewBindings.findChildViewById(rootView, id);
      if (beautyFilterEmptyLoading == null) {
        break missingId;
      }

      id = R.id.beauty_filter_recyclerview;
      RecyclerView beautyFilterRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (beautyFilterRecyclerview == null) {
        break missingId;
      }

      // Like the root id, this step needs no lookup. id still holds beauty_filter_recyclerview
      // until the seek bar step overwrites it.
      ConstraintLayout beautyFilterRootView = (ConstraintLayout) rootView;

      id = R.id.beauty_filter_seek_bar;
      // The seek bar is first looked up as a plain View, so the null check can report this id
      // before the nested bind inspects any children.
      View beautyFilterSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (beautyFilterSeekBar == null) {
        break missingId;
      }
      // The nested bind runs before beauty_filter_top is checked. Any exception it throws for its
      // own children therefore leaves this method before that lookup.
      LayoutCommonSeekbarBinding binding_beautyFilterSeekBar = LayoutCommonSeekbarBinding.bind(beautyFilterSeekBar);

      id = R.id.beauty_filter_top;
      View beautyFilterTop = ViewBindings.findChildViewById(rootView, id);
      if (beautyFilterTop == null) {
        break missingId;
      }

      return new DialogBeautyFilterLayoutBinding((ConstraintLayout) rootView, beautyFilterContent,
          beautyFilterEmpty, beautyFilterEmptyLoading, beautyFilterRecyclerview,
          beautyFilterRootView, binding_beautyFilterSeekBar, beautyFilterTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
