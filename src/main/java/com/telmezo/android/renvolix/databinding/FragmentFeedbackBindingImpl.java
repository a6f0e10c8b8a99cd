/*
 * Concrete binding for fragment_feedback that gathers its views and tracks rebind state but
 * evaluates no data. mapBindings fills a ten-slot array using the slots in sViewsWithIds. The
 * constructor hands those views to the parent's fields, and invalidateAll then requests a pass
 * whose executeBindings only clears the dirty flags.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telmezo.android.renvolix.R;

public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so ten
        // slots hold the root plus these nine ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.historyTitle, 2);
        sViewsWithIds.put(R.id.feedbackContainer, 3);
        sViewsWithIds.put(R.id.feedbackLoading, 4);
        sViewsWithIds.put(R.id.feedbackRv, 5);
        sViewsWithIds.put(R.id.feedbackNewTicket, 6);
        sViewsWithIds.put(R.id.feedbackHistoryTicket, 7);
        sViewsWithIds.put(R.id.feedbackTicketUnreadCount, 8);
        sViewsWithIds.put(R.id.emptyView, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so nothing observable is registered and onFieldChange returns
        // false. Each cast index must match the sViewsWithIds entry for that id, for example slot
        // 9 is R.id.emptyView.
        super(bindingComponent, root, 0
            , (com.telmezo.android.renvolix.widget.EmptyView) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.Button) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first binding pass is requested as soon as the binding is
        // built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a pass is pending; the field starts with all bits set
                // and is narrowed here to one bit, which executeBindings clears.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables; any id is accepted and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass only zeroes the flags, so hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
