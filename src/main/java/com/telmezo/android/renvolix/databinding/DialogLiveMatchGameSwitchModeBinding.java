/*
 * Binds the mode-switch dialog layout, exposing fifteen required child views. These are two Group
 * helpers, image and text views for three mode entries with their tags, titles and subtitles, and
 * a dialog title. Callers get an instance from inflate, which inflates the layout and passes the
 * root to bind, or from bind on an existing view hierarchy. bind resolves every child in a fixed
 * order. It then either returns a holder whose fields are final and non-null or throws an
 * exception naming the first id it could not resolve.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogLiveMatchGameSwitchModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group is a ConstraintLayout helper whose visibility changes apply to every view it references,
   * so hiding it hides that whole set at once; which views it references is set in the layout, not
   * here.
   */
  @NonNull
  public final Group containerAvatar;

  @NonNull
  public final Group containerMatch;

  @NonNull
  public final ImageView liveAvatarMode;

  @NonNull
  public final TextView liveAvatarModeSubtitle;

  @NonNull
  public final ImageView liveAvatarModeTag;

  /**
   * This title is an ImageView, not a TextView, so setText is not available on it; only the
   * subtitles and the dialog title are TextViews.
   */
  @NonNull
  public final ImageView liveAvatarModeTitle;

  @NonNull
  public final ImageView liveMatchGameMode;

  @NonNull
  public final TextView liveMatchGameModeSubtitle;

  @NonNull
  public final ImageView liveMatchGameModeTag;

  @NonNull
  public final ImageView liveMatchGameModeTitle;

  @NonNull
  public final ImageView liveMultiPlayerMode;

  @NonNull
  public final ImageView liveMultiPlayerModeTag;

  @NonNull
  public final TextView liveMultiPlayerSwitchSubtitle;

  /**
   * Like the other mode titles, an ImageView rather than a TextView, while its subtitle above is a
   * TextView.
   */
  @NonNull
  public final ImageView liveMultiPlayerSwitchTitle;

  @NonNull
  public final TextView liveSwitchModeTitle;

  /**
   * Parameter order must match the argument order of the single call in bind. Many neighbours
   * share a type, so a swapped pair would still compile and silently bind the wrong view to a
   * field.
   */
  private DialogLiveMatchGameSwitchModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group containerAvatar, @NonNull Group containerMatch,
      @NonNull ImageView liveAvatarMode, @NonNull TextView liveAvatarModeSubtitle,
      @NonNull ImageView liveAvatarModeTag, @NonNull ImageView liveAvatarModeTitle,
      @NonNull ImageView liveMatchGameMode, @NonNull TextView liveMatchGameModeSubtitle,
      @NonNull ImageView liveMatchGameModeTag, @NonNull ImageView liveMatchGameModeTitle,
      @NonNull ImageView liveMultiPlayerMode, @NonNull ImageView liveMultiPlayerModeTag,
      @NonNull TextView liveMultiPlayerSwitchSubtitle,
      @NonNull ImageView liveMultiPlayerSwitchTitle, @NonNull TextView liveSwitchModeTitle) {
    this.rootView = rootView;
    this.containerAvatar = containerAvatar;
    this.containerMatch = containerMatch;
    this.liveAvatarMode = liveAvatarMode;
    this.liveAvatarModeSubtitle = liveAvatarModeSubtitle;
    this.liveAvatarModeTag = liveAvatarModeTag;
    this.liveAvatarModeTitle = liveAvatarModeTitle;
    this.liveMatchGameMode = liveMatchGameMode;
    this.liveMatchGameModeSubtitle = liveMatchGameModeSubtitle;
    this.liveMatchGameModeTag = liveMatchGameModeTag;
    this.liveMatchGameModeTitle = liveMatchGameModeTitle;
    this.liveMultiPlayerMode = liveMultiPlayerMode;
    this.liveMultiPlayerModeTag = liveMultiPlayerModeTag;
    this.liveMultiPlayerSwitchSubtitle = liveMultiPlayerSwitchSubtitle;
    this.liveMultiPlayerSwitchTitle = liveMultiPlayerSwitchTitle;
    this.liveSwitchModeTitle = liveSwitchModeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveMatchGameSwitchModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveMatchGameSwitchModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent only lends layout params, and the addView
    // below attaches the root by hand, so a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_live_match_game_switch_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveMatchGameSwitchModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result breaks out with id left at the failed lookup. For example, if
    // live_avatar_mode and live_switch_mode_title are both absent, the two Groups pass and the
    // third lookup fails. The exception then names live_avatar_mode, because checking stops at the
    // first miss.
    missingId: {
      id = R.id.container_avatar;
      // Group is a View subclass, so findChildViewById resolves it like any other child and
      // returns null when absent.
      Group containerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (containerAvatar == null) {
        break missingId;
      }

      id = R.id.container_match;
      Group containerMatch = ViewBindings.findChildViewById(rootView, id);
      if (containerMatch == null) {
        break missingId;
      }

      id = R.id.live_avatar_mode;
      ImageView liveAvatarMode = ViewBindings.findChildViewById(rootView, id);
      if (liveAvatarMode == null) {
        break missingId;
      }

      id = R.id.live_avatar_mode_subtitle;
      TextView liveAvatarModeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (liveAvatarModeSubtitle == null) {
        break missingId;
      }

      id = R.id.live_avatar_mode_tag;
      ImageView liveAvatarModeTag = ViewBindings.findChildViewById(rootView, id);
      if (liveAvatarModeTag == null) {
        break missingId;
      }

      id = R.id.live_avatar_mode_title;
      ImageView liveAvatarModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveAvatarModeTitle == null) {
        break missingId;
      }

      id = R.id.live_match_game_mode;
      ImageView liveMatchGameMode = ViewBindings.findChildViewById(rootView, id);
      if (liveMatchGameMode == null) {
        break missingId;
      }

      id = R.id.live_match_game_mode_subtitle;
      TextView liveMatchGameModeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (liveMatchGameModeSubtitle == null) {
        break missingId;
      }

      id = R.id.live_match_game_mode_tag;
      ImageView liveMatchGameModeTag = ViewBindings.findChildViewById(rootView, id);
      if (liveMatchGameModeTag == null) {
        break missingId;
      }

      id = R.id.live_match_game_mode_title;
      ImageView liveMatchGameModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveMatchGameModeTitle == null) {
        break missingId;
      }

      // The multi-player entry has no plain title or subtitle id; its text views are the switch
      // subtitle and switch title checked after its tag.
      id = R.id.live_multi_player_mode;
      ImageView liveMultiPlayerMode = ViewBindings.findChildViewById(rootView, id);
      if (liveMultiPlayerMode == null) {
        break missingId;
      }

      id = R.id.live_multi_player_mode_tag;
      ImageView liveMultiPlayerModeTag = ViewBindings.findChildViewById(rootView, id);
      if (liveMultiPlayerModeTag == null) {
        break missingId;
      }

      id = R.id.live_multi_player_switch_subtitle;
      TextView liveMultiPlayerSwitchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (liveMultiPlayerSwitchSubtitle == null) {
        break missingId;
      }

      id = R.id.live_multi_player_switch_title;
      ImageView liveMultiPlayerSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveMultiPlayerSwitchTitle == null) {
        break missingId;
      }

      id = R.id.live_switch_mode_title;
      TextView liveSwitchModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveSwitchModeTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      // The argument order must follow the constructor's parameter list exactly.
      return new DialogLiveMatchGameSwitchModeBinding((ConstraintLayout) rootView, containerAvatar,
          containerMatch, liveAvatarMode, liveAvatarModeSubtitle, liveAvatarModeTag,
          liveAvatarModeTitle, liveMatchGameMode, liveMatchGameModeSubtitle, liveMatchGameModeTag,
          liveMatchGameModeTitle, liveMultiPlayerMode, liveMultiPlayerModeTag,
          liveMultiPlayerSwitchSubtitle, liveMultiPlayerSwitchTitle, liveSwitchModeTitle);
    }
    // Reached only through a break. The message carries the package:type/entry name that
    // getResourceName returns for the first unresolved id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
