package com.galmeto.firstcampro.application;

import androidx.databinding.ViewDataBinding;

/**
 * A Base2Fragment for pager pages: initData runs when the page is first shown to the user, not
 * when it is built. A load started that way counts as running until the page calls
 * setLoadFinished (as it does when the load fails); the next time the page is shown it loads
 * again.
 */
public abstract class Lazy2Fragment<B extends ViewDataBinding, VM extends Base2ViewModel> extends Base2Fragment<B, VM> {

    private boolean viewReady = false;
    private boolean loading = false;

    @Override
    protected void onLoadData() {
        viewReady = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A rebuilt view has an empty binding and must load again.
        viewReady = false;
        loading = false;
    }

    public void setLoadFinished() {
        loading = false;
    }

    private void lazyLoad() {
        if (viewReady && getUserVisibleHint() && !loading) {
            loading = true;
            initData();
        }
    }
}
