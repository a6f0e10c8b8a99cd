/*
 * Binds a LinearLayout root holding one HintBubbleView, and exposes the root twice: through
 * getRoot and as avatarSingAutoTipParent. The inflate overloads build the tree and call bind. bind
 * fails with a NullPointerException naming the bubble's id when the bubble is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutAvatarSingAutoTip1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HintBubbleView avatarSingAutoTip;

  /**
   * This is not a lookup result. bind fills it with the cast root, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout avatarSingAutoTipParent;

  private LayoutAvatarSingAutoTip1Binding(@NonNull LinearLayout rootView,
      @NonNull HintBubbleView avatarSingAutoTip, @NonNull LinearLayout avatarSingAutoTipParent) {
    this.rootView = rootView;
    this.avatarSingAutoTip = avatarSingAutoTip;
    this.avatarSingAutoTipParent = avatarSingAutoTipParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvatarSingAutoTip1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvatarSingAutoTip1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself. With true it would
    // return parent, and bind would receive the wrong view.
    View root = inflater.inflate(2131560075, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvatarSingAutoTip1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_sing_auto_tip;
      HintBubbleView avatarSingAutoTip = ViewBindings.findChildViewById(rootView, id);
      if (avatarSingAutoTip == null) {
        break missingId;
      }

      // The cast runs after the bubble is found. A missing bubble is therefore reported before a
      // wrong root type throws ClassCastException.
      LinearLayout avatarSingAutoTipParent = (LinearLayout) rootView;

      return new LayoutAvatarSingAutoTip1Binding((LinearLayout) rootView, avatarSingAutoTip,
          avatarSingAutoTipParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
