/*
 * Turns the item_sing_save_recommend_song layout into a typed holder for its views. inflate builds
 * the view tree and hands the root to bind, which resolves eleven child views by ID, one after
 * another, and stops at the first one that is absent. The root must be a LinearLayout; it is
 * exposed through both getRoot and rootSongSelect. Most children are TextViews, so the layout can
 * reorder or restyle them freely as long as their IDs and view classes stay the same.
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

public final class ItemSingSaveRecommendSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final TextView canScore;

  /**
   * Held as a plain View, so the layout may use any widget class for this ID without breaking the
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView hasHqmusic;

  @NonNull
  public final TextView isPriority;

  @NonNull
  public final TextView memberDay;

  @NonNull
  public final TextView recommendReason;

  /**
   * The same object as rootView, obtained by casting the root in bind rather than by a lookup.
   */
  @NonNull
  public final LinearLayout rootSongSelect;

  /**
   * Must be a RoundCornerImageView or a subclass; the generic lookup result is cast on assignment,
   * so another class under song_cover throws ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView songCover;

  @NonNull
  public final LinearLayout songInfoContainer;

  @NonNull
  public final TextView songName;

  @NonNull
  public final TextView songSing;

  /**
   * Parameters follow the field order, which is alphabetical by field name. Eight of them are
   * TextViews, so swapping two arguments in bind would still compile but would put the wrong views
   * in the fields.
   */
  private ItemSingSaveRecommendSongBinding(@NonNull LinearLayout rootView, @NonNull TextView artist,
      @NonNull TextView canScore, @NonNull View divider, @NonNull TextView hasHqmusic,
      @NonNull TextView isPriority, @NonNull TextView memberDay, @NonNull TextView recommendReason,
      @NonNull LinearLayout rootSongSelect, @NonNull RoundCornerImageView songCover,
      @NonNull LinearLayout songInfoContainer, @NonNull TextView songName,
      @NonNull TextView songSing) {
    this.rootView = rootView;
    this.artist = artist;
    this.canScore = canScore;
    this.divider = divider;
    this.hasHqmusic = hasHqmusic;
    this.isPriority = isPriority;
    this.memberDay = memberDay;
    this.recommendReason = recommendReason;
    this.rootSongSelect = rootSongSelect;
    this.songCover = songCover;
    this.songInfoContainer = songInfoContainer;
    this.songName = songName;
    this.songSing = songSing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingSaveRecommendSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingSaveRecommendSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sing_save_recommend_song, parent, false);
    // With attachToParent true and a null parent, this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingSaveRecommendSongBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks to the error code after this block. The return at the end of the
    // block is the only way out on success.
    missingId: {
      id = R.id.artist;
      TextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.can_score;
      TextView canScore = ViewBindings.findChildViewById(rootView, id);
      if (canScore == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.has_hqmusic;
      TextView hasHqmusic = ViewBindings.findChildViewById(rootView, id);
      if (hasHqmusic == null) {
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

      id = R.id.recommend_reason;
      TextView recommendReason = ViewBindings.findChildViewById(rootView, id);
      if (recommendReason == null) {
        break missingId;
      }

      // The root itself becomes rootSongSelect with no lookup and no null check. Because this
      // comes after seven lookups, a missing earlier child is reported before a root of the wrong
      // type fails here.
      LinearLayout rootSongSelect = (LinearLayout) rootView;

      id = R.id.song_cover;
      RoundCornerImageView songCover = ViewBindings.findChildViewById(rootView, id);
      if (songCover == null) {
        break missingId;
      }

      id = R.id.song_info_container;
      LinearLayout songInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (songInfoContainer == null) {
        break missingId;
      }

      id = R.id.song_name;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.song_sing;
      TextView songSing = ViewBindings.findChildViewById(rootView, id);
      if (songSing == null) {
        break missingId;
      }

      return new ItemSingSaveRecommendSongBinding((LinearLayout) rootView, artist, canScore,
          divider, hasHqmusic, isPriority, memberDay, recommendReason, rootSongSelect, songCover,
          songInfoContainer, songName, songSing);
    }
    // getResourceName turns the int ID into package:type/name text. For example, a missing divider
    // gives a message ending in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
