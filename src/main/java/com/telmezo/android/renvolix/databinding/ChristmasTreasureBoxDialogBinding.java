/*
 * Gives typed access to the christmas_treasure_box_dialog layout: a RelativeLayout root holding a
 * FrameLayout content area, three ImageViews, a RecyclerView and two TextViews. The inflater-only
 * inflate delegates with a null parent and no attaching. The three-argument form inflates the
 * layout, adds the root to parent if asked, and passes it to bind. bind resolves the seven
 * children in a fixed order and stops at the first missing one, throwing with its resource name,
 * so a finished binding never holds a null view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ChristmasTreasureBoxDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTreasureBox;

  @NonNull
  public final ImageView ivUpLevelBox;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCarriageLevel;

  @NonNull
  public final TextView tvJumpDetail;

  private ChristmasTreasureBoxDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout clContent, @NonNull ImageView ivClose, @NonNull ImageView ivTreasureBox,
      @NonNull ImageView ivUpLevelBox, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCarriageLevel, @NonNull TextView tvJumpDetail) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivTreasureBox = ivTreasureBox;
    this.ivUpLevelBox = ivUpLevelBox;
    this.recyclerView = recyclerView;
    this.tvCarriageLevel = tvCarriageLevel;
    this.tvJumpDetail = tvJumpDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChristmasTreasureBoxDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is detached and must be placed
    // by the caller, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChristmasTreasureBoxDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params of the parent's
    // type for the root, and leaves the actual attaching to addView.
    View root = inflater.inflate(R.layout.christmas_treasure_box_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException,
      // so callers asking for attachment must pass a container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChristmasTreasureBoxDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // id is reassigned before every lookup so that, after a break, it names exactly the view that
    // failed. For example, if ivUpLevelBox is missing, the checks for cl_content, ivClose and
    // ivTreasureBox pass and the message names ivUpLevelBox.
    missingId: {
      id = R.id.cl_content;
      FrameLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTreasureBox;
      ImageView ivTreasureBox = ViewBindings.findChildViewById(rootView, id);
      if (ivTreasureBox == null) {
        break missingId;
      }

      id = R.id.ivUpLevelBox;
      ImageView ivUpLevelBox = ViewBindings.findChildViewById(rootView, id);
      if (ivUpLevelBox == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_carriage_level;
      TextView tvCarriageLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCarriageLevel == null) {
        break missingId;
      }

      id = R.id.tv_jump_detail;
      TextView tvJumpDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpDetail == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; calling bind on a view of another type
      // throws ClassCastException.
      return new ChristmasTreasureBoxDialogBinding((RelativeLayout) rootView, clContent, ivClose,
          ivTreasureBox, ivUpLevelBox, recyclerView, tvCarriageLevel, tvJumpDetail);
    }
    // Resolves the failing id to its resource name, so the message shows which layout entry is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
