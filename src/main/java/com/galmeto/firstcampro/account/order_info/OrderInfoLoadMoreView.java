/*
 * A footer for the recycler view's load-more mechanism. It starts hidden, becomes visible while
 * loading, while waiting to load, or after an error, and it hides itself and its inner wrapper
 * once a load finishes with no more pages.
 */
package com.galmeto.firstcampro.account.order_info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galmeto.firstcampro.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class OrderInfoLoadMoreView extends LinearLayout implements SwipeRecyclerView.LoadMoreView {

    private RelativeLayout relativeLayout;

    public OrderInfoLoadMoreView(Context context) {
        this(context, null);
    }

    public OrderInfoLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Full width and content height so it spans the list as a footer; it stays hidden until a
        // load begins.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
        inflate(getContext(), R.layout.order_info_load_more_layout, this);
        // This wrapper's visibility is switched together with the outer view in onLoading and
        // onLoadFinish.
        relativeLayout = findViewById(R.id.rl_load_more_wrapper);
    }

    @Override
    public void onLoading() {
        setVisibility(View.VISIBLE);
        relativeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
        // Only hasMore is read here; the dataEmpty argument does not change anything.
        if (hasMore) {
            // 还有数据，下次继续执行加载更多。
            setVisibility(VISIBLE);
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            // 隐藏加载更多的入口。
            setVisibility(View.GONE);
            relativeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {
        // Only the outer view is shown; the wrapper keeps its last visibility.
        setVisibility(View.VISIBLE);
    }

    /**
     * Like onWaitToLoadMore, this shows the outer view and leaves the wrapper's visibility
     * unchanged.
     */
    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        //错误。
        setVisibility(View.VISIBLE);
    }
}
