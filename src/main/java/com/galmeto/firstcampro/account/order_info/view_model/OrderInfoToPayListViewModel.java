/*
 * Keeps the accumulated to-pay order rows for their tab and loads pages through
 * FirstCamproRequest.findPlan with a page size of 10. Response items are mapped into
 * OrderInfoTopayListEntity rows by transform. The caller then resets the LiveData for a fresh list
 * or appends to it, and isListEmpty and hasMoreData read the same stored list.
 */
package com.galmeto.firstcampro.account.order_info.view_model;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoTopayListEntity;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoTopayResponse;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.application.Base2ViewModel;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoToPayListViewModel extends Base2ViewModel {

	private static final int PAGE_SIZE = 10;
	private static final int FIND_TYPE = 3;
	private MutableLiveData<List<OrderInfoTopayListEntity>> listLiveData = new MutableLiveData<>();

	public MutableLiveData<List<OrderInfoTopayListEntity>> getListLiveData() {
		return listLiveData;
	}

	/**
	 * Mutates the list already held and sets the same reference again. Call it on the main thread,
	 * and pass a non-null list or addAll throws.
	 */
	public void addListData(List<OrderInfoTopayListEntity> list) {
		List<OrderInfoTopayListEntity> existedList = listLiveData.getValue();
		if (existedList == null) {
			existedList = new ArrayList<>();
		}
		existedList.addAll(list);
		listLiveData.setValue(existedList);
	}

	public void resetListData(List<OrderInfoTopayListEntity> list) {
		listLiveData.setValue(list);
	}

	public boolean isListEmpty() {
		List<OrderInfoTopayListEntity> list = listLiveData.getValue();
		if (list == null || list.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * Copies ten fields one-to-one from each response item. Null or empty input returns null. An
	 * exception thrown mid-loop is printed, and the partially filled list is returned.
	 */
	public List<OrderInfoTopayListEntity> transform(List<OrderInfoTopayResponse.ContentItem> data) {
		List<OrderInfoTopayListEntity> list = null;
		try {
			if (data != null && !data.isEmpty()) {
				list = new ArrayList<>();
				for (OrderInfoTopayResponse.ContentItem item : data) {
					OrderInfoTopayListEntity entity = new OrderInfoTopayListEntity();
					entity.setSaleId(item.getSaleId());
					entity.setCostPrice(item.getCostPrice());
					entity.setPackageId(item.getPackageId());
					entity.setImei(item.getImei());
					entity.setPackageName(item.getPackageName());
					entity.setBindingId(item.getBindingId());
					entity.setDeviceName(item.getDeviceName());
					entity.setPaymentStatus(item.getPaymentStatus());
					entity.setPayDate(item.getPayDate());
					entity.setPaymentType(item.getPaymentType());

					list.add(entity);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * With 10 stored rows, position 11 returns true while positions 0 to 10 return false. When
	 * nothing is stored yet, any positive position returns true.
	 */
	public boolean hasMoreData(int position) {
		if (position > 0) {
			List<OrderInfoTopayListEntity> list = listLiveData.getValue();
			if (list == null || position > list.size()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The filter text comes from a string resource read through the given context, so it follows
	 * that context's current locale. The status filter is passed as null.
	 */
	public void loadListData(Context context, int page, FirstCamproCoreRequest.SuccessResponseListener listener, FirstCamproCoreRequest.ErrorResponseListener errorListener) {
		// The same list request as the all-list, filtered to this tab's status.
		FirstCamproRequest.findPlan(context.getApplicationContext(), null, new String[]{context.getString(R.string.order_info_list_item_order_status_to_pay)}, page, PAGE_SIZE, listener, errorListener);
	}

}
