/*
 * Binds a ConstraintLayout inflated from R.layout.item_live_game_mode with six children: three
 * ImageViews, a TextView, a Space and a CftTextButton. bind looks these up by id in field order
 * and stops at the first one not found, throwing NullPointerException with that id's resource
 * name. When all six are found, it builds the binding through the private constructor. inflate
 * only creates the tree and attaches it on request before delegating to bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ItemLiveGameModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView liveGameModeIv;

  @NonNull
  public final CftTextButton liveGameModeNewTip;

  /**
   * Held as a Space, which draws nothing; it is bound like the other children, so removing it from
   * the layout makes bind fail.
   */
  @NonNull
  public final Space liveGameModeSpace;

  @NonNull
  public final TextView liveGameModeSubtitle;

  @NonNull
  public final ImageView liveGameModeTag;

  @NonNull
  public final ImageView liveGameModeTitle;

  /**
   * Private, so every instance has passed all six lookups in bind.
   */
  private ItemLiveGameModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView liveGameModeIv, @NonNull CftTextButton liveGameModeNewTip,
      @NonNull Space liveGameModeSpace, @NonNull TextView liveGameModeSubtitle,
      @NonNull ImageView liveGameModeTag, @NonNull ImageView liveGameModeTitle) {
    this.rootView = rootView;
    this.liveGameModeIv = liveGameModeIv;
    this.liveGameModeNewTip = liveGameModeNewTip;
    this.liveGameModeSpace = liveGameModeSpace;
    this.liveGameModeSubtitle = liveGameModeSubtitle;
    this.liveGameModeTag = liveGameModeTag;
    this.liveGameModeTitle = liveGameModeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveGameModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container; attach
    // getRoot() yourself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveGameModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives the item root, not the parent.
    View root = inflater.inflate(R.layout.item_live_game_mode, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to ConstraintLayout is in the return statement, so a wrong root type shows up as
   * ClassCastException only when all six children exist.
   */
  @NonNull
  public static ItemLiveGameModeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Assigning id before each lookup lets the code after the block report the exact child that
    // was missing, for example the live_game_mode_space id when only that view is absent.
    missingId: {
      id = R.id.live_game_mode_iv;
      ImageView liveGameModeIv = ViewBindings.findChildViewById(rootView, id);
      if (liveGameModeIv == null) {
        break missingId;
      }

      id = R.id.live_game_mode_new_tip;
      CftTextButton liveGameModeNewTip = ViewBindings.findChildViewById(rootView, id);
      if (liveGameModeNewTip == null) {
        break missingId;
      }

      id = R.id.live_game_mode_space;
      Space liveGameModeSpace = ViewBindings.findChildViewById(rootView, id);
      if (liveGameModeSpace == null) {
        break missingId;
      }

      id = R.id.live_game_mode_subtitle;
      TextView liveGameModeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (liveGameModeSubtitle == null) {
        break missingId;
      }

      id = R.id.live_game_mode_tag;
      ImageView liveGameModeTag = ViewBindings.findChildViewById(rootView, id);
      if (liveGameModeTag == null) {
        break missingId;
      }

      id = R.id.live_game_mode_title;
      ImageView liveGameModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveGameModeTitle == null) {
        break missingId;
      }

      return new ItemLiveGameModeBinding((ConstraintLayout) rootView, liveGameModeIv,
          liveGameModeNewTip, liveGameModeSpace, liveGameModeSubtitle, liveGameModeTag,
          liveGameModeTitle);
    }
    // getResourceName converts the integer id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
