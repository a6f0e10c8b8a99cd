/*
 * Binds the views of the item_fans_club_member layout, including an included fans-label layout
 * exposed as its own LayoutLiveFansLabelBinding. The inflate overloads create the layout and pass
 * its root to bind. bind finds the five children in a fixed order and wraps the label's view in a
 * nested binding. A binding is built only when every lookup succeeds; otherwise it throws, naming
 * the first missing id.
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
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemFansClubMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView userAvatar;

  @NonNull
  public final TextView userContent;

  /**
   * A nested binding, not a view, so the label's own subviews are reached through this field, and
   * its root through getRoot on it.
   */
  @NonNull
  public final LayoutLiveFansLabelBinding userFansLabel;

  @NonNull
  public final TextView userIntimateCount;

  @NonNull
  public final TextView userName;

  private ItemFansClubMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView userAvatar, @NonNull TextView userContent,
      @NonNull LayoutLiveFansLabelBinding userFansLabel, @NonNull TextView userIntimateCount,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.userAvatar = userAvatar;
    this.userContent = userContent;
    this.userFansLabel = userFansLabel;
    this.userIntimateCount = userIntimateCount;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFansClubMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansClubMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_fans_club_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFansClubMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Any null lookup breaks out with id set to the failing id. With the avatar and content found
    // but no user_fans_label, the thrown message names user_fans_label.
    missingId: {
      id = R.id.user_avatar;
      AvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_content;
      TextView userContent = ViewBindings.findChildViewById(rootView, id);
      if (userContent == null) {
        break missingId;
      }

      id = R.id.user_fans_label;
      // Typed as a plain View because it is not stored directly; it only serves as the root handed
      // to the nested bind call.
      View userFansLabel = ViewBindings.findChildViewById(rootView, id);
      if (userFansLabel == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind always receives a view; any
      // exception it throws passes straight out of this method.
      LayoutLiveFansLabelBinding binding_userFansLabel = LayoutLiveFansLabelBinding.bind(userFansLabel);

      id = R.id.user_intimate_count;
      TextView userIntimateCount = ViewBindings.findChildViewById(rootView, id);
      if (userIntimateCount == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, after all lookups, so a root of
      // another type fails here with ClassCastException.
      return new ItemFansClubMemberBinding((ConstraintLayout) rootView, userAvatar, userContent,
          binding_userFansLabel, userIntimateCount, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
