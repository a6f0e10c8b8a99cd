/*
 * Binds the song-petition form layout to typed fields so callers can reach its views without
 * looking them up again. Both inflate overloads build the layout and pass its root to bind. bind
 * looks up ten required child ids in a fixed order and builds the holder only when every one is
 * found. The first id that is absent stops the lookups and is named in a NullPointerException, so
 * a layout missing any of these views fails at bind time rather than at first use. The resulting
 * object holds only final references and keeps no other state.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Holds the root RelativeLayout and ten child views; every field is set once in the constructor
 * and never reassigned.
 */
public final class VipSongpetitionFormactivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final TextView petitionCreateBtn;

  @NonNull
  public final TextView petitionDesc;

  @NonNull
  public final TextView petitionSelectedData;

  @NonNull
  public final EditText petitionSongArtist;

  @NonNull
  public final EditText petitionSongName;

  @NonNull
  public final NestedScrollView scrollviewContainer;

  @NonNull
  public final View songPetitionGapline;

  @NonNull
  public final Toolbar songPetitionToolbar;

  @NonNull
  public final View statusBarView;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private VipSongpetitionFormactivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView historyTitle, @NonNull TextView petitionCreateBtn,
      @NonNull TextView petitionDesc, @NonNull TextView petitionSelectedData,
      @NonNull EditText petitionSongArtist, @NonNull EditText petitionSongName,
      @NonNull NestedScrollView scrollviewContainer, @NonNull View songPetitionGapline,
      @NonNull Toolbar songPetitionToolbar, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.historyTitle = historyTitle;
    this.petitionCreateBtn = petitionCreateBtn;
    this.petitionDesc = petitionDesc;
    this.petitionSelectedData = petitionSelectedData;
    this.petitionSongArtist = petitionSongArtist;
    this.petitionSongName = petitionSongName;
    this.scrollviewContainer = scrollviewContainer;
    this.songPetitionGapline = songPetitionGapline;
    this.songPetitionToolbar = songPetitionToolbar;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSongpetitionFormactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSongpetitionFormactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. With a parent, LayoutInflater then only
    // builds layout params from it and returns the layout root itself. Attaching here instead
    // would make inflate return the parent, and bind would then look up ids under the wrong view.
    View root = inflater.inflate(R.layout.vip_songpetition_formactivity, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSongpetitionFormactivityBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each null lookup breaks out of this block. The return inside is reached only once all ten
    // views have been found.
    missingId: {
      id = R.id.history_title;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.petition_create_btn;
      TextView petitionCreateBtn = ViewBindings.findChildViewById(rootView, id);
      if (petitionCreateBtn == null) {
        break missingId;
      }

      id = R.id.petition_desc;
      TextView petitionDesc = ViewBindings.findChildViewById(rootView, id);
      if (petitionDesc == null) {
        break missingId;
      }

      id = R.id.petition_selected_data;
      TextView petitionSelectedData = ViewBindings.findChildViewById(rootView, id);
      if (petitionSelectedData == null) {
        break missingId;
      }

      id = R.id.petition_song_artist;
      EditText petitionSongArtist = ViewBindings.findChildViewById(rootView, id);
      if (petitionSongArtist == null) {
        break missingId;
      }

      id = R.id.petition_song_name;
      EditText petitionSongName = ViewBindings.findChildViewById(rootView, id);
      if (petitionSongName == null) {
        break missingId;
      }

      id = R.id.scrollview_container;
      NestedScrollView scrollviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContainer == null) {
        break missingId;
      }

      id = R.id.song_petition_gapline;
      View songPetitionGapline = ViewBindings.findChildViewById(rootView, id);
      if (songPetitionGapline == null) {
        break missingId;
      }

      id = R.id.song_petition_toolbar;
      Toolbar songPetitionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (songPetitionToolbar == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new VipSongpetitionFormactivityBinding((RelativeLayout) rootView, historyTitle,
          petitionCreateBtn, petitionDesc, petitionSelectedData, petitionSongArtist,
          petitionSongName, scrollviewContainer, songPetitionGapline, songPetitionToolbar,
          statusBarView);
    }
    // getResourceName turns the numeric id back into its resource name for the message. For
    // example, if petition_desc is absent, its name is reported and the ids after it are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
