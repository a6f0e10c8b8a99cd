/*
 * Binds the share_contact_item layout, a RelativeLayout root with one RoundCornerImageView child.
 * inflate builds the views and passes the root to bind. bind finds the avatar by id and wraps both
 * views in an immutable binding, or throws if the avatar is absent.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ShareContactItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView shareContactAvatar;

  /**
   * Same object as rootView, taken from the root by a cast rather than looked up as a child.
   */
  @NonNull
  public final RelativeLayout shareContactRoot;

  private ShareContactItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView shareContactAvatar,
      @NonNull RelativeLayout shareContactRoot) {
    this.rootView = rootView;
    this.shareContactAvatar = shareContactAvatar;
    this.shareContactRoot = shareContactRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching happens below, and only when requested, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.share_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareContactItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_contact_avatar;
      RoundCornerImageView shareContactAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shareContactAvatar == null) {
        break missingId;
      }

      // No lookup is done; the cast throws ClassCastException if the layout's top view is not a
      // RelativeLayout.
      RelativeLayout shareContactRoot = (RelativeLayout) rootView;

      return new ShareContactItemBinding((RelativeLayout) rootView, shareContactAvatar,
          shareContactRoot);
    }
    // Turns the numeric id of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
