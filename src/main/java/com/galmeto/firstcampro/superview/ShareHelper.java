/*
 * Shows a bottom popup grid of share targets and, when one is tapped, shares the caller's photo
 * through OnekeyShare. One shared instance lives in InstanceHolder. The static showShareUI stores
 * the application context and delegates to doShowShareUI. The popup is created once and reused,
 * but every show rebuilds the platform list, the grid and the adapter for the current orientation,
 * padding with blank cells. The Callback is told when the popup shows and dismisses, and supplies
 * the PhotoInfo at click time. doShare then dismisses the popup, sets platform-specific
 * parameters, and reports the outcome through toasts in paListener.
 */
package com.galmeto.firstcampro.superview;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.dropbox.Dropbox;
import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.whatsapp.WhatsApp;

import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.bean.PhotoInfo;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.PopupWindowUtil;
import com.galmeto.firstcampro.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareHelper {
    private PopupWindow sharePopup;
    private MyRecyclerAdapter recyclerAdapter;
    private List<ShareItem> platformList = new ArrayList<>();
    private Callback callback;
    /**
     * Application context set on each showShareUI; paListener reads its result strings from it.
     */
    private static Context mcontext;

    /**
     * The application context is stored, not the caller's context itself, so the static field
     * never holds the passed-in context.
     */
    public static void showShareUI(View targetView, Callback callback, Context context) {
        mcontext = context.getApplicationContext();
        InstanceHolder.INSTANCE.doShowShareUI(targetView, callback);
    }

    /**
     * Does nothing if the popup was never created.
     */
    public static void hideShareUI() {
        if (InstanceHolder.INSTANCE.sharePopup != null) {
            InstanceHolder.INSTANCE.sharePopup.dismiss();
        }
    }

    private ShareHelper() {

    }

    /**
     * platformName is the key handed to OnekeyShare; an empty name with -1 resource ids marks a
     * padding cell.
     */
    private static class ShareItem {
        private String platformName;
        private int platformIconResId, platformNameResId;

        public ShareItem(String platformName, int platformIconResId, int platformNameResId) {
            this.platformName = platformName;
            this.platformIconResId = platformIconResId;
            this.platformNameResId = platformNameResId;
        }
    }

    /**
     * Only some entries depend on isPlatformInstalled; Email and Dropbox are always added.
     */
    private void initPlatformList(int column) {
        platformList.clear();
        if (isPlatformInstalled(Facebook.NAME)) {
            platformList.add(new ShareItem(Facebook.NAME, R.drawable.ssdk_oks_classic_facebook, R.string.ssdk_facebook));
        }

        if (isPlatformInstalled(Twitter.NAME)) {
            platformList.add(new ShareItem(Twitter.NAME, R.drawable.ssdk_oks_classic_twitter, R.string.ssdk_twitter));
        }

        if (isPlatformInstalled(Instagram.NAME)) {
            platformList.add(new ShareItem(Instagram.NAME, R.drawable.ssdk_oks_classic_instagram, R.string.ssdk_instagram));
        }

        platformList.add(new ShareItem(Email.NAME, R.drawable.ssdk_oks_classic_email, R.string.ssdk_email));
        platformList.add(new ShareItem(Dropbox.NAME, R.drawable.ssdk_oks_classic_dropbox, R.string.ssdk_dropbox));

        if (isPlatformInstalled(WhatsApp.NAME)) {
            platformList.add(new ShareItem(WhatsApp.NAME, R.drawable.ssdk_oks_classic_whatsapp, R.string.ssdk_whatsapp));
        }

        // Pad with empty cells so the last grid row is full
        if (platformList.size() % column != 0) {
            // Example: 5 entries with 4 columns adds 3 blanks to reach 8. With 8 entries nothing
            // is added, because the outer if skips the do-while.
            do {
                platformList.add(new ShareItem("", -1, -1));
            } while (platformList.size() % column != 0);
        }
    }

    private boolean isScreenLandscape() {
        // Reads the orientation from the application resources rather than from a view.
        return Configuration.ORIENTATION_LANDSCAPE == FirstcamproApplication.getInstance().getResources().getConfiguration().orientation;
    }

    /**
     * Each call replaces the stored callback, so clicks consult whichever caller showed the popup
     * last.
     */
    private void doShowShareUI(View targetView, Callback callback) {
        this.callback = callback;
        if (sharePopup == null) {
            sharePopup = PopupWindowUtil.createPopupWindow(FirstcamproApplication.getInstance(), R.layout.dialog_mob_share);
            sharePopup.setAnimationStyle(R.style.MobShareUIAnimationStyle);
        }

        // The dismiss listener is reset every show and captures this call's callback parameter.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onPopupDismiss();
                }
            }
        });

        // Rebuilt on every show so the column count and installed apps match the current state.
        RecyclerView rvMobShare = sharePopup.getContentView().findViewById(R.id.pop_share_recycler_view);
        initRecyclerView(rvMobShare.getContext(), rvMobShare);

        sharePopup.showAtLocation(targetView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        if (callback != null) {
            callback.onPopupShow();
        }
    }

    private PlatformActionListener paListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // No success toast is shown for Email, Instagram, WhatsApp or Facebook; it appears for
            // any other platform, such as Twitter or Dropbox.
            if (!Email.NAME.equals(platform.getName()) && !Instagram.NAME.equals(platform.getName())
                    && !WhatsApp.NAME.equals(platform.getName()) && !Facebook.NAME.equals(platform.getName())) {
                Toast.makeText(FirstcamproApplication.getInstance(), mcontext.getString(R.string.ssdk_oks_share_completed), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Toast.makeText(FirstcamproApplication.getInstance(), mcontext.getString(R.string.ssdk_oks_share_failed), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Toast.makeText(FirstcamproApplication.getInstance(), mcontext.getString(R.string.ssdk_oks_share_canceled1), Toast.LENGTH_LONG).show();
        }
    };

    /**
     * The popup closes before sharing starts; an empty name (a padding cell) stops here.
     */
    private void doShare(String platformName, PhotoInfo photoInfo) {
        sharePopup.dismiss();
        if (TextUtils.isEmpty(platformName)) {
            return;
        }
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(platformName);
        setShareParams(oks, platformName, photoInfo);
        oks.setCallback(paListener);
        oks.show(FirstcamproApplication.getInstance());
    }

    private void setShareParams(OnekeyShare oks, String platform, PhotoInfo photoInfo) {
        // Silent mode is set, and SSO is disabled when authorizing.
        oks.disableSSOWhenAuthorize();
        oks.setSilent(true);

        // Every URL is the API base plus a relative path, passed through FormatUtils.checkUrl. On
        // these two platforms, type "2" without originalurl shares url as an image; with
        // originalurl, that is set as a link through setUrl.
        if (Facebook.NAME.equals(platform) || Twitter.NAME.equals(platform)) {
            if (photoInfo.getType().equals("2")) {
                if (TextUtils.isEmpty(photoInfo.getOriginalurl())) {
                    oks.setImageUrl(FormatUtils.checkUrl(FirstCamproAPIConfig.getCamproApiUrl() + photoInfo.getUrl()));
                } else {
                    oks.setUrl(FormatUtils.checkUrl(FirstCamproAPIConfig.getCamproApiUrl() + photoInfo.getOriginalurl()));
                }
            } else {
                // Other types prefer originalurl as the image and fall back to url.
                if (TextUtils.isEmpty(photoInfo.getOriginalurl())) {
                    oks.setImageUrl(FormatUtils.checkUrl(FirstCamproAPIConfig.getCamproApiUrl() + photoInfo.getUrl()));
                } else {
                    oks.setImageUrl(FormatUtils.checkUrl(FirstCamproAPIConfig.getCamproApiUrl() + photoInfo.getOriginalurl()));
                }
            }
        } else if (Email.NAME.equals(platform)) {
            // Email puts the URL in the body text and takes the subject from a string resource.
            if (TextUtils.isEmpty(photoInfo.getOriginalurl())) {
                oks.setText(FormatUtils.checkUrl(FirstCamproAPIConfig.getCamproApiUrl() + photoInfo.getUrl()));
            } else {
                oks.setText(FormatUtils.checkUrl(FirstCamproAPIConfig.getCamproApiUrl() + photoInfo.getOriginalurl()));
            }
            oks.setTitle(FirstcamproApplication.getInstance().getString(R.string.send_email_subject));
        } else if (Dropbox.NAME.equals(platform)) {
            // Dropbox always uses url, even when originalurl is present.
            oks.setImageUrl(FormatUtils.checkUrl(FirstCamproAPIConfig.getCamproApiUrl() + photoInfo.getUrl()));
        } else {
            // Remaining platforms: type "2" always uses url; other types prefer originalurl.
            if (photoInfo.getType().equals("2")) {
                oks.setImageUrl(FormatUtils.checkUrl(FirstCamproAPIConfig.getCamproApiUrl() + photoInfo.getUrl()));
            } else {
                if (TextUtils.isEmpty(photoInfo.getOriginalurl())) {
                    oks.setImageUrl(FormatUtils.checkUrl(FirstCamproAPIConfig.getCamproApiUrl() + photoInfo.getUrl()));
                } else {
                    oks.setImageUrl(FormatUtils.checkUrl(FirstCamproAPIConfig.getCamproApiUrl() + photoInfo.getOriginalurl()));
                }
            }
        }
    }

    private void initRecyclerView(Context context, RecyclerView recyclerView) {
        int columnCount;
        // The same column count drives both padding and the grid, so rows come out full (8 cells
        // per row in landscape, 4 in portrait).
        if (isScreenLandscape()) {
            columnCount = 8;
        } else {
            columnCount = 4;
        }
        initPlatformList(columnCount);
        recyclerAdapter = new MyRecyclerAdapter();
        recyclerView.setLayoutManager(
                new GridLayoutManager(context, columnCount, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(recyclerAdapter);
        // The RecyclerView lives in the reused popup, so the divider is added only once rather
        // than stacking on every show.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridLayoutItemDecoration(context, R.drawable.item_divider_02));
        }
    }

    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Padding cells get view type 1 and real entries 0; both inflate the same layout.
         */
        private static final int ITEM_TYPE_EMPTY = 1;

        @Override
        public int getItemViewType(int position) {
            if (TextUtils.isEmpty(platformList.get(position).platformName)) {
                return ITEM_TYPE_EMPTY;
            }
            return 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_view_item_mob_share, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int fPosition) {
            ShareItem shareItem = platformList.get(fPosition);
            MyViewHolder holder = (MyViewHolder) viewHolder;
            // Only real entries get a click listener. A recycled holder may keep an old listener,
            // but it is disabled below.
            if (getItemViewType(fPosition) != ITEM_TYPE_EMPTY) {
                holder.ivPlatformIcon.setImageResource(shareItem.platformIconResId);
                holder.tvPlatformName.setText(FirstcamproApplication.getInstance().getResources().getString(shareItem.platformNameResId));
                holder.llShareItemRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The photo is requested from the callback at click time; with no
                        // callback, the tap does nothing.
                        if (callback != null) {
                            PhotoInfo photoInfo = callback.onPopupItemClicked();
                            doShare(platformList.get(fPosition).platformName, photoInfo);
                        }
                    }
                });
            }
            // Runs after setOnClickListener, which makes the view clickable, so blank cells end up
            // not clickable.
            holder.llShareItemRoot.setClickable(getItemViewType(fPosition) != ITEM_TYPE_EMPTY);
            // INVISIBLE rather than GONE keeps blank cells the same size as real ones.
            holder.ivPlatformIcon.setVisibility(getItemViewType(fPosition) == ITEM_TYPE_EMPTY ? View.INVISIBLE : View.VISIBLE);
            holder.tvPlatformName.setVisibility(getItemViewType(fPosition) == ITEM_TYPE_EMPTY ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            // Returns 0 when platformList is null.
            return platformList == null ? 0 : platformList.size();
        }

    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        protected LinearLayout llShareItemRoot;
        protected ImageView ivPlatformIcon;
        protected TextView tvPlatformName;

        public MyViewHolder(View itemView) {
            super(itemView);
            llShareItemRoot = itemView.findViewById(R.id.ll_share_item_root);
            ivPlatformIcon = itemView.findViewById(R.id.iv_platform_icon);
            tvPlatformName = itemView.findViewById(R.id.tv_platform_name);
        }
    }

    /**
     * onPopupShow and onPopupDismiss bracket the popup's visibility; onPopupItemClicked supplies
     * the photo to share.
     */
    public interface Callback {
        void onPopupShow();
        void onPopupDismiss();
        PhotoInfo onPopupItemClicked();
    }

    /**
     * Four platform names are checked against their app packages. Any other name returns true,
     * which is why Email and Dropbox need no check.
     */
    private boolean isPlatformInstalled(String platformName) {
        if (Facebook.NAME.equals(platformName)) {
            return Utils.isInstallApp(FirstcamproApplication.getInstance(), "com.facebook.katana");
        } else if (Twitter.NAME.equals(platformName)) {
            return Utils.isInstallApp(FirstcamproApplication.getInstance(), "com.twitter.android");
        } else if (WhatsApp.NAME.equals(platformName)) {
            return Utils.isInstallApp(FirstcamproApplication.getInstance(), "com.whatsapp");
        } else if (Instagram.NAME.equals(platformName)) {
            return Utils.isInstallApp(FirstcamproApplication.getInstance(), "com.instagram.android");
        }

        return true;
    }

    /**
     * INSTANCE is created when this holder class is first initialized, and all callers share its
     * popup and platform list.
     */
    public static class InstanceHolder {
        protected static final ShareHelper INSTANCE = new ShareHelper();

    }

}
