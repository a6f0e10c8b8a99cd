/*
 * Binds the item_third_part_rv layout, a RelativeLayout root with an AvatarView and three
 * TextViews, exposing each as a public final field. Callers get an instance from inflate, which
 * creates the tree, or from bind on an existing view. bind resolves the four ids in a fixed order
 * and builds the binding only when none is missing; otherwise it throws, naming the first absent
 * id.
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
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemThirdPartRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView itemThirdPartAvatar;

  @NonNull
  public final TextView itemThirdPartFrom;

  @NonNull
  public final TextView itemThirdPartName;

  @NonNull
  public final TextView itemThirdPartOperate;

  private ItemThirdPartRvBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView itemThirdPartAvatar, @NonNull TextView itemThirdPartFrom,
      @NonNull TextView itemThirdPartName, @NonNull TextView itemThirdPartOperate) {
    this.rootView = rootView;
    this.itemThirdPartAvatar = itemThirdPartAvatar;
    this.itemThirdPartFrom = itemThirdPartFrom;
    this.itemThirdPartName = itemThirdPartName;
    this.itemThirdPartOperate = itemThirdPartOperate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThirdPartRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here and nowhere else: the layout is inflated detached, then added to parent
   * when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static ItemThirdPartRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_third_part_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search below rootView, not rootView itself, so the ids must be on its descendants.
   */
  @NonNull
  public static ItemThirdPartRvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.item_third_part_avatar;
      AvatarView itemThirdPartAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemThirdPartAvatar == null) {
        break missingId;
      }

      id = R.id.item_third_part_from;
      TextView itemThirdPartFrom = ViewBindings.findChildViewById(rootView, id);
      if (itemThirdPartFrom == null) {
        break missingId;
      }

      id = R.id.item_third_part_name;
      TextView itemThirdPartName = ViewBindings.findChildViewById(rootView, id);
      if (itemThirdPartName == null) {
        break missingId;
      }

      id = R.id.item_third_part_operate;
      TextView itemThirdPartOperate = ViewBindings.findChildViewById(rootView, id);
      if (itemThirdPartOperate == null) {
        break missingId;
      }

      // All four views are non-null here; the cast throws ClassCastException if the layout's top
      // element is not a RelativeLayout.
      return new ItemThirdPartRvBinding((RelativeLayout) rootView, itemThirdPartAvatar,
          itemThirdPartFrom, itemThirdPartName, itemThirdPartOperate);
    }
    // Example: avatar, from and name are found but operate is absent, which leaves id at
    // R.id.item_third_part_operate, whose resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
