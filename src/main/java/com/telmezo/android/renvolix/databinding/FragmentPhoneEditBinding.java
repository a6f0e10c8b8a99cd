/*
 * Wraps an inflated fragment_phone_edit layout, whose root is a FrameLayout, holding a save
 * button, a name input, an avatar image view and three text views. Both inflate overloads pass
 * through bind, which checks each id in order and throws at the first one missing, so a returned
 * object has all six fields set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Binding for fragment_phone_edit: one field for each view with an id.
 */
public final class FragmentPhoneEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button butttonSave;

  @NonNull
  public final EditText editName;

  /**
   * Declared with the fully qualified SimpleDraweeView type from Fresco since it is not imported;
   * the layout's view with this id must be of that class or bind fails with ClassCastException.
   */
  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView imageAvatar;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView textGender;

  @NonNull
  public final TextView textAge;

  /**
   * Private; bind is the only caller, passing views already null-checked.
   */
  private FragmentPhoneEditBinding(@NonNull FrameLayout rootView, @NonNull Button butttonSave, @NonNull EditText editName, @NonNull com.facebook.drawee.view.SimpleDraweeView imageAvatar, @NonNull TextView skip, @NonNull TextView textGender, @NonNull TextView textAge) {
    this.rootView = rootView;
    this.butttonSave = butttonSave;
    this.editName = editName;
    this.imageAvatar = imageAvatar;
    this.skip = skip;
    this.textGender = textGender;
    this.textAge = textAge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent only supplies layout params; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_phone_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneEditBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order; a null result throws at once, so only the first missing
    // view is ever reported.
    Button butttonSave = ViewBindings.findChildViewById(rootView, R.id.butttonSave);
    if (butttonSave == null) {
      // getResourceName gives the package:type/name form, so the message ends in ":id/butttonSave"
      // for this view.
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.butttonSave)));
    }
    EditText editName = ViewBindings.findChildViewById(rootView, R.id.editName);
    if (editName == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.editName)));
    }
    com.facebook.drawee.view.SimpleDraweeView imageAvatar = ViewBindings.findChildViewById(rootView, R.id.imageAvatar);
    if (imageAvatar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.imageAvatar)));
    }
    TextView skip = ViewBindings.findChildViewById(rootView, R.id.skip);
    if (skip == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.skip)));
    }
    TextView textGender = ViewBindings.findChildViewById(rootView, R.id.textGender);
    if (textGender == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.textGender)));
    }
    TextView textAge = ViewBindings.findChildViewById(rootView, R.id.text_age);
    if (textAge == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.text_age)));
    }
    // The root cast runs only after all six lookups pass.
    return new FragmentPhoneEditBinding((FrameLayout) rootView, butttonSave, editName, imageAvatar, skip, textGender, textAge);
  }
}
