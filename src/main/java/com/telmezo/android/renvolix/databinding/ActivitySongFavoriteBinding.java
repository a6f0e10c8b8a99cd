/*
 * Binds the song favorite layout, whose root is a LinearLayout, to typed fields: a content frame,
 * a status bar spacer, a back button and four tab rows. Each tab row has its own icon and title.
 * Both inflate methods end in bind, which searches beneath the root for each required view in a
 * fixed order and throws on the first one that is missing. A binding is built only when all
 * fifteen child views are found, and its fields are final, so the views it holds stay tied to that
 * one inflated tree.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivitySongFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View statusBarView;

  /**
   * Each tab is made of three views, this row, an icon and a title, and bind finds all three
   * directly by id beneath the root instead of reaching them through the row.
   */
  @NonNull
  public final LinearLayout tabSongAdd;

  @NonNull
  public final ImageView tabSongAddIcon;

  @NonNull
  public final TextView tabSongAddTitle;

  @NonNull
  public final LinearLayout tabSongAddTop;

  @NonNull
  public final ImageView tabSongAddTopIcon;

  @NonNull
  public final TextView tabSongAddTopTitle;

  @NonNull
  public final LinearLayout tabSongName;

  @NonNull
  public final ImageView tabSongNameIcon;

  @NonNull
  public final TextView tabSongNameTitle;

  @NonNull
  public final LinearLayout tabSongSinger;

  @NonNull
  public final ImageView tabSongSingerIcon;

  @NonNull
  public final TextView tabSongSingerTitle;

  @NonNull
  public final ImageView toolbarBack;

  private ActivitySongFavoriteBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull View statusBarView, @NonNull LinearLayout tabSongAdd, @NonNull ImageView tabSongAddIcon,
      @NonNull TextView tabSongAddTitle, @NonNull LinearLayout tabSongAddTop,
      @NonNull ImageView tabSongAddTopIcon, @NonNull TextView tabSongAddTopTitle,
      @NonNull LinearLayout tabSongName, @NonNull ImageView tabSongNameIcon,
      @NonNull TextView tabSongNameTitle, @NonNull LinearLayout tabSongSinger,
      @NonNull ImageView tabSongSingerIcon, @NonNull TextView tabSongSingerTitle,
      @NonNull ImageView toolbarBack) {
    this.rootView = rootView;
    this.container = container;
    this.statusBarView = statusBarView;
    this.tabSongAdd = tabSongAdd;
    this.tabSongAddIcon = tabSongAddIcon;
    this.tabSongAddTitle = tabSongAddTitle;
    this.tabSongAddTop = tabSongAddTop;
    this.tabSongAddTopIcon = tabSongAddTopIcon;
    this.tabSongAddTopTitle = tabSongAddTopTitle;
    this.tabSongName = tabSongName;
    this.tabSongNameIcon = tabSongNameIcon;
    this.tabSongNameTitle = tabSongNameTitle;
    this.tabSongSinger = tabSongSinger;
    this.tabSongSingerIcon = tabSongSingerIcon;
    this.tabSongSingerTitle = tabSongSingerTitle;
    this.toolbarBack = toolbarBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no container LayoutParams and stays detached until the caller
   * adds getRoot() somewhere.
   */
  @NonNull
  public static ActivitySongFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so inflate returns the layout root itself rather than the
   * parent; attaching is done afterwards with addView, which requires a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static ActivitySongFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_song_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySongFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that a break leaves it holding the id that failed; the
    // check order follows the field order.
    missingId: {
      id = R.id.container;
      // The search covers only descendants of rootView, so a view whose id sits on the root itself
      // would not be found here.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tab_song_add;
      LinearLayout tabSongAdd = ViewBindings.findChildViewById(rootView, id);
      if (tabSongAdd == null) {
        break missingId;
      }

      id = R.id.tab_song_add_icon;
      ImageView tabSongAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabSongAddIcon == null) {
        break missingId;
      }

      id = R.id.tab_song_add_title;
      TextView tabSongAddTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabSongAddTitle == null) {
        break missingId;
      }

      id = R.id.tab_song_add_top;
      LinearLayout tabSongAddTop = ViewBindings.findChildViewById(rootView, id);
      if (tabSongAddTop == null) {
        break missingId;
      }

      id = R.id.tab_song_add_top_icon;
      ImageView tabSongAddTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabSongAddTopIcon == null) {
        break missingId;
      }

      id = R.id.tab_song_add_top_title;
      TextView tabSongAddTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabSongAddTopTitle == null) {
        break missingId;
      }

      id = R.id.tab_song_name;
      LinearLayout tabSongName = ViewBindings.findChildViewById(rootView, id);
      if (tabSongName == null) {
        break missingId;
      }

      id = R.id.tab_song_name_icon;
      ImageView tabSongNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabSongNameIcon == null) {
        break missingId;
      }

      id = R.id.tab_song_name_title;
      TextView tabSongNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabSongNameTitle == null) {
        break missingId;
      }

      id = R.id.tab_song_singer;
      LinearLayout tabSongSinger = ViewBindings.findChildViewById(rootView, id);
      if (tabSongSinger == null) {
        break missingId;
      }

      id = R.id.tab_song_singer_icon;
      ImageView tabSongSingerIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabSongSingerIcon == null) {
        break missingId;
      }

      id = R.id.tab_song_singer_title;
      TextView tabSongSingerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabSongSingerTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded by this point; the root is cast to LinearLayout only
      // now, so a root of another type throws ClassCastException after the searches rather than a
      // missing-id error.
      return new ActivitySongFavoriteBinding((LinearLayout) rootView, container, statusBarView,
          tabSongAdd, tabSongAddIcon, tabSongAddTitle, tabSongAddTop, tabSongAddTopIcon,
          tabSongAddTopTitle, tabSongName, tabSongNameIcon, tabSongNameTitle, tabSongSinger,
          tabSongSingerIcon, tabSongSingerTitle, toolbarBack);
    }
    // Example: if tab_song_singer_icon is absent while every earlier view is present, the message
    // names tab_song_singer_icon's full resource name, and no later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
