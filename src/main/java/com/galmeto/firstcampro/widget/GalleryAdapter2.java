/*
 * A RecyclerView adapter that shows a list of relative image paths. Each path is loaded from the
 * API base URL plus a slash, with a shared set of xUtils options. The options are built once in
 * the constructor and scale with FIT_CENTER. Rows have no click handling. The class also offers a
 * static dp-to-pixel helper.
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
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.util.List;

public class GalleryAdapter2 extends RecyclerView.Adapter<GalleryAdapter2.ViewHolder> {
	private ImageOptions options;
	private LayoutInflater mInflater;
	private List<String> mDatas;

	public GalleryAdapter2(Context context, List<String> datats) {
		mInflater = LayoutInflater.from(context);
		mDatas = datats;
		createOptions();
	}

	/**
	 * FIT_CENTER keeps the aspect ratio, so the image may leave empty bands inside the view.
	 */
	private void createOptions() {
		//图片加载配置
		options = new ImageOptions.Builder().setLoadingDrawableId(R.drawable.img_no_img)
				.setLoadingDrawableId(R.drawable.img_no_img).setConfig(Bitmap.Config.RGB_565).setCrop(true)
				.setUseMemCache(true).setImageScaleType(ImageView.ScaleType.FIT_CENTER)
				.build();
	}

	@Override
	public int getItemCount() {
		// A null list gives zero items.
		return (mDatas == null) ? 0 : mDatas.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.activity_index_gallery_item2, parent, false);
		ViewHolder viewHolder = new ViewHolder(view);
		viewHolder.mImg = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, final int position) {
		// A slash is always inserted, so a path that already starts with one produces a double
		// slash.
		UovBaseUtils.loadImage(viewHolder.mImg, FirstCamproAPIConfig.getCamproApiUrl() + "/" + mDatas.get(position), options);
	}

	public static int dp2px(Context context, int dp) {
		// Adding 0.5 before truncating rounds to nearest, e.g. 3 dp at density 1.5 gives 4.5 + 0.5
		// = 5.0, so 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView mImg;
		TextView mTxt;

		public ViewHolder(View view) {
			super(view);
		}
	}

}
