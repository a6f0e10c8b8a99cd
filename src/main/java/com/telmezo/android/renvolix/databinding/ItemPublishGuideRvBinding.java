/*
 * Gives typed access to the two views of the item_publish_guide_rv layout, an avatar and its
 * background image, under a ConstraintLayout root. The inflate overloads build the tree and hand
 * its root to bind. bind finds both children and constructs the object only if both exist;
 * otherwise it throws a NullPointerException that names the missing one.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemPublishGuideRvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView publishGuideAvatar;

  @NonNull
  public final ImageView publishGuideAvatarBg;

  private ItemPublishGuideRvBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView publishGuideAvatar, @NonNull ImageView publishGuideAvatarBg) {
    this.rootView = rootView;
    this.publishGuideAvatar = publishGuideAvatar;
    this.publishGuideAvatarBg = publishGuideAvatarBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishGuideRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishGuideRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater returns the layout's own root for bind; parent still
    // supplies layout parameters, and the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.item_publish_guide_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishGuideRvBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id left at that lookup's resource, which
    // the error message below reports.
    missingId: {
      id = R.id.publish_guide_avatar;
      RoundCornerImageView publishGuideAvatar = ViewBindings.findChildViewById(rootView, id);
      if (publishGuideAvatar == null) {
        break missingId;
      }

      id = R.id.publish_guide_avatar_bg;
      ImageView publishGuideAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (publishGuideAvatarBg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; otherwise this throws
      // ClassCastException.
      return new ItemPublishGuideRvBinding((ConstraintLayout) rootView, publishGuideAvatar,
          publishGuideAvatarBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
