/*
 * Wraps the inflated activity_bomb_game layout and gives typed, non-null references to its
 * BombGameView, its twelve buttons and ll1, so callers avoid repeated findViewById calls. There
 * are two ways to get an instance. inflate builds the view tree from the layout resource and then
 * hands it to bind, and bind can also wrap a tree that already exists. bind resolves every
 * required child by id and throws rather than return a partly filled object, so each final field
 * is set once from a non-null view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.view.BombGameView;

public final class ActivityBombGameBinding implements ViewBinding {
  /**
   * The top-level ConstraintLayout of the layout, kept private and reached only through getRoot,
   * for example for setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BombGameView bombGameView;

  @NonNull
  public final Button btnBombSet;

  @NonNull
  public final Button btnBombSetGuest;

  @NonNull
  public final Button btnBombSetSuccess;

  @NonNull
  public final Button btnGameStart;

  @NonNull
  public final Button btnGuessFail;

  @NonNull
  public final Button btnGuessInput;

  @NonNull
  public final Button btnGuessPunishment;

  @NonNull
  public final Button btnGuessPunishmentGuest;

  @NonNull
  public final Button btnGuessSuccess;

  @NonNull
  public final Button btnGuessWait;

  @NonNull
  public final Button btnPrepare;

  @NonNull
  public final Button btnPrepareGuest;

  @NonNull
  public final LinearLayout ll1;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor stores the references without checking them again.
   */
  private ActivityBombGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull BombGameView bombGameView, @NonNull Button btnBombSet,
      @NonNull Button btnBombSetGuest, @NonNull Button btnBombSetSuccess,
      @NonNull Button btnGameStart, @NonNull Button btnGuessFail, @NonNull Button btnGuessInput,
      @NonNull Button btnGuessPunishment, @NonNull Button btnGuessPunishmentGuest,
      @NonNull Button btnGuessSuccess, @NonNull Button btnGuessWait, @NonNull Button btnPrepare,
      @NonNull Button btnPrepareGuest, @NonNull LinearLayout ll1) {
    this.rootView = rootView;
    this.bombGameView = bombGameView;
    this.btnBombSet = btnBombSet;
    this.btnBombSetGuest = btnBombSetGuest;
    this.btnBombSetSuccess = btnBombSetSuccess;
    this.btnGameStart = btnGameStart;
    this.btnGuessFail = btnGuessFail;
    this.btnGuessInput = btnGuessInput;
    this.btnGuessPunishment = btnGuessPunishment;
    this.btnGuessPunishmentGuest = btnGuessPunishmentGuest;
    this.btnGuessSuccess = btnGuessSuccess;
    this.btnGuessWait = btnGuessWait;
    this.btnPrepare = btnPrepare;
    this.btnPrepareGuest = btnPrepareGuest;
    this.ll1 = ll1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root's layout_ attributes are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityBombGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false so that parent only supplies layout parameters, then adds
   * the root by hand if asked; attachToParent true with a null parent throws NullPointerException
   * at addView.
   */
  @NonNull
  public static ActivityBombGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the new root rather than parent, which is the view bind
    // needs to cast and search.
    View root = inflater.inflate(R.layout.activity_bomb_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in declaration order and stops at the first one missing, so only that one is
   * reported. For example, if btnGuessFail is absent, id equals R.id.btnGuessFail at the break,
   * and btnGuessInput and every later view are never searched.
   */
  @NonNull
  public static ActivityBombGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bombGameView;
      // findChildViewById searches only the descendants of rootView, and it returns its result as
      // the requested type. A view of another class under this id therefore throws
      // ClassCastException on this assignment instead of reaching the null check.
      BombGameView bombGameView = ViewBindings.findChildViewById(rootView, id);
      if (bombGameView == null) {
        break missingId;
      }

      id = R.id.btnBombSet;
      Button btnBombSet = ViewBindings.findChildViewById(rootView, id);
      if (btnBombSet == null) {
        break missingId;
      }

      id = R.id.btnBombSetGuest;
      Button btnBombSetGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnBombSetGuest == null) {
        break missingId;
      }

      id = R.id.btnBombSetSuccess;
      Button btnBombSetSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnBombSetSuccess == null) {
        break missingId;
      }

      id = R.id.btnGameStart;
      Button btnGameStart = ViewBindings.findChildViewById(rootView, id);
      if (btnGameStart == null) {
        break missingId;
      }

      id = R.id.btnGuessFail;
      Button btnGuessFail = ViewBindings.findChildViewById(rootView, id);
      if (btnGuessFail == null) {
        break missingId;
      }

      id = R.id.btnGuessInput;
      Button btnGuessInput = ViewBindings.findChildViewById(rootView, id);
      if (btnGuessInput == null) {
        break missingId;
      }

      id = R.id.btnGuessPunishment;
      Button btnGuessPunishment = ViewBindings.findChildViewById(rootView, id);
      if (btnGuessPunishment == null) {
        break missingId;
      }

      id = R.id.btnGuessPunishmentGuest;
      Button btnGuessPunishmentGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnGuessPunishmentGuest == null) {
        break missingId;
      }

      id = R.id.btnGuessSuccess;
      Button btnGuessSuccess = ViewBindings.findChildViewById(rootView, id);
      if (btnGuessSuccess == null) {
        break missingId;
      }

      id = R.id.btnGuessWait;
      Button btnGuessWait = ViewBindings.findChildViewById(rootView, id);
      if (btnGuessWait == null) {
        break missingId;
      }

      id = R.id.btnPrepare;
      Button btnPrepare = ViewBindings.findChildViewById(rootView, id);
      if (btnPrepare == null) {
        break missingId;
      }

      id = R.id.btnPrepareGuest;
      Button btnPrepareGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnPrepareGuest == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all fourteen lookups succeed, so a root of
      // another type shows up as ClassCastException rather than a missing-view message.
      return new ActivityBombGameBinding((ConstraintLayout) rootView, bombGameView, btnBombSet,
          btnBombSetGuest, btnBombSetSuccess, btnGameStart, btnGuessFail, btnGuessInput,
          btnGuessPunishment, btnGuessPunishmentGuest, btnGuessSuccess, btnGuessWait, btnPrepare,
          btnPrepareGuest, ll1);
    }
    // Reached only through a break. The missing view is reported as a NullPointerException with
    // the full resource name, e.g. "com.telmezo.android.renvolix:id/btnGameStart".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
