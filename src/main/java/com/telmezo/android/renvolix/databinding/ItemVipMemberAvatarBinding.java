/*
 * Gives typed access to the item_vip_member_avatar layout: a LinearLayout root with a more button,
 * a RecyclerView and a title container, all required. inflate creates the tree and forwards it to
 * bind. bind resolves each child by id and fails fast if one is absent, so a returned binding has
 * every field set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemVipMemberAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avatarMoreBtn;

  @NonNull
  public final RecyclerView avatarRecyclerView;

  @NonNull
  public final LinearLayout avatarTitleContainer;

  private ItemVipMemberAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avatarMoreBtn, @NonNull RecyclerView avatarRecyclerView,
      @NonNull LinearLayout avatarTitleContainer) {
    this.rootView = rootView;
    this.avatarMoreBtn = avatarMoreBtn;
    this.avatarRecyclerView = avatarRecyclerView;
    this.avatarTitleContainer = avatarTitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipMemberAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without container LayoutParams; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipMemberAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_member_avatar, parent, false);
    // Requires a non-null parent when attachToParent is true; the root is added before bind, so it
    // remains attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipMemberAvatarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.avatarMoreBtn;
      TextView avatarMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (avatarMoreBtn == null) {
        break missingId;
      }

      // Reached only if avatarMoreBtn was found; when both it and this view are missing, the error
      // names R.id.avatarMoreBtn.
      id = R.id.avatarRecyclerView;
      RecyclerView avatarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (avatarRecyclerView == null) {
        break missingId;
      }

      id = R.id.avatarTitleContainer;
      LinearLayout avatarTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarTitleContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ItemVipMemberAvatarBinding((LinearLayout) rootView, avatarMoreBtn,
          avatarRecyclerView, avatarTitleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
