/*
 * Shows one server image full screen in a zoomable PhotoView, loaded from the path passed in the
 * "URL" argument joined to the API base address. A tap on the photo, outside it or on the
 * surrounding layout closes the dialog. The download icon saves the image into PHOTO_PATH under
 * its file name, then asks the media scanner to index that folder and shows toasts while the
 * fragment is still attached.
 */
package com.galmeto.firstcampro.widget;

import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.api.FirstCamproConfig;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.ToastUtil;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 显示大图Dialog
 *
 */
public class SingleCheckImgDialog extends DialogFragment implements View.OnClickListener {

	ImageOptions options;
	/**
	 * Relative image path from the "URL" argument; used both for display and for the saved file's
	 * name.
	 */
	private String url;
	PhotoView imageView;
	private RelativeLayout rlImg;

	private ImageView ivDownload;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}


	@Override
	public void onStart() {
		super.onStart();
		// Done in onStart because the dialog's window exists by then; MATCH_PARENT in both
		// directions makes the dialog cover the screen.
		Window window = getDialog().getWindow();
		window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black_title_text)));

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.BOTTOM;
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.MATCH_PARENT;

		window.setAttributes(wl);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Must run before the content view is set, which happens after onCreateView returns.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = inflater.inflate(R.layout.single_img_show_layout, container);
		imageView = v.findViewById(R.id.iv_show_img);
		// Any tap on the picture closes the dialog; icon taps do nothing.
		imageView.setOnPhotoTapListener(new OnPhotoTapListener() {

			@Override
			public void onPhotoTap(ImageView view, float x, float y) {
				dismiss();
			}

			@Override
			public void onPhotoIconTap(ImageView view) {

			}
		});

		imageView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
			@Override
			public void onOutsidePhotoTap(ImageView imageView) {
				dismiss();
			}
		});


		rlImg=v.findViewById(R.id.rl_img);
		ivDownload=v.findViewById(R.id.iv_download);

		ivDownload.setOnClickListener(this);
		rlImg.setOnClickListener(this);
		imageView.setOnClickListener(this);

		options = new ImageOptions.Builder().setLoadingDrawableId(R.drawable.img_no_img)
				.setFailureDrawableId(R.drawable.img_no_img).setConfig(Bitmap.Config.RGB_565).setCrop(true)
				.setUseMemCache(true).setImageScaleType(ImageView.ScaleType.FIT_CENTER)
				.build();

		// The fragment must be created with arguments holding a "URL" string; downloadFile reads
		// the same value.
		url = getArguments().getString("URL");

		// The path is joined with a slash, so "img/a.jpg" becomes base + "/img/a.jpg"; a path that
		// starts with a slash gives a double slash.
		UovBaseUtils.loadImage(imageView, FirstCamproAPIConfig.getCamproApiUrl() + "/" + url, options);

		return v;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.iv_download:
				downloadFile();
				break;
			case R.id.rl_img:
				dismiss();
				break;
		}
	}


	private void downloadFile() {
		showToast(getResources().getString(R.string.saving));

		// Uses the text after the last slash as the file name: "img/2/a.jpg" saves as PHOTO_PATH +
		// "a.jpg"; with no slash, lastIndexOf gives -1 and the whole path is used.
		String path = FirstCamproConfig.PHOTO_PATH + url.substring(url.lastIndexOf("/") + 1);
		cnaclebale = UovBaseUtils.DownLoadFile(FormatUtils.checkUrl(url), path,
				new Callback.ProgressCallback<File>() {

					@Override
					public void onWaiting() {

					}

					@Override
					public void onStarted() {

					}

					@Override
					public void onLoading(long l, long l1, boolean b) {

					}

					@Override
					public void onSuccess(File file) {
						// The save goes on when the picture is closed first; then there is no
						// screen left to tell.
						if (isAdded()) {
							showToast(getResources().getString(R.string.imageSaveToAlbum));
						}
						// The scan request names the PHOTO_PATH folder, not the saved file itself.
						if (Build.VERSION.SDK_INT >= 19) {
							// 4.4及以上
							Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
							Uri contentUri = Uri.fromFile(new File(FirstCamproConfig.PHOTO_PATH));
							media.setData(contentUri);
							FirstcamproApplication.getInstance().sendBroadcast(media);
						} else {
							// 4.4以下
							FirstcamproApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
									Uri.parse("file://" + FirstCamproConfig.PHOTO_PATH)));
						}
					}

					@Override
					public void onError(Throwable throwable, boolean b) {

					}

					@Override
					public void onCancelled(Callback.CancelledException e) {

					}

					@Override
					public void onFinished() {

					}
				});

	}

	/**
	 * Adds the file to the MediaStore image table and asks the scanner to index it; if the file is
	 * missing, the error is printed and the broadcast is still sent.
	 */
	public static void refreshAlbum(Context context, File file) {
		try {
			MediaStore.Images.Media.insertImage(context.getContentResolver(),
					file.getAbsolutePath(), file.getName(), null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
	}

	/**
	 * Handle to the running download, kept after downloadFile starts it.
	 */
	Callback.Cancelable cnaclebale;
	private ToastUtil toastUtil;

	/**
	 * Also prints the text to standard output; empty or null text shows nothing. One ToastUtil is
	 * reused, and its first creation needs the fragment to be attached so getActivity returns an
	 * activity.
	 */
	public void showToast(String text) {
		System.out.println(text);
		if (text == null || text.length() == 0) {
			return;
		}
		if (toastUtil == null) {
			toastUtil = new ToastUtil(getActivity(), text);
		} else {
			toastUtil.setmText(text);
		}
		toastUtil.show();
	}

}
