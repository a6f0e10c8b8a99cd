/*
 * Wraps the inflated activity_billing layout so callers reach each required child view through a
 * typed, non-null field instead of calling findViewById themselves. Both inflate overloads inflate
 * the layout and hand its root to bind. bind looks up every required id under that root in a fixed
 * order, stops at the first one it cannot find and throws, or else passes all the views to the
 * private constructor. An instance only holds references into the inflated hierarchy, so its
 * fields stay valid for as long as that hierarchy is in use.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Billing Page ViewBinding
 */
public final class ActivityBillingBinding implements ViewBinding {
  /**
   * The inflated top-level view. bind casts it to FrameLayout, so a layout whose root is any other
   * type fails with a ClassCastException rather than with the missing-id error.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView billContainer;

  @NonNull
  public final LinearLayout billingCenterContainer;

  @NonNull
  public final TextView billingContent;

  @NonNull
  public final ImageView billingDetail;

  @NonNull
  public final TextView billingDetailRewardDes;

  @NonNull
  public final TextView billingExplain;

  /**
   * Declared as a plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View billingLoadingBg;

  @NonNull
  public final TextView billingLoadingTxt;

  @NonNull
  public final TextView billingPay;

  @NonNull
  public final TextView billingPayInfo;

  @NonNull
  public final TextView billingProductBottomContent;

  /**
   * bind only finds this list; nothing in this class sets an adapter or layout manager on it, so
   * callers must attach them before it shows anything.
   */
  @NonNull
  public final RecyclerView billingProductRecycler;

  @NonNull
  public final RelativeLayout billingProductStudent;

  @NonNull
  public final TextView billingRule;

  @NonNull
  public final TextView billingStudentIdentify;

  @NonNull
  public final TextView billingTitle;

  /**
   * This field and memberLimitRewardAdContainer are both ConstraintLayouts but come from different
   * ids, and bind checks each one on its own, so both must exist in the layout.
   */
  @NonNull
  public final ConstraintLayout memberLimitRewardAd;

  @NonNull
  public final Button memberLimitRewardAdBtn;

  @NonNull
  public final ConstraintLayout memberLimitRewardAdContainer;

  @NonNull
  public final ImageView memberLimitRewardAdLogo;

  @NonNull
  public final TextView memberLimitRewardAdSubtitle;

  @NonNull
  public final TextView memberLimitRewardAdTimes;

  @NonNull
  public final TextView memberLimitRewardAdTitle;

  @NonNull
  public final TextView memberLimitVipSubtitle;

