/*
 * Binds the dialog_sudgame_select_play_mode layout, whose root is a CftLinearLayout from the
 * comfortwidget library, to a RecyclerView and a cancel text view. inflate builds the tree and
 * hands it to bind. bind resolves both children by id and returns an immutable holder, or throws
 * naming the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftLinearLayout;

public final class DialogSudgameSelectPlayModeBinding implements ViewBinding {
  @NonNull
  private final CftLinearLayout rootView;

  /**
   * Only the view is bound here; adapter and layout manager are not set, so the caller must supply
   * both before any mode rows appear.
   */
  @NonNull
  public final RecyclerView rvMode;

  @NonNull
  public final TextView tvCancel;

  private DialogSudgameSelectPlayModeBinding(@NonNull CftLinearLayout rootView,
      @NonNull RecyclerView rvMode, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvMode = rvMode;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public CftLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSudgameSelectPlayModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSudgameSelectPlayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent; if
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_sudgame_select_play_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSudgameSelectPlayModeBinding bind(@NonNull View rootView) {
    int id;
    // rv_mode is checked before tv_cancel, so a tree missing both reports rv_mode; id holds the
    // failing lookup when the block breaks.
    missingId: {
      id = R.id.rv_mode;
      RecyclerView rvMode = ViewBindings.findChildViewById(rootView, id);
      if (rvMode == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a CftLinearLayout or subclass; any
      // other root throws ClassCastException.
      return new DialogSudgameSelectPlayModeBinding((CftLinearLayout) rootView, rvMode, tvCancel);
    }
    // Reached only after a break; getResourceName gives the package:id/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
