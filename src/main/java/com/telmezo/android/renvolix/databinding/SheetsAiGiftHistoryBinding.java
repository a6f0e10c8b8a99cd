/*
 * Wraps the sheets_ai_gift_history layout so callers reach its views through typed fields instead
 * of repeated lookups by id. A caller gets an instance either from inflate, which creates the view
 * tree and then binds it, or from bind, which takes a tree that was already inflated. bind
 * resolves all eighteen child views in a fixed order and stops at the first one it cannot find,
 * reporting that id in an exception. The constructor only runs after every lookup succeeds, so a
 * returned instance never holds a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Every public field is final and set once in the constructor, so a binding stays tied to the one
 * view tree it was built from.
 */
@SuppressWarnings("all")
public final class SheetsAiGiftHistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * CftConstraintLayout.
   */
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final ImageView aiGiftHistoryBack;

  @NonNull
  public final TextView aiGiftHistoryChange;

  @NonNull
  public final ImageView aiGiftHistoryClose;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it applies to the views it
   * references. It is still looked up by id like any other view.
   */
  @NonNull
  public final Group aiGiftHistoryGroup;

  @NonNull
  public final MagicIndicator aiGiftHistoryIndicator;

  @NonNull
  public final CftFrameLayout aiGiftHistorySend;

  @NonNull
  public final ConstraintLayout aiGiftHistorySendCl;

  @NonNull
  public final TextView aiGiftHistorySendPlaceholderTv;

  @NonNull
  public final TextView aiGiftHistorySendTv;

  @NonNull
  public final TextView aiGiftHistoryTime;

  @NonNull
  public final TextView aiGiftHistoryTitle;

  @NonNull
  public final ViewPager2 aiGiftHistoryViewPager;

  @NonNull
  public final TextView aiGiftHistoryWord;

  @NonNull
  public final ShapeableImageView ivAuthorAvatar;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final LinearLayout llHistoryAuthor;

  @NonNull
  public final TextView tvAuthorNickname;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private, so bind is the only way in; it passes each argument only after a non-null lookup.
   */
  private SheetsAiGiftHistoryBinding(@NonNull CftConstraintLayout rootView,
      @NonNull ImageView aiGiftHistoryBack, @NonNull TextView aiGiftHistoryChange,
      @NonNull ImageView aiGiftHistoryClose, @NonNull Group aiGiftHistoryGroup,
      @NonNull MagicIndicator aiGiftHistoryIndicator, @NonNull CftFrameLayout aiGiftHistorySend,
      @NonNull ConstraintLayout aiGiftHistorySendCl,
      @NonNull TextView aiGiftHistorySendPlaceholderTv, @NonNull TextView aiGiftHistorySendTv,
      @NonNull TextView aiGiftHistoryTime, @NonNull TextView aiGiftHistoryTitle,
      @NonNull ViewPager2 aiGiftHistoryViewPager, @NonNull TextView aiGiftHistoryWord,
      @NonNull ShapeableImageView ivAuthorAvatar, @NonNull ShapeableImageView ivAvatar,
      @NonNull LinearLayout llHistoryAuthor, @NonNull TextView tvAuthorNickname,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.aiGiftHistoryBack = aiGiftHistoryBack;
    this.aiGiftHistoryChange = aiGiftHistoryChange;
    this.aiGiftHistoryClose = aiGiftHistoryClose;
    this.aiGiftHistoryGroup = aiGiftHistoryGroup;
    this.aiGiftHistoryIndicator = aiGiftHistoryIndicator;
    this.aiGiftHistorySend = aiGiftHistorySend;
    this.aiGiftHistorySendCl = aiGiftHistorySendCl;
    this.aiGiftHistorySendPlaceholderTv = aiGiftHistorySendPlaceholderTv;
    this.aiGiftHistorySendTv = aiGiftHistorySendTv;
    this.aiGiftHistoryTime = aiGiftHistoryTime;
    this.aiGiftHistoryTitle = aiGiftHistoryTitle;
    this.aiGiftHistoryViewPager = aiGiftHistoryViewPager;
    this.aiGiftHistoryWord = aiGiftHistoryWord;
    this.ivAuthorAvatar = ivAuthorAvatar;
    this.ivAvatar = ivAvatar;
    this.llHistoryAuthor = llHistoryAuthor;
    this.tvAuthorNickname = tvAuthorNickname;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetsAiGiftHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetsAiGiftHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters that suit it, while false
    // keeps attaching as a separate step.
    View root = inflater.inflate(R.layout.sheets_ai_gift_history, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view is reported only once the root already
    // sits in the parent.
    return bind(root);
  }

  @NonNull
  public static SheetsAiGiftHistoryBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each lookup that returns null breaks to the throw below the block. Only a run in which all
    // eighteen lookups succeed reaches the return inside it.
    missingId: {
      id = R.id.aiGiftHistoryBack;
      // findChildViewById searches below rootView and yields null when no view has the id; the
      // type is inferred from the variable.
      ImageView aiGiftHistoryBack = ViewBindings.findChildViewById(rootView, id);
      if (aiGiftHistoryBack == null) {
        break missingId;
      }

      id = R.id.aiGiftHistoryChange;
      TextView aiGiftHistoryChange = ViewBindings.findChildViewById(rootView, id);
      if (aiGiftHistoryChange == null) {
        break missingId;
      }

      id = R.id.aiGiftHistoryClose;
      ImageView aiGiftHistoryClose = ViewBindings.findChildViewById(rootView, id);
      if (aiGiftHistoryClose == null) {
        break missingId;
      }

      id = R.id.aiGiftHistoryGroup;
      Group aiGiftHistoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (aiGiftHistoryGroup == null) {
        break missingId;
      }

      id = R.id.aiGiftHistoryIndicator;
      MagicIndicator aiGiftHistoryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (aiGiftHistoryIndicator == null) {
        break missingId;
      }

      id = R.id.aiGiftHistorySend;
      CftFrameLayout aiGiftHistorySend = ViewBindings.findChildViewById(rootView, id);
      if (aiGiftHistorySend == null) {
        break missingId;
      }

      id = R.id.aiGiftHistorySendCl;
      ConstraintLayout aiGiftHistorySendCl = ViewBindings.findChildViewById(rootView, id);
      if (aiGiftHistorySendCl == null) {
        break missingId;
      }

      id = R.id.aiGiftHistorySendPlaceholderTv;
      TextView aiGiftHistorySendPlaceholderTv = ViewBindings.findChildViewById(rootView, id);
      if (aiGiftHistorySendPlaceholderTv == null) {
        break missingId;
      }

      id = R.id.aiGiftHistorySendTv;
      TextView aiGiftHistorySendTv = ViewBindings.findChildViewById(rootView, id);
      if (aiGiftHistorySendTv == null) {
        break missingId;
      }

      id = R.id.aiGiftHistoryTime;
      TextView aiGiftHistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (aiGiftHistoryTime == null) {
        break missingId;
      }

      id = R.id.aiGiftHistoryTitle;
      TextView aiGiftHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (aiGiftHistoryTitle == null) {
        break missingId;
      }

      id = R.id.aiGiftHistoryViewPager;
      ViewPager2 aiGiftHistoryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (aiGiftHistoryViewPager == null) {
        break missingId;
      }

      id = R.id.aiGiftHistoryWord;
      TextView aiGiftHistoryWord = ViewBindings.findChildViewById(rootView, id);
      if (aiGiftHistoryWord == null) {
        break missingId;
      }

      // The ids from here on are snake_case while the fields stay camelCase, so renaming a view in
      // the layout means changing the R.id reference here too.
      id = R.id.iv_author_avatar;
      ShapeableImageView ivAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_history_author;
      LinearLayout llHistoryAuthor = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryAuthor == null) {
        break missingId;
      }

      id = R.id.tv_author_nickname;
      TextView tvAuthorNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CftConstraintLayout, for example
      // when bind is given the root of a different layout that happens to contain these ids.
      return new SheetsAiGiftHistoryBinding((CftConstraintLayout) rootView, aiGiftHistoryBack,
          aiGiftHistoryChange, aiGiftHistoryClose, aiGiftHistoryGroup, aiGiftHistoryIndicator,
          aiGiftHistorySend, aiGiftHistorySendCl, aiGiftHistorySendPlaceholderTv,
          aiGiftHistorySendTv, aiGiftHistoryTime, aiGiftHistoryTitle, aiGiftHistoryViewPager,
          aiGiftHistoryWord, ivAuthorAvatar, ivAvatar, llHistoryAuthor, tvAuthorNickname,
          tvNickname);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view. For example, if the first four lookups succeed and the indicator lookup
    // returns null, id still holds R.id.aiGiftHistoryIndicator, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an unchecked exception rather than a null return, which matches the @NonNull
    // contract on bind. Only the first absent view is reported, even if later ones are also
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
