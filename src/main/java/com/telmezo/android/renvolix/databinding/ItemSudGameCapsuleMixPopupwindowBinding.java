/*
 * Wraps one inflated item_sud_game_capsule_mix_popupwindow layout with a LinearLayout root and
 * three TextView children. The inflate overloads load the layout and delegate to bind, which looks
 * the three views up in order and throws naming the first one missing. An instance exists only
 * when all three were found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemSudGameCapsuleMixPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView roomVideoGiftEffectSwitch;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFeedback;

  private ItemSudGameCapsuleMixPopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView roomVideoGiftEffectSwitch, @NonNull TextView tvDescription,
      @NonNull TextView tvFeedback) {
    this.rootView = rootView;
    this.roomVideoGiftEffectSwitch = roomVideoGiftEffectSwitch;
    this.tvDescription = tvDescription;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSudGameCapsuleMixPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSudGameCapsuleMixPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns the layout root, not the parent;
    // attaching happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sud_game_capsule_mix_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSudGameCapsuleMixPopupwindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // For example, if tv_feedback is absent, the first two lookups succeed, id is left at
    // R.id.tv_feedback, and the break sends control to the throw below with that view named.
    missingId: {
      id = R.id.room_video_gift_effect_switch;
      TextView roomVideoGiftEffectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (roomVideoGiftEffectSwitch == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException once the three lookups have passed.
      return new ItemSudGameCapsuleMixPopupwindowBinding((LinearLayout) rootView,
          roomVideoGiftEffectSwitch, tvDescription, tvFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
