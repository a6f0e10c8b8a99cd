/*
 * Maps the include_special_gift_entrance layout to typed references: a ConstraintLayout root and
 * seven children, one of which is a nested ConstraintLayout. inflate builds the layout and passes
 * its root to bind, which resolves the children by id in a fixed order and also exposes the root
 * under a second field. Construction happens only after every lookup succeeds; the first absent id
 * is reported in a NullPointerException instead. All references are final and belong to the one
 * tree passed to bind.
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

public final class IncludeSpecialGiftEntranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView specialGiftArrow;

  /**
   * A nested ConstraintLayout found by id among the root's descendants, so it is a different
   * object from the root and from specialGiftRoot.
   */
  @NonNull
  public final ConstraintLayout specialGiftContainer;

  @NonNull
  public final TextView specialGiftDesc;

  @NonNull
  public final ImageView specialGiftEntranceIv;

  /**
   * The same object as rootView, so specialGiftRoot and getRoot() can be used interchangeably.
   */
  @NonNull
  public final ConstraintLayout specialGiftRoot;

  @NonNull
  public final TextView specialGiftTag;

  @NonNull
  public final ImageView specialGiftTypeBg;

  @NonNull
  public final TextView specialGiftUserName;

  private IncludeSpecialGiftEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView specialGiftArrow, @NonNull ConstraintLayout specialGiftContainer,
      @NonNull TextView specialGiftDesc, @NonNull ImageView specialGiftEntranceIv,
      @NonNull ConstraintLayout specialGiftRoot, @NonNull TextView specialGiftTag,
      @NonNull ImageView specialGiftTypeBg, @NonNull TextView specialGiftUserName) {
    this.rootView = rootView;
    this.specialGiftArrow = specialGiftArrow;
    this.specialGiftContainer = specialGiftContainer;
    this.specialGiftDesc = specialGiftDesc;
    this.specialGiftEntranceIv = specialGiftEntranceIv;
    this.specialGiftRoot = specialGiftRoot;
    this.specialGiftTag = specialGiftTag;
    this.specialGiftTypeBg = specialGiftTypeBg;
    this.specialGiftUserName = specialGiftUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSpecialGiftEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSpecialGiftEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params and attaches manually below, so bind always receives this
    // layout's root.
    View root = inflater.inflate(R.layout.include_special_gift_entrance, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSpecialGiftEntranceBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    // Seven id lookups run in this order, with the root cast placed after the fourth; if both
    // specialGiftDesc and specialGiftUserName are absent, id holds R.id.specialGiftDesc when the
    // error is raised.
    missingId: {
      id = R.id.specialGiftArrow;
      ImageView specialGiftArrow = ViewBindings.findChildViewById(rootView, id);
      if (specialGiftArrow == null) {
        break missingId;
      }

      id = R.id.specialGiftContainer;
      ConstraintLayout specialGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (specialGiftContainer == null) {
        break missingId;
      }

      id = R.id.specialGiftDesc;
      TextView specialGiftDesc = ViewBindings.findChildViewById(rootView, id);
      if (specialGiftDesc == null) {
        break missingId;
      }

      id = R.id.specialGiftEntranceIv;
      ImageView specialGiftEntranceIv = ViewBindings.findChildViewById(rootView, id);
      if (specialGiftEntranceIv == null) {
        break missingId;
      }

      // Taken by cast rather than by id, because ViewBindings.findChildViewById searches only the
      // root's descendants; a root that is not a ConstraintLayout throws ClassCastException here,
      // but only after the first four lookups succeed, so an earlier missing view is still
      // reported as a NullPointerException.
      ConstraintLayout specialGiftRoot = (ConstraintLayout) rootView;

      id = R.id.specialGiftTag;
      TextView specialGiftTag = ViewBindings.findChildViewById(rootView, id);
      if (specialGiftTag == null) {
        break missingId;
      }

      id = R.id.specialGiftTypeBg;
      ImageView specialGiftTypeBg = ViewBindings.findChildViewById(rootView, id);
      if (specialGiftTypeBg == null) {
        break missingId;
      }

      id = R.id.specialGiftUserName;
      TextView specialGiftUserName = ViewBindings.findChildViewById(rootView, id);
      if (specialGiftUserName == null) {
        break missingId;
      }

      // Repeats the root cast for the rootView field; it cannot fail here, because the same cast
      // already succeeded above.
      return new IncludeSpecialGiftEntranceBinding((ConstraintLayout) rootView, specialGiftArrow,
          specialGiftContainer, specialGiftDesc, specialGiftEntranceIv, specialGiftRoot,
          specialGiftTag, specialGiftTypeBg, specialGiftUserName);
    }
    // The failing id becomes a package:id/entry name, which makes the exception name the XML id,
    // such as specialGiftTag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
