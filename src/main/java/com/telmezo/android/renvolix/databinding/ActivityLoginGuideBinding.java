/*
 * Holds typed references to the views of the activity_login_guide layout, one final field per view
 * id the layout must contain. An inflate overload inflates the layout and hands its top view to
 * bind, or a caller runs bind on an existing tree. bind looks up every id in a fixed order below
 * that top view, then builds the object with all of them or throws naming the first id it could
 * not find. The top view itself is reached only through getRoot and must be a ConstraintLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ActivityLoginGuideBinding implements ViewBinding {
  /**
   * The top view passed to bind; it is stored only after the cast in bind, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by id below the top view, so it is a separate view from rootView, not
   * the top view itself.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as View, so the lookup accepts a view of any class carrying this id; the same holds for
   * the other three imageView fields.
   */
  @NonNull
  public final View imageView13;

  @NonNull
  public final View imageView14;

  @NonNull
  public final View imageView15;

  @NonNull
  public final View imageView19;

  /**
   * A lookup finds this only if the view with this id is a RoundCornerImageView or a subclass of
   * it; any other class fails with ClassCastException in bind.
   */
  @NonNull
  public final RoundCornerImageView ivLoginGift;

  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llTextInfo;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final ImageView loginhintBtnClose;

  @NonNull
  public final Button loginhintBtnIgnore;

  @NonNull
  public final HorizontalScrollView loginhintIconContainer;

  @NonNull
  public final ImageView loginhintImEmail;

  @NonNull
  public final ImageView loginhintImFacebook;

  @NonNull
  public final ImageView loginhintImGoogle;

  @NonNull
  public final ImageView loginhintImIns;

  @NonNull
  public final ImageView loginhintImLine;

  @NonNull
  public final ImageView loginhintImPhone;

  @NonNull
  public final ImageView loginhintImTwitter;

  @NonNull
  public final TextView loginhintTvContent;

  @NonNull
  public final NestedScrollView nsvCenterContainer;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvLoginGuideTitle;

  /**
   * Private, so only bind creates instances, and it does so only once every lookup has produced a
   * non-null view.
   */
  private ActivityLoginGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View imageView13, @NonNull View imageView14,
      @NonNull View imageView15, @NonNull View imageView19,
      @NonNull RoundCornerImageView ivLoginGift, @NonNull ImageView ivSelector,
      @NonNull LinearLayout llBottomContainer, @NonNull LinearLayout llTextInfo,
      @NonNull LinearLayout llTitleContainer, @NonNull ImageView loginhintBtnClose,
      @NonNull Button loginhintBtnIgnore, @NonNull HorizontalScrollView loginhintIconContainer,
      @NonNull ImageView loginhintImEmail, @NonNull ImageView loginhintImFacebook,
      @NonNull ImageView loginhintImGoogle, @NonNull ImageView loginhintImIns,
      @NonNull ImageView loginhintImLine, @NonNull ImageView loginhintImPhone,
      @NonNull ImageView loginhintImTwitter, @NonNull TextView loginhintTvContent,
      @NonNull NestedScrollView nsvCenterContainer, @NonNull TextView textInfo,
      @NonNull TextView textView6, @NonNull TextView tvLoginGuideTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView19 = imageView19;
    this.ivLoginGift = ivLoginGift;
    this.ivSelector = ivSelector;
    this.llBottomContainer = llBottomContainer;
    this.llTextInfo = llTextInfo;
    this.llTitleContainer = llTitleContainer;
    this.loginhintBtnClose = loginhintBtnClose;
    this.loginhintBtnIgnore = loginhintBtnIgnore;
    this.loginhintIconContainer = loginhintIconContainer;
    this.loginhintImEmail = loginhintImEmail;
    this.loginhintImFacebook = loginhintImFacebook;
    this.loginhintImGoogle = loginhintImGoogle;
    this.loginhintImIns = loginhintImIns;
    this.loginhintImLine = loginhintImLine;
    this.loginhintImPhone = loginhintImPhone;
    this.loginhintImTwitter = loginhintImTwitter;
    this.loginhintTvContent = loginhintTvContent;
    this.nsvCenterContainer = nsvCenterContainer;
    this.textInfo = textInfo;
    this.textView6 = textView6;
    this.tvLoginGuideTitle = tvLoginGuideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the top view for that parent
    // while still returning the top view itself. Passing true would return parent, and bind would
    // search the wrong tree.
    View root = inflater.inflate(R.layout.activity_login_guide, parent, false);
    // This path calls addView on parent, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Each failed lookup leaves the block with id set to the id just tried. Only a break reaches
    // the code after the block, so that code always reports a missing view.
    missingId: {
      id = R.id.container;
      // The search covers only views below rootView. The generic result is cast to the local's
      // type, so a view with a matching id but a different class throws ClassCastException instead
      // of being reported as missing.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageView13;
      View imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      View imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      View imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      View imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.iv_login_gift;
      RoundCornerImageView ivLoginGift = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginGift == null) {
        break missingId;
      }

      id = R.id.iv_selector;
      ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_text_info;
      LinearLayout llTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTextInfo == null) {
        break missingId;
      }

      id = R.id.ll_title_container;
      LinearLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      id = R.id.loginhint_btn_close;
      ImageView loginhintBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (loginhintBtnClose == null) {
        break missingId;
      }

      id = R.id.loginhint_btn_ignore;
      Button loginhintBtnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (loginhintBtnIgnore == null) {
        break missingId;
      }

      id = R.id.loginhint_icon_container;
      HorizontalScrollView loginhintIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginhintIconContainer == null) {
        break missingId;
      }

      id = R.id.loginhint_im_email;
      ImageView loginhintImEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginhintImEmail == null) {
        break missingId;
      }

      id = R.id.loginhint_im_facebook;
      ImageView loginhintImFacebook = ViewBindings.findChildViewById(rootView, id);
      if (loginhintImFacebook == null) {
        break missingId;
      }

      id = R.id.loginhint_im_google;
      ImageView loginhintImGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginhintImGoogle == null) {
        break missingId;
      }

      id = R.id.loginhint_im_ins;
      ImageView loginhintImIns = ViewBindings.findChildViewById(rootView, id);
      if (loginhintImIns == null) {
        break missingId;
      }

      id = R.id.loginhint_im_line;
      ImageView loginhintImLine = ViewBindings.findChildViewById(rootView, id);
      if (loginhintImLine == null) {
        break missingId;
      }

      id = R.id.loginhint_im_phone;
      ImageView loginhintImPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginhintImPhone == null) {
        break missingId;
      }

      id = R.id.loginhint_im_twitter;
      ImageView loginhintImTwitter = ViewBindings.findChildViewById(rootView, id);
      if (loginhintImTwitter == null) {
        break missingId;
      }

      id = R.id.loginhint_tv_content;
      TextView loginhintTvContent = ViewBindings.findChildViewById(rootView, id);
      if (loginhintTvContent == null) {
        break missingId;
      }

      id = R.id.nsv_center_container;
      NestedScrollView nsvCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvCenterContainer == null) {
        break missingId;
      }

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_login_guide_title;
      TextView tvLoginGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginGuideTitle == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup has succeeded. So when an id is missing and
      // the top view is also not a ConstraintLayout, the missing-id exception is thrown, not a
      // ClassCastException.
      return new ActivityLoginGuideBinding((ConstraintLayout) rootView, container, imageView13,
          imageView14, imageView15, imageView19, ivLoginGift, ivSelector, llBottomContainer,
          llTextInfo, llTitleContainer, loginhintBtnClose, loginhintBtnIgnore,
          loginhintIconContainer, loginhintImEmail, loginhintImFacebook, loginhintImGoogle,
          loginhintImIns, loginhintImLine, loginhintImPhone, loginhintImTwitter, loginhintTvContent,
          nsvCenterContainer, textInfo, textView6, tvLoginGuideTitle);
    }
    // getResourceName turns the int id into package:type/entry form, so the exception message
    // names the layout id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
