/*
 * Binds a chat-item layout whose root is a FrameLayout with one required text view, exposed as a
 * final field. The inflate overloads create the view and pass it to bind, which returns a filled
 * binding or throws if the text view cannot be found below the root.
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

public final class ItemChatSystemTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView systemTip;

  private ItemChatSystemTipBinding(@NonNull FrameLayout rootView, @NonNull TextView systemTip) {
    this.rootView = rootView;
    this.systemTip = systemTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSystemTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSystemTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView puts attachment in one place; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_system_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSystemTipBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing it is reported by its ID.
    int id;
    missingId: {
      id = R.id.system_tip;
      // The search excludes rootView itself, so system_tip has to sit somewhere below the root.
      TextView systemTip = ViewBindings.findChildViewById(rootView, id);
      if (systemTip == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view given to bind is not a FrameLayout.
      return new ItemChatSystemTipBinding((FrameLayout) rootView, systemTip);
    }
    // Turns the ID of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
