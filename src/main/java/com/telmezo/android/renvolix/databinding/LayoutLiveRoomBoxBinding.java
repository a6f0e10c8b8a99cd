/*
 * Wraps the layout_live_room_box layout, whose root is a RelativeLayout, and exposes three text
 * views, an image view and a LinearLayout as final fields. Callers get an instance either by
 * inflating through an inflate overload or by handing an existing root to bind. bind resolves the
 * five ids one after another and gives up at the first that is absent. The getRoot result and the
 * fields all come from that single bind call and never change afterward.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutLiveRoomBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView liveRoomBottomBoxCount;

  @NonNull
  public final TextView liveRoomBottomBoxCountdown;

  @NonNull
  public final ImageView liveRoomBottomBoxIcon;

  @NonNull
  public final TextView liveRoomBottomBoxOpen;

  @NonNull
  public final LinearLayout ll;

  private LayoutLiveRoomBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView liveRoomBottomBoxCount, @NonNull TextView liveRoomBottomBoxCountdown,
      @NonNull ImageView liveRoomBottomBoxIcon, @NonNull TextView liveRoomBottomBoxOpen,
      @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.liveRoomBottomBoxCount = liveRoomBottomBoxCount;
    this.liveRoomBottomBoxCountdown = liveRoomBottomBoxCountdown;
    this.liveRoomBottomBoxIcon = liveRoomBottomBoxIcon;
    this.liveRoomBottomBoxOpen = liveRoomBottomBoxOpen;
    this.ll = ll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no parent-derived layout params and is not placed
    // in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this call; when the caller wants attaching, the addView step below
    // does it, so attachToParent true with a null parent ends in a NullPointerException there.
    View root = inflater.inflate(R.layout.layout_live_room_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Before each lookup, id is set to the view being searched, so a null result leaves id
      // pointing at the culprit for the error message.
      id = R.id.live_room_bottom_box_count;
      TextView liveRoomBottomBoxCount = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomBottomBoxCount == null) {
        break missingId;
      }

      id = R.id.live_room_bottom_box_countdown;
      TextView liveRoomBottomBoxCountdown = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomBottomBoxCountdown == null) {
        break missingId;
      }

      id = R.id.live_room_bottom_box_icon;
      // The lookup is generic and takes its type from the variable, so a view with this id that is
      // not an ImageView throws ClassCastException on assignment instead of returning null.
      ImageView liveRoomBottomBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomBottomBoxIcon == null) {
        break missingId;
      }

      id = R.id.live_room_bottom_box_open;
      TextView liveRoomBottomBoxOpen = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomBottomBoxOpen == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // Built only after all five lookups returned views; the cast needs a RelativeLayout root.
      return new LayoutLiveRoomBoxBinding((RelativeLayout) rootView, liveRoomBottomBoxCount,
          liveRoomBottomBoxCountdown, liveRoomBottomBoxIcon, liveRoomBottomBoxOpen, ll);
    }
    // Only a break lands here; with id at live_room_bottom_box_icon, for instance, the message
    // ends in id/live_room_bottom_box_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
