/*
 * Binds the fragment_artist_song layout to typed fields: a LinearLayout root with a song
 * RecyclerView, an included toolbar, an EmptyView and a SmartRefreshLayout. Inflation runs the
 * inflater and then bind. bind checks four children in order and wraps the toolbar view in its own
 * nested binding. A missing child ends the lookups at once and throws a NullPointerException that
 * names it, so a returned instance holds all four.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentArtistSongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView artistSongRv;

  /**
   * Holds a nested ToolbarImageBinding for the included toolbar rather than the plain view.
   */
  @NonNull
  public final ToolbarImageBinding artistSongToolbar;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentArtistSongBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView artistSongRv, @NonNull ToolbarImageBinding artistSongToolbar,
      @NonNull EmptyView emptyView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.artistSongRv = artistSongRv;
    this.artistSongToolbar = artistSongToolbar;
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArtistSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArtistSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so it can build layout params but never attaches the view. With
    // attachToParent true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_artist_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArtistSongBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides which ID is reported. For example, with artist_song_toolbar and
    // refresh_layout both absent, the error names artist_song_toolbar because it is checked first.
    missingId: {
      id = R.id.artist_song_rv;
      RecyclerView artistSongRv = ViewBindings.findChildViewById(rootView, id);
      if (artistSongRv == null) {
        break missingId;
      }

      id = R.id.artist_song_toolbar;
      // The toolbar is fetched as a plain View because it is handed to ToolbarImageBinding.bind
      // rather than stored directly.
      View artistSongToolbar = ViewBindings.findChildViewById(rootView, id);
      if (artistSongToolbar == null) {
        break missingId;
      }
      // The nested bind runs before empty_view and refresh_layout are checked, so it is called
      // even if a later lookup then fails.
      ToolbarImageBinding binding_artistSongToolbar = ToolbarImageBinding.bind(artistSongToolbar);

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentArtistSongBinding((LinearLayout) rootView, artistSongRv,
          binding_artistSongToolbar, emptyView, refreshLayout);
    }
    // The resource name is looked up only after a failed lookup, so the exception names the view
    // rather than an integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
