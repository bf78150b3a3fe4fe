/*
 * Keeps the accumulated order list for the all-orders tab and loads pages through
 * FirstCamproRequest.findPlan. Each request carries the caller's status and package-id filters and
 * a page size of 10. Callers reset the LiveData for a fresh list or append further pages, and the
 * empty and more-data checks read the stored list.
 */
package com.galmeto.firstcampro.account.order_info.view_model;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.application.Base2ViewModel;
import com.galmeto.firstcampro.bean.OrderListBean;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoAllListViewModel extends Base2ViewModel {

	private static final int PAGE_SIZE = 10;
	private static final int FIND_TYPE = 2;
	private MutableLiveData<List<OrderListBean>> listLiveData = new MutableLiveData<>();

	public MutableLiveData<List<OrderListBean>> getListLiveData() {
		return listLiveData;
	}

	public void loadListData(Context context, Integer[] status, String[] packageIds, int page, FirstCamproCoreRequest.SuccessResponseListener listener, FirstCamproCoreRequest.ErrorResponseListener errorListener) {
		FirstCamproRequest.findPlan(context.getApplicationContext(), status, packageIds, page, PAGE_SIZE, listener, errorListener);
	}

	public void addListData(List<OrderListBean> list) {
		List<OrderListBean> existedList = listLiveData.getValue();
		if (existedList == null) {
			existedList = new ArrayList<>();
		}
		existedList.addAll(list);
		listLiveData.setValue(existedList);
	}

	public void resetListData(List<OrderListBean> list) {
		listLiveData.setValue(list);
	}

	public boolean isListEmpty() {
		List<OrderListBean> list = listLiveData.getValue();
		if (list == null || list.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * With 10 stored rows, position 11 returns true and positions 0 to 10 return false. An unset
	 * list counts as having more whenever position is above 0.
	 */
	public boolean hasMoreData(int position) {
		if (position > 0) {
			List<OrderListBean> list = listLiveData.getValue();
			if (list == null || position > list.size()) {
				return true;
			}
		}
		return false;
	}

}
