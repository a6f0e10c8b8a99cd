/*
 * Binds the item_renvolix_avatar_emoji layout: an ImageView and a TextView looked up by id, plus
 * the ConstraintLayout root, which is exposed twice, through getRoot and as avatarEmotionRoot.
 * inflate creates the tree and always ends in bind. bind checks the two child ids in order and
 * throws on the first one missing.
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

/**
 * Binds R.layout.item_renvolix_avatar_emoji. avatarEmotionRoot is the root view itself, not a
 * child.
 */
public final class ItemRenvolixAvatarEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarEmotionImage;

  @NonNull
  public final TextView avatarEmotionName;

  /**
   * Holds the same reference as rootView, so a change made through either field affects one view.
   */
  @NonNull
  public final ConstraintLayout avatarEmotionRoot;

  private ItemRenvolixAvatarEmojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarEmotionImage, @NonNull TextView avatarEmotionName,
      @NonNull ConstraintLayout avatarEmotionRoot) {
    this.rootView = rootView;
    this.avatarEmotionImage = avatarEmotionImage;
    this.avatarEmotionName = avatarEmotionName;
    this.avatarEmotionRoot = avatarEmotionRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRenvolixAvatarEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRenvolixAvatarEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root. It is added to parent
    // only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_renvolix_avatar_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRenvolixAvatarEmojiBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar_emotion_image;
      ImageView avatarEmotionImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarEmotionImage == null) {
        break missingId;
      }

      id = R.id.avatar_emotion_name;
      TextView avatarEmotionName = ViewBindings.findChildViewById(rootView, id);
      if (avatarEmotionName == null) {
        break missingId;
      }

      // No lookup is needed for the root, so only the two child ids can make bind fail. A root
      // that is not a ConstraintLayout throws ClassCastException at this cast.
      ConstraintLayout avatarEmotionRoot = (ConstraintLayout) rootView;

      return new ItemRenvolixAvatarEmojiBinding((ConstraintLayout) rootView, avatarEmotionImage,
          avatarEmotionName, avatarEmotionRoot);
    }
    // id names whichever of the two children was missing, with the image checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
