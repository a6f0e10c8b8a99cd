/*
 * Binds the views of the item_audio_emoji layout into typed fields so callers can reach them
 * without repeated lookups. Either inflate overload creates the view tree and hands it to bind.
 * bind looks up four required children by ID, stops at the first missing one and throws. Otherwise
 * it builds the binding around the root cast to GifPreviewFrameLayout. The binding holds only the
 * views it found and keeps no other state.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.common.karaemoji.view.GifPreviewFrameLayout;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemAudioEmojiBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final GifPreviewFrameLayout rootView;

  @NonNull
  public final TextView emojiCoinCost;

  @NonNull
  public final RoundCornerImageView karaFrameAnim;

  @NonNull
  public final RoundCornerImageView karaFrameAnimIcon;

  @NonNull
  public final TextView karaFrameAnimName;

  private ItemAudioEmojiBinding(@NonNull GifPreviewFrameLayout rootView,
      @NonNull TextView emojiCoinCost, @NonNull RoundCornerImageView karaFrameAnim,
      @NonNull RoundCornerImageView karaFrameAnimIcon, @NonNull TextView karaFrameAnimName) {
    this.rootView = rootView;
    this.emojiCoinCost = emojiCoinCost;
    this.karaFrameAnim = karaFrameAnim;
    this.karaFrameAnimIcon = karaFrameAnimIcon;
    this.karaFrameAnimName = karaFrameAnimName;
  }

  @Override
  @NonNull
  public GifPreviewFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root rather
    // than the parent, which is what bind needs. The parent still supplies layout parameters, and
    // the view is added by hand below.
    View root = inflater.inflate(R.layout.item_audio_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioEmojiBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view. For example,
    // if only kara_frame_anim is absent, emoji_coin_cost passes and the exception names
    // kara_frame_anim.
    missingId: {
      id = R.id.emoji_coin_cost;
      TextView emojiCoinCost = ViewBindings.findChildViewById(rootView, id);
      if (emojiCoinCost == null) {
        break missingId;
      }

      id = R.id.kara_frame_anim;
      RoundCornerImageView karaFrameAnim = ViewBindings.findChildViewById(rootView, id);
      if (karaFrameAnim == null) {
        break missingId;
      }

      id = R.id.kara_frame_anim_icon;
      RoundCornerImageView karaFrameAnimIcon = ViewBindings.findChildViewById(rootView, id);
      if (karaFrameAnimIcon == null) {
        break missingId;
      }

      id = R.id.kara_frame_anim_name;
      TextView karaFrameAnimName = ViewBindings.findChildViewById(rootView, id);
      if (karaFrameAnimName == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The cast throws ClassCastException
      // if the root is not a GifPreviewFrameLayout.
      return new ItemAudioEmojiBinding((GifPreviewFrameLayout) rootView, emojiCoinCost,
          karaFrameAnim, karaFrameAnimIcon, karaFrameAnimName);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
