/*
 * A ListView adapter for reminder choices. Each row shows an item's content text and a check mark
 * whose look comes from the item's own flags. A fixed item gets orange text and the plain check
 * mark. Any other item gets dark text, plus a blue check mark only when it is checked. Rows are
 * recycled through convertView, with a ViewHolder kept in the view's tag.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.setting.BatteryReminderActivity;

import java.util.List;

public class FixSelectAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private List<BatteryReminderActivity.FixRemind> list = null;
	ViewHolder mVH;
	private int layoutId = -1;

	public FixSelectAdapter(Context context, List<BatteryReminderActivity.FixRemind> list) {

		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is not called for it.
		return (list == null) ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return (list == null) ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	int checkPositon = -1;

	public void setCheckPoistion(int positon) {
		this.checkPositon = positon;
	}

	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A holder is created on every call but is replaced by the tagged one when a recycled row
		// is reused.
		mVH = new ViewHolder();
		if (null == convertView) {
			// Inflated with no parent, so layout params from the item's root are not applied by
			// the parent.
			convertView = mInflater.inflate(R.layout.adapter_item_select3, null);
			mVH.mTvContent = (TextView) convertView.findViewById(R.id.tv_content);
			mVH.mVcheck = convertView.findViewById(R.id.v_check);
			
			convertView.setTag(mVH);
		} else {
			mVH = (ViewHolder) convertView.getTag();
		}
		
		mVH.mTvContent.setText(list.get(position).getContent());
		if(list.get(position).isFix()) {
			// Visibility and colour are set on every path because a recycled row keeps whatever
			// the previous item set.
			mVH.mVcheck.setVisibility(View.VISIBLE);
			mVH.mVcheck.setBackgroundResource(R.mipmap.icon_checkmark);
			mVH.mTvContent.setTextColor(mContext.getResources().getColor(R.color.orange));
		} else {
			mVH.mTvContent.setTextColor(mContext.getResources().getColor(R.color.black_title_text));
			if(list.get(position).isCheck()) {
				mVH.mVcheck.setVisibility(View.VISIBLE);
				mVH.mVcheck.setBackgroundResource(R.mipmap.icon_checkmark_blue);
			} else {
				mVH.mVcheck.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	static class ViewHolder {
		TextView mTvContent;
		View mVcheck;
	}
}
