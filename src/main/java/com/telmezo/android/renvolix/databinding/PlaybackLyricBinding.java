/*
 * Binds the playback lyric layout. bind finds the single-line lyric view and the chorus-lyric
 * ViewStub under the given root, and throws a NullPointerException naming the first id it cannot
 * find. inflate adds the layout into a parent and binds against that parent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.SingleLineLyricView;

public final class PlaybackLyricBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SingleLineLyricView lyricView;

  @NonNull
  public final ViewStub viewStubChorusLyric;

  private PlaybackLyricBinding(@NonNull View rootView, @NonNull SingleLineLyricView lyricView,
      @NonNull ViewStub viewStubChorusLyric) {
    this.rootView = rootView;
    this.lyricView = lyricView;
    this.viewStubChorusLyric = viewStubChorusLyric;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackLyricBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the one that
    // failed. That id is turned into a resource name for the message.
    missingId: {
      id = R.id.lyric_view;
      SingleLineLyricView lyricView = ViewBindings.findChildViewById(rootView, id);
      if (lyricView == null) {
        break missingId;
      }

      id = R.id.view_stub_chorus_lyric;
      ViewStub viewStubChorusLyric = ViewBindings.findChildViewById(rootView, id);
      if (viewStubChorusLyric == null) {
        break missingId;
      }

      return new PlaybackLyricBinding(rootView, lyricView, viewStubChorusLyric);
    }
    missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlaybackLyricBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it and the parent then serves as the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the layout. The binding's root is
    // the parent itself, not a new view.
    inflater.inflate(R.layout.playback_lyric, parent);
    return bind(parent);
  }
}
