/*
 * Holds the latest view entity for the product 107 settings page in a LiveData that the fragment
 * observes and binds to its layout.
 */
package com.galmeto.firstcampro.setting.cameras.product_107.view_model;

import androidx.lifecycle.MutableLiveData;

import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.application.Base2ViewModel;
import com.galmeto.firstcampro.setting.cameras.product_107.view.P107SettingsViewEntity;

/**
 * View model of Settings Main page
 */
public class P107SettingsViewModel extends Base2ViewModel {

    private MutableLiveData<P107SettingsViewEntity> viewEntityLiveData = new MutableLiveData<>();  // UI 對應 data，最後 update 的 ViewEntity
    private static final String PRODUCT_ID = "107";

    /**
     * Returns the mutable holder itself, so callers can also publish values on it directly.
     */
    public MutableLiveData<P107SettingsViewEntity> getViewEntityLiveData() {
        return viewEntityLiveData;
    }

    public void setViewEntityLiveData(P107SettingsViewEntity viewEntity) {
        // setValue must be called on the main thread and notifies active observers immediately.
        this.viewEntityLiveData.setValue(viewEntity);
    }

    public void loadSettings(FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {

    }
}
