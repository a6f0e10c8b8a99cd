/*
 * Binds the activity_sing_publish_select_cover layout: a title bar with back, done and title
 * views, a song cover area, and two album sources, one for the app and one for the phone, each
 * with a container, a count and a text view. inflate builds the tree and hands it to bind, which
 * finds fifteen children by id and fails on the first one absent. Every id is read from the app's
 * own R except toolbar_title, which comes from another package's R class. The resulting fields are
 * final and set once, so a binding stays tied to the tree it was built from.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ActivitySingPublishSelectCoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Paired with phoneAlbumContainer: the two containers, each with its own count and text view,
   * stand for the two album sources shown on this screen.
   */
  @NonNull
  public final ConstraintLayout appAlbumContainer;

  @NonNull
  public final TextView appAlbumCount;

  @NonNull
  public final TextView appAlbumText;

  @NonNull
  public final ConstraintLayout phoneAlbumContainer;

  @NonNull
  public final TextView phoneAlbumCount;

  @NonNull
  public final TextView phoneAlbumText;

  /**
   * Bar holding the toolbar views; the code binds it as a separate RelativeLayout so callers can
   * act on the whole bar at once.
   */
  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final ImageView songCoverBg;

  /**
   * Holds songCoverBg, songCoverImg and songCoverSelectIcon, which are all bound as separate
   * fields so each layer can be changed on its own.
   */
  @NonNull
  public final FrameLayout songCoverContainer;

  @NonNull
  public final RoundCornerImageView songCoverImg;

  @NonNull
  public final ImageView songCoverSelectIcon;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarDone;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; bind is the only caller and passes the root plus fifteen non-null children in the
   * same order as the field declarations.
   */
  private ActivitySingPublishSelectCoverBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout appAlbumContainer, @NonNull TextView appAlbumCount,
      @NonNull TextView appAlbumText, @NonNull ConstraintLayout phoneAlbumContainer,
      @NonNull TextView phoneAlbumCount, @NonNull TextView phoneAlbumText,
      @NonNull RelativeLayout rlTitleContainer, @NonNull ImageView songCoverBg,
      @NonNull FrameLayout songCoverContainer, @NonNull RoundCornerImageView songCoverImg,
      @NonNull ImageView songCoverSelectIcon, @NonNull View statusBarView,
      @NonNull ImageView toolbarBack, @NonNull TextView toolbarDone,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.appAlbumContainer = appAlbumContainer;
    this.appAlbumCount = appAlbumCount;
    this.appAlbumText = appAlbumText;
    this.phoneAlbumContainer = phoneAlbumContainer;
    this.phoneAlbumCount = phoneAlbumCount;
    this.phoneAlbumText = phoneAlbumText;
    this.rlTitleContainer = rlTitleContainer;
    this.songCoverBg = songCoverBg;
    this.songCoverContainer = songCoverContainer;
    this.songCoverImg = songCoverImg;
    this.songCoverSelectIcon = songCoverSelectIcon;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
    this.toolbarDone = toolbarDone;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingPublishSelectCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingPublishSelectCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches through addView after inflating with false, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_sing_publish_select_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingPublishSelectCoverBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and the first miss ends them, leaving that view's id in id for
    // the message below.
    missingId: {
      id = R.id.app_album_container;
      ConstraintLayout appAlbumContainer = ViewBindings.findChildViewById(rootView, id);
      if (appAlbumContainer == null) {
        break missingId;
      }

      id = R.id.app_album_count;
      TextView appAlbumCount = ViewBindings.findChildViewById(rootView, id);
      if (appAlbumCount == null) {
        break missingId;
      }

      id = R.id.app_album_text;
      TextView appAlbumText = ViewBindings.findChildViewById(rootView, id);
      if (appAlbumText == null) {
        break missingId;
      }

      id = R.id.phone_album_container;
      ConstraintLayout phoneAlbumContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneAlbumContainer == null) {
        break missingId;
      }

      id = R.id.phone_album_count;
      TextView phoneAlbumCount = ViewBindings.findChildViewById(rootView, id);
      if (phoneAlbumCount == null) {
        break missingId;
      }

      id = R.id.phone_album_text;
      TextView phoneAlbumText = ViewBindings.findChildViewById(rootView, id);
      if (phoneAlbumText == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.song_cover_bg;
      ImageView songCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (songCoverBg == null) {
        break missingId;
      }

      id = R.id.song_cover_container;
      FrameLayout songCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (songCoverContainer == null) {
        break missingId;
      }

      id = R.id.song_cover_img;
      RoundCornerImageView songCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (songCoverImg == null) {
        break missingId;
      }

      id = R.id.song_cover_select_icon;
      ImageView songCoverSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (songCoverSelectIcon == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_done;
      TextView toolbarDone = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDone == null) {
        break missingId;
      }

      // This id is read from tech.renlefen.mgp.wrapper.R.id, not the app's own R. The layout's title
      // view must carry that same id value or this lookup returns null.
      id = tech.renlefen.mgp.wrapper.R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded here; the root cast assumes the layout's top element is
      // a LinearLayout and throws ClassCastException otherwise.
      return new ActivitySingPublishSelectCoverBinding((LinearLayout) rootView, appAlbumContainer,
          appAlbumCount, appAlbumText, phoneAlbumContainer, phoneAlbumCount, phoneAlbumText,
          rlTitleContainer, songCoverBg, songCoverContainer, songCoverImg, songCoverSelectIcon,
          statusBarView, toolbarBack, toolbarDone, toolbarTitle);
    }
    // getResourceName resolves the id within whichever package defines it, so a missing
    // toolbar_title is reported under the other package's name rather than the app's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
