package com.telmezo.android.renvolix.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * One selectable item of a SelectorGroup: the subclass reads its attributes, builds its content
 * view and shows the selected state. groupTag names the group (one item of a group is selected
 * in exclusive mode), selectorTag the item.
 */
abstract class Selector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var groupTag: String? = null
    var selectorTag: String? = null

    // True once the content view is added; setSelected may run before (from View's constructor).
    private var created = false

    init {
        // The items' attribute indices (0..12) have no styleable in the resources here, so the
        // array holds none of them and every read gives its default.
        val typedArray = context.obtainStyledAttributes(attrs, IntArray(ATTR_COUNT), defStyleAttr, 0)
        try {
            onObtainAttrs(typedArray)
        } finally {
            typedArray.recycle()
        }
        addView(onCreateView())
        created = true
        onSwitchSelected(isSelected)
    }

    /** Joins the group under groupTag; a click then selects this item through the group. */
    fun setGroup(groupTag: String, group: SelectorGroup) {
        this.groupTag = groupTag
        setOnClickListener { group.select(this) }
    }

    /** Reads the item's attributes; runs before onCreateView. */
    protected abstract fun onObtainAttrs(typedArray: TypedArray)

    /** The item's content, added as the only child. */
    protected abstract fun onCreateView(): View

    /** Shows the selected or unselected state. */
    protected abstract fun onSwitchSelected(isSelected: Boolean)

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (created) onSwitchSelected(selected)
    }

    private companion object {
        const val ATTR_COUNT = 13
    }
}
