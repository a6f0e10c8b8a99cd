/*
 * Holds typed references to the views of the fragment_song_load_ls layout, whose root is a
 * ConstraintLayout. Callers inflate the layout through one of the inflate methods or pass an
 * existing root to bind. Either way, bind resolves ten child ids in a fixed order and creates the
 * binding only if every one is found. The first id not found ends the lookups and is reported by
 * resource name in a NullPointerException. Every field is final, so the binding reflects the
 * hierarchy as it stood at bind time.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.song.load.SongLoadingWidget;
import com.telmezo.android.renvolix.widget.MyMarqueeView;
import com.telmezo.android.renvolix.widget.RoundedRelativeLayout;

public final class FragmentSongLoadLsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView songLoadBackIv;

  @NonNull
  public final ImageView songLoadCenterIv;

  @NonNull
  public final RoundedRelativeLayout songLoadCenterIvBg;

  @NonNull
  public final LinearLayout songLoadInfo;

  @NonNull
  public final ImageView songLoadInfoLeft;

  @NonNull
  public final TextView songLoadInfoName;

  @NonNull
  public final ImageView songLoadInfoRight;

  /**
   * Refers to the ViewStub itself, not to the view it inflates. Once inflated, a stub leaves the
   * hierarchy, so the inflated view has to be taken from the result of its inflate() call.
   */
  @NonNull
  public final ViewStub songLoadLsFirstGuide;

  @NonNull
  public final SongLoadingWidget songLoadStatusBtn;

  @NonNull
  public final MyMarqueeView songLoadTip;

  private FragmentSongLoadLsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView songLoadBackIv, @NonNull ImageView songLoadCenterIv,
      @NonNull RoundedRelativeLayout songLoadCenterIvBg, @NonNull LinearLayout songLoadInfo,
      @NonNull ImageView songLoadInfoLeft, @NonNull TextView songLoadInfoName,
      @NonNull ImageView songLoadInfoRight, @NonNull ViewStub songLoadLsFirstGuide,
      @NonNull SongLoadingWidget songLoadStatusBtn, @NonNull MyMarqueeView songLoadTip) {
    this.rootView = rootView;
    this.songLoadBackIv = songLoadBackIv;
    this.songLoadCenterIv = songLoadCenterIv;
    this.songLoadCenterIvBg = songLoadCenterIvBg;
    this.songLoadInfo = songLoadInfo;
    this.songLoadInfoLeft = songLoadInfoLeft;
    this.songLoadInfoName = songLoadInfoName;
    this.songLoadInfoRight = songLoadInfoRight;
    this.songLoadLsFirstGuide = songLoadLsFirstGuide;
    this.songLoadStatusBtn = songLoadStatusBtn;
    this.songLoadTip = songLoadTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongLoadLsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is built without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongLoadLsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind sees the layout root in both cases.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_song_load_ls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongLoadLsBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out of the block to report the missing id.
    int id;
    missingId: {
      id = R.id.song_load_back_iv;
      ImageView songLoadBackIv = ViewBindings.findChildViewById(rootView, id);
      if (songLoadBackIv == null) {
        break missingId;
      }

      id = R.id.song_load_center_iv;
      ImageView songLoadCenterIv = ViewBindings.findChildViewById(rootView, id);
      if (songLoadCenterIv == null) {
        break missingId;
      }

      id = R.id.song_load_center_iv_bg;
      RoundedRelativeLayout songLoadCenterIvBg = ViewBindings.findChildViewById(rootView, id);
      if (songLoadCenterIvBg == null) {
        break missingId;
      }

      id = R.id.song_load_info;
      LinearLayout songLoadInfo = ViewBindings.findChildViewById(rootView, id);
      if (songLoadInfo == null) {
        break missingId;
      }

      id = R.id.song_load_info_left;
      ImageView songLoadInfoLeft = ViewBindings.findChildViewById(rootView, id);
      if (songLoadInfoLeft == null) {
        break missingId;
      }

      id = R.id.song_load_info_name;
      TextView songLoadInfoName = ViewBindings.findChildViewById(rootView, id);
      if (songLoadInfoName == null) {
        break missingId;
      }

      id = R.id.song_load_info_right;
      ImageView songLoadInfoRight = ViewBindings.findChildViewById(rootView, id);
      if (songLoadInfoRight == null) {
        break missingId;
      }

      id = R.id.song_load_ls_first_guide;
      // bind has to run before the stub is inflated; after that, this id no longer finds the stub
      // in the hierarchy, and the lookup fails.
      ViewStub songLoadLsFirstGuide = ViewBindings.findChildViewById(rootView, id);
      if (songLoadLsFirstGuide == null) {
        break missingId;
      }

      id = R.id.song_load_status_btn;
      SongLoadingWidget songLoadStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (songLoadStatusBtn == null) {
        break missingId;
      }

      id = R.id.song_load_tip;
      MyMarqueeView songLoadTip = ViewBindings.findChildViewById(rootView, id);
      if (songLoadTip == null) {
        break missingId;
      }

      // All ten lookups have passed at this point. The root is only cast here, so a root that is
      // not a ConstraintLayout throws ClassCastException rather than the missing-id exception.
      return new FragmentSongLoadLsBinding((ConstraintLayout) rootView, songLoadBackIv,
          songLoadCenterIv, songLoadCenterIvBg, songLoadInfo, songLoadInfoLeft, songLoadInfoName,
          songLoadInfoRight, songLoadLsFirstGuide, songLoadStatusBtn, songLoadTip);
    }
    // id holds the last id tried, which is the one that failed. For example, if song_load_info is
    // missing, song_load_back_iv through song_load_center_iv_bg were found, and the message names
    // song_load_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
