/*
 * Wraps the layout item_chat_message_time, whose root is itself the only bound view: a TextView
 * exposed both by getRoot and as chatTime.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ItemChatMessageTimeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView chatTime;

  /**
   * Both arguments are the same TextView object, so writing through chatTime changes getRoot's
   * view.
   */
  private ItemChatMessageTimeBinding(@NonNull TextView rootView, @NonNull TextView chatTime) {
    this.rootView = rootView;
    this.chatTime = chatTime;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_message_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageTimeBinding bind(@NonNull View rootView) {
    // No id lookup happens here; the only check is that a view was passed, and a null one is
    // reported as rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    TextView textView = (TextView) rootView;
    return new ItemChatMessageTimeBinding((TextView) rootView, textView);
  }
}
