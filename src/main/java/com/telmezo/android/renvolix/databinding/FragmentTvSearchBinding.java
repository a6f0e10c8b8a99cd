/*
 * Binds a search screen laid out in a LinearLayout: a text field, a clear ImageView, a cancel
 * TextView and three ViewStubs. inflate builds the tree and passes it to bind, and callers with an
 * existing root call bind directly. bind finds all six children by id before the constructor runs,
 * so every field of a returned holder refers to a view in that one tree.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class FragmentTvSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imageClear;

  /**
   * The three stubs are held as ViewStub objects, not as the layouts they inflate into; after a
   * stub is inflated it is replaced in the tree, yet these final fields keep pointing at the stub
   * itself.
   */
  @NonNull
  public final ViewStub stubSearchHistory;

  @NonNull
  public final ViewStub stubSearchSongList;

  @NonNull
  public final ViewStub stubSearchSuggest;

  @NonNull
  public final TextView textCancel;

  private FragmentTvSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText editSearch,
      @NonNull ImageView imageClear, @NonNull ViewStub stubSearchHistory,
      @NonNull ViewStub stubSearchSongList, @NonNull ViewStub stubSearchSuggest,
      @NonNull TextView textCancel) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.imageClear = imageClear;
    this.stubSearchHistory = stubSearchHistory;
    this.stubSearchSongList = stubSearchSongList;
    this.stubSearchSuggest = stubSearchSuggest;
    this.textCancel = textCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attaching is deferred, so the root gets layout params
    // suited to it; attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_tv_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id naming the view that was not found, so only the first
    // missing view in this order is reported and the later ones are not looked up.
    missingId: {
      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.image_clear;
      ImageView imageClear = ViewBindings.findChildViewById(rootView, id);
      if (imageClear == null) {
        break missingId;
      }

      id = R.id.stub_search_history;
      ViewStub stubSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (stubSearchHistory == null) {
        break missingId;
      }

      id = R.id.stub_search_song_list;
      ViewStub stubSearchSongList = ViewBindings.findChildViewById(rootView, id);
      if (stubSearchSongList == null) {
        break missingId;
      }

      id = R.id.stub_search_suggest;
      ViewStub stubSearchSuggest = ViewBindings.findChildViewById(rootView, id);
      if (stubSearchSuggest == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other type throws
      // ClassCastException here.
      return new FragmentTvSearchBinding((LinearLayout) rootView, editSearch, imageClear,
          stubSearchHistory, stubSearchSongList, stubSearchSuggest, textCancel);
    }
    // Reached only through a break, so id always holds a real id from one of the lookups above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
