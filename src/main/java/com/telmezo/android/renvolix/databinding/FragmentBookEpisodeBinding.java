/*
 * Wraps the fragment_book_episode layout so callers reach its close icon, count text and list
 * without repeated lookups. Both inflate overloads build the view tree detached from any parent
 * and hand it to bind. bind resolves the three children in a fixed order and fails fast if one is
 * missing. The finished object keeps the root and the three views for its lifetime.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentBookEpisodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookEpisodeClose;

  @NonNull
  public final TextView bookEpisodeCount;

  @NonNull
  public final RecyclerView bookEpisodeRv;

  private FragmentBookEpisodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bookEpisodeClose, @NonNull TextView bookEpisodeCount,
      @NonNull RecyclerView bookEpisodeRv) {
    this.rootView = rootView;
    this.bookEpisodeClose = bookEpisodeClose;
    this.bookEpisodeCount = bookEpisodeCount;
    this.bookEpisodeRv = bookEpisodeRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root, and attaching happens
    // separately below, so attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_book_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookEpisodeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding that view's id, so
    // the error below names the first missing view; for example, a layout lacking
    // book_episode_count stops there and the list is never searched.
    missingId: {
      id = R.id.book_episode_close;
      ImageView bookEpisodeClose = ViewBindings.findChildViewById(rootView, id);
      if (bookEpisodeClose == null) {
        break missingId;
      }

      id = R.id.book_episode_count;
      TextView bookEpisodeCount = ViewBindings.findChildViewById(rootView, id);
      if (bookEpisodeCount == null) {
        break missingId;
      }

      id = R.id.book_episode_rv;
      RecyclerView bookEpisodeRv = ViewBindings.findChildViewById(rootView, id);
      if (bookEpisodeRv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // three children were found.
      return new FragmentBookEpisodeBinding((ConstraintLayout) rootView, bookEpisodeClose,
          bookEpisodeCount, bookEpisodeRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
