/*
 * Inflates or wraps the fragment_phone_signin layout and gives typed access to the FrameLayout
 * root and eight child views found by id. Either inflate overload inflates the tree without
 * attaching it, optionally adds it to a parent by hand, and then passes the root to bind. bind
 * looks up every view in a fixed order and throws on the first one that is absent, so an instance
 * is only ever built with all views found. The fields are final and set once by the private
 * constructor, so a binding never switches to other views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Binding for fragment_phone_signin: one field for each view with an id.
 */
public final class FragmentPhoneSigninBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it is given to FrameLayout, so bind only succeeds on a
   * tree whose root is a FrameLayout and fails with ClassCastException otherwise.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a plain View, so callers get only View methods such as listeners and visibility
   * without casting.
   */
  @NonNull
  public final View buttonNext;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final View imageVisible;

  @NonNull
  public final View loginUseCode;

  @NonNull
  public final TextView regionNumber;

  @NonNull
  public final View toolbarBack;

  /**
   * Called only from bind after every lookup has succeeded, which is what makes each non-null
   * annotation hold.
   */
  private FragmentPhoneSigninBinding(@NonNull FrameLayout rootView, @NonNull View buttonNext, @NonNull EditText editPassword, @NonNull TextView editText, @NonNull TextView forgetPassword, @NonNull View imageVisible, @NonNull View loginUseCode, @NonNull TextView regionNumber, @NonNull View toolbarBack) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.editPassword = editPassword;
    this.editText = editText;
    this.forgetPassword = forgetPassword;
    this.imageVisible = imageVisible;
    this.loginUseCode = loginUseCode;
    this.regionNumber = regionNumber;
    this.toolbarBack = toolbarBack;
  }

  /**
   * Returns the view that was passed to bind, which is the inflated layout root when the binding
   * came from inflate.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes from the XML are not turned into layout
   * params at inflation time.
   */
  @NonNull
  public static FragmentPhoneSigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout root
    // rather than the parent while the parent still supplies layout params; if attachToParent is
    // true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_phone_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneSigninBinding bind(@NonNull View rootView) {
    // Each lookup searches the descendants of rootView for the id; the checks run in field order,
    // so if both buttonNext and editPassword are missing the exception names buttonNext.
    View buttonNext = ViewBindings.findChildViewById(rootView, R.id.buttonNext);
    if (buttonNext == null) {
      // getResourceName gives the full name in package:id/entry form, so the crash message shows
      // which layout id is missing.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.buttonNext)));
    }
    EditText editPassword = ViewBindings.findChildViewById(rootView, R.id.editPassword);
    if (editPassword == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.editPassword)));
    }
    TextView editText = ViewBindings.findChildViewById(rootView, R.id.edit_text);
    if (editText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.edit_text)));
    }
    TextView forgetPassword = ViewBindings.findChildViewById(rootView, R.id.forget_password);
    if (forgetPassword == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.forget_password)));
    }
    View imageVisible = ViewBindings.findChildViewById(rootView, R.id.imageVisible);
    if (imageVisible == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.imageVisible)));
    }
    View loginUseCode = ViewBindings.findChildViewById(rootView, R.id.login_use_code);
    if (loginUseCode == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.login_use_code)));
    }
    TextView regionNumber = ViewBindings.findChildViewById(rootView, R.id.regionNumber);
    if (regionNumber == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.regionNumber)));
    }
    View toolbarBack = ViewBindings.findChildViewById(rootView, R.id.toolbar_back);
    if (toolbarBack == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.toolbar_back)));
    }
    // The cast comes after all lookups, so a missing view is reported before a wrong root type
    // would be.
    return new FragmentPhoneSigninBinding((FrameLayout) rootView, buttonNext, editPassword, editText, forgetPassword, imageVisible, loginUseCode, regionNumber, toolbarBack);
  }
}
