/*
 * Binds the song feedback layout, rooted in a LinearLayout, to typed fields for three text inputs
 * with their labels, two RecyclerViews, a status bar spacer and an included toolbar. The two
 * inflate methods produce the view tree and pass its root to bind. bind finds each required view
 * beneath the root in a fixed order and throws on the first one missing. The included toolbar is
 * wrapped in its own ToolbarTextBinding during that same pass.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivitySongFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etxtReason;

  @NonNull
  public final EditText etxtSinger;

  @NonNull
  public final EditText etxtSong;

  @NonNull
  public final TextView helpitemDivider;

  @NonNull
  public final RecyclerView recyclerReason;

  /**
   * A descendant with the id root, found by search beneath rootView, so it is a different object
   * from the private rootView field even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView settingFeedbackList;

  /**
   * A nested binding over the included toolbar view rather than a plain view, so its inner views
   * are reached through this object.
   */
  @NonNull
  public final ToolbarTextBinding songFeedbackToolbar;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView txtSinger;

  @NonNull
  public final TextView txtSong;

  private ActivitySongFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etxtReason,
      @NonNull EditText etxtSinger, @NonNull EditText etxtSong, @NonNull TextView helpitemDivider,
      @NonNull RecyclerView recyclerReason, @NonNull LinearLayout root,
      @NonNull RecyclerView settingFeedbackList, @NonNull ToolbarTextBinding songFeedbackToolbar,
      @NonNull View statusBarView, @NonNull TextView txtSinger, @NonNull TextView txtSong) {
    this.rootView = rootView;
    this.etxtReason = etxtReason;
    this.etxtSinger = etxtSinger;
    this.etxtSong = etxtSong;
    this.helpitemDivider = helpitemDivider;
    this.recyclerReason = recyclerReason;
    this.root = root;
    this.settingFeedbackList = settingFeedbackList;
    this.songFeedbackToolbar = songFeedbackToolbar;
    this.statusBarView = statusBarView;
    this.txtSinger = txtSinger;
    this.txtSong = txtSong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySongFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySongFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_song_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySongFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the first required id whose lookup returned null, which the code
    // after the block turns into the error message.
    missingId: {
      id = R.id.etxt_reason;
      EditText etxtReason = ViewBindings.findChildViewById(rootView, id);
      if (etxtReason == null) {
        break missingId;
      }

      id = R.id.etxt_singer;
      EditText etxtSinger = ViewBindings.findChildViewById(rootView, id);
      if (etxtSinger == null) {
        break missingId;
      }

      id = R.id.etxt_song;
      EditText etxtSong = ViewBindings.findChildViewById(rootView, id);
      if (etxtSong == null) {
        break missingId;
      }

      id = R.id.helpitem_divider;
      TextView helpitemDivider = ViewBindings.findChildViewById(rootView, id);
      if (helpitemDivider == null) {
        break missingId;
      }

      id = R.id.recycler_reason;
      RecyclerView recyclerReason = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReason == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.setting_feedback_list;
      RecyclerView settingFeedbackList = ViewBindings.findChildViewById(rootView, id);
      if (settingFeedbackList == null) {
        break missingId;
      }

      id = R.id.song_feedback_toolbar;
      // Found as a plain View because only its presence is checked here; its type is left to the
      // nested binding.
      View songFeedbackToolbar = ViewBindings.findChildViewById(rootView, id);
      if (songFeedbackToolbar == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so any exception it throws surfaces before
      // status_bar_view, txt_singer or txt_song are checked.
      ToolbarTextBinding binding_songFeedbackToolbar = ToolbarTextBinding.bind(songFeedbackToolbar);

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.txt_singer;
      TextView txtSinger = ViewBindings.findChildViewById(rootView, id);
      if (txtSinger == null) {
        break missingId;
      }

      id = R.id.txt_song;
      TextView txtSong = ViewBindings.findChildViewById(rootView, id);
      if (txtSong == null) {
        break missingId;
      }

      return new ActivitySongFeedbackBinding((LinearLayout) rootView, etxtReason, etxtSinger,
          etxtSong, helpitemDivider, recyclerReason, root, settingFeedbackList,
          binding_songFeedbackToolbar, statusBarView, txtSinger, txtSong);
    }
    // Example: if txt_song is the only view absent, every earlier lookup passes, id stays
    // R.id.txt_song, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
