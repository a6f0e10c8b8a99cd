/*
 * Binds the views of the stub_profile_activity_kol_auth layout: it takes a root, checks that the
 * one required text child is present, and returns fields for the root and that child. Callers
 * either use inflate, which builds the tree and then calls bind, or call bind directly on a tree
 * they already have.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class StubProfileActivityKolAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself into this field.
   */
  @NonNull
  public final RelativeLayout itemProfileKolAuth;

  @NonNull
  public final TextView itemProfileKolAuthText;

  private StubProfileActivityKolAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemProfileKolAuth, @NonNull TextView itemProfileKolAuthText) {
    this.rootView = rootView;
    this.itemProfileKolAuth = itemProfileKolAuth;
    this.itemProfileKolAuthText = itemProfileKolAuthText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubProfileActivityKolAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubProfileActivityKolAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params for the root, and
    // attaching is left to the check below; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.stub_profile_activity_kol_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubProfileActivityKolAuthBinding bind(@NonNull View rootView) {
    RelativeLayout itemProfileKolAuth = (RelativeLayout) rootView;

    TextView itemProfileKolAuthText = ViewBindings.findChildViewById(rootView, R.id.item_profile_kol_auth_text);
    // An absent child ends binding with a NullPointerException whose message carries the full
    // resource name of the id.
    if (itemProfileKolAuthText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item_profile_kol_auth_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new StubProfileActivityKolAuthBinding((RelativeLayout) rootView, itemProfileKolAuth,
        itemProfileKolAuthText);
  }
}
