/*
 * Binds the event recommendation widget layout R.layout.layout_live_event_recommend_widget: three
 * TextViews, an ImageView, a RoundCornerImageView and a plain View under a ConstraintLayout root.
 * inflate always routes the root through bind. bind checks the six child ids in a set order and
 * casts the root for one more field, then builds the binding. The first id whose lookup returns
 * null ends the block and is named in a thrown NullPointerException, so a returned binding never
 * has a null field.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class LayoutLiveEventRecommendWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView liveEventNewIcon;

  @NonNull
  public final RoundCornerImageView liveEventRecCover;

  @NonNull
  public final ImageView liveEventRecIcon;

  @NonNull
  public final TextView liveEventRecMore;

  @NonNull
  public final TextView liveEventRecTitle;

  /**
   * Same object as rootView; bind fills it by casting the root, not by looking up an id.
   */
  @NonNull
  public final ConstraintLayout liveRecEventContainer;

  @NonNull
  public final View splineLine;

  private LayoutLiveEventRecommendWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView liveEventNewIcon, @NonNull RoundCornerImageView liveEventRecCover,
      @NonNull ImageView liveEventRecIcon, @NonNull TextView liveEventRecMore,
      @NonNull TextView liveEventRecTitle, @NonNull ConstraintLayout liveRecEventContainer,
      @NonNull View splineLine) {
    this.rootView = rootView;
    this.liveEventNewIcon = liveEventNewIcon;
    this.liveEventRecCover = liveEventRecCover;
    this.liveEventRecIcon = liveEventRecIcon;
    this.liveEventRecMore = liveEventRecMore;
    this.liveEventRecTitle = liveEventRecTitle;
    this.liveRecEventContainer = liveRecEventContainer;
    this.splineLine = splineLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveEventRecommendWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null for parent and false for attaching, so the root stays detached until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveEventRecommendWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is applied below rather than here, so the inflater returns this layout's root, not
    // parent, for bind to use.
    View root = inflater.inflate(R.layout.layout_live_event_recommend_widget, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveEventRecommendWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.live_event_new_icon;
      TextView liveEventNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveEventNewIcon == null) {
        break missingId;
      }

      // If live_event_new_icon was found but this lookup returns null, the remaining lookups are
      // skipped and the message names "com.telmezo.android.renvolix:id/live_event_rec_cover".
      id = R.id.live_event_rec_cover;
      RoundCornerImageView liveEventRecCover = ViewBindings.findChildViewById(rootView, id);
      if (liveEventRecCover == null) {
        break missingId;
      }

      id = R.id.live_event_rec_icon;
      ImageView liveEventRecIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveEventRecIcon == null) {
        break missingId;
      }

      id = R.id.live_event_rec_more;
      TextView liveEventRecMore = ViewBindings.findChildViewById(rootView, id);
      if (liveEventRecMore == null) {
        break missingId;
      }

      id = R.id.live_event_rec_title;
      TextView liveEventRecTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveEventRecTitle == null) {
        break missingId;
      }

      // This cast sits between the id lookups. A root that is not a ConstraintLayout therefore
      // throws ClassCastException only after the first five children were found, and before
      // spline_line is checked.
      ConstraintLayout liveRecEventContainer = (ConstraintLayout) rootView;

      // Checked last, so a layout missing only this view fails with the name
      // "com.telmezo.android.renvolix:id/spline_line".
      id = R.id.spline_line;
      View splineLine = ViewBindings.findChildViewById(rootView, id);
      if (splineLine == null) {
        break missingId;
      }

      return new LayoutLiveEventRecommendWidgetBinding((ConstraintLayout) rootView,
          liveEventNewIcon, liveEventRecCover, liveEventRecIcon, liveEventRecMore,
          liveEventRecTitle, liveRecEventContainer, splineLine);
    }
    // getResourceName turns the stored int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
