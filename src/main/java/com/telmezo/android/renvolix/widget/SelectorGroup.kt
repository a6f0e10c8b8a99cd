package com.telmezo.android.renvolix.widget

/*
 * 选中状态工具
 */

class SelectorGroup {

    /*
    group components
     */
    @Suppress("RemoveExplicitTypeArguments")
    private val selectorsByTag = HashMap<String, Selector>()

    /*
    handle state change
     */
    private var stateListener: SelectorGroup.OnStateChangeListener? = null

    /*
    cus-strategy, default null
     */
    private var strategy: SelectorGroup.SelectionStrategy? = null

    /**
     * state changed callback
     */
    interface OnStateChangeListener {
        fun onStateChanged(groupTag: String, tag: String, isSelected: Boolean)
    }

    /**
     * selector strategy
     */
    interface SelectionStrategy {
        fun handle(selector: Selector, selectorGroup: SelectorGroup, stateListener: SelectorGroup.OnStateChangeListener?)
    }

    /**
     * 拦截前一个态
     */
    private fun deselectPrevious(selector: Selector) {
        // Finds the group's current entry. A selector without a group tag deselects nothing, and
        // no listener is told.
        val previousSelector: Selector? = selector.groupTag?.let {
            getSelectorByGroupTag(it)
        }
        previousSelector?.isSelected = false
    }

    /**
     * 通过父tag分组
     */
    fun getSelectorByGroupTag(groupTag: String): Selector? {
        return selectorsByTag[groupTag]
    }

    /**
     * attach单个selector
     * @selector attach对象
     */
    fun addSelector(selector: Selector) {
        // The strategy runs first. The selector then becomes its group's entry, even when a toggle
        // left it unselected. With no mode set, it is only registered.
        strategy?.handle(selector, this, stateListener)

        selector.groupTag?.let { tag ->
            selectorsByTag[tag] = selector
        }
    }

    fun attachSelector(selector: Selector) {
        strategy?.handle(selector, this, stateListener)

        selector.groupTag?.let { tag ->
            selectorsByTag[tag] = selector
        }
    }

    /**
     * 设置模式
     */
    fun setMode(mode: Int) {
        // Any other value keeps the current strategy.
        if (mode == MODE_TOGGLE) {
            strategy = ToggleStrategy()
        } else if (mode == MODE_EXCLUSIVE) {
            strategy = ExclusiveStrategy()
        }
    }

    /**
     * @param selected true select for selector
     * @param selector selector which you want to set
     */
    fun setSelectorState(selected: Boolean, selector: Selector?) {
        if (selector != null) {
            // Only selecting makes the selector its group's entry. Deselecting leaves the stored
            // entry in place.
            if (selected) {
                selector.groupTag?.let { tag ->
                    selectorsByTag[tag] = selector
                }
            }
            selector.isSelected = selected
            // Notifies only when the selector has both a group tag and a selector tag.
            stateListener?.takeIf {selector.groupTag!=null }?.let {
                selector.selectorTag?.apply {
                    selector.groupTag?.let { groupTag -> it.onStateChanged(groupTag, this, selected) }
                }
            }
        }
    }

    /**
     * listener for state created by client
     */
    fun setOnStateChangeListener(onStateChangeListener: SelectorGroup.OnStateChangeListener) {
        this.stateListener = onStateChangeListener
    }

    /** setOnStateChangeListener under the name SongDetailFragment calls. */
    fun setStateListener(onStateChangeListener: SelectorGroup.OnStateChangeListener) =
        setOnStateChangeListener(onStateChangeListener)

    /** Selects one selector through the group's mode (exclusive: the previous one is deselected, the listener told). */
    fun select(selector: Selector) = addSelector(selector)

    /**
     * 切换模式
     */
    private inner class ToggleStrategy : SelectorGroup.SelectionStrategy {
        override fun handle(selector: Selector, selectorGroup: SelectorGroup, stateListener: SelectorGroup.OnStateChangeListener?) {
            setSelectorState(!selector.isSelected(), selector)
        }
    }

    /**
     * 拦截模式(互斥)
     */
    private inner class ExclusiveStrategy : SelectorGroup.SelectionStrategy {
        override fun handle(selector: Selector, selectorGroup: SelectorGroup, stateListener: SelectorGroup.OnStateChangeListener?) {
            // Order matters here. Selecting first would store the new selector, and
            // deselectPrevious would then unselect it.
            deselectPrevious(selector)
            setSelectorState(true, selector)
        }
    }

    /** The selection modes under the names callers write (single = one selected at a time). */
    object SelectMode {
        fun single(): Int = MODE_EXCLUSIVE
    }

    /**
     * statics
     */
    companion object {
        private val MODE_TOGGLE = 2
        val MODE_EXCLUSIVE = 1

        fun singleMode(): Int = MODE_EXCLUSIVE
    }
}
