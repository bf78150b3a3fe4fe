/*
 * Shows the product 107 settings screen by binding its layout to a view model scoped to this
 * fragment. Every view entity the view model publishes is handed to the data binding, and settings
 * loading is requested when data initialization runs.
 */
package com.galmeto.firstcampro.setting.cameras.product_107;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.application.Base2Fragment;
import com.galmeto.firstcampro.databinding.FragmentSettingsProduct107Binding;
import com.galmeto.firstcampro.setting.cameras.product_107.view.P107SettingsViewEntity;
import com.galmeto.firstcampro.setting.cameras.product_107.view_model.P107SettingsViewModel;

/**
 * Camera 107 Settings Fragment
 */

public class P107SettingsFragment extends Base2Fragment<FragmentSettingsProduct107Binding, P107SettingsViewModel> {

    public static P107SettingsFragment newInstance() {
        return new P107SettingsFragment();
    }

    @Override
    protected P107SettingsViewModel generateViewModel() {
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // while the fragment is retained.
        return ViewModelProviders.of(this).get(P107SettingsViewModel.class);
    }

    @Override
    protected void initView() {
        // With the fragment as lifecycle owner, updates arrive only while it is started, and the
        // observer is removed on destroy.
        viewModel.getViewEntityLiveData().observe(this, new Observer<P107SettingsViewEntity>() {
            @Override
            public void onChanged(P107SettingsViewEntity viewEntity) {
                binding.setViewEntity(viewEntity);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        viewModel.loadSettings(null, null);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.fragment_settings_product_107;
    }
}
