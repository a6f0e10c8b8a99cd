/*
 * A RefreshComponent that can be told no more data remains; its boolean result reports whether the
 * flag was applied.
 */
package app.refresh;

public interface RefreshFooter extends RefreshComponent {
    /**
     * 设置是否加载到了最后
     * @return 是否设置成功
     */
    boolean setNoMoreData(boolean noMoreData);
}
