/*
 * Sends the refund lookup and the refund request for an order, choosing the server path by refund
 * type: type 0 goes to the order/ endpoints and any other type to the orderInfo/ endpoints. Both
 * calls use the application instance as context and hand the caller's success and error listeners
 * straight through, so results arrive only through those callbacks.
 */
package com.galmeto.firstcampro.account.order_info.view_model;

import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.application.Base2ViewModel;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderInfoActivityRefundViewModel extends Base2ViewModel {

	public void queryRefundInfo(int refundType, int orderId, FirstCamproCoreRequest.SuccessResponseListener listener, FirstCamproCoreRequest.ErrorResponseListener errorListener) {
		Map<String, String> params = new HashMap<>();
		params.put("bindingId", String.valueOf(orderId));
		if (refundType == 0) {
			FirstCamproCoreRequest.httpGet(FirstcamproApplication.getInstance(), params, "order/getRefundInfo", listener, errorListener);
		} else {
			FirstCamproCoreRequest.httpGet(FirstcamproApplication.getInstance(), params, "orderInfo/getRefundInfo", listener, errorListener);
		}
	}

	/**
	 * The lookup sends bindingId as a GET parameter, but this call serialises all four fields into
	 * one JSON body. refundCost goes through String.valueOf, so 12.0 is sent as "12.0".
	 */
	public void applyRefund(int refundType, int orderId, String saleId, double refundMoney, String payType, FirstCamproCoreRequest.SuccessResponseListener listener, FirstCamproCoreRequest.ErrorResponseListener errorListener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("bindingId", String.valueOf(orderId));
		params.put("saleId", saleId);
		params.put("refundCost", String.valueOf(refundMoney));
		params.put("payType", payType);
		String jsonStr = JsonUtils.toJson(params);

		if (refundType == 0) {
			FirstCamproCoreRequest.httpPostJson(FirstcamproApplication.getInstance(), "order/refundStroage", jsonStr, listener, errorListener);
		} else {
			FirstCamproCoreRequest.httpPostJson(FirstcamproApplication.getInstance(), "orderInfo/refundTraffic", jsonStr, listener, errorListener);
		}
	}

}
