/*
 * Holds typed references to the views of the part-select guide layout, a ConstraintLayout root and
 * one TextView. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * the text up by id and throws if it is absent, so every instance has non-null fields.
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

public final class LayoutSongLoadPartSelectGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout partSelectGuideContainer;

  @NonNull
  public final TextView partSelectGuideText;

  private LayoutSongLoadPartSelectGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout partSelectGuideContainer, @NonNull TextView partSelectGuideText) {
    this.rootView = rootView;
    this.partSelectGuideContainer = partSelectGuideContainer;
    this.partSelectGuideText = partSelectGuideText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSongLoadPartSelectGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so layout_ attributes on the root tag get no parent
    // LayoutParams and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSongLoadPartSelectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because then it would return the parent instead of
    // the inflated root. Attaching happens by hand below, and a null parent with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_song_load_part_select_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSongLoadPartSelectGuideBinding bind(@NonNull View rootView) {
    // Unchecked cast: a root that is not a ConstraintLayout fails here with ClassCastException
    // before the lookup runs.
    ConstraintLayout partSelectGuideContainer = (ConstraintLayout) rootView;

    TextView partSelectGuideText = ViewBindings.findChildViewById(rootView, R.id.part_select_guide_text);
    // A missing child makes bind throw with the resource name of its id instead of returning a
    // binding with a null field.
    if (partSelectGuideText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.part_select_guide_text)));
    }

    return new LayoutSongLoadPartSelectGuideBinding((ConstraintLayout) rootView,
        partSelectGuideContainer, partSelectGuideText);
  }
}
