/*
 * Binds the dialog_member_newschool layout, a ConstraintLayout root with confirm, description,
 * detail and title text views, to non-null fields. inflate builds the tree and hands its root to
 * bind, which finds the four children in order before creating the instance.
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

/**
 * The private constructor means instances come only from bind, after all four views were found
 * under one root.
 */
public final class DialogMemberNewschoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final TextView memberNewschoolDesc;

  @NonNull
  public final TextView memberNewschoolDetail;

  @NonNull
  public final TextView memberNewschoolTitle;

  private DialogMemberNewschoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonConfirm, @NonNull TextView memberNewschoolDesc,
      @NonNull TextView memberNewschoolDetail, @NonNull TextView memberNewschoolTitle) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.memberNewschoolDesc = memberNewschoolDesc;
    this.memberNewschoolDetail = memberNewschoolDetail;
    this.memberNewschoolTitle = memberNewschoolTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberNewschoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full inflate with a null parent and no attaching, so layout params for the root
    // are left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberNewschoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the root comes back; the optional addView after this
    // step requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_member_newschool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberNewschoolBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // With id updated before every lookup, a layout lacking member_newschool_detail gets past the
    // first two checks and breaks with that id.
    missingId: {
      id = R.id.button_confirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.member_newschool_desc;
      TextView memberNewschoolDesc = ViewBindings.findChildViewById(rootView, id);
      if (memberNewschoolDesc == null) {
        break missingId;
      }

      id = R.id.member_newschool_detail;
      TextView memberNewschoolDetail = ViewBindings.findChildViewById(rootView, id);
      if (memberNewschoolDetail == null) {
        break missingId;
      }

      id = R.id.member_newschool_title;
      TextView memberNewschoolTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberNewschoolTitle == null) {
        break missingId;
      }

      return new DialogMemberNewschoolBinding((ConstraintLayout) rootView, buttonConfirm,
          memberNewschoolDesc, memberNewschoolDetail, memberNewschoolTitle);
    }
    // Reached only after a break; it turns the recorded id into a readable name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
