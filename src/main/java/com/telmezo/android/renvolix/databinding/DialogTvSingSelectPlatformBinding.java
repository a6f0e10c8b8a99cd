/*
 * Wraps an inflated dialog_tv_sing_select_platform layout, whose root is a FrameLayout, holding
 * two buttons, two selection images, two platform rows typed as plain views, a RecyclerView and
 * two text labels. Both inflate overloads pass through bind, which checks each of the nine ids in
 * order and throws at the first one absent, so a returned object has every field set. Later code
 * reads the fields directly instead of looking views up again.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Binding for dialog_tv_sing_select_platform: one field for each view with an id.
 */
public final class DialogTvSingSelectPlatformBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageView ivPlatformSelect1;

  @NonNull
  public final ImageView ivPlatformSelect2;

  /**
   * Typed as View, so whatever widget class the layout uses for this row is accepted without a
   * cast failure.
   */
  @NonNull
  public final View llPlatform1;

  @NonNull
  public final View llPlatform2;

  /**
   * Only the RecyclerView itself is held; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final Button startSingBtn;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvSongName;

  /**
   * Private; bind is the only caller and passes values it has already null-checked.
   */
  private DialogTvSingSelectPlatformBinding(@NonNull FrameLayout rootView, @NonNull Button cancelBtn, @NonNull ImageView ivPlatformSelect1, @NonNull ImageView ivPlatformSelect2, @NonNull View llPlatform1, @NonNull View llPlatform2, @NonNull RecyclerView rvList, @NonNull Button startSingBtn, @NonNull TextView tvArtistName, @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.ivPlatformSelect1 = ivPlatformSelect1;
    this.ivPlatformSelect2 = ivPlatformSelect2;
    this.llPlatform1 = llPlatform1;
    this.llPlatform2 = llPlatform2;
    this.rvList = rvList;
    this.startSingBtn = startSingBtn;
    this.tvArtistName = tvArtistName;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTvSingSelectPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTvSingSelectPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only provides layout params; addView then runs only on
    // request, and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_tv_sing_select_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTvSingSelectPlatformBinding bind(@NonNull View rootView) {
    // Each lookup searches the root's descendants by id; a null result throws at once with the
    // resource name, and the later views are not looked up.
    Button cancelBtn = ViewBindings.findChildViewById(rootView, R.id.cancel_btn);
    if (cancelBtn == null) {
      // getResourceName gives the package:type/name form, so a missing cancel_btn produces a
      // message ending in ":id/cancel_btn".
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.cancel_btn)));
    }
    ImageView ivPlatformSelect1 = ViewBindings.findChildViewById(rootView, R.id.ivPlatformSelect1);
    if (ivPlatformSelect1 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ivPlatformSelect1)));
    }
    ImageView ivPlatformSelect2 = ViewBindings.findChildViewById(rootView, R.id.ivPlatformSelect2);
    if (ivPlatformSelect2 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ivPlatformSelect2)));
    }
    View llPlatform1 = ViewBindings.findChildViewById(rootView, R.id.ll_platform1);
    if (llPlatform1 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ll_platform1)));
    }
    View llPlatform2 = ViewBindings.findChildViewById(rootView, R.id.ll_platform2);
    if (llPlatform2 == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.ll_platform2)));
    }
    // A view with this id that is not a RecyclerView fails here with ClassCastException, since the
    // generic result is cast to the variable's type.
    RecyclerView rvList = ViewBindings.findChildViewById(rootView, R.id.rv_list);
    if (rvList == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.rv_list)));
    }
    Button startSingBtn = ViewBindings.findChildViewById(rootView, R.id.start_sing_btn);
    if (startSingBtn == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.start_sing_btn)));
    }
    TextView tvArtistName = ViewBindings.findChildViewById(rootView, R.id.tv_artist_name);
    if (tvArtistName == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_artist_name)));
    }
    TextView tvSongName = ViewBindings.findChildViewById(rootView, R.id.tv_song_name);
    if (tvSongName == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tv_song_name)));
    }
    // The cast to FrameLayout comes after all nine checks, so a root of another class is reported
    // only once every child was found.
    return new DialogTvSingSelectPlatformBinding((FrameLayout) rootView, cancelBtn, ivPlatformSelect1, ivPlatformSelect2, llPlatform1, llPlatform2, rvList, startSingBtn, tvArtistName, tvSongName);
  }
}
