/*
 * Binds the email-and-password layout to typed view references. inflate loads the layout resource
 * and hands its root to bind. bind looks up nine child views by id and keeps them, with the root,
 * in an immutable holder. Callers place the tree through getRoot and reach each widget through the
 * public final fields. bind also works on a tree inflated elsewhere, provided its root is a
 * LinearLayout that contains every listed id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentEmailPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emailPasswordBack;

  @NonNull
  public final TextView emailPasswordEmail;

  @NonNull
  public final TextView emailPasswordForgetPassword;

  @NonNull
  public final RelativeLayout emailPasswordForgetPasswordContainer;

  @NonNull
  public final Button emailPasswordNext;

  @NonNull
  public final ProgressBar emailPasswordProgress;

  @NonNull
  public final EditText emailPasswordPwd;

  @NonNull
  public final TextView emailPasswordTitle;

  @NonNull
  public final ImageView emailPasswordVisible;

  /**
   * Private, so bind is the only way to build an instance, and every field it receives has already
   * been checked for null.
   */
  private FragmentEmailPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emailPasswordBack, @NonNull TextView emailPasswordEmail,
      @NonNull TextView emailPasswordForgetPassword,
      @NonNull RelativeLayout emailPasswordForgetPasswordContainer,
      @NonNull Button emailPasswordNext, @NonNull ProgressBar emailPasswordProgress,
      @NonNull EditText emailPasswordPwd, @NonNull TextView emailPasswordTitle,
      @NonNull ImageView emailPasswordVisible) {
    this.rootView = rootView;
    this.emailPasswordBack = emailPasswordBack;
    this.emailPasswordEmail = emailPasswordEmail;
    this.emailPasswordForgetPassword = emailPasswordForgetPassword;
    this.emailPasswordForgetPasswordContainer = emailPasswordForgetPasswordContainer;
    this.emailPasswordNext = emailPasswordNext;
    this.emailPasswordProgress = emailPasswordProgress;
    this.emailPasswordPwd = emailPasswordPwd;
    this.emailPasswordTitle = emailPasswordTitle;
    this.emailPasswordVisible = emailPasswordVisible;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no layout params taken from a parent; the
    // caller must add the root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. A non-null parent only supplies layout params for that root.
    View root = inflater.inflate(2131559112, parent, false);
    // Attaching is done by hand with addView, so this path needs a non-null parent, since parent
    // is dereferenced when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing view's id, so
    // the code after the block runs only when some view is missing. Lookups run in field order, so
    // if emailPasswordBack and emailPasswordPwd are both absent, the back view's id is the one
    // reported.
    missingId: {
      id = 2131364413;
      ImageView emailPasswordBack = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordBack == null) {
        break missingId;
      }

      id = 2131364414;
      TextView emailPasswordEmail = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordEmail == null) {
        break missingId;
      }

      id = 2131364415;
      TextView emailPasswordForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordForgetPassword == null) {
        break missingId;
      }

      id = 2131364416;
      RelativeLayout emailPasswordForgetPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordForgetPasswordContainer == null) {
        break missingId;
      }

      id = 2131364417;
      Button emailPasswordNext = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordNext == null) {
        break missingId;
      }

      id = 2131364418;
      ProgressBar emailPasswordProgress = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordProgress == null) {
        break missingId;
      }

      id = 2131364419;
      EditText emailPasswordPwd = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordPwd == null) {
        break missingId;
      }

      id = 2131364420;
      TextView emailPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordTitle == null) {
        break missingId;
      }

      id = 2131364421;
      ImageView emailPasswordVisible = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordVisible == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentEmailPasswordBinding((LinearLayout) rootView, emailPasswordBack,
          emailPasswordEmail, emailPasswordForgetPassword, emailPasswordForgetPasswordContainer,
          emailPasswordNext, emailPasswordProgress, emailPasswordPwd, emailPasswordTitle,
          emailPasswordVisible);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException instead if the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
