/*
 * Connects the dialog_launch_song_guide_opt layout to typed fields, so callers reach its views
 * without their own lookups. Both inflate overloads build the view tree from the layout resource
 * and hand the root to bind. bind can also be called directly on a tree inflated elsewhere; it
 * finds each child by id, checks that it exists, and passes all of them to the private
 * constructor. The object keeps no state beyond these references, and each field points at a view
 * inside the tree that getRoot returns. A missing child stops bind with a NullPointerException
 * naming that id.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class DialogLaunchSongGuideOptBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns. bind casts the view it receives to
   * ConstraintLayout to fill this field, so the layout's top element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView launchSongGuideOptClose;

  @NonNull
  public final TextView launchSongGuideOptConfirm;

  @NonNull
  public final ConstraintLayout launchSongGuideOptContainer;

  @NonNull
  public final TextView launchSongGuideOptContent;

  /**
   * Typed as the project's RoundCornerImageView, so the layout must declare that class, or a
   * subclass, for this id; otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView launchSongGuideOptCover;

  @NonNull
  public final TextView launchSongGuideOptLabel1;

  @NonNull
  public final TextView launchSongGuideOptLabel2;

  @NonNull
  public final TextView launchSongGuideOptLabelHq;

  @NonNull
  public final TextView launchSongGuideOptSongName;

  @NonNull
  public final TextView launchSongGuideOptTag;

  @NonNull
  public final TextView launchSongGuideOptTitle;

  /**
   * Required like every other field here: bind fails if the layout lacks space9, even though it is
   * only a Space.
   */
  @NonNull
  public final Space space9;

  /**
   * Private, so instances come only from bind; it stores the references it is given without
   * checking them, relying on bind having already rejected nulls.
   */
  private DialogLaunchSongGuideOptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView launchSongGuideOptClose, @NonNull TextView launchSongGuideOptConfirm,
      @NonNull ConstraintLayout launchSongGuideOptContainer,
      @NonNull TextView launchSongGuideOptContent, @NonNull RoundCornerImageView launchSongGuideOptCover,
      @NonNull TextView launchSongGuideOptLabel1, @NonNull TextView launchSongGuideOptLabel2,
      @NonNull TextView launchSongGuideOptLabelHq, @NonNull TextView launchSongGuideOptSongName,
      @NonNull TextView launchSongGuideOptTag, @NonNull TextView launchSongGuideOptTitle,
      @NonNull Space space9) {
    this.rootView = rootView;
    this.launchSongGuideOptClose = launchSongGuideOptClose;
    this.launchSongGuideOptConfirm = launchSongGuideOptConfirm;
    this.launchSongGuideOptContainer = launchSongGuideOptContainer;
    this.launchSongGuideOptContent = launchSongGuideOptContent;
    this.launchSongGuideOptCover = launchSongGuideOptCover;
    this.launchSongGuideOptLabel1 = launchSongGuideOptLabel1;
    this.launchSongGuideOptLabel2 = launchSongGuideOptLabel2;
    this.launchSongGuideOptLabelHq = launchSongGuideOptLabelHq;
    this.launchSongGuideOptSongName = launchSongGuideOptSongName;
    this.launchSongGuideOptTag = launchSongGuideOptTag;
    this.launchSongGuideOptTitle = launchSongGuideOptTitle;
    this.space9 = space9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static DialogLaunchSongGuideOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to LayoutInflater.inflate with attachToRoot false lets the root's layout params
   * be built from parent, while the call still returns the inflated root rather than parent;
   * attaching is then done by hand below.
   */
  @NonNull
  public static DialogLaunchSongGuideOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_launch_song_guide_opt, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException; when attachToParent is false a null parent is fine.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the fixed order below, and the first id not found skips the rest, so with both
   * launchSongGuideOptCover and space9 absent only launchSongGuideOptCover is reported.
   */
  @NonNull
  public static DialogLaunchSongGuideOptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.launchSongGuideOptClose;
      ImageView launchSongGuideOptClose = ViewBindings.findChildViewById(rootView, id);
      if (launchSongGuideOptClose == null) {
        break missingId;
      }

      id = R.id.launchSongGuideOptConfirm;
      TextView launchSongGuideOptConfirm = ViewBindings.findChildViewById(rootView, id);
      if (launchSongGuideOptConfirm == null) {
        break missingId;
      }

      id = R.id.launchSongGuideOptContainer;
      ConstraintLayout launchSongGuideOptContainer = ViewBindings.findChildViewById(rootView, id);
      if (launchSongGuideOptContainer == null) {
        break missingId;
      }

      id = R.id.launchSongGuideOptContent;
      TextView launchSongGuideOptContent = ViewBindings.findChildViewById(rootView, id);
      if (launchSongGuideOptContent == null) {
        break missingId;
      }

      id = R.id.launchSongGuideOptCover;
      RoundCornerImageView launchSongGuideOptCover = ViewBindings.findChildViewById(rootView, id);
      if (launchSongGuideOptCover == null) {
        break missingId;
      }

      id = R.id.launchSongGuideOptLabel1;
      TextView launchSongGuideOptLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (launchSongGuideOptLabel1 == null) {
        break missingId;
      }

      id = R.id.launchSongGuideOptLabel2;
      TextView launchSongGuideOptLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (launchSongGuideOptLabel2 == null) {
        break missingId;
      }

      id = R.id.launchSongGuideOptLabelHq;
      TextView launchSongGuideOptLabelHq = ViewBindings.findChildViewById(rootView, id);
      if (launchSongGuideOptLabelHq == null) {
        break missingId;
      }

      id = R.id.launchSongGuideOptSongName;
      TextView launchSongGuideOptSongName = ViewBindings.findChildViewById(rootView, id);
      if (launchSongGuideOptSongName == null) {
        break missingId;
      }

      id = R.id.launchSongGuideOptTag;
      TextView launchSongGuideOptTag = ViewBindings.findChildViewById(rootView, id);
      if (launchSongGuideOptTag == null) {
        break missingId;
      }

      id = R.id.launchSongGuideOptTitle;
      TextView launchSongGuideOptTitle = ViewBindings.findChildViewById(rootView, id);
      if (launchSongGuideOptTitle == null) {
        break missingId;
      }

      id = R.id.space9;
      Space space9 = ViewBindings.findChildViewById(rootView, id);
      if (space9 == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast requires the view passed to bind
      // to be a ConstraintLayout.
      return new DialogLaunchSongGuideOptBinding((ConstraintLayout) rootView, launchSongGuideOptClose,
          launchSongGuideOptConfirm, launchSongGuideOptContainer, launchSongGuideOptContent,
          launchSongGuideOptCover, launchSongGuideOptLabel1, launchSongGuideOptLabel2,
          launchSongGuideOptLabelHq, launchSongGuideOptSongName, launchSongGuideOptTag,
          launchSongGuideOptTitle, space9);
    }
    // getResourceName turns the numeric id into its package:type/entry text, so a missing cover
    // yields a name ending in id/launchSongGuideOptCover.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never get a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
