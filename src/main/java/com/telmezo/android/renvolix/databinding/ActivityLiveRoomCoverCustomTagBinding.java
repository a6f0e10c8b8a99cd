/*
 * Holds typed references to the views of the activity_live_room_cover_custom_tag layout, so
 * callers can use them without repeated lookups. Callers get an instance in one of two ways:
 * inflate, which inflates the layout and hands its root to bind, or bind directly with a root that
 * is already inflated. bind looks up every child view by id and throws at the first one it cannot
 * find. Otherwise it passes all of them to the private constructor, so every field of a returned
 * instance is set. The root must itself be a ConstraintLayout, and it is exposed both through
 * getRoot and through the mainContainer field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityLiveRoomCoverCustomTagBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot. It is the same object as
   * mainContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  /**
   * Indicator type from the MagicIndicator library. bind assigns the view found under
   * bottom_indicator to a local of this type, so a view of any other class under that id throws
   * ClassCastException there.
   */
  @NonNull
  public final MagicIndicator bottomIndicator;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView btnPanelAddText;

  @NonNull
  public final ImageView btnPanelCopy;

  @NonNull
  public final ImageView btnPanelDelete;

  @NonNull
  public final ImageView btnPanelEdit;

  @NonNull
  public final ImageView btnPanelTop;

  @NonNull
  public final ConstraintLayout centerContainer;

  @NonNull
  public final ImageView customBack;

  @NonNull
  public final ImageView customForward;

  @NonNull
  public final ImageView customPreview;

  @NonNull
  public final FrameLayout customTagContainer;

  @NonNull
  public final ConstraintLayout customTagMainContainer;

  @NonNull
  public final ImageView customTagPreviewCover;

  @NonNull
  public final ConstraintLayout customTemplateContainer;

  @NonNull
  public final ConstraintLayout historyContainer;

  @NonNull
  public final RecyclerView historyRecycler;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivHistoryCover;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it refers to the same
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * Declared as plain View, so bind accepts a view of any class under status_bar_view.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView templateConfirm;

  @NonNull
  public final EditText templateEdit;

  @NonNull
  public final RecyclerView templateRecycler;

  @NonNull
  public final TextView templateTitle;

  @NonNull
  public final ConstraintLayout textEditContainer;

  @NonNull
  public final TextView txtPanelAddText;

  @NonNull
  public final TextView txtPanelCopy;

  @NonNull
  public final TextView txtPanelDelete;

  @NonNull
  public final TextView txtPanelEdit;

  @NonNull
  public final TextView txtPanelTop;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter;
   * the constructor only stores them.
   */
  private ActivityLiveRoomCoverCustomTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull MagicIndicator bottomIndicator,
      @NonNull ImageView btnClose, @NonNull TextView btnConfirm, @NonNull ImageView btnPanelAddText,
      @NonNull ImageView btnPanelCopy, @NonNull ImageView btnPanelDelete,
      @NonNull ImageView btnPanelEdit, @NonNull ImageView btnPanelTop,
      @NonNull ConstraintLayout centerContainer, @NonNull ImageView customBack,
      @NonNull ImageView customForward, @NonNull ImageView customPreview,
      @NonNull FrameLayout customTagContainer, @NonNull ConstraintLayout customTagMainContainer,
      @NonNull ImageView customTagPreviewCover,
      @NonNull ConstraintLayout customTemplateContainer,
      @NonNull ConstraintLayout historyContainer, @NonNull RecyclerView historyRecycler,
      @NonNull ImageView ivBackground, @NonNull ImageView ivHistoryCover,
      @NonNull ConstraintLayout mainContainer, @NonNull View statusBarView,
      @NonNull ImageView templateConfirm, @NonNull EditText templateEdit,
      @NonNull RecyclerView templateRecycler, @NonNull TextView templateTitle,
      @NonNull ConstraintLayout textEditContainer, @NonNull TextView txtPanelAddText,
      @NonNull TextView txtPanelCopy, @NonNull TextView txtPanelDelete,
      @NonNull TextView txtPanelEdit, @NonNull TextView txtPanelTop) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomIndicator = bottomIndicator;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnPanelAddText = btnPanelAddText;
    this.btnPanelCopy = btnPanelCopy;
    this.btnPanelDelete = btnPanelDelete;
    this.btnPanelEdit = btnPanelEdit;
    this.btnPanelTop = btnPanelTop;
    this.centerContainer = centerContainer;
    this.customBack = customBack;
    this.customForward = customForward;
    this.customPreview = customPreview;
    this.customTagContainer = customTagContainer;
    this.customTagMainContainer = customTagMainContainer;
    this.customTagPreviewCover = customTagPreviewCover;
    this.customTemplateContainer = customTemplateContainer;
    this.historyContainer = historyContainer;
    this.historyRecycler = historyRecycler;
    this.ivBackground = ivBackground;
    this.ivHistoryCover = ivHistoryCover;
    this.mainContainer = mainContainer;
    this.statusBarView = statusBarView;
    this.templateConfirm = templateConfirm;
    this.templateEdit = templateEdit;
    this.templateRecycler = templateRecycler;
    this.templateTitle = templateTitle;
    this.textEditContainer = textEditContainer;
    this.txtPanelAddText = txtPanelAddText;
    this.txtPanelCopy = txtPanelCopy;
    this.txtPanelDelete = txtPanelDelete;
    this.txtPanelEdit = txtPanelEdit;
    this.txtPanelTop = txtPanelTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the layout root, narrowed to ConstraintLayout because bind cast it to that type.
    return rootView;
  }

  @NonNull
  public static ActivityLiveRoomCoverCustomTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller must place the returned root in
    // a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. When it
   * is false, parent may be null; it only affects how the root's layout params are created.
   */
  @NonNull
  public static ActivityLiveRoomCoverCustomTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. This way the inflated root,
    // not the parent, is what gets bound; with attachToRoot true, LayoutInflater.inflate would
    // return the parent instead.
    View root = inflater.inflate(R.layout.activity_live_room_cover_custom_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every child view under rootView by id and builds the binding, or throws
   * NullPointerException naming the first id that is absent. Each lookup result is assigned to a
   * local of the field's type. A view of the wrong class under an id therefore fails with
   * ClassCastException instead of being reported as missing. Works on a root from inflate or on
   * any other root that carries the same ids.
   */
  @NonNull
  public static ActivityLiveRoomCoverCustomTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, and the first null leaves the block through break, so after
    // the block id holds exactly the id that was not found. Only the first absent id in this
    // sequence is reported: if both btn_close and history_recycler are absent, the message names
    // only btn_close.
    missingId: {
      id = R.id.bottom_container;
      // findChildViewById searches the children of rootView, not rootView itself, which is why the
      // root is handled by a cast further down.
      ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_indicator;
      MagicIndicator bottomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomIndicator == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_panel_add_text;
      ImageView btnPanelAddText = ViewBindings.findChildViewById(rootView, id);
      if (btnPanelAddText == null) {
        break missingId;
      }

      id = R.id.btn_panel_copy;
      ImageView btnPanelCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnPanelCopy == null) {
        break missingId;
      }

      id = R.id.btn_panel_delete;
      ImageView btnPanelDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnPanelDelete == null) {
        break missingId;
      }

      id = R.id.btn_panel_edit;
      ImageView btnPanelEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnPanelEdit == null) {
        break missingId;
      }

      id = R.id.btn_panel_top;
      ImageView btnPanelTop = ViewBindings.findChildViewById(rootView, id);
      if (btnPanelTop == null) {
        break missingId;
      }

      id = R.id.center_container;
      ConstraintLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.custom_back;
      ImageView customBack = ViewBindings.findChildViewById(rootView, id);
      if (customBack == null) {
        break missingId;
      }

      id = R.id.custom_forward;
      ImageView customForward = ViewBindings.findChildViewById(rootView, id);
      if (customForward == null) {
        break missingId;
      }

      id = R.id.custom_preview;
      ImageView customPreview = ViewBindings.findChildViewById(rootView, id);
      if (customPreview == null) {
        break missingId;
      }

      id = R.id.custom_tag_container;
      FrameLayout customTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (customTagContainer == null) {
        break missingId;
      }

      id = R.id.custom_tag_main_container;
      ConstraintLayout customTagMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (customTagMainContainer == null) {
        break missingId;
      }

      id = R.id.custom_tag_preview_cover;
      ImageView customTagPreviewCover = ViewBindings.findChildViewById(rootView, id);
      if (customTagPreviewCover == null) {
        break missingId;
      }

      id = R.id.custom_template_container;
      ConstraintLayout customTemplateContainer = ViewBindings.findChildViewById(rootView, id);
      if (customTemplateContainer == null) {
        break missingId;
      }

      id = R.id.history_container;
      ConstraintLayout historyContainer = ViewBindings.findChildViewById(rootView, id);
      if (historyContainer == null) {
        break missingId;
      }

      id = R.id.history_recycler;
      RecyclerView historyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (historyRecycler == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_history_cover;
      ImageView ivHistoryCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHistoryCover == null) {
        break missingId;
      }

      // The root has no lookup and is cast directly. A root that is not a ConstraintLayout throws
      // ClassCastException here, after all the lookups above have succeeded. The same object is
      // also passed as the first constructor argument.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.template_confirm;
      ImageView templateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (templateConfirm == null) {
        break missingId;
      }

      id = R.id.template_edit;
      EditText templateEdit = ViewBindings.findChildViewById(rootView, id);
      if (templateEdit == null) {
        break missingId;
      }

      id = R.id.template_recycler;
      RecyclerView templateRecycler = ViewBindings.findChildViewById(rootView, id);
      if (templateRecycler == null) {
        break missingId;
      }

      id = R.id.template_title;
      TextView templateTitle = ViewBindings.findChildViewById(rootView, id);
      if (templateTitle == null) {
        break missingId;
      }

      id = R.id.text_edit_container;
      ConstraintLayout textEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (textEditContainer == null) {
        break missingId;
      }

      id = R.id.txt_panel_add_text;
      TextView txtPanelAddText = ViewBindings.findChildViewById(rootView, id);
      if (txtPanelAddText == null) {
        break missingId;
      }

      id = R.id.txt_panel_copy;
      TextView txtPanelCopy = ViewBindings.findChildViewById(rootView, id);
      if (txtPanelCopy == null) {
        break missingId;
      }

      id = R.id.txt_panel_delete;
      TextView txtPanelDelete = ViewBindings.findChildViewById(rootView, id);
      if (txtPanelDelete == null) {
        break missingId;
      }

      id = R.id.txt_panel_edit;
      TextView txtPanelEdit = ViewBindings.findChildViewById(rootView, id);
      if (txtPanelEdit == null) {
        break missingId;
      }

      id = R.id.txt_panel_top;
      TextView txtPanelTop = ViewBindings.findChildViewById(rootView, id);
      if (txtPanelTop == null) {
        break missingId;
      }

      // Reached only if every lookup found a view; rootView and mainContainer receive the same
      // object.
      return new ActivityLiveRoomCoverCustomTagBinding((ConstraintLayout) rootView,
          bottomContainer, bottomIndicator, btnClose, btnConfirm, btnPanelAddText, btnPanelCopy,
          btnPanelDelete, btnPanelEdit, btnPanelTop, centerContainer, customBack, customForward,
          customPreview, customTagContainer, customTagMainContainer, customTagPreviewCover,
          customTemplateContainer, historyContainer, historyRecycler, ivBackground, ivHistoryCover,
          mainContainer, statusBarView, templateConfirm, templateEdit, templateRecycler,
          templateTitle, textEditContainer, txtPanelAddText, txtPanelCopy, txtPanelDelete,
          txtPanelEdit, txtPanelTop);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing btn_close is
    // reported with a name ending in :id/btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked exception at bind time, rather than as a null field
    // that would fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
