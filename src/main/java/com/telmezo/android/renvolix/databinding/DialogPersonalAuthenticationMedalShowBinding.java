/*
 * Binds the personal authentication medal dialog layout to four typed fields: three text buttons
 * and a divider view. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each id in a fixed order, then either builds the binding through the private
 * constructor or throws, naming the first absent id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogPersonalAuthenticationMedalShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSing;

  /**
   * Held as a plain View, so only its presence is checked, not any widget type.
   */
  @NonNull
  public final View btnSingDivider;

  @NonNull
  public final TextView btnSocial;

  private DialogPersonalAuthenticationMedalShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnSing, @NonNull View btnSingDivider,
      @NonNull TextView btnSocial) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSing = btnSing;
    this.btnSingDivider = btnSingDivider;
    this.btnSocial = btnSocial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPersonalAuthenticationMedalShowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalAuthenticationMedalShowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater still receives parent, so layout params are created from it before any addView.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_personal_authentication_medal_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalAuthenticationMedalShowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // Lookups run btn_cancel, btn_sing, btn_sing_divider, then btn_social. If both btn_sing and
    // btn_social are missing, the break happens at btn_sing, and only that name reaches the
    // message.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sing;
      TextView btnSing = ViewBindings.findChildViewById(rootView, id);
      if (btnSing == null) {
        break missingId;
      }

      id = R.id.btn_sing_divider;
      View btnSingDivider = ViewBindings.findChildViewById(rootView, id);
      if (btnSingDivider == null) {
        break missingId;
      }

      id = R.id.btn_social;
      TextView btnSocial = ViewBindings.findChildViewById(rootView, id);
      if (btnSocial == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after all four lookups pass.
      return new DialogPersonalAuthenticationMedalShowBinding((ConstraintLayout) rootView, btnCancel,
          btnSing, btnSingDivider, btnSocial);
    }
    // getResourceName converts the last id tried into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
