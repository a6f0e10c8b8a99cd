/*
 * Wraps the inflated login-guide layout so that callers reach each of its 28 id-bearing views
 * through a typed final field instead of repeated lookups. Every path ends in bind. The inflate
 * overloads build the view tree from the layout resource, optionally attach it to a parent, and
 * hand the root to bind. bind looks up each child by id in a fixed order, stops at the first gap
 * with a NullPointerException naming that id, and otherwise passes every view to the private
 * constructor, so a built instance never holds a null field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

/**
 * Binding for activity_login_new_or_regress_guide: one field for each view with an id.
 */
public final class ActivityLoginNewOrRegressGuideBinding implements ViewBinding {
  /**
   * The outermost view of the layout, kept private and reached through getRoot; it is exactly the
   * view passed to bind, cast to FrameLayout there.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so callers get View operations such as visibility and click listeners
   * without a cast; the same holds for every other field declared as View here.
   */
  @NonNull
  public final View container;

  /**
   * The lookup in bind assigns straight to this type through the generic return of
   * findChildViewById, so a view of another class under this id fails with ClassCastException
   * rather than reaching the null check.
   */
  @NonNull
  public final HintBubbleView hintLoginAgreement;

  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final View llAgreement;

  @NonNull
  public final View loginGuideClose;

  @NonNull
  public final TextView loginGuideContent;

  @NonNull
  public final View loginGuideEmail;

  @NonNull
  public final View loginGuideFacebook;

  @NonNull
  public final View loginGuideGoogle;

  @NonNull
  public final View loginGuideLeftLabel;

  @NonNull
  public final View loginGuideLeftLabelNewBenefit;

  @NonNull
  public final View loginGuideLine;

  @NonNull
  public final View loginGuideNewUserBenefitCenterContainer;

  @NonNull
  public final View loginGuidePhone;

  @NonNull
  public final View loginGuideRecommend;

  @NonNull
  public final ImageView loginGuideRecommendIcon;

  @NonNull
  public final TextView loginGuideRecommendText;

  @NonNull
  public final View loginGuideRewardBg;

  @NonNull
  public final View loginGuideRewardLayout;

  /**
   * Written with the fully qualified name because RecyclerView is not imported in this file; it is
   * the same androidx class the dialog bindings import.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView loginGuideRv;

  @NonNull
  public final TextView loginGuideTitle;

  @NonNull
  public final View loginGuideTitleNewUserBenefit;

  @NonNull
  public final View loginGuideTwitter;

  /**
   * The three benefit texts are separate fields, each found by its own id, so adding a fourth
   * means a new field, constructor parameter, lookup and argument in matching positions.
   */
  @NonNull
  public final TextView newUserBenefitTxt1;

  @NonNull
  public final TextView newUserBenefitTxt2;

  @NonNull
  public final TextView newUserBenefitTxt3;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textInfo;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null. The parameter order must match the argument list in bind exactly: most
   * parameters share the type View or TextView, so two swapped arguments would still compile and
   * silently bind the wrong views.
   */
  private ActivityLoginNewOrRegressGuideBinding(@NonNull FrameLayout rootView, @NonNull View container, @NonNull HintBubbleView hintLoginAgreement, @NonNull ImageView ivSelector, @NonNull View llAgreement, @NonNull View loginGuideClose, @NonNull TextView loginGuideContent, @NonNull View loginGuideEmail, @NonNull View loginGuideFacebook, @NonNull View loginGuideGoogle, @NonNull View loginGuideLeftLabel, @NonNull View loginGuideLeftLabelNewBenefit, @NonNull View loginGuideLine, @NonNull View loginGuideNewUserBenefitCenterContainer, @NonNull View loginGuidePhone, @NonNull View loginGuideRecommend, @NonNull ImageView loginGuideRecommendIcon, @NonNull TextView loginGuideRecommendText, @NonNull View loginGuideRewardBg, @NonNull View loginGuideRewardLayout, @NonNull androidx.recyclerview.widget.RecyclerView loginGuideRv, @NonNull TextView loginGuideTitle, @NonNull View loginGuideTitleNewUserBenefit, @NonNull View loginGuideTwitter, @NonNull TextView newUserBenefitTxt1, @NonNull TextView newUserBenefitTxt2, @NonNull TextView newUserBenefitTxt3, @NonNull TextView textView6, @NonNull TextView textInfo) {
    this.rootView = rootView;
    this.container = container;
    this.hintLoginAgreement = hintLoginAgreement;
    this.ivSelector = ivSelector;
    this.llAgreement = llAgreement;
    this.loginGuideClose = loginGuideClose;
    this.loginGuideContent = loginGuideContent;
    this.loginGuideEmail = loginGuideEmail;
    this.loginGuideFacebook = loginGuideFacebook;
    this.loginGuideGoogle = loginGuideGoogle;
    this.loginGuideLeftLabel = loginGuideLeftLabel;
    this.loginGuideLeftLabelNewBenefit = loginGuideLeftLabelNewBenefit;
    this.loginGuideLine = loginGuideLine;
    this.loginGuideNewUserBenefitCenterContainer = loginGuideNewUserBenefitCenterContainer;
    this.loginGuidePhone = loginGuidePhone;
    this.loginGuideRecommend = loginGuideRecommend;
    this.loginGuideRecommendIcon = loginGuideRecommendIcon;
    this.loginGuideRecommendText = loginGuideRecommendText;
    this.loginGuideRewardBg = loginGuideRewardBg;
    this.loginGuideRewardLayout = loginGuideRewardLayout;
    this.loginGuideRv = loginGuideRv;
    this.loginGuideTitle = loginGuideTitle;
    this.loginGuideTitleNewUserBenefit = loginGuideTitleNewUserBenefit;
    this.loginGuideTwitter = loginGuideTwitter;
    this.newUserBenefitTxt1 = newUserBenefitTxt1;
    this.newUserBenefitTxt2 = newUserBenefitTxt2;
    this.newUserBenefitTxt3 = newUserBenefitTxt3;
    this.textView6 = textView6;
    this.textInfo = textInfo;
  }

