/*
 * Connects the views of the fragment_live_choose_song layout to typed, non-null fields. Both
 * inflate methods end in bind, and bind builds the instance through the private constructor. bind
 * reuses the root itself as chooseSongContainer and looks up twenty-one child views by id in a
 * fixed order. For the include_top view it stores a ViewStubChooseSongTabTopBinding built from
 * that view instead of the raw view. The first lookup that returns null ends the chain with an
 * exception naming the missing id; otherwise the instance keeps only final references.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.SingleLineLyricView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentLiveChooseSongBinding implements ViewBinding {
  /**
   * The root passed to bind; chooseSongContainer refers to this same object, so either field
   * reaches the top ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind assigns the cast root itself, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout chooseSongContainer;

  @NonNull
  public final MagicIndicator chooseSongIndicator;

  @NonNull
  public final View chooseSongLyricBg;

  @NonNull
  public final SingleLineLyricView chooseSongLyricContent;

  @NonNull
  public final TextView chooseSongLyricContentTv;

  @NonNull
  public final ImageView chooseSongLyricControl;

  @NonNull
  public final ImageView chooseSongLyricCover;

  @NonNull
  public final Group chooseSongLyricGroup;

  @NonNull
  public final View chooseSongLyricSplit;

  @NonNull
  public final ImageView chooseSongLyricTagPro;

  @NonNull
  public final ViewPager2 chooseSongVp;

  /**
   * Holds a nested binding rather than a view, built by passing the include_top view to that
   * class's bind; the views inside that sub-tree are reached through its fields.
   */
  @NonNull
  public final ViewStubChooseSongTabTopBinding includeTop;

  @NonNull
  public final FrameLayout liveChooseSearchResultFl;

  @NonNull
  public final RecyclerView liveChooseSearchSuggest;

  @NonNull
  public final View liveChooseSongContainerBg;

  @NonNull
  public final FrameLayout liveChooseSongHistoryContainer;

  @NonNull
  public final View liveChooseSongSearchBg;

  @NonNull
  public final TextView liveChooseSongSearchCancel;

  @NonNull
  public final ImageView liveChooseSongSearchClearIv;

  @NonNull
  public final EditText liveChooseSongSearchEt;

  @NonNull
  public final View liveChooseSongTop;

  @NonNull
  public final Guideline searchGuideLineTop;

  /**
   * Private, so instances come only from bind; it receives the nested binding already built and
   * performs no lookups.
   */
  private FragmentLiveChooseSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chooseSongContainer, @NonNull MagicIndicator chooseSongIndicator,
      @NonNull View chooseSongLyricBg, @NonNull SingleLineLyricView chooseSongLyricContent,
      @NonNull TextView chooseSongLyricContentTv, @NonNull ImageView chooseSongLyricControl,
      @NonNull ImageView chooseSongLyricCover, @NonNull Group chooseSongLyricGroup,
      @NonNull View chooseSongLyricSplit, @NonNull ImageView chooseSongLyricTagPro,
      @NonNull ViewPager2 chooseSongVp, @NonNull ViewStubChooseSongTabTopBinding includeTop,
      @NonNull FrameLayout liveChooseSearchResultFl, @NonNull RecyclerView liveChooseSearchSuggest,
      @NonNull View liveChooseSongContainerBg,
      @NonNull FrameLayout liveChooseSongHistoryContainer, @NonNull View liveChooseSongSearchBg,
      @NonNull TextView liveChooseSongSearchCancel, @NonNull ImageView liveChooseSongSearchClearIv,
      @NonNull EditText liveChooseSongSearchEt, @NonNull View liveChooseSongTop,
      @NonNull Guideline searchGuideLineTop) {
    this.rootView = rootView;
    this.chooseSongContainer = chooseSongContainer;
    this.chooseSongIndicator = chooseSongIndicator;
    this.chooseSongLyricBg = chooseSongLyricBg;
    this.chooseSongLyricContent = chooseSongLyricContent;
    this.chooseSongLyricContentTv = chooseSongLyricContentTv;
    this.chooseSongLyricControl = chooseSongLyricControl;
    this.chooseSongLyricCover = chooseSongLyricCover;
    this.chooseSongLyricGroup = chooseSongLyricGroup;
    this.chooseSongLyricSplit = chooseSongLyricSplit;
    this.chooseSongLyricTagPro = chooseSongLyricTagPro;
    this.chooseSongVp = chooseSongVp;
    this.includeTop = includeTop;
    this.liveChooseSearchResultFl = liveChooseSearchResultFl;
    this.liveChooseSearchSuggest = liveChooseSearchSuggest;
    this.liveChooseSongContainerBg = liveChooseSongContainerBg;
    this.liveChooseSongHistoryContainer = liveChooseSongHistoryContainer;
    this.liveChooseSongSearchBg = liveChooseSongSearchBg;
    this.liveChooseSongSearchCancel = liveChooseSongSearchCancel;
    this.liveChooseSongSearchClearIv = liveChooseSongSearchClearIv;
    this.liveChooseSongSearchEt = liveChooseSongSearchEt;
    this.liveChooseSongTop = liveChooseSongTop;
    this.searchGuideLineTop = searchGuideLineTop;
  }

  /**
   * Returns the stored root, the same object as chooseSongContainer, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and attachToParent false, leaving the root detached and
   * without parent layout parameters.
   */
  @NonNull
  public static FragmentLiveChooseSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentLiveChooseSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which is what bind needs;
    // attaching is then done by hand, so root is never the parent.
    View root = inflater.inflate(R.layout.fragment_live_choose_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a root from fragment_live_choose_song or with the same ids, of type ConstraintLayout,
   * since it is cast both here and at construction.
   */
  @NonNull
  public static FragmentLiveChooseSongBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw with the failing id in id; success
    // leaves only through the return inside.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout chooseSongContainer = (ConstraintLayout) rootView;

      // Lookups stop at the first null in this order; a layout missing both choose_song_lyric_bg
      // and live_choose_song_search_et reports only choose_song_lyric_bg and never searches for
      // the rest.
      id = R.id.choose_song_indicator;
      MagicIndicator chooseSongIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chooseSongIndicator == null) {
        break missingId;
      }

      id = R.id.choose_song_lyric_bg;
      View chooseSongLyricBg = ViewBindings.findChildViewById(rootView, id);
      if (chooseSongLyricBg == null) {
        break missingId;
      }

      id = R.id.choose_song_lyric_content;
      // The generic lookup is cast to SingleLineLyricView by the assignment, so a view with this
      // id but a different class fails with ClassCastException rather than the missing-view
      // exception.
      SingleLineLyricView chooseSongLyricContent = ViewBindings.findChildViewById(rootView, id);
      if (chooseSongLyricContent == null) {
        break missingId;
      }

      id = R.id.choose_song_lyric_content_tv;
      TextView chooseSongLyricContentTv = ViewBindings.findChildViewById(rootView, id);
      if (chooseSongLyricContentTv == null) {
        break missingId;
      }

      id = R.id.choose_song_lyric_control;
      ImageView chooseSongLyricControl = ViewBindings.findChildViewById(rootView, id);
      if (chooseSongLyricControl == null) {
        break missingId;
      }

      id = R.id.choose_song_lyric_cover;
      ImageView chooseSongLyricCover = ViewBindings.findChildViewById(rootView, id);
      if (chooseSongLyricCover == null) {
        break missingId;
      }

      id = R.id.choose_song_lyric_group;
      Group chooseSongLyricGroup = ViewBindings.findChildViewById(rootView, id);
      if (chooseSongLyricGroup == null) {
        break missingId;
      }

      id = R.id.choose_song_lyric_split;
      View chooseSongLyricSplit = ViewBindings.findChildViewById(rootView, id);
      if (chooseSongLyricSplit == null) {
        break missingId;
      }

      id = R.id.choose_song_lyric_tag_pro;
      ImageView chooseSongLyricTagPro = ViewBindings.findChildViewById(rootView, id);
      if (chooseSongLyricTagPro == null) {
        break missingId;
      }

      id = R.id.choose_song_vp;
      ViewPager2 chooseSongVp = ViewBindings.findChildViewById(rootView, id);
      if (chooseSongVp == null) {
        break missingId;
      }

      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      // Runs right after its null check and before the remaining lookups, so any failure inside
      // the nested bind surfaces before live_choose_search_result_fl is searched.
      ViewStubChooseSongTabTopBinding binding_includeTop = ViewStubChooseSongTabTopBinding.bind(includeTop);

      id = R.id.live_choose_search_result_fl;
      FrameLayout liveChooseSearchResultFl = ViewBindings.findChildViewById(rootView, id);
      if (liveChooseSearchResultFl == null) {
        break missingId;
      }

      id = R.id.live_choose_search_suggest;
      RecyclerView liveChooseSearchSuggest = ViewBindings.findChildViewById(rootView, id);
      if (liveChooseSearchSuggest == null) {
        break missingId;
      }

      id = R.id.live_choose_song_container_bg;
      View liveChooseSongContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (liveChooseSongContainerBg == null) {
        break missingId;
      }

      id = R.id.live_choose_song_history_container;
      FrameLayout liveChooseSongHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveChooseSongHistoryContainer == null) {
        break missingId;
      }

      id = R.id.live_choose_song_search_bg;
      View liveChooseSongSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (liveChooseSongSearchBg == null) {
        break missingId;
      }

      id = R.id.live_choose_song_search_cancel;
      TextView liveChooseSongSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (liveChooseSongSearchCancel == null) {
        break missingId;
      }

      id = R.id.live_choose_song_search_clear_iv;
      ImageView liveChooseSongSearchClearIv = ViewBindings.findChildViewById(rootView, id);
      if (liveChooseSongSearchClearIv == null) {
        break missingId;
      }

      id = R.id.live_choose_song_search_et;
      EditText liveChooseSongSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (liveChooseSongSearchEt == null) {
        break missingId;
      }

      id = R.id.live_choose_song_top;
      View liveChooseSongTop = ViewBindings.findChildViewById(rootView, id);
      if (liveChooseSongTop == null) {
        break missingId;
      }

      id = R.id.search_guide_line_top;
      Guideline searchGuideLineTop = ViewBindings.findChildViewById(rootView, id);
      if (searchGuideLineTop == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside chooseSongContainer, so the two fields hold
      // the same object; the nested binding, not the raw include_top view, fills includeTop.
      return new FragmentLiveChooseSongBinding((ConstraintLayout) rootView, chooseSongContainer,
          chooseSongIndicator, chooseSongLyricBg, chooseSongLyricContent, chooseSongLyricContentTv,
          chooseSongLyricControl, chooseSongLyricCover, chooseSongLyricGroup, chooseSongLyricSplit,
          chooseSongLyricTagPro, chooseSongVp, binding_includeTop, liveChooseSearchResultFl,
          liveChooseSearchSuggest, liveChooseSongContainerBg, liveChooseSongHistoryContainer,
          liveChooseSongSearchBg, liveChooseSongSearchCancel, liveChooseSongSearchClearIv,
          liveChooseSongSearchEt, liveChooseSongTop, searchGuideLineTop);
    }
    // Converts the failing id into its package:type/entry resource name using the bound view's
    // resources, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
