/*
 * Holds typed references to the views of the activity_login layout, so callers reach each one
 * through a final field instead of an id lookup. A caller gets an instance from an inflate
 * overload, which inflates the layout and passes its top view to bind, or calls bind on a view
 * tree it already holds. bind looks up each required id below the top view in a fixed order, then
 * either builds the object from all of them or throws on the first id it cannot find. As a result,
 * a returned instance never holds a null field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The top view handed to bind, which getRoot returns; bind casts it to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnEmail;

  @NonNull
  public final ImageView btnFacebook;

  @NonNull
  public final ImageView btnNumber;

  @NonNull
  public final View coverLayerView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView googleIv;

  @NonNull
  public final TextView googleTv;

  @NonNull
  public final View googleTvBg;

  @NonNull
  public final HintBubbleView hintLoginAgreement;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final ImageView lineIv;

  @NonNull
  public final TextView lineTv;

  @NonNull
  public final View lineTvBg;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llTextInfo;

  /**
   * Refers to the same object as rootView. bind sets it by casting the top view rather than by an
   * id lookup, so it can never be the cause of a missing-view failure.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textThirdInfo;

  @NonNull
  public final ImageView twitterIv;

  @NonNull
  public final TextView twitterTv;

  @NonNull
  public final View twitterTvBg;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnEmail, @NonNull ImageView btnFacebook, @NonNull ImageView btnNumber,
      @NonNull View coverLayerView, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView googleIv, @NonNull TextView googleTv, @NonNull View googleTvBg,
      @NonNull HintBubbleView hintLoginAgreement, @NonNull ImageView ivLogo,
      @NonNull ImageView ivSelector, @NonNull ImageView lineIv, @NonNull TextView lineTv,
      @NonNull View lineTvBg, @NonNull LinearLayout llAgreement, @NonNull LinearLayout llTextInfo,
      @NonNull ConstraintLayout root, @NonNull TextView textInfo, @NonNull TextView textThirdInfo,
      @NonNull ImageView twitterIv, @NonNull TextView twitterTv, @NonNull View twitterTvBg) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEmail = btnEmail;
    this.btnFacebook = btnFacebook;
    this.btnNumber = btnNumber;
    this.coverLayerView = coverLayerView;
    this.fragmentContainer = fragmentContainer;
    this.googleIv = googleIv;
    this.googleTv = googleTv;
    this.googleTvBg = googleTvBg;
    this.hintLoginAgreement = hintLoginAgreement;
    this.ivLogo = ivLogo;
    this.ivSelector = ivSelector;
    this.lineIv = lineIv;
    this.lineTv = lineTv;
    this.lineTvBg = lineTvBg;
    this.llAgreement = llAgreement;
    this.llTextInfo = llTextInfo;
    this.root = root;
    this.textInfo = textInfo;
    this.textThirdInfo = textThirdInfo;
    this.twitterIv = twitterIv;
    this.twitterTv = twitterTv;
    this.twitterTvBg = twitterTvBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the top view gets layout params that fit it. Attaching is kept false
    // because inflating with attach set to true returns the parent instead of the layout's top
    // view, and bind would then look up ids on the wrong view.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // attachToParent true needs a non-null parent; with null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // The only way past this block is a break, so the code after it runs only on failure, with id
    // still holding the last id tried. Lookup order decides which id is reported: if both btn_back
    // and btn_email are absent, the message names btn_back.
    missingId: {
      id = R.id.btn_back;
      // The search covers the views below rootView. Because the result is assigned to a typed
      // local, a view that has this id but is of another class fails with ClassCastException
      // rather than yielding null.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_email;
      ImageView btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btn_facebook;
      ImageView btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_number;
      ImageView btnNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnNumber == null) {
        break missingId;
      }

      id = R.id.cover_layer_view;
      View coverLayerView = ViewBindings.findChildViewById(rootView, id);
      if (coverLayerView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.google_iv;
      ImageView googleIv = ViewBindings.findChildViewById(rootView, id);
      if (googleIv == null) {
        break missingId;
      }

      id = R.id.google_tv;
      TextView googleTv = ViewBindings.findChildViewById(rootView, id);
      if (googleTv == null) {
        break missingId;
      }

      id = R.id.google_tv_bg;
      View googleTvBg = ViewBindings.findChildViewById(rootView, id);
      if (googleTvBg == null) {
        break missingId;
      }

      id = R.id.hint_login_agreement;
      HintBubbleView hintLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (hintLoginAgreement == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_selector;
      ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      id = R.id.line_iv;
      ImageView lineIv = ViewBindings.findChildViewById(rootView, id);
      if (lineIv == null) {
        break missingId;
      }

      id = R.id.line_tv;
      TextView lineTv = ViewBindings.findChildViewById(rootView, id);
      if (lineTv == null) {
        break missingId;
      }

      id = R.id.line_tv_bg;
      View lineTvBg = ViewBindings.findChildViewById(rootView, id);
      if (lineTvBg == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_text_info;
      LinearLayout llTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTextInfo == null) {
        break missingId;
      }

      // The cast sits between lookups, so a top view that is not a ConstraintLayout throws
      // ClassCastException here. That happens before text_info and the later ids are checked, so
      // the wrong-type error wins over any of those ids being missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.text_third_info;
      TextView textThirdInfo = ViewBindings.findChildViewById(rootView, id);
      if (textThirdInfo == null) {
        break missingId;
      }

      id = R.id.twitter_iv;
      ImageView twitterIv = ViewBindings.findChildViewById(rootView, id);
      if (twitterIv == null) {
        break missingId;
      }

      id = R.id.twitter_tv;
      TextView twitterTv = ViewBindings.findChildViewById(rootView, id);
      if (twitterTv == null) {
        break missingId;
      }

      id = R.id.twitter_tv_bg;
      View twitterTvBg = ViewBindings.findChildViewById(rootView, id);
      if (twitterTvBg == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, btnBack, btnEmail, btnFacebook,
          btnNumber, coverLayerView, fragmentContainer, googleIv, googleTv, googleTvBg,
          hintLoginAgreement, ivLogo, ivSelector, lineIv, lineTv, lineTvBg, llAgreement, llTextInfo,
          root, textInfo, textThirdInfo, twitterIv, twitterTv, twitterTvBg);
    }
    // getResourceName turns the int id into its full name in package:type/entry form, so the
    // message names the absent layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
