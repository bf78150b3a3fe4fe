/*
 * Shows one received inquiry attachment, inflated from inquiry_img_item, as a tappable image; it
 * matches InquiryImgItemSendView except for the layout and image id. setDeImage shows a fixed text
 * icon and starts TxtActivity with the value as the "Url" extra. setImgUrl loads the image from
 * the API base URL plus the relative path and opens SingleCheckImgDialog on tap. The constructor
 * inflates before InitView looks up iv_chatcontent, and whichever setter runs last owns the click
 * listener.
 */
package com.galmeto.firstcampro.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.xutils.image.ImageOptions;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.faq.TxtActivity;
import com.galmeto.firstcampro.utils.UovBaseUtils;

public class InquiryImgItemView extends RelativeLayout {
    ImageOptions options;
    ImageView imageView;
    Context mContext;
    public InquiryImgItemView(Context context) {
        this(context,null);
    }

    public InquiryImgItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InquiryImgItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        LayoutInflater.from(context).inflate(R.layout.inquiry_img_item,this);
        options = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.img_no_img)
                .setFailureDrawableId(R.drawable.img_no_img)
                .setConfig(Bitmap.Config.RGB_565)
                .setImageScaleType(ImageView.ScaleType.CENTER)
                .setUseMemCache(true)
                .build();
        // Runs after inflation because findViewById only finds iv_chatcontent once the layout has
        // been added to this view.
        InitView();
    }

    private void InitView() {
        imageView= (ImageView) findViewById(R.id.iv_chatcontent);
    }

    public void setDeImage(final String txt){
        imageView.setImageResource(R.mipmap.img_txt);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,TxtActivity.class);
                intent.putExtra("Url",txt);
                mContext.startActivity(intent);

            }
        });
    }

    public void setImgUrl(final String url){
        // The same ImageOptions from the constructor apply, so loading and failure both show
        // img_no_img.
        UovBaseUtils.loadImage(imageView, FirstCamproAPIConfig.getCamproApiUrl()+"/"+url, options);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleCheckImgDialog singleCheckImgDialog = new SingleCheckImgDialog();
                Bundle bundle = new Bundle();
                bundle.putString("URL", url);
                singleCheckImgDialog.setArguments(bundle);
                // Passes the relative url, not the full address loaded above, under the "URL" key;
                // the cast requires the view's context to be an Activity.
                singleCheckImgDialog.show(((Activity) mContext).getFragmentManager(), "big");

            }
        });
    }
}
