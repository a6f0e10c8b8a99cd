/*
 * Binds the fragment_main_new_simplest layout into fourteen typed child references plus its
 * ConstraintLayout root. inflate creates the tree and passes the root to bind. bind looks up each
 * child by id in field order and returns a binding only when all are present; otherwise it throws,
 * naming the first absent id. The fields mix image views, text views, a pager, an indicator, a
 * plain View and a ConstraintLayout Group, and each is typed to match what bind expects at that
 * id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentMainNewSimplestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgMoreSong;

  @NonNull
  public final AppCompatImageView imgNext;

  @NonNull
  public final LinearLayout layoutSing;

  /**
   * A ConstraintLayout Group holds no children of its own. Changing its visibility applies to the
   * views it references in the layout.
   */
  @NonNull
  public final Group mainNewBottomBar;

  @NonNull
  public final ViewPager2 pagerMv;

  /**
   * Typed as plain View, so any widget at search_line satisfies the lookup.
   */
  @NonNull
  public final View searchLine;

  @NonNull
  public final AppCompatImageView singIcon;

  @NonNull
  public final AppCompatImageView sunoIv;

  @NonNull
  public final MagicIndicator tagMagicIndicator;

  @NonNull
  public final TextView txtClose;

  @NonNull
  public final TextView txtMoreSong;

  @NonNull
  public final TextView txtNext;

  @NonNull
  public final TextView txtSearch;

  @NonNull
  public final TextView txtSinger;

  private FragmentMainNewSimplestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgMoreSong, @NonNull AppCompatImageView imgNext,
      @NonNull LinearLayout layoutSing, @NonNull Group mainNewBottomBar,
      @NonNull ViewPager2 pagerMv, @NonNull View searchLine, @NonNull AppCompatImageView singIcon,
      @NonNull AppCompatImageView sunoIv, @NonNull MagicIndicator tagMagicIndicator,
      @NonNull TextView txtClose, @NonNull TextView txtMoreSong, @NonNull TextView txtNext,
      @NonNull TextView txtSearch, @NonNull TextView txtSinger) {
    this.rootView = rootView;
    this.imgMoreSong = imgMoreSong;
    this.imgNext = imgNext;
    this.layoutSing = layoutSing;
    this.mainNewBottomBar = mainNewBottomBar;
    this.pagerMv = pagerMv;
    this.searchLine = searchLine;
    this.singIcon = singIcon;
    this.sunoIv = sunoIv;
    this.tagMagicIndicator = tagMagicIndicator;
    this.txtClose = txtClose;
    this.txtMoreSong = txtMoreSong;
    this.txtNext = txtNext;
    this.txtSearch = txtSearch;
    this.txtSinger = txtSinger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainNewSimplestBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainNewSimplestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given. Attaching is deferred so that inflate
    // returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_main_new_simplest, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNewSimplestBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups stop at the first miss. If img_next and txt_singer are both absent, the block breaks
    // at img_next, the second check, and txt_singer is never tried.
    missingId: {
      id = R.id.img_more_song;
      // findChildViewById returns the type inferred from the variable. A view of another class at
      // this id therefore fails with ClassCastException at this assignment, rather than returning
      // null and reaching the break.
      AppCompatImageView imgMoreSong = ViewBindings.findChildViewById(rootView, id);
      if (imgMoreSong == null) {
        break missingId;
      }

      id = R.id.img_next;
      AppCompatImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.layout_sing;
      LinearLayout layoutSing = ViewBindings.findChildViewById(rootView, id);
      if (layoutSing == null) {
        break missingId;
      }

      id = R.id.main_new_bottom_bar;
      // The Group is found like any other child, because it is a View placed inside the
      // ConstraintLayout.
      Group mainNewBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (mainNewBottomBar == null) {
        break missingId;
      }

      id = R.id.pager_mv;
      ViewPager2 pagerMv = ViewBindings.findChildViewById(rootView, id);
      if (pagerMv == null) {
        break missingId;
      }

      id = R.id.search_line;
      // Any View subclass is accepted here because the variable is declared as View.
      View searchLine = ViewBindings.findChildViewById(rootView, id);
      if (searchLine == null) {
        break missingId;
      }

      id = R.id.sing_icon;
      AppCompatImageView singIcon = ViewBindings.findChildViewById(rootView, id);
      if (singIcon == null) {
        break missingId;
      }

      id = R.id.suno_iv;
      AppCompatImageView sunoIv = ViewBindings.findChildViewById(rootView, id);
      if (sunoIv == null) {
        break missingId;
      }

      id = R.id.tag_magic_indicator;
      MagicIndicator tagMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tagMagicIndicator == null) {
        break missingId;
      }

      id = R.id.txt_close;
      TextView txtClose = ViewBindings.findChildViewById(rootView, id);
      if (txtClose == null) {
        break missingId;
      }

      id = R.id.txt_more_song;
      TextView txtMoreSong = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreSong == null) {
        break missingId;
      }

      id = R.id.txt_next;
      TextView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = R.id.txt_search;
      TextView txtSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtSearch == null) {
        break missingId;
      }

      id = R.id.txt_singer;
      TextView txtSinger = ViewBindings.findChildViewById(rootView, id);
      if (txtSinger == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // any of the five TextViews, would still compile but would bind the wrong views.
      return new FragmentMainNewSimplestBinding((ConstraintLayout) rootView, imgMoreSong, imgNext,
          layoutSing, mainNewBottomBar, pagerMv, searchLine, singIcon, sunoIv, tagMagicIndicator,
          txtClose, txtMoreSong, txtNext, txtSearch, txtSinger);
    }
    // id still names the failed lookup, and its resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
