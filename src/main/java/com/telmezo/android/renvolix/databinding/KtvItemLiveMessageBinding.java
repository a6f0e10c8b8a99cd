/*
 * Binds the ktv_item_live_message layout, a FrameLayout root holding one UserGreetItemView, to a
 * typed field. Both inflate overloads build the tree and hand its root to bind, which looks up the
 * single child by id or throws naming it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.view.UserGreetItemView;

public final class KtvItemLiveMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UserGreetItemView itemGreet;

  private KtvItemLiveMessageBinding(@NonNull FrameLayout rootView,
      @NonNull UserGreetItemView itemGreet) {
    this.rootView = rootView;
    this.itemGreet = itemGreet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtvItemLiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent; the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtvItemLiveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the FrameLayout itself; attaching happens by
    // addView only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.ktv_item_live_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtvItemLiveMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.item_greet;
      UserGreetItemView itemGreet = ViewBindings.findChildViewById(rootView, id);
      if (itemGreet == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout; any other root type throws
      // ClassCastException after the lookup has already succeeded.
      return new KtvItemLiveMessageBinding((FrameLayout) rootView, itemGreet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
