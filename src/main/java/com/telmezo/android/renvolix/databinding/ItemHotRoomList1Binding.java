/*
 * Binds the item_hot_room_list1 layout's ConstraintLayout root and three of its child views.
 * inflate builds the tree and hands it to bind, which looks up hot_room_more, hot_room_rv and
 * hot_room_title in that order. bind throws NullPointerException naming the first of these that is
 * absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.family.ui.widget.RecyclerViewInViewPager2;

public final class ItemHotRoomList1Binding implements ViewBinding {
  /**
   * The same object as hotRoomRoot, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hotRoomMore;

  @NonNull
  public final ConstraintLayout hotRoomRoot;

  /**
   * The lookup result is assigned to this type, so the layout must use RecyclerViewInViewPager2 or
   * a subclass under hot_room_rv.
   */
  @NonNull
  public final RecyclerViewInViewPager2 hotRoomRv;

  @NonNull
  public final TextView hotRoomTitle;

  private ItemHotRoomList1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView hotRoomMore,
      @NonNull ConstraintLayout hotRoomRoot, @NonNull RecyclerViewInViewPager2 hotRoomRv,
      @NonNull TextView hotRoomTitle) {
    this.rootView = rootView;
    this.hotRoomMore = hotRoomMore;
    this.hotRoomRoot = hotRoomRoot;
    this.hotRoomRv = hotRoomRv;
    this.hotRoomTitle = hotRoomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotRoomList1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotRoomList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_hot_room_list1, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotRoomList1Binding bind(@NonNull View rootView) {
    // A failed lookup stores its id and leaves the block for the error below.
    int id;
    missingId: {
      ImageView hotRoomMore = ViewBindings.findChildViewById(rootView, R.id.hot_room_more);
      if (hotRoomMore == null) {
        id = R.id.hot_room_more;
        break missingId;
      }
      // The cast runs only after hot_room_more is found. A root of another type then throws
      // ClassCastException before hot_room_rv is checked.
      ConstraintLayout hotRoomRoot = (ConstraintLayout) rootView;

      RecyclerViewInViewPager2 hotRoomRv = ViewBindings.findChildViewById(rootView, R.id.hot_room_rv);
      if (hotRoomRv == null) {
        id = R.id.hot_room_rv;
        break missingId;
      }
      TextView hotRoomTitle = ViewBindings.findChildViewById(rootView, R.id.hot_room_title);
      if (hotRoomTitle == null) {
        id = R.id.hot_room_title;
        break missingId;
      }
      return new ItemHotRoomList1Binding((ConstraintLayout) rootView, hotRoomMore, hotRoomRoot,
          hotRoomRv, hotRoomTitle);
    }
    // If hot_room_title is missing, the message ends in ":id/hot_room_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
