/*
 * Gives typed access to the deduction-failed dialog layout: a reward image, a close image, three
 * text views for title, content and tip, a confirm text view and an inner ConstraintLayout.
 * inflate builds the tree without attaching it, adds it to parent when asked, and passes it to
 * bind. bind finds each of the seven children by id in a fixed order. The binding is constructed
 * only when all seven exist; otherwise bind throws an error naming the first missing id.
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

public final class DialogVipDeductionFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVipReward;

  @NonNull
  public final ImageView vipReturnLoginGoldClose;

  @NonNull
  public final TextView vipReturnLoginGoldConfirm;

  /**
   * Found by id below the root, so this is a child ConstraintLayout distinct from the root
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout vipReturnLoginGoldContainer;

  @NonNull
  public final TextView vipReturnLoginGoldContent;

  @NonNull
  public final TextView vipReturnLoginGoldTip;

  @NonNull
  public final TextView vipReturnLoginGoldTitle;

  private DialogVipDeductionFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivVipReward, @NonNull ImageView vipReturnLoginGoldClose,
      @NonNull TextView vipReturnLoginGoldConfirm,
      @NonNull ConstraintLayout vipReturnLoginGoldContainer,
      @NonNull TextView vipReturnLoginGoldContent, @NonNull TextView vipReturnLoginGoldTip,
      @NonNull TextView vipReturnLoginGoldTitle) {
    this.rootView = rootView;
    this.ivVipReward = ivVipReward;
    this.vipReturnLoginGoldClose = vipReturnLoginGoldClose;
    this.vipReturnLoginGoldConfirm = vipReturnLoginGoldConfirm;
    this.vipReturnLoginGoldContainer = vipReturnLoginGoldContainer;
    this.vipReturnLoginGoldContent = vipReturnLoginGoldContent;
    this.vipReturnLoginGoldTip = vipReturnLoginGoldTip;
    this.vipReturnLoginGoldTitle = vipReturnLoginGoldTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipDeductionFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipDeductionFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching; the addView call below does it
    // instead, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_vip_deduction_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipDeductionFailedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    // Lookups run in this order: iv_vip_reward, then the close, confirm, container, content, tip
    // and title views. A break leaves id at the view that failed.
    missingId: {
      id = R.id.iv_vip_reward;
      ImageView ivVipReward = ViewBindings.findChildViewById(rootView, id);
      if (ivVipReward == null) {
        break missingId;
      }

      id = R.id.vip_return_login_gold_close;
      ImageView vipReturnLoginGoldClose = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginGoldClose == null) {
        break missingId;
      }

      id = R.id.vip_return_login_gold_confirm;
      TextView vipReturnLoginGoldConfirm = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginGoldConfirm == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result is typed as ConstraintLayout by assignment. A
      // view with this id of another type would fail with ClassCastException rather than be
      // reported as missing.
      id = R.id.vip_return_login_gold_container;
      ConstraintLayout vipReturnLoginGoldContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginGoldContainer == null) {
        break missingId;
      }

      id = R.id.vip_return_login_gold_content;
      TextView vipReturnLoginGoldContent = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginGoldContent == null) {
        break missingId;
      }

      id = R.id.vip_return_login_gold_tip;
      TextView vipReturnLoginGoldTip = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginGoldTip == null) {
        break missingId;
      }

      id = R.id.vip_return_login_gold_title;
      TextView vipReturnLoginGoldTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipReturnLoginGoldTitle == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all seven children were found.
      return new DialogVipDeductionFailedBinding((ConstraintLayout) rootView, ivVipReward,
          vipReturnLoginGoldClose, vipReturnLoginGoldConfirm, vipReturnLoginGoldContainer,
          vipReturnLoginGoldContent, vipReturnLoginGoldTip, vipReturnLoginGoldTitle);
    }
    // Example: if the first four lookups succeed and vip_return_login_gold_content is absent, the
    // message ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
