/*
 * Gives typed access to the five required views of the fragment_live_choose_song_history layout.
 * Both inflate overloads build the view tree and pass its root to bind. bind looks up each child
 * by id in a fixed order and either returns a binding or throws, naming the first id it could not
 * find.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Every field is assigned once in the constructor and is never null, because bind constructs an
 * instance only after all five lookups have succeeded.
 */
public final class FragmentLiveChooseSongHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView liveHistoryDeleteIv;

  @NonNull
  public final TextView liveHistoryDeleteTv;

  @NonNull
  public final RecyclerView liveHistoryRv;

  @NonNull
  public final TextView liveHistoryTitle;

  @NonNull
  public final NestedScrollView scrollviewContainer;

  private FragmentLiveChooseSongHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView liveHistoryDeleteIv, @NonNull TextView liveHistoryDeleteTv,
      @NonNull RecyclerView liveHistoryRv, @NonNull TextView liveHistoryTitle,
      @NonNull NestedScrollView scrollviewContainer) {
    this.rootView = rootView;
    this.liveHistoryDeleteIv = liveHistoryDeleteIv;
    this.liveHistoryDeleteTv = liveHistoryDeleteTv;
    this.liveHistoryRv = liveHistoryRv;
    this.liveHistoryTitle = liveHistoryTitle;
    this.scrollviewContainer = scrollviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveChooseSongHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root receives no
    // layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveChooseSongHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build the root's layout params, and attaching
    // is done by hand below. attachToParent true with a null parent therefore fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_live_choose_song_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveChooseSongHistoryBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.liveHistoryDeleteIv;
      ImageView liveHistoryDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (liveHistoryDeleteIv == null) {
        break missingId;
      }

      id = R.id.liveHistoryDeleteTv;
      TextView liveHistoryDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (liveHistoryDeleteTv == null) {
        break missingId;
      }

      id = R.id.liveHistoryRv;
      RecyclerView liveHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (liveHistoryRv == null) {
        break missingId;
      }

      id = R.id.liveHistoryTitle;
      TextView liveHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveHistoryTitle == null) {
        break missingId;
      }

      id = R.id.scrollview_container;
      NestedScrollView scrollviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new FragmentLiveChooseSongHistoryBinding((ConstraintLayout) rootView,
          liveHistoryDeleteIv, liveHistoryDeleteTv, liveHistoryRv, liveHistoryTitle,
          scrollviewContainer);
    }
    // id still holds the id that failed, so only the first missing view in lookup order is
    // reported. For example, if liveHistoryDeleteIv is found but liveHistoryDeleteTv is not, the
    // message names liveHistoryDeleteTv's resource and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
