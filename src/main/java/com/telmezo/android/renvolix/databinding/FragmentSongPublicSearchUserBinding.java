/*
 * Holds typed references to the views of the fragment_song_public_search_user layout, whose root
 * is a LinearLayout. The inflate methods create the layout and hand its root to bind. bind
 * resolves six child ids in order and builds the binding, or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSongPublicSearchUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ImageView imageClear;

  @NonNull
  public final EmptyView loadView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textCancel;

  @NonNull
  public final RecyclerView usersRv;

  private FragmentSongPublicSearchUserBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editSearch, @NonNull ImageView imageClear, @NonNull EmptyView loadView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView textCancel,
      @NonNull RecyclerView usersRv) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.imageClear = imageClear;
    this.loadView = loadView;
    this.refreshLayout = refreshLayout;
    this.textCancel = textCancel;
    this.usersRv = usersRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSongPublicSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSongPublicSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params. Attachment is done by hand below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_song_public_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSongPublicSearchUserBinding bind(@NonNull View rootView) {
    // Any lookup that fails breaks out of the block to report the missing id.
    int id;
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

      // The same load_view id, typed as EmptyView, is also looked up by FragmentSongListBinding,
      // FragmentSongPublicSelectUserBinding and FragmentSongRankBinding.
      id = R.id.load_view;
      EmptyView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.users_rv;
      RecyclerView usersRv = ViewBindings.findChildViewById(rootView, id);
      if (usersRv == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view. The LinearLayout cast is the last check
      // and fails with ClassCastException, not the missing-id exception.
      return new FragmentSongPublicSearchUserBinding((LinearLayout) rootView, editSearch,
          imageClear, loadView, refreshLayout, textCancel, usersRv);
    }
    // Reads the id left by the failed lookup. For example, a missing text_cancel, after
    // edit_search, image_clear, load_view and refresh_layout were found, makes the message name
    // text_cancel, and users_rv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
