package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeto.firstcampro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Page wrapper that switches between its content (the children declared inside it in the layout)
 * and a loading, error or network-error view that it builds itself. It starts in the content
 * state. getState() returns one of the TYPE_* strings below.
 */
public class ProgressActivity extends RelativeLayout {
    public static final String TYPE_CONTENT = "type_content";
    public static final String TYPE_LOADING = "type_loading";
    public static final String TYPE_ERROR = "type_error";
    public static final String TYPE_NET_WORK_ERROR = "type_net_work_error";

    private final List<View> contentViews = new ArrayList<>();
    private final List<Integer> contentVisibilities = new ArrayList<>();
    private ProgressBar loadingView;
    private TextView errorView;
    private String state = TYPE_CONTENT;

    public ProgressActivity(Context context) {
        super(context);
    }

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressActivity(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every child except the two state views counts as content.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child != loadingView && child != errorView) {
            contentViews.add(child);
        }
    }

    public void showContent() {
        switchState(TYPE_CONTENT);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(loadingView, params);
        }
        switchState(TYPE_LOADING);
    }

    /**
     * Shows the load-failure message with the number of failed attempts so far. A tap anywhere on
     * the page calls retryListener.
     */
    public void showError(View.OnClickListener retryListener, int retryCount) {
        String msg = getContext().getString(R.string.pageLoadFail);
        if (retryCount > 0) {
            msg = msg + " (" + retryCount + ")";
        }
        showErrorView(msg, retryListener);
        switchState(TYPE_ERROR);
    }

    /**
     * Shows the network-error message. A tap anywhere on the page calls retryListener.
     */
    public void showNetWorkError(View.OnClickListener retryListener) {
        showErrorView(getContext().getString(R.string.netWorkError), retryListener);
        switchState(TYPE_NET_WORK_ERROR);
    }

    public String getState() {
        return state;
    }

    public boolean isContent() {
        return TYPE_CONTENT.equals(state);
    }

    public boolean isLoading() {
        return TYPE_LOADING.equals(state);
    }

    private void showErrorView(String msg, View.OnClickListener retryListener) {
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setGravity(Gravity.CENTER);
            errorView.setTextColor(0xFF666666);
            errorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        errorView.setText(msg);
        errorView.setOnClickListener(retryListener);
    }

    /**
     * Leaving the content state hides the content and remembers each view's visibility; coming
     * back restores it, so content views that the layout or the screen had hidden stay hidden.
     */
    private void switchState(String newState) {
        boolean wasContent = isContent();
        boolean content = TYPE_CONTENT.equals(newState);
        state = newState;
        if (wasContent && !content) {
            contentVisibilities.clear();
            for (View view : contentViews) {
                contentVisibilities.add(view.getVisibility());
                view.setVisibility(View.GONE);
            }
        } else if (!wasContent && content) {
            for (int i = 0; i < contentViews.size(); i++) {
                contentViews.get(i).setVisibility(i < contentVisibilities.size() ? contentVisibilities.get(i) : View.VISIBLE);
            }
        }
        if (loadingView != null) {
            loadingView.setVisibility(TYPE_LOADING.equals(newState) ? View.VISIBLE : View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(TYPE_ERROR.equals(newState) || TYPE_NET_WORK_ERROR.equals(newState)
                    ? View.VISIBLE : View.GONE);
        }
    }
}
