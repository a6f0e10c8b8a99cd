/*
 * Binds family_member_ktv_state_view, whose root is itself a single TextView. The binding holds
 * that one view under two names, so no id lookup is needed.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class FamilyMemberKtvStateViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The same TextView object as rootView; changing text or visibility through either field affects
   * the one view.
   */
  @NonNull
  public final TextView familyMemberKtvRole;

  private FamilyMemberKtvStateViewBinding(@NonNull TextView rootView,
      @NonNull TextView familyMemberKtvRole) {
    this.rootView = rootView;
    this.familyMemberKtvRole = familyMemberKtvRole;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberKtvStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberKtvStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_member_ktv_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberKtvStateViewBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what stops a null root from
    // ending up in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated root to be a TextView; any other view type throws
    // ClassCastException.
    TextView familyMemberKtvRole = (TextView)rootView;

    return new FamilyMemberKtvStateViewBinding((TextView) rootView, familyMemberKtvRole);
  }
}
