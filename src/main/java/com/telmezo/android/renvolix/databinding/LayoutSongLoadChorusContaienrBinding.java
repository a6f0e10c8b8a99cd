/*
 * Wraps a view tree inflated from R.layout.layout_song_load_chorus_contaienr, whose root must be a
 * RelativeLayout. It exposes three TextViews found by ID, plus the root itself as
 * chorusSelectBottomMode. Both inflate overloads end in bind. bind checks the children in the
 * order auto, blue, red and throws a NullPointerException naming the first ID it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutSongLoadChorusContaienrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chorusSelectAuto;

  @NonNull
  public final TextView chorusSelectBlue;

  /**
   * Same object that getRoot returns; bind casts the root into this field instead of looking it
   * up.
   */
  @NonNull
  public final RelativeLayout chorusSelectBottomMode;

  @NonNull
  public final TextView chorusSelectRed;

  private LayoutSongLoadChorusContaienrBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chorusSelectAuto, @NonNull TextView chorusSelectBlue,
      @NonNull RelativeLayout chorusSelectBottomMode, @NonNull TextView chorusSelectRed) {
    this.rootView = rootView;
    this.chorusSelectAuto = chorusSelectAuto;
    this.chorusSelectBlue = chorusSelectBlue;
    this.chorusSelectBottomMode = chorusSelectBottomMode;
    this.chorusSelectRed = chorusSelectRed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSongLoadChorusContaienrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSongLoadChorusContaienrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_song_load_chorus_contaienr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSongLoadChorusContaienrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so after a break it holds the missing ID. For example,
    // with chorus_select_red absent, the auto and blue lookups pass and the message names
    // chorus_select_red.
    missingId: {
      id = R.id.chorus_select_auto;
      TextView chorusSelectAuto = ViewBindings.findChildViewById(rootView, id);
      if (chorusSelectAuto == null) {
        break missingId;
      }

      id = R.id.chorus_select_blue;
      TextView chorusSelectBlue = ViewBindings.findChildViewById(rootView, id);
      if (chorusSelectBlue == null) {
        break missingId;
      }

      // Taken from the root, so this step never reaches the missing-ID path. id still holds
      // chorus_select_blue at this point but is reassigned before the next lookup.
      RelativeLayout chorusSelectBottomMode = (RelativeLayout) rootView;

      id = R.id.chorus_select_red;
      TextView chorusSelectRed = ViewBindings.findChildViewById(rootView, id);
      if (chorusSelectRed == null) {
        break missingId;
      }

      return new LayoutSongLoadChorusContaienrBinding((RelativeLayout) rootView,
          chorusSelectAuto, chorusSelectBlue, chorusSelectBottomMode, chorusSelectRed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
