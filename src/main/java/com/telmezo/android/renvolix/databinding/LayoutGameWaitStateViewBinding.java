/*
 * Holds the views of layout_game_wait_state_view, whose ConstraintLayout root contains a Lottie
 * countdown animation, a SelectGamePlayerView and one text view. inflate builds the tree and
 * passes the root to bind. bind resolves the three children in order, and either returns a holder
 * with all of them or throws on the first one it cannot find. The fields are final and public, so
 * callers read the views directly instead of calling findViewById.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.social.game.commonview.SelectGamePlayerView;

public final class LayoutGameWaitStateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavCountDown;

  @NonNull
  public final SelectGamePlayerView sgpvSelectPlayer;

  @NonNull
  public final TextView tvContent;

  private LayoutGameWaitStateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavCountDown,
      @NonNull SelectGamePlayerView sgpvSelectPlayer, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.lavCountDown = lavCountDown;
    this.sgpvSelectPlayer = sgpvSelectPlayer;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameWaitStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameWaitStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams; the addView below does the
    // attaching, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_game_wait_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameWaitStateViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.lav_count_down;
      // findChildViewById returns its generic type unchecked, so a view under this id that has
      // another class fails here with ClassCastException rather than being treated as absent.
      LottieAnimationView lavCountDown = ViewBindings.findChildViewById(rootView, id);
      if (lavCountDown == null) {
        break missingId;
      }

      id = R.id.sgpv_select_player;
      SelectGamePlayerView sgpvSelectPlayer = ViewBindings.findChildViewById(rootView, id);
      if (sgpvSelectPlayer == null) {
        break missingId;
      }

      // This id is taken from the tech.renlefen.mgp.wrapper R class rather than the app's own R.
      id = tech.renlefen.mgp.wrapper.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new LayoutGameWaitStateViewBinding((ConstraintLayout) rootView, lavCountDown,
          sgpvSelectPlayer, tvContent);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
