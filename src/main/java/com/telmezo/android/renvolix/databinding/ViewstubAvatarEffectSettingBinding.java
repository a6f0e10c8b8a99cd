/*
 * Wraps the views of the viewstub_avatar_effect_setting layout in one object, so callers reach the
 * switch and its two text views through fields instead of repeated id lookups. Either inflate
 * method builds the view tree and hands it to bind. bind looks up each required child in a fixed
 * order and throws a NullPointerException naming the first one it cannot find. When all are found,
 * bind passes every view to the private constructor, which sets each final field once.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraSwitch;

public final class ViewstubAvatarEffectSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as the root view: bind casts rootView itself instead of searching for
   * it, because findChildViewById looks only below the root.
   */
  @NonNull
  public final ConstraintLayout switchAvatarEffect;

  @NonNull
  public final KaraSwitch switchAvatarEffectBtn;

  @NonNull
  public final TextView switchAvatarEffectHint;

  @NonNull
  public final TextView switchAvatarEffectTitle;

  private ViewstubAvatarEffectSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout switchAvatarEffect, @NonNull KaraSwitch switchAvatarEffectBtn,
      @NonNull TextView switchAvatarEffectHint, @NonNull TextView switchAvatarEffectTitle) {
    this.rootView = rootView;
    this.switchAvatarEffect = switchAvatarEffect;
    this.switchAvatarEffectBtn = switchAvatarEffectBtn;
    this.switchAvatarEffectHint = switchAvatarEffectHint;
    this.switchAvatarEffectTitle = switchAvatarEffectTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubAvatarEffectSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and the caller must add it
    // to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubAvatarEffectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root. Attachment
    // is kept false and done separately below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.viewstub_avatar_effect_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubAvatarEffectSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // A break out of this block skips the return and reaches the throw, with id holding the lookup
    // that failed; only when every lookup succeeds does the method return from inside the block.
    missingId: {
      // Casting before any lookup means a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child can be reported.
      ConstraintLayout switchAvatarEffect = (ConstraintLayout) rootView;

      id = R.id.switch_avatar_effect_btn;
      KaraSwitch switchAvatarEffectBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchAvatarEffectBtn == null) {
        break missingId;
      }

      id = R.id.switch_avatar_effect_hint;
      TextView switchAvatarEffectHint = ViewBindings.findChildViewById(rootView, id);
      if (switchAvatarEffectHint == null) {
        break missingId;
      }

      id = R.id.switch_avatar_effect_title;
      TextView switchAvatarEffectTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchAvatarEffectTitle == null) {
        break missingId;
      }

      return new ViewstubAvatarEffectSettingBinding((ConstraintLayout) rootView,
          switchAvatarEffect, switchAvatarEffectBtn, switchAvatarEffectHint,
          switchAvatarEffectTitle);
    }
    // Example: if both the hint and the title are absent, id still holds
    // switch_avatar_effect_hint, because the hint is checked first, so the message names only that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
