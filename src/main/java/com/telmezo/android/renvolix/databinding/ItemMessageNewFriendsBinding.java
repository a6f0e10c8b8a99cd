/*
 * Gives typed access to the six child views of the item_message_new_friends layout under a
 * ConstraintLayout root. Both inflate methods inflate that layout and pass the root to bind, which
 * can also be called on an existing root. bind resolves the children by ID one after another and
 * constructs the object only after all six are found. Every public field is therefore non-null and
 * fixed once created.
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

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.main.MsgRedPointWidget;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemMessageNewFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView itemMessageNewFriendsAvatar;

  @NonNull
  public final TextView itemMessageNewFriendsContent;

  @NonNull
  public final MsgRedPointWidget itemMessageNewFriendsCount;

  @NonNull
  public final TextView itemMessageNewFriendsTime;

  /**
   * Typed as UserMarkWidgetViewGroup, so bind fails with ClassCastException if the layout puts a
   * different class under this ID.
   */
  @NonNull
  public final UserMarkWidgetViewGroup itemMessageNewFriendsTitle;

  @NonNull
  public final View lineDivider;

  /**
   * Private, so bind is the only creator; it passes only views it has found.
   */
  private ItemMessageNewFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView itemMessageNewFriendsAvatar,
      @NonNull TextView itemMessageNewFriendsContent,
      @NonNull MsgRedPointWidget itemMessageNewFriendsCount,
      @NonNull TextView itemMessageNewFriendsTime,
      @NonNull UserMarkWidgetViewGroup itemMessageNewFriendsTitle, @NonNull View lineDivider) {
    this.rootView = rootView;
    this.itemMessageNewFriendsAvatar = itemMessageNewFriendsAvatar;
    this.itemMessageNewFriendsContent = itemMessageNewFriendsContent;
    this.itemMessageNewFriendsCount = itemMessageNewFriendsCount;
    this.itemMessageNewFriendsTime = itemMessageNewFriendsTime;
    this.itemMessageNewFriendsTitle = itemMessageNewFriendsTitle;
    this.lineDivider = lineDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands back the root bind was given, typed as ConstraintLayout through a narrowed return
    // type.
    return rootView;
  }

  @NonNull
  public static ItemMessageNewFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back detached with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageNewFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's root, not the
    // parent; the parent, when given, still supplies layout params. attachToParent true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_message_new_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageNewFriendsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Writing id before each lookup lets the exit path report which view was missing; if
      // lineDivider alone is absent, id ends as R.id.lineDivider.
      id = R.id.itemMessageNewFriendsAvatar;
      AvatarView itemMessageNewFriendsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageNewFriendsAvatar == null) {
        break missingId;
      }

      id = R.id.itemMessageNewFriendsContent;
      TextView itemMessageNewFriendsContent = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageNewFriendsContent == null) {
        break missingId;
      }

      id = R.id.itemMessageNewFriendsCount;
      MsgRedPointWidget itemMessageNewFriendsCount = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageNewFriendsCount == null) {
        break missingId;
      }

      id = R.id.itemMessageNewFriendsTime;
      TextView itemMessageNewFriendsTime = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageNewFriendsTime == null) {
        break missingId;
      }

      id = R.id.itemMessageNewFriendsTitle;
      UserMarkWidgetViewGroup itemMessageNewFriendsTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageNewFriendsTitle == null) {
        break missingId;
      }

      id = R.id.lineDivider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, or ClassCastException is thrown.
      return new ItemMessageNewFriendsBinding((ConstraintLayout) rootView,
          itemMessageNewFriendsAvatar, itemMessageNewFriendsContent, itemMessageNewFriendsCount,
          itemMessageNewFriendsTime, itemMessageNewFriendsTitle, lineDivider);
    }
    // Only a break reaches this line; the failing ID is turned into its package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
