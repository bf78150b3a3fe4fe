/*
 * A RecyclerView adapter that loads each PhotoInfo's thumbnail into a row image. The thumbnail
 * path is appended to the API base URL. One set of xUtils image options is built in the
 * constructor and shared by all rows. A tap on a row is passed to the registered listener with
 * that row's bound position.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.xutils.image.ImageOptions;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.bean.PhotoInfo;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
	private ImageOptions options;
	private LayoutInflater mInflater;
	private List<PhotoInfo> mDatas;

	public static interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}

	/**
	 * Read at bind time, so rows bound before the listener was set get no click handler until they
	 * are bound again.
	 */
	private OnItemClickLitener mOnItemClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public GalleryAdapter(Context context, List<PhotoInfo> datats) {
		mInflater = LayoutInflater.from(context);
		mDatas = datats;
		createOptions();
	}

	/**
	 * The same placeholder covers loading and failure. RGB_565 uses two bytes per pixel, and
	 * FIT_XY stretches the image to the view without keeping aspect ratio.
	 */
	private void createOptions() {
		//图片加载配置
		options = new ImageOptions.Builder().setLoadingDrawableId(R.drawable.img_no_img)
				.setFailureDrawableId(R.drawable.img_no_img).setConfig(Bitmap.Config.RGB_565).setCrop(true)
				.setUseMemCache(true).setImageScaleType(ImageView.ScaleType.FIT_XY)
				.build();
	}

	@Override
	public int getItemCount() {
		return (mDatas == null) ? 0 : mDatas.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.activity_index_gallery_item, parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.mImg = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
		viewHolder.mImg.setDrawingCacheEnabled(true);
		// Base URL and thumbnail path are joined directly with no slash added, so the path must
		// supply its own separator.
		UovBaseUtils.loadImage(viewHolder.mImg, FirstCamproAPIConfig.getCamproApiUrl() + mDatas.get(position).getThumurl(), options);

		if (mOnItemClickLitener != null) {
			// A new listener replaces the old one on each bind, so a recycled row reports its
			// latest position.
			viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
				}
			});
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView mImg;
		TextView mTxt;

		public ViewHolder(View view) {
			super(view);
		}
	}

}
