/*
 * Holds typed references to the views of the game_headline_set_view_layout layout, whose root is a
 * ConstraintLayout. Both inflate overloads load the layout and pass its root to bind. bind
 * resolves eight child views by ID and builds the holder, or throws naming the first absent ID.
 * Callers then reach the views through the public fields and getRoot.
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

public final class GameHeadlineSetViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root instead of looking up an ID, so the
   * root is exposed publicly while rootView stays behind getRoot.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final TextView countDownTv2;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView gameIcon;

  @NonNull
  public final ImageView gameIconWhite;

  @NonNull
  public final TextView setTv;

  @NonNull
  public final View split;

  private GameHeadlineSetViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TextView content, @NonNull TextView countDownTv,
      @NonNull TextView countDownTv2, @NonNull TextView desc, @NonNull ImageView gameIcon,
      @NonNull ImageView gameIconWhite, @NonNull TextView setTv, @NonNull View split) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.content = content;
    this.countDownTv = countDownTv;
    this.countDownTv2 = countDownTv2;
    this.desc = desc;
    this.gameIcon = gameIcon;
    this.gameIconWhite = gameIconWhite;
    this.setTv = setTv;
    this.split = split;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameHeadlineSetViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHeadlineSetViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent's type, while attaching is left to the next step; if attachToParent is true but
    // parent is null, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.game_headline_set_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameHeadlineSetViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException instead of the missing-ID error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.content;
      // findChildViewById searches the root's descendants, not the root itself; the first null
      // sends control past the block with id still holding that lookup's ID.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.count_down_tv;
      TextView countDownTv = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv == null) {
        break missingId;
      }

      id = R.id.count_down_tv2;
      TextView countDownTv2 = ViewBindings.findChildViewById(rootView, id);
      if (countDownTv2 == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.game_icon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_icon_white;
      ImageView gameIconWhite = ViewBindings.findChildViewById(rootView, id);
      if (gameIconWhite == null) {
        break missingId;
      }

      id = R.id.set_tv;
      TextView setTv = ViewBindings.findChildViewById(rootView, id);
      if (setTv == null) {
        break missingId;
      }

      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      return new GameHeadlineSetViewLayoutBinding((ConstraintLayout) rootView, clRoot, content,
          countDownTv, countDownTv2, desc, gameIcon, gameIconWhite, setTv, split);
    }
    // Turns the ID into its resource name, such as package:id/content when the content lookup
    // failed, so the message names the layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
