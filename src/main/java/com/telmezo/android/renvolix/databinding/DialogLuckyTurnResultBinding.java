/*
 * Binds the lucky-turn result dialog: cancel and confirm text views, a close image, and a result
 * image, title and description. bind resolves the six children in declaration order. It either
 * returns a fully populated instance or throws an exception naming the first missing id. The two
 * inflate overloads only create the tree from dialog_lucky_turn_result and pass it on.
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

public final class DialogLuckyTurnResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView luckyTurnCancelBtn;

  @NonNull
  public final ImageView luckyTurnClose;

  @NonNull
  public final TextView luckyTurnConfirmBtn;

  @NonNull
  public final TextView luckyTurnResultDesc;

  @NonNull
  public final ImageView luckyTurnResultImg;

  @NonNull
  public final TextView luckyTurnResultTitle;

  /**
   * Private, so every instance comes from bind with all six views already checked for null.
   */
  private DialogLuckyTurnResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView luckyTurnCancelBtn, @NonNull ImageView luckyTurnClose,
      @NonNull TextView luckyTurnConfirmBtn, @NonNull TextView luckyTurnResultDesc,
      @NonNull ImageView luckyTurnResultImg, @NonNull TextView luckyTurnResultTitle) {
    this.rootView = rootView;
    this.luckyTurnCancelBtn = luckyTurnCancelBtn;
    this.luckyTurnClose = luckyTurnClose;
    this.luckyTurnConfirmBtn = luckyTurnConfirmBtn;
    this.luckyTurnResultDesc = luckyTurnResultDesc;
    this.luckyTurnResultImg = luckyTurnResultImg;
    this.luckyTurnResultTitle = luckyTurnResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckyTurnResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    // The caller must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckyTurnResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. When attachToParent is true, the view is added by hand below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lucky_turn_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckyTurnResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup skip the return and fall through to the throw,
    // with id still set to the view that was missing.
    missingId: {
      id = R.id.luckyTurnCancelBtn;
      TextView luckyTurnCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (luckyTurnCancelBtn == null) {
        break missingId;
      }

      id = R.id.luckyTurnClose;
      // Declared as ImageView, and the result type is checked on assignment. Changing this
      // widget's type in the layout means changing this line and the field together.
      ImageView luckyTurnClose = ViewBindings.findChildViewById(rootView, id);
      if (luckyTurnClose == null) {
        break missingId;
      }

      id = R.id.luckyTurnConfirmBtn;
      TextView luckyTurnConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (luckyTurnConfirmBtn == null) {
        break missingId;
      }

      id = R.id.luckyTurnResultDesc;
      TextView luckyTurnResultDesc = ViewBindings.findChildViewById(rootView, id);
      if (luckyTurnResultDesc == null) {
        break missingId;
      }

      id = R.id.luckyTurnResultImg;
      ImageView luckyTurnResultImg = ViewBindings.findChildViewById(rootView, id);
      if (luckyTurnResultImg == null) {
        break missingId;
      }

      id = R.id.luckyTurnResultTitle;
      TextView luckyTurnResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (luckyTurnResultTitle == null) {
        break missingId;
      }

      // The cast happens only after all lookups succeed. A non-ConstraintLayout root fails here
      // with ClassCastException.
      return new DialogLuckyTurnResultBinding((ConstraintLayout) rootView, luckyTurnCancelBtn,
          luckyTurnClose, luckyTurnConfirmBtn, luckyTurnResultDesc, luckyTurnResultImg,
          luckyTurnResultTitle);
    }
    // Example: if only luckyTurnResultImg is absent, the first four lookups succeed, id holds
    // R.id.luckyTurnResultImg, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
