/*
 * Concrete data binding for the topic list screen that maps seven view ids to slots 1 through 7 of
 * an eight-entry array. Slot 0 holds the root ConstraintLayout, and all slots go to the superclass
 * as typed views. setVariable routes variable id 7 to setTopicViewModel, which only stores the
 * model. executeBindings only clears the dirty flags.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityTopicLayoutBindingImpl extends ActivityTopicLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131371967, 1);
        sViewsWithIds.put(2131372674, 2);
        sViewsWithIds.put(2131372672, 3);
        sViewsWithIds.put(2131372673, 4);
        sViewsWithIds.put(2131370366, 5);
        sViewsWithIds.put(2131372640, 6);
        sViewsWithIds.put(2131372646, 7);
    }

    public ActivityTopicLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 8 covers the root at index 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityTopicLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout. The 0 observable local fields matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.telmezo.android.renvolix.widget.EmptyView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.topicContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the only nonzero value this class ever assigns to the flags.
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
        // 7 is the id of the topicViewModel variable
        if (7 == variableId) {
            setTopicViewModel((com.telmezo.android.renvolix.topic.TopicViewModel) variable);
        }
        else {
            // Any other id leaves the model untouched and returns false, which tells the caller
            // the variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopicViewModel(@Nullable com.telmezo.android.renvolix.topic.TopicViewModel TopicViewModel) {
        // Stores the model without setting a dirty flag or requesting a rebind.
        this.mTopicViewModel = TopicViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all flags, so hasPendingBindings reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits start set until the constructor's call to invalidateAll replaces them with 0x2L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
