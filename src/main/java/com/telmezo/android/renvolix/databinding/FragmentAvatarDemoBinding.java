/*
 * Wraps the view tree of the avatar demo layout so callers get typed, non-null references to its
 * views instead of repeating id lookups. The inflate overloads build the tree from
 * R.layout.fragment_avatar_demo and hand it to bind. bind resolves each required child by id, in a
 * fixed order, before calling the private constructor. If any lookup comes back null, bind throws
 * instead of returning a partial object, so every public field of a returned instance is set. The
 * root must be a ConstraintLayout, and it is both the object getRoot returns and the
 * avatarContainer field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.avatar.widget.ZegoAvatarViewer;

public final class FragmentAvatarDemoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot; bind stores the same
   * object in avatarContainer as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addAvatar;

  @NonNull
  public final TextView avatarAnimation;

  @NonNull
  public final TextView avatarAnimationDouble;

  @NonNull
  public final TextView avatarAnimationFix;

  @NonNull
  public final TextView avatarAnimationPause;

  @NonNull
  public final TextView avatarAnimationResume;

  @NonNull
  public final TextView avatarCoatOff;

  @NonNull
  public final TextView avatarCoatOn;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same instance as
   * rootView, and changes made through either reference affect one view.
   */
  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final TextView avatarDownloadProgressTv;

  @NonNull
  public final TextView avatarHideLayout;

  @NonNull
  public final TextView avatarMotion;

  @NonNull
  public final TextView avatarTitle;

  @NonNull
  public final TextView bodyMode;

  @NonNull
  public final TextView captureMode;

  @NonNull
  public final TextView removeAvatar;

  @NonNull
  public final TextView resizeAvatar;

  @NonNull
  public final TextView saveGif;

  @NonNull
  public final TextView savePic;

  @NonNull
  public final TextView saveVideo;

  /**
   * No listener, range or value is set on these seek bars here; any link to the textA to textZ
   * labels is made by whatever code holds the binding.
   */
  @NonNull
  public final SeekBar seekbarA;

  @NonNull
  public final SeekBar seekbarB;

  @NonNull
  public final SeekBar seekbarC;

  @NonNull
  public final SeekBar seekbarX;

  @NonNull
  public final SeekBar seekbarY;

  @NonNull
  public final SeekBar seekbarZ;

  @NonNull
  public final LinearLayout slideItems;

  @NonNull
  public final TextView textA;

  @NonNull
  public final TextView textB;

  @NonNull
  public final TextView textC;

  @NonNull
  public final TextView textX;

  @NonNull
  public final TextView textY;

  @NonNull
  public final TextView textZ;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final ConstraintLayout zegoAvatarContainer;

  /**
   * Typed as the project's ZegoAvatarViewer, so the layout must declare that class for this id; a
   * view of another class at this id fails the cast in bind with a ClassCastException.
   */
  @NonNull
  public final ZegoAvatarViewer zegoAvatarView;

  /**
   * Private so instances come only from bind, which has already checked every argument; arguments
   * arrive in the order bind looks them up, and the constructor only stores them.
   */
  private FragmentAvatarDemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addAvatar, @NonNull TextView avatarAnimation,
      @NonNull TextView avatarAnimationDouble, @NonNull TextView avatarAnimationFix,
      @NonNull TextView avatarAnimationPause, @NonNull TextView avatarAnimationResume,
      @NonNull TextView avatarCoatOff, @NonNull TextView avatarCoatOn,
      @NonNull ConstraintLayout avatarContainer, @NonNull TextView avatarDownloadProgressTv,
      @NonNull TextView avatarHideLayout, @NonNull TextView avatarMotion,
      @NonNull TextView avatarTitle, @NonNull TextView bodyMode, @NonNull TextView captureMode,
      @NonNull TextView removeAvatar, @NonNull TextView resizeAvatar, @NonNull TextView saveGif,
      @NonNull TextView savePic, @NonNull TextView saveVideo, @NonNull SeekBar seekbarA,
      @NonNull SeekBar seekbarB, @NonNull SeekBar seekbarC, @NonNull SeekBar seekbarX,
      @NonNull SeekBar seekbarY, @NonNull SeekBar seekbarZ, @NonNull LinearLayout slideItems,
      @NonNull TextView textA, @NonNull TextView textB, @NonNull TextView textC,
      @NonNull TextView textX, @NonNull TextView textY, @NonNull TextView textZ,
      @NonNull Toolbar toolbar, @NonNull TextView versionText,
      @NonNull ConstraintLayout zegoAvatarContainer, @NonNull ZegoAvatarViewer zegoAvatarView) {
    this.rootView = rootView;
    this.addAvatar = addAvatar;
    this.avatarAnimation = avatarAnimation;
    this.avatarAnimationDouble = avatarAnimationDouble;
    this.avatarAnimationFix = avatarAnimationFix;
    this.avatarAnimationPause = avatarAnimationPause;
    this.avatarAnimationResume = avatarAnimationResume;
    this.avatarCoatOff = avatarCoatOff;
    this.avatarCoatOn = avatarCoatOn;
    this.avatarContainer = avatarContainer;
    this.avatarDownloadProgressTv = avatarDownloadProgressTv;
    this.avatarHideLayout = avatarHideLayout;
    this.avatarMotion = avatarMotion;
    this.avatarTitle = avatarTitle;
    this.bodyMode = bodyMode;
    this.captureMode = captureMode;
    this.removeAvatar = removeAvatar;
    this.resizeAvatar = resizeAvatar;
    this.saveGif = saveGif;
    this.savePic = savePic;
    this.saveVideo = saveVideo;
    this.seekbarA = seekbarA;
    this.seekbarB = seekbarB;
    this.seekbarC = seekbarC;
    this.seekbarX = seekbarX;
    this.seekbarY = seekbarY;
    this.seekbarZ = seekbarZ;
    this.slideItems = slideItems;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
    this.textX = textX;
    this.textY = textY;
    this.textZ = textZ;
    this.toolbar = toolbar;
    this.versionText = versionText;
    this.zegoAvatarContainer = zegoAvatarContainer;
    this.zegoAvatarView = zegoAvatarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root typed as ConstraintLayout rather than View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentAvatarDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from the parent's type without adding it; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.fragment_avatar_demo, parent, false);
    // parent must be non-null when attachToParent is true, since it is used directly; the root is
    // attached before bind runs, so a failed lookup leaves it already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the returned root, not on parent, so lookups stay inside this layout even when
    // parent holds other views with the same ids.
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarDemoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw below with id still holding the id that failed; for example, if the save_gif view were
    // absent, every lookup before it succeeds and the message names save_gif, not any later
    // missing view.
    missingId: {
      // Children are searched beneath rootView rather than on rootView itself, so a layout whose
      // root carried one of these ids would still fail here.
      id = R.id.add_avatar;
      TextView addAvatar = ViewBindings.findChildViewById(rootView, id);
      if (addAvatar == null) {
        break missingId;
      }

      id = R.id.avatar_animation;
      TextView avatarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (avatarAnimation == null) {
        break missingId;
      }

      id = R.id.avatar_animation_double;
      TextView avatarAnimationDouble = ViewBindings.findChildViewById(rootView, id);
      if (avatarAnimationDouble == null) {
        break missingId;
      }

      id = R.id.avatar_animation_fix;
      TextView avatarAnimationFix = ViewBindings.findChildViewById(rootView, id);
      if (avatarAnimationFix == null) {
        break missingId;
      }

      id = R.id.avatar_animation_pause;
      TextView avatarAnimationPause = ViewBindings.findChildViewById(rootView, id);
      if (avatarAnimationPause == null) {
        break missingId;
      }

      id = R.id.avatar_animation_resume;
      TextView avatarAnimationResume = ViewBindings.findChildViewById(rootView, id);
      if (avatarAnimationResume == null) {
        break missingId;
      }

      id = R.id.avatar_coat_off;
      TextView avatarCoatOff = ViewBindings.findChildViewById(rootView, id);
      if (avatarCoatOff == null) {
        break missingId;
      }

      id = R.id.avatar_coat_on;
      TextView avatarCoatOn = ViewBindings.findChildViewById(rootView, id);
      if (avatarCoatOn == null) {
        break missingId;
      }

      // The root is the avatar container, so no lookup and no id update happen here; the cast
      // throws ClassCastException if the inflated root is any other type, before the later lookups
      // run.
      ConstraintLayout avatarContainer = (ConstraintLayout) rootView;

      id = R.id.avatar_download_progress_tv;
      TextView avatarDownloadProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (avatarDownloadProgressTv == null) {
        break missingId;
      }

      id = R.id.avatar_hide_layout;
      TextView avatarHideLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarHideLayout == null) {
        break missingId;
      }

      id = R.id.avatar_motion;
      TextView avatarMotion = ViewBindings.findChildViewById(rootView, id);
      if (avatarMotion == null) {
        break missingId;
      }

      id = R.id.avatar_title;
      TextView avatarTitle = ViewBindings.findChildViewById(rootView, id);
      if (avatarTitle == null) {
        break missingId;
      }

      id = R.id.body_mode;
      TextView bodyMode = ViewBindings.findChildViewById(rootView, id);
      if (bodyMode == null) {
        break missingId;
      }

      id = R.id.capture_mode;
      TextView captureMode = ViewBindings.findChildViewById(rootView, id);
      if (captureMode == null) {
        break missingId;
      }

      id = R.id.remove_avatar;
      TextView removeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (removeAvatar == null) {
        break missingId;
      }

      id = R.id.resize_avatar;
      TextView resizeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (resizeAvatar == null) {
        break missingId;
      }

      id = R.id.save_gif;
      TextView saveGif = ViewBindings.findChildViewById(rootView, id);
      if (saveGif == null) {
        break missingId;
      }

      id = R.id.save_pic;
      TextView savePic = ViewBindings.findChildViewById(rootView, id);
      if (savePic == null) {
        break missingId;
      }

      id = R.id.save_video;
      TextView saveVideo = ViewBindings.findChildViewById(rootView, id);
      if (saveVideo == null) {
        break missingId;
      }

      id = R.id.seekbar_a;
      SeekBar seekbarA = ViewBindings.findChildViewById(rootView, id);
      if (seekbarA == null) {
        break missingId;
      }

      id = R.id.seekbar_b;
      SeekBar seekbarB = ViewBindings.findChildViewById(rootView, id);
      if (seekbarB == null) {
        break missingId;
      }

      id = R.id.seekbar_c;
      SeekBar seekbarC = ViewBindings.findChildViewById(rootView, id);
      if (seekbarC == null) {
        break missingId;
      }

      id = R.id.seekbar_x;
      SeekBar seekbarX = ViewBindings.findChildViewById(rootView, id);
      if (seekbarX == null) {
        break missingId;
      }

      id = R.id.seekbar_y;
      SeekBar seekbarY = ViewBindings.findChildViewById(rootView, id);
      if (seekbarY == null) {
        break missingId;
      }

      id = R.id.seekbar_z;
      SeekBar seekbarZ = ViewBindings.findChildViewById(rootView, id);
      if (seekbarZ == null) {
        break missingId;
      }

      id = R.id.slide_items;
      LinearLayout slideItems = ViewBindings.findChildViewById(rootView, id);
      if (slideItems == null) {
        break missingId;
      }

      id = R.id.text_a;
      TextView textA = ViewBindings.findChildViewById(rootView, id);
      if (textA == null) {
        break missingId;
      }

      id = R.id.text_b;
      TextView textB = ViewBindings.findChildViewById(rootView, id);
      if (textB == null) {
        break missingId;
      }

      id = R.id.text_c;
      TextView textC = ViewBindings.findChildViewById(rootView, id);
      if (textC == null) {
        break missingId;
      }

      id = R.id.text_x;
      TextView textX = ViewBindings.findChildViewById(rootView, id);
      if (textX == null) {
        break missingId;
      }

      id = R.id.text_y;
      TextView textY = ViewBindings.findChildViewById(rootView, id);
      if (textY == null) {
        break missingId;
      }

      id = R.id.text_z;
      TextView textZ = ViewBindings.findChildViewById(rootView, id);
      if (textZ == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version_text;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.zego_avatar_container;
      ConstraintLayout zegoAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (zegoAvatarContainer == null) {
        break missingId;
      }

      id = R.id.zego_avatar_view;
      ZegoAvatarViewer zegoAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (zegoAvatarView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; this cast cannot fail here
      // because the earlier cast into avatarContainer already succeeded on the same object.
      return new FragmentAvatarDemoBinding((ConstraintLayout) rootView, addAvatar, avatarAnimation,
          avatarAnimationDouble, avatarAnimationFix, avatarAnimationPause, avatarAnimationResume,
          avatarCoatOff, avatarCoatOn, avatarContainer, avatarDownloadProgressTv,
          avatarHideLayout, avatarMotion, avatarTitle, bodyMode, captureMode, removeAvatar,
          resizeAvatar, saveGif, savePic, saveVideo, seekbarA, seekbarB, seekbarC, seekbarX,
          seekbarY, seekbarZ, slideItems, textA, textB, textC, textX, textY, textZ, toolbar,
          versionText, zegoAvatarContainer, zegoAvatarView);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/entry, so the message is readable; it throws Resources.NotFoundException if the
    // id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException at bind time rather than later when a field
    // is used, so callers never receive a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
