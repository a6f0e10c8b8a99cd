/*
 * Wraps one inflated item layout whose root is a FrameLayout and exposes its required child views
 * as typed, non-null fields. Callers either inflate the layout through one of the two inflate
 * methods or hand an already inflated view to bind. Both paths end in bind, which looks up every
 * child by ID, stops at the first one that is absent, and only then builds the object through the
 * private constructor. All fields are final, so a holder can keep the instance and reach the same
 * views without further lookups.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Implements ViewBinding so code written against that interface can reach the root through
 * getRoot; every view reference is set once in the constructor, and the class is final, so no
 * subclass can add state.
 */
public final class ItemHistoryLocalRvV2Binding implements ViewBinding {
  /**
   * The same object passed to bind, kept private and exposed only through getRoot so its static
   * type stays FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by ID like the other children rather than taken from the root, so it is a view
   * nested under the FrameLayout and not the root itself.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final TextView itemHistoryLocalChorusTag;

  @NonNull
  public final ImageView ivSelectToDelete;

  @NonNull
  public final TextView localLimitShare;

  /**
   * Declared with the app's RoundCornerImageView type; if the view carrying this ID in the layout
   * is another class, the assignment in bind throws ClassCastException instead of yielding null.
   */
  @NonNull
  public final RoundCornerImageView localRecordCover;

  @NonNull
  public final TextView localRecordEdit;

  /**
   * The two numbered containers are checked separately, so removing either one from the layout
   * makes bind throw.
   */
  @NonNull
  public final LinearLayout localRecordInfoContainer0;

  @NonNull
  public final LinearLayout localRecordInfoContainer1;

  @NonNull
  public final TextView localRecordPureTag;

  @NonNull
  public final TextView localRecordSongCanScore;

  @NonNull
  public final TextView localRecordSongDuration;

  @NonNull
  public final TextView localRecordSongHighquality;

  @NonNull
  public final TextView localRecordSongIsPriority;

  @NonNull
  public final TextView localRecordSongMemberLimit;

  @NonNull
  public final TextView localRecordSongNameText;

  @NonNull
  public final TextView localRecordSongSaveTime;

  @NonNull
  public final ImageView localRecordSongScoreLabel;

  @NonNull
  public final TextView localRecordSongScoreNum;

  @NonNull
  public final TextView localRecordSongSize;

  @NonNull
  public final ImageView localRecordSongSkillMedal;

  @NonNull
  public final TextView localRecordUpload;

