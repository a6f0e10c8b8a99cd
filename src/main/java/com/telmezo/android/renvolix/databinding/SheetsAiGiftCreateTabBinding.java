/*
 * Maps the sheets_ai_gift_create_tab layout to a binding with a ConstraintLayout root and eighteen
 * typed child fields. inflate builds the tree and calls bind, and bind resolves each child under
 * the root in declaration order, then builds the instance through the private constructor. If any
 * child is absent, bind throws and no instance exists. Several XML IDs are snake_case while their
 * fields are camelCase: R.id.bg_create backs bgCreate and R.id.pre_show_iv_v backs preShowIvv.
 * Renaming a field therefore leaves the lookup unchanged, and the error message reports the XML
 * name, not the field name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerFrameLayout;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class SheetsAiGiftCreateTabBinding implements ViewBinding {
  /**
   * This field holds the object that bind received, narrowed to ConstraintLayout, and getRoot
   * returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgCreate;

  @NonNull
  public final RoundCornerImageView bgPreShow1;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView gold;

  @NonNull
  public final View inputBg;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivRandom;

  @NonNull
  public final RoundCornerFrameLayout preShowIv;

  @NonNull
  public final ImageView preShowIvv;

  @NonNull
  public final TextView style;

  @NonNull
  public final RecyclerView styleRv;

  @NonNull
  public final TextView tvAiFactory;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvInputNum;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvPreShow;

  @NonNull
  public final TextView tvRandom;

  /**
   * The constructor is private, so a binding can only be made by bind, after all eighteen lookups
   * have succeeded.
   */
  private SheetsAiGiftCreateTabBinding(@NonNull ConstraintLayout rootView, @NonNull View bgCreate,
      @NonNull RoundCornerImageView bgPreShow1, @NonNull EditText etInput, @NonNull ImageView gold,
      @NonNull View inputBg, @NonNull ImageView ivDelete, @NonNull ImageView ivRandom,
      @NonNull RoundCornerFrameLayout preShowIv, @NonNull ImageView preShowIvv,
      @NonNull TextView style, @NonNull RecyclerView styleRv, @NonNull TextView tvAiFactory,
      @NonNull TextView tvCreate, @NonNull TextView tvHint, @NonNull TextView tvInputNum,
      @NonNull TextView tvLabel2, @NonNull TextView tvPreShow, @NonNull TextView tvRandom) {
    this.rootView = rootView;
    this.bgCreate = bgCreate;
    this.bgPreShow1 = bgPreShow1;
    this.etInput = etInput;
    this.gold = gold;
    this.inputBg = inputBg;
    this.ivDelete = ivDelete;
    this.ivRandom = ivRandom;
    this.preShowIv = preShowIv;
    this.preShowIvv = preShowIvv;
    this.style = style;
    this.styleRv = styleRv;
    this.tvAiFactory = tvAiFactory;
    this.tvCreate = tvCreate;
    this.tvHint = tvHint;
    this.tvInputNum = tvInputNum;
    this.tvLabel2 = tvLabel2;
    this.tvPreShow = tvPreShow;
    this.tvRandom = tvRandom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Each call returns the same object; the public fields are its descendants, found once in
    // bind.
    return rootView;
  }

  @NonNull
  public static SheetsAiGiftCreateTabBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and no attaching, so the root's layout_ attributes from XML are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetsAiGiftCreateTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root; with true it would
    // return parent, and bind would search the wrong view and cast it. Attaching is done
    // separately by the addView below.
    View root = inflater.inflate(R.layout.sheets_ai_gift_create_tab, parent, false);
    // This branch dereferences parent, so attachToParent set to true requires a non-null parent;
    // otherwise NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetsAiGiftCreateTabBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it names the first view that could
    // not be found.
    int id;
    // Leaving this block with break skips the return and continues at the throw. Because the order
    // here is fixed, with both gold and tvRandom absent, gold is reported.
    missingId: {
      id = R.id.bg_create;
      // The field name bgCreate plays no part in the lookup; only the constant R.id.bg_create
      // decides which view is found.
      View bgCreate = ViewBindings.findChildViewById(rootView, id);
      if (bgCreate == null) {
        break missingId;
      }

      id = R.id.bg_pre_show_1;
      // The cast to RoundCornerImageView happens at this assignment, so a view with this ID of
      // another class raises ClassCastException rather than a null result.
      RoundCornerImageView bgPreShow1 = ViewBindings.findChildViewById(rootView, id);
      if (bgPreShow1 == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.gold;
      ImageView gold = ViewBindings.findChildViewById(rootView, id);
      if (gold == null) {
        break missingId;
      }

      id = R.id.inputBg;
      View inputBg = ViewBindings.findChildViewById(rootView, id);
      if (inputBg == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivRandom;
      ImageView ivRandom = ViewBindings.findChildViewById(rootView, id);
      if (ivRandom == null) {
        break missingId;
      }

      id = R.id.pre_show_iv;
      RoundCornerFrameLayout preShowIv = ViewBindings.findChildViewById(rootView, id);
      if (preShowIv == null) {
        break missingId;
      }

      id = R.id.pre_show_iv_v;
      // The field preShowIvv is filled from R.id.pre_show_iv_v, a different ID from pre_show_iv
      // used for preShowIv just above.
      ImageView preShowIvv = ViewBindings.findChildViewById(rootView, id);
      if (preShowIvv == null) {
        break missingId;
      }

      id = R.id.style;
      TextView style = ViewBindings.findChildViewById(rootView, id);
      if (style == null) {
        break missingId;
      }

      id = R.id.styleRv;
      // This lookup fetches the RecyclerView as it stands; nothing in this binding sets its
      // adapter or layout manager.
      RecyclerView styleRv = ViewBindings.findChildViewById(rootView, id);
      if (styleRv == null) {
        break missingId;
      }

      id = R.id.tvAiFactory;
      TextView tvAiFactory = ViewBindings.findChildViewById(rootView, id);
      if (tvAiFactory == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvInputNum;
      TextView tvInputNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInputNum == null) {
        break missingId;
      }

      id = R.id.tvLabel2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tvPreShow;
      TextView tvPreShow = ViewBindings.findChildViewById(rootView, id);
      if (tvPreShow == null) {
        break missingId;
      }

      id = R.id.tvRandom;
      TextView tvRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvRandom == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; a root of another
      // class raises ClassCastException here.
      return new SheetsAiGiftCreateTabBinding((ConstraintLayout) rootView, bgCreate, bgPreShow1,
          etInput, gold, inputBg, ivDelete, ivRandom, preShowIv, preShowIvv, style, styleRv,
          tvAiFactory, tvCreate, tvHint, tvInputNum, tvLabel2, tvPreShow, tvRandom);
    }
    // Resolves the ID to "package:id/name", such as "com.telmezo.android.renvolix:id/bg_create".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers catching absent views must catch that
    // type and not Resources.NotFoundException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
