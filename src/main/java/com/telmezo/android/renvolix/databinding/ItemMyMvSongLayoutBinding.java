/*
 * Binds the item_my_mv_song_layout layout, a LinearLayout root holding a cover image, title and
 * artist texts, a name container and several text views. The inflate overloads create the tree and
 * pass it to bind, which looks up nine children by id in a fixed order and assigns the root itself
 * to rootSongSelect. If a lookup returns null, bind throws a NullPointerException naming that id,
 * so a returned binding always has every field set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemMyMvSongLayoutBinding implements ViewBinding {
  /**
   * Holds the same LinearLayout as rootSongSelect, because bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final TextView canScore;

  @NonNull
  public final TextView hasHqmusic;

  @NonNull
  public final RoundCornerImageView image;

  @NonNull
  public final TextView isPriority;

  @NonNull
  public final TextView memberDay;

  @NonNull
  public final LinearLayout rootSongSelect;

  @NonNull
  public final LinearLayout songNamePart;

  @NonNull
  public final TextView textUse;

  @NonNull
  public final TextView title;

  /**
   * Private; instances come only from bind once every view has been found.
   */
  private ItemMyMvSongLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView artist,
      @NonNull TextView canScore, @NonNull TextView hasHqmusic,
      @NonNull RoundCornerImageView image, @NonNull TextView isPriority,
      @NonNull TextView memberDay, @NonNull LinearLayout rootSongSelect,
      @NonNull LinearLayout songNamePart, @NonNull TextView textUse, @NonNull TextView title) {
    this.rootView = rootView;
    this.artist = artist;
    this.canScore = canScore;
    this.hasHqmusic = hasHqmusic;
    this.image = image;
    this.isPriority = isPriority;
    this.memberDay = memberDay;
    this.rootSongSelect = rootSongSelect;
    this.songNamePart = songNamePart;
    this.textUse = textUse;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMvSongLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMvSongLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; this method adds the root itself and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_mv_song_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMvSongLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break leaves id naming the absent view; with
    // several absent, the first in this order is reported, e.g. artist before can_score.
    missingId: {
      id = R.id.artist;
      // findChildViewById searches the descendants of rootView, not rootView itself, and the
      // result is cast to TextView at this assignment.
      TextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.can_score;
      TextView canScore = ViewBindings.findChildViewById(rootView, id);
      if (canScore == null) {
        break missingId;
      }

      id = R.id.has_hqmusic;
      TextView hasHqmusic = ViewBindings.findChildViewById(rootView, id);
      if (hasHqmusic == null) {
        break missingId;
      }

      id = R.id.image;
      RoundCornerImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.is_priority;
      TextView isPriority = ViewBindings.findChildViewById(rootView, id);
      if (isPriority == null) {
        break missingId;
      }

      id = R.id.member_day;
      TextView memberDay = ViewBindings.findChildViewById(rootView, id);
      if (memberDay == null) {
        break missingId;
      }

      // The root is cast rather than searched for, without touching id; a root that is not a
      // LinearLayout throws ClassCastException instead of the missing-view exception.
      LinearLayout rootSongSelect = (LinearLayout) rootView;

      id = R.id.song_name_part;
      LinearLayout songNamePart = ViewBindings.findChildViewById(rootView, id);
      if (songNamePart == null) {
        break missingId;
      }

      id = R.id.text_use;
      TextView textUse = ViewBindings.findChildViewById(rootView, id);
      if (textUse == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemMyMvSongLayoutBinding((LinearLayout) rootView, artist, canScore, hasHqmusic,
          image, isPriority, memberDay, rootSongSelect, songNamePart, textUse, title);
    }
    // getResourceName supplies the full resource name of the absent id, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
