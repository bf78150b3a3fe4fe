/*
 * A lighter share-list adapter for the same mixed Device and Camera_Son list. Each row shows only
 * name, model and IMEI, with no location or selection icon. A flag fixed at construction picks one
 * of two row layouts. Unknown item types render blank text.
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

import java.util.List;

public class DeviceToShareSimpleAdapter extends BaseAdapter {

    private List<Object> list;

    private Context context;
    private LayoutInflater mInflater;

    ViewHolder mVH;

    /**
     * Selects adapter_device_to_share_layout3 instead of layout2. It is assigned only in the
     * three-argument constructor and has no setter.
     */
    private boolean black = false;

    public DeviceToShareSimpleAdapter(Context context, List<Object> list) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    public DeviceToShareSimpleAdapter(Context context, List<Object> list, boolean isBlack) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.black = true;
    }

    @Override
    public int getCount() {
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
        // The layout is chosen only when inflating. Because black never changes after
        // construction, recycled views always carry the matching layout and holder.
        mVH = new ViewHolder();
        if (convertView == null) {
            convertView = mInflater.inflate(black ? R.layout.adapter_device_to_share_layout3 :
                    R.layout.adapter_device_to_share_layout2 , null);
            mVH.mTvCamerName = (TextView) convertView.findViewById(R.id.tv_camera_name);
            mVH.mTvCameraModel = (TextView) convertView.findViewById(R.id.tv_camera_model);
            mVH.mTvImei = (TextView) convertView.findViewById(R.id.tv_camera_imei);

            convertView.setTag(mVH);
        } else {
            mVH = (ViewHolder) convertView.getTag();
        }

        // Empty defaults keep rows of other types from showing stale text from a recycled view.
        String namecaption = "";
        String model = "";
        String imei = "";
        if ((list.get(position) instanceof Device)) {

            namecaption = ((Device) list.get(position)).getDevicenamecaption();
            model = ((Device) list.get(position)).getModel();
            imei = ((Device) list.get(position)).getImei();


        } else if (list.get(position) instanceof Camera_Son) {
            namecaption = ((Camera_Son) list.get(position)).getDevicenamecaption();
            model = ((Camera_Son) list.get(position)).getModel();
            imei = ((Camera_Son) list.get(position)).getImei();

        }
        mVH.mTvCamerName.setText(namecaption);
        mVH.mTvCameraModel.setText(model);
        // The IMEI goes through the same inquiryImei1 format pattern as in the full share adapter.
        mVH.mTvImei.setText(String.format(context.getResources().getString(R.string.inquiryImei1), imei));


        return convertView;
    }

    /**
     * The holder lacks address and selection views because the simple layouts are bound without
     * them.
     */
    static class ViewHolder {
        TextView mTvCamerName;
        TextView mTvCameraModel;
        TextView mTvImei;
    }
}
