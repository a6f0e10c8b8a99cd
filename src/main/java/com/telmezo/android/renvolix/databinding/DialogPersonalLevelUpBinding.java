/*
 * Binds the personal level-up dialog layout to eleven public final fields. The layout mixes
 * standard widgets with a RecyclerView, a HintBubbleView and two GradientTextView instances. Both
 * inflate overloads inflate the same layout resource and defer to bind, which resolves the
 * children by id in a fixed order. The first id that yields no view ends the search and raises a
 * NullPointerException naming it; the private constructor runs only when all eleven resolve.
 * Callers then read views through the fields and the root through getRoot, and the binding holds
 * no other state.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.GradientTextView;
import com.telmezo.basic.view.HintBubbleView;

public final class DialogPersonalLevelUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView personalLevelUpClose;

  @NonNull
  public final TextView personalLevelUpConfirm;

  @NonNull
  public final ConstraintLayout personalLevelUpContainer;

  /**
   * findChildViewById returns this custom view through a generic type. If the layout declares
   * another view type under this id, bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final HintBubbleView personalLevelUpHint;

  @NonNull
  public final GradientTextView personalLevelUpMainLevel;

  @NonNull
  public final TextView personalLevelUpMainLevelBg;

  @NonNull
  public final GradientTextView personalLevelUpMainLevelLv;

  @NonNull
  public final TextView personalLevelUpMainLevelLvBg;

  @NonNull
  public final TextView personalLevelUpMore;

  /**
   * bind sets no adapter or layout manager on the RecyclerView; it only stores the reference.
   */
  @NonNull
  public final RecyclerView personalLevelUpRecycler;

  @NonNull
  public final TextView personalLevelUpTitle;

  /**
   * The eleven positional parameters follow the field order. Several share the TextView type, so a
   * swapped argument in bind would still compile and bind the wrong view.
   */
  private DialogPersonalLevelUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView personalLevelUpClose, @NonNull TextView personalLevelUpConfirm,
      @NonNull ConstraintLayout personalLevelUpContainer,
      @NonNull HintBubbleView personalLevelUpHint,
      @NonNull GradientTextView personalLevelUpMainLevel,
      @NonNull TextView personalLevelUpMainLevelBg,
      @NonNull GradientTextView personalLevelUpMainLevelLv,
      @NonNull TextView personalLevelUpMainLevelLvBg, @NonNull TextView personalLevelUpMore,
      @NonNull RecyclerView personalLevelUpRecycler, @NonNull TextView personalLevelUpTitle) {
    this.rootView = rootView;
    this.personalLevelUpClose = personalLevelUpClose;
    this.personalLevelUpConfirm = personalLevelUpConfirm;
    this.personalLevelUpContainer = personalLevelUpContainer;
    this.personalLevelUpHint = personalLevelUpHint;
    this.personalLevelUpMainLevel = personalLevelUpMainLevel;
    this.personalLevelUpMainLevelBg = personalLevelUpMainLevelBg;
    this.personalLevelUpMainLevelLv = personalLevelUpMainLevelLv;
    this.personalLevelUpMainLevelLvBg = personalLevelUpMainLevelLvBg;
    this.personalLevelUpMore = personalLevelUpMore;
    this.personalLevelUpRecycler = personalLevelUpRecycler;
    this.personalLevelUpTitle = personalLevelUpTitle;
  }

  /**
   * Returns the root given to bind: the object inflate created, or the view a caller passed to
   * bind directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a root with no parent, so its layout params are not resolved against a parent until
   * the caller adds it.
   */
  @NonNull
  public static DialogPersonalLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonalLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false yields layout params from parent without
    // attaching. addView then attaches only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_personal_level_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonalLevelUpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // The lookups run in the class's field order: close, confirm, container, hint, main level, its
    // background, the lv view, its background, more, recycler, title. If personal_level_up_hint
    // and personal_level_up_title are both absent, id is still R.id.personal_level_up_hint at the
    // break, so only the hint is reported.
    missingId: {
      id = R.id.personal_level_up_close;
      ImageView personalLevelUpClose = ViewBindings.findChildViewById(rootView, id);
      if (personalLevelUpClose == null) {
        break missingId;
      }

      id = R.id.personal_level_up_confirm;
      TextView personalLevelUpConfirm = ViewBindings.findChildViewById(rootView, id);
      if (personalLevelUpConfirm == null) {
        break missingId;
      }

      id = R.id.personal_level_up_container;
      ConstraintLayout personalLevelUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (personalLevelUpContainer == null) {
        break missingId;
      }

      id = R.id.personal_level_up_hint;
      HintBubbleView personalLevelUpHint = ViewBindings.findChildViewById(rootView, id);
      if (personalLevelUpHint == null) {
        break missingId;
      }

      id = R.id.personal_level_up_main_level;
      GradientTextView personalLevelUpMainLevel = ViewBindings.findChildViewById(rootView, id);
      if (personalLevelUpMainLevel == null) {
        break missingId;
      }

      id = R.id.personal_level_up_main_level_bg;
      TextView personalLevelUpMainLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (personalLevelUpMainLevelBg == null) {
        break missingId;
      }

      id = R.id.personal_level_up_main_level_lv;
      GradientTextView personalLevelUpMainLevelLv = ViewBindings.findChildViewById(rootView, id);
      if (personalLevelUpMainLevelLv == null) {
        break missingId;
      }

      id = R.id.personal_level_up_main_level_lv_bg;
      TextView personalLevelUpMainLevelLvBg = ViewBindings.findChildViewById(rootView, id);
      if (personalLevelUpMainLevelLvBg == null) {
        break missingId;
      }

      id = R.id.personal_level_up_more;
      TextView personalLevelUpMore = ViewBindings.findChildViewById(rootView, id);
      if (personalLevelUpMore == null) {
        break missingId;
      }

      id = R.id.personal_level_up_recycler;
      RecyclerView personalLevelUpRecycler = ViewBindings.findChildViewById(rootView, id);
      if (personalLevelUpRecycler == null) {
        break missingId;
      }

      id = R.id.personal_level_up_title;
      TextView personalLevelUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalLevelUpTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all lookups succeed. It throws
      // ClassCastException if the layout root is another type.
      return new DialogPersonalLevelUpBinding((ConstraintLayout) rootView, personalLevelUpClose,
          personalLevelUpConfirm, personalLevelUpContainer, personalLevelUpHint,
          personalLevelUpMainLevel, personalLevelUpMainLevelBg, personalLevelUpMainLevelLv,
          personalLevelUpMainLevelLvBg, personalLevelUpMore, personalLevelUpRecycler,
          personalLevelUpTitle);
    }
    // getResourceName resolves id through the root's resources, giving the full name of the first
    // missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
