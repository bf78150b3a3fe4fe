/*
 * Sends a device-return request: the IMEI and a note are packed into a map, serialized to JSON,
 * and posted to the "order/orderReturn" endpoint, with the caller's listeners receiving the
 * outcome.
 */
package com.galmeto.firstcampro.account.device_details.viewmodel;

import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.application.Base2ViewModel;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ReturnDeviceViewModel extends Base2ViewModel {
    public void returnDevice(String imei, String annotation, FirstCamproCoreRequest
            .SuccessResponseListener successListener, FirstCamproCoreRequest.ErrorResponseListener errorListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("imei", imei);
        // The annotation argument is stored under the key "instruction", so the server sees it by
        // that name.
        params.put("instruction", annotation);
        String json = JsonUtils.toJson(params);


        // The application instance, not an activity, is passed as context, so the request does not
        // depend on any screen's lifecycle.
        FirstCamproCoreRequest.httpPostJson(FirstcamproApplication.getInstance(),
                "order/orderReturn", json, successListener, errorListener);
    }
}
