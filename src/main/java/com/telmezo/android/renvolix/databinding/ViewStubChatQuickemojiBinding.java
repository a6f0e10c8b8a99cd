/*
 * Wraps R.layout.view_stub_chat_quickemoji, whose root is the RecyclerView itself. The holder
 * casts the inflated view and stores it twice, as the root and as chatQuickEmojiList.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ViewStubChatQuickemojiBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView chatQuickEmojiList;

  private ViewStubChatQuickemojiBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView chatQuickEmojiList) {
    this.rootView = rootView;
    this.chatQuickEmojiList = chatQuickEmojiList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubChatQuickemojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubChatQuickemojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and attaching is done by addView below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_chat_quickemoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubChatQuickemojiBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a holder with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the layout root is not a RecyclerView.
    RecyclerView chatQuickEmojiList = (RecyclerView) rootView;

    return new ViewStubChatQuickemojiBinding((RecyclerView) rootView, chatQuickEmojiList);
  }
}
