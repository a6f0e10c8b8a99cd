/*
 * Binds the fragment_gemaccount_detail layout, rooted in a ScrollView, to twenty-three typed child
 * views: eleven TextViews, four ImageViews, four plain Views, a ConstraintLayout, a Guideline and
 * two RelativeLayouts. inflate builds the tree and hands it to bind. bind finds each child by id
 * in a fixed order and builds the instance only when all are present. The first absent id ends
 * binding with a NullPointerException naming it, so a view removed or renamed in the layout must
 * also be changed here, in both the lookup and the constructor call.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentGemaccountDetailBinding implements ViewBinding {
  /**
   * The ScrollView root returned by getRoot; bind obtains it by casting the view it receives, not
   * by lookup.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * buyGoldencoinBtn and makeMoneyBtn are typed as TextView, so only TextView methods are
   * reachable on them without a cast.
   */
  @NonNull
  public final TextView buyGoldencoinBtn;

  @NonNull
  public final TextView dailyGemincomeNumber;

  @NonNull
  public final ImageView dailyGemincomeNumberIcon;

  @NonNull
  public final TextView dailyGemincomeNumberInfo;

  /**
   * gemBottomBg, gemTopBg, itemGapline1 and itemGapline2 are plain Views, so any widget carrying
   * their ids satisfies the lookup and only View methods are available without a cast.
   */
  @NonNull
  public final View gemBottomBg;

  /**
   * A ConstraintLayout found below the root; it is a separate object from rootView, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout gemRootView;

  @NonNull
  public final View gemTopBg;

  @NonNull
  public final TextView gemcountNumber;

  @NonNull
  public final TextView gemcountNumberDetail;

  @NonNull
  public final ImageView gemcountNumberIcon;

  @NonNull
  public final TextView gemcountNumberInfo;

  @NonNull
  public final TextView goldencoinVipexplanation;

  /**
   * A Guideline is still a view in the tree, so it is required and found like the others; if it is
   * absent, binding fails.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View itemGapline1;

  @NonNull
  public final View itemGapline2;

  @NonNull
  public final TextView makeMoneyBtn;

  @NonNull
  public final ImageView settingPrivacyArrow1;

  @NonNull
  public final ImageView settingPrivacyArrow2;

  @NonNull
  public final TextView settingPrivacyTitle1;

  @NonNull
  public final TextView settingPrivacyTitle2;

  @NonNull
  public final TextView walletWithDrawInfo;

  /**
   * The two RelativeLayout fields drop the underscores of their ids, webview_enter_container1 and
   * webview_enter_container2, so searching the layout for the field name alone will not find them.
   */
  @NonNull
  public final RelativeLayout webviewEnterContainer1;

  @NonNull
  public final RelativeLayout webviewEnterContainer2;

  /**
   * Takes the root and all twenty-three children in field order; bind passes them by position, so
   * adding a view means updating this parameter list, the assignments and the call in bind
   * together.
   */
  private FragmentGemaccountDetailBinding(@NonNull ScrollView rootView,
      @NonNull TextView buyGoldencoinBtn, @NonNull TextView dailyGemincomeNumber,
      @NonNull ImageView dailyGemincomeNumberIcon, @NonNull TextView dailyGemincomeNumberInfo,
      @NonNull View gemBottomBg, @NonNull ConstraintLayout gemRootView, @NonNull View gemTopBg,
      @NonNull TextView gemcountNumber, @NonNull TextView gemcountNumberDetail,
      @NonNull ImageView gemcountNumberIcon, @NonNull TextView gemcountNumberInfo,
      @NonNull TextView goldencoinVipexplanation, @NonNull Guideline guideline,
      @NonNull View itemGapline1, @NonNull View itemGapline2, @NonNull TextView makeMoneyBtn,
      @NonNull ImageView settingPrivacyArrow1, @NonNull ImageView settingPrivacyArrow2,
      @NonNull TextView settingPrivacyTitle1, @NonNull TextView settingPrivacyTitle2,
      @NonNull TextView walletWithDrawInfo, @NonNull RelativeLayout webviewEnterContainer1,
      @NonNull RelativeLayout webviewEnterContainer2) {
    this.rootView = rootView;
    this.buyGoldencoinBtn = buyGoldencoinBtn;
    this.dailyGemincomeNumber = dailyGemincomeNumber;
    this.dailyGemincomeNumberIcon = dailyGemincomeNumberIcon;
    this.dailyGemincomeNumberInfo = dailyGemincomeNumberInfo;
    this.gemBottomBg = gemBottomBg;
    this.gemRootView = gemRootView;
    this.gemTopBg = gemTopBg;
    this.gemcountNumber = gemcountNumber;
    this.gemcountNumberDetail = gemcountNumberDetail;
    this.gemcountNumberIcon = gemcountNumberIcon;
    this.gemcountNumberInfo = gemcountNumberInfo;
    this.goldencoinVipexplanation = goldencoinVipexplanation;
    this.guideline = guideline;
    this.itemGapline1 = itemGapline1;
    this.itemGapline2 = itemGapline2;
    this.makeMoneyBtn = makeMoneyBtn;
    this.settingPrivacyArrow1 = settingPrivacyArrow1;
    this.settingPrivacyArrow2 = settingPrivacyArrow2;
    this.settingPrivacyTitle1 = settingPrivacyTitle1;
    this.settingPrivacyTitle2 = settingPrivacyTitle2;
    this.walletWithDrawInfo = walletWithDrawInfo;
    this.webviewEnterContainer1 = webviewEnterContainer1;
    this.webviewEnterContainer2 = webviewEnterContainer2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGemaccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGemaccountDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching here would make inflate return the
    // parent instead of the ScrollView root.
    View root = inflater.inflate(R.layout.fragment_gemaccount_detail, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGemaccountDetailBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Lookups follow the field order above, so if both gemTopBg and makeMoneyBtn are absent, the
    // error names gemTopBg because it is checked first.
    missingId: {
      id = R.id.buyGoldencoinBtn;
      // findChildViewById searches only below rootView, so an id placed on the ScrollView itself
      // would not be found here.
      TextView buyGoldencoinBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyGoldencoinBtn == null) {
        break missingId;
      }

      id = R.id.dailyGemincomeNumber;
      TextView dailyGemincomeNumber = ViewBindings.findChildViewById(rootView, id);
      if (dailyGemincomeNumber == null) {
        break missingId;
      }

      id = R.id.dailyGemincomeNumberIcon;
      // The generic lookup casts to the declared type, so an id that sits on a widget of another
      // class throws ClassCastException at this assignment instead of the missing-view error.
      ImageView dailyGemincomeNumberIcon = ViewBindings.findChildViewById(rootView, id);
      if (dailyGemincomeNumberIcon == null) {
        break missingId;
      }

      id = R.id.dailyGemincomeNumberInfo;
      TextView dailyGemincomeNumberInfo = ViewBindings.findChildViewById(rootView, id);
      if (dailyGemincomeNumberInfo == null) {
        break missingId;
      }

      id = R.id.gemBottomBg;
      View gemBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (gemBottomBg == null) {
        break missingId;
      }

      id = R.id.gemRootView;
      // Only presence is checked; the children inside this ConstraintLayout are found by searching
      // from rootView, not from gemRootView.
      ConstraintLayout gemRootView = ViewBindings.findChildViewById(rootView, id);
      if (gemRootView == null) {
        break missingId;
      }

      id = R.id.gemTopBg;
      View gemTopBg = ViewBindings.findChildViewById(rootView, id);
      if (gemTopBg == null) {
        break missingId;
      }

      id = R.id.gemcountNumber;
      TextView gemcountNumber = ViewBindings.findChildViewById(rootView, id);
      if (gemcountNumber == null) {
        break missingId;
      }

      id = R.id.gemcountNumberDetail;
      TextView gemcountNumberDetail = ViewBindings.findChildViewById(rootView, id);
      if (gemcountNumberDetail == null) {
        break missingId;
      }

      id = R.id.gemcountNumberIcon;
      ImageView gemcountNumberIcon = ViewBindings.findChildViewById(rootView, id);
      if (gemcountNumberIcon == null) {
        break missingId;
      }

      id = R.id.gemcountNumberInfo;
      TextView gemcountNumberInfo = ViewBindings.findChildViewById(rootView, id);
      if (gemcountNumberInfo == null) {
        break missingId;
      }

      id = R.id.goldencoinVipexplanation;
      TextView goldencoinVipexplanation = ViewBindings.findChildViewById(rootView, id);
      if (goldencoinVipexplanation == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Absent when the layout drops the guideline, which then ends binding like any other missing
      // child.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.itemGapline1;
      View itemGapline1 = ViewBindings.findChildViewById(rootView, id);
      if (itemGapline1 == null) {
        break missingId;
      }

      id = R.id.itemGapline2;
      View itemGapline2 = ViewBindings.findChildViewById(rootView, id);
      if (itemGapline2 == null) {
        break missingId;
      }

      id = R.id.makeMoneyBtn;
      TextView makeMoneyBtn = ViewBindings.findChildViewById(rootView, id);
      if (makeMoneyBtn == null) {
        break missingId;
      }

      id = R.id.settingPrivacyArrow1;
      ImageView settingPrivacyArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyArrow1 == null) {
        break missingId;
      }

      id = R.id.settingPrivacyArrow2;
      ImageView settingPrivacyArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyArrow2 == null) {
        break missingId;
      }

      id = R.id.settingPrivacyTitle1;
      TextView settingPrivacyTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyTitle1 == null) {
        break missingId;
      }

      id = R.id.settingPrivacyTitle2;
      TextView settingPrivacyTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (settingPrivacyTitle2 == null) {
        break missingId;
      }

      id = R.id.walletWithDrawInfo;
      TextView walletWithDrawInfo = ViewBindings.findChildViewById(rootView, id);
      if (walletWithDrawInfo == null) {
        break missingId;
      }

      // Ids are referenced by their underscore names here but passed on as webviewEnterContainer1
      // and webviewEnterContainer2, so renaming either id means editing this line.
      id = R.id.webview_enter_container1;
      RelativeLayout webviewEnterContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (webviewEnterContainer1 == null) {
        break missingId;
      }

      id = R.id.webview_enter_container2;
      RelativeLayout webviewEnterContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (webviewEnterContainer2 == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeed; the ScrollView cast comes last, so a
      // wrong root type throws ClassCastException only after every child was found.
      return new FragmentGemaccountDetailBinding((ScrollView) rootView, buyGoldencoinBtn,
          dailyGemincomeNumber, dailyGemincomeNumberIcon, dailyGemincomeNumberInfo, gemBottomBg,
          gemRootView, gemTopBg, gemcountNumber, gemcountNumberDetail, gemcountNumberIcon,
          gemcountNumberInfo, goldencoinVipexplanation, guideline, itemGapline1, itemGapline2,
          makeMoneyBtn, settingPrivacyArrow1, settingPrivacyArrow2, settingPrivacyTitle1,
          settingPrivacyTitle2, walletWithDrawInfo, webviewEnterContainer1, webviewEnterContainer2);
    }
    // Runs only after a break, when id holds the first missing child's id; getResourceName turns
    // it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
