/*
 * Binds song_ktv_tag_container_view, whose root is a single LinearLayout exposed both as the root
 * and as llContent, so both fields hold the same object. inflate builds the view, and bind only
 * null-checks and casts it, with no child lookups.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class SongKtvTagContainerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, so views added through llContent go straight into the root.
   */
  @NonNull
  public final LinearLayout llContent;

  private SongKtvTagContainerViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongKtvTagContainerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongKtvTagContainerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. The view is added to parent below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.song_ktv_tag_container_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongKtvTagContainerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llContent = (LinearLayout) rootView;
    return new SongKtvTagContainerViewBinding((LinearLayout) rootView, llContent);
  }
}
