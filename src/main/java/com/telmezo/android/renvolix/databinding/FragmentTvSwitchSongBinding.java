/*
 * Holds typed references to the views of the fragment_tv_switch_song layout: a LinearLayout root
 * with a search frame, a MagicIndicator, a marquee hint and a ViewPager2. Both inflate overloads
 * end in bind, which is the only caller of the private constructor. Every instance therefore has
 * all four children present, and a layout lacking one fails with an exception instead.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.MarqueeTextView;
import com.telmezo.comfortwidget.widget.CftFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentTvSwitchSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CftFrameLayout flSearch;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final MarqueeTextView singHint;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentTvSwitchSongBinding(@NonNull LinearLayout rootView,
      @NonNull CftFrameLayout flSearch, @NonNull MagicIndicator magicIndicator,
      @NonNull MarqueeTextView singHint, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flSearch = flSearch;
    this.magicIndicator = magicIndicator;
    this.singHint = singHint;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvSwitchSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvSwitchSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // always done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tv_switch_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvSwitchSongBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out on the first null leaves
    // id naming that view. For example, a missing magic_indicator yields a message ending in its
    // full resource name, such as package:id/magic_indicator.
    missingId: {
      id = R.id.fl_search;
      CftFrameLayout flSearch = ViewBindings.findChildViewById(rootView, id);
      if (flSearch == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.sing_hint;
      MarqueeTextView singHint = ViewBindings.findChildViewById(rootView, id);
      if (singHint == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentTvSwitchSongBinding((LinearLayout) rootView, flSearch, magicIndicator,
          singHint, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
