/*
 * Binds the emoji_hit_anim_view layout, which is inflated into a required parent that then serves
 * as root, as in the item binding. bind looks up three EmojiHitAnimItemView children by id and
 * fails at the first one that is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.live.widget.EmojiHitAnimItemView;

public final class EmojiHitAnimViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EmojiHitAnimItemView emojiAnim1;

  @NonNull
  public final EmojiHitAnimItemView emojiAnim2;

  @NonNull
  public final EmojiHitAnimItemView emojiAnim3;

  private EmojiHitAnimViewBinding(@NonNull View rootView,
      @NonNull EmojiHitAnimItemView emojiAnim1, @NonNull EmojiHitAnimItemView emojiAnim2,
      @NonNull EmojiHitAnimItemView emojiAnim3) {
    this.rootView = rootView;
    this.emojiAnim1 = emojiAnim1;
    this.emojiAnim2 = emojiAnim2;
    this.emojiAnim3 = emojiAnim3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is mandatory: the two-argument inflate attaches the new views to it. The null check
   * reports a null parent by name before the inflater is reached.
   */
  @NonNull
  public static EmojiHitAnimViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.emoji_hit_anim_view, parent);
    // The parent, not the inflated view, is bound, so getRoot returns the caller's ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static EmojiHitAnimViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out so its id can be reported.
    int id;
    // With emojiAnim1 present but emojiAnim2 absent, the break leaves id at R.id.emojiAnim2, and
    // emojiAnim3 is never looked up.
    missingId: {
      id = R.id.emojiAnim1;
      EmojiHitAnimItemView emojiAnim1 = ViewBindings.findChildViewById(rootView, id);
      if (emojiAnim1 == null) {
        break missingId;
      }

      id = R.id.emojiAnim2;
      EmojiHitAnimItemView emojiAnim2 = ViewBindings.findChildViewById(rootView, id);
      if (emojiAnim2 == null) {
        break missingId;
      }

      id = R.id.emojiAnim3;
      EmojiHitAnimItemView emojiAnim3 = ViewBindings.findChildViewById(rootView, id);
      if (emojiAnim3 == null) {
        break missingId;
      }

      return new EmojiHitAnimViewBinding(rootView, emojiAnim1, emojiAnim2, emojiAnim3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
