/*
 * Holds typed references to the views of the activity_login_old layout so callers need not look
 * views up by id again. An instance comes only from bind, reached directly or through either
 * inflate overload. inflate builds the view tree from the layout resource, optionally attaches it
 * to a parent, and hands the root to bind. bind resolves each required child by resource id and
 * throws at the first one absent, naming that id, so a returned binding has every field set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class ActivityLoginOldBinding implements ViewBinding {
  /**
   * The top of the inflated tree; it is the same object as the public root field, because bind
   * fills both from the view passed in rather than by looking either up.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnEasy;

  @NonNull
  public final ImageView btnEmail;

  @NonNull
  public final ImageView btnFacebook;

  @NonNull
  public final ImageView btnGoogle;

  @NonNull
  public final ImageView btnIns;

  @NonNull
  public final ImageView btnLine;

  @NonNull
  public final TextView btnPhone;

  @NonNull
  public final ImageView btnTwitter;

  @NonNull
  public final View coverLayerView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final HintBubbleView hintLoginAgreement;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSelector;

  @NonNull
  public final View linePhoneNumber;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llTextInfo;

  @NonNull
  public final LinearLayout numberContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView regionNumber;

  /**
   * Refers to the layout's top view itself, not a child; bind gets it by casting, which throws
   * ClassCastException if that view is not a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textThirdInfo;

  @NonNull
  public final HorizontalScrollView thirdContainer;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the arguments follow the order of the lookups in bind.
   */
  private ActivityLoginOldBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnEasy, @NonNull ImageView btnEmail, @NonNull ImageView btnFacebook,
      @NonNull ImageView btnGoogle, @NonNull ImageView btnIns, @NonNull ImageView btnLine,
      @NonNull TextView btnPhone, @NonNull ImageView btnTwitter, @NonNull View coverLayerView,
      @NonNull EditText editText, @NonNull FrameLayout fragmentContainer,
      @NonNull HintBubbleView hintLoginAgreement, @NonNull ImageView imageCheck,
      @NonNull ImageView ivLogo, @NonNull ImageView ivSelector, @NonNull View linePhoneNumber,
      @NonNull LinearLayout llAgreement, @NonNull LinearLayout llTextInfo,
      @NonNull LinearLayout numberContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView regionNumber, @NonNull RelativeLayout root, @NonNull TextView textInfo,
      @NonNull TextView textThirdInfo, @NonNull HorizontalScrollView thirdContainer) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEasy = btnEasy;
    this.btnEmail = btnEmail;
    this.btnFacebook = btnFacebook;
    this.btnGoogle = btnGoogle;
    this.btnIns = btnIns;
    this.btnLine = btnLine;
    this.btnPhone = btnPhone;
    this.btnTwitter = btnTwitter;
    this.coverLayerView = coverLayerView;
    this.editText = editText;
    this.fragmentContainer = fragmentContainer;
    this.hintLoginAgreement = hintLoginAgreement;
    this.imageCheck = imageCheck;
    this.ivLogo = ivLogo;
    this.ivSelector = ivSelector;
    this.linePhoneNumber = linePhoneNumber;
    this.llAgreement = llAgreement;
    this.llTextInfo = llTextInfo;
    this.numberContainer = numberContainer;
    this.progressBar = progressBar;
    this.regionNumber = regionNumber;
    this.root = root;
    this.textInfo = textInfo;
    this.textThirdInfo = textThirdInfo;
    this.thirdContainer = thirdContainer;
  }

  /**
   * Declared as RelativeLayout instead of plain View, so callers can use RelativeLayout methods on
   * the result without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a parent and stays detached; the
   * caller must attach it.
   */
  @NonNull
  public static ActivityLoginOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always runs with attaching off, and the view is added afterwards; when
   * attachToParent is true the parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static ActivityLoginOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it even though attaching is left
    // to the next step.
    View root = inflater.inflate(R.layout.activity_login_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, but rootView must be this layout's top view, because
   * it is cast to RelativeLayout and its children are searched by these ids.
   */
  @NonNull
  public static ActivityLoginOldBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The label lets any failed lookup skip the constructor call and go to the error path while id
    // still holds the failed value; e.g. if btnEasy is found but btnEmail is not, id equals
    // R.id.btnEmail when the block is left.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this id but of another class throws ClassCastException here rather than yielding
      // null.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEasy;
      ImageView btnEasy = ViewBindings.findChildViewById(rootView, id);
      if (btnEasy == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      ImageView btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnFacebook;
      ImageView btnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      ImageView btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnIns;
      ImageView btnIns = ViewBindings.findChildViewById(rootView, id);
      if (btnIns == null) {
        break missingId;
      }

      id = R.id.btnLine;
      ImageView btnLine = ViewBindings.findChildViewById(rootView, id);
      if (btnLine == null) {
        break missingId;
      }

      id = R.id.btnPhone;
      TextView btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btnTwitter;
      ImageView btnTwitter = ViewBindings.findChildViewById(rootView, id);
      if (btnTwitter == null) {
        break missingId;
      }

      id = R.id.coverLayerView;
      View coverLayerView = ViewBindings.findChildViewById(rootView, id);
      if (coverLayerView == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.hintLoginAgreement;
      HintBubbleView hintLoginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (hintLoginAgreement == null) {
        break missingId;
      }

      id = R.id.imageCheck;
      ImageView imageCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The id constant uses the layout's own spelling, iv_selector, while the field is
      // ivSelector; renaming the id in the layout means changing this constant.
      id = R.id.iv_selector;
      ImageView ivSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivSelector == null) {
        break missingId;
      }

      id = R.id.linePhoneNumber;
      View linePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (linePhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.llTextInfo;
      LinearLayout llTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTextInfo == null) {
        break missingId;
      }

      id = R.id.numberContainer;
      LinearLayout numberContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.regionNumber;
      TextView regionNumber = ViewBindings.findChildViewById(rootView, id);
      if (regionNumber == null) {
        break missingId;
      }

      // The root is cast, not searched for. This step does not set id, so a ClassCastException
      // here carries no resource name.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.textInfo;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textThirdInfo;
      TextView textThirdInfo = ViewBindings.findChildViewById(rootView, id);
      if (textThirdInfo == null) {
        break missingId;
      }

      id = R.id.third_container;
      HorizontalScrollView thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is cast again for the first argument,
      // giving the same object as root.
      return new ActivityLoginOldBinding((RelativeLayout) rootView, btnBack, btnEasy, btnEmail,
          btnFacebook, btnGoogle, btnIns, btnLine, btnPhone, btnTwitter, coverLayerView, editText,
          fragmentContainer, hintLoginAgreement, imageCheck, ivLogo, ivSelector, linePhoneNumber,
          llAgreement, llTextInfo, numberContainer, progressBar, regionNumber, root, textInfo,
          textThirdInfo, thirdContainer);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that catches errors from bind must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
