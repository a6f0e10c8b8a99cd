/*
 * Holds the two AccSelector children of the popup_acc_select layout under a LinearLayout root.
 * bind looks up radio_normal first and radio_vip second, so when both are missing the error names
 * radio_normal. On success it returns a holder whose fields are all non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AccSelector;

public final class PopupAccSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccSelector radioNormal;

  @NonNull
  public final AccSelector radioVip;

  private PopupAccSelectBinding(@NonNull LinearLayout rootView, @NonNull AccSelector radioNormal,
      @NonNull AccSelector radioVip) {
    this.rootView = rootView;
    this.radioNormal = radioNormal;
    this.radioVip = radioVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAccSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAccSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step. Attaching is done by the addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_acc_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAccSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.radio_normal;
      // The generic result is checked against AccSelector at this assignment, so a view of another
      // class under this id throws ClassCastException here instead of breaking out.
      AccSelector radioNormal = ViewBindings.findChildViewById(rootView, id);
      if (radioNormal == null) {
        break missingId;
      }

      id = R.id.radio_vip;
      AccSelector radioVip = ViewBindings.findChildViewById(rootView, id);
      if (radioVip == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after both selectors are found.
      return new PopupAccSelectBinding((LinearLayout) rootView, radioNormal, radioVip);
    }
    // Reached only by a break, with id set to the selector that was absent; the resolved resource
    // name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
