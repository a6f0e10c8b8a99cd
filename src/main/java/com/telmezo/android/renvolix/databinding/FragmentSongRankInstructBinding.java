/*
 * Binds the song-rank instruction layout to typed view references. inflate builds the tree from
 * R.layout.fragment_song_rank_instruct and passes its root to bind. bind finds the three text
 * views by ID and pairs them with the scroll-view root. bind can also be called directly on a tree
 * that is already inflated, and both paths either return a binding with every view present or
 * throw.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentSongRankInstructBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView hotRankDesc2;

  @NonNull
  public final TextView rankInstruct1;

  @NonNull
  public final TextView rankInstruct2;

  private FragmentSongRankInstructBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView hotRankDesc2, @NonNull TextView rankInstruct1, @NonNull TextView rankInstruct2) {
    this.rootView = rootView;
    this.hotRankDesc2 = hotRankDesc2;
    this.rankInstruct1 = rankInstruct1;
    this.rankInstruct2 = rankInstruct2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongRankInstructBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongRankInstructBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the call returns the layout's own root, which bind
    // needs; the parent only supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_song_rank_instruct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongRankInstructBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The first lookup that returns null breaks out with id still set to that view's ID, so only
    // that view is named; if rank_instruct1 is absent, rank_instruct2 is never searched.
    missingId: {
      id = R.id.hot_rank_desc2;
      TextView hotRankDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (hotRankDesc2 == null) {
        break missingId;
      }

      id = R.id.rank_instruct1;
      TextView rankInstruct1 = ViewBindings.findChildViewById(rootView, id);
      if (rankInstruct1 == null) {
        break missingId;
      }

      id = R.id.rank_instruct2;
      TextView rankInstruct2 = ViewBindings.findChildViewById(rootView, id);
      if (rankInstruct2 == null) {
        break missingId;
      }

      return new FragmentSongRankInstructBinding((NestedScrollView) rootView, hotRankDesc2,
          rankInstruct1, rankInstruct2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
