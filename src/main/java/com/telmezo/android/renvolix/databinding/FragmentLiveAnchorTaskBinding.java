/*
 * Binds the fragment_live_anchor_task layout: a ConstraintLayout root holding a scroll view, a
 * content container, a title, a background view and four ViewStubs. inflate builds the tree and
 * calls bind. bind resolves every required id among the root's descendants, stops at the first one
 * absent and throws with its resource name; otherwise it builds the binding with all fields set.
 * The stubs are only located here, not inflated; that is left to callers.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentLiveAnchorTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each ViewStub field keeps the stub object. Once a stub is inflated it removes itself from the
   * hierarchy, so the field no longer points at a view in the tree, and the stub cannot be
   * inflated a second time.
   */
  @NonNull
  public final ViewStub dialogLivePullNewVb;

  @NonNull
  public final ViewStub dialogLiveRewardExposureVb;

  @NonNull
  public final ViewStub dialogLiveRewardVb;

  @NonNull
  public final NestedScrollView liveAnchorSv;

  /**
   * Declared as plain View, so only the base View API is available through it, whatever class the
   * layout uses.
   */
  @NonNull
  public final View liveAnchorTaskBg;

  @NonNull
  public final ConstraintLayout liveAnchorTaskContent;

  /**
   * Same object as rootView, taken by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout liveAnchorTaskRoot;

  @NonNull
  public final TextView liveAnchorTaskTitle;

  @NonNull
  public final ViewStub liveRecEventStub;

  private FragmentLiveAnchorTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub dialogLivePullNewVb, @NonNull ViewStub dialogLiveRewardExposureVb,
      @NonNull ViewStub dialogLiveRewardVb, @NonNull NestedScrollView liveAnchorSv,
      @NonNull View liveAnchorTaskBg, @NonNull ConstraintLayout liveAnchorTaskContent,
      @NonNull ConstraintLayout liveAnchorTaskRoot, @NonNull TextView liveAnchorTaskTitle,
      @NonNull ViewStub liveRecEventStub) {
    this.rootView = rootView;
    this.dialogLivePullNewVb = dialogLivePullNewVb;
    this.dialogLiveRewardExposureVb = dialogLiveRewardExposureVb;
    this.dialogLiveRewardVb = dialogLiveRewardVb;
    this.liveAnchorSv = liveAnchorSv;
    this.liveAnchorTaskBg = liveAnchorTaskBg;
    this.liveAnchorTaskContent = liveAnchorTaskContent;
    this.liveAnchorTaskRoot = liveAnchorTaskRoot;
    this.liveAnchorTaskTitle = liveAnchorTaskTitle;
    this.liveRecEventStub = liveRecEventStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveAnchorTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveAnchorTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView after inflation so that bind still gets the layout
    // root, not the parent.
    View root = inflater.inflate(com.telmezo.android.renvolix.R.layout.fragment_live_anchor_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveAnchorTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These three ids use camelCase names and the rest snake_case; all are read from the same
      // app R class.
      id = R.id.dialogLivePullNewVb;
      ViewStub dialogLivePullNewVb = ViewBindings.findChildViewById(rootView, id);
      if (dialogLivePullNewVb == null) {
        break missingId;
      }

      id = R.id.dialogLiveRewardExposureVb;
      ViewStub dialogLiveRewardExposureVb = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveRewardExposureVb == null) {
        break missingId;
      }

      id = R.id.dialogLiveRewardVb;
      ViewStub dialogLiveRewardVb = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveRewardVb == null) {
        break missingId;
      }

      id = R.id.live_anchor_sv;
      NestedScrollView liveAnchorSv = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorSv == null) {
        break missingId;
      }

      id = R.id.live_anchor_task_bg;
      View liveAnchorTaskBg = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorTaskBg == null) {
        break missingId;
      }

      id = R.id.live_anchor_task_content;
      ConstraintLayout liveAnchorTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorTaskContent == null) {
        break missingId;
      }

      // Cast instead of looked up because findChildViewById does not match the root's own id; a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout liveAnchorTaskRoot = (ConstraintLayout) rootView;

      id = R.id.live_anchor_task_title;
      TextView liveAnchorTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorTaskTitle == null) {
        break missingId;
      }

      id = R.id.live_rec_event_stub;
      ViewStub liveRecEventStub = ViewBindings.findChildViewById(rootView, id);
      if (liveRecEventStub == null) {
        break missingId;
      }

      return new FragmentLiveAnchorTaskBinding((ConstraintLayout) rootView, dialogLivePullNewVb,
          dialogLiveRewardExposureVb, dialogLiveRewardVb, liveAnchorSv, liveAnchorTaskBg,
          liveAnchorTaskContent, liveAnchorTaskRoot, liveAnchorTaskTitle, liveRecEventStub);
    }
    // Reached only through a break, so id is the first required view not found under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
