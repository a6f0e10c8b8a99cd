/*
 * Binds the dialog_member_levelup layout, a ConstraintLayout holding confirm text, a scroll view
 * and title text, to non-null fields. Inflation yields the root, and bind looks up the three
 * children in order, throwing with the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogMemberLevelupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonConfirm;

  /**
   * Bound as a ScrollView, not a text view; whatever it contains is not reached by this binding
   * and has to be looked up inside it.
   */
  @NonNull
  public final ScrollView memberLevelupDesc;

  @NonNull
  public final TextView memberLevelupTitle;

  private DialogMemberLevelupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonConfirm, @NonNull ScrollView memberLevelupDesc,
      @NonNull TextView memberLevelupTitle) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.memberLevelupDesc = memberLevelupDesc;
    this.memberLevelupTitle = memberLevelupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberLevelupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberLevelupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_member_levelup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberLevelupBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Because id is written before each lookup, a layout missing member_levelup_desc passes the
    // button_confirm check and then breaks with id set to that scroll view.
    missingId: {
      id = R.id.button_confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.member_levelup_desc;
      ScrollView memberLevelupDesc = ViewBindings.findChildViewById(rootView, id);
      if (memberLevelupDesc == null) {
        break missingId;
      }

      id = R.id.member_levelup_title;
      TextView memberLevelupTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberLevelupTitle == null) {
        break missingId;
      }

      return new DialogMemberLevelupBinding((ConstraintLayout) rootView, buttonConfirm,
          memberLevelupDesc, memberLevelupTitle);
    }
    // The name comes from the package:type/name form returned by getResourceName, so the message
    // shows which view in the layout was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
