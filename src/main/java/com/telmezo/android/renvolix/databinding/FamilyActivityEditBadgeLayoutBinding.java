/*
 * Binds a layout whose root is a FrameLayout holding one required TextView: inflate builds the
 * tree from a fixed layout resource, and bind finds that child, throwing if it is absent, before
 * the private constructor stores both references.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FamilyActivityEditBadgeLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvFamilyStubMedalBadge;

  private FamilyActivityEditBadgeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvFamilyStubMedalBadge) {
    this.rootView = rootView;
    this.tvFamilyStubMedalBadge = tvFamilyStubMedalBadge;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyActivityEditBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyActivityEditBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root so bind can cast it to
    // FrameLayout; attaching, if asked, happens afterwards through addView.
    View root = inflater.inflate(2131559033, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyActivityEditBadgeLayoutBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block: a null lookup throws at once, naming
    // the missing id.
    TextView tvFamilyStubMedalBadge = ViewBindings.findChildViewById(rootView, 2131373323);
    if (tvFamilyStubMedalBadge == null) {
      throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(2131373323)));
    }

    // Throws ClassCastException if rootView is not a FrameLayout.
    return new FamilyActivityEditBadgeLayoutBinding((FrameLayout) rootView, tvFamilyStubMedalBadge);
  }
}
