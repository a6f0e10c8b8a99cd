/*
 * Holds direct references to the buttons, icons and labels of a bottom bar whose root is a
 * SingRecordVideoBottomWidget. inflate creates the layout and hands it to bind, which looks up
 * every child by id and fails fast when one is absent, so a constructed instance always holds all
 * eleven views. No observation or data binding is involved: the views are found once and kept in
 * final fields.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singnew.widget.SingRecordVideoBottomWidget;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.progressbutton.ProgressButton;

public final class LayoutRecordVideoBottomContainerBinding implements ViewBinding {
  /**
   * Typed as the widget so that getRoot returns it without a cast; bind performs that cast once.
   */
  @NonNull
  private final SingRecordVideoBottomWidget rootView;

  @NonNull
  public final TextView bottomFinish;

  @NonNull
  public final ImageView bottomIconFinish;

  @NonNull
  public final ImageView bottomIconRestart;

  @NonNull
  public final ImageView bottomIconSetting;

  @NonNull
  public final ImageView bottomIconVoiceGuide;

  @NonNull
  public final AvatarView bottomIconVoiceGuideUgcIcon;

  @NonNull
  public final ImageView bottomRecord;

  @NonNull
  public final ProgressButton bottomRecordProgress;

  @NonNull
  public final TextView bottomRestart;

  @NonNull
  public final TextView bottomSetting;

  @NonNull
  public final TextView bottomVoiceGuide;

  /**
   * Private, so bind is the only way to create an instance, and it passes only non-null views
   * found under the root.
   */
  private LayoutRecordVideoBottomContainerBinding(@NonNull SingRecordVideoBottomWidget rootView,
      @NonNull TextView bottomFinish, @NonNull ImageView bottomIconFinish,
      @NonNull ImageView bottomIconRestart, @NonNull ImageView bottomIconSetting,
      @NonNull ImageView bottomIconVoiceGuide,
      @NonNull AvatarView bottomIconVoiceGuideUgcIcon, @NonNull ImageView bottomRecord,
      @NonNull ProgressButton bottomRecordProgress, @NonNull TextView bottomRestart,
      @NonNull TextView bottomSetting, @NonNull TextView bottomVoiceGuide) {
    this.rootView = rootView;
    this.bottomFinish = bottomFinish;
    this.bottomIconFinish = bottomIconFinish;
    this.bottomIconRestart = bottomIconRestart;
    this.bottomIconSetting = bottomIconSetting;
    this.bottomIconVoiceGuide = bottomIconVoiceGuide;
    this.bottomIconVoiceGuideUgcIcon = bottomIconVoiceGuideUgcIcon;
    this.bottomRecord = bottomRecord;
    this.bottomRecordProgress = bottomRecordProgress;
    this.bottomRestart = bottomRestart;
    this.bottomSetting = bottomSetting;
    this.bottomVoiceGuide = bottomVoiceGuide;
  }

  @Override
  @NonNull
  public SingRecordVideoBottomWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordVideoBottomContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root in the XML are not applied until the
    // caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordVideoBottomContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; passing parent still lets the root's layout parameters be built from it.
    View root = inflater.inflate(R.layout.layout_record_video_bottom_container, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordVideoBottomContainerBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.bottom_finish;
      // findChildViewById searches the descendants of rootView; the lookups run in a fixed order,
      // and the first one that returns null stops the rest.
      TextView bottomFinish = ViewBindings.findChildViewById(rootView, id);
      if (bottomFinish == null) {
        break missingId;
      }

      id = R.id.bottom_icon_finish;
      ImageView bottomIconFinish = ViewBindings.findChildViewById(rootView, id);
      if (bottomIconFinish == null) {
        break missingId;
      }

      id = R.id.bottom_icon_restart;
      ImageView bottomIconRestart = ViewBindings.findChildViewById(rootView, id);
      if (bottomIconRestart == null) {
        break missingId;
      }

      id = R.id.bottom_icon_setting;
      ImageView bottomIconSetting = ViewBindings.findChildViewById(rootView, id);
      if (bottomIconSetting == null) {
        break missingId;
      }

      id = R.id.bottom_icon_voice_guide;
      ImageView bottomIconVoiceGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomIconVoiceGuide == null) {
        break missingId;
      }

      id = R.id.bottom_icon_voice_guide_ugc_icon;
      AvatarView bottomIconVoiceGuideUgcIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomIconVoiceGuideUgcIcon == null) {
        break missingId;
      }

      id = R.id.bottom_record;
      ImageView bottomRecord = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecord == null) {
        break missingId;
      }

      id = R.id.bottom_record_progress;
      ProgressButton bottomRecordProgress = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecordProgress == null) {
        break missingId;
      }

      id = R.id.bottom_restart;
      TextView bottomRestart = ViewBindings.findChildViewById(rootView, id);
      if (bottomRestart == null) {
        break missingId;
      }

      id = R.id.bottom_setting;
      TextView bottomSetting = ViewBindings.findChildViewById(rootView, id);
      if (bottomSetting == null) {
        break missingId;
      }

      id = R.id.bottom_voice_guide;
      TextView bottomVoiceGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomVoiceGuide == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the given root is not a
      // SingRecordVideoBottomWidget.
      return new LayoutRecordVideoBottomContainerBinding((SingRecordVideoBottomWidget) rootView,
          bottomFinish, bottomIconFinish, bottomIconRestart, bottomIconSetting,
          bottomIconVoiceGuide, bottomIconVoiceGuideUgcIcon, bottomRecord, bottomRecordProgress,
          bottomRestart, bottomSetting, bottomVoiceGuide);
    }
    // For example, if bottom_icon_restart is absent, the third lookup breaks out with id set to
    // R.id.bottom_icon_restart, and getResourceName gives a package:id/bottom_icon_restart style
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
