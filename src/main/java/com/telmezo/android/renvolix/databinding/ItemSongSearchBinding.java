/*
 * Binds the item_song_search layout, a LinearLayout root with seventeen required views. Most are
 * TextViews; one is a plain View and one is the root itself under a second name. inflate creates
 * the tree detached and passes the root to bind. bind resolves each id in turn, exits through a
 * labeled block on the first missing one, and builds the holder only when all are present. A
 * failure throws a NullPointerException naming the missing id. Every field is final and set once
 * in the private constructor.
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

/**
 * <p>The ViewBinding for <code>item_song_search</code>.
 */
public final class ItemSongSearchBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It is the same instance as rootSongSearch.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView album;

  @NonNull
  public final TextView canScore;

  @NonNull
  public final TextView hasHqmusic;

  @NonNull
  public final TextView isOriginal;

  @NonNull
  public final TextView isPriority;

  @NonNull
  public final TextView lyric;

  @NonNull
  public final TextView lyricTag;

  @NonNull
  public final TextView memberDay;

  @NonNull
  public final TextView name;

  /**
   * Not looked up by id. bind assigns the root here directly, so this field and rootView always
   * hold the same object.
   */
  @NonNull
  public final LinearLayout rootSongSearch;

  @NonNull
  public final TextView searchMemberLimitCover;

  @NonNull
  public final TextView songSearchCount;

  @NonNull
  public final TextView songSearchDesc;

  /**
   * Typed as a plain View, so any widget class with this id is accepted without a
   * ClassCastException.
   */
  @NonNull
  public final View songSearchDivider;

  @NonNull
  public final TextView songTabHolderSingNormal;

  @NonNull
  public final TextView songTabHolderSingVip;

  @NonNull
  public final TextView textUse;

  private ItemSongSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView album,
      @NonNull TextView canScore, @NonNull TextView hasHqmusic, @NonNull TextView isOriginal,
      @NonNull TextView isPriority, @NonNull TextView lyric, @NonNull TextView lyricTag,
      @NonNull TextView memberDay, @NonNull TextView name, @NonNull LinearLayout rootSongSearch,
      @NonNull TextView searchMemberLimitCover, @NonNull TextView songSearchCount,
      @NonNull TextView songSearchDesc, @NonNull View songSearchDivider,
      @NonNull TextView songTabHolderSingNormal, @NonNull TextView songTabHolderSingVip,
      @NonNull TextView textUse) {
    this.rootView = rootView;
    this.album = album;
    this.canScore = canScore;
    this.hasHqmusic = hasHqmusic;
    this.isOriginal = isOriginal;
    this.isPriority = isPriority;
    this.lyric = lyric;
    this.lyricTag = lyricTag;
    this.memberDay = memberDay;
    this.name = name;
    this.rootSongSearch = rootSongSearch;
    this.searchMemberLimitCover = searchMemberLimitCover;
    this.songSearchCount = songSearchCount;
    this.songSearchDesc = songSearchDesc;
    this.songSearchDivider = songSearchDivider;
    this.songTabHolderSingNormal = songTabHolderSingNormal;
    this.songTabHolderSingVip = songTabHolderSingVip;
    this.textUse = textUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of parent. A non-null parent only
    // supplies layout params, and it must be non-null when attachToParent is true.
    View view = inflater.inflate(R.layout.item_song_search, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemSongSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any failed lookup lands after this block with id still set to the id that
    // returned null. Because lookups run in field order, only the first absent id is reported.
    missingId: {
      id = R.id.album;
      // The generic lookup casts at this assignment, so a view of the wrong class throws
      // ClassCastException rather than breaking out.
      TextView album = ViewBindings.findChildViewById(rootView, id);
      if (album == null) {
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

      id = R.id.is_original;
      TextView isOriginal = ViewBindings.findChildViewById(rootView, id);
      if (isOriginal == null) {
        break missingId;
      }

      id = R.id.is_priority;
      TextView isPriority = ViewBindings.findChildViewById(rootView, id);
      if (isPriority == null) {
        break missingId;
      }

      id = R.id.lyric;
      TextView lyric = ViewBindings.findChildViewById(rootView, id);
      if (lyric == null) {
        break missingId;
      }

      id = R.id.lyric_tag;
      TextView lyricTag = ViewBindings.findChildViewById(rootView, id);
      if (lyricTag == null) {
        break missingId;
      }

      id = R.id.member_day;
      TextView memberDay = ViewBindings.findChildViewById(rootView, id);
      if (memberDay == null) {
        break missingId;
      }

      // Matching of this id also goes through findChildViewById, so a root that carried this id
      // would not count.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own entry is bound by
      // casting instead. The cast runs before the remaining lookups, so a non-LinearLayout root
      // fails here with ClassCastException even if later ids are missing.
      LinearLayout rootSongSearch = (LinearLayout) rootView;

      id = R.id.search_member_limit_cover;
      TextView searchMemberLimitCover = ViewBindings.findChildViewById(rootView, id);
      if (searchMemberLimitCover == null) {
        break missingId;
      }

      id = R.id.song_search_count;
      TextView songSearchCount = ViewBindings.findChildViewById(rootView, id);
      if (songSearchCount == null) {
        break missingId;
      }

      id = R.id.song_search_desc;
      TextView songSearchDesc = ViewBindings.findChildViewById(rootView, id);
      if (songSearchDesc == null) {
        break missingId;
      }

      id = R.id.song_search_divider;
      // Example: if the divider is absent but all earlier views exist, id holds
      // R.id.song_search_divider at the break. The error then names song_search_divider.
      View songSearchDivider = ViewBindings.findChildViewById(rootView, id);
      if (songSearchDivider == null) {
        break missingId;
      }

      id = R.id.song_tab_holder_sing_normal;
      TextView songTabHolderSingNormal = ViewBindings.findChildViewById(rootView, id);
      if (songTabHolderSingNormal == null) {
        break missingId;
      }

      id = R.id.song_tab_holder_sing_vip;
      TextView songTabHolderSingVip = ViewBindings.findChildViewById(rootView, id);
      if (songTabHolderSingVip == null) {
        break missingId;
      }

      id = R.id.text_use;
      TextView textUse = ViewBindings.findChildViewById(rootView, id);
      if (textUse == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootSongSearch. Both casts are to
      // LinearLayout and refer to the same view.
      return new ItemSongSearchBinding((LinearLayout) rootView, album, canScore, hasHqmusic,
          isOriginal, isPriority, lyric, lyricTag, memberDay, name, rootSongSearch,
          searchMemberLimitCover, songSearchCount, songSearchDesc, songSearchDivider,
          songTabHolderSingNormal, songTabHolderSingVip, textUse);
    }
    // Converts the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
