/*
 * Binds a layout whose only view is an ImageView root. bind checks it for null, casts it, and
 * exposes it both through getRoot() and as songNewUserBenefit. No id lookups are made.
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

public final class StubFragmentSongHomeSongNewUserBenefitBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView songNewUserBenefit;

  private StubFragmentSongHomeSongNewUserBenefitBinding(@NonNull ImageView rootView,
      @NonNull ImageView songNewUserBenefit) {
    // Both fields hold the one ImageView that bind passes in twice.
    this.rootView = rootView;
    this.songNewUserBenefit = songNewUserBenefit;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubFragmentSongHomeSongNewUserBenefitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubFragmentSongHomeSongNewUserBenefitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes are applied. The add, when
    // attachToParent is true, needs a non-null parent.
    View root = inflater.inflate(R.layout.stub_fragment_song_home_song_new_user_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not an ImageView fails with ClassCastException at the cast below.
   */
  @NonNull
  public static StubFragmentSongHomeSongNewUserBenefitBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so null is turned into a NullPointerException with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the benefit image itself, so no child lookup is needed.
    ImageView songNewUserBenefit = (ImageView) rootView;

    return new StubFragmentSongHomeSongNewUserBenefitBinding((ImageView) rootView,
        songNewUserBenefit);
  }
}
