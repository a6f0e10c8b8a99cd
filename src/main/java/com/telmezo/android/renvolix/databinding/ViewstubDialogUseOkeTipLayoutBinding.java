/*
 * Binds a small confirmation layout under a ConstraintLayout root: a background view, a content
 * text and cancel and send text views. inflate builds the tree and passes it to bind, which finds
 * the four children by id in order and throws on the first one absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewstubDialogUseOkeTipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the id R.id.oke_give_hide_bg with the hide-gift binding. Lookups are scoped to this
   * binding's root, so the two layouts do not collide when both are bound.
   */
  @NonNull
  public final View okeGiveHideBg;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSend;

  private ViewstubDialogUseOkeTipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View okeGiveHideBg, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.okeGiveHideBg = okeGiveHideBg;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubDialogUseOkeTipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubDialogUseOkeTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; attaching happens separately only
    // when requested.
    View root = inflater.inflate(R.layout.viewstub_dialog_use_oke_tip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubDialogUseOkeTipLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the missing view, for example
    // R.id.tv_content if the cancel view was found but the content view was not.
    missingId: {
      id = R.id.oke_give_hide_bg;
      View okeGiveHideBg = ViewBindings.findChildViewById(rootView, id);
      if (okeGiveHideBg == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The unchecked root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewstubDialogUseOkeTipLayoutBinding((ConstraintLayout) rootView, okeGiveHideBg,
          tvCancel, tvContent, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
