/*
 * Wraps an inflated fragment_phone_number layout, whose root is a FrameLayout, holding a next
 * button, a text input, a check image, a progress bar, a region label and a back image. Every path
 * to an instance goes through bind, which resolves the six ids in order and throws naming the
 * first one absent, so a returned object has every field set. The class only looks views up; it
 * sets no text, listeners or visibility on them.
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
 * Binding for fragment_phone_number: one field for each view with an id.
 */
public final class FragmentPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageCheck;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView regionNumber;

  @NonNull
  public final ImageView toolbarBack;

  /**
   * Private; only bind calls it, after each view has been found.
   */
  private FragmentPhoneNumberBinding(@NonNull FrameLayout rootView, @NonNull Button buttonNext, @NonNull EditText editText, @NonNull ImageView imageCheck, @NonNull ProgressBar progressBar, @NonNull TextView regionNumber, @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.editText = editText;
    this.imageCheck = imageCheck;
    this.progressBar = progressBar;
    this.regionNumber = regionNumber;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only provides layout params; with attachToParent true the parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNumberBinding bind(@NonNull View rootView) {
    // Each lookup searches the root's descendants; a null result throws at once, and a view of
    // another class fails the generic cast with ClassCastException instead.
    Button buttonNext = ViewBindings.findChildViewById(rootView, R.id.buttonNext);
    if (buttonNext == null) {
      // The message carries the package:type/name form from getResourceName, ending in
      // ":id/buttonNext" for this view.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.buttonNext)));
    }
    EditText editText = ViewBindings.findChildViewById(rootView, R.id.editText);
    if (editText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.editText)));
    }
    ImageView imageCheck = ViewBindings.findChildViewById(rootView, R.id.imageCheck);
    if (imageCheck == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.imageCheck)));
    }
    // A view with this id that is not a ProgressBar fails at this assignment, before its null
    // check.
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
    // Root cast comes last; a non-FrameLayout root fails here only after all six children were
    // found.
    return new FragmentPhoneNumberBinding((FrameLayout) rootView, buttonNext, editText, imageCheck, progressBar, regionNumber, toolbarBack);
  }
}
