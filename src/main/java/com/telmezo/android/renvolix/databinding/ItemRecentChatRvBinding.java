/*
 * Binds a recent-chat row whose RelativeLayout root carries a checkbox, a RoundCornerImageView
 * avatar and a name text view. inflate builds the layout and passes the root to bind. bind finds
 * the three children by ID and takes the root itself as itemRecentChat, so the returned binding
 * exposes the same RelativeLayout through both getRoot and that field. A missing child ends in a
 * NullPointerException naming its ID.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemRecentChatRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox chkItem;

  @NonNull
  public final RelativeLayout itemRecentChat;

  @NonNull
  public final RoundCornerImageView recentChatAvatar;

  @NonNull
  public final TextView recentChatName;

  private ItemRecentChatRvBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox chkItem, @NonNull RelativeLayout itemRecentChat,
      @NonNull RoundCornerImageView recentChatAvatar, @NonNull TextView recentChatName) {
    this.rootView = rootView;
    this.chkItem = chkItem;
    this.itemRecentChat = itemRecentChat;
    this.recentChatAvatar = recentChatAvatar;
    this.recentChatName = recentChatName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentChatRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentChatRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attachment happens only through the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recent_chat_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentChatRvBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chk_item;
      AppCompatCheckBox chkItem = ViewBindings.findChildViewById(rootView, id);
      if (chkItem == null) {
        break missingId;
      }

      // itemRecentChat is obtained by casting the root, not by a lookup, so id is left unchanged
      // here and this step can only fail with ClassCastException.
      RelativeLayout itemRecentChat = (RelativeLayout) rootView;

      id = R.id.recent_chat_avatar;
      RoundCornerImageView recentChatAvatar = ViewBindings.findChildViewById(rootView, id);
      if (recentChatAvatar == null) {
        break missingId;
      }

      id = R.id.recent_chat_name;
      TextView recentChatName = ViewBindings.findChildViewById(rootView, id);
      if (recentChatName == null) {
        break missingId;
      }

      return new ItemRecentChatRvBinding((RelativeLayout) rootView, chkItem, itemRecentChat,
          recentChatAvatar, recentChatName);
    }
    // Reached only by a break. For example, a missing recent_chat_name leaves id at
    // R.id.recent_chat_name, after the checkbox and avatar were found, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
