/*
 * Binds the ten required views of the activity_sud_game_record layout to final fields under a
 * LinearLayout root. These are four CftTextButtons, three header bar views, two plain Views and a
 * ViewPager2. Both inflate methods inflate the layout and pass its root to bind. bind looks up
 * each id in a fixed order and builds the binding only when all ten are present. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ActivitySudGameRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed LinearLayout, because bind casts the inflated root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CftTextButton btnAll;

  @NonNull
  public final CftTextButton btnDrawguess;

  @NonNull
  public final CftTextButton btnUno;

  @NonNull
  public final CftTextButton btnWho;

  @NonNull
  public final ImageView messageContainerBack;

  @NonNull
  public final RelativeLayout messageContainerHeaderBar;

  @NonNull
  public final TextView messageContainerTitle;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final View viewDivider;

  /**
   * Only the reference is bound here. No adapter is set, so the caller must attach one before
   * pages appear.
   */
  @NonNull
  public final ViewPager2 vpGameRecord;

  /**
   * Private and reached only from bind, after every argument has been checked against null.
   */
  private ActivitySudGameRecordBinding(@NonNull LinearLayout rootView,
      @NonNull CftTextButton btnAll, @NonNull CftTextButton btnDrawguess,
      @NonNull CftTextButton btnUno, @NonNull CftTextButton btnWho,
      @NonNull ImageView messageContainerBack, @NonNull RelativeLayout messageContainerHeaderBar,
      @NonNull TextView messageContainerTitle, @NonNull View statusBarView,
      @NonNull View viewDivider, @NonNull ViewPager2 vpGameRecord) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnDrawguess = btnDrawguess;
    this.btnUno = btnUno;
    this.btnWho = btnWho;
    this.messageContainerBack = messageContainerBack;
    this.messageContainerHeaderBar = messageContainerHeaderBar;
    this.messageContainerTitle = messageContainerTitle;
    this.statusBarView = statusBarView;
    this.viewDivider = viewDivider;
    this.vpGameRecord = vpGameRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySudGameRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivitySudGameRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, so bind
    // receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_sud_game_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySudGameRecordBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and runs the exception path. The id
    // variable still holds the lookup that failed.
    missingId: {
      // The buttons are looked up first. If any button is absent, the header bar, divider and
      // pager lookups never run.
      id = R.id.btnAll;
      CftTextButton btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      // This lookup uses the R.id name, so the error reports the matching resource name.
      id = R.id.btn_drawguess;
      CftTextButton btnDrawguess = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawguess == null) {
        break missingId;
      }

      id = R.id.btnUno;
      CftTextButton btnUno = ViewBindings.findChildViewById(rootView, id);
      if (btnUno == null) {
        break missingId;
      }

      id = R.id.btnWho;
      CftTextButton btnWho = ViewBindings.findChildViewById(rootView, id);
      if (btnWho == null) {
        break missingId;
      }

      id = R.id.messageContainerBack;
      ImageView messageContainerBack = ViewBindings.findChildViewById(rootView, id);
      if (messageContainerBack == null) {
        break missingId;
      }

      id = R.id.messageContainerHeaderBar;
      RelativeLayout messageContainerHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (messageContainerHeaderBar == null) {
        break missingId;
      }

      id = R.id.messageContainerTitle;
      TextView messageContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageContainerTitle == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.vpGameRecord;
      ViewPager2 vpGameRecord = ViewBindings.findChildViewById(rootView, id);
      if (vpGameRecord == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException at this point.
      return new ActivitySudGameRecordBinding((LinearLayout) rootView, btnAll, btnDrawguess, btnUno,
          btnWho, messageContainerBack, messageContainerHeaderBar, messageContainerTitle,
          statusBarView, viewDivider, vpGameRecord);
    }
    // Resolves the failing id to its full resource name for the exception text, for example one
    // ending in id/btnUno.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
