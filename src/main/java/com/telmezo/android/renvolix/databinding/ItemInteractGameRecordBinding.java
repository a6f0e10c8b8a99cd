/*
 * Binds the game record row: a CftLinearLayout root with three TextViews for mode, name and play
 * time. inflate loads R.layout.item_interact_game_record detached, attaches it only on request,
 * and calls bind. bind looks up the three children by id in order. It returns a binding holding
 * all of them, or throws NullPointerException naming the first one not found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftLinearLayout;

public final class ItemInteractGameRecordBinding implements ViewBinding {
  @NonNull
  private final CftLinearLayout rootView;

  @NonNull
  public final TextView tvGameMode;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGamePlayTime;

  private ItemInteractGameRecordBinding(@NonNull CftLinearLayout rootView,
      @NonNull TextView tvGameMode, @NonNull TextView tvGameName,
      @NonNull TextView tvGamePlayTime) {
    this.rootView = rootView;
    this.tvGameMode = tvGameMode;
    this.tvGameName = tvGameName;
    this.tvGamePlayTime = tvGamePlayTime;
  }

  @Override
  @NonNull
  public CftLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInteractGameRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater gives the root no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInteractGameRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_interact_game_record, parent, false);
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInteractGameRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Order matters for the error. If both tv_game_name and tv_game_play_time are absent, only
      // tv_game_name is reported.
      id = R.id.tv_game_mode;
      TextView tvGameMode = ViewBindings.findChildViewById(rootView, id);
      if (tvGameMode == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_game_play_time;
      TextView tvGamePlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGamePlayTime == null) {
        break missingId;
      }

      // The root must be a CftLinearLayout, and it is cast only after all three lookups succeed.
      return new ItemInteractGameRecordBinding((CftLinearLayout) rootView, tvGameMode, tvGameName,
          tvGamePlayTime);
    }
    // id is set before every break, so it is never read unassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
