/*
 * Gives typed, non-null access to the dialog_match_guide layout: a RelativeLayout root holding a
 * background, header and close image, title and description text, a list, and cancel and join
 * buttons. inflate creates the tree and forwards its root to bind, which finds the eight children
 * in order and builds the instance only if all are present. Each instance keeps only the
 * references found under one root and has no other state.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * The constructor is private, so an instance exists only after bind has located every child, and
 * each public field is a view under the same root.
 */
public final class DialogMatchGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogMatchGuideBg;

  @NonNull
  public final Button dialogMatchGuideCancel;

  @NonNull
  public final ImageView dialogMatchGuideClose;

  @NonNull
  public final TextView dialogMatchGuideDesc;

  @NonNull
  public final ImageView dialogMatchGuideHeader;

  @NonNull
  public final Button dialogMatchGuideJoin;

  @NonNull
  public final RecyclerView dialogMatchGuideRv;

  @NonNull
  public final TextView dialogMatchGuideTitle;

  /**
   * Copies the references unchanged; bind has already rejected nulls, which is why every field can
   * carry NonNull.
   */
  private DialogMatchGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogMatchGuideBg, @NonNull Button dialogMatchGuideCancel,
      @NonNull ImageView dialogMatchGuideClose, @NonNull TextView dialogMatchGuideDesc,
      @NonNull ImageView dialogMatchGuideHeader, @NonNull Button dialogMatchGuideJoin,
      @NonNull RecyclerView dialogMatchGuideRv, @NonNull TextView dialogMatchGuideTitle) {
    this.rootView = rootView;
    this.dialogMatchGuideBg = dialogMatchGuideBg;
    this.dialogMatchGuideCancel = dialogMatchGuideCancel;
    this.dialogMatchGuideClose = dialogMatchGuideClose;
    this.dialogMatchGuideDesc = dialogMatchGuideDesc;
    this.dialogMatchGuideHeader = dialogMatchGuideHeader;
    this.dialogMatchGuideJoin = dialogMatchGuideJoin;
    this.dialogMatchGuideRv = dialogMatchGuideRv;
    this.dialogMatchGuideTitle = dialogMatchGuideTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMatchGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching, leaving the caller to place
    // the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMatchGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating with false keeps the returned view the layout root,
    // because an attaching inflate would return the parent, and bind needs the root.
    View root = inflater.inflate(R.layout.dialog_match_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMatchGuideBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup records its id before searching, so a break carries the failing id out of the
    // block. For example, if dialog_match_guide_desc is missing, the first three lookups succeed
    // and that id is the one named in the exception.
    missingId: {
      id = R.id.dialog_match_guide_bg;
      ImageView dialogMatchGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMatchGuideBg == null) {
        break missingId;
      }

      id = R.id.dialog_match_guide_cancel;
      Button dialogMatchGuideCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogMatchGuideCancel == null) {
        break missingId;
      }

      id = R.id.dialog_match_guide_close;
      ImageView dialogMatchGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogMatchGuideClose == null) {
        break missingId;
      }

      id = R.id.dialog_match_guide_desc;
      TextView dialogMatchGuideDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogMatchGuideDesc == null) {
        break missingId;
      }

      id = R.id.dialog_match_guide_header;
      ImageView dialogMatchGuideHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogMatchGuideHeader == null) {
        break missingId;
      }

      id = R.id.dialog_match_guide_join;
      Button dialogMatchGuideJoin = ViewBindings.findChildViewById(rootView, id);
      if (dialogMatchGuideJoin == null) {
        break missingId;
      }

      id = R.id.dialog_match_guide_rv;
      // Only located here; nothing in this class sets an adapter or a layout manager on the list.
      RecyclerView dialogMatchGuideRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogMatchGuideRv == null) {
        break missingId;
      }

      id = R.id.dialog_match_guide_title;
      TextView dialogMatchGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogMatchGuideTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a tree whose root is another type throws
      // ClassCastException.
      return new DialogMatchGuideBinding((RelativeLayout) rootView, dialogMatchGuideBg,
          dialogMatchGuideCancel, dialogMatchGuideClose, dialogMatchGuideDesc,
          dialogMatchGuideHeader, dialogMatchGuideJoin, dialogMatchGuideRv, dialogMatchGuideTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
