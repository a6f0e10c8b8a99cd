/*
 * Binds the recall-reward dialog layout, exposing its cancel text, close icon, CftTextButton use
 * button and reward image. The inflate overloads create the view tree from the layout resource and
 * pass it to bind, which requires all four children and keeps the ConstraintLayout root.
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
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class DialogUseRecallRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CftTextButton btnUse;

  @NonNull
  public final ImageView ivReward;

  private DialogUseRecallRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull ImageView btnClose, @NonNull CftTextButton btnUse,
      @NonNull ImageView ivReward) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnUse = btnUse;
    this.ivReward = ivReward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUseRecallRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from the XML until it is added to
    // some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUseRecallRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_use_recall_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUseRecallRewardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break always leaves id on the view that failed; a
    // view that exists but has another class throws ClassCastException at its assignment instead.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_use;
      // btn_use must be a CftTextButton, or a subclass of it, in the layout for this assignment to
      // succeed.
      CftTextButton btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      return new DialogUseRecallRewardBinding((ConstraintLayout) rootView, btnCancel, btnClose,
          btnUse, ivReward);
    }
    // For example, if only iv_reward is absent, the first three lookups succeed, id ends at
    // R.id.iv_reward, and the exception names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
