package com.galmeto.firstcampro.application;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.BaseFragment;

/**
 * A BaseFragment whose view is a data-binding layout with a view model. The view is bound from
 * initContentView and the view model taken from generateViewModel; once the view exists initView
 * runs, then the data is loaded (initData).
 */
public abstract class Base2Fragment<B extends ViewDataBinding, VM extends Base2ViewModel> extends BaseFragment {

    protected B binding;
    protected VM viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(savedInstanceState), container, false);
        viewModel = generateViewModel();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        onLoadData();
    }

    /**
     * When the data is loaded; here as soon as the view is ready.
     */
    protected void onLoadData() {
        initData();
    }

    protected abstract int initContentView(Bundle savedInstanceState);

    protected VM generateViewModel() {
        return null;
    }

    protected void initView() {
    }

    protected void initData() {
    }
}
