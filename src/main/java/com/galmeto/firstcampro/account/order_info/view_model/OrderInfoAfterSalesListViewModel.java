/*
 * Holds the paged after-sales list for the order-info screen and fetches pages from
 * payment/getAfterSales. A caller requests a page with loadListData and converts the response
 * items with transform. It then calls resetListData for a fresh list or addListData to append.
 * isListEmpty and hasMoreData read the same LiveData, so they reflect only rows already stored,
 * not pages still in flight.
 */
package com.galmeto.firstcampro.account.order_info.view_model;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.galmeto.firstcampro.account.order_info.model.OrderInfoAfterSalesListEntity;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoAfterSalesResponse;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.application.Base2ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderInfoAfterSalesListViewModel extends Base2ViewModel {

	private static final int PAGE_SIZE = 10;
	private MutableLiveData<List<OrderInfoAfterSalesListEntity>> listLiveData = new MutableLiveData<>();

	public MutableLiveData<List<OrderInfoAfterSalesListEntity>> getListLiveData() {
		return listLiveData;
	}

	/**
	 * Uses the caller's context as given, whereas the other list models pass the application
	 * context. The page number is sent unchanged, with a fixed size of 10.
	 */
	public void loadListData(Context context, int page, FirstCamproCoreRequest.SuccessResponseListener listener, FirstCamproCoreRequest.ErrorResponseListener errorListener) {
		Map<String, String> params = new HashMap<>();
		params.put("page", String.valueOf(page));
		params.put("pageSize", String.valueOf(PAGE_SIZE));

		FirstCamproCoreRequest.httpGet(context, params, "payment/getAfterSales", listener, errorListener);
	}

	/**
	 * Appends into the current list object itself and sets that same reference again. setValue
	 * must run on the main thread, and a null argument makes addAll throw.
	 */
	public void addListData(List<OrderInfoAfterSalesListEntity> list) {
		List<OrderInfoAfterSalesListEntity> existedList = listLiveData.getValue();
		if (existedList == null) {
			existedList = new ArrayList<>();
		}
		existedList.addAll(list);
		listLiveData.setValue(existedList);
	}

	public void resetListData(List<OrderInfoAfterSalesListEntity> list) {
		listLiveData.setValue(list);
	}

	public boolean isListEmpty() {
		List<OrderInfoAfterSalesListEntity> list = listLiveData.getValue();
		if (list == null || list.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * Returns null for null or empty input. If a getter or setter throws partway through, the
	 * exception is printed and the rows built so far are returned.
	 */
	public List<OrderInfoAfterSalesListEntity> transform(List<OrderInfoAfterSalesResponse.ContentItem> data) {
		List<OrderInfoAfterSalesListEntity> list = null;
		try {
			if (data != null && !data.isEmpty()) {
				list = new ArrayList<>();
				for (OrderInfoAfterSalesResponse.ContentItem item : data) {
					OrderInfoAfterSalesListEntity entity = new OrderInfoAfterSalesListEntity();
					entity.setPackageName(item.getPackageName());
					entity.setCameraInfo(item.getCameraInfo());
					entity.setCameraInfoTransferedOut(item.getCameraInfoTransferedOut());
					entity.setCost(item.getCost());
					entity.setCreateDate(item.getCreateDate());
					entity.setStatus(item.getStatus());

					list.add(entity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * True only when position is positive and beyond the stored row count, or nothing is stored
	 * yet. With 10 rows, position 11 gives true and position 10 gives false; position 0 always
	 * gives false.
	 */
	public boolean hasMoreData(int position) {
		if (position > 0) {
			List<OrderInfoAfterSalesListEntity> list = listLiveData.getValue();
			if (list == null || position > list.size()) {
				return true;
			}
		}
		return false;
	}

}
