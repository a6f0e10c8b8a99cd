/*
 * Binds the rank information layout, whose root FrameLayout also serves as the content container,
 * together with one progress bar found below it. inflate builds the tree from the app's layout and
 * calls bind, which checks only the progress bar and throws a NullPointerException naming its id
 * when it is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.basic.R;

public final class FragmentRankInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout infoContentRv;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentRankInformationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout infoContentRv, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.infoContentRv = infoContentRv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from the app's own R, while the view id in bind comes from
    // com.telmezo.basic.R.
    View root = inflater.inflate(com.telmezo.android.renvolix.R.layout.fragment_rank_information,
        parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankInformationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is infoContentRv, so it needs no lookup, and findChildViewById could not
      // find it since it searches only descendants. A root that is not a FrameLayout fails this
      // cast before any id check.
      FrameLayout infoContentRv = (FrameLayout) rootView;
      // The id is resolved through com.telmezo.basic.R, and the layout must give its progress bar
      // this id.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView and infoContentRv refer to the same FrameLayout.
      return new FragmentRankInformationBinding((FrameLayout) rootView, infoContentRv, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
