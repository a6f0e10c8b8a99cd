/*
 * Wraps the truth_or_dare_select_punish_audience_view layout. The inflate overloads create the
 * view tree, and bind collects the avatar ImageView and the countdown TextView from beneath the
 * FrameLayout root. The lookups run in a fixed order, and the first absent id aborts with a
 * NullPointerException, so a successfully built object always has both children set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code truth_or_dare_select_punish_audience_view.xml}
 */
public final class TruthOrDareSelectPunishAudienceViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView selectPunishAudienceAvatar;

  @NonNull
  public final TextView selectPunishAudienceCountdown;

  private TruthOrDareSelectPunishAudienceViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView selectPunishAudienceAvatar, @NonNull TextView selectPunishAudienceCountdown) {
    this.rootView = rootView;
    this.selectPunishAudienceAvatar = selectPunishAudienceAvatar;
    this.selectPunishAudienceCountdown = selectPunishAudienceCountdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruthOrDareSelectPunishAudienceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the returned root is detached, and its layout_* attributes are not
    // resolved into layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthOrDareSelectPunishAudienceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.truth_or_dare_select_punish_audience_view, parent, false);
    if (attachToParent) {
      // Runs before bind, so if bind then throws for a missing child, the root has already been
      // added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthOrDareSelectPunishAudienceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.select_punish_audience_avatar;
      // The avatar is checked first, so if both children are absent the message names
      // select_punish_audience_avatar.
      ImageView selectPunishAudienceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (selectPunishAudienceAvatar == null) {
        break missingId;
      }

      id = R.id.select_punish_audience_countdown;
      TextView selectPunishAudienceCountdown = ViewBindings.findChildViewById(rootView, id);
      if (selectPunishAudienceCountdown == null) {
        break missingId;
      }

      // The root's type is not checked until here, so a layout whose root is not a FrameLayout
      // passes both lookups and then throws ClassCastException.
      return new TruthOrDareSelectPunishAudienceViewBinding((FrameLayout) rootView, selectPunishAudienceAvatar, selectPunishAudienceCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
