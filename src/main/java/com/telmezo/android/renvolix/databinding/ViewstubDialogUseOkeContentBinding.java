/*
 * Binds a dialog content layout with a ConstraintLayout root to typed fields: a background view, a
 * close image, four text views and a title view, all found by id. Inflation hands the tree to
 * bind, which checks the seven children in a fixed order and throws on the first missing one. The
 * group field is not searched for: it is the root itself, so userOkeGroup and getRoot() return the
 * same object.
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

public final class ViewstubDialogUseOkeContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View okeUseHideBg;

  @NonNull
  public final ImageView okeUseHideClose;

  @NonNull
  public final TextView okeUseHideTitle;

  @NonNull
  public final TextView okeUseHideTitleDesc;

  @NonNull
  public final TextView okeUseHideTitleOther;

  @NonNull
  public final TextView okeUseHideTitleSelf;

  @NonNull
  public final View okeUseHideTitleView;

  /**
   * Same instance as rootView, set from the cast in bind. It is exposed as a public field, while
   * rootView is reachable only through getRoot().
   */
  @NonNull
  public final ConstraintLayout userOkeGroup;

  private ViewstubDialogUseOkeContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View okeUseHideBg, @NonNull ImageView okeUseHideClose,
      @NonNull TextView okeUseHideTitle, @NonNull TextView okeUseHideTitleDesc,
      @NonNull TextView okeUseHideTitleOther, @NonNull TextView okeUseHideTitleSelf,
      @NonNull View okeUseHideTitleView, @NonNull ConstraintLayout userOkeGroup) {
    this.rootView = rootView;
    this.okeUseHideBg = okeUseHideBg;
    this.okeUseHideClose = okeUseHideClose;
    this.okeUseHideTitle = okeUseHideTitle;
    this.okeUseHideTitleDesc = okeUseHideTitleDesc;
    this.okeUseHideTitleOther = okeUseHideTitleOther;
    this.okeUseHideTitleSelf = okeUseHideTitleSelf;
    this.okeUseHideTitleView = okeUseHideTitleView;
    this.userOkeGroup = userOkeGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubDialogUseOkeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubDialogUseOkeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params, then attaches manually when
    // requested, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.viewstub_dialog_use_oke_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubDialogUseOkeContentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out leaves id naming the first missing view
    // in this order, from oke_use_hide_bg through oke_use_hide_title_view.
    missingId: {
      id = R.id.oke_use_hide_bg;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id, which triggers the break.
      View okeUseHideBg = ViewBindings.findChildViewById(rootView, id);
      if (okeUseHideBg == null) {
        break missingId;
      }

      id = R.id.oke_use_hide_close;
      ImageView okeUseHideClose = ViewBindings.findChildViewById(rootView, id);
      if (okeUseHideClose == null) {
        break missingId;
      }

      id = R.id.oke_use_hide_title;
      // The result is assigned to the declared type, so a view of another type at this id throws
      // ClassCastException rather than breaking out.
      TextView okeUseHideTitle = ViewBindings.findChildViewById(rootView, id);
      if (okeUseHideTitle == null) {
        break missingId;
      }

      id = R.id.oke_use_hide_title_desc;
      TextView okeUseHideTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (okeUseHideTitleDesc == null) {
        break missingId;
      }

      id = R.id.oke_use_hide_title_other;
      TextView okeUseHideTitleOther = ViewBindings.findChildViewById(rootView, id);
      if (okeUseHideTitleOther == null) {
        break missingId;
      }

      id = R.id.oke_use_hide_title_self;
      TextView okeUseHideTitleSelf = ViewBindings.findChildViewById(rootView, id);
      if (okeUseHideTitleSelf == null) {
        break missingId;
      }

      id = R.id.oke_use_hide_title_view;
      View okeUseHideTitleView = ViewBindings.findChildViewById(rootView, id);
      if (okeUseHideTitleView == null) {
        break missingId;
      }

      // The group is the root itself, taken by cast instead of a child search. A root that is not
      // a ConstraintLayout throws ClassCastException here, after all seven lookups have succeeded.
      ConstraintLayout userOkeGroup = (ConstraintLayout) rootView;

      return new ViewstubDialogUseOkeContentBinding((ConstraintLayout) rootView, okeUseHideBg,
          okeUseHideClose, okeUseHideTitle, okeUseHideTitleDesc, okeUseHideTitleOther,
          okeUseHideTitleSelf, okeUseHideTitleView, userOkeGroup);
    }
    // For example, a missing close image produces the message "Missing required view with ID: "
    // followed by a package:id/oke_use_hide_close name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
