/*
 * Binds the item_sudgame_play_mode layout, whose root is a CftConstraintLayout holding two
 * TextViews, tvDesc and tvModeName. inflate creates the tree and calls bind, which finds both by
 * id and throws a NullPointerException naming the first one missing.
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
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

public final class ItemSudgamePlayModeBinding implements ViewBinding {
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvModeName;

  private ItemSudgamePlayModeBinding(@NonNull CftConstraintLayout rootView,
      @NonNull TextView tvDesc, @NonNull TextView tvModeName) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvModeName = tvModeName;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSudgamePlayModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSudgamePlayModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; attaching happens below, and only when
    // asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sudgame_play_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSudgamePlayModeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so after a break it names the missing view.
    missingId: {
      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // If tvDesc exists but tvModeName does not, id is R.id.tvModeName when the block exits, and
      // the message names that entry.
      id = R.id.tvModeName;
      TextView tvModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvModeName == null) {
        break missingId;
      }

      // The cast needs the bound view to be a CftConstraintLayout.
      return new ItemSudgamePlayModeBinding((CftConstraintLayout) rootView, tvDesc, tvModeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
