/*
 * Binds the item_song_ktv_tab_no_more_desc layout, whose FrameLayout root holds a single required
 * text view. inflate creates the layout and passes its root to bind, which finds the text view by
 * ID and throws a NullPointerException naming that ID if it is absent.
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

public final class ItemSongKtvTabNoMoreDescBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Song tab no more desc text view
   */
  @NonNull
  public final TextView tvNoMoreDesc;

  private ItemSongKtvTabNoMoreDescBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvNoMoreDesc) {
    this.rootView = rootView;
    this.tvNoMoreDesc = tvNoMoreDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongKtvTabNoMoreDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongKtvTabNoMoreDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here. When attachToParent is true, it must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.item_song_ktv_tab_no_more_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongKtvTabNoMoreDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_no_more_desc;
      TextView tvNoMoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMoreDesc == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException. This is checked only
      // after the text view is found.
      return new ItemSongKtvTabNoMoreDescBinding((FrameLayout) rootView, tvNoMoreDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
