/*
 * Inflates the item_live_room_enter_song_list layout, whose root is itself a TextView. Since there
 * are no children, the public enterSongList field and getRoot return the same view object, and
 * bind only checks for null and casts.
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

public final class ItemLiveRoomEnterSongListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView enterSongList;

  private ItemLiveRoomEnterSongListBinding(@NonNull TextView rootView,
      @NonNull TextView enterSongList) {
    this.rootView = rootView;
    this.enterSongList = enterSongList;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomEnterSongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomEnterSongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches manually only when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_live_room_enter_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomEnterSongListBinding bind(@NonNull View rootView) {
    // A null root is reported here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup: the root itself is the text view, so this cast and the one below refer to
    // the same object.
    TextView enterSongList = (TextView) rootView;

    return new ItemLiveRoomEnterSongListBinding((TextView) rootView, enterSongList);
  }
}
