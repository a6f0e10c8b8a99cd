/*
 * Binds the VIP expiry dialog layout, exposing twelve child views and the ConstraintLayout root as
 * final fields. The children include a RecyclerView, a LinearLayout, two plain Views, an inner
 * ConstraintLayout, an image and several text views. Both inflate overloads lead to bind, which
 * searches below the root for each id in declaration order. It constructs the binding only when
 * all twelve are found. Otherwise bind throws a NullPointerException naming the first id that had
 * no match.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogVipExpireBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNextTips;

  /**
   * Looked up by its own id, so it is a child container, not the root.
   */
  @NonNull
  public final LinearLayout llSubTitle;

  /**
   * Only found and exposed here; this binding sets no adapter or layout manager, so callers must
   * configure it before it shows anything.
   */
  @NonNull
  public final RecyclerView rvVipEquity;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Typed as plain View, so no subclass methods are available through this field.
   */
  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final ImageView vipReturnLoginGoldClose;

  @NonNull
  public final TextView vipReturnLoginGoldConfirm;

  /**
   * A child ConstraintLayout found by id, separate from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout vipReturnLoginGoldContainer;

  @NonNull
  public final TextView vipReturnLoginGoldContent;

  @NonNull
  public final TextView vipReturnLoginGoldTip;

  @NonNull
  public final TextView vipReturnLoginGoldTitle;

  private DialogVipExpireBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNextTips,
      @NonNull LinearLayout llSubTitle, @NonNull RecyclerView rvVipEquity,
      @NonNull TextView tvSubTitle, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull ImageView vipReturnLoginGoldClose, @NonNull TextView vipReturnLoginGoldConfirm,
      @NonNull ConstraintLayout vipReturnLoginGoldContainer,
      @NonNull TextView vipReturnLoginGoldContent, @NonNull TextView vipReturnLoginGoldTip,
      @NonNull TextView vipReturnLoginGoldTitle) {
    this.rootView = rootView;
    this.btnNextTips = btnNextTips;
    this.llSubTitle = llSubTitle;
    this.rvVipEquity = rvVipEquity;
    this.tvSubTitle = tvSubTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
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
  public static DialogVipExpireBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params, since parent is null and
    // attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent.addView below does that, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_expire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipExpireBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    // The twelve lookups run from btn_next_tips through vip_return_login_gold_title, and the first
    // absent id stops the search. When several views are missing, only the earliest in this order
    // appears in the error.
    missingId: {
      id = R.id.btn_next_tips;
      TextView btnNextTips = ViewBindings.findChildViewById(rootView, id);
      if (btnNextTips == null) {
        break missingId;
      }

      id = R.id.ll_sub_title;
      LinearLayout llSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSubTitle == null) {
        break missingId;
      }

      id = R.id.rv_vip_equity;
      // The assignment target fixes the generic return type, so a view with this id that is not a
      // RecyclerView throws ClassCastException instead of producing the missing-view error.
      RecyclerView rvVipEquity = ViewBindings.findChildViewById(rootView, id);
      if (rvVipEquity == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.view_line1;
      // Any View type satisfies this lookup, so only a missing id can fail it.
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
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

      // rootView is cast only here, after every child lookup passes; a root of another type throws
      // ClassCastException.
      return new DialogVipExpireBinding((ConstraintLayout) rootView, btnNextTips, llSubTitle,
          rvVipEquity, tvSubTitle, viewLine1, viewLine2, vipReturnLoginGoldClose,
          vipReturnLoginGoldConfirm, vipReturnLoginGoldContainer, vipReturnLoginGoldContent,
          vipReturnLoginGoldTip, vipReturnLoginGoldTitle);
    }
    // Example: if the first seven lookups succeed and vip_return_login_gold_confirm is absent, id
    // holds the confirm id and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
