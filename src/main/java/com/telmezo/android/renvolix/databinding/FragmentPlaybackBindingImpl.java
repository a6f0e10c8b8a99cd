/*
 * Concrete binding for the playback layout. It collects the layout's views into a 23-slot array,
 * wraps each ViewStub slot in a ViewStubProxy, links every proxy back to this binding, and
 * schedules a first pass. The vm and listener setters only store references. A binding pass clears
 * the dirty flag, then runs pending bindings on each stub that has already been inflated with its
 * own binding, so those nested layouts refresh along with this one.
 */
package com.telmezo.android.renvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.appsflyer.R;

public class FragmentPlaybackBindingImpl extends FragmentPlaybackBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root PlaybackFrameLayout, so the mapped ids fill slots 1 to 22. Entries given
    // as bare integers are mapped the same way as the R.id entries; for example, 2131374034 goes
    // to slot 4, which the constructor wraps as viewStubContent.
    sViewsWithIds.put(R.id.scrollView, 1);
    sViewsWithIds.put(R.id.appbar, 2);
    sViewsWithIds.put(R.id.collapsing_layout, 3);
    sViewsWithIds.put(2131374034, 4);
    sViewsWithIds.put(R.id.footer_layout, 5);
    sViewsWithIds.put(R.id.viewHomeBg, 6);
    sViewsWithIds.put(R.id.playbackPager, 7);
    sViewsWithIds.put(R.id.fl_comment_tag, 8);
    sViewsWithIds.put(2131374039, 9);
    sViewsWithIds.put(2131374045, 10);
    sViewsWithIds.put(2131374050, 11);
    sViewsWithIds.put(2131374027, 12);
    sViewsWithIds.put(2131374030, 13);
    sViewsWithIds.put(2131374031, 14);
    sViewsWithIds.put(2131374042, 15);
    sViewsWithIds.put(2131374043, 16);
    sViewsWithIds.put(2131374061, 17);
    sViewsWithIds.put(R.id.img_gift_btn, 18);
    sViewsWithIds.put(2131372054, 19);
    sViewsWithIds.put(R.id.stubPlaybackShareForwardHint, 20);
    sViewsWithIds.put(R.id.stubPurchaseCountDownTip, 21);
    sViewsWithIds.put(R.id.landscape_video_placeholder, 22);
  }

  public FragmentPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 is the root slot plus the 22 mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private FragmentPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent constructor's parameter order, not in slot order. For
    // example, slot 0 becomes playbackContainer and slot 19 becomes stubMvLikeHint, and each
    // ViewStub slot gets a new ViewStubProxy here.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (com.telmezo.android.renvolix.widget.CollapseLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[8]
        , (com.telmezo.android.renvolix.widget.PlaybackNestedScrollView) bindings[5]
        , (com.telmezo.android.renvolix.widget.RoundCornerImageView) bindings[18]
        , (android.widget.FrameLayout) bindings[22]
        , (com.telmezo.android.renvolix.widget.PlaybackFrameLayout) bindings[0]
        , (com.telmezo.android.renvolix.section.playback.opt.PlaybackPager) bindings[7]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[19])
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[20])
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[21])
        , (android.view.View) bindings[6]
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[12])
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[13])
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[14])
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[15])
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[16])
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[11])
        , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[17])
        );
    // playbackContainer is the root view in slot 0, so this clears the tag the root carried during
    // mapping.
    this.playbackContainer.setTag(null);
    // Sets this binding as each proxy's container; the proxy uses it when it creates a binding for
    // the stub's inflated layout.
    this.stubMvLikeHint.setContainingBinding(this);
    this.stubPlaybackShareForwardHint.setContainingBinding(this);
    this.stubPurchaseCountDownTip.setContainingBinding(this);
    this.viewStubChorus.setContainingBinding(this);
    this.viewStubChorusMe.setContainingBinding(this);
    this.viewStubChorusOtherVideo.setContainingBinding(this);
    this.viewStubContent.setContainingBinding(this);
    this.viewStubHint.setContainingBinding(this);
    this.viewStubLimitShare.setContainingBinding(this);
    this.viewStubLimitShareMe.setContainingBinding(this);
    this.viewStubMe.setContainingBinding(this);
    this.viewStubOther.setContainingBinding(this);
    this.viewStubVideoBook.setContainingBinding(this);
    setRootTag(root);
    // Runs after every proxy is linked, because it requests a rebind whose pass walks the stubs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags with a single bit. The setters never touch mDirtyFlags, so in this
        // class only this call makes hasPendingBindings return true.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for ids it does not recognise, so callers can tell the value was not taken. A
    // non-null value of the wrong type throws ClassCastException at the cast.
    boolean variableSet = true;
    // 10 is the vm variable, 2 the listener variable
    if (10 == variableId) {
      setVm((com.telmezo.android.renvolix.section.playback.PlaybackViewModel) variable);
    }
    else if (2 == variableId) {
      setListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable com.telmezo.android.renvolix.section.playback.PlaybackViewModel Vm) {
    // Only stores the reference. No dirty bit is set and no rebind is requested, so this call
    // alone refreshes no view.
    this.mVm = Vm;
  }
  @Override
  public void setListener(@Nullable android.view.View.OnClickListener Listener) {
    // Stores the listener the same way, without scheduling a pass.
    this.mListener = Listener;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so no observable is registered and no change here can
    // require a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The flags are cleared under the lock before the stub work, so an invalidateAll that
        // arrives during the pass sets a fresh bit and is not lost.
        mDirtyFlags = 0;
    }
    // getBinding stays null until the stub inflates a layout that has a binding, so stubs not yet
    // inflated are skipped. All thirteen checks follow this same pattern.
    if (stubMvLikeHint.getBinding() != null) {
      executeBindingsOn(stubMvLikeHint.getBinding());
    }
    if (stubPlaybackShareForwardHint.getBinding() != null) {
      executeBindingsOn(stubPlaybackShareForwardHint.getBinding());
    }
    if (stubPurchaseCountDownTip.getBinding() != null) {
      executeBindingsOn(stubPurchaseCountDownTip.getBinding());
    }
    if (viewStubChorus.getBinding() != null) {
      executeBindingsOn(viewStubChorus.getBinding());
    }
    if (viewStubChorusMe.getBinding() != null) {
      executeBindingsOn(viewStubChorusMe.getBinding());
    }
    if (viewStubChorusOtherVideo.getBinding() != null) {
      executeBindingsOn(viewStubChorusOtherVideo.getBinding());
    }
    if (viewStubContent.getBinding() != null) {
      executeBindingsOn(viewStubContent.getBinding());
    }
    if (viewStubHint.getBinding() != null) {
      executeBindingsOn(viewStubHint.getBinding());
    }
    if (viewStubLimitShare.getBinding() != null) {
      executeBindingsOn(viewStubLimitShare.getBinding());
    }
    if (viewStubLimitShareMe.getBinding() != null) {
      executeBindingsOn(viewStubLimitShareMe.getBinding());
    }
    if (viewStubMe.getBinding() != null) {
      executeBindingsOn(viewStubMe.getBinding());
    }
    if (viewStubOther.getBinding() != null) {
      executeBindingsOn(viewStubOther.getBinding());
    }
    if (viewStubVideoBook.getBinding() != null) {
      executeBindingsOn(viewStubVideoBook.getBinding());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
