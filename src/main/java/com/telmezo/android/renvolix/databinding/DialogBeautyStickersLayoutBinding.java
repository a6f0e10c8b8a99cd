/*
 * Wraps the dialog_beauty_stickers_layout view tree in typed fields for its content and top areas,
 * empty image, EmptyView loader, RecyclerView and no-face tip. inflate builds the tree from the
 * layout, may attach it to a parent, and then passes the root to bind. bind looks up each child by
 * id and stops at the first one missing, throwing with that id's resource name. The private
 * constructor runs only after all six lookups succeed.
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

public final class DialogBeautyStickersLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View beautyStickerContent;

  @NonNull
  public final ImageView beautyStickerEmpty;

  @NonNull
  public final EmptyView beautyStickerEmptyLoading;

  @NonNull
  public final RecyclerView beautyStickerRecyclerview;

  @NonNull
  public final ConstraintLayout beautyStickerRootView;

  @NonNull
  public final View beautyStickerTop;

  @NonNull
  public final TextView tvNoFaceTip;

  private DialogBeautyStickersLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View beautyStickerContent, @NonNull ImageView beautyStickerEmpty,
      @NonNull EmptyView beautyStickerEmptyLoading,
      @NonNull RecyclerView beautyStickerRecyclerview,
      @NonNull ConstraintLayout beautyStickerRootView, @NonNull View beautyStickerTop,
      @NonNull TextView tvNoFaceTip) {
    this.rootView = rootView;
    this.beautyStickerContent = beautyStickerContent;
    this.beautyStickerEmpty = beautyStickerEmpty;
    this.beautyStickerEmptyLoading = beautyStickerEmptyLoading;
    this.beautyStickerRecyclerview = beautyStickerRecyclerview;
    this.beautyStickerRootView = beautyStickerRootView;
    this.beautyStickerTop = beautyStickerTop;
    this.tvNoFaceTip = tvNoFaceTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that beautyStickerRootView refers to.
    return rootView;
  }

  @NonNull
  public static DialogBeautyStickersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBeautyStickersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root bind needs;
    // attaching, if requested, is done by hand below.
    View root = inflater.inflate(R.layout.dialog_beauty_stickers_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBeautyStickersLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.beautyStickerContent;
      // The lookup covers the root's descendants only; a null result ends the block with id naming
      // this view.
      View beautyStickerContent = ViewBindings.findChildViewById(rootView, id);
      if (beautyStickerContent == null) {
        break missingId;
      }

      id = R.id.beautyStickerEmpty;
      ImageView beautyStickerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (beautyStickerEmpty == null) {
        break missingId;
      }

      id = R.id.beautyStickerEmptyLoading;
      // EmptyView is cast from the found view, so a view with this id of a different class would
      // fail with ClassCastException.
      EmptyView beautyStickerEmptyLoading = ViewBindings.findChildViewById(rootView, id);
      if (beautyStickerEmptyLoading == null) {
        break missingId;
      }

      id = R.id.beautyStickerRecyclerview;
      RecyclerView beautyStickerRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (beautyStickerRecyclerview == null) {
        break missingId;
      }

      // The root stands in as beautyStickerRootView without a lookup; the cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout beautyStickerRootView = (ConstraintLayout) rootView;

      id = R.id.beautyStickerTop;
      View beautyStickerTop = ViewBindings.findChildViewById(rootView, id);
      if (beautyStickerTop == null) {
        break missingId;
      }

      id = R.id.tvNoFaceTip;
      TextView tvNoFaceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFaceTip == null) {
        break missingId;
      }

      return new DialogBeautyStickersLayoutBinding((ConstraintLayout) rootView, beautyStickerContent,
          beautyStickerEmpty, beautyStickerEmptyLoading, beautyStickerRecyclerview,
          beautyStickerRootView, beautyStickerTop, tvNoFaceTip);
    }
    // Builds the message from the id of the failed lookup; for example, a missing tvNoFaceTip
    // names R.id.tvNoFaceTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
