/*
 * Binds a layout whose only view is an ImageView root. bind checks for null, casts the root, and
 * stores it as both rootView and itemMvLevelNameplate. Nothing is looked up by id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class StubFeedMvLevelNameplateBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView itemMvLevelNameplate;

  private StubFeedMvLevelNameplateBinding(@NonNull ImageView rootView,
      @NonNull ImageView itemMvLevelNameplate) {
    // rootView and itemMvLevelNameplate always refer to the one ImageView that bind supplies.
    this.rootView = rootView;
    this.itemMvLevelNameplate = itemMvLevelNameplate;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubFeedMvLevelNameplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubFeedMvLevelNameplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies the root's layout_ attributes. The add,
    // if requested, follows.
    View root = inflater.inflate(R.layout.stub_feed_mv_level_nameplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be an ImageView, or the cast throws ClassCastException.
   */
  @NonNull
  public static StubFeedMvLevelNameplateBinding bind(@NonNull View rootView) {
    // @NonNull does not stop null at runtime, so this explicit check gives a NullPointerException
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the nameplate image itself, so a cast replaces any id lookup.
    ImageView itemMvLevelNameplate = (ImageView) rootView;

    return new StubFeedMvLevelNameplateBinding((ImageView) rootView, itemMvLevelNameplate);
  }
}
