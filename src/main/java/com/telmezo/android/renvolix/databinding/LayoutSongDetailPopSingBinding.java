/*
 * Binds a ConstraintLayout holding two TextViews and a divider View so callers can reach them as
 * typed fields. inflate builds the tree from a layout resource and passes the root to bind. bind
 * resolves the three children by ID in order and throws NullPointerException naming the first one
 * missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSongDetailPopSingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView popSingChallengeTv;

  @NonNull
  public final View recordDivider;

  @NonNull
  public final TextView songLandscapeTv;

  /**
   * Private, so instances come only from bind, after all three lookups have succeeded.
   */
  private LayoutSongDetailPopSingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView popSingChallengeTv, @NonNull View recordDivider,
      @NonNull TextView songLandscapeTv) {
    this.rootView = rootView;
    this.popSingChallengeTv = popSingChallengeTv;
    this.recordDivider = recordDivider;
    this.songLandscapeTv = songLandscapeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSongDetailPopSingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSongDetailPopSingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so parent only lends layout params unless
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(2131560288, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSongDetailPopSingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it still identifies the view that was not
    // found; findChildViewById searches only beneath rootView.
    missingId: {
      id = 2131369743;
      TextView popSingChallengeTv = ViewBindings.findChildViewById(rootView, id);
      if (popSingChallengeTv == null) {
        break missingId;
      }

      id = 2131370313;
      View recordDivider = ViewBindings.findChildViewById(rootView, id);
      if (recordDivider == null) {
        break missingId;
      }

      id = 2131371710;
      TextView songLandscapeTv = ViewBindings.findChildViewById(rootView, id);
      if (songLandscapeTv == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another class throws ClassCastException here.
      return new LayoutSongDetailPopSingBinding((ConstraintLayout) rootView, popSingChallengeTv,
          recordDivider, songLandscapeTv);
    }
    // getResourceName converts the failed numeric ID into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
