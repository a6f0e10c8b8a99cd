/*
 * Gives typed access to the punishment stage of the bomb game, which holds several custom text
 * buttons, two guidelines, an avatar and text views. inflate adds the layout's views to the given
 * parent and binds that parent, making it the root. bind looks up eight required views in a fixed
 * order and throws on the first that is absent, so a returned binding has every field set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ViewBombGamePunishmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CftTextButton btnFinish;

  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final CftTextButton tvGuessNum;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final CftTextButton tvWait;

  private ViewBombGamePunishmentBinding(@NonNull View rootView, @NonNull CftTextButton btnFinish,
      @NonNull Guideline guideLine1, @NonNull Guideline guideLine2,
      @NonNull ShapeableImageView ivAvatar, @NonNull CftTextButton tvGuessNum,
      @NonNull TextView tvLabel, @NonNull TextView tvUserName, @NonNull CftTextButton tvWait) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.ivAvatar = ivAvatar;
    this.tvGuessNum = tvGuessNum;
    this.tvLabel = tvLabel;
    this.tvUserName = tvUserName;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBombGamePunishmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, since parent is both the attach target and the root handed to
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; nothing else is kept from this call because bind
    // works on parent.
    inflater.inflate(R.layout.view_bomb_game_punishment, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBombGamePunishmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the failing id in place for the message
    // below.
    missingId: {
      id = R.id.btnFinish;
      // The lookup result is cast on assignment, so the view under this id must be a CftTextButton
      // or binding throws ClassCastException.
      CftTextButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.guideLine1;
      Guideline guideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = R.id.guideLine2;
      Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvGuessNum;
      CftTextButton tvGuessNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessNum == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvWait;
      // This is the last required lookup, so reaching the constructor means all eight views were
      // found.
      CftTextButton tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      return new ViewBombGamePunishmentBinding((View) rootView, btnFinish, guideLine1, guideLine2,
          ivAvatar, tvGuessNum, tvLabel, tvUserName, tvWait);
    }
    // For example, if tvGuessNum is missing, btnFinish, both guidelines and ivAvatar were found,
    // the break skips the remaining lookups, and the message ends with tvGuessNum's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
