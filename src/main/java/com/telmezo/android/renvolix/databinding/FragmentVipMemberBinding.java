/*
 * Holds typed references to eleven views of the fragment_vip_member layout plus its
 * ConstraintLayout root. inflate creates the view, optionally adds it to a parent, and hands it to
 * bind; bind looks each id up below the root in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. A returned instance therefore has every field set, and the
 * fields never change after the private constructor stores them.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;

public final class FragmentVipMemberBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout; unlike the other fields it is private and
   * reached through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView btnNextTips;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final EmptyView loadView;

  @NonNull
  public final TextView payButton;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarFaq;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final FrameLayout vipmemberBtnContainer;

  private FragmentVipMemberBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull TextView btnNextTips, @NonNull FrameLayout flRoot, @NonNull EmptyView loadView,
      @NonNull TextView payButton, @NonNull RecyclerView rvMember, @NonNull FrameLayout toolbar,
      @NonNull ImageView toolbarFaq, @NonNull TextView toolbarTitle, @NonNull TextView tvPay,
      @NonNull FrameLayout vipmemberBtnContainer) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.btnNextTips = btnNextTips;
    this.flRoot = flRoot;
    this.loadView = loadView;
    this.payButton = payButton;
    this.rvMember = rvMember;
    this.toolbar = toolbar;
    this.toolbarFaq = toolbarFaq;
    this.toolbarTitle = toolbarTitle;
    this.tvPay = tvPay;
    this.vipmemberBtnContainer = vipmemberBtnContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root element's layout params are ignored and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip_member, parent, false);
    // true with a null parent fails with NullPointerException at addView; since the view is added
    // before bind runs, it stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipMemberBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.back_iv;
      // findChildViewById returns null rather than throwing when nothing below the root has this
      // id, and the null check turns that into a break out of the block.
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.btn_next_tips;
      TextView btnNextTips = ViewBindings.findChildViewById(rootView, id);
      if (btnNextTips == null) {
        break missingId;
      }

      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.load_view;
      // The generic lookup casts on assignment, so a view with this id but of another class throws
      // ClassCastException instead of the missing-view exception.
      EmptyView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.pay_button;
      TextView payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.rv_member;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_faq;
      ImageView toolbarFaq = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFaq == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.vipmember_btn_container;
      FrameLayout vipmemberBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipmemberBtnContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; here the root is cast only after every
      // child lookup has run, so a root that is not a ConstraintLayout throws ClassCastException
      // at this line.
      return new FragmentVipMemberBinding((ConstraintLayout) rootView, backIv, btnNextTips, flRoot,
          loadView, payButton, rvMember, toolbar, toolbarFaq, toolbarTitle, tvPay,
          vipmemberBtnContainer);
    }
    // id holds the failed lookup's resource id, giving a message such as "Missing required view
    // with ID: com.telmezo.android.renvolix:id/back_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
