/*
 * Binds the dialog_live_fans_renew_member_dialog layout, a FrameLayout root, to fifteen final
 * fields. These are a close image, a title, a renewConfirm text and three parallel groups numbered
 * 0 to 2, each with a ConstraintLayout background, content and title texts and a selected image.
 * Either inflate overload inflates the layout and passes its root to bind. bind looks up all
 * fifteen children in field order, throws on the first absent one and otherwise calls the private
 * constructor. The groups share no code; each of the twelve group views has its own field and its
 * own lookup.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogLiveFansRenewMemberDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogClose;

  /**
   * Field names drop the underscores of their ids: gear0Bg is found under gear0_bg, and the same
   * holds for every gear view and for dialogClose.
   */
  @NonNull
  public final ConstraintLayout gear0Bg;

  @NonNull
  public final TextView gear0Content;

  @NonNull
  public final ImageView gear0Selected;

  @NonNull
  public final TextView gear0Title;

  @NonNull
  public final ConstraintLayout gear1Bg;

  @NonNull
  public final TextView gear1Content;

  @NonNull
  public final ImageView gear1Selected;

  @NonNull
  public final TextView gear1Title;

  @NonNull
  public final ConstraintLayout gear2Bg;

  @NonNull
  public final TextView gear2Content;

  @NonNull
  public final ImageView gear2Selected;

  @NonNull
  public final TextView gear2Title;

  @NonNull
  public final TextView renewConfirm;

  @NonNull
  public final TextView title;

  /**
   * Private and called only by bind; eight TextView parameters share one type, so argument order
   * alone keeps each text in its right field.
   */
  private DialogLiveFansRenewMemberDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dialogClose, @NonNull ConstraintLayout gear0Bg,
      @NonNull TextView gear0Content, @NonNull ImageView gear0Selected,
      @NonNull TextView gear0Title, @NonNull ConstraintLayout gear1Bg,
      @NonNull TextView gear1Content, @NonNull ImageView gear1Selected,
      @NonNull TextView gear1Title, @NonNull ConstraintLayout gear2Bg,
      @NonNull TextView gear2Content, @NonNull ImageView gear2Selected,
      @NonNull TextView gear2Title, @NonNull TextView renewConfirm, @NonNull TextView title) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.gear0Bg = gear0Bg;
    this.gear0Content = gear0Content;
    this.gear0Selected = gear0Selected;
    this.gear0Title = gear0Title;
    this.gear1Bg = gear1Bg;
    this.gear1Content = gear1Content;
    this.gear1Selected = gear1Selected;
    this.gear1Title = gear1Title;
    this.gear2Bg = gear2Bg;
    this.gear2Content = gear2Content;
    this.gear2Selected = gear2Selected;
    this.gear2Title = gear2Title;
    this.renewConfirm = renewConfirm;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveFansRenewMemberDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveFansRenewMemberDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the parent only lends layout params; addView attaches only when
    // attachToParent is true, and throws on a null parent.
    View root = inflater.inflate(R.layout.dialog_live_fans_renew_member_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveFansRenewMemberDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      // For example, with dialog_close and every gear0 view present but gear1_bg absent, the break
      // leaves id at R.id.gear1_bg, so the exception names gear1_bg and no later view is looked
      // up.
      id = R.id.dialog_close;
      ImageView dialogClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      // The three groups are checked back to back in the same four-step order: bg, content,
      // selected, title.
      id = R.id.gear0_bg;
      ConstraintLayout gear0Bg = ViewBindings.findChildViewById(rootView, id);
      if (gear0Bg == null) {
        break missingId;
      }

      id = R.id.gear0_content;
      TextView gear0Content = ViewBindings.findChildViewById(rootView, id);
      if (gear0Content == null) {
        break missingId;
      }

      id = R.id.gear0_selected;
      ImageView gear0Selected = ViewBindings.findChildViewById(rootView, id);
      if (gear0Selected == null) {
        break missingId;
      }

      id = R.id.gear0_title;
      TextView gear0Title = ViewBindings.findChildViewById(rootView, id);
      if (gear0Title == null) {
        break missingId;
      }

      id = R.id.gear1_bg;
      ConstraintLayout gear1Bg = ViewBindings.findChildViewById(rootView, id);
      if (gear1Bg == null) {
        break missingId;
      }

      id = R.id.gear1_content;
      TextView gear1Content = ViewBindings.findChildViewById(rootView, id);
      if (gear1Content == null) {
        break missingId;
      }

      id = R.id.gear1_selected;
      ImageView gear1Selected = ViewBindings.findChildViewById(rootView, id);
      if (gear1Selected == null) {
        break missingId;
      }

      id = R.id.gear1_title;
      TextView gear1Title = ViewBindings.findChildViewById(rootView, id);
      if (gear1Title == null) {
        break missingId;
      }

      id = R.id.gear2_bg;
      ConstraintLayout gear2Bg = ViewBindings.findChildViewById(rootView, id);
      if (gear2Bg == null) {
        break missingId;
      }

      id = R.id.gear2_content;
      TextView gear2Content = ViewBindings.findChildViewById(rootView, id);
      if (gear2Content == null) {
        break missingId;
      }

      id = R.id.gear2_selected;
      ImageView gear2Selected = ViewBindings.findChildViewById(rootView, id);
      if (gear2Selected == null) {
        break missingId;
      }

      id = R.id.gear2_title;
      TextView gear2Title = ViewBindings.findChildViewById(rootView, id);
      if (gear2Title == null) {
        break missingId;
      }

      // renewConfirm and title come after all twelve group views, so an absent one is reported
      // only when every group view exists.
      id = R.id.renewConfirm;
      TextView renewConfirm = ViewBindings.findChildViewById(rootView, id);
      if (renewConfirm == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only with all fifteen children found; a root that is not a FrameLayout then fails
      // this cast with ClassCastException.
      return new DialogLiveFansRenewMemberDialogBinding((FrameLayout) rootView, dialogClose, gear0Bg,
          gear0Content, gear0Selected, gear0Title, gear1Bg, gear1Content, gear1Selected, gear1Title,
          gear2Bg, gear2Content, gear2Selected, gear2Title, renewConfirm, title);
    }
    // id still holds the last id tried, so the message names the first absent view by its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
