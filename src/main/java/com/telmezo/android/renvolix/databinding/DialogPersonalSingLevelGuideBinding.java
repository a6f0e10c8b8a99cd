/*
 * Wraps an inflated dialog_personal_sing_level_guide layout in an object whose final fields point
 * at its 24 looked-up child views plus the root, so callers reach each view by field instead of
 * repeating id lookups. Control runs from either inflate overload into bind. bind casts the root,
 * looks up every required id beneath it in a fixed order, and only then calls the private
 * constructor. A missing id aborts with an exception that names it. The object only holds
 * references, so the views themselves still belong to whatever hierarchy the root is part of.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.GradientTextView;

public final class DialogPersonalSingLevelGuideBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. bind passes the very view it was given both here and to the
   * public root field, so the two are always the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public alias of rootView (the same ConstraintLayout), for callers that read fields instead of
   * calling getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView singLevelGuideCancel;

  @NonNull
  public final ImageView singLevelGuideClose;

  @NonNull
  public final TextView singLevelGuideConfirm;

  /**
   * A nested ConstraintLayout found by id under the root, separate from root. Because of its field
   * type, bind's assignment throws ClassCastException if another view class sits at this id.
   */
  @NonNull
  public final ConstraintLayout singLevelGuideContainer;

  @NonNull
  public final TextView singLevelGuideContent;

  @NonNull
  public final ImageView singLevelGuideInfoFromIcon;

  /**
   * Typed as plain View, so any view class at this id satisfies bind. Code that needs more than
   * View methods has to cast it.
   */
  @NonNull
  public final View singLevelGuideInfoFromPanel;

  @NonNull
  public final TextView singLevelGuideInfoFromTxt;

  /**
   * Uses the app's GradientTextView, so the layout must declare that class, or a subclass, at this
   * id. Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GradientTextView singLevelGuideInfoMainLevel;

  @NonNull
  public final TextView singLevelGuideInfoMainLevelBg;

  @NonNull
  public final GradientTextView singLevelGuideInfoMainLevelLv;

  @NonNull
  public final TextView singLevelGuideInfoMainLevelLvBg;

  @NonNull
  public final View singLevelGuideInfoMainPanel;

  @NonNull
  public final TextView singLevelGuideInfoMainPanelCenterTxt;

  @NonNull
  public final View singLevelGuideInfoMainPanelDivider;

  /**
   * The four icon fields have separate ids, and each is looked up and null-checked on its own in
   * bind. Removing any single one from the layout makes bind throw.
   */
  @NonNull
  public final ImageView singLevelGuideInfoMainPanelIcon1;

  @NonNull
  public final ImageView singLevelGuideInfoMainPanelIcon2;

  @NonNull
  public final ImageView singLevelGuideInfoMainPanelIcon3;

  @NonNull
  public final ImageView singLevelGuideInfoMainPanelIcon4;

  @NonNull
  public final ImageView singLevelGuideInfoMoreImg;

  @NonNull
  public final TextView singLevelGuideInfoMoreTitle;

  @NonNull
  public final TextView singLevelGuideInfoTitle;

  @NonNull
  public final TextView singLevelGuideMore;

  @NonNull
  public final TextView singLevelGuideTitle;

  private DialogPersonalSingLevelGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull TextView singLevelGuideCancel,
      @NonNull ImageView singLevelGuideClose, @NonNull TextView singLevelGuideConfirm,
      @NonNull ConstraintLayout singLevelGuideContainer, @NonNull TextView singLevelGuideContent,
      @NonNull ImageView singLevelGuideInfoFromIcon, @NonNull View singLevelGuideInfoFromPanel,
      @NonNull TextView singLevelGuideInfoFromTxt,
      @NonNull GradientTextView singLevelGuideInfoMainLevel,
      @NonNull TextView singLevelGuideInfoMainLevelBg,
      @NonNull GradientTextView singLevelGuideInfoMainLevelLv,
      @NonNull TextView singLevelGuideInfoMainLevelLvBg, @NonNull View singLevelGuideInfoMainPanel,
      @NonNull TextView singLevelGuideInfoMainPanelCenterTxt,
      @NonNull View singLevelGuideInfoMainPanelDivider,
      @NonNull ImageView singLevelGuideInfoMainPanelIcon1,
      @NonNull ImageView singLevelGuideInfoMainPanelIcon2,
      @NonNull ImageView singLevelGuideInfoMainPanelIcon3,
      @NonNull ImageView singLevelGuideInfoMainPanelIcon4,
      @NonNull ImageView singLevelGuideInfoMoreImg,
      @NonNull TextView singLevelGuideInfoMoreTitle, @NonNull TextView singLevelGuideInfoTitle,
      @NonNull TextView singLevelGuideMore, @NonNull TextView singLevelGuideTitle) {
    this.rootView = rootView;
    this.root = root;
    this.singLevelGuideCancel = singLevelGuideCancel;
    this.singLevelGuideClose = singLevelGuideClose;
    this.singLevelGuideConfirm = singLevelGuideConfirm;
    this.singLevelGuideContainer = singLevelGuideContainer;
    this.singLevelGuideContent = singLevelGuideContent;
    this.singLevelGuideInfoFromIcon = singLevelGuideInfoFromIcon;
    this.singLevelGuideInfoFromPanel = singLevelGuideInfoFromPanel;
    this.singLevelGuideInfoFromTxt = singLevelGuideInfoFromTxt;
    this.singLevelGuideInfoMainLevel = singLevelGuideInfoMainLevel;
    this.singLevelGuideInfoMainLevelBg = singLevelGuideInfoMainLevelBg;
    this.singLevelGuideInfoMainLevelLv = singLevelGuideInfoMainLevelLv;
    this.singLevelGuideInfoMainLevelLvBg = singLevelGuideInfoMainLevelLvBg;
    this.singLevelGuideInfoMainPanel = singLevelGuideInfoMainPanel;
    this.singLevelGuideInfoMainPanelCenterTxt = singLevelGuideInfoMainPanelCenterTxt;
    this.singLevelGuideInfoMainPanelDivider = singLevelGuideInfoMainPanelDivider;
    this.singLevelGuideInfoMainPanelIcon1 = singLevelGuideInfoMainPanelIcon1;
    this.singLevelGuideInfoMainPanelIcon2 = singLevelGuideInfoMainPanelIcon2;
    this.singLevelGuideInfoMainPanelIcon3 = singLevelGuideInfoMainPanelIcon3;
    this.singLevelGuideInfoMainPanelIcon4 = singLevelGuideInfoMainPanelIcon4;
    this.singLevelGuideInfoMoreImg = singLevelGuideInfoMoreImg;
    this.singLevelGuideInfoMoreTitle = singLevelGuideInfoMoreTitle;
    this.singLevelGuideInfoTitle = singLevelGuideInfoTitle;
    this.singLevelGuideMore = singLevelGuideMore;
    this.singLevelGuideTitle = singLevelGuideTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach. With a null parent the inflater has nothing to build
   * layout params from, so the root's own layout_ attributes are dropped until the caller sets
   * params when adding it.
   */
  @NonNull
  public static DialogPersonalSingLevelGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only as the source of layout params, since the inflater is always told not to
   * attach. When attachToParent is set, it adds the view itself, so bind always gets the layout's
   * own root rather than the parent. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static DialogPersonalSingLevelGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_personal_sing_level_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over a view that was already inflated. The root is cast first, so a root that
   * is not a ConstraintLayout fails with ClassCastException before any id is checked.
   */
  @NonNull
  public static DialogPersonalSingLevelGuideBinding bind(@NonNull View rootView) {
    ConstraintLayout root = (ConstraintLayout) rootView;

    // id is set before each lookup, so after any break it still holds the id that failed. Example:
    // if sing_level_guide_close is missing, cancel passes, id becomes close's id, the lookup
    // returns null, and the message names close rather than any later id.
    int id;
    // Labeled block that ends normally only through the return at its bottom. Every break skips
    // the constructor and falls through to the throw below.
    missingId: {
      id = R.id.sing_level_guide_cancel;
      // findChildViewById returns null when nothing beneath rootView has this id. Its generic
      // result is cast to TextView by this assignment, so a view of another class fails here with
      // ClassCastException instead.
      TextView singLevelGuideCancel = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideCancel == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_close;
      ImageView singLevelGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideClose == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_confirm;
      TextView singLevelGuideConfirm = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideConfirm == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_container;
      ConstraintLayout singLevelGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideContainer == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_content;
      TextView singLevelGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideContent == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_info_from_icon;
      ImageView singLevelGuideInfoFromIcon = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideInfoFromIcon == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_info_from_panel;
      View singLevelGuideInfoFromPanel = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideInfoFromPanel == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_info_from_txt;
      TextView singLevelGuideInfoFromTxt = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideInfoFromTxt == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_info_main_level;
      // Same check as the others, but the target type is GradientTextView, so a plain TextView at
      // this id would not be accepted.
      GradientTextView singLevelGuideInfoMainLevel = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideInfoMainLevel == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_info_main_level_bg;
      TextView singLevelGuideInfoMainLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideInfoMainLevelBg == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_info_main_level_lv;
      GradientTextView singLevelGuideInfoMainLevelLv = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideInfoMainLevelLv == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_info_main_level_lv_bg;
      TextView singLevelGuideInfoMainLevelLvBg = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideInfoMainLevelLvBg == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_info_main_panel;
      View singLevelGuideInfoMainPanel = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideInfoMainPanel == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_info_main_panel_center_txt;
      TextView singLevelGuideInfoMainPanelCenterTxt = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideInfoMainPanelCenterTxt == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_info_main_panel_divider;
      View singLevelGuideInfoMainPanelDivider = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideInfoMainPanelDivider == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_info_main_panel_icon1;
      ImageView singLevelGuideInfoMainPanelIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideInfoMainPanelIcon1 == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_info_main_panel_icon2;
      ImageView singLevelGuideInfoMainPanelIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideInfoMainPanelIcon2 == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_info_main_panel_icon3;
      ImageView singLevelGuideInfoMainPanelIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideInfoMainPanelIcon3 == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_info_main_panel_icon4;
      ImageView singLevelGuideInfoMainPanelIcon4 = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideInfoMainPanelIcon4 == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_info_more_img;
      ImageView singLevelGuideInfoMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideInfoMoreImg == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_info_more_title;
      TextView singLevelGuideInfoMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideInfoMoreTitle == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_info_title;
      TextView singLevelGuideInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideInfoTitle == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_more;
      TextView singLevelGuideMore = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideMore == null) {
        break missingId;
      }

      id = R.id.sing_level_guide_title;
      TextView singLevelGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (singLevelGuideTitle == null) {
        break missingId;
      }

      // Reached only after all 24 checks pass, so every argument is non-null. The argument order
      // must match the constructor's parameter order, because many neighbours share a type and a
      // swap would still compile.
      return new DialogPersonalSingLevelGuideBinding((ConstraintLayout) rootView, root,
          singLevelGuideCancel, singLevelGuideClose, singLevelGuideConfirm,
          singLevelGuideContainer, singLevelGuideContent, singLevelGuideInfoFromIcon,
          singLevelGuideInfoFromPanel, singLevelGuideInfoFromTxt, singLevelGuideInfoMainLevel,
          singLevelGuideInfoMainLevelBg, singLevelGuideInfoMainLevelLv, singLevelGuideInfoMainLevelLvBg,
          singLevelGuideInfoMainPanel, singLevelGuideInfoMainPanelCenterTxt,
          singLevelGuideInfoMainPanelDivider, singLevelGuideInfoMainPanelIcon1,
          singLevelGuideInfoMainPanelIcon2, singLevelGuideInfoMainPanelIcon3,
          singLevelGuideInfoMainPanelIcon4, singLevelGuideInfoMoreImg, singLevelGuideInfoMoreTitle,
          singLevelGuideInfoTitle, singLevelGuideMore, singLevelGuideTitle);
    }
    // Turns the numeric id left in id into its resource name so the error identifies the view.
    // Resources.getResourceName throws NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate need no try/catch. The
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
