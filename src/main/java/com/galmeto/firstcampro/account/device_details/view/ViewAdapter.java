/*
 * Static data-binding adapters, each run by the binding framework for its bind: attribute, that
 * render a device details screen from a Device or a progress string. They load the device photo,
 * set the left margin of a view, and show or hide upgrade, cloud storage, data-flow, subscription,
 * package, expiry and balance sections by product id, camera type or which fields are non-null.
 * Progress adapters set the weights of the first two children of a LinearLayout so they sum to
 * 100, or rebuild a four-block bar. Most adapters return without touching the view when the bound
 * value is null, which leaves its previous state in place.
 */
package com.galmeto.firstcampro.account.device_details.view;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import org.xutils.common.util.DensityUtil;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.application.common.GlideRequestOptions;
import com.galmeto.firstcampro.bean.Device;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewAdapter {
    @BindingAdapter("bind:showDevicePhoto")
    public static void showDevicePhoto(ImageView imageView, Device device) {
        if (device != null) {
            // The image path from the device is appended directly to the API base URL, and the
            // placeholder drawable shows until Glide finishes loading.
            String url = FirstCamproAPIConfig.getCamproApiUrl() + device.getAppimgurl();

            Glide.with(imageView).load(url).
                    placeholder(R.drawable.my_device_camera_icon_place_holder).
                    apply(new GlideRequestOptions()).
                    into(imageView);
        }
    }

    @BindingAdapter("bind:showUpgrade")
    public static void showUpgrade(TextView tvUpgrade, Device device) {
        if (device != null) {
            // Only models 107, 108 and 110 are candidates, and status 2 hides the label for them.
            if ("107".equals(device.getProductid()) || "108".equals(device.getProductid()) || "110".equals(device.getProductid())) {
                if (device.getStatus() == 2) {
                    tvUpgrade.setVisibility(View.GONE);
                } else {
                    tvUpgrade.setVisibility(View.VISIBLE);
                }
            } else {
                tvUpgrade.setVisibility(View.GONE);
            }

            // The upgrade flag overrides the model-based visibility above
            if (device.getUpgradeEnabled() == 1) {
                tvUpgrade.setVisibility(View.VISIBLE);
            } else {
                tvUpgrade.setVisibility(View.GONE);
            }
        } else {
            // Unlike most adapters here, a null device hides the label instead of leaving it
            // unchanged.
            tvUpgrade.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("bind:setLeftMargin")
    public static void setLeftMargin(View view, Device device) {
        if (device != null) {
            // The view's parent must be a RelativeLayout, or the cast throws. The device only
            // triggers the update and does not change the result: on a 1080 px wide screen, 1080 ×
            // 0.323 = 348.84, which truncates to a 348 px margin.
            RelativeLayout.LayoutParams oldParam = (RelativeLayout.LayoutParams) view.getLayoutParams();
            int leftMargin = (int) (DensityUtil.getScreenWidth() * 0.323f);
            oldParam.leftMargin = leftMargin;
            view.setLayoutParams(oldParam);
        }
    }

    @BindingAdapter("bind:showProgress")
    public static void showProgress(LinearLayout pb, String device) {
        if(device == null) {
            return;
        }

        try {
            // Only the leading digits are read, so "45%" gives 45 and "abc" gives 0. A value above
            // 100 such as "120" returns early, and a digit run too long for int throws
            // NumberFormatException, which is caught; both leave the bar unchanged.
            String regex = "^[0-9]+";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(device);
            int progress = matcher.find() ? Integer.parseInt(matcher.group()) : 0;

            if (progress < 0 || progress > 100) {
                return;
            }

            // The first child is the filled part and the second is the rest, so 45 gives weights
            // 45 and 55. Any further child gets its own params set back unchanged.
            int childCount = pb.getChildCount();

            for (int index = 0; index < childCount; index++) {
                View child = pb.getChildAt(index);

                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) child.getLayoutParams();

                if (index == 0) {
                    param.weight = progress;
                } else if (index == 1) {
                    param.weight = 100 - progress;
                }

                child.setLayoutParams(param);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindingAdapter("bind:showDataProgress")
    public static void showDataProgress(LinearLayout pb, String device) {
        if(device == null) {
            return;
        }

        try {
            // Expects a fraction rather than a percentage: "0.372" becomes 37.2, which truncates
            // to 37, giving weights 37 and 63. Text that is not a number throws, is caught, and
            // changes nothing.
            double pro = Double.parseDouble(device) * 100;
            int progress = (int)pro;

            if (progress < 0 || progress > 100) {
                return;
            }

            int childCount = pb.getChildCount();

            for (int index = 0; index < childCount; index++) {
                View child = pb.getChildAt(index);

                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) child.getLayoutParams();

                if (index == 0) {
                    param.weight = progress;
                } else if (index == 1) {
                    param.weight = 100 - progress;
                }

                child.setLayoutParams(param);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindingAdapter("bind:showProgressColor")
    public static void showProgressColor(TextView textView, String device) {
        if(device == null) {
            return;
        }

        try {
            String regex = "^[0-9]+";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(device);
            int progress = matcher.find() ? Integer.parseInt(matcher.group()) : 0;

            // Uses the same leading-digit parse as showProgress. From 96 upward the text turns
            // #FF3300, anything else turns black, and text without digits parses as 0 and so shows
            // black.
            if (progress > 95) {
                textView.setTextColor(Color.parseColor("#FF3300"));
            } else {
                textView.setTextColor(Color.parseColor("#000000"));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @BindingAdapter("bind:showDataProgressColor")
    public static void showDataProgressColor(TextView textView, Device device) {
        try{

            // A null device throws NullPointerException inside the try and is caught. A null quota
            // returns before the text or colour change.
            if(device.getUnUsedQuota() == null) {
                return;
            }

            textView.setText(device.getUnUsedQuota());

            // Any one of these gives #FF3300: suspended, status 2, or a quota of exactly "0".
            if (device.isSuspended() || device.getStatus() == 2 || device.getUnUsedQuota() == null||
                    device.getUnUsedQuota().equals("0")  )  {
                textView.setTextColor(Color.parseColor("#FF3300"));
            } else {
                textView.setTextColor(Color.parseColor("#000000"));
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }



    @BindingAdapter("bind:showProgressBlock")
    public static void showProgressBlock(LinearLayout layout, String stringProgress) {
        if(stringProgress == null) {
            return;
        }

        // Clearing the layout first keeps repeated binds from piling up blocks. Text that does not
        // parse leaves progress at 0, so all blocks get the plain background. "2" makes the first
        // two of the four equal-weight blocks orange, and a fixed-width spacer goes before every
        // block after the first, three spacers in total.
        layout.removeAllViews();

        int progress = 0;

        try {
            progress = Integer.parseInt(stringProgress);
        }catch (Exception e) {
            e.printStackTrace();
        }

        for (int index = 0; index < 4; index++) {
            View childView = new View(layout.getContext());

            LinearLayout.LayoutParams childParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            childParam.weight = 1.0f;

            if (index != 0) {
                View spaceView = new View(layout.getContext());
                LinearLayout.LayoutParams spaceParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // The spacer's width comes from the px_10 dimension passed through
                // DensityUtil.dip2px. The spacer has no weight, so only the four blocks share the
                // remaining width.
                spaceParam.width = DensityUtil.dip2px(layout.getContext().getResources().getDimension(R.dimen.px_10));
                spaceView.setLayoutParams(spaceParam);

                layout.addView(spaceView);
            }

            if (index < progress) {
                childView.setBackgroundResource(R.drawable.my_device_progress_orange_background);
            } else {
                childView.setBackgroundResource(R.drawable.my_device_progress_background);
            }

            childView.setLayoutParams(childParam);

            layout.addView(childView);
        }
    }

    @BindingAdapter("bind:showCloudStorage")
    public static void showCloudStorage(RelativeLayout relativeLayout, Device device) {
        if (device != null) {
            // Product ids are checked first. Camera type is read only when none of them matches.
            if ("111".equals(device.getProductid()) || "106".equals(device.getProductid()) || "107".equals(device.getProductid())
                    || "traffic".equals(device.getCameraType()) || "uml3Traffic".equals(device.getCameraType())
                    || "uml3Storage".equals(device.getCameraType()) || "maxStorage".equals(device.getCameraType())) {
                // Hidden for products 111, 106 and 107 and for the four listed camera types; every
                // other device shows the section.
                relativeLayout.setVisibility(View.GONE);
            } else {
                relativeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @BindingAdapter("bind:showDataFlow")
    public static void showDataFlow(RelativeLayout relativeLayout, Device device) {
        if (device != null)
        {
           // Comparing from the string literal means a null camera type hides the section instead
           // of throwing.
           if ( "traffic".equals(device.getCameraType()) || "uml3Traffic".equals(device.getCameraType()) )
           { relativeLayout.setVisibility(View.VISIBLE); }
           else
           { relativeLayout.setVisibility(View.GONE); }
        }
    }

    @BindingAdapter("bind:showSubscription")
    public static void showSubscription(LinearLayout linearLayout, Device device) {
        if (device != null) {
            // The explicit null check guards the two equals calls on the camera type. The other
            // comparisons put the literal first, so a null type simply fails them.
            if ("106".equals(device.getProductid()) || "107".equals(device.getProductid())
                    || ( device.getCameraType() != null && (device.getCameraType().equals("traffic") || device.getCameraType().equals("uml3Traffic")) )
                    || "uml3Storage".equals(device.getCameraType()) || "maxStorage".equals(device.getCameraType()) ) {
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.GONE);
            }
        }
    }

    @BindingAdapter("bind:showHQSubscription")
    public static void showHQSubscription(LinearLayout linearLayout, Device device) {
        if (device != null) {
            // Both conditions must hold: a traffic-type camera and a non-null refill package.
            if (device.getCameraType() != null && (device.getCameraType().equals("traffic") || device.getCameraType().equals("uml3Traffic") )
                     && device.getRefillPackage() != null )
             linearLayout.setVisibility(View.VISIBLE);
            else
             linearLayout.setVisibility(View.GONE);
        }
    }


    @BindingAdapter("bind:showPackageName")
    public static void showPackageName(RelativeLayout relativeLayout, Device device) {
        if (device != null) {
             // Depends only on whether a package name is present, whatever the camera type.
             if ( device.getPackagename() != null )
             relativeLayout.setVisibility(View.VISIBLE);
            else
             relativeLayout.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("bind:showExpire")
    public static void showExpire(RelativeLayout relativeLayout, Device device) {
        if (device != null) {
            if ( device.getExpiretime() != null )
             relativeLayout.setVisibility(View.VISIBLE);
            else
             relativeLayout.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("bind:showHQBalance")
    public static void showHQBalance(RelativeLayout relativeLayout, Device device) {
        if (device != null) {
            // Needs a traffic-type camera and a non-null unused HQ point value.
            if (device.getCameraType() != null && (device.getCameraType().equals("traffic") || device.getCameraType().equals("uml3Traffic"))
               && device.getUnUsedHqPoint() != null)
            relativeLayout.setVisibility(View.VISIBLE);
            else
            relativeLayout.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("bind:showBlanceSubscription")
    public static void showBlanceSubscription(RelativeLayout relativeLayout, Device device) {
        if (device != null) {
            // Same camera-type test as showHQBalance, but keyed to a non-null package name.
            if (device.getCameraType() != null &&(device.getCameraType().equals("traffic") || device.getCameraType().equals("uml3Traffic"))
                    && device.getPackagename() != null)
                relativeLayout.setVisibility(View.VISIBLE);
            else
                relativeLayout.setVisibility(View.GONE);
        }
    }


    @BindingAdapter("bind:showBlance")
    public static void showBlance(TextView view, Device device) {
        if (device != null )  {
            // With a free HQ quota the text holds two lines, the unused quota and then the free HQ
            // quota. Without one it shows the unused quota alone.
            if (device.getPackageFreeHqQuota() != null)
            view.setText( device.getUnUsedQuota() + "\n" + device.getPackageFreeHqQuota() );
            else
            view.setText( device.getUnUsedQuota() );
        }
    }

}
