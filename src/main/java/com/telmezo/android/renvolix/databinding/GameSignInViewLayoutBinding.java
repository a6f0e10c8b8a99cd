/*
 * Binds the views of game_sign_in_view_layout, which is inflated straight into a caller-supplied
 * parent instead of under a root of its own. inflate attaches the layout's views to parent and
 * then runs bind on parent, so parent becomes the binding's root and the lookups search everything
 * under it. bind requires eight child IDs and throws with the resource name of the first one it
 * cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class GameSignInViewLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were placed in, not a
   * view defined by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView checkInIcon;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView dayNumber;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView gameTitle;

  @NonNull
  public final ImageView question;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View split;

  private GameSignInViewLayoutBinding(@NonNull View rootView, @NonNull ImageView checkInIcon,
      @NonNull ImageView close, @NonNull TextView dayNumber, @NonNull TextView desc,
      @NonNull TextView gameTitle, @NonNull ImageView question, @NonNull RecyclerView rv,
      @NonNull View split) {
    this.rootView = rootView;
    this.checkInIcon = checkInIcon;
    this.close = close;
    this.dayNumber = dayNumber;
    this.desc = desc;
    this.gameTitle = gameTitle;
    this.question = question;
    this.rv = rv;
    this.split = split;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSignInViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check runs despite @NonNull because the annotation is not enforced at run time;
    // without a parent there is nowhere to place the views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the views to parent and returns parent, so its return value
    // is not needed; bind then searches parent, which may also hold other children.
    inflater.inflate(R.layout.game_sign_in_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GameSignInViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The root is never cast, so any View subtype is accepted; a root with no children fails at
      // this first lookup, and the message names check_in_icon.
      id = R.id.check_in_icon;
      ImageView checkInIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkInIcon == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.day_number;
      TextView dayNumber = ViewBindings.findChildViewById(rootView, id);
      if (dayNumber == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.game_title;
      TextView gameTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameTitle == null) {
        break missingId;
      }

      id = R.id.question;
      ImageView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      return new GameSignInViewLayoutBinding(rootView, checkInIcon, close, dayNumber, desc,
          gameTitle, question, rv, split);
    }
    // Resolves the ID to a name such as package:id/check_in_icon for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
