/*
 * Binds R.layout.dialog_family_home_more, rooted in a ConstraintLayout, to three image views,
 * three text views and the root itself as clContent. Both inflate overloads end in bind. bind
 * takes clContent directly from the root, then resolves the six children by id. It returns a
 * complete binding or throws naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Created only through bind; every public field is non-null on a returned instance, and clContent
 * is the same object as the root.
 */
public final class DialogFamilyHomeMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view, not a separate child, so it always equals what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivFamilyDetail;

  @NonNull
  public final ImageView ivFamilyExit;

  @NonNull
  public final ImageView ivFamilyShare;

  @NonNull
  public final TextView tvFamilyDetail;

  @NonNull
  public final TextView tvFamilyExit;

  @NonNull
  public final TextView tvFamilyShare;

  private DialogFamilyHomeMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivFamilyDetail,
      @NonNull ImageView ivFamilyExit, @NonNull ImageView ivFamilyShare,
      @NonNull TextView tvFamilyDetail, @NonNull TextView tvFamilyExit,
      @NonNull TextView tvFamilyShare) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivFamilyDetail = ivFamilyDetail;
    this.ivFamilyExit = ivFamilyExit;
    this.ivFamilyShare = ivFamilyShare;
    this.tvFamilyDetail = tvFamilyDetail;
    this.tvFamilyExit = tvFamilyExit;
    this.tvFamilyShare = tvFamilyShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyHomeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, returning a detached root the caller must attach itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilyHomeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the inflated root, which bind needs. When
    // attachToParent is true, the addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_family_home_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyHomeMoreBinding bind(@NonNull View rootView) {
    // The id is stored before each lookup so a missing view can be named in the exception.
    int id;
    // If ivFamilyShare is the first view that cannot be found, id holds R.id.iv_family_share when
    // control lands on the throw.
    missingId: {
      // The root is cast directly instead of looked up, because findChildViewById searches only
      // below rootView. This cast runs before any lookup, so a non-ConstraintLayout root throws
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.iv_family_detail;
      ImageView ivFamilyDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyDetail == null) {
        break missingId;
      }

      id = R.id.iv_family_exit;
      ImageView ivFamilyExit = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyExit == null) {
        break missingId;
      }

      id = R.id.iv_family_share;
      ImageView ivFamilyShare = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyShare == null) {
        break missingId;
      }

      id = R.id.tv_family_detail;
      TextView tvFamilyDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyDetail == null) {
        break missingId;
      }

      id = R.id.tv_family_exit;
      TextView tvFamilyExit = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyExit == null) {
        break missingId;
      }

      id = R.id.tv_family_share;
      TextView tvFamilyShare = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyShare == null) {
        break missingId;
      }

      // rootView and clContent are the same object here; it is passed once as the private root and
      // once as the public field.
      return new DialogFamilyHomeMoreBinding((ConstraintLayout) rootView, clContent, ivFamilyDetail,
          ivFamilyExit, ivFamilyShare, tvFamilyDetail, tvFamilyExit, tvFamilyShare);
    }
    // id can only be one of the six looked-up children, never the root, because clContent needs no
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
