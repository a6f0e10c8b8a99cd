/*
 * Binds the inflated layout_backpack screen, rooted in a ConstraintLayout, to one final field per
 * required child: text and image views, a RecyclerView, a Group, an EmptyView and five ViewStubs.
 * inflate creates the tree without attaching it and passes the root to bind. bind fetches each
 * child by ID in a fixed order and builds the binding only once all sixteen are found. The first
 * ID that cannot be found stops the lookup and is reported by resource name in a
 * NullPointerException.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;

public final class LayoutBackpackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backpackBottomBg;

  @NonNull
  public final TextView backpackButton;

  @NonNull
  public final TextView backpackDesc;

  /**
   * This holds the ViewStub found during bind. When a ViewStub is inflated it replaces itself in
   * the hierarchy, so this field keeps pointing at the stub and not at the inflated content.
   */
  @NonNull
  public final ViewStub backpackMicMvCommentVs;

  @NonNull
  public final ViewStub backpackMicTopVs;

  @NonNull
  public final ViewStub backpackNameColorTopVs;

  /**
   * This is a ConstraintLayout Group, found and stored like any other child. Changing its
   * visibility acts on the widgets it references.
   */
  @NonNull
  public final Group backpackPreviewHasData;

  @NonNull
  public final EmptyView backpackPreviewNoData;

  @NonNull
  public final RecyclerView backpackRv;

  @NonNull
  public final ViewStub backpackSendGiftTopVs;

  @NonNull
  public final TextView backpackTitle;

  @NonNull
  public final View backpackTitleBottomLine;

  @NonNull
  public final ImageView backpackTopBg;

  @NonNull
  public final ViewStub backpackUserCoverTopVs;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  private LayoutBackpackBinding(@NonNull ConstraintLayout rootView, @NonNull View backpackBottomBg,
      @NonNull TextView backpackButton, @NonNull TextView backpackDesc,
      @NonNull ViewStub backpackMicMvCommentVs, @NonNull ViewStub backpackMicTopVs,
      @NonNull ViewStub backpackNameColorTopVs, @NonNull Group backpackPreviewHasData,
      @NonNull EmptyView backpackPreviewNoData, @NonNull RecyclerView backpackRv,
      @NonNull ViewStub backpackSendGiftTopVs, @NonNull TextView backpackTitle,
      @NonNull View backpackTitleBottomLine, @NonNull ImageView backpackTopBg,
      @NonNull ViewStub backpackUserCoverTopVs, @NonNull View statusBarView,
      @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.backpackBottomBg = backpackBottomBg;
    this.backpackButton = backpackButton;
    this.backpackDesc = backpackDesc;
    this.backpackMicMvCommentVs = backpackMicMvCommentVs;
    this.backpackMicTopVs = backpackMicTopVs;
    this.backpackNameColorTopVs = backpackNameColorTopVs;
    this.backpackPreviewHasData = backpackPreviewHasData;
    this.backpackPreviewNoData = backpackPreviewNoData;
    this.backpackRv = backpackRv;
    this.backpackSendGiftTopVs = backpackSendGiftTopVs;
    this.backpackTitle = backpackTitle;
    this.backpackTitleBottomLine = backpackTitleBottomLine;
    this.backpackTopBg = backpackTopBg;
    this.backpackUserCoverTopVs = backpackUserCoverTopVs;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackpackBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: it passes no parent, so the root gets no parent-derived layout params
    // and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackpackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root and the parent, when
    // given, only supplies layout params. addView below does the attaching and throws if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.layout_backpack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackpackBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID whose
    // lookup just failed, which the message below names.
    int id;
    // Each step sets id before the lookup and breaks on null. Lookups run in declaration order, so
    // only the first missing view is reported and later ones are never checked.
    missingId: {
      id = R.id.backpack_bottom_bg;
      // findChildViewById searches the root's descendants, not the root itself. A found view of
      // the wrong class fails with ClassCastException at this typed assignment instead of breaking
      // out.
      View backpackBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (backpackBottomBg == null) {
        break missingId;
      }

      id = R.id.backpack_button;
      TextView backpackButton = ViewBindings.findChildViewById(rootView, id);
      if (backpackButton == null) {
        break missingId;
      }

      id = R.id.backpack_desc;
      TextView backpackDesc = ViewBindings.findChildViewById(rootView, id);
      if (backpackDesc == null) {
        break missingId;
      }

      id = R.id.backpack_mic_mv_comment_vs;
      ViewStub backpackMicMvCommentVs = ViewBindings.findChildViewById(rootView, id);
      if (backpackMicMvCommentVs == null) {
        break missingId;
      }

      id = R.id.backpack_mic_top_vs;
      ViewStub backpackMicTopVs = ViewBindings.findChildViewById(rootView, id);
      if (backpackMicTopVs == null) {
        break missingId;
      }

      id = R.id.backpack_name_color_top_vs;
      ViewStub backpackNameColorTopVs = ViewBindings.findChildViewById(rootView, id);
      if (backpackNameColorTopVs == null) {
        break missingId;
      }

      id = R.id.backpack_preview_has_data;
      Group backpackPreviewHasData = ViewBindings.findChildViewById(rootView, id);
      if (backpackPreviewHasData == null) {
        break missingId;
      }

      id = R.id.backpack_preview_no_data;
      EmptyView backpackPreviewNoData = ViewBindings.findChildViewById(rootView, id);
      if (backpackPreviewNoData == null) {
        break missingId;
      }

      id = R.id.backpack_rv;
      RecyclerView backpackRv = ViewBindings.findChildViewById(rootView, id);
      if (backpackRv == null) {
        break missingId;
      }

      id = R.id.backpack_send_gift_top_vs;
      ViewStub backpackSendGiftTopVs = ViewBindings.findChildViewById(rootView, id);
      if (backpackSendGiftTopVs == null) {
        break missingId;
      }

      id = R.id.backpack_title;
      TextView backpackTitle = ViewBindings.findChildViewById(rootView, id);
      if (backpackTitle == null) {
        break missingId;
      }

      id = R.id.backpack_title_bottom_line;
      View backpackTitleBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (backpackTitleBottomLine == null) {
        break missingId;
      }

      id = R.id.backpack_top_bg;
      ImageView backpackTopBg = ViewBindings.findChildViewById(rootView, id);
      if (backpackTopBg == null) {
        break missingId;
      }

      id = R.id.backpack_user_cover_top_vs;
      ViewStub backpackUserCoverTopVs = ViewBindings.findChildViewById(rootView, id);
      if (backpackUserCoverTopVs == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // This cast throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout.
      return new LayoutBackpackBinding((ConstraintLayout) rootView, backpackBottomBg,
          backpackButton, backpackDesc, backpackMicMvCommentVs, backpackMicTopVs,
          backpackNameColorTopVs, backpackPreviewHasData, backpackPreviewNoData, backpackRv,
          backpackSendGiftTopVs, backpackTitle, backpackTitleBottomLine, backpackTopBg,
          backpackUserCoverTopVs, statusBarView, toolbarBack);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so callers that handle the missing-view
    // case must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
