/*
 * Binds the layout_live_room_common_activity layout, with a RelativeLayout root, to a
 * RoundCornerImageView, a TextView and a LinearLayout. Both inflate paths finish in bind, which
 * looks up the three ids in order and throws on the first one absent. The fields are set once, by
 * the private constructor, so a binding that exists always holds all three views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class LayoutLiveRoomCommonActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView liveRoomBottomCommonIv;

  @NonNull
  public final TextView liveRoomBottomCommonNum;

  @NonNull
  public final LinearLayout ll2;

  private LayoutLiveRoomCommonActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView liveRoomBottomCommonIv,
      @NonNull TextView liveRoomBottomCommonNum, @NonNull LinearLayout ll2) {
    this.rootView = rootView;
    this.liveRoomBottomCommonIv = liveRoomBottomCommonIv;
    this.liveRoomBottomCommonNum = liveRoomBottomCommonNum;
    this.ll2 = ll2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomCommonActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomCommonActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params because the inflater never attaches; the
    // addView below does that when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_room_common_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomCommonActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.live_room_bottom_common_iv;
      // The result's type comes from the variable, so a view with this id that is not a
      // RoundCornerImageView throws ClassCastException, not a missing-view error.
      RoundCornerImageView liveRoomBottomCommonIv = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomBottomCommonIv == null) {
        break missingId;
      }

      id = R.id.live_room_bottom_common_num;
      TextView liveRoomBottomCommonNum = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomBottomCommonNum == null) {
        break missingId;
      }

      // The last lookup; if it succeeds, all required views are known to be present.
      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root fails with ClassCastException.
      return new LayoutLiveRoomCommonActivityBinding((RelativeLayout) rootView,
          liveRoomBottomCommonIv, liveRoomBottomCommonNum, ll2);
    }
    // id names whichever lookup failed first, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
