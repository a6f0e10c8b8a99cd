/*
 * Binds the item_search_rank_voice layout, a ConstraintLayout with eight required children: a
 * plain background view, several images including a rounded-corner cover, and text views. inflate
 * builds the tree and passes the root to bind. bind fetches each child by id in alphabetical order
 * and builds the instance through the private constructor only after all are found, so no field of
 * a returned binding is null. The background field is typed as plain View, so any view type with
 * that id satisfies the lookup. The other fields need their declared type.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSearchRankVoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View searchRankVoiceAnimBg;

  @NonNull
  public final ImageView searchRankVoiceAnimStatic;

  /**
   * Must be a RoundCornerImageView or a subclass; the lookup's result is assigned to this narrower
   * type.
   */
  @NonNull
  public final RoundCornerImageView searchRankVoiceCover;

  @NonNull
  public final ImageView searchRankVoiceFollow;

  @NonNull
  public final TextView searchRankVoiceName;

  @NonNull
  public final ImageView searchRankVoiceRankingIcon;

  @NonNull
  public final TextView searchRankVoiceRankingTxt;

  @NonNull
  public final TextView searchRankVoiceUserName;

  private ItemSearchRankVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View searchRankVoiceAnimBg, @NonNull ImageView searchRankVoiceAnimStatic,
      @NonNull RoundCornerImageView searchRankVoiceCover, @NonNull ImageView searchRankVoiceFollow,
      @NonNull TextView searchRankVoiceName, @NonNull ImageView searchRankVoiceRankingIcon,
      @NonNull TextView searchRankVoiceRankingTxt, @NonNull TextView searchRankVoiceUserName) {
    this.rootView = rootView;
    this.searchRankVoiceAnimBg = searchRankVoiceAnimBg;
    this.searchRankVoiceAnimStatic = searchRankVoiceAnimStatic;
    this.searchRankVoiceCover = searchRankVoiceCover;
    this.searchRankVoiceFollow = searchRankVoiceFollow;
    this.searchRankVoiceName = searchRankVoiceName;
    this.searchRankVoiceRankingIcon = searchRankVoiceRankingIcon;
    this.searchRankVoiceRankingTxt = searchRankVoiceRankingTxt;
    this.searchRankVoiceUserName = searchRankVoiceUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout to match the layout root, saving callers a cast.
    return rootView;
  }

  @NonNull
  public static ItemSearchRankVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container: no parent layout params, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRankVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches (false); parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_search_rank_voice, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRankVoiceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Every step sets id before looking it up, so whichever lookup fails leaves its own id in
    // place for the message after the block.
    missingId: {
      id = R.id.search_rank_voice_anim_bg;
      // findChildViewById searches the views under rootView, not rootView itself, so the root
      // cannot stand in for a child.
      View searchRankVoiceAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (searchRankVoiceAnimBg == null) {
        break missingId;
      }

      id = R.id.search_rank_voice_anim_static;
      ImageView searchRankVoiceAnimStatic = ViewBindings.findChildViewById(rootView, id);
      if (searchRankVoiceAnimStatic == null) {
        break missingId;
      }

      id = R.id.search_rank_voice_cover;
      RoundCornerImageView searchRankVoiceCover = ViewBindings.findChildViewById(rootView, id);
      if (searchRankVoiceCover == null) {
        break missingId;
      }

      id = R.id.search_rank_voice_follow;
      ImageView searchRankVoiceFollow = ViewBindings.findChildViewById(rootView, id);
      if (searchRankVoiceFollow == null) {
        break missingId;
      }

      id = R.id.search_rank_voice_name;
      TextView searchRankVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (searchRankVoiceName == null) {
        break missingId;
      }

      id = R.id.search_rank_voice_ranking_icon;
      ImageView searchRankVoiceRankingIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchRankVoiceRankingIcon == null) {
        break missingId;
      }

      id = R.id.search_rank_voice_ranking_txt;
      TextView searchRankVoiceRankingTxt = ViewBindings.findChildViewById(rootView, id);
      if (searchRankVoiceRankingTxt == null) {
        break missingId;
      }

      id = R.id.search_rank_voice_user_name;
      TextView searchRankVoiceUserName = ViewBindings.findChildViewById(rootView, id);
      if (searchRankVoiceUserName == null) {
        break missingId;
      }

      // Runs only if all eight lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ItemSearchRankVoiceBinding((ConstraintLayout) rootView, searchRankVoiceAnimBg,
          searchRankVoiceAnimStatic, searchRankVoiceCover, searchRankVoiceFollow,
          searchRankVoiceName, searchRankVoiceRankingIcon, searchRankVoiceRankingTxt,
          searchRankVoiceUserName);
    }
    // For example, a layout without the follow image leaves id as search_rank_voice_follow, and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast here keeps a binding with a null view from ever reaching a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
