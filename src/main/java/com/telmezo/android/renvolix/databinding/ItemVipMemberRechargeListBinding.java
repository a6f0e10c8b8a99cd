/*
 * Binds the item_vip_member_recharge_list layout: a LinearLayout root with four TextViews, a
 * RelativeLayout and a RecyclerView below it. Callers create it with one of the inflate overloads
 * or wrap an already inflated view with bind. bind checks the six children one after another, in
 * the order the fields are declared, and stops at the first missing one. Only when all six are
 * found does it build the object, whose fields then stay fixed to that view tree.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemVipMemberRechargeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView billingDetailBuyMember;

  @NonNull
  public final TextView billingDetailRewardDes;

  @NonNull
  public final TextView billingProductBottomContent;

  @NonNull
  public final RelativeLayout billingProductStudent;

  @NonNull
  public final TextView billingStudentIdentify;

  @NonNull
  public final RecyclerView rvRecharge;

  private ItemVipMemberRechargeListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView billingDetailBuyMember, @NonNull TextView billingDetailRewardDes,
      @NonNull TextView billingProductBottomContent,
      @NonNull RelativeLayout billingProductStudent, @NonNull TextView billingStudentIdentify,
      @NonNull RecyclerView rvRecharge) {
    this.rootView = rootView;
    this.billingDetailBuyMember = billingDetailBuyMember;
    this.billingDetailRewardDes = billingDetailRewardDes;
    this.billingProductBottomContent = billingProductBottomContent;
    this.billingProductStudent = billingProductStudent;
    this.billingStudentIdentify = billingStudentIdentify;
    this.rvRecharge = rvRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same instance bind received; the covariant LinearLayout return type saves callers a
    // cast.
    return rootView;
  }

  @NonNull
  public static ItemVipMemberRechargeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent: the root receives no LayoutParams until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipMemberRechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, because attaching during inflation would make the inflater
    // return the parent and bind would search the wrong view; parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_vip_member_recharge_list, parent, false);
    if (attachToParent) {
      // A null parent here fails, so attachToParent true needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipMemberRechargeListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // All six lookups share one failure path: a break skips the return and reaches the throw with
    // id set to the ID that was not found.
    missingId: {
      id = R.id.billingDetailBuyMember;
      TextView billingDetailBuyMember = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailBuyMember == null) {
        break missingId;
      }

      id = R.id.billingDetailRewardDes;
      TextView billingDetailRewardDes = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailRewardDes == null) {
        break missingId;
      }

      id = R.id.billingProductBottomContent;
      TextView billingProductBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (billingProductBottomContent == null) {
        break missingId;
      }

      id = R.id.billingProductStudent;
      // The expected type differs here (RelativeLayout), so a view with this ID but of another
      // class fails at the assignment rather than reading as missing.
      RelativeLayout billingProductStudent = ViewBindings.findChildViewById(rootView, id);
      if (billingProductStudent == null) {
        break missingId;
      }

      id = R.id.billingStudentIdentify;
      TextView billingStudentIdentify = ViewBindings.findChildViewById(rootView, id);
      if (billingStudentIdentify == null) {
        break missingId;
      }

      // Tracing one case: if only rvRecharge is absent, the five earlier lookups succeed, id is
      // set here, the check breaks, and the message names rvRecharge.
      id = R.id.rvRecharge;
      RecyclerView rvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rvRecharge == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root class raises
      // ClassCastException here.
      return new ItemVipMemberRechargeListBinding((LinearLayout) rootView, billingDetailBuyMember,
          billingDetailRewardDes, billingProductBottomContent, billingProductStudent,
          billingStudentIdentify, rvRecharge);
    }
    // Converts the failing ID to a readable name such as
    // com.telmezo.android.renvolix:id/rvRecharge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
