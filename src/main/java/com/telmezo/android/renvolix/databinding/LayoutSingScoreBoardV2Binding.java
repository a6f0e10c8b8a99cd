/*
 * Gives typed access to a score board layout whose root is a SingScoreBoardViewV2. The root holds
 * three parallel sets of an icon, a prefix text and a score text, one set each for glissando,
 * mordent and vibrato. Both inflate overloads end in bind, which finds all nine children, stops at
 * the first one that is missing, and only then builds the binding. The public fields are set once
 * in the private constructor, so each binding stays tied to one view tree.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singsing.widget.SingScoreBoardViewV2;

/**
 * A view binding class for the View {@link com.telmezo.android.renvolix.section.singsing.widget.SingScoreBoardViewV2}.
 */
public final class LayoutSingScoreBoardV2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the custom view type instead of a
   * plain View.
   */
  @NonNull
  private final SingScoreBoardViewV2 rootView;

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

  private LayoutSingScoreBoardV2Binding(@NonNull SingScoreBoardViewV2 rootView,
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
  public SingScoreBoardViewV2 getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingScoreBoardV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingScoreBoardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can produce layout params for the root. Passing true here
    // would make inflate return the parent rather than the layout root, and bind needs the layout
    // root. When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.layout_sing_score_board_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingScoreBoardV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The fixed lookup order decides which id is reported: if mordent_prefix and vibrato_score
      // are both absent, the block exits at mordent_prefix.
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

      // The cast runs only after all nine children are found, so a missing child is reported
      // before a wrong root type fails with ClassCastException.
      return new LayoutSingScoreBoardV2Binding((SingScoreBoardViewV2) rootView, glissandoIcon,
          glissandoPrefix, glissandoScore, mordentIcon, mordentPrefix, mordentScore, vibratoIcon,
          vibratoPrefix, vibratoScore);
    }
    // Turns the int id into its full name in package:type/entry form, for example one ending in
    // id/glissando_icon, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
