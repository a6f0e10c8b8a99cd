/*
 * Wraps layout_chat_list, whose root is a FadeEdgeRecyclerView with no children to resolve, so
 * rootView and liveRoomChatRv are the same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.FadeEdgeRecyclerView;

public final class LayoutChatListBinding implements ViewBinding {
  @NonNull
  private final FadeEdgeRecyclerView rootView;

  @NonNull
  public final FadeEdgeRecyclerView liveRoomChatRv;

  private LayoutChatListBinding(@NonNull FadeEdgeRecyclerView rootView,
      @NonNull FadeEdgeRecyclerView liveRoomChatRv) {
    this.rootView = rootView;
    this.liveRoomChatRv = liveRoomChatRv;
  }

  @Override
  @NonNull
  public FadeEdgeRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. addView attaches it on request and then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatListBinding bind(@NonNull View rootView) {
    // A null root is reported by name here. Otherwise the only failure is a ClassCastException
    // when the root is not a FadeEdgeRecyclerView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FadeEdgeRecyclerView liveRoomChatRv = (FadeEdgeRecyclerView) rootView;

    return new LayoutChatListBinding((FadeEdgeRecyclerView) rootView, liveRoomChatRv);
  }
}
