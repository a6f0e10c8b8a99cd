/*
 * Binds the item_third_part_header_rv layout: a RelativeLayout root and three required TextViews,
 * the btn, hint and title views, held in public final fields. Both inflate overloads funnel into
 * bind, which searches below the given root for each id in turn and builds the binding only when
 * all three are present. A missing child stops the lookup at once and is reported by resource name
 * in a NullPointerException.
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

public final class ItemThirdPartHeaderRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView inviteThirdPartFriendBtn;

  @NonNull
  public final TextView inviteThirdPartFriendHint;

  @NonNull
  public final TextView inviteThirdPartFriendTitle;

  private ItemThirdPartHeaderRvBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView inviteThirdPartFriendBtn, @NonNull TextView inviteThirdPartFriendHint,
      @NonNull TextView inviteThirdPartFriendTitle) {
    this.rootView = rootView;
    this.inviteThirdPartFriendBtn = inviteThirdPartFriendBtn;
    this.inviteThirdPartFriendHint = inviteThirdPartFriendHint;
    this.inviteThirdPartFriendTitle = inviteThirdPartFriendTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThirdPartHeaderRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThirdPartHeaderRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for LayoutParams; the view itself is attached, if at all, by the
    // addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_third_part_header_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThirdPartHeaderRvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.invite_third_part_friend_btn;
      TextView inviteThirdPartFriendBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteThirdPartFriendBtn == null) {
        break missingId;
      }

      id = R.id.invite_third_part_friend_hint;
      TextView inviteThirdPartFriendHint = ViewBindings.findChildViewById(rootView, id);
      if (inviteThirdPartFriendHint == null) {
        break missingId;
      }

      id = R.id.invite_third_part_friend_title;
      TextView inviteThirdPartFriendTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteThirdPartFriendTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's top element is a
      // RelativeLayout.
      return new ItemThirdPartHeaderRvBinding((RelativeLayout) rootView, inviteThirdPartFriendBtn,
          inviteThirdPartFriendHint, inviteThirdPartFriendTitle);
    }
    // Example: button and hint are found but title is absent, so id is
    // R.id.invite_third_part_friend_title, and that entry's full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