  /**
   * Not a separate child: bind fills it from the same cast of the root view as rootView, which
   * gives public access to the root that rootView keeps private.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Private, so the only way to get an instance is through bind, which ensures every argument was
   * found. Arguments are matched by position, so swapping two of the same type in the call at the
   * end of bind would silently wire the wrong views.
   */
  private ActivityBillingBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView billContainer, @NonNull LinearLayout billingCenterContainer,
      @NonNull TextView billingContent, @NonNull ImageView billingDetail,
      @NonNull TextView billingDetailRewardDes, @NonNull TextView billingExplain,
      @NonNull View billingLoadingBg, @NonNull TextView billingLoadingTxt,
      @NonNull TextView billingPay, @NonNull TextView billingPayInfo,
      @NonNull TextView billingProductBottomContent, @NonNull RecyclerView billingProductRecycler,
      @NonNull RelativeLayout billingProductStudent, @NonNull TextView billingRule,
      @NonNull TextView billingStudentIdentify, @NonNull TextView billingTitle,
      @NonNull ConstraintLayout memberLimitRewardAd, @NonNull Button memberLimitRewardAdBtn,
      @NonNull ConstraintLayout memberLimitRewardAdContainer,
      @NonNull ImageView memberLimitRewardAdLogo, @NonNull TextView memberLimitRewardAdSubtitle,
      @NonNull TextView memberLimitRewardAdTimes, @NonNull TextView memberLimitRewardAdTitle,
      @NonNull TextView memberLimitVipSubtitle, @NonNull FrameLayout root) {
    // Each field is final and assigned once here, and nothing in this class changes it later, so a
    // binding never switches to a different view.
    this.rootView = rootView;
    this.billContainer = billContainer;
    this.billingCenterContainer = billingCenterContainer;
    this.billingContent = billingContent;
    this.billingDetail = billingDetail;
    this.billingDetailRewardDes = billingDetailRewardDes;
    this.billingExplain = billingExplain;
    this.billingLoadingBg = billingLoadingBg;
    this.billingLoadingTxt = billingLoadingTxt;
    this.billingPay = billingPay;
    this.billingPayInfo = billingPayInfo;
    this.billingProductBottomContent = billingProductBottomContent;
    this.billingProductRecycler = billingProductRecycler;
    this.billingProductStudent = billingProductStudent;
    this.billingRule = billingRule;
    this.billingStudentIdentify = billingStudentIdentify;
    this.billingTitle = billingTitle;
    this.memberLimitRewardAd = memberLimitRewardAd;
    this.memberLimitRewardAdBtn = memberLimitRewardAdBtn;
    this.memberLimitRewardAdContainer = memberLimitRewardAdContainer;
    this.memberLimitRewardAdLogo = memberLimitRewardAdLogo;
    this.memberLimitRewardAdSubtitle = memberLimitRewardAdSubtitle;
    this.memberLimitRewardAdTimes = memberLimitRewardAdTimes;
    this.memberLimitRewardAdTitle = memberLimitRewardAdTitle;
    this.memberLimitVipSubtitle = memberLimitVipSubtitle;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that was passed to bind, which is what goes to setContentView or into
    // a container.
    return rootView;
  }

  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no LayoutParams from a container;
    // this suits an activity that passes getRoot() to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies LayoutParams for the root. With
    // true, inflate would return the parent instead of the layout's root, and bind needs the
    // layout's root. The attach is done by hand just below.
    View root = inflater.inflate(R.layout.activity_billing, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an id is missing from the layout the exception is
    // thrown after the view has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBillingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared error path
    // below, with id still holding the view that was not found.
    missingId: {
      id = R.id.bill_container;
      // findChildViewById searches the children of rootView, not rootView itself. Its result is
      // cast to the declared type on assignment, so a view that has the right id but the wrong
      // class throws a ClassCastException here instead of returning null.
      NestedScrollView billContainer = ViewBindings.findChildViewById(rootView, id);
      if (billContainer == null) {
        break missingId;
      }

      id = R.id.billing_center_container;
      LinearLayout billingCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (billingCenterContainer == null) {
        break missingId;
      }

      id = R.id.billing_content;
      TextView billingContent = ViewBindings.findChildViewById(rootView, id);
      if (billingContent == null) {
        break missingId;
      }

      id = R.id.billing_detail;
      ImageView billingDetail = ViewBindings.findChildViewById(rootView, id);
      if (billingDetail == null) {
        break missingId;
      }

      id = R.id.billing_detail_reward_des;
      TextView billingDetailRewardDes = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailRewardDes == null) {
        break missingId;
      }

      id = R.id.billing_explain;
      TextView billingExplain = ViewBindings.findChildViewById(rootView, id);
      if (billingExplain == null) {
        break missingId;
      }

      id = R.id.billing_loading_bg;
      View billingLoadingBg = ViewBindings.findChildViewById(rootView, id);
      if (billingLoadingBg == null) {
        break missingId;
      }

      id = R.id.billing_loading_txt;
      TextView billingLoadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (billingLoadingTxt == null) {
        break missingId;
      }

      id = R.id.billing_pay;
      TextView billingPay = ViewBindings.findChildViewById(rootView, id);
      if (billingPay == null) {
        break missingId;
      }

      id = R.id.billing_pay_info;
      TextView billingPayInfo = ViewBindings.findChildViewById(rootView, id);
      if (billingPayInfo == null) {
        break missingId;
      }

      id = R.id.billing_product_bottom_content;
      TextView billingProductBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (billingProductBottomContent == null) {
        break missingId;
      }

      id = R.id.billing_product_recycler;
      RecyclerView billingProductRecycler = ViewBindings.findChildViewById(rootView, id);
      if (billingProductRecycler == null) {
        break missingId;
      }

      id = R.id.billing_product_student;
      RelativeLayout billingProductStudent = ViewBindings.findChildViewById(rootView, id);
      if (billingProductStudent == null) {
        break missingId;
      }

      id = R.id.billing_rule;
      TextView billingRule = ViewBindings.findChildViewById(rootView, id);
      if (billingRule == null) {
        break missingId;
      }

      id = R.id.billing_student_identify;
      TextView billingStudentIdentify = ViewBindings.findChildViewById(rootView, id);
      if (billingStudentIdentify == null) {
        break missingId;
      }

      id = R.id.billing_title;
      TextView billingTitle = ViewBindings.findChildViewById(rootView, id);
      if (billingTitle == null) {
        break missingId;
      }

      // From here the ids are camelCase rather than snake_case, so they must match those resource
      // names exactly. Renaming an id in the layout changes the R.id constant, and this line has
      // to change with it.
      id = R.id.memberLimitRewardAd;
      ConstraintLayout memberLimitRewardAd = ViewBindings.findChildViewById(rootView, id);
      if (memberLimitRewardAd == null) {
        break missingId;
      }

      id = R.id.memberLimitRewardAdBtn;
      Button memberLimitRewardAdBtn = ViewBindings.findChildViewById(rootView, id);
      if (memberLimitRewardAdBtn == null) {
        break missingId;
      }

      id = R.id.memberLimitRewardAdContainer;
      ConstraintLayout memberLimitRewardAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberLimitRewardAdContainer == null) {
        break missingId;
      }

      id = R.id.memberLimitRewardAdLogo;
      ImageView memberLimitRewardAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (memberLimitRewardAdLogo == null) {
        break missingId;
      }

      id = R.id.memberLimitRewardAdSubtitle;
      TextView memberLimitRewardAdSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (memberLimitRewardAdSubtitle == null) {
        break missingId;
      }

      id = R.id.memberLimitRewardAdTimes;
      TextView memberLimitRewardAdTimes = ViewBindings.findChildViewById(rootView, id);
      if (memberLimitRewardAdTimes == null) {
        break missingId;
      }

      id = R.id.memberLimitRewardAdTitle;
      TextView memberLimitRewardAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberLimitRewardAdTitle == null) {
        break missingId;
      }

      id = R.id.memberLimitVipSubtitle;
      TextView memberLimitVipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (memberLimitVipSubtitle == null) {
        break missingId;
      }

      // The root is not looked up by id. It is the view passed in, cast again and stored both as
      // rootView and as the public root field.
      FrameLayout root = (FrameLayout) rootView;

      return new ActivityBillingBinding((FrameLayout) rootView, billContainer,
          billingCenterContainer, billingContent, billingDetail, billingDetailRewardDes,
          billingExplain, billingLoadingBg, billingLoadingTxt, billingPay, billingPayInfo,
          billingProductBottomContent, billingProductRecycler, billingProductStudent, billingRule,
          billingStudentIdentify, billingTitle, memberLimitRewardAd, memberLimitRewardAdBtn,
          memberLimitRewardAdContainer, memberLimitRewardAdLogo, memberLimitRewardAdSubtitle,
          memberLimitRewardAdTimes, memberLimitRewardAdTitle, memberLimitVipSubtitle, root);
    }
    // Reached only through a break. id holds the first lookup that failed, in the order above. For
    // example, if bill_container and billing_center_container are found but billing_content is
    // absent, id is R.id.billing_content, and the message ends with its full resource name in the
    // form package:id/billing_content.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception means the layout does not match this class; it does not mean a null argument
    // was passed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
