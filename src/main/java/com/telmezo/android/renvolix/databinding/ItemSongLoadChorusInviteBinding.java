/*
 * Maps the item_song_load_chorus_invite layout onto typed view references: both inflate overloads
 * build the tree and pass it to bind, which finds five required children and stores them with the
 * root in an immutable holder. A caller can also call bind directly on a view already inflated
 * from this layout. Either way, a missing child makes bind throw rather than return a partial
 * holder.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSongLoadChorusInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutJoinChorus;

  @NonNull
  public final RoundCornerImageView songLoadInviteChorusCover;

  @NonNull
  public final TextView songLoadInviteChorusJoin;

  @NonNull
  public final TextView songLoadInviteChorusTitle;

  @NonNull
  public final TextView txtItemChorusTag;

  private ItemSongLoadChorusInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutJoinChorus, @NonNull RoundCornerImageView songLoadInviteChorusCover,
      @NonNull TextView songLoadInviteChorusJoin, @NonNull TextView songLoadInviteChorusTitle,
      @NonNull TextView txtItemChorusTag) {
    this.rootView = rootView;
    this.layoutJoinChorus = layoutJoinChorus;
    this.songLoadInviteChorusCover = songLoadInviteChorusCover;
    this.songLoadInviteChorusJoin = songLoadInviteChorusJoin;
    this.songLoadInviteChorusTitle = songLoadInviteChorusTitle;
    this.txtItemChorusTag = txtItemChorusTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongLoadChorusInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongLoadChorusInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout params without
    // adding the view. The add below happens only on request, so passing true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_song_load_chorus_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongLoadChorusInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.layout_join_chorus;
      LinearLayout layoutJoinChorus = ViewBindings.findChildViewById(rootView, id);
      if (layoutJoinChorus == null) {
        break missingId;
      }

      id = R.id.song_load_invite_chorus_cover;
      RoundCornerImageView songLoadInviteChorusCover = ViewBindings.findChildViewById(rootView, id);
      if (songLoadInviteChorusCover == null) {
        break missingId;
      }

      id = R.id.song_load_invite_chorus_join;
      TextView songLoadInviteChorusJoin = ViewBindings.findChildViewById(rootView, id);
      if (songLoadInviteChorusJoin == null) {
        break missingId;
      }

      id = R.id.song_load_invite_chorus_title;
      TextView songLoadInviteChorusTitle = ViewBindings.findChildViewById(rootView, id);
      if (songLoadInviteChorusTitle == null) {
        break missingId;
      }

      id = R.id.txt_item_chorus_tag;
      TextView txtItemChorusTag = ViewBindings.findChildViewById(rootView, id);
      if (txtItemChorusTag == null) {
        break missingId;
      }

      // The root cast comes only after all five lookups succeed, so a missing child is reported
      // before a wrong root type would surface.
      return new ItemSongLoadChorusInviteBinding((RelativeLayout) rootView, layoutJoinChorus,
          songLoadInviteChorusCover, songLoadInviteChorusJoin, songLoadInviteChorusTitle,
          txtItemChorusTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
