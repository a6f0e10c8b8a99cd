/*
 * Binds the views of the fragment_song_favorite_new layout into one object, so callers reach each
 * view through a typed field instead of repeated id lookups. Either inflate overload builds the
 * layout and then hands its root to bind. bind looks up every required child by id, stops at the
 * first one missing, and only then runs the private constructor. The root FrameLayout is kept
 * apart from the child fields and is what getRoot returns. All fields are final, so a binding
 * always describes the one view tree it was built from.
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
import com.telmezo.android.renvolix.widget.EmptyView;

public final class FragmentSongFavoriteNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, which is not itself among the child fields. bind never searches for
   * it and takes it straight from the view it is given.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Child found below the root by R.id.container. It is a different view from rootView, because
   * findChildViewById searches only the root's descendants.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final LinearLayout favoriteContent;

  /**
   * Four tabs (add, add top, name, singer) each come as a LinearLayout plus its own icon and
   * title. bind requires all twelve of these views, so removing any one of them from the layout
   * makes binding throw.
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

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * here.
   */
  private FragmentSongFavoriteNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull EmptyView emptyView,
      @NonNull LinearLayout favoriteContent, @NonNull LinearLayout tabSongAdd,
      @NonNull ImageView tabSongAddIcon, @NonNull TextView tabSongAddTitle,
      @NonNull LinearLayout tabSongAddTop, @NonNull ImageView tabSongAddTopIcon,
      @NonNull TextView tabSongAddTopTitle, @NonNull LinearLayout tabSongName,
      @NonNull ImageView tabSongNameIcon, @NonNull TextView tabSongNameTitle,
      @NonNull LinearLayout tabSongSinger, @NonNull ImageView tabSongSingerIcon,
      @NonNull TextView tabSongSingerTitle) {
    this.rootView = rootView;
    this.container = container;
    this.emptyView = emptyView;
    this.favoriteContent = favoriteContent;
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
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongFavoriteNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongFavoriteNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the returned view is the layout
    // root and not the parent, while a given parent still supplies layout params. When
    // attachToParent is true, parent must be non-null because it is used on the next line.
    View root = inflater.inflate(R.layout.fragment_song_favorite_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongFavoriteNewBinding bind(@NonNull View rootView) {
    // Remembers the first missing view id for the error below.
    int id;
    // Labeled block: each failed lookup records its id and breaks out, which skips the
    // constructor. Reaching the return means all fifteen children were found. Lookups run in field
    // order, so with container and empty_view present but favorite_content absent, id ends as
    // R.id.favorite_content and the later views are never checked.
    missingId: {
      FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
      if (emptyView == null) {
        id = R.id.empty_view;
        break missingId;
      }
      LinearLayout favoriteContent = ViewBindings.findChildViewById(rootView, R.id.favorite_content);
      if (favoriteContent == null) {
        id = R.id.favorite_content;
        break missingId;
      }
      LinearLayout tabSongAdd = ViewBindings.findChildViewById(rootView, R.id.tab_song_add);
      if (tabSongAdd == null) {
        id = R.id.tab_song_add;
        break missingId;
      }
      ImageView tabSongAddIcon = ViewBindings.findChildViewById(rootView, R.id.tab_song_add_icon);
      if (tabSongAddIcon == null) {
        id = R.id.tab_song_add_icon;
        break missingId;
      }
      TextView tabSongAddTitle = ViewBindings.findChildViewById(rootView, R.id.tab_song_add_title);
      if (tabSongAddTitle == null) {
        id = R.id.tab_song_add_title;
        break missingId;
      }
      LinearLayout tabSongAddTop = ViewBindings.findChildViewById(rootView, R.id.tab_song_add_top);
      if (tabSongAddTop == null) {
        id = R.id.tab_song_add_top;
        break missingId;
      }
      ImageView tabSongAddTopIcon = ViewBindings.findChildViewById(rootView, R.id.tab_song_add_top_icon);
      if (tabSongAddTopIcon == null) {
        id = R.id.tab_song_add_top_icon;
        break missingId;
      }
      TextView tabSongAddTopTitle = ViewBindings.findChildViewById(rootView, R.id.tab_song_add_top_title);
      if (tabSongAddTopTitle == null) {
        id = R.id.tab_song_add_top_title;
        break missingId;
      }
      LinearLayout tabSongName = ViewBindings.findChildViewById(rootView, R.id.tab_song_name);
      if (tabSongName == null) {
        id = R.id.tab_song_name;
        break missingId;
      }
      ImageView tabSongNameIcon = ViewBindings.findChildViewById(rootView, R.id.tab_song_name_icon);
      if (tabSongNameIcon == null) {
        id = R.id.tab_song_name_icon;
        break missingId;
      }
      TextView tabSongNameTitle = ViewBindings.findChildViewById(rootView, R.id.tab_song_name_title);
      if (tabSongNameTitle == null) {
        id = R.id.tab_song_name_title;
        break missingId;
      }
      LinearLayout tabSongSinger = ViewBindings.findChildViewById(rootView, R.id.tab_song_singer);
      if (tabSongSinger == null) {
        id = R.id.tab_song_singer;
        break missingId;
      }
      ImageView tabSongSingerIcon = ViewBindings.findChildViewById(rootView, R.id.tab_song_singer_icon);
      if (tabSongSingerIcon == null) {
        id = R.id.tab_song_singer_icon;
        break missingId;
      }
      TextView tabSongSingerTitle = ViewBindings.findChildViewById(rootView, R.id.tab_song_singer_title);
      if (tabSongSingerTitle == null) {
        id = R.id.tab_song_singer_title;
        break missingId;
      }
      // Casts the root to FrameLayout. A layout with any other root type throws ClassCastException
      // here, even after every child was found.
      return new FragmentSongFavoriteNewBinding((FrameLayout) rootView, container, emptyView,
          favoriteContent, tabSongAdd, tabSongAddIcon, tabSongAddTitle, tabSongAddTop,
          tabSongAddTopIcon, tabSongAddTopTitle, tabSongName, tabSongNameIcon, tabSongNameTitle,
          tabSongSinger, tabSongSingerIcon, tabSongSingerTitle);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the id as it appears in the layout, for example ending in id/favorite_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
