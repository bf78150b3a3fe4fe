/*
 * Lists Problem entries as single title rows, reusing row views through a ViewHolder kept in each
 * row's tag.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.Problem;
import com.galmeto.firstcampro.utils.FormatUtils;

import java.util.List;

public class ProblemAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Problem> messages;
	ViewHolder mVH;
	int checkPositon = -1;

	public ProblemAdapter(Context ctx, List<Problem> messages) {
		mInflater = LayoutInflater.from(ctx);
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return (null == messages ? 0 : messages.size());
	}

	@Override
	public Object getItem(int position) {
		return (null == messages ? null : messages.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		mVH = new ViewHolder();
		if (convertView == null) {
			// Inflated with a null parent, so the root layout parameters of the row layout are not
			// taken from the ListView.
			convertView = mInflater.inflate(R.layout.adapter_problem_item, null);
			mVH.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(mVH);
		} else {
			mVH = (ViewHolder) convertView.getTag();
		}
		Problem message = messages.get(position);
		// The title passes through FormatUtils.formatReceive, and then every '+' in its output
		// becomes a space, so an output of "Cannot+connect" shows as "Cannot connect".
		mVH.mTvTitle.setText(FormatUtils.formatReceive(message.getTitle()).replace("+", " "));
		return convertView;


	}

	/**
	 * Static, so a holder keeps no reference to the adapter.
	 */
	static class ViewHolder {
		TextView mTvTitle;
	}
}
