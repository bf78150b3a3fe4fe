/*
 * Feeds a ViewPager with one full-size page for each drawable resource id in the given list.
 * instantiateItem builds a new ImageView per page, sets the resource as its background, adds it to
 * the container and returns the view itself as the page key. That is why isViewFromObject compares
 * by identity and destroyItem removes that same view.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GuideAdapter extends PagerAdapter {
	Context context;
	List<Integer> viewLists;

	public GuideAdapter(Context context,List<Integer> viewLists){
		this.viewLists=viewLists;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The list must not be null; its size is the page count.
		return viewLists.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}

	@SuppressWarnings("deprecation")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView view = new ImageView(context);
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		view.setScaleType(ImageView.ScaleType.CENTER);
		view.setBackgroundResource(viewLists.get(position));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
