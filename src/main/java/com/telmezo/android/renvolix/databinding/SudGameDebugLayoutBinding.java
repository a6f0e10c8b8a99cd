/*
 * Binds a layout whose views are inflated straight into a container the caller supplies, and
 * exposes its two text views. inflate adds the views to that parent and then binds the parent
 * itself, so getRoot returns the caller's container, not a root of this layout. bind can also be
 * given any container that already holds both views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class SudGameDebugLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvAddRobot;

  @NonNull
  public final TextView tvStartGame;

  private SudGameDebugLayoutBinding(@NonNull View rootView, @NonNull TextView tvAddRobot,
      @NonNull TextView tvStartGame) {
    this.rootView = rootView;
    this.tvAddRobot = tvAddRobot;
    this.tvStartGame = tvStartGame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SudGameDebugLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // With a null parent the two-argument inflate attaches nothing, and bind(parent) would have no
    // container to search. The check fails early with a named message instead.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, because the two-argument inflate attaches whenever the parent is
    // non-null.
    inflater.inflate(R.layout.sud_game_debug_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SudGameDebugLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // For example, if tvAddRobot is present but tvStartGame is not, id is set to
      // R.id.tvStartGame just before the break, and the message names that id.
      TextView tvAddRobot = ViewBindings.findChildViewById(rootView, R.id.tvAddRobot);
      if (tvAddRobot == null) {
        id = R.id.tvAddRobot;
        break missingId;
      }

      TextView tvStartGame = ViewBindings.findChildViewById(rootView, R.id.tvStartGame);
      if (tvStartGame == null) {
        id = R.id.tvStartGame;
        break missingId;
      }

      return new SudGameDebugLayoutBinding(rootView, tvAddRobot, tvStartGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
