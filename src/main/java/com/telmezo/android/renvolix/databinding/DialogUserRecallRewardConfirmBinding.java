/*
 * Binds the dialog_user_recall_reward_confirm layout, whose root is a CftConstraintLayout, to
 * typed references for its four required views. The inflate overloads create the tree and pass its
 * root to bind. bind returns a binding only when all four are found, and otherwise throws an
 * exception naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class DialogUserRecallRewardConfirmBinding implements ViewBinding {
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final CftTextButton btnConfirm;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final TextView tvTitle;

  private DialogUserRecallRewardConfirmBinding(@NonNull CftConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull CftTextButton btnConfirm, @NonNull ImageView ivReward,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivReward = ivReward;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserRecallRewardConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserRecallRewardConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only supplies layout params, and addView
    // below attaches the root when asked.
    View root = inflater.inflate(R.layout.dialog_user_recall_reward_confirm, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserRecallRewardConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block, and id then holds the id reported below.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      // CftTextButton comes from the comfortwidget library; a view of another class under
      // btn_confirm fails this cast.
      CftTextButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a CftConstraintLayout, or this cast throws ClassCastException.
      return new DialogUserRecallRewardConfirmBinding((CftConstraintLayout) rootView, btnCancel,
          btnConfirm, ivReward, tvTitle);
    }
    // Gives the package:id/entry name of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
