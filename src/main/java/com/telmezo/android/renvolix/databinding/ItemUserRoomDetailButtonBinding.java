/*
 * Binds the item_user_room_detail_button layout, a FrameLayout root holding a required TextView
 * button. inflate builds the tree and bind looks up the button, which is the only child lookup
 * since the second exposed view is the root.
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

public final class ItemUserRoomDetailButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView userRoomDetailBtn;

  /**
   * Same object as rootView, so any change made through this field shows on the view getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout userRoomDetailContainer;

  private ItemUserRoomDetailButtonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView userRoomDetailBtn, @NonNull FrameLayout userRoomDetailContainer) {
    this.rootView = rootView;
    this.userRoomDetailBtn = userRoomDetailBtn;
    this.userRoomDetailContainer = userRoomDetailContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserRoomDetailButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserRoomDetailButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attachToParent adds it afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_user_room_detail_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserRoomDetailButtonBinding bind(@NonNull View rootView) {
    int id;
    // Only user_room_detail_btn is searched, so it is the only id a missing-view message can name.
    missingId: {
      id = R.id.user_room_detail_btn;
      TextView userRoomDetailBtn = ViewBindings.findChildViewById(rootView, id);
      if (userRoomDetailBtn == null) {
        break missingId;
      }

      // The root view itself serves as the container.
      FrameLayout userRoomDetailContainer = (FrameLayout) rootView;

      // Both root casts target the same FrameLayout; if the root has another type, the earlier
      // container cast throws ClassCastException before this line.
      return new ItemUserRoomDetailButtonBinding((FrameLayout) rootView, userRoomDetailBtn,
          userRoomDetailContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
