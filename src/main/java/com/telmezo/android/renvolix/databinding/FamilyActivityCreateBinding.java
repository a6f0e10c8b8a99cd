/*
 * Holds typed references to the views of a layout whose root is a LinearLayout, so callers reach
 * each widget through a field instead of repeated lookups. The two inflate overloads build the
 * view tree from a fixed layout resource and hand it to bind. bind looks up every required child
 * by id, fails on the first one absent, and only then calls the private constructor. Each field is
 * set once there and never changes, so a binding stays tied to the one view tree it was made from.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.RoundCornerImageView;

import tech.renlefen.mgp.wrapper.R;

public final class FamilyActivityCreateBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it so callers can attach or
   * query the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and non-null: bind only reaches the constructor after
   * finding each of these views, so callers need no null checks.
   */
  @NonNull
  public final Button btnCreateFamily;

  @NonNull
  public final EditText etFamilyDesc;

  /**
   * Typed as plain View, so the lookup in bind accepts a view of any class for this id and callers
   * get only View methods without a cast.
   */
  @NonNull
  public final View etFamilyDescBg;

  @NonNull
  public final EditText etFamilyMedal;

  @NonNull
  public final EditText etFamilyTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundCornerImageView ivCover;

  @NonNull
  public final ImageView ivFamilyMedal;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final TextView tvDescCount;

  @NonNull
  public final TextView tvFamilyDesc;

  @NonNull
  public final TextView tvFamilyMedal;

  @NonNull
  public final TextView tvFamilyMedalBadge;

  @NonNull
  public final FrameLayout tvFamilyMedalContainer;

  @NonNull
  public final TextView tvFamilyMedalTip;

  @NonNull
  public final TextView tvFamilyTitle;

  @NonNull
  public final TextView tvMedalCount;

  @NonNull
  public final TextView tvNameCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewFamilyMedalBg;

  @NonNull
  public final View viewFamilyTitleBg;

  /**
   * A ViewStub only stands in for its layout until inflated; once its inflate replaces it in the
   * tree, this field still points at the stub, which is then detached.
   */
  @NonNull
  public final ViewStub vsMedalBadge;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null; it
   * only stores references and does no lookups of its own.
   */
  private FamilyActivityCreateBinding(@NonNull LinearLayout rootView, @NonNull Button btnCreateFamily,
      @NonNull EditText etFamilyDesc, @NonNull View etFamilyDescBg, @NonNull EditText etFamilyMedal,
      @NonNull EditText etFamilyTitle, @NonNull ImageView ivBack, @NonNull RoundCornerImageView ivCover,
      @NonNull ImageView ivFamilyMedal, @NonNull ImageView ivRule, @NonNull ScrollView scrollContainer,
      @NonNull View statusBarView, @NonNull ConstraintLayout toolbarContainer,
      @NonNull TextView tvDescCount, @NonNull TextView tvFamilyDesc, @NonNull TextView tvFamilyMedal,
      @NonNull TextView tvFamilyMedalBadge, @NonNull FrameLayout tvFamilyMedalContainer,
      @NonNull TextView tvFamilyMedalTip, @NonNull TextView tvFamilyTitle,
      @NonNull TextView tvMedalCount, @NonNull TextView tvNameCount, @NonNull TextView tvTitle,
      @NonNull View viewFamilyMedalBg, @NonNull View viewFamilyTitleBg,
      @NonNull ViewStub vsMedalBadge) {
    this.rootView = rootView;
    this.btnCreateFamily = btnCreateFamily;
    this.etFamilyDesc = etFamilyDesc;
    this.etFamilyDescBg = etFamilyDescBg;
    this.etFamilyMedal = etFamilyMedal;
    this.etFamilyTitle = etFamilyTitle;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.ivFamilyMedal = ivFamilyMedal;
    this.ivRule = ivRule;
    this.scrollContainer = scrollContainer;
    this.statusBarView = statusBarView;
    this.toolbarContainer = toolbarContainer;
    this.tvDescCount = tvDescCount;
    this.tvFamilyDesc = tvFamilyDesc;
    this.tvFamilyMedal = tvFamilyMedal;
    this.tvFamilyMedalBadge = tvFamilyMedalBadge;
    this.tvFamilyMedalContainer = tvFamilyMedalContainer;
    this.tvFamilyMedalTip = tvFamilyMedalTip;
    this.tvFamilyTitle = tvFamilyTitle;
    this.tvMedalCount = tvMedalCount;
    this.tvNameCount = tvNameCount;
    this.tvTitle = tvTitle;
    this.viewFamilyMedalBg = viewFamilyMedalBg;
    this.viewFamilyTitleBg = viewFamilyTitleBg;
    this.vsMedalBadge = vsMedalBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller places getRoot() itself.
   */
  @NonNull
  public static FamilyActivityCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies layout params during inflation; attachToParent decides
   * whether the new root is then added to it.
   */
  @NonNull
  public static FamilyActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than parent, which bind needs since it searches under that root and casts it to
    // LinearLayout.
    View root = inflater.inflate(2131559032, parent, false);
    if (attachToParent) {
      // Attaching after inflation, rather than through the inflater, keeps root pointing at the
      // layout root; attachToParent true expects a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the root of this layout: each child id must be found beneath it, and
   * rootView itself must be a LinearLayout or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FamilyActivityCreateBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so when a lookup fails it still names the view that
    // was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the error path below and skips the
    // constructor; lookups run in field order and stop at the first missing view, so if both
    // etFamilyDesc and ivBack are absent, the message names only the etFamilyDesc id.
    missingId: {
      id = 2131363186;
      // findChildViewById returns null when no view under rootView has the id; the result is cast
      // to the declared type at this assignment, so a view of another class throws
      // ClassCastException rather than breaking out.
      Button btnCreateFamily = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateFamily == null) {
        break missingId;
      }

      id = 2131364546;
      EditText etFamilyDesc = ViewBindings.findChildViewById(rootView, id);
      if (etFamilyDesc == null) {
        break missingId;
      }

      id = 2131364547;
      View etFamilyDescBg = ViewBindings.findChildViewById(rootView, id);
      if (etFamilyDescBg == null) {
        break missingId;
      }

      id = 2131364549;
      EditText etFamilyMedal = ViewBindings.findChildViewById(rootView, id);
      if (etFamilyMedal == null) {
        break missingId;
      }

      id = 2131364550;
      EditText etFamilyTitle = ViewBindings.findChildViewById(rootView, id);
      if (etFamilyTitle == null) {
        break missingId;
      }

      id = 2131367071;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = 2131367092;
      RoundCornerImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = 2131367102;
      ImageView ivFamilyMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyMedal == null) {
        break missingId;
      }

      id = 2131367145;
      ImageView ivRule = ViewBindings.findChildViewById(rootView, id);
      if (ivRule == null) {
        break missingId;
      }

      id = 2131370835;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = 2131371967;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = 2131372574;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = 2131373299;
      TextView tvDescCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCount == null) {
        break missingId;
      }

      id = 2131373313;
      TextView tvFamilyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyDesc == null) {
        break missingId;
      }

      id = 2131373314;
      TextView tvFamilyMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMedal == null) {
        break missingId;
      }

      id = 2131373315;
      TextView tvFamilyMedalBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMedalBadge == null) {
        break missingId;
      }

      id = 2131373316;
      FrameLayout tvFamilyMedalContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMedalContainer == null) {
        break missingId;
      }

      id = 2131373318;
      TextView tvFamilyMedalTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMedalTip == null) {
        break missingId;
      }

      id = 2131373324;
      TextView tvFamilyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyTitle == null) {
        break missingId;
      }

      id = 2131373365;
      TextView tvMedalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalCount == null) {
        break missingId;
      }

      id = 2131373385;
      TextView tvNameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCount == null) {
        break missingId;
      }

      // This id comes from the imported R class instead of a numeric literal, but it is looked up
      // and checked the same way.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131374084;
      View viewFamilyMedalBg = ViewBindings.findChildViewById(rootView, id);
      if (viewFamilyMedalBg == null) {
        break missingId;
      }

      id = 2131374085;
      View viewFamilyTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewFamilyTitleBg == null) {
        break missingId;
      }

      id = 2131374202;
      // The stub must still be in the tree when bind runs; once inflated it removes itself, so
      // binding a tree after the stub was inflated breaks out here.
      ViewStub vsMedalBadge = ViewBindings.findChildViewById(rootView, id);
      if (vsMedalBadge == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast requires the root to be a LinearLayout.
      return new FamilyActivityCreateBinding((LinearLayout) rootView, btnCreateFamily, etFamilyDesc,
          etFamilyDescBg, etFamilyMedal, etFamilyTitle, ivBack, ivCover, ivFamilyMedal, ivRule,
          scrollContainer, statusBarView, toolbarContainer, tvDescCount, tvFamilyDesc,
          tvFamilyMedal, tvFamilyMedalBadge, tvFamilyMedalContainer, tvFamilyMedalTip,
          tvFamilyTitle, tvMedalCount, tvNameCount, tvTitle, viewFamilyMedalBg, viewFamilyTitleBg,
          vsMedalBadge);
    }
    // Turns the numeric id into its resource name for the message; getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a required view absent from the tree; nothing is partly built, since the constructor
    // was never called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
