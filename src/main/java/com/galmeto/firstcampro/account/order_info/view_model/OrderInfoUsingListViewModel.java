/*
 * Keeps the accumulated in-use order rows for their tab and loads pages through
 * FirstCamproRequest.findPlan with a page size of 10. transform maps response items into
 * OrderInfoUsingListEntity rows and joins each item's purchased package names into one
 * newline-separated string. Callers reset the LiveData for a fresh list or append to it, and
 * isListEmpty and hasMoreData read the same stored list.
 */
package com.galmeto.firstcampro.account.order_info.view_model;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoUsingListEntity;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoUsingResponse;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.application.Base2ViewModel;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.TextUtils;

public class OrderInfoUsingListViewModel extends Base2ViewModel {

	private static final int PAGE_SIZE = 10;
	private static final int FIND_TYPE = 1;
	private MutableLiveData<List<OrderInfoUsingListEntity>> listLiveData = new MutableLiveData<>();

	public MutableLiveData<List<OrderInfoUsingListEntity>> getListLiveData() {
		return listLiveData;
	}

	public void addListData(List<OrderInfoUsingListEntity> list) {
		List<OrderInfoUsingListEntity> existedList = listLiveData.getValue();
		if (existedList == null) {
			existedList = new ArrayList<>();
		}
		existedList.addAll(list);
		listLiveData.setValue(existedList);
	}

	public void resetListData(List<OrderInfoUsingListEntity> list) {
		listLiveData.setValue(list);
	}

	public boolean isListEmpty() {
		List<OrderInfoUsingListEntity> list = listLiveData.getValue();
		if (list == null || list.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * Null or empty input returns null. If anything throws mid-loop, the exception is printed and
	 * the rows built so far are returned. The device name and IMEI go into the camera fields, and
	 * expireDate and expirFlag feed the expiry setters.
	 */
	public List<OrderInfoUsingListEntity> transform(List<OrderInfoUsingResponse.ContentItem> data) {
		List<OrderInfoUsingListEntity> list = null;
		try {
			if (data != null && !data.isEmpty()) {
				list = new ArrayList<>();
				for (OrderInfoUsingResponse.ContentItem item : data) {
					OrderInfoUsingListEntity entity = new OrderInfoUsingListEntity();
					entity.setPackageName(item.getPackageName());
					String purchasedPackageNames = getPurchasedPackageNames(item.getCreatePackageNames());
					// When the joined text is null or empty, only the show flag is set to false;
					// the purchased-names field is left at whatever the new entity starts with.
					if (!TextUtils.isEmpty(purchasedPackageNames)) {
						entity.setPurchasedPackageNames(purchasedPackageNames);
						entity.setShowPurchasedPackageNames(true);
					} else {
						entity.setShowPurchasedPackageNames(false);
					}
					entity.setCameraName(item.getDeviceName());
					entity.setCameraImei(item.getImei());
					entity.setStartDate(item.getStartDate());
					entity.setExpiryDate(item.getExpireDate());
					entity.setExpiryFlag(item.getExpirFlag());
					entity.setRenewFlagIsShow(item.getRenewFlagIsShow());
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
	 * Joins the names with newlines, so [A, B] becomes "A\nB", and a null or empty list gives
	 * null. A separator is added only once the builder holds text, so ["", A] gives "A" while [A,
	 * "", B] gives "A\n\nB"; a list of only empty strings gives "".
	 */
	private String getPurchasedPackageNames(List<String> createPackageNames) {
		String result = null;
		StringBuilder builder = null;
		if (createPackageNames != null && !createPackageNames.isEmpty()) {
			builder = new StringBuilder();
			for (String s : createPackageNames) {
				if (builder.length() > 0) {
					builder.append("\n");
				}
				builder.append(s);
			}
		}
		if (builder != null) {
			result = builder.toString();
		}
		return result;
	}

	/**
	 * With 10 stored rows, position 11 returns true and positions 0 to 10 return false. A positive
	 * position with no stored list returns true.
	 */
	public boolean hasMoreData(int position) {
		if (position > 0) {
			List<OrderInfoUsingListEntity> list = listLiveData.getValue();
			if (list == null || position > list.size()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses the application context for the request. The filter string is resolved through the
	 * given context's resources, and the status filter is passed as null.
	 */
	public void loadListData(Context context, int page, FirstCamproCoreRequest.SuccessResponseListener listener, FirstCamproCoreRequest.ErrorResponseListener errorListener) {
		// The same list request as the all-list, filtered to this tab's status.
		FirstCamproRequest.findPlan(context.getApplicationContext(), null, new String[]{context.getString(R.string.order_info_list_item_order_status_in_use)}, page, PAGE_SIZE, listener, errorListener);
	}

}
