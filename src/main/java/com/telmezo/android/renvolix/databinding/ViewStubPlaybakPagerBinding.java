/*
 * Binds the view_stub_playbak_pager layout, whose root is a PlaybackPager exposed both through
 * getRoot and as the field playbackPager, the same object twice. Inflation and binding follow one
 * path: inflate, optionally add to the parent, then bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPager;

public final class ViewStubPlaybakPagerBinding implements ViewBinding {
  @NonNull
  private final PlaybackPager rootView;

  @NonNull
  public final PlaybackPager playbackPager;

  private ViewStubPlaybakPagerBinding(@NonNull PlaybackPager rootView,
      @NonNull PlaybackPager playbackPager) {
    this.rootView = rootView;
    this.playbackPager = playbackPager;
  }

  @Override
  @NonNull
  public PlaybackPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubPlaybakPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubPlaybakPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_stub_playbak_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubPlaybakPagerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to look up, binding reduces to this cast; a root of any other class throws
    // ClassCastException.
    PlaybackPager playbackPager = (PlaybackPager) rootView;

    return new ViewStubPlaybakPagerBinding((PlaybackPager) rootView, playbackPager);
  }
}
