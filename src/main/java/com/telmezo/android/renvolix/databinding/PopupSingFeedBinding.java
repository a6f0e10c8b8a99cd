/*
 * Wraps the popup_sing_feed layout and exposes its switch, RelativeLayout and two text views as
 * typed final fields. bind casts the root to FrameLayout first, then looks up the four child ids
 * in order. It stores the root twice: privately for getRoot and publicly as rootView. A missing id
 * throws naming the first one absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraSwitch;

public final class PopupSingFeedBinding implements ViewBinding {
  /**
   * Backs getRoot; holds the same FrameLayout as the public rootView field.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * Public alias of the root, so callers can reach it either here or through getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final KaraSwitch swSingSwitchMode;

  @NonNull
  public final RelativeLayout tvSingFeed;

  @NonNull
  public final TextView tvSingFeedCancel;

  @NonNull
  public final TextView tvSingFeedTitle;

  private PopupSingFeedBinding(@NonNull FrameLayout root, @NonNull FrameLayout rootView,
      @NonNull KaraSwitch swSingSwitchMode, @NonNull RelativeLayout tvSingFeed,
      @NonNull TextView tvSingFeedCancel, @NonNull TextView tvSingFeedTitle) {
    this.root = root;
    this.rootView = rootView;
    this.swSingSwitchMode = swSingSwitchMode;
    this.tvSingFeed = tvSingFeed;
    this.tvSingFeedCancel = tvSingFeedCancel;
    this.tvSingFeedTitle = tvSingFeedTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopupSingFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent for the addView call below.
   */
  @NonNull
  public static PopupSingFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_sing_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSingFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a non-FrameLayout root throws ClassCastException
      // before any missing child can be reported.
      FrameLayout rootView_tv_song_feed = (FrameLayout) rootView;

      id = R.id.sw_sing_switch_mode;
      KaraSwitch swSingSwitchMode = ViewBindings.findChildViewById(rootView, id);
      if (swSingSwitchMode == null) {
        break missingId;
      }

      id = R.id.tv_sing_feed;
      RelativeLayout tvSingFeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSingFeed == null) {
        break missingId;
      }

      id = R.id.tv_sing_feed_cancel;
      TextView tvSingFeedCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSingFeedCancel == null) {
        break missingId;
      }

      id = R.id.tv_sing_feed_title;
      TextView tvSingFeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSingFeedTitle == null) {
        break missingId;
      }

      // The same local is passed for both root parameters, which is why root and rootView always
      // refer to one object.
      return new PopupSingFeedBinding(rootView_tv_song_feed, rootView_tv_song_feed, swSingSwitchMode,
          tvSingFeed, tvSingFeedCancel, tvSingFeedTitle);
    }
    // With sw_sing_switch_mode absent, the break happens on the first lookup and the message ends
    // in id/sw_sing_switch_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
