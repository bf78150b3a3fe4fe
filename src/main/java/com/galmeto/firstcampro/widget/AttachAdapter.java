/*
 * Shows attachment paths as a grid of thumbnails. Each path is loaded from the API base URL joined
 * with a slash, using one set of image options built in the constructor. Text files get a fixed
 * icon instead. Cells reuse recycled views through a holder kept in the view tag.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import org.xutils.image.ImageOptions;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.util.List;

public class AttachAdapter extends BaseAdapter {
	private List<String> mList;
    private ImageOptions options;
	private Context mContext;
	private LayoutInflater inflater;

	public AttachAdapter(Context context, List<String> list) {
		mContext = context;
		mList = list;
		inflater = LayoutInflater.from(mContext);
		createOptions();
	}

	private void createOptions(){
		// Loading and failure both show the no-image drawable. RGB_565 uses 2 bytes per pixel, and
		// cropped bitmaps are kept in the memory cache.
		options = new ImageOptions.Builder()
				.setLoadingDrawableId(R.drawable.img_no_img)
				.setFailureDrawableId(R.drawable.img_no_img)
				.setConfig(Bitmap.Config.RGB_565).setCrop(true)
				.setUseMemCache(true).build();
	}

	@Override
	public int getCount() {
		if (mList == null) {
			return 0;
		}
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	public List<String> getList() {
		return mList;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_attach_grid_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.mImageView.setDrawingCacheEnabled(true);
		    convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// text attachments get a placeholder icon instead of a loaded image
		if (mList.get(position).lastIndexOf(".txt")==-1) {

			// A path such as "up/a.jpg" is requested as the base URL followed by "/up/a.jpg". Any
			// path containing ".txt" anywhere takes the other branch.
			UovBaseUtils.loadImage(viewHolder.mImageView, FirstCamproAPIConfig.getCamproApiUrl()+"/"+mList.get(position), options);
		}else{
			viewHolder.mImageView.setImageDrawable(null);
			viewHolder.mImageView.setBackgroundResource(R.mipmap.img_txt);
		}
		
		return convertView;
	}

	class ViewHolder
	{
		ImageView mImageView;
	}
}
