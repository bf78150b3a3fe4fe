/*
 * Footer view for a SwipeRecyclerView that shows a load-more indicator while items load and hides
 * itself once no more data remains. It starts hidden, inflates its layout into itself, and toggles
 * both itself and the inner wrapper in the loading and finish callbacks. The waiting and error
 * callbacks make only the outer view visible.
 */
package com.galmeto.firstcampro.application.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galmeto.firstcampro.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class UovRecyclerViewLoadMore extends LinearLayout implements SwipeRecyclerView.LoadMoreView {

    private RelativeLayout relativeLayout;

    public UovRecyclerViewLoadMore(Context context) {
        this(context, null);
    }

    public UovRecyclerViewLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
        inflate(getContext(), R.layout.recycler_item_load_more, this);
        relativeLayout = (RelativeLayout) findViewById(R.id.rl_load_more_wrapper);
    }


    /**
     * 加载中
     */
    @Override
    public void onLoading() {
        setVisibility(VISIBLE);
        relativeLayout.setVisibility(VISIBLE);
    }

    /**
     * 加载完成
     *
     * @param dataEmpty 数据是否为空。
     */
    @Override
    public void onLoadFinish(boolean dataEmpty, boolean hasMore) {

        // dataEmpty is ignored and only hasMore decides, so an empty last page hides the footer.
        if (hasMore) {
            setVisibility(VISIBLE);
            relativeLayout.setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
            relativeLayout.setVisibility(GONE);
        }
    }

    /**
     * 等待加载更多的时候触发。
     */
    @Override
    public void onWaitToLoadMore(SwipeRecyclerView.LoadMoreListener loadMoreListener) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onLoadError(int errorCode, String errorMessage) {
        // Only the outer view is shown here, so the wrapper keeps whatever visibility it had last.
        setVisibility(VISIBLE);
    }
}
