/*
 * Binds the playback pager layout: a ViewPager for chorus pages, a content LinearLayout, a
 * MagicIndicator, a PlaybackBanner and a PlaybackUserWidget. bind resolves each by id under the
 * root in a fixed order. It returns the binding only when all five exist, and otherwise throws a
 * NullPointerException whose message names the first missing id. inflate adds the layout into a
 * parent and binds against the parent, so the parent is the root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackBanner;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackUserWidget;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class PlaybackPagerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewPager chorusPager;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MagicIndicator playDetailIndicator;

  @NonNull
  public final PlaybackBanner playbackBanner;

  @NonNull
  public final PlaybackUserWidget userWidget;

  private PlaybackPagerBinding(@NonNull View rootView, @NonNull ViewPager chorusPager,
      @NonNull LinearLayout llContent, @NonNull MagicIndicator playDetailIndicator,
      @NonNull PlaybackBanner playbackBanner, @NonNull PlaybackUserWidget userWidget) {
    this.rootView = rootView;
    this.chorusPager = chorusPager;
    this.llContent = llContent;
    this.playDetailIndicator = playDetailIndicator;
    this.playbackBanner = playbackBanner;
    this.userWidget = userWidget;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackPagerBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // The labeled block lets any failed lookup skip straight to building the error, while id still
    // names the view that was not found.
    missingId: {
      id = R.id.chorus_pager;
      ViewPager chorusPager = ViewBindings.findChildViewById(rootView, id);
      if (chorusPager == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.play_detail_indicator;
      // MagicIndicator is a library view type. As with the other fields, a view with this id but
      // of another class fails on the typed assignment, not with the missing-id message.
      MagicIndicator playDetailIndicator = ViewBindings.findChildViewById(rootView, id);
      if (playDetailIndicator == null) {
        break missingId;
      }

      id = R.id.playback_banner;
      PlaybackBanner playbackBanner = ViewBindings.findChildViewById(rootView, id);
      if (playbackBanner == null) {
        break missingId;
      }

      id = R.id.user_widget;
      PlaybackUserWidget userWidget = ViewBindings.findChildViewById(rootView, id);
      if (userWidget == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeeded.
      return new PlaybackPagerBinding(rootView, chorusPager, llContent, playDetailIndicator,
          playbackBanner, userWidget);
    }
    // The id is turned into its resource name so the message shows a readable identifier.
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlaybackPagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is added into the parent, which also serves as the binding's root, so it cannot
    // be null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate attaches to the parent. bind(parent) then searches inside it.
    inflater.inflate(R.layout.playback_pager, parent);
    return bind(parent);
  }
}
