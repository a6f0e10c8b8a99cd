/*
 * Binds a layout whose root view is itself a DownloadBaseResForNormalView. There are no child
 * lookups, so bind only checks for null and casts the root. The one view is exposed as both
 * getRoot() and downloadBaseView.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.avatar.DownloadBaseResForNormalView;

public final class StubAvatarDownForNormalLayoutBinding implements ViewBinding {
  @NonNull
  private final DownloadBaseResForNormalView rootView;

  @NonNull
  public final DownloadBaseResForNormalView downloadBaseView;

  /**
   * Both arguments are the same object, as passed by bind.
   */
  private StubAvatarDownForNormalLayoutBinding(
      @NonNull DownloadBaseResForNormalView rootView,
      @NonNull DownloadBaseResForNormalView downloadBaseView) {
    this.rootView = rootView;
    this.downloadBaseView = downloadBaseView;
  }

  @Override
  @NonNull
  public DownloadBaseResForNormalView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubAvatarDownForNormalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubAvatarDownForNormalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root's layout_ attributes. Adding the view is left to
    // the attachToParent check.
    View root = inflater.inflate(R.layout.stub_avatar_down_for_normal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a DownloadBaseResForNormalView, or the cast below throws ClassCastException.
   */
  @NonNull
  public static StubAvatarDownForNormalLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check turns a null root into a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so no id lookup is needed.
    DownloadBaseResForNormalView downloadBaseView = (DownloadBaseResForNormalView) rootView;

    return new StubAvatarDownForNormalLayoutBinding((DownloadBaseResForNormalView) rootView,
        downloadBaseView);
  }
}
