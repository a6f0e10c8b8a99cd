/*
 * Binds the share_other_item layout, a RelativeLayout root holding a RoundCornerImageView avatar
 * and a TextView title. inflate builds the views and hands the root to bind. bind looks up the
 * avatar and then the title, and reuses the root itself as shareOtherRoot. When both lookups
 * succeed it returns an immutable binding; otherwise it throws, naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ShareOtherItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView shareOtherAvatar;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final RelativeLayout shareOtherRoot;

  @NonNull
  public final TextView shareOtherTitle;

  private ShareOtherItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView shareOtherAvatar, @NonNull RelativeLayout shareOtherRoot,
      @NonNull TextView shareOtherTitle) {
    this.rootView = rootView;
    this.shareOtherAvatar = shareOtherAvatar;
    this.shareOtherRoot = shareOtherRoot;
    this.shareOtherTitle = shareOtherTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareOtherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareOtherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the addView below; parent must not be null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.share_other_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareOtherItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.share_other_avatar;
      RoundCornerImageView shareOtherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shareOtherAvatar == null) {
        break missingId;
      }

      // Taken from the root between the two lookups without a search, so it cannot trigger the
      // break; the cast fails if the root is not a RelativeLayout.
      RelativeLayout shareOtherRoot = (RelativeLayout) rootView;

      // id is reassigned before each lookup, so a missing title is the one named in the exception.
      id = R.id.share_other_title;
      TextView shareOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareOtherTitle == null) {
        break missingId;
      }

      return new ShareOtherItemBinding((RelativeLayout) rootView, shareOtherAvatar, shareOtherRoot,
          shareOtherTitle);
    }
    // Reached only through a break, so id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
