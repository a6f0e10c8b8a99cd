/*
 * Binds the views of the item_avatar_set_quick_action layout to typed fields. inflate builds the
 * view tree from that layout and passes its root to bind, which casts the root and looks up three
 * required descendants by id. The instance keeps the root privately, returned by getRoot, and the
 * descendants as public final fields, so callers reach them without repeated lookups. An instance
 * exists only if bind succeeds, so every field is non-null once constructed.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemAvatarSetQuickActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root to ConstraintLayout once and passes it for both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout actionRoot;

  @NonNull
  public final ImageView avatarQuickActionAddIv;

  @NonNull
  public final ImageView avatarQuickActionIv;

  @NonNull
  public final TextView avatarQuickActionNameTv;

  private ItemAvatarSetQuickActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionRoot, @NonNull ImageView avatarQuickActionAddIv,
      @NonNull ImageView avatarQuickActionIv, @NonNull TextView avatarQuickActionNameTv) {
    this.rootView = rootView;
    this.actionRoot = actionRoot;
    this.avatarQuickActionAddIv = avatarQuickActionAddIv;
    this.avatarQuickActionIv = avatarQuickActionIv;
    this.avatarQuickActionNameTv = avatarQuickActionNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAvatarSetQuickActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAvatarSetQuickActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterward, so bind always receives the
    // layout's own root rather than the parent that LayoutInflater returns when it attaches.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_avatar_set_quick_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAvatarSetQuickActionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // naming the first required view not found. For example, if avatar_quick_action_iv is absent,
    // the add icon is found, id becomes R.id.avatar_quick_action_iv, the lookup returns null, and
    // that name goes into the exception.
    missingId: {
      // The cast runs before any lookup and throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout actionRoot = (ConstraintLayout) rootView;

      id = R.id.avatar_quick_action_add_iv;
      ImageView avatarQuickActionAddIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarQuickActionAddIv == null) {
        break missingId;
      }

      id = R.id.avatar_quick_action_iv;
      ImageView avatarQuickActionIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarQuickActionIv == null) {
        break missingId;
      }

      id = R.id.avatar_quick_action_name_tv;
      TextView avatarQuickActionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (avatarQuickActionNameTv == null) {
        break missingId;
      }

      return new ItemAvatarSetQuickActionBinding((ConstraintLayout) rootView, actionRoot,
          avatarQuickActionAddIv, avatarQuickActionIv, avatarQuickActionNameTv);
    }
    // Reached only through a break; converts the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
