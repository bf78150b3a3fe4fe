/*
 * Builds the requests that look up and carry out a transfer of an order to another camera, as two
 * parallel pairs. The storage pair uses the order/ paths keyed by bindingId, and the flow pair
 * uses the orderInfo/ paths keyed by dingDanId. In each pair the lookup is a GET and the apply
 * call is posted with httpPost2 from a key-value map. All four calls go through the application
 * instance and report back only through the given listeners.
 */
package com.galmeto.firstcampro.account.order_info.view_model;

import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.application.Base2ViewModel;

import java.util.HashMap;
import java.util.Map;

public class OrderInfoActivityTransferViewModel extends Base2ViewModel {

	public void queryTransferInfo(int orderId, FirstCamproCoreRequest.SuccessResponseListener listener, FirstCamproCoreRequest.ErrorResponseListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("bindingId", String.valueOf(orderId));

		FirstCamproCoreRequest.httpGet(FirstcamproApplication.getInstance(), params, "order/getTransferInfo", listener, errorListener);
	}

	public void applyTransfer(int orderId, int cameraId, FirstCamproCoreRequest.SuccessResponseListener listener, FirstCamproCoreRequest.ErrorResponseListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("bindingId", String.valueOf(orderId));
		params.put("cameraId", String.valueOf(cameraId));

		FirstCamproCoreRequest.httpPost2(FirstcamproApplication.getInstance(), params, "order/transferStorage", listener, errorListener);
	}

	public void queryFlowTransferInfo(int orderId, FirstCamproCoreRequest.SuccessResponseListener listener, FirstCamproCoreRequest.ErrorResponseListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("dingDanId", String.valueOf(orderId));

		FirstCamproCoreRequest.httpGet(FirstcamproApplication.getInstance(), params, "orderInfo/getTransferInfo", listener, errorListener);
	}

	/**
	 * The keys here are dingDanId and toCameraId, not the bindingId and cameraId that
	 * applyTransfer sends, so the two methods cannot share a params builder.
	 */
	public void applyFlowTransfer(int orderId, int cameraId, FirstCamproCoreRequest.SuccessResponseListener listener, FirstCamproCoreRequest.ErrorResponseListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("dingDanId", String.valueOf(orderId));
		params.put("toCameraId", String.valueOf(cameraId));

		FirstCamproCoreRequest.httpPost2(FirstcamproApplication.getInstance(), params, "orderInfo/transferTraffic", listener, errorListener);
	}

}
