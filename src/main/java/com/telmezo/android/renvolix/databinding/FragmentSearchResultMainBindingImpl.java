/*
 * Concrete data binding for fragment_search_result_main that has no variables or expressions.
 * Construction calls mapBindings to gather the root and the five id'd views into a six-slot array,
 * passes slots 1 to 5 to the parent's fields, keeps slot 0 as the root, tags the root and marks
 * the binding dirty. Its dirty flag only records that a bind is pending: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and every access happens under the instance lock.
 */
package com.telmezo.android.renvolix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentSearchResultMainBindingImpl extends FragmentSearchResultMainBinding {

    /**
     * Null because the layout includes no other layouts with their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, so ids
        // take slots 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feedback_view, 1);
        sViewsWithIds.put(R.id.search_result_pager_indicator, 2);
        sViewsWithIds.put(R.id.textFeedbackFoot, 3);
        sViewsWithIds.put(R.id.textUploadFoot, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentSearchResultMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSearchResultMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (MagicIndicator) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            , (ViewPager2) bindings[5]
            );
        // The root is in slot 0 and is typed FrameLayout, so the layout's root element must be a
        // FrameLayout.
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag, and setRootTag then stores this binding on the root so a later
        // lookup on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only bit in use, meaning a bind is pending; the binding has no
                // variables to give further bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending, so this is true from construction until
            // executeBindings first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate, so running bindings only clears the flag, making
            // hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set so the binding counts as pending before the constructor's
     * invalidateAll narrows it to 0x1L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
