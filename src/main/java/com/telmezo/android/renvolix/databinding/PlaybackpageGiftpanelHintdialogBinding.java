/*
 * Wraps the inflated playbackpage_giftpanel_hintdialog layout in a typed holder whose root is a
 * LinearLayout. Both inflate overloads end in bind. bind does no child lookup: it casts the given
 * view and stores it twice, as the private root and as the public playbackGiftpanelHint field, so
 * both name the same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class PlaybackpageGiftpanelHintdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout playbackGiftpanelHint;

  private PlaybackpageGiftpanelHintdialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout playbackGiftpanelHint) {
    this.rootView = rootView;
    this.playbackGiftpanelHint = playbackGiftpanelHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackpageGiftpanelHintdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackpageGiftpanelHintdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. The add happens below only if asked for, and attachToParent
    // true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.playbackpage_giftpanel_hintdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackpageGiftpanelHintdialogBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null argument is rejected here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException, since the hint view is
    // expected to be the root itself.
    LinearLayout playbackGiftpanelHint = (LinearLayout) rootView;

    return new PlaybackpageGiftpanelHintdialogBinding((LinearLayout) rootView,
        playbackGiftpanelHint);
  }
}
