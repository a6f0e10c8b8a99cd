/*
 * Gives typed access to the views of the item_playback_gift layout. The inflate methods build the
 * view tree from that layout resource and pass its root to bind, which finds the avatar, count and
 * user_bg children by id. The root must be a LinearLayout and is exposed twice, through getRoot()
 * and as rootPlaybackGift. If any of the three children is absent, bind throws instead of
 * returning a partly filled binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemPlaybackGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView count;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout rootPlaybackGift;

  @NonNull
  public final ImageView userBg;

  private ItemPlaybackGiftBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatar,
      @NonNull TextView count, @NonNull LinearLayout rootPlaybackGift, @NonNull ImageView userBg) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.count = count;
    this.rootPlaybackGift = rootPlaybackGift;
    this.userBg = userBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater creates no layout params for the root.
   */
  @NonNull
  public static ItemPlaybackGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent only supplies layout params, then adds the root by hand;
   * attachToParent true needs a non-null parent because addView is called on it.
   */
  @NonNull
  public static ItemPlaybackGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playback_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackGiftBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // This cast runs after the avatar and count checks, so a missing child is reported before a
      // wrong root type could raise ClassCastException.
      LinearLayout rootPlaybackGift = (LinearLayout) rootView;

      id = R.id.user_bg;
      ImageView userBg = ViewBindings.findChildViewById(rootView, id);
      if (userBg == null) {
        break missingId;
      }

      return new ItemPlaybackGiftBinding((LinearLayout) rootView, avatar, count, rootPlaybackGift,
          userBg);
    }
    // For example, if avatar is found but count is not, id still holds R.id.count here and the
    // message ends with a name of the form package:id/count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
