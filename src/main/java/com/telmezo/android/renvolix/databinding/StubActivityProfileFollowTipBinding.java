/*
 * Binds stub_activity_profile_follow_tip: a RelativeLayout root containing one required
 * HintBubbleView, followTip. inflate builds the tree and calls bind. bind finds followTip by id,
 * exposes the root again as followTipContainer, and throws with the id's resource name when
 * followTip is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class StubActivityProfileFollowTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HintBubbleView followTip;

  /**
   * Aliases rootView; the root itself is the container.
   */
  @NonNull
  public final RelativeLayout followTipContainer;

  private StubActivityProfileFollowTipBinding(@NonNull RelativeLayout rootView,
      @NonNull HintBubbleView followTip, @NonNull RelativeLayout followTipContainer) {
    this.rootView = rootView;
    this.followTip = followTip;
    this.followTipContainer = followTipContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubActivityProfileFollowTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubActivityProfileFollowTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives only layout params. Attaching is done below on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.stub_activity_profile_follow_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubActivityProfileFollowTipBinding bind(@NonNull View rootView) {
    // Records the id of the first missing child view before failing.
    int id;
    // A missing followTip sets id and breaks to the throw below, skipping the cast and the return.
    missingId: {
      HintBubbleView followTip = ViewBindings.findChildViewById(rootView, R.id.follow_tip);
      if (followTip == null) {
        id = R.id.follow_tip;
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after followTip has
      // been found.
      RelativeLayout followTipContainer = (RelativeLayout) rootView;

      return new StubActivityProfileFollowTipBinding((RelativeLayout) rootView, followTip,
          followTipContainer);
    }
    // getResourceName gives the id as a name, so the message names the view instead of showing a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
