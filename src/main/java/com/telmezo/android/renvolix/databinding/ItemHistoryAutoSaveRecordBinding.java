/*
 * Holds typed references to the eleven child views of a LinearLayout-rooted layout: seven
 * TextViews, two ImageViews, a RoundCornerImageView and a nested LinearLayout. Construction runs
 * through bind, which is reached directly or from either inflate overload. bind resolves the
 * children one by one in a fixed order and stops at the first absent id. That id is turned into
 * its resource name for the NullPointerException, so the message points at the exact missing view.
 * All fields are final, so a binding keeps the views it was built with.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemHistoryAutoSaveRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autoSaveLimitShare;

  @NonNull
  public final RoundCornerImageView autoSaveRecordCover;

  @NonNull
  public final TextView autoSaveRecordEdit;

  /**
   * A nested LinearLayout under the root, distinct from rootView, looked up by its own id like the
   * other children.
   */
  @NonNull
  public final LinearLayout autoSaveRecordInfoContainer0;

  /**
   * The view found at this id must be a TextView. The typed assignment in bind casts it and throws
   * ClassCastException otherwise.
   */
  @NonNull
  public final TextView autoSaveRecordInfoContainer1;

  @NonNull
  public final TextView autoSaveRecordSongNameText;

  @NonNull
  public final ImageView autoSaveRecordSongScoreLabel;

  @NonNull
  public final TextView autoSaveRecordSongScoreNum;

  @NonNull
  public final ImageView autoSaveRecordSongSkillMedal;

  @NonNull
  public final TextView autoSaveRecordUpload;

  @NonNull
  public final TextView itemHistoryAutoSaveChorusTag;

  /**
   * Private. Every argument is a view already found under the root, so no field is null after
   * construction.
   */
  private ItemHistoryAutoSaveRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView autoSaveLimitShare, @NonNull RoundCornerImageView autoSaveRecordCover,
      @NonNull TextView autoSaveRecordEdit, @NonNull LinearLayout autoSaveRecordInfoContainer0,
      @NonNull TextView autoSaveRecordInfoContainer1, @NonNull TextView autoSaveRecordSongNameText,
      @NonNull ImageView autoSaveRecordSongScoreLabel,
      @NonNull TextView autoSaveRecordSongScoreNum,
      @NonNull ImageView autoSaveRecordSongSkillMedal, @NonNull TextView autoSaveRecordUpload,
      @NonNull TextView itemHistoryAutoSaveChorusTag) {
    this.rootView = rootView;
    this.autoSaveLimitShare = autoSaveLimitShare;
    this.autoSaveRecordCover = autoSaveRecordCover;
    this.autoSaveRecordEdit = autoSaveRecordEdit;
    this.autoSaveRecordInfoContainer0 = autoSaveRecordInfoContainer0;
    this.autoSaveRecordInfoContainer1 = autoSaveRecordInfoContainer1;
    this.autoSaveRecordSongNameText = autoSaveRecordSongNameText;
    this.autoSaveRecordSongScoreLabel = autoSaveRecordSongScoreLabel;
    this.autoSaveRecordSongScoreNum = autoSaveRecordSongScoreNum;
    this.autoSaveRecordSongSkillMedal = autoSaveRecordSongSkillMedal;
    this.autoSaveRecordUpload = autoSaveRecordUpload;
    this.itemHistoryAutoSaveChorusTag = itemHistoryAutoSaveChorusTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryAutoSaveRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryAutoSaveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root itself. When attachToParent is
    // true, the addView below needs parent to be non-null.
    View root = inflater.inflate(2131559606, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryAutoSaveRecordBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order, and with all eleven present, control reaches the constructor.
      // If, for example, the upload view is absent, id still holds that view's id when the block
      // is left, so the exception names it.
      id = 2131362341;
      TextView autoSaveLimitShare = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveLimitShare == null) {
        break missingId;
      }

      id = 2131362342;
      RoundCornerImageView autoSaveRecordCover = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveRecordCover == null) {
        break missingId;
      }

      id = 2131362343;
      TextView autoSaveRecordEdit = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveRecordEdit == null) {
        break missingId;
      }

      id = 2131362344;
      LinearLayout autoSaveRecordInfoContainer0 = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveRecordInfoContainer0 == null) {
        break missingId;
      }

      id = 2131362345;
      TextView autoSaveRecordInfoContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveRecordInfoContainer1 == null) {
        break missingId;
      }

      id = 2131362346;
      TextView autoSaveRecordSongNameText = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveRecordSongNameText == null) {
        break missingId;
      }

      id = 2131362347;
      ImageView autoSaveRecordSongScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveRecordSongScoreLabel == null) {
        break missingId;
      }

      id = 2131362348;
      TextView autoSaveRecordSongScoreNum = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveRecordSongScoreNum == null) {
        break missingId;
      }

      id = 2131362349;
      ImageView autoSaveRecordSongSkillMedal = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveRecordSongSkillMedal == null) {
        break missingId;
      }

      id = 2131362350;
      TextView autoSaveRecordUpload = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveRecordUpload == null) {
        break missingId;
      }

      id = 2131366309;
      TextView itemHistoryAutoSaveChorusTag = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryAutoSaveChorusTag == null) {
        break missingId;
      }

      // The root cast happens only here, after all eleven children were found. A root that is not
      // a LinearLayout therefore fails with ClassCastException rather than the missing-view
      // message.
      return new ItemHistoryAutoSaveRecordBinding((LinearLayout) rootView, autoSaveLimitShare,
          autoSaveRecordCover, autoSaveRecordEdit, autoSaveRecordInfoContainer0,
          autoSaveRecordInfoContainer1, autoSaveRecordSongNameText, autoSaveRecordSongScoreLabel,
          autoSaveRecordSongScoreNum, autoSaveRecordSongSkillMedal, autoSaveRecordUpload,
          itemHistoryAutoSaveChorusTag);
    }
    // getResourceName turns the int id into its package:type/entry form, which is what the message
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
