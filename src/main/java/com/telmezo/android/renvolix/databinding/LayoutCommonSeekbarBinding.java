/*
 * Binds a seekbar row layout and exposes two text views, a SeekBar and a plain View as final
 * fields. inflate delegates to bind, and bind succeeds only when all four ids resolve under the
 * root.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Ids resolve against com.telmezo.android.renvolix.R. Every public field is non-null once an
 * instance exists, because bind throws rather than building a partial one.
 */
public final class LayoutCommonSeekbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView beautyFilterTvFilterName;

  @NonNull
  public final TextView beautyFilterTvFilterNum;

  /**
   * Holds the SeekBar found under beauty_filter_tv_filter_progress.
   */
  @NonNull
  public final SeekBar beautyFilterTvFilterProgress;

  /**
   * Typed as plain View, so the lookup accepts any view class that carries
   * view_seek_default_value.
   */
  @NonNull
  public final View viewSeekDefaultValue;

  private LayoutCommonSeekbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView beautyFilterTvFilterName, @NonNull TextView beautyFilterTvFilterNum,
      @NonNull SeekBar beautyFilterTvFilterProgress, @NonNull View viewSeekDefaultValue) {
    this.rootView = rootView;
    this.beautyFilterTvFilterName = beautyFilterTvFilterName;
    this.beautyFilterTvFilterNum = beautyFilterTvFilterNum;
    this.beautyFilterTvFilterProgress = beautyFilterTvFilterProgress;
    this.viewSeekDefaultValue = viewSeekDefaultValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. Attaching happens after inflation when the flag asks
    // for it, and a true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.layout_common_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonSeekbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.beauty_filter_tv_filter_name;
      TextView beautyFilterTvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (beautyFilterTvFilterName == null) {
        break missingId;
      }

      id = R.id.beauty_filter_tv_filter_num;
      TextView beautyFilterTvFilterNum = ViewBindings.findChildViewById(rootView, id);
      if (beautyFilterTvFilterNum == null) {
        break missingId;
      }

      // The generic lookup is assigned to SeekBar, so a view of another class under this id fails
      // with ClassCastException before it reaches the null check.
      id = R.id.beauty_filter_tv_filter_progress;
      SeekBar beautyFilterTvFilterProgress = ViewBindings.findChildViewById(rootView, id);
      if (beautyFilterTvFilterProgress == null) {
        break missingId;
      }

      id = R.id.view_seek_default_value;
      View viewSeekDefaultValue = ViewBindings.findChildViewById(rootView, id);
      if (viewSeekDefaultValue == null) {
        break missingId;
      }

      // Reached after the four checks; the root itself is cast to ConstraintLayout here and is
      // never looked up by id.
      return new LayoutCommonSeekbarBinding((ConstraintLayout) rootView, beautyFilterTvFilterName,
          beautyFilterTvFilterNum, beautyFilterTvFilterProgress, viewSeekDefaultValue);
    }
    // A missing beauty_filter_tv_filter_num, for example, produces a message ending in
    // id/beauty_filter_tv_filter_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
