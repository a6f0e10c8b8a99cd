/*
 * Binds the dialog_fans_club_tip layout, a ConstraintLayout that holds a button TextView, a close
 * ImageView, an inner container, a content TextView and an included label section. inflate creates
 * the tree and passes it to bind, which resolves each view by id and stops at the first one that
 * is missing. The label is not stored as a view: bind wraps it in a LayoutLiveFansLabelBinding, so
 * callers reach its children through that nested binding. The root and the inner container are
 * separate ConstraintLayout fields.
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

public final class DialogFansClubTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fansClubTipBtn;

  @NonNull
  public final ImageView fansClubTipClose;

  @NonNull
  public final ConstraintLayout fansClubTipContainer;

  @NonNull
  public final TextView fansClubTipContent;

  /**
   * Holds the binding that LayoutLiveFansLabelBinding.bind returned for the view found at
   * fans_club_tip_label, not that view itself.
   */
  @NonNull
  public final LayoutLiveFansLabelBinding fansClubTipLabel;

  private DialogFansClubTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fansClubTipBtn, @NonNull ImageView fansClubTipClose,
      @NonNull ConstraintLayout fansClubTipContainer, @NonNull TextView fansClubTipContent,
      @NonNull LayoutLiveFansLabelBinding fansClubTipLabel) {
    this.rootView = rootView;
    this.fansClubTipBtn = fansClubTipBtn;
    this.fansClubTipClose = fansClubTipClose;
    this.fansClubTipContainer = fansClubTipContainer;
    this.fansClubTipContent = fansClubTipContent;
    this.fansClubTipLabel = fansClubTipLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFansClubTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFansClubTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and is added to parent afterwards only when asked; a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fans_club_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFansClubTipBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the throw below names the first missing view; for example, a
    // missing fans_club_tip_container stops the search before content and label are looked up.
    missingId: {
      id = R.id.fans_club_tip_btn;
      TextView fansClubTipBtn = ViewBindings.findChildViewById(rootView, id);
      if (fansClubTipBtn == null) {
        break missingId;
      }

      id = R.id.fans_club_tip_close;
      ImageView fansClubTipClose = ViewBindings.findChildViewById(rootView, id);
      if (fansClubTipClose == null) {
        break missingId;
      }

      id = R.id.fans_club_tip_container;
      ConstraintLayout fansClubTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (fansClubTipContainer == null) {
        break missingId;
      }

      id = R.id.fans_club_tip_content;
      TextView fansClubTipContent = ViewBindings.findChildViewById(rootView, id);
      if (fansClubTipContent == null) {
        break missingId;
      }

      id = R.id.fans_club_tip_label;
      // Found as a plain View because only the nested binding's bind uses it, and that nested bind
      // runs only after this null check passes.
      View fansClubTipLabel = ViewBindings.findChildViewById(rootView, id);
      if (fansClubTipLabel == null) {
        break missingId;
      }
      LayoutLiveFansLabelBinding binding_fansClubTipLabel = LayoutLiveFansLabelBinding.bind(fansClubTipLabel);

      return new DialogFansClubTipBinding((ConstraintLayout) rootView, fansClubTipBtn,
          fansClubTipClose, fansClubTipContainer, fansClubTipContent, binding_fansClubTipLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
