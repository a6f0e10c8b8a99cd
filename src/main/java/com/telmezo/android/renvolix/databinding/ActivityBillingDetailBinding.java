/*
 * Binds the activity_billing_detail layout, whose root is a ConstraintLayout, to typed fields,
 * including two custom widgets from the app's widget package. Either inflate overload inflates the
 * layout and passes the root to bind. bind finds each required child by id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. The root is held
 * twice: privately as rootView and publicly as billingRootView, both set to the same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.KaraGradientTextView;

/**
 * Billing detail page ViewBinding
 */
public final class ActivityBillingDetailBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind, so a layout whose root is not a ConstraintLayout fails with
   * a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom widget class. Only the id is searched for; the class is enforced by the cast when the
   * result is assigned in bind.
   */
  @NonNull
  public final AvatarView billingDetailAvatar;

  @NonNull
  public final ImageView billingDetailBottomBg;

  @NonNull
  public final TextView billingDetailBottomFaq;

  @NonNull
  public final TextView billingDetailBottomInfo;

  @NonNull
  public final RecyclerView billingDetailBottomRecycler;

  @NonNull
  public final TextView billingDetailBuyMember;

  @NonNull
  public final ImageView billingDetailCardBg;

  /**
   * Declared as a plain View. bind only requires that a view with this id exists, whatever its
   * class.
   */
  @NonNull
  public final View billingDetailCardBgGuide;

  @NonNull
  public final ImageView billingDetailLineMore;

  @NonNull
  public final KaraGradientTextView billingDetailLineTxt;

  @NonNull
  public final NestedScrollView billingDetailNestScroll;

  @NonNull
  public final TextView billingDetailRule;

  @NonNull
  public final TextView billingDetailScreenName;

  @NonNull
  public final View billingDetailTitleDivider;

  @NonNull
  public final TextView billingDetailVipInfo;

  /**
   * Not a child view: bind sets it to the same object as rootView, which exposes the root
   * publicly.
   */
  @NonNull
  public final ConstraintLayout billingRootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnFaq;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final RelativeLayout titleContainer;

  /**
   * Private, so instances come only from bind once every view is found. Arguments are matched by
   * position, so their order must match the call at the end of bind.
   */
  private ActivityBillingDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView billingDetailAvatar, @NonNull ImageView billingDetailBottomBg,
      @NonNull TextView billingDetailBottomFaq, @NonNull TextView billingDetailBottomInfo,
      @NonNull RecyclerView billingDetailBottomRecycler, @NonNull TextView billingDetailBuyMember,
      @NonNull ImageView billingDetailCardBg, @NonNull View billingDetailCardBgGuide,
      @NonNull ImageView billingDetailLineMore, @NonNull KaraGradientTextView billingDetailLineTxt,
      @NonNull NestedScrollView billingDetailNestScroll, @NonNull TextView billingDetailRule,
      @NonNull TextView billingDetailScreenName, @NonNull View billingDetailTitleDivider,
      @NonNull TextView billingDetailVipInfo, @NonNull ConstraintLayout billingRootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnFaq, @NonNull View statusBarView,
      @NonNull RelativeLayout titleContainer) {
    // Each field is assigned exactly once here and is final, so the binding keeps pointing at the
    // views found during bind.
    this.rootView = rootView;
    this.billingDetailAvatar = billingDetailAvatar;
    this.billingDetailBottomBg = billingDetailBottomBg;
    this.billingDetailBottomFaq = billingDetailBottomFaq;
    this.billingDetailBottomInfo = billingDetailBottomInfo;
    this.billingDetailBottomRecycler = billingDetailBottomRecycler;
    this.billingDetailBuyMember = billingDetailBuyMember;
    this.billingDetailCardBg = billingDetailCardBg;
    this.billingDetailCardBgGuide = billingDetailCardBgGuide;
    this.billingDetailLineMore = billingDetailLineMore;
    this.billingDetailLineTxt = billingDetailLineTxt;
    this.billingDetailNestScroll = billingDetailNestScroll;
    this.billingDetailRule = billingDetailRule;
    this.billingDetailScreenName = billingDetailScreenName;
    this.billingDetailTitleDivider = billingDetailTitleDivider;
    this.billingDetailVipInfo = billingDetailVipInfo;
    this.billingRootView = billingRootView;
    this.btnBack = btnBack;
    this.btnFaq = btnFaq;
    this.statusBarView = statusBarView;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind; this is the view to pass to setContentView or to add to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityBillingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, which is the usual form when an activity sets the
    // returned root as its content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root, which bind requires; the
    // parent only supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_billing_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a layout missing an id throws only after its root has been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBillingDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break out of this labeled block skips the return and reaches the error path below, with
    // id set to the lookup that failed.
    missingId: {
      id = R.id.billing_detail_avatar;
      // The search covers the children of rootView and their descendants but not rootView itself,
      // which is why the root is taken by cast further down rather than by id.
      AvatarView billingDetailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailAvatar == null) {
        break missingId;
      }

      id = R.id.billing_detail_bottom_bg;
      ImageView billingDetailBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailBottomBg == null) {
        break missingId;
      }

      id = R.id.billing_detail_bottom_faq;
      TextView billingDetailBottomFaq = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailBottomFaq == null) {
        break missingId;
      }

      id = R.id.billing_detail_bottom_info;
      TextView billingDetailBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailBottomInfo == null) {
        break missingId;
      }

      id = R.id.billing_detail_bottom_recycler;
      RecyclerView billingDetailBottomRecycler = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailBottomRecycler == null) {
        break missingId;
      }

      id = R.id.billing_detail_buy_member;
      TextView billingDetailBuyMember = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailBuyMember == null) {
        break missingId;
      }

      id = R.id.billing_detail_card_bg;
      ImageView billingDetailCardBg = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailCardBg == null) {
        break missingId;
      }

      id = R.id.billing_detail_card_bg_guide;
      View billingDetailCardBgGuide = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailCardBgGuide == null) {
        break missingId;
      }

      id = R.id.billing_detail_line_more;
      ImageView billingDetailLineMore = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailLineMore == null) {
        break missingId;
      }

      id = R.id.billing_detail_line_txt;
      // A custom text view. If the view found under this id is of another class, the assignment
      // throws a ClassCastException rather than reporting a missing id.
      KaraGradientTextView billingDetailLineTxt = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailLineTxt == null) {
        break missingId;
      }

      id = R.id.billing_detail_nest_scroll;
      NestedScrollView billingDetailNestScroll = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailNestScroll == null) {
        break missingId;
      }

      id = R.id.billing_detail_rule;
      TextView billingDetailRule = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailRule == null) {
        break missingId;
      }

      id = R.id.billing_detail_screen_name;
      TextView billingDetailScreenName = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailScreenName == null) {
        break missingId;
      }

      id = R.id.billing_detail_title_divider;
      View billingDetailTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailTitleDivider == null) {
        break missingId;
      }

      id = R.id.billing_detail_vip_info;
      TextView billingDetailVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (billingDetailVipInfo == null) {
        break missingId;
      }

      // No lookup takes place here, so this line's position among the lookups does not change
      // which id gets reported. The cast applies to the same object as the cast at the return, so
      // the two cannot disagree.
      ConstraintLayout billingRootView = (ConstraintLayout) rootView;

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_faq;
      ImageView btnFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
        break missingId;
      }

      // ActivityBlacklistBinding looks up the same R.id.status_bar_view. The search runs
      // separately within each inflated layout, so each layout needs its own view with this id.
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is how all of the
      // constructor's @NonNull arguments are met.
      return new ActivityBillingDetailBinding((ConstraintLayout) rootView, billingDetailAvatar,
          billingDetailBottomBg, billingDetailBottomFaq, billingDetailBottomInfo,
          billingDetailBottomRecycler, billingDetailBuyMember, billingDetailCardBg,
          billingDetailCardBgGuide, billingDetailLineMore, billingDetailLineTxt,
          billingDetailNestScroll, billingDetailRule, billingDetailScreenName,
          billingDetailTitleDivider, billingDetailVipInfo, billingRootView, btnBack, btnFaq,
          statusBarView, titleContainer);
    }
    // Runs only after a break. For example, if every view except title_container is present, each
    // earlier lookup succeeds, id ends as R.id.title_container, and the message ends with the full
    // resource name in the form package:id/title_container.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reports a layout that does not match this binding, not a null argument from
    // the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
