/*
 * Renders a mixed list of Device and Camera_Son objects as share rows. Each row shows name, model,
 * formatted location, the IMEI inserted into a string resource, and a selected or unselected icon
 * taken from the item's isSelect flag. The caller's list is kept by reference, so changes to it
 * show after the adapter is notified. Items of any other type render blank fields and the
 * unselected icon.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.Camera_Son;
import com.galmeto.firstcampro.bean.Device;
import com.galmeto.firstcampro.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceToShareAdapter extends BaseAdapter {
    private List<Device> routerList = new ArrayList<>();
    private List<Object> list;

    private Context context;
    private LayoutInflater mInflater;

    ViewHolder mVH;

    public DeviceToShareAdapter(Context context, List<Object> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never asked for a position in that case.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    int checkPositon = -1;

    public void setCheckPoistion(int checkPoistion) {
        this.checkPositon = checkPoistion;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The fresh holder is only filled and tagged when a new row is inflated. For a recycled
        // view it is replaced by the holder stored in that view's tag.
        mVH = new ViewHolder();
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_device_to_share_layout, null);
            mVH.mTvCamerName = (TextView) convertView.findViewById(R.id.tv_camera_name);
            mVH.mTvCameraModel = (TextView) convertView.findViewById(R.id.tv_camera_model);
            mVH.mTvAddress = (TextView) convertView.findViewById(R.id.tv_camera_address);
            mVH.mTvImei = (TextView) convertView.findViewById(R.id.tv_camera_imei);
            mVH.mVSelect = convertView.findViewById(R.id.v_select_icon);


            convertView.setTag(mVH);
        } else {
            mVH = (ViewHolder) convertView.getTag();
        }

        // Defaults give rows of an unknown type empty text, instead of leaving text from whatever
        // row the recycled view showed before.
        String namecaption = "";
        String model = "";
        String imei = "";
        boolean select = false;
        String location = "";
        if ((list.get(position) instanceof Device)) {

            namecaption = ((Device) list.get(position)).getDevicenamecaption();
            model = ((Device) list.get(position)).getModel();
            imei = ((Device) list.get(position)).getImei();
            select = ((Device) list.get(position)).isSelect();
            location = ((Device) list.get(position)).getLocation();

        } else if (list.get(position) instanceof Camera_Son) {
            namecaption = ((Camera_Son) list.get(position)).getDevicenamecaption();
            model = ((Camera_Son) list.get(position)).getModel();
            imei = ((Camera_Son) list.get(position)).getImei();
            select = ((Camera_Son) list.get(position)).isSelect();
            location = ((Camera_Son) list.get(position)).getLocation();

        }
        mVH.mTvCamerName.setText(namecaption);
        mVH.mTvCameraModel.setText(model);
        // A null location becomes an empty string before it is passed to
        // FormatUtils.formatReceive.
        location = location != null ? location : "";
        mVH.mTvAddress.setText(FormatUtils.formatReceive(location));
        // inquiryImei1 is used as a format pattern with the IMEI as its argument. For instance, a
        // pattern "IMEI: %s" with imei "123" would show "IMEI: 123".
        mVH.mTvImei.setText(String.format(context.getResources().getString(R.string.inquiryImei1), imei));

        // Both branches set a background, so a recycled row never keeps the previous item's
        // selection icon.
        if (select) {
            mVH.mVSelect.setBackgroundResource(R.mipmap.icon_guest_account_selecte_s);
        } else {
            mVH.mVSelect.setBackgroundResource(R.mipmap.icon_guest_account_selecte_n);
        }

        return convertView;
    }

    /**
     * Caches each row's child views once per inflation, so rebinding avoids repeated findViewById
     * lookups.
     */
    static class ViewHolder {
        TextView mTvCamerName;
        TextView mTvCameraModel;
        TextView mTvAddress;
        TextView mTvImei;
        View mVSelect;
    }
}
