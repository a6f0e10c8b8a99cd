/*
 * Binds the fragment_immersive_adv layout: two ViewStub placeholders and a cover image. inflate
 * inflates the layout and passes its root to bind, which finds each child by ID, throws on the
 * first missing one, and otherwise wraps them with the FrameLayout root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentImmersiveAdvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the stub itself. Once inflated, a ViewStub removes itself from the hierarchy, so this
   * field still points at the detached stub, not at the view that replaced it.
   */
  @NonNull
  public final ViewStub adLayoutView;

  @NonNull
  public final ViewStub adViewLayoutFacebook;

  @NonNull
  public final ImageView imgCover;

  private FragmentImmersiveAdvBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub adLayoutView, @NonNull ViewStub adViewLayoutFacebook,
      @NonNull ImageView imgCover) {
    this.rootView = rootView;
    this.adLayoutView = adLayoutView;
    this.adViewLayoutFacebook = adViewLayoutFacebook;
    this.imgCover = imgCover;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImmersiveAdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImmersiveAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is returned for bind; when attachToParent is true, parent
    // must be non-null for the manual add.
    View root = inflater.inflate(R.layout.fragment_immersive_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImmersiveAdvBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message below.
    int id;
    missingId: {
      // bind expects both stubs still in place. Once a stub is inflated it is gone from the tree,
      // and a lookup under its ID no longer returns it.
      ViewStub adLayoutView = ViewBindings.findChildViewById(rootView, R.id.adLayoutView);
      if (adLayoutView == null) {
        id = R.id.adLayoutView;
        break missingId;
      }

      ViewStub adViewLayoutFacebook = ViewBindings.findChildViewById(rootView, R.id.adViewLayoutFacebook);
      if (adViewLayoutFacebook == null) {
        id = R.id.adViewLayoutFacebook;
        break missingId;
      }

      ImageView imgCover = ViewBindings.findChildViewById(rootView, R.id.imgCover);
      if (imgCover == null) {
        id = R.id.imgCover;
        break missingId;
      }

      // The root is cast to FrameLayout only after all three lookups succeed.
      return new FragmentImmersiveAdvBinding((FrameLayout) rootView, adLayoutView,
          adViewLayoutFacebook, imgCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
