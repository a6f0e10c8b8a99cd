/*
 * Maps the fragment_avatar_set_quick_action layout, rooted in a ConstraintLayout, onto fifteen
 * typed fields. Eight slot views, named top, bottom, left, right and the four corners, are each
 * wrapped in their own ItemAvatarSetQuickActionBinding. The rest are a center image, four texts, a
 * selection RecyclerView and a KaraSwitch. Both inflate overloads delegate to bind. bind looks up
 * every id under the root in a fixed order, wraps each slot view as soon as it is found, and
 * throws a NullPointerException naming the first id it cannot find.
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
import com.telmezo.android.renvolix.widget.KaraSwitch;

public final class FragmentAvatarSetQuickActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is one of the eight slot fields, which hold nested binding objects rather than raw views,
   * so a slot's content is reached through that object.
   */
  @NonNull
  public final ItemAvatarSetQuickActionBinding setQuickActionBottom;

  @NonNull
  public final ImageView setQuickActionCenter;

  @NonNull
  public final TextView setQuickActionHintTv;

  @NonNull
  public final ItemAvatarSetQuickActionBinding setQuickActionLeft;

  @NonNull
  public final ItemAvatarSetQuickActionBinding setQuickActionLeftBottom;

  @NonNull
  public final ItemAvatarSetQuickActionBinding setQuickActionLeftTop;

  @NonNull
  public final ItemAvatarSetQuickActionBinding setQuickActionRight;

  @NonNull
  public final ItemAvatarSetQuickActionBinding setQuickActionRightBottom;

  @NonNull
  public final ItemAvatarSetQuickActionBinding setQuickActionRightTop;

  @NonNull
  public final RecyclerView setQuickActionSelectRv;

  @NonNull
  public final TextView setQuickActionSelectTitleTv;

  @NonNull
  public final TextView setQuickActionSubtitleTv;

  /**
   * The lookup assigns the found view to KaraSwitch, so the layout must declare that class at this
   * id or the assignment throws a ClassCastException.
   */
  @NonNull
  public final KaraSwitch setQuickActionSwitch;

  @NonNull
  public final TextView setQuickActionTitleTv;

  @NonNull
  public final ItemAvatarSetQuickActionBinding setQuickActionTop;

  /**
   * Only bind calls this, after every lookup has passed, so each argument is non-null. The
   * parameters follow the alphabetical order of the field names, not their place on screen; a new
   * field has to be slotted into the same order here and in the call in bind.
   */
  private FragmentAvatarSetQuickActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemAvatarSetQuickActionBinding setQuickActionBottom,
      @NonNull ImageView setQuickActionCenter, @NonNull TextView setQuickActionHintTv,
      @NonNull ItemAvatarSetQuickActionBinding setQuickActionLeft,
      @NonNull ItemAvatarSetQuickActionBinding setQuickActionLeftBottom,
      @NonNull ItemAvatarSetQuickActionBinding setQuickActionLeftTop,
      @NonNull ItemAvatarSetQuickActionBinding setQuickActionRight,
      @NonNull ItemAvatarSetQuickActionBinding setQuickActionRightBottom,
      @NonNull ItemAvatarSetQuickActionBinding setQuickActionRightTop,
      @NonNull RecyclerView setQuickActionSelectRv, @NonNull TextView setQuickActionSelectTitleTv,
      @NonNull TextView setQuickActionSubtitleTv, @NonNull KaraSwitch setQuickActionSwitch,
      @NonNull TextView setQuickActionTitleTv,
      @NonNull ItemAvatarSetQuickActionBinding setQuickActionTop) {
    this.rootView = rootView;
    this.setQuickActionBottom = setQuickActionBottom;
    this.setQuickActionCenter = setQuickActionCenter;
    this.setQuickActionHintTv = setQuickActionHintTv;
    this.setQuickActionLeft = setQuickActionLeft;
    this.setQuickActionLeftBottom = setQuickActionLeftBottom;
    this.setQuickActionLeftTop = setQuickActionLeftTop;
    this.setQuickActionRight = setQuickActionRight;
    this.setQuickActionRightBottom = setQuickActionRightBottom;
    this.setQuickActionRightTop = setQuickActionRightTop;
    this.setQuickActionSelectRv = setQuickActionSelectRv;
    this.setQuickActionSelectTitleTv = setQuickActionSelectTitleTv;
    this.setQuickActionSubtitleTv = setQuickActionSubtitleTv;
    this.setQuickActionSwitch = setQuickActionSwitch;
    this.setQuickActionTitleTv = setQuickActionTitleTv;
    this.setQuickActionTop = setQuickActionTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent; the returned root has no layout params from a container and
   * is left detached.
   */
  @NonNull
  public static FragmentAvatarSetQuickActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarSetQuickActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the add happens exactly once, below. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_avatar_set_quick_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarSetQuickActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id, and that order decides which id is reported. For
      // example, with both set_quick_action_center and set_quick_action_top absent, center is
      // checked first, so it is the one named in the exception.
      id = R.id.set_quick_action_bottom;
      // The slot is taken as a plain View and handed to ItemAvatarSetQuickActionBinding.bind,
      // which produces the typed slot object stored in the field.
      View setQuickActionBottom = ViewBindings.findChildViewById(rootView, id);
      if (setQuickActionBottom == null) {
        break missingId;
      }
      // Wrapping happens right after the null check and before the next lookup, so a nested
      // binding is built only for a slot view that exists.
      ItemAvatarSetQuickActionBinding binding_setQuickActionBottom = ItemAvatarSetQuickActionBinding.bind(setQuickActionBottom);

      id = R.id.set_quick_action_center;
      ImageView setQuickActionCenter = ViewBindings.findChildViewById(rootView, id);
      if (setQuickActionCenter == null) {
        break missingId;
      }

      id = R.id.set_quick_action_hint_tv;
      TextView setQuickActionHintTv = ViewBindings.findChildViewById(rootView, id);
      if (setQuickActionHintTv == null) {
        break missingId;
      }

      id = R.id.set_quick_action_left;
      View setQuickActionLeft = ViewBindings.findChildViewById(rootView, id);
      if (setQuickActionLeft == null) {
        break missingId;
      }
      ItemAvatarSetQuickActionBinding binding_setQuickActionLeft = ItemAvatarSetQuickActionBinding.bind(setQuickActionLeft);

      id = R.id.set_quick_action_left_bottom;
      View setQuickActionLeftBottom = ViewBindings.findChildViewById(rootView, id);
      if (setQuickActionLeftBottom == null) {
        break missingId;
      }
      ItemAvatarSetQuickActionBinding binding_setQuickActionLeftBottom = ItemAvatarSetQuickActionBinding.bind(setQuickActionLeftBottom);

      id = R.id.set_quick_action_left_top;
      View setQuickActionLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (setQuickActionLeftTop == null) {
        break missingId;
      }
      ItemAvatarSetQuickActionBinding binding_setQuickActionLeftTop = ItemAvatarSetQuickActionBinding.bind(setQuickActionLeftTop);

      id = R.id.set_quick_action_right;
      View setQuickActionRight = ViewBindings.findChildViewById(rootView, id);
      if (setQuickActionRight == null) {
        break missingId;
      }
      ItemAvatarSetQuickActionBinding binding_setQuickActionRight = ItemAvatarSetQuickActionBinding.bind(setQuickActionRight);

      id = R.id.set_quick_action_right_bottom;
      View setQuickActionRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (setQuickActionRightBottom == null) {
        break missingId;
      }
      ItemAvatarSetQuickActionBinding binding_setQuickActionRightBottom = ItemAvatarSetQuickActionBinding.bind(setQuickActionRightBottom);

      id = R.id.set_quick_action_right_top;
      View setQuickActionRightTop = ViewBindings.findChildViewById(rootView, id);
      if (setQuickActionRightTop == null) {
        break missingId;
      }
      ItemAvatarSetQuickActionBinding binding_setQuickActionRightTop = ItemAvatarSetQuickActionBinding.bind(setQuickActionRightTop);

      // The RecyclerView is only located here; this class sets neither an adapter nor a layout
      // manager on it.
      id = R.id.set_quick_action_select_rv;
      RecyclerView setQuickActionSelectRv = ViewBindings.findChildViewById(rootView, id);
      if (setQuickActionSelectRv == null) {
        break missingId;
      }

      id = R.id.set_quick_action_select_title_tv;
      TextView setQuickActionSelectTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (setQuickActionSelectTitleTv == null) {
        break missingId;
      }

      id = R.id.set_quick_action_subtitle_tv;
      TextView setQuickActionSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (setQuickActionSubtitleTv == null) {
        break missingId;
      }

      id = R.id.set_quick_action_switch;
      // Same lookup pattern as the plain views; the generic result is narrowed to KaraSwitch at
      // this assignment.
      KaraSwitch setQuickActionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (setQuickActionSwitch == null) {
        break missingId;
      }

      id = R.id.set_quick_action_title_tv;
      TextView setQuickActionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (setQuickActionTitleTv == null) {
        break missingId;
      }

      id = R.id.set_quick_action_top;
      View setQuickActionTop = ViewBindings.findChildViewById(rootView, id);
      if (setQuickActionTop == null) {
        break missingId;
      }
      ItemAvatarSetQuickActionBinding binding_setQuickActionTop = ItemAvatarSetQuickActionBinding.bind(setQuickActionTop);

      // Reached only when all fifteen lookups succeeded. The cast requires a ConstraintLayout root
      // and throws a ClassCastException otherwise, after the eight nested bindings have already
      // been built.
      return new FragmentAvatarSetQuickActionBinding((ConstraintLayout) rootView,
          binding_setQuickActionBottom, setQuickActionCenter, setQuickActionHintTv,
          binding_setQuickActionLeft, binding_setQuickActionLeftBottom,
          binding_setQuickActionLeftTop, binding_setQuickActionRight,
          binding_setQuickActionRightBottom, binding_setQuickActionRightTop, setQuickActionSelectRv,
          setQuickActionSelectTitleTv, setQuickActionSubtitleTv, setQuickActionSwitch,
          setQuickActionTitleTv, binding_setQuickActionTop);
    }
    // Reached only through a break, so id names the first missing view, for example
    // "com.telmezo.android.renvolix:id/set_quick_action_top".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
