/*
 * Lists map cameras in a ListView, each row showing the camera name, a number starting from 1 and
 * the formatted location. When no recycled view is given, getView inflates a row and stores its
 * holder as the view's tag; otherwise it reads the holder back from the tag.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.MapCamera;
import com.galmeto.firstcampro.utils.FormatUtils;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<MapCamera> list;

	public AddressAdapter(Context context, List<MapCamera> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;

	}

	@Override
	public int getCount() {
		// A null list counts as empty, giving zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	int checkPositon = -1;

	public void setCheckPoistion(int position) {
		checkPositon = position;
	}

	ViewHolder mVH;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		mVH = new ViewHolder();
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adapter_map_item_layout, null);
			mVH.mTvCamerName = (TextView) convertView.findViewById(R.id.tv_content);
			mVH.mTvNumber = (TextView) convertView.findViewById(R.id.tv_number);
			mVH.mTvAddress = (TextView) convertView.findViewById(R.id.tv_address);
			convertView.setTag(mVH);
		} else {
			mVH = (ViewHolder) convertView.getTag();
		}
		mVH.mTvCamerName.setText(list.get(position).getName());
		// Rows are numbered from 1, so position 0 shows "1".
		mVH.mTvNumber.setText(String.valueOf(position + 1));
		mVH.mTvAddress.setText(FormatUtils.formatReceive(list.get(position).getLocation()));
		return convertView;
	}

	static class ViewHolder {
		TextView mTvNumber, mTvAddress, mTvCamerName;
	}

}
