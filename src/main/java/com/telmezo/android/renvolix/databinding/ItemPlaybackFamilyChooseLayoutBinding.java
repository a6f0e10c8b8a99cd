/*
 * Maps the item_playback_family_choose_layout layout to typed references. bind looks up an image
 * view, a text view and a plain view by id and throws a NullPointerException naming the first one
 * that is absent. Otherwise it wraps them with the ConstraintLayout root, which, unlike the
 * sibling bindings, has no public alias field.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemPlaybackFamilyChooseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView playbackFamilyChooseIv;

  @NonNull
  public final TextView playbackFamilyChooseText;

  /**
   * Typed only as View, so no widget methods are available on it without a cast.
   */
  @NonNull
  public final View playbackFamilyChooseView;

  /**
   * Private; bind calls it once all three lookups have returned non-null views.
   */
  private ItemPlaybackFamilyChooseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView playbackFamilyChooseIv,
      @NonNull TextView playbackFamilyChooseText, @NonNull View playbackFamilyChooseView) {
    this.rootView = rootView;
    this.playbackFamilyChooseIv = playbackFamilyChooseIv;
    this.playbackFamilyChooseText = playbackFamilyChooseText;
    this.playbackFamilyChooseView = playbackFamilyChooseView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackFamilyChooseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root by hand when attachToParent is true, which
   * requires a non-null parent in that case.
   */
  @NonNull
  public static ItemPlaybackFamilyChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playback_family_choose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackFamilyChooseLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.playback_family_choose_iv;
      RoundCornerImageView playbackFamilyChooseIv = ViewBindings.findChildViewById(rootView, id);
      if (playbackFamilyChooseIv == null) {
        break missingId;
      }

      id = R.id.playback_family_choose_text;
      TextView playbackFamilyChooseText = ViewBindings.findChildViewById(rootView, id);
      if (playbackFamilyChooseText == null) {
        break missingId;
      }

      // The last lookup: a layout missing only playback_family_choose_view reaches the error with
      // this id, while one missing all three reports playback_family_choose_iv.
      id = R.id.playback_family_choose_view;
      View playbackFamilyChooseView = ViewBindings.findChildViewById(rootView, id);
      if (playbackFamilyChooseView == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException after all three views were found.
      return new ItemPlaybackFamilyChooseLayoutBinding((ConstraintLayout) rootView,
          playbackFamilyChooseIv, playbackFamilyChooseText, playbackFamilyChooseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
