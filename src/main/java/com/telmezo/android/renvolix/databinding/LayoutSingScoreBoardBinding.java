/*
 * Holds typed references to three parallel score rows in the layout_sing_score_board layout:
 * glissando, mordent and vibrato, each with an icon, a prefix text and a score text. The inflate
 * overloads inflate the layout, optionally attach it, and pass the root to bind. bind resolves all
 * nine children by id in row order and builds the holder through the private constructor. The
 * first missing child throws a NullPointerException naming its id, and a root that is not a
 * ConstraintLayout throws a ClassCastException.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutSingScoreBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each row has an ImageView icon followed by two TextViews, prefix and score. The fields are
   * grouped by row, and bind looks them up in the same order.
   */
  @NonNull
  public final ImageView glissandoIcon;

  @NonNull
  public final TextView glissandoPrefix;

  @NonNull
  public final TextView glissandoScore;

  @NonNull
  public final ImageView mordentIcon;

  @NonNull
  public final TextView mordentPrefix;

  @NonNull
  public final TextView mordentScore;

  @NonNull
  public final ImageView vibratoIcon;

  @NonNull
  public final TextView vibratoPrefix;

  @NonNull
  public final TextView vibratoScore;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private LayoutSingScoreBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView glissandoIcon, @NonNull TextView glissandoPrefix,
      @NonNull TextView glissandoScore, @NonNull ImageView mordentIcon,
      @NonNull TextView mordentPrefix, @NonNull TextView mordentScore,
      @NonNull ImageView vibratoIcon, @NonNull TextView vibratoPrefix,
      @NonNull TextView vibratoScore) {
    this.rootView = rootView;
    this.glissandoIcon = glissandoIcon;
    this.glissandoPrefix = glissandoPrefix;
    this.glissandoScore = glissandoScore;
    this.mordentIcon = mordentIcon;
    this.mordentPrefix = mordentPrefix;
    this.mordentScore = mordentScore;
    this.vibratoIcon = vibratoIcon;
    this.vibratoPrefix = vibratoPrefix;
    this.vibratoScore = vibratoScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingScoreBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingScoreBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated ConstraintLayout rather than the parent, so bind receives
    // the board root. Attaching happens separately through addView.
    View root = inflater.inflate(R.layout.layout_sing_score_board, parent, false);
    if (attachToParent) {
      // parent is dereferenced whenever attachToParent is true, so that combination needs a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingScoreBoardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first missing view, and id keeps that view's id for the error. For
    // example, a missing mordent_prefix ends the search before mordent_score and the whole vibrato
    // row are tried.
    missingId: {
      id = R.id.glissando_icon;
      ImageView glissandoIcon = ViewBindings.findChildViewById(rootView, id);
      if (glissandoIcon == null) {
        break missingId;
      }

      id = R.id.glissando_prefix;
      TextView glissandoPrefix = ViewBindings.findChildViewById(rootView, id);
      if (glissandoPrefix == null) {
        break missingId;
      }

      id = R.id.glissando_score;
      TextView glissandoScore = ViewBindings.findChildViewById(rootView, id);
      if (glissandoScore == null) {
        break missingId;
      }

      id = R.id.mordent_icon;
      ImageView mordentIcon = ViewBindings.findChildViewById(rootView, id);
      if (mordentIcon == null) {
        break missingId;
      }

      id = R.id.mordent_prefix;
      TextView mordentPrefix = ViewBindings.findChildViewById(rootView, id);
      if (mordentPrefix == null) {
        break missingId;
      }

      id = R.id.mordent_score;
      TextView mordentScore = ViewBindings.findChildViewById(rootView, id);
      if (mordentScore == null) {
        break missingId;
      }

      id = R.id.vibrato_icon;
      ImageView vibratoIcon = ViewBindings.findChildViewById(rootView, id);
      if (vibratoIcon == null) {
        break missingId;
      }

      id = R.id.vibrato_prefix;
      TextView vibratoPrefix = ViewBindings.findChildViewById(rootView, id);
      if (vibratoPrefix == null) {
        break missingId;
      }

      id = R.id.vibrato_score;
      TextView vibratoScore = ViewBindings.findChildViewById(rootView, id);
      if (vibratoScore == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes only after all nine lookups succeed. A missing child is
      // therefore reported in preference to a wrong root type.
      return new LayoutSingScoreBoardBinding((ConstraintLayout) rootView, glissandoIcon,
          glissandoPrefix, glissandoScore, mordentIcon, mordentPrefix, mordentScore, vibratoIcon,
          vibratoPrefix, vibratoScore);
    }
    // Reached only through a break. The failed numeric id is turned into its resource name so the
    // message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
