/*
 * Binds the item_widget_song_detail_recommend_mv layout, whose root is a
 * SongDetailMultiRecommendWidget, to typed final fields for a recycler list, a single-entry row
 * and two titles. Both inflate methods inflate the layout unattached, attach it by hand when
 * asked, and pass the root to bind. bind uses the root itself as multiRecommendMvContainer. It
 * then resolves six children in a fixed order and throws, naming the first id it cannot find.
 * Nothing here configures the views; callers do that through the fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.me.widget.OverlapUserPhotoWidget;
import com.telmezo.android.renvolix.widget.SongDetailMultiRecommendWidget;

public final class ItemWidgetSongDetailRecommendMvBinding implements ViewBinding {
  @NonNull
  private final SongDetailMultiRecommendWidget rootView;

  /**
   * Holds the root itself, so it is identical to the result of getRoot.
   */
  @NonNull
  public final SongDetailMultiRecommendWidget multiRecommendMvContainer;

  /**
   * bind sets no adapter or layout manager on this list, so the caller must set them before items
   * can show.
   */
  @NonNull
  public final RecyclerView multiRecommendRv;

  @NonNull
  public final ImageView multiRecommendSingleArrow;

  @NonNull
  public final ConstraintLayout multiRecommendSingleContainer;

  @NonNull
  public final OverlapUserPhotoWidget multiRecommendSinglePhoto;

  @NonNull
  public final TextView multiRecommendSingleTitle;

  @NonNull
  public final TextView multiRecommendTitle;

  private ItemWidgetSongDetailRecommendMvBinding(@NonNull SongDetailMultiRecommendWidget rootView,
      @NonNull SongDetailMultiRecommendWidget multiRecommendMvContainer,
      @NonNull RecyclerView multiRecommendRv, @NonNull ImageView multiRecommendSingleArrow,
      @NonNull ConstraintLayout multiRecommendSingleContainer,
      @NonNull OverlapUserPhotoWidget multiRecommendSinglePhoto,
      @NonNull TextView multiRecommendSingleTitle, @NonNull TextView multiRecommendTitle) {
    this.rootView = rootView;
    this.multiRecommendMvContainer = multiRecommendMvContainer;
    this.multiRecommendRv = multiRecommendRv;
    this.multiRecommendSingleArrow = multiRecommendSingleArrow;
    this.multiRecommendSingleContainer = multiRecommendSingleContainer;
    this.multiRecommendSinglePhoto = multiRecommendSinglePhoto;
    this.multiRecommendSingleTitle = multiRecommendSingleTitle;
    this.multiRecommendTitle = multiRecommendTitle;
  }

  @Override
  @NonNull
  public SongDetailMultiRecommendWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetSongDetailRecommendMvBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes go unresolved and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetSongDetailRecommendMvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns this layout's root and not the parent. bind
    // depends on getting that root.
    View root = inflater.inflate(R.layout.item_widget_song_detail_recommend_mv, parent, false);
    // addView runs on the parent, so passing true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetSongDetailRecommendMvBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each lookup that fails breaks out with id holding the id it tried. For example, if
    // multiRecommend_single_photo is missing, the list, arrow and container resolve, id becomes
    // R.id.multiRecommend_single_photo, and the two title lookups are skipped.
    missingId: {
      // The root is cast, not found: findChildViewById never matches the root's own id. A root of
      // a different widget type throws ClassCastException before any lookup.
      SongDetailMultiRecommendWidget multiRecommendMvContainer = (SongDetailMultiRecommendWidget) rootView;

      id = R.id.multiRecommend_rv;
      RecyclerView multiRecommendRv = ViewBindings.findChildViewById(rootView, id);
      if (multiRecommendRv == null) {
        break missingId;
      }

      id = R.id.multiRecommend_single_arrow;
      ImageView multiRecommendSingleArrow = ViewBindings.findChildViewById(rootView, id);
      if (multiRecommendSingleArrow == null) {
        break missingId;
      }

      id = R.id.multiRecommend_single_container;
      ConstraintLayout multiRecommendSingleContainer = ViewBindings.findChildViewById(rootView, id);
      if (multiRecommendSingleContainer == null) {
        break missingId;
      }

      id = R.id.multiRecommend_single_photo;
      OverlapUserPhotoWidget multiRecommendSinglePhoto = ViewBindings.findChildViewById(rootView, id);
      if (multiRecommendSinglePhoto == null) {
        break missingId;
      }

      id = R.id.multiRecommend_single_title;
      TextView multiRecommendSingleTitle = ViewBindings.findChildViewById(rootView, id);
      if (multiRecommendSingleTitle == null) {
        break missingId;
      }

      id = R.id.multiRecommend_title;
      TextView multiRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (multiRecommendTitle == null) {
        break missingId;
      }

      return new ItemWidgetSongDetailRecommendMvBinding((SongDetailMultiRecommendWidget) rootView,
          multiRecommendMvContainer, multiRecommendRv, multiRecommendSingleArrow,
          multiRecommendSingleContainer, multiRecommendSinglePhoto, multiRecommendSingleTitle,
          multiRecommendTitle);
    }
    // Only a break reaches this point. The resource name of the failing id makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
