/*
 * Concrete splash binding. The constructor maps the inflated tree into a five-slot array, passes
 * slots 1 to 4 to the superclass view fields and keeps slot 0, the ConstraintLayout root, for
 * itself. A dirty-flag long, guarded by synchronized blocks, records pending work. invalidateAll
 * sets the flag and asks for a rebind. executeBindings clears it and, once the player stub is
 * inflated, re-runs the stub's binding. No expressions or observable fields are bound here, so the
 * splash model is only stored.
 */
package com.telmezo.android.renvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.splash.SplashViewModel;
import com.telmezo.android.renvolix.widget.KaraCountDownView;
import com.telmezo.android.renvolix.widget.KaraSplashView;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id its slot in the bindings array: stub 1, image 2, count-down view 3,
        // count-down text 4. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stub_splash_player, 1);
        sViewsWithIds.put(R.id.splash_activity_image, 2);
        sViewsWithIds.put(R.id.splash_activity_countDownView, 3);
        sViewsWithIds.put(R.id.splash_activity_countDown, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivitySplashBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots means the root plus the four ids above; sIncludes is null, so no included
        // layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (KaraCountDownView) bindings[3]
            , (KaraSplashView) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[1])
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag left on the root for binding lookup; setRootTag below then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        // Links the proxy back to this binding, so that a binding created when the stub inflates
        // uses this binding's component.
        this.stubSplashPlayer.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets; hasPendingBindings then reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 4 is accepted. Any other id returns false and changes nothing.
        if (4 == variableId) {
            setSplash((SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSplash(@Nullable SplashViewModel Splash) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mSplash = Splash;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and a change never triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the work, so a flag set by invalidateAll during the rebind survives
            // and is not lost.
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub inflates, so there is nothing to re-run before
        // that.
        if (stubSplashPlayer.getBinding() != null) {
            executeBindingsOn(stubSplashPlayer.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
