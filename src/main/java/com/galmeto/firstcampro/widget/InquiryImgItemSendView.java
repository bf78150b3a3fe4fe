/*
 * Shows one sent inquiry attachment as a tappable image in a layout inflated from
 * inquiry_img_send_item. A caller picks one of two modes per item. setDeImage shows a fixed text
 * icon and opens TxtActivity with the given value as the "Url" extra. setImgUrl loads a remote
 * image from the API base URL and opens SingleCheckImgDialog on tap. The ImageOptions are built
 * once in the constructor and reused for every load, and each setter replaces the click listener
 * the other set, so the last call decides what a tap does.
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

public class InquiryImgItemSendView extends RelativeLayout{

    ImageOptions options;
    ImageView imageView;
    Context mContext;
    public InquiryImgItemSendView(Context context) {
        this(context,null);
    }

    public InquiryImgItemSendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InquiryImgItemSendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        LayoutInflater.from(context).inflate(R.layout.inquiry_img_send_item,this);
        imageView= (ImageView) findViewById(R.id.iv_chatcontent_send);
        // Loading and failure both show img_no_img, RGB_565 stores two bytes per pixel instead of
        // four, the image is centred without scaling, and the memory cache is enabled.
        options = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.img_no_img)
                .setFailureDrawableId(R.drawable.img_no_img)
                .setConfig(Bitmap.Config.RGB_565)
                .setImageScaleType(ImageView.ScaleType.CENTER)
                .setUseMemCache(true)
                .build();
    }

    public void setDeImage(final String txt){
        imageView.setImageResource(R.mipmap.img_txt);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TxtActivity.class);
                intent.putExtra("Url",txt);
                mContext.startActivity(intent);
            }
        });
    }
    public void setImgUrl(final String url)  {
        // The relative path is joined with one slash, so a base "B" and url "up/a.jpg" load
        // "B/up/a.jpg".
        UovBaseUtils.loadImage(imageView, FirstCamproAPIConfig.getCamproApiUrl()+"/"+url, options);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleCheckImgDialog singleCheckImgDialog = new SingleCheckImgDialog();
                Bundle bundle = new Bundle();
                bundle.putString("URL", url);
                singleCheckImgDialog.setArguments(bundle);
                // The cast requires the view's context to be an Activity, and the dialog gets the
                // relative url under "URL", not the full address loaded above.
                singleCheckImgDialog.show(((Activity) mContext).getFragmentManager(), "big");
            }
        });
    }
}
