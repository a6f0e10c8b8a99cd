/*
 * Binds the item_chat_message_gif_from_me layout to typed fields so callers can use its views
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds five child views in a fixed order and calls the private constructor only once
 * all five are present. The resulting object just holds these references, and getRoot returns the
 * FrameLayout the tree hangs from.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatMessageGifFromMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView gifResendR;

  @NonNull
  public final ProgressBar gifResending;

  @NonNull
  public final RoundCornerImageView gifSdvR;

  @NonNull
  public final AvatarView gifUserAvatarR;

  @NonNull
  public final ImageView gifUserAvatarROfficial;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ItemChatMessageGifFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView gifResendR, @NonNull ProgressBar gifResending,
      @NonNull RoundCornerImageView gifSdvR, @NonNull AvatarView gifUserAvatarR,
      @NonNull ImageView gifUserAvatarROfficial) {
    this.rootView = rootView;
    this.gifResendR = gifResendR;
    this.gifResending = gifResending;
    this.gifSdvR = gifSdvR;
    this.gifUserAvatarR = gifUserAvatarR;
    this.gifUserAvatarROfficial = gifUserAvatarROfficial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageGifFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageGifFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching happens below through addView, which means a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_chat_message_gif_from_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so the lookup rules are the same whether or not the root was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageGifFromMeBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block while id still holds the resource it was seeking.
    // Only the first missing view, in this order, is reported.
    missingId: {
      id = R.id.gif_resend_r;
      ImageView gifResendR = ViewBindings.findChildViewById(rootView, id);
      if (gifResendR == null) {
        break missingId;
      }

      id = R.id.gif_resending;
      ProgressBar gifResending = ViewBindings.findChildViewById(rootView, id);
      if (gifResending == null) {
        break missingId;
      }

      id = R.id.gif_sdv_r;
      RoundCornerImageView gifSdvR = ViewBindings.findChildViewById(rootView, id);
      if (gifSdvR == null) {
        break missingId;
      }

      id = R.id.gif_user_avatar_r;
      AvatarView gifUserAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (gifUserAvatarR == null) {
        break missingId;
      }

      id = R.id.gif_user_avatar_r_official;
      ImageView gifUserAvatarROfficial = ViewBindings.findChildViewById(rootView, id);
      if (gifUserAvatarROfficial == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout. Any other root type fails here
      // with a ClassCastException instead of the missing-view error.
      return new ItemChatMessageGifFromMeBinding((FrameLayout) rootView, gifResendR, gifResending,
          gifSdvR, gifUserAvatarR, gifUserAvatarROfficial);
    }
    // Reached only through a break. The numeric id becomes its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
