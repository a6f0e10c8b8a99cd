/*
 * Binds the item_widget_song_detail_mix_enter layout, whose root is a SongDetailMultiEnterWidget,
 * to typed final fields so callers need not look up ids themselves. Both inflate methods inflate
 * the layout without attaching it, attach it by hand when asked, and then hand the root to bind.
 * Callers can also call bind directly on a view they inflated elsewhere. bind finds the eight
 * children once, in a fixed order, and either builds the binding or throws naming the first id it
 * could not find. Five fields are ViewStub placeholders that stay uninflated until a caller
 * inflates them.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.SongDetailMultiEnterWidget;

public final class ItemWidgetSongDetailMixEnterBinding implements ViewBinding {
  @NonNull
  private final SongDetailMultiEnterWidget rootView;

  /**
   * After a caller inflates this stub, or any of the four below, the stub removes itself from the
   * hierarchy, but this field still points at it. Keep the view that ViewStub.inflate returns
   * rather than inflating the same field again.
   */
  @NonNull
  public final ViewStub liveRoomEnterContainerViewStub;

  @NonNull
  public final ViewStub multiRecommendFamilyContainerViewStub;

  @NonNull
  public final ViewStub multiRecommendMvContainerViewStub;

  @NonNull
  public final ViewStub multiRecommendRedirectFamilyViewStub;

  @NonNull
  public final ViewStub multiRecommendRedirectLoungeViewStub;

  @NonNull
  public final ImageView songTeachSingEnterArrow;

  @NonNull
  public final ConstraintLayout songTeachSingEnterContainer;

  @NonNull
  public final TextView songTeachSingEnterTitle;

  private ItemWidgetSongDetailMixEnterBinding(@NonNull SongDetailMultiEnterWidget rootView,
      @NonNull ViewStub liveRoomEnterContainerViewStub,
      @NonNull ViewStub multiRecommendFamilyContainerViewStub,
      @NonNull ViewStub multiRecommendMvContainerViewStub,
      @NonNull ViewStub multiRecommendRedirectFamilyViewStub,
      @NonNull ViewStub multiRecommendRedirectLoungeViewStub,
      @NonNull ImageView songTeachSingEnterArrow,
      @NonNull ConstraintLayout songTeachSingEnterContainer,
      @NonNull TextView songTeachSingEnterTitle) {
    this.rootView = rootView;
    this.liveRoomEnterContainerViewStub = liveRoomEnterContainerViewStub;
    this.multiRecommendFamilyContainerViewStub = multiRecommendFamilyContainerViewStub;
    this.multiRecommendMvContainerViewStub = multiRecommendMvContainerViewStub;
    this.multiRecommendRedirectFamilyViewStub = multiRecommendRedirectFamilyViewStub;
    this.multiRecommendRedirectLoungeViewStub = multiRecommendRedirectLoungeViewStub;
    this.songTeachSingEnterArrow = songTeachSingEnterArrow;
    this.songTeachSingEnterContainer = songTeachSingEnterContainer;
    this.songTeachSingEnterTitle = songTeachSingEnterTitle;
  }

  @Override
  @NonNull
  public SongDetailMultiEnterWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetSongDetailMixEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root have no container to resolve
    // against, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetSongDetailMixEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root and not the
    // parent, which is what bind needs. When attaching is wanted, it happens manually on the next
    // line.
    View root = inflater.inflate(R.layout.item_widget_song_detail_mix_enter, parent, false);
    // Passing true with a null parent throws a NullPointerException here, so a caller who passes
    // true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetSongDetailMixEnterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup leaves this block with id still set to the id just tried, and only a
    // complete set of views reaches the return. For example, if the arrow is absent, the five
    // stubs resolve, id becomes R.id.songTeachSing_enterArrow, that lookup returns null, and the
    // break skips the container and title lookups.
    missingId: {
      id = R.id.livRoom_enter_containerViewStub;
      // findChildViewById searches only the root's descendants. The order of these lookups decides
      // which id is reported when several are missing.
      ViewStub liveRoomEnterContainerViewStub = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomEnterContainerViewStub == null) {
        break missingId;
      }

      id = R.id.multiRecommend_family_containerViewStub;
      ViewStub multiRecommendFamilyContainerViewStub = ViewBindings.findChildViewById(rootView, id);
      if (multiRecommendFamilyContainerViewStub == null) {
        break missingId;
      }

      id = R.id.multiRecommend_mv_containerViewStub;
      ViewStub multiRecommendMvContainerViewStub = ViewBindings.findChildViewById(rootView, id);
      if (multiRecommendMvContainerViewStub == null) {
        break missingId;
      }

      id = R.id.multiRecommend_redirect_family_viewStub;
      ViewStub multiRecommendRedirectFamilyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (multiRecommendRedirectFamilyViewStub == null) {
        break missingId;
      }

      id = R.id.multiRecommend_redirect_lounge_viewStub;
      ViewStub multiRecommendRedirectLoungeViewStub = ViewBindings.findChildViewById(rootView, id);
      if (multiRecommendRedirectLoungeViewStub == null) {
        break missingId;
      }

      id = R.id.songTeachSing_enterArrow;
      ImageView songTeachSingEnterArrow = ViewBindings.findChildViewById(rootView, id);
      if (songTeachSingEnterArrow == null) {
        break missingId;
      }

      id = R.id.songTeachSing_enterContainer;
      ConstraintLayout songTeachSingEnterContainer = ViewBindings.findChildViewById(rootView, id);
      if (songTeachSingEnterContainer == null) {
        break missingId;
      }

      id = R.id.songTeachSing_enterTitle;
      TextView songTeachSingEnterTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTeachSingEnterTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a
      // SongDetailMultiEnterWidget.
      return new ItemWidgetSongDetailMixEnterBinding((SongDetailMultiEnterWidget) rootView,
          liveRoomEnterContainerViewStub, multiRecommendFamilyContainerViewStub,
          multiRecommendMvContainerViewStub, multiRecommendRedirectFamilyViewStub,
          multiRecommendRedirectLoungeViewStub, songTeachSingEnterArrow,
          songTeachSingEnterContainer, songTeachSingEnterTitle);
    }
    // Reached only by a break. getResourceName turns the saved id into its full package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
