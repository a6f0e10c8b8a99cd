/*
 * Binds the truth_or_dare_select_punish_dialog_fragment layout, collecting eight required children
 * under a FrameLayout root: two text buttons from the comfortwidget package, each paired with an
 * ImageView, plus further images, a confirm Button and a countdown TextView. inflate creates the
 * tree, and bind resolves each child in declaration order, aborting at the first absent id, so a
 * built object never holds a null field. Callers read the public final fields directly; the
 * constructor sets them once and nothing reassigns them.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code truth_or_dare_select_punish_dialog_fragment.xml}
 */
public final class TruthOrDareSelectPunishDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Uses the fully qualified widget type; the lookup's generic result is cast to this type, so a
   * different class under select_punish1 fails with ClassCastException in bind.
   */
  @NonNull
  public final com.telmezo.comfortwidget.widget.CftTextButton selectPunish1;

  @NonNull
  public final ImageView selectPunish1Iv;

  @NonNull
  public final com.telmezo.comfortwidget.widget.CftTextButton selectPunish2;

  @NonNull
  public final ImageView selectPunish2Iv;

  @NonNull
  public final ImageView selectPunishAvatar;

  @NonNull
  public final Button selectPunishConfirmBtn;

  @NonNull
  public final TextView selectPunishConfirmCountdown;

  /**
   * Spelled as android.widget.ImageView, which is the same class as the imported ImageView used by
   * the other fields.
   */
  @NonNull
  public final android.widget.ImageView selectPunishMic;

  private TruthOrDareSelectPunishDialogFragmentBinding(@NonNull FrameLayout rootView, @NonNull com.telmezo.comfortwidget.widget.CftTextButton selectPunish1, @NonNull ImageView selectPunish1Iv, @NonNull com.telmezo.comfortwidget.widget.CftTextButton selectPunish2, @NonNull ImageView selectPunish2Iv, @NonNull ImageView selectPunishAvatar, @NonNull Button selectPunishConfirmBtn, @NonNull TextView selectPunishConfirmCountdown, @NonNull android.widget.ImageView selectPunishMic) {
    this.rootView = rootView;
    this.selectPunish1 = selectPunish1;
    this.selectPunish1Iv = selectPunish1Iv;
    this.selectPunish2 = selectPunish2;
    this.selectPunish2Iv = selectPunish2Iv;
    this.selectPunishAvatar = selectPunishAvatar;
    this.selectPunishConfirmBtn = selectPunishConfirmBtn;
    this.selectPunishConfirmCountdown = selectPunishConfirmCountdown;
    this.selectPunishMic = selectPunishMic;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruthOrDareSelectPunishDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no layout params from a
    // parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthOrDareSelectPunishDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout root, which bind requires.
    View root = inflater.inflate(R.layout.truth_or_dare_select_punish_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthOrDareSelectPunishDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each button is checked before its ImageView, in the order select_punish1,
      // select_punish1_iv, select_punish2, select_punish2_iv. This order decides which id is
      // reported when several are absent.
      id = R.id.select_punish1;
      com.telmezo.comfortwidget.widget.CftTextButton selectPunish1 = ViewBindings.findChildViewById(rootView, id);
      if (selectPunish1 == null) {
        break missingId;
      }

      id = R.id.select_punish1_iv;
      ImageView selectPunish1Iv = ViewBindings.findChildViewById(rootView, id);
      if (selectPunish1Iv == null) {
        break missingId;
      }

      id = R.id.select_punish2;
      com.telmezo.comfortwidget.widget.CftTextButton selectPunish2 = ViewBindings.findChildViewById(rootView, id);
      if (selectPunish2 == null) {
        break missingId;
      }

      id = R.id.select_punish2_iv;
      ImageView selectPunish2Iv = ViewBindings.findChildViewById(rootView, id);
      if (selectPunish2Iv == null) {
        break missingId;
      }

      id = R.id.select_punish_avatar;
      ImageView selectPunishAvatar = ViewBindings.findChildViewById(rootView, id);
      if (selectPunishAvatar == null) {
        break missingId;
      }

      id = R.id.select_punish_confirm_btn;
      // Typed as android.widget.Button, so a subclass of Button in the layout passes the cast, but
      // a view that is not a Button throws ClassCastException.
      Button selectPunishConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectPunishConfirmBtn == null) {
        break missingId;
      }

      id = R.id.select_punish_confirm_countdown;
      TextView selectPunishConfirmCountdown = ViewBindings.findChildViewById(rootView, id);
      if (selectPunishConfirmCountdown == null) {
        break missingId;
      }

      id = R.id.select_punish_mic;
      android.widget.ImageView selectPunishMic = ViewBindings.findChildViewById(rootView, id);
      if (selectPunishMic == null) {
        break missingId;
      }

      // Reachable only after all eight lookups return non-null.
      return new TruthOrDareSelectPunishDialogFragmentBinding((FrameLayout) rootView, selectPunish1, selectPunish1Iv, selectPunish2, selectPunish2Iv, selectPunishAvatar, selectPunishConfirmBtn, selectPunishConfirmCountdown, selectPunishMic);
    }
    // Example: a layout lacking select_punish_mic passes the first seven lookups, leaves id set to
    // the mic id and produces a message ending in id/select_punish_mic. getResourceName itself
    // throws Resources.NotFoundException if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
