/*
 * Binds the six required views of the dialog_ktv_reward layout, namely an AvatarView, three
 * TextViews and two plain Views, to public final fields under a FrameLayout root. inflate builds
 * the tree and passes its root to bind, which resolves each id in a fixed order. If any id has no
 * matching view, bind throws a NullPointerException naming it, so a returned binding never has a
 * null field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

/**
 * A view binding for {@code dialog_ktv_reward.xml}
 */
public final class DialogKtvRewardBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; this is the FrameLayout handed to bind, not the
   * child view at dialog_ktv_reward_root.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the project's AvatarView, so the view at dialog_ktv_reward_avatar must be that class
   * or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final AvatarView dialogKtvRewardAvatar;

  @NonNull
  public final View dialogKtvRewardBottom;

  @NonNull
  public final TextView dialogKtvRewardName;

  @NonNull
  public final TextView dialogKtvRewardRank;

  /**
   * A descendant found by id under the root; it is a different reference from rootView above.
   */
  @NonNull
  public final View dialogKtvRewardRoot;

  @NonNull
  public final TextView dialogKtvRewardTime;

  private DialogKtvRewardBinding(@NonNull FrameLayout rootView, @NonNull AvatarView dialogKtvRewardAvatar, @NonNull View dialogKtvRewardBottom, @NonNull TextView dialogKtvRewardName, @NonNull TextView dialogKtvRewardRank, @NonNull View dialogKtvRewardRoot, @NonNull TextView dialogKtvRewardTime) {
    this.rootView = rootView;
    this.dialogKtvRewardAvatar = dialogKtvRewardAvatar;
    this.dialogKtvRewardBottom = dialogKtvRewardBottom;
    this.dialogKtvRewardName = dialogKtvRewardName;
    this.dialogKtvRewardRank = dialogKtvRewardRank;
    this.dialogKtvRewardRoot = dialogKtvRewardRoot;
    this.dialogKtvRewardTime = dialogKtvRewardTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKtvRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKtvRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the layout root itself; any attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_ktv_reward, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKtvRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the field order shown above, so the avatar is checked first and, if
      // missing, is the id reported.
      id = R.id.dialog_ktv_reward_avatar;
      AvatarView dialogKtvRewardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvRewardAvatar == null) {
        break missingId;
      }

      id = R.id.dialog_ktv_reward_bottom;
      View dialogKtvRewardBottom = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvRewardBottom == null) {
        break missingId;
      }

      id = R.id.dialog_ktv_reward_name;
      TextView dialogKtvRewardName = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvRewardName == null) {
        break missingId;
      }

      id = R.id.dialog_ktv_reward_rank;
      TextView dialogKtvRewardRank = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvRewardRank == null) {
        break missingId;
      }

      id = R.id.dialog_ktv_reward_root;
      View dialogKtvRewardRoot = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvRewardRoot == null) {
        break missingId;
      }

      id = R.id.dialog_ktv_reward_time;
      TextView dialogKtvRewardTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvRewardTime == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast needs the layout root to be a
      // FrameLayout.
      return new DialogKtvRewardBinding((FrameLayout) rootView, dialogKtvRewardAvatar, dialogKtvRewardBottom, dialogKtvRewardName, dialogKtvRewardRank, dialogKtvRewardRoot, dialogKtvRewardTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with the first four views present and dialog_ktv_reward_root missing, id holds
    // R.id.dialog_ktv_reward_root and the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
