/*
 * Wraps an inflated stub_mine_fragment_kol_auth layout, exposing a generic View and a TextView
 * under a FrameLayout root. The one-argument inflate defers to the three-argument one, which
 * inflates, optionally attaches to a parent, and calls bind. bind checks both children in turn and
 * constructs the binding only when both exist, so its public fields are never null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Binding for stub_mine_fragment_kol_auth: one field for each view with an id.
 */
public final class StubMineFragmentKolAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as View, so it accepts whatever view class carries this id in the layout.
   */
  @NonNull
  public final View itemProfileKolAuth;

  @NonNull
  public final TextView itemProfileKolAuthText;

  private StubMineFragmentKolAuthBinding(@NonNull FrameLayout rootView, @NonNull View itemProfileKolAuth, @NonNull TextView itemProfileKolAuthText) {
    this.rootView = rootView;
    this.itemProfileKolAuth = itemProfileKolAuth;
    this.itemProfileKolAuthText = itemProfileKolAuthText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubMineFragmentKolAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only with attachToParent false, because true leads to parent.addView.
   * Passing parent to the inflater with attachToRoot false still gives the view the parent's
   * layout params.
   */
  @NonNull
  public static StubMineFragmentKolAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_mine_fragment_kol_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: a missing item_profile_kol_auth throws before the text view is looked up.
   */
  @NonNull
  public static StubMineFragmentKolAuthBinding bind(@NonNull View rootView) {
    // The message is built from the resource name of the missing id, so the error points at the
    // layout entry that was removed or renamed.
    View itemProfileKolAuth = ViewBindings.findChildViewById(rootView, R.id.item_profile_kol_auth);
    if (itemProfileKolAuth == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.item_profile_kol_auth)));
    }
    TextView itemProfileKolAuthText = ViewBindings.findChildViewById(rootView, R.id.item_profile_kol_auth_text);
    if (itemProfileKolAuthText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.item_profile_kol_auth_text)));
    }
    // Throws ClassCastException if the layout root is not a FrameLayout.
    return new StubMineFragmentKolAuthBinding((FrameLayout) rootView, itemProfileKolAuth, itemProfileKolAuthText);
  }
}
