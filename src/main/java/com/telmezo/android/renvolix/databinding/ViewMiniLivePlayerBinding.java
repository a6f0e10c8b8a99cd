/*
 * Binds the view_mini_live_player layout's state text, player container, rounded thumbnail and
 * close icon to typed fields. The layout is inflated straight into a required parent and bind
 * searches that parent, so the binding's root is the parent and not a view created here. Any
 * missing id stops bind with a NullPointerException that names it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ViewMiniLivePlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView liveStateText;

  @NonNull
  public final FrameLayout smallLivePlayer;

  @NonNull
  public final RoundCornerImageView smallLiveThumb;

  @NonNull
  public final ImageView smallLiveWindowClose;

  private ViewMiniLivePlayerBinding(@NonNull View rootView, @NonNull TextView liveStateText,
      @NonNull FrameLayout smallLivePlayer, @NonNull RoundCornerImageView smallLiveThumb,
      @NonNull ImageView smallLiveWindowClose) {
    this.rootView = rootView;
    this.liveStateText = liveStateText;
    this.smallLivePlayer = smallLivePlayer;
    this.smallLiveThumb = smallLiveThumb;
    this.smallLiveWindowClose = smallLiveWindowClose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Fails fast on a null parent; the views go into parent, and the inflater's return value is not
   * used.
   */
  @NonNull
  public static ViewMiniLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent, which is why the next line binds parent instead of
    // a returned root.
    inflater.inflate(R.layout.view_mini_live_player, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMiniLivePlayerBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in order. If small_live_thumb is missing, the first two pass, id is left at
    // R.id.small_live_thumb, and the error names it.
    missingId: {
      id = R.id.live_state_text;
      TextView liveStateText = ViewBindings.findChildViewById(rootView, id);
      if (liveStateText == null) {
        break missingId;
      }

      id = R.id.small_live_player;
      FrameLayout smallLivePlayer = ViewBindings.findChildViewById(rootView, id);
      if (smallLivePlayer == null) {
        break missingId;
      }

      id = R.id.small_live_thumb;
      RoundCornerImageView smallLiveThumb = ViewBindings.findChildViewById(rootView, id);
      if (smallLiveThumb == null) {
        break missingId;
      }

      id = R.id.small_live_window_close;
      ImageView smallLiveWindowClose = ViewBindings.findChildViewById(rootView, id);
      if (smallLiveWindowClose == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type works as the root here.
      return new ViewMiniLivePlayerBinding(rootView, liveStateText, smallLivePlayer, smallLiveThumb,
          smallLiveWindowClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
