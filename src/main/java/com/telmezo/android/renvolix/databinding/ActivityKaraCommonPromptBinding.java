/*
 * Binds the prompt layout to typed fields: a ConstraintLayout root with title, subtitle and
 * content texts, confirm and cancel buttons, a close icon, an image, a play icon, an ExoPlayer
 * PlayerView and two containers. The inflate overloads create the tree, and bind resolves all
 * eleven children by id before constructing the binding. Lookups run in the order written and the
 * first failure throws, so a returned binding has no null fields and the caller never needs to
 * check them.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.telmezo.android.renvolix.R;

public final class ActivityKaraCommonPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commonPromptCancelButton;

  @NonNull
  public final ScrollView commonPromptCenterContainer;

  @NonNull
  public final ImageView commonPromptClose;

  @NonNull
  public final TextView commonPromptConfirmButton;

  @NonNull
  public final ConstraintLayout commonPromptContainer;

  @NonNull
  public final TextView commonPromptContent;

  @NonNull
  public final ImageView commonPromptImg;

  @NonNull
  public final ImageView commonPromptPlayIcon;

  /**
   * Typed as ExoPlayer's PlayerView, so the view with this id must be one; a different widget
   * fails the implicit cast at the lookup.
   */
  @NonNull
  public final PlayerView commonPromptPlayer;

  @NonNull
  public final TextView commonPromptSubtitle;

  @NonNull
  public final TextView commonPromptTitle;

  private ActivityKaraCommonPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commonPromptCancelButton, @NonNull ScrollView commonPromptCenterContainer,
      @NonNull ImageView commonPromptClose, @NonNull TextView commonPromptConfirmButton,
      @NonNull ConstraintLayout commonPromptContainer, @NonNull TextView commonPromptContent,
      @NonNull ImageView commonPromptImg, @NonNull ImageView commonPromptPlayIcon,
      @NonNull PlayerView commonPromptPlayer, @NonNull TextView commonPromptSubtitle,
      @NonNull TextView commonPromptTitle) {
    this.rootView = rootView;
    this.commonPromptCancelButton = commonPromptCancelButton;
    this.commonPromptCenterContainer = commonPromptCenterContainer;
    this.commonPromptClose = commonPromptClose;
    this.commonPromptConfirmButton = commonPromptConfirmButton;
    this.commonPromptContainer = commonPromptContainer;
    this.commonPromptContent = commonPromptContent;
    this.commonPromptImg = commonPromptImg;
    this.commonPromptPlayIcon = commonPromptPlayIcon;
    this.commonPromptPlayer = commonPromptPlayer;
    this.commonPromptSubtitle = commonPromptSubtitle;
    this.commonPromptTitle = commonPromptTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKaraCommonPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes have no container to produce params from, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKaraCommonPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets it build the root's layout params; the
    // addView below attaches, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_kara_common_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKaraCommonPromptBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each check breaks to the error path with id holding the id just searched; if only
    // common_prompt_player were missing, the first eight lookups succeed and the ninth exits with
    // id == R.id.common_prompt_player.
    missingId: {
      // The ids are snake_case while the fields are camelCase; the mapping between them exists
      // only in these pairs of lines.
      id = R.id.common_prompt_cancel_button;
      TextView commonPromptCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (commonPromptCancelButton == null) {
        break missingId;
      }

      id = R.id.common_prompt_center_container;
      ScrollView commonPromptCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonPromptCenterContainer == null) {
        break missingId;
      }

      id = R.id.common_prompt_close;
      ImageView commonPromptClose = ViewBindings.findChildViewById(rootView, id);
      if (commonPromptClose == null) {
        break missingId;
      }

      id = R.id.common_prompt_confirm_button;
      TextView commonPromptConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (commonPromptConfirmButton == null) {
        break missingId;
      }

      id = R.id.common_prompt_container;
      // This container is typed as ConstraintLayout like the root, but it is found through the
      // same child search as the other views.
      ConstraintLayout commonPromptContainer = ViewBindings.findChildViewById(rootView, id);
      if (commonPromptContainer == null) {
        break missingId;
      }

      id = R.id.common_prompt_content;
      TextView commonPromptContent = ViewBindings.findChildViewById(rootView, id);
      if (commonPromptContent == null) {
        break missingId;
      }

      id = R.id.common_prompt_img;
      ImageView commonPromptImg = ViewBindings.findChildViewById(rootView, id);
      if (commonPromptImg == null) {
        break missingId;
      }

      id = R.id.common_prompt_play_icon;
      ImageView commonPromptPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (commonPromptPlayIcon == null) {
        break missingId;
      }

      id = R.id.common_prompt_player;
      PlayerView commonPromptPlayer = ViewBindings.findChildViewById(rootView, id);
      if (commonPromptPlayer == null) {
        break missingId;
      }

      id = R.id.common_prompt_subtitle;
      TextView commonPromptSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (commonPromptSubtitle == null) {
        break missingId;
      }

      id = R.id.common_prompt_title;
      TextView commonPromptTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonPromptTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivityKaraCommonPromptBinding((ConstraintLayout) rootView,
          commonPromptCancelButton, commonPromptCenterContainer, commonPromptClose,
          commonPromptConfirmButton, commonPromptContainer, commonPromptContent, commonPromptImg,
          commonPromptPlayIcon, commonPromptPlayer, commonPromptSubtitle, commonPromptTitle);
    }
    // Turns the numeric id into its package:type/entry name, so the example above gives a message
    // ending in id/common_prompt_player.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
