/*
 * Binds the history and favorite layout, rooted in a LinearLayout, to a back button, a
 * MagicIndicator tab strip, a ViewPager and a status bar spacer. Callers inflate through either
 * inflate method or pass an existing root to bind. bind searches beneath the root for the four
 * views in a fixed order and throws on the first one absent, naming it by resource name. The
 * indicator and pager are returned as separate fields; this class does not link them to each
 * other.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySongHistoryAndFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView songHistoryAndFavoriteBack;

  @NonNull
  public final MagicIndicator songHistoryAndFavoriteMagicIndicator;

  @NonNull
  public final ViewPager songHistoryAndFavoriteViewpager;

  @NonNull
  public final View statusBarView;

  private ActivitySongHistoryAndFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView songHistoryAndFavoriteBack,
      @NonNull MagicIndicator songHistoryAndFavoriteMagicIndicator,
      @NonNull ViewPager songHistoryAndFavoriteViewpager, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.songHistoryAndFavoriteBack = songHistoryAndFavoriteBack;
    this.songHistoryAndFavoriteMagicIndicator = songHistoryAndFavoriteMagicIndicator;
    this.songHistoryAndFavoriteViewpager = songHistoryAndFavoriteViewpager;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container LayoutParams and is not attached; the caller places
   * getRoot() itself.
   */
  @NonNull
  public static ActivitySongHistoryAndFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so that bind gets the layout root rather than the parent; attaching
   * happens afterwards through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivitySongHistoryAndFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_song_history_and_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySongHistoryAndFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.song_history_and_favorite_back;
      ImageView songHistoryAndFavoriteBack = ViewBindings.findChildViewById(rootView, id);
      if (songHistoryAndFavoriteBack == null) {
        break missingId;
      }

      id = R.id.song_history_and_favorite_magicIndicator;
      MagicIndicator songHistoryAndFavoriteMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (songHistoryAndFavoriteMagicIndicator == null) {
        break missingId;
      }

      id = R.id.song_history_and_favorite_viewpager;
      ViewPager songHistoryAndFavoriteViewpager = ViewBindings.findChildViewById(rootView, id);
      if (songHistoryAndFavoriteViewpager == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // All four lookups have succeeded here; the cast to LinearLayout throws ClassCastException
      // if the root is of another type.
      return new ActivitySongHistoryAndFavoriteBinding((LinearLayout) rootView,
          songHistoryAndFavoriteBack, songHistoryAndFavoriteMagicIndicator,
          songHistoryAndFavoriteViewpager, statusBarView);
    }
    // Example: if only status_bar_view is absent, the first three checks pass, id remains
    // R.id.status_bar_view, and that full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
