/*
 * Binds the item_ad_common layout, a FrameLayout root holding five ViewStub placeholders, each
 * exposed as a field so callers can choose which to inflate. Both inflate overloads end in bind.
 * bind requires all five stubs as children before it builds the object, and otherwise throws with
 * the name of the first absent one in lookup order.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemAdCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ViewStub removes itself from the hierarchy when inflated, so after inflate() this field
   * still refers to the detached stub. Callers should use the view that inflate returns, because a
   * second inflate on the same stub throws IllegalStateException.
   */
  @NonNull
  public final ViewStub stubItemAdBigFacebook;

  @NonNull
  public final ViewStub stubItemAdBigGoogle;

  @NonNull
  public final ViewStub stubItemAdLargeBanner;

  @NonNull
  public final ViewStub stubItemAdSmallFacebook;

  @NonNull
  public final ViewStub stubItemAdSmallGoogle;

  private ItemAdCommonBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub stubItemAdBigFacebook, @NonNull ViewStub stubItemAdBigGoogle,
      @NonNull ViewStub stubItemAdLargeBanner, @NonNull ViewStub stubItemAdSmallFacebook,
      @NonNull ViewStub stubItemAdSmallGoogle) {
    this.rootView = rootView;
    this.stubItemAdBigFacebook = stubItemAdBigFacebook;
    this.stubItemAdBigGoogle = stubItemAdBigGoogle;
    this.stubItemAdLargeBanner = stubItemAdLargeBanner;
    this.stubItemAdSmallFacebook = stubItemAdSmallFacebook;
    this.stubItemAdSmallGoogle = stubItemAdSmallGoogle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped and the returned view is
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only shapes LayoutParams until the explicit
    // addView below.
    View root = inflater.inflate(R.layout.item_ad_common, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdCommonBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // bind must run while all five stubs are still in place, since a stub that was already
      // inflated is no longer among the root's children and its lookup would fail.
      id = R.id.stub_item_ad_big_facebook;
      ViewStub stubItemAdBigFacebook = ViewBindings.findChildViewById(rootView, id);
      if (stubItemAdBigFacebook == null) {
        break missingId;
      }

      id = R.id.stub_item_ad_big_google;
      ViewStub stubItemAdBigGoogle = ViewBindings.findChildViewById(rootView, id);
      if (stubItemAdBigGoogle == null) {
        break missingId;
      }

      id = R.id.stub_item_ad_large_banner;
      ViewStub stubItemAdLargeBanner = ViewBindings.findChildViewById(rootView, id);
      if (stubItemAdLargeBanner == null) {
        break missingId;
      }

      id = R.id.stub_item_ad_small_facebook;
      ViewStub stubItemAdSmallFacebook = ViewBindings.findChildViewById(rootView, id);
      if (stubItemAdSmallFacebook == null) {
        break missingId;
      }

      id = R.id.stub_item_ad_small_google;
      ViewStub stubItemAdSmallGoogle = ViewBindings.findChildViewById(rootView, id);
      if (stubItemAdSmallGoogle == null) {
        break missingId;
      }

      // Reached only when all five stubs were found; the root is cast here, so a root that is not
      // a FrameLayout throws ClassCastException.
      return new ItemAdCommonBinding((FrameLayout) rootView, stubItemAdBigFacebook,
          stubItemAdBigGoogle, stubItemAdLargeBanner, stubItemAdSmallFacebook, stubItemAdSmallGoogle);
    }
    // Converts the failing id to its full resource name so the message identifies the stub.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
