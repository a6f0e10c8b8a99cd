/*
 * Binds bottom_sheet_song_control to a holder with its ConstraintLayout root and a single
 * SongControlViewNew panel. inflate builds the tree and passes the root to bind, which checks that
 * the panel exists before constructing the holder.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zego.avatar.R;
import com.telmezo.android.renvolix.widget.SongControlViewNew;

public final class BottomSheetSongControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final SongControlViewNew singControlPanel;

  private BottomSheetSongControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull SongControlViewNew singControlPanel) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.singControlPanel = singControlPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSongControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSongControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's own root comes back for bind. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bottom_sheet_song_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSongControlBinding bind(@NonNull View rootView) {
    // clContainer is the root itself, not a child lookup, so clContainer and getRoot return the
    // same object. A root that is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout clContainer = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // This is the only lookup. If it is absent, id still holds this value and the exception
      // below names singControlPanel.
      id = R.id.singControlPanel;
      SongControlViewNew singControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (singControlPanel == null) {
        break missingId;
      }

      return new BottomSheetSongControlBinding((ConstraintLayout) rootView, clContainer,
          singControlPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