  /**
   * Private so that every instance comes from bind, which has already shown each argument to be
   * non-null; the constructor itself only stores references and checks nothing.
   */
  private ItemHistoryLocalRvV2Binding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull TextView itemHistoryLocalChorusTag,
      @NonNull ImageView ivSelectToDelete, @NonNull TextView localLimitShare,
      @NonNull RoundCornerImageView localRecordCover, @NonNull TextView localRecordEdit,
      @NonNull LinearLayout localRecordInfoContainer0,
      @NonNull LinearLayout localRecordInfoContainer1, @NonNull TextView localRecordPureTag,
      @NonNull TextView localRecordSongCanScore, @NonNull TextView localRecordSongDuration,
      @NonNull TextView localRecordSongHighquality, @NonNull TextView localRecordSongIsPriority,
      @NonNull TextView localRecordSongMemberLimit, @NonNull TextView localRecordSongNameText,
      @NonNull TextView localRecordSongSaveTime, @NonNull ImageView localRecordSongScoreLabel,
      @NonNull TextView localRecordSongScoreNum, @NonNull TextView localRecordSongSize,
      @NonNull ImageView localRecordSongSkillMedal, @NonNull TextView localRecordUpload) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.itemHistoryLocalChorusTag = itemHistoryLocalChorusTag;
    this.ivSelectToDelete = ivSelectToDelete;
    this.localLimitShare = localLimitShare;
    this.localRecordCover = localRecordCover;
    this.localRecordEdit = localRecordEdit;
    this.localRecordInfoContainer0 = localRecordInfoContainer0;
    this.localRecordInfoContainer1 = localRecordInfoContainer1;
    this.localRecordPureTag = localRecordPureTag;
    this.localRecordSongCanScore = localRecordSongCanScore;
    this.localRecordSongDuration = localRecordSongDuration;
    this.localRecordSongHighquality = localRecordSongHighquality;
    this.localRecordSongIsPriority = localRecordSongIsPriority;
    this.localRecordSongMemberLimit = localRecordSongMemberLimit;
    this.localRecordSongNameText = localRecordSongNameText;
    this.localRecordSongSaveTime = localRecordSongSaveTime;
    this.localRecordSongScoreLabel = localRecordSongScoreLabel;
    this.localRecordSongScoreNum = localRecordSongScoreNum;
    this.localRecordSongSize = localRecordSongSize;
    this.localRecordSongSkillMedal = localRecordSongSkillMedal;
    this.localRecordUpload = localRecordUpload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has no container type to build the root's LayoutParams from, so
   * sizing attributes on the root are dropped and nothing is attached.
   */
  @NonNull
  public static ItemHistoryLocalRvV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always passed as false, so the returned View is this layout's root rather than
   * the parent; the parent is still passed so the root gets LayoutParams of the parent's type.
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ItemHistoryLocalRvV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_history_local_rv_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when a child is missing the root is already inside the
    // parent at the moment bind throws.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree matches this layout, such as one inflated elsewhere. Each ID is
   * resolved in a fixed order and the first null aborts, so only that first missing ID is reported
   * even if several are absent.
   */
  @NonNull
  public static ItemHistoryLocalRvV2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // returned null.
    int id;
    // Labeled block used as a forward jump: a break skips the constructor call and lands on the
    // error path below, without a flag or nested ifs.
    missingId: {
      id = R.id.cl_content;
      // ViewBindings.findChildViewById searches only inside rootView's children, so the root
      // itself never matches; the generic result is cast to the local variable's type.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.item_history_local_chorus_tag;
      TextView itemHistoryLocalChorusTag = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryLocalChorusTag == null) {
        break missingId;
      }

      id = R.id.iv_select_to_delete;
      ImageView ivSelectToDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectToDelete == null) {
        break missingId;
      }

      id = R.id.local_limit_share;
      TextView localLimitShare = ViewBindings.findChildViewById(rootView, id);
      if (localLimitShare == null) {
        break missingId;
      }

      id = R.id.local_record_cover;
      RoundCornerImageView localRecordCover = ViewBindings.findChildViewById(rootView, id);
      if (localRecordCover == null) {
        break missingId;
      }

      id = R.id.local_record_edit;
      TextView localRecordEdit = ViewBindings.findChildViewById(rootView, id);
      if (localRecordEdit == null) {
        break missingId;
      }

      id = R.id.local_record_info_container_0;
      LinearLayout localRecordInfoContainer0 = ViewBindings.findChildViewById(rootView, id);
      if (localRecordInfoContainer0 == null) {
        break missingId;
      }

      id = R.id.local_record_info_container_1;
      LinearLayout localRecordInfoContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (localRecordInfoContainer1 == null) {
        break missingId;
      }

      id = R.id.local_record_pure_tag;
      TextView localRecordPureTag = ViewBindings.findChildViewById(rootView, id);
      if (localRecordPureTag == null) {
        break missingId;
      }

      id = R.id.local_record_song_can_score;
      TextView localRecordSongCanScore = ViewBindings.findChildViewById(rootView, id);
      if (localRecordSongCanScore == null) {
        break missingId;
      }

      id = R.id.local_record_song_duration;
      TextView localRecordSongDuration = ViewBindings.findChildViewById(rootView, id);
      if (localRecordSongDuration == null) {
        break missingId;
      }

      id = R.id.local_record_song_highquality;
      TextView localRecordSongHighquality = ViewBindings.findChildViewById(rootView, id);
      if (localRecordSongHighquality == null) {
        break missingId;
      }

      id = R.id.local_record_song_is_priority;
      TextView localRecordSongIsPriority = ViewBindings.findChildViewById(rootView, id);
      if (localRecordSongIsPriority == null) {
        break missingId;
      }

      id = R.id.local_record_song_member_limit;
      TextView localRecordSongMemberLimit = ViewBindings.findChildViewById(rootView, id);
      if (localRecordSongMemberLimit == null) {
        break missingId;
      }

      id = R.id.local_record_song_name_text;
      TextView localRecordSongNameText = ViewBindings.findChildViewById(rootView, id);
      if (localRecordSongNameText == null) {
        break missingId;
      }

      id = R.id.local_record_song_save_time;
      TextView localRecordSongSaveTime = ViewBindings.findChildViewById(rootView, id);
      if (localRecordSongSaveTime == null) {
        break missingId;
      }

      id = R.id.local_record_song_score_label;
      ImageView localRecordSongScoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (localRecordSongScoreLabel == null) {
        break missingId;
      }

      id = R.id.local_record_song_score_num;
      TextView localRecordSongScoreNum = ViewBindings.findChildViewById(rootView, id);
      if (localRecordSongScoreNum == null) {
        break missingId;
      }

      id = R.id.local_record_song_size;
      TextView localRecordSongSize = ViewBindings.findChildViewById(rootView, id);
      if (localRecordSongSize == null) {
        break missingId;
      }

      id = R.id.local_record_song_skill_medal;
      ImageView localRecordSongSkillMedal = ViewBindings.findChildViewById(rootView, id);
      if (localRecordSongSkillMedal == null) {
        break missingId;
      }

      id = R.id.local_record_upload;
      TextView localRecordUpload = ViewBindings.findChildViewById(rootView, id);
      if (localRecordUpload == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup succeeds, so a missing child is reported
      // as a missing ID first, and a root of the wrong type shows up as a ClassCastException only
      // when all children exist.
      return new ItemHistoryLocalRvV2Binding((FrameLayout) rootView, clContent,
          itemHistoryLocalChorusTag, ivSelectToDelete, localLimitShare, localRecordCover,
          localRecordEdit, localRecordInfoContainer0, localRecordInfoContainer1, localRecordPureTag,
          localRecordSongCanScore, localRecordSongDuration, localRecordSongHighquality,
          localRecordSongIsPriority, localRecordSongMemberLimit, localRecordSongNameText,
          localRecordSongSaveTime, localRecordSongScoreLabel, localRecordSongScoreNum,
          localRecordSongSize, localRecordSongSkillMedal, localRecordUpload);
    }
    // Example: if local_record_upload is absent, all earlier lookups pass, id ends as
    // R.id.local_record_upload, and getResourceName turns it into its package-qualified name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try; a layout out of step with this class fails
    // here at bind time instead of on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
