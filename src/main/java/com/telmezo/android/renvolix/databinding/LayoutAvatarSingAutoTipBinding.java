/*
 * Binds the inflated layout_avatar_sing_auto_tip tree to typed fields. inflate builds the tree and
 * hands its root to bind, which looks up the one child HintBubbleView and reuses the root
 * LinearLayout as both rootView and avatarSingAutoTipParent. If the child is absent, bind throws a
 * NullPointerException naming its resource ID.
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

public final class LayoutAvatarSingAutoTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HintBubbleView avatarSingAutoTip;

  /**
   * This is the same object as rootView. bind takes it from the root instead of looking it up,
   * because ViewBindings.findChildViewById searches only below the root.
   */
  @NonNull
  public final LinearLayout avatarSingAutoTipParent;

  private LayoutAvatarSingAutoTipBinding(@NonNull LinearLayout rootView,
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
  public static LayoutAvatarSingAutoTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvatarSingAutoTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's own top view; the parent
    // only supplies layout params. Attaching happens next and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_avatar_sing_auto_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvatarSingAutoTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_sing_auto_tip;
      HintBubbleView avatarSingAutoTip = ViewBindings.findChildViewById(rootView, id);
      if (avatarSingAutoTip == null) {
        break missingId;
      }

      LinearLayout avatarSingAutoTipParent = (LinearLayout) rootView;

      return new LayoutAvatarSingAutoTipBinding((LinearLayout) rootView, avatarSingAutoTip,
          avatarSingAutoTipParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