  /**
   * Returns the same FrameLayout that bind received; this is the view a caller must place in a
   * hierarchy when the inflate overloads did not attach it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the root's own layout parameters have no parent to be
   * resolved against and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityLoginNewOrRegressGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call below throws NullPointerException after the layout has already been
   * inflated.
   */
  @NonNull
  public static ActivityLoginNewOrRegressGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so that inflate returns the layout's
    // own root rather than parent; passing parent still lets the inflater build layout parameters
    // that suit it.
    View root = inflater.inflate(R.layout.activity_login_new_or_regress_guide, parent, false);
    // Attachment happens by hand after inflation, which keeps the view given to bind the inflated
    // root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is checked right after it runs, so bind fails on the first missing view in this
   * order; with two ids missing, only the earlier one appears in the message.
   * ViewBindings.findChildViewById searches the children of rootView rather than rootView itself,
   * and it finds nothing when rootView is not a ViewGroup, which makes the first check below
   * throw.
   */
  @NonNull
  public static ActivityLoginNewOrRegressGuideBinding bind(@NonNull View rootView) {
    // The message carries the full resource name of the id, meaning its package, type and entry,
    // so the missing view can be traced to the layout without looking up the integer value.
    View container = ViewBindings.findChildViewById(rootView, R.id.container);
    if (container == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.container)));
    }
    // Any of these typed assignments may also fail with ClassCastException if the view found under
    // the id is of an incompatible class; that failure happens on the lookup line, before the null
    // check.
    HintBubbleView hintLoginAgreement = ViewBindings.findChildViewById(rootView, R.id.hint_login_agreement);
    if (hintLoginAgreement == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.hint_login_agreement)));
    }
    ImageView ivSelector = ViewBindings.findChildViewById(rootView, R.id.iv_selector);
    if (ivSelector == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.iv_selector)));
    }
    View llAgreement = ViewBindings.findChildViewById(rootView, R.id.ll_agreement);
    if (llAgreement == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ll_agreement)));
    }
    // The lookups follow the id names in character-code order, for example login_guide_close
    // before login_guide_content and, further down, textView6 before text_info because 'V' sorts
    // before '_'; this order decides which id the message names when several are missing.
    View loginGuideClose = ViewBindings.findChildViewById(rootView, R.id.login_guide_close);
    if (loginGuideClose == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.login_guide_close)));
    }
    // Declared as TextView, so the layout must hold a TextView or a subclass under this id for the
    // assignment to succeed.
    TextView loginGuideContent = ViewBindings.findChildViewById(rootView, R.id.login_guide_content);
    if (loginGuideContent == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.login_guide_content)));
    }
    View loginGuideEmail = ViewBindings.findChildViewById(rootView, R.id.login_guide_email);
    if (loginGuideEmail == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.login_guide_email)));
    }
    View loginGuideFacebook = ViewBindings.findChildViewById(rootView, R.id.login_guide_facebook);
    if (loginGuideFacebook == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.login_guide_facebook)));
    }
    View loginGuideGoogle = ViewBindings.findChildViewById(rootView, R.id.login_guide_google);
    if (loginGuideGoogle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.login_guide_google)));
    }
    View loginGuideLeftLabel = ViewBindings.findChildViewById(rootView, R.id.login_guide_left_label);
    if (loginGuideLeftLabel == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.login_guide_left_label)));
    }
    // login_guide_left_label and login_guide_left_label_new_benefit are distinct ids, each with
    // its own check, so one can be present while the other is missing and still fail bind.
    View loginGuideLeftLabelNewBenefit = ViewBindings.findChildViewById(rootView, R.id.login_guide_left_label_new_benefit);
    if (loginGuideLeftLabelNewBenefit == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.login_guide_left_label_new_benefit)));
    }
    View loginGuideLine = ViewBindings.findChildViewById(rootView, R.id.login_guide_line);
    if (loginGuideLine == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.login_guide_line)));
    }
    View loginGuideNewUserBenefitCenterContainer = ViewBindings.findChildViewById(rootView, R.id.login_guide_new_user_benefit_center_container);
    if (loginGuideNewUserBenefitCenterContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.login_guide_new_user_benefit_center_container)));
    }
    View loginGuidePhone = ViewBindings.findChildViewById(rootView, R.id.login_guide_phone);
    if (loginGuidePhone == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.login_guide_phone)));
    }
    View loginGuideRecommend = ViewBindings.findChildViewById(rootView, R.id.login_guide_recommend);
    if (loginGuideRecommend == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.login_guide_recommend)));
    }
    ImageView loginGuideRecommendIcon = ViewBindings.findChildViewById(rootView, R.id.login_guide_recommend_icon);
    if (loginGuideRecommendIcon == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.login_guide_recommend_icon)));
    }
    TextView loginGuideRecommendText = ViewBindings.findChildViewById(rootView, R.id.login_guide_recommend_text);
    if (loginGuideRecommendText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.login_guide_recommend_text)));
    }
    View loginGuideRewardBg = ViewBindings.findChildViewById(rootView, R.id.login_guide_reward_bg);
    if (loginGuideRewardBg == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.login_guide_reward_bg)));
    }
    View loginGuideRewardLayout = ViewBindings.findChildViewById(rootView, R.id.login_guide_reward_layout);
    if (loginGuideRewardLayout == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.login_guide_reward_layout)));
    }
    // The recycler is only found here; no adapter or layout manager is set in this class, so
    // whatever shows the list has to configure it after binding.
    androidx.recyclerview.widget.RecyclerView loginGuideRv = ViewBindings.findChildViewById(rootView, R.id.login_guide_rv);
    if (loginGuideRv == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.login_guide_rv)));
    }
    TextView loginGuideTitle = ViewBindings.findChildViewById(rootView, R.id.login_guide_title);
    if (loginGuideTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.login_guide_title)));
    }
    View loginGuideTitleNewUserBenefit = ViewBindings.findChildViewById(rootView, R.id.login_guide_title_new_user_benefit);
    if (loginGuideTitleNewUserBenefit == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.login_guide_title_new_user_benefit)));
    }
    View loginGuideTwitter = ViewBindings.findChildViewById(rootView, R.id.login_guide_twitter);
    if (loginGuideTwitter == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.login_guide_twitter)));
    }
    // The three benefit text lookups are independent; if txt2 is missing, txt1 has been found and
    // discarded when the exception is thrown, because nothing is kept from a failed bind.
    TextView newUserBenefitTxt1 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_txt1);
    if (newUserBenefitTxt1 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_txt1)));
    }
    TextView newUserBenefitTxt2 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_txt2);
    if (newUserBenefitTxt2 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_txt2)));
    }
    TextView newUserBenefitTxt3 = ViewBindings.findChildViewById(rootView, R.id.new_user_benefit_txt3);
    if (newUserBenefitTxt3 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.new_user_benefit_txt3)));
    }
    TextView textView6 = ViewBindings.findChildViewById(rootView, R.id.textView6);
    if (textView6 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.textView6)));
    }
    // This is the last check; reaching the line below means all 28 lookups returned non-null
    // views.
    TextView textInfo = ViewBindings.findChildViewById(rootView, R.id.text_info);
    if (textInfo == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.text_info)));
    }
    // The FrameLayout cast of rootView happens only after every lookup has succeeded, so a layout
    // whose root is another type passes all checks and fails here with ClassCastException instead
    // of the missing-view error.
    return new ActivityLoginNewOrRegressGuideBinding((FrameLayout) rootView, container, hintLoginAgreement, ivSelector, llAgreement, loginGuideClose, loginGuideContent, loginGuideEmail, loginGuideFacebook, loginGuideGoogle, loginGuideLeftLabel, loginGuideLeftLabelNewBenefit, loginGuideLine, loginGuideNewUserBenefitCenterContainer, loginGuidePhone, loginGuideRecommend, loginGuideRecommendIcon, loginGuideRecommendText, loginGuideRewardBg, loginGuideRewardLayout, loginGuideRv, loginGuideTitle, loginGuideTitleNewUserBenefit, loginGuideTwitter, newUserBenefitTxt1, newUserBenefitTxt2, newUserBenefitTxt3, textView6, textInfo);
  }
}
