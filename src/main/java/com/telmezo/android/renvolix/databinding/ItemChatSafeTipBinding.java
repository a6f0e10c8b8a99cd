/*
 * Binds a chat-item layout with a ConstraintLayout root holding one required text view, exposed as
 * a final field. inflate builds the hierarchy and hands it to bind, which either returns a
 * complete binding or throws when the child is absent.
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

public final class ItemChatSafeTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView safeTipTv;

  private ItemChatSafeTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView safeTipTv) {
    this.rootView = rootView;
    this.safeTipTv = safeTipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSafeTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root keeps no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSafeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_safe_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSafeTipBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing it is reported by its ID.
    int id;
    missingId: {
      id = R.id.safe_tip_tv;
      // The search covers descendants only, never rootView itself, so the root cannot satisfy this
      // ID.
      TextView safeTipTv = ViewBindings.findChildViewById(rootView, id);
      if (safeTipTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemChatSafeTipBinding((ConstraintLayout) rootView, safeTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
