/*
 * Binds the email-verification layout to typed view references. It covers eight children, one of
 * them a custom SmsCodeEditView, all under a LinearLayout root. Either inflate overload loads the
 * layout and passes its root to bind. bind resolves each child by id and either returns a holder
 * with every reference filled or throws naming the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.basic.view.SmsCodeEditView;

public final class FragmentEmailVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emailVerifyBack;

  @NonNull
  public final ImageView emailVerifyCheck;

  @NonNull
  public final SmsCodeEditView emailVerifyCodeView;

  @NonNull
  public final EditText emailVerifyEdit;

  @NonNull
  public final ProgressBar emailVerifyProgress;

  @NonNull
  public final TextView emailVerifyResend;

  @NonNull
  public final TextView emailVerifySubtitle;

  @NonNull
  public final TextView emailVerifyTitle;

  /**
   * Reached only from bind, after every view has been found, so the non-null annotations on these
   * fields hold for every instance.
   */
  private FragmentEmailVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emailVerifyBack, @NonNull ImageView emailVerifyCheck,
      @NonNull SmsCodeEditView emailVerifyCodeView, @NonNull EditText emailVerifyEdit,
      @NonNull ProgressBar emailVerifyProgress, @NonNull TextView emailVerifyResend,
      @NonNull TextView emailVerifySubtitle, @NonNull TextView emailVerifyTitle) {
    this.rootView = rootView;
    this.emailVerifyBack = emailVerifyBack;
    this.emailVerifyCheck = emailVerifyCheck;
    this.emailVerifyCodeView = emailVerifyCodeView;
    this.emailVerifyEdit = emailVerifyEdit;
    this.emailVerifyProgress = emailVerifyProgress;
    this.emailVerifyResend = emailVerifyResend;
    this.emailVerifySubtitle = emailVerifySubtitle;
    this.emailVerifyTitle = emailVerifyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attachToRoot stays false, so
    // root is the layout's own top view.
    View root = inflater.inflate(2131559113, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labelled block acts as a single exit for all eight checks. Any null lookup jumps past
    // the return with id left at the value set just before it.
    missingId: {
      id = 2131364422;
      ImageView emailVerifyBack = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifyBack == null) {
        break missingId;
      }

      id = 2131364423;
      ImageView emailVerifyCheck = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifyCheck == null) {
        break missingId;
      }

      id = 2131364424;
      // SmsCodeEditView is a project view class, so the view declared with this id in the layout
      // must be of that type.
      SmsCodeEditView emailVerifyCodeView = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifyCodeView == null) {
        break missingId;
      }

      id = 2131364425;
      EditText emailVerifyEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifyEdit == null) {
        break missingId;
      }

      id = 2131364426;
      ProgressBar emailVerifyProgress = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifyProgress == null) {
        break missingId;
      }

      id = 2131364427;
      TextView emailVerifyResend = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifyResend == null) {
        break missingId;
      }

      id = 2131364428;
      TextView emailVerifySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifySubtitle == null) {
        break missingId;
      }

      id = 2131364429;
      TextView emailVerifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifyTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so bind fails with ClassCastException if
      // the layout's top view changes type.
      return new FragmentEmailVerifyBinding((LinearLayout) rootView, emailVerifyBack,
          emailVerifyCheck, emailVerifyCodeView, emailVerifyEdit, emailVerifyProgress,
          emailVerifyResend, emailVerifySubtitle, emailVerifyTitle);
    }
    // Builds the error text from the resource name rather than the raw number, so the message
    // names the missing view's id entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
