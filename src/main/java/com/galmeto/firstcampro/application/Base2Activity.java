package com.galmeto.firstcampro.application;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.application.widget.dialog.AlertDialog;
import com.galmeto.firstcampro.application.widget.dialog.OnClickListener;
import com.gyf.barlibrary.ImmersionBar;

/**
 * A BaseActivity whose content is a data-binding layout with a view model. onCreate binds the
 * layout from initContentView, takes the view model from generateViewModel, then calls initView and
 * initData.
 */
public abstract class Base2Activity<B extends ViewDataBinding, VM extends Base2ViewModel> extends BaseActivity {

    protected B binding;
    protected VM viewModel;
    protected ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = generateViewModel();
        immersionBar = ImmersionBar.with(this);
        if (userDefaultStatusBar()) {
            immersionBar.statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init();
        }
        initView();
        initData();
    }

    /**
     * The layout of the screen, a data-binding layout.
     */
    protected abstract int initContentView(Bundle savedInstanceState);

    /**
     * The screen's view model; screens that keep no state in one leave it null.
     */
    protected VM generateViewModel() {
        return null;
    }

    /**
     * True for the app's usual status bar; a screen that draws its own (the live view) returns
     * false and sets immersionBar itself.
     */
    protected boolean userDefaultStatusBar() {
        return false;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void showToast(int resId) {
        showToast(getString(resId));
    }

    /**
     * One-button notice (application AlertDialog) with the OK button.
     */
    protected void showAlertDialog(int resId) {
        showAlertDialog(getString(resId), null);
    }

    protected void showAlertDialog(int resId, OnClickListener listener) {
        showAlertDialog(getString(resId), listener);
    }

    protected void showAlertDialog(String content, OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setContent(content)
                .setButtonText(R.string.common_dialog_ok)
                .setOnClickListener(listener)
                .build()
                .show(getSupportFragmentManager());
    }
}
