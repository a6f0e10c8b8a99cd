/*
 * Collects the seven required views of the dialog_avatar_update_gif layout under a
 * CftConstraintLayout root: cancel and confirm buttons, a Guideline, an avatar image view and
 * three text labels. Both inflate overloads create the layout and pass its root to bind. bind
 * looks up every id in declaration order and calls the private constructor only after all of them
 * succeed, so each public field of a returned instance is non-null. getRoot returns that same
 * root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class DialogAvatarUpdateGifBinding implements ViewBinding {
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final CftTextButton btnCancel;

  @NonNull
  public final CftTextButton btnConfirm;

  /**
   * Guideline is a ConstraintLayout helper view, but its id must still be present in the layout,
   * or bind fails as it would for any other view.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivAvatarGif;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  private DialogAvatarUpdateGifBinding(@NonNull CftConstraintLayout rootView,
      @NonNull CftTextButton btnCancel, @NonNull CftTextButton btnConfirm,
      @NonNull Guideline guideLine, @NonNull ImageView ivAvatarGif, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvLabel3) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.guideLine = guideLine;
    this.ivAvatarGif = ivAvatarGif;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvatarUpdateGifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvatarUpdateGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so the returned binding wraps the layout root instead of
    // parent. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_avatar_update_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvatarUpdateGifBinding bind(@NonNull View rootView) {
    // On a missing view, break out and report its resource name.
    int id;
    // Each step assigns id before its lookup, so at any break id names the view that was not
    // found. For example, with tv_label_2 and tv_label_3 both absent, tv_label_2 is reported
    // because the search stops at the first failure.
    missingId: {
      id = R.id.btn_cancel;
      CftTextButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      CftTextButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_avatar_gif;
      ImageView ivAvatarGif = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarGif == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label_3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      // The root cast happens last, after all seven lookups, so a root of the wrong class shows up
      // as ClassCastException only when every child exists.
      return new DialogAvatarUpdateGifBinding((CftConstraintLayout) rootView, btnCancel, btnConfirm,
          guideLine, ivAvatarGif, tvLabel1, tvLabel2, tvLabel3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
