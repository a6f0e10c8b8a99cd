/*
 * Wraps an inflated fragment_phone_password layout, whose root is a FrameLayout, holding a next
 * button, password and phone inputs, a visibility image, a progress bar, a region label and two
 * toolbar views. The inflate overloads and direct callers all go through bind, which resolves the
 * eight ids in order and throws at the first one missing, so a returned object has every field
 * set. The class only holds references; it sets no text, input type or listeners.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Binding for fragment_phone_password: one field for each view with an id.
 */
public final class FragmentPhonePasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonNext;

  /**
   * editPassword and editPhone share the EditText type, so they are told apart only by their ids
   * in bind.
   */
  @NonNull
  public final EditText editPassword;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final ImageView imageVisible;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView regionNumber;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarJump;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private FragmentPhonePasswordBinding(@NonNull FrameLayout rootView, @NonNull Button buttonNext, @NonNull EditText editPassword, @NonNull EditText editPhone, @NonNull ImageView imageVisible, @NonNull ProgressBar progressBar, @NonNull TextView regionNumber, @NonNull ImageView toolbarBack, @NonNull TextView toolbarJump) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.editPassword = editPassword;
    this.editPhone = editPhone;
    this.imageVisible = imageVisible;
    this.progressBar = progressBar;
    this.regionNumber = regionNumber;
    this.toolbarBack = toolbarBack;
    this.toolbarJump = toolbarJump;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhonePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhonePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; attaching happens below on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_phone_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhonePasswordBinding bind(@NonNull View rootView) {
    // Each lookup searches the root's descendants by id; the first null result throws and stops
    // the remaining lookups.
    Button buttonNext = ViewBindings.findChildViewById(rootView, R.id.buttonNext);
    if (buttonNext == null) {
      // getResourceName gives the package:type/name form, so this message ends in
      // ":id/buttonNext".
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.buttonNext)));
    }
    EditText editPassword = ViewBindings.findChildViewById(rootView, R.id.editPassword);
    if (editPassword == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.editPassword)));
    }
    EditText editPhone = ViewBindings.findChildViewById(rootView, R.id.editPhone);
    if (editPhone == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.editPhone)));
    }
    // A view with this id that is not an ImageView fails this assignment with ClassCastException
    // before the null check.
    ImageView imageVisible = ViewBindings.findChildViewById(rootView, R.id.imageVisible);
    if (imageVisible == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.imageVisible)));
    }
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.progressBar)));
    }
    TextView regionNumber = ViewBindings.findChildViewById(rootView, R.id.regionNumber);
    if (regionNumber == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.regionNumber)));
    }
    ImageView toolbarBack = ViewBindings.findChildViewById(rootView, R.id.toolbar_back);
    if (toolbarBack == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.toolbar_back)));
    }
    // Unlike toolbarBack, this toolbar view must be a TextView for the cast to pass.
    TextView toolbarJump = ViewBindings.findChildViewById(rootView, R.id.toolbar_jump);
    if (toolbarJump == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.toolbar_jump)));
    }
    // The root is cast only after all eight lookups, so a root of another class is reported last.
    return new FragmentPhonePasswordBinding((FrameLayout) rootView, buttonNext, editPassword, editPhone, imageVisible, progressBar, regionNumber, toolbarBack, toolbarJump);
  }
}
