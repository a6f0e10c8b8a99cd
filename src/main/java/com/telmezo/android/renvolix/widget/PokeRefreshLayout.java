/*
 * SmartRefreshLayout is extended with one method, loadDataToggle, which switches load-more, auto
 * load-more and pull-to-refresh together with a single flag. Each other override passes its
 * arguments unchanged to the superclass and returns its result, so the layout behaves exactly like
 * SmartRefreshLayout apart from that toggle.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PokeRefreshLayout extends SmartRefreshLayout {

    public PokeRefreshLayout(Context context) {
        super(context);
    }

    public PokeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PokeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Passing false turns off both pulling to refresh and loading more, including the automatic
     * load at the end of the list; true turns all three back on. Returns this so calls can be
     * chained.
     */
    public SmartRefreshLayout loadDataToggle(boolean canLoad) {
        this.setEnableLoadMore(canLoad);
        this.setEnableAutoLoadMore(canLoad);
        this.setEnableRefresh(canLoad);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return super.finishLoadMore();
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return super.finishLoadMore(delayed);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return super.finishLoadMore(success);
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return super.finishLoadMoreWithNoMoreData();
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return super.finishRefresh();
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return super.finishRefresh(delayed);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return super.finishRefresh(success);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed, boolean success) {
        return super.finishRefresh(delayed, success);
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return super.setEnableAutoLoadMore(enabled);
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        return super.setEnableLoadMore(enabled);
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        return super.setEnableRefresh(enabled);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        return super.setNoMoreData(noMoreData);
    }
}
