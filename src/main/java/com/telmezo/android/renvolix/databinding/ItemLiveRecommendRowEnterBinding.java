/*
 * Binds a recommend-row item: a LinearLayout root with a roomCover image and a roomName text. bind
 * finds both by R.id and constructs the binding only when both exist. Both inflate overloads end
 * in bind, so the public fields are non-null on every instance.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemLiveRecommendRowEnterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundCornerImageView roomCover;

  @NonNull
  public final TextView roomName;

  /**
   * Private; reached only from bind after both children have been found.
   */
  private ItemLiveRecommendRowEnterBinding(@NonNull LinearLayout rootView,
      @NonNull RoundCornerImageView roomCover, @NonNull TextView roomName) {
    this.rootView = rootView;
    this.roomCover = roomCover;
    this.roomName = roomName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRecommendRowEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRecommendRowEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_recommend_row_enter, parent, false);
    // A parent is required when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRecommendRowEnterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // roomCover is checked before roomName, so if both are absent the exception names
      // room_cover.
      id = R.id.room_cover;
      RoundCornerImageView roomCover = ViewBindings.findChildViewById(rootView, id);
      if (roomCover == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemLiveRecommendRowEnterBinding((LinearLayout) rootView, roomCover, roomName);
    }
    // The failing id is turned into its full resource name, for example one ending in
    // id/room_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
