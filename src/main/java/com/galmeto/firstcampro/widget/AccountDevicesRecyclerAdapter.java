/*
 * RecyclerView adapter that lists devices from mList, showing each device's name, its IMEI through
 * a format string, and its parent device name when one is set. getItemViewType splits rows into
 * main and sub-device types, but onCreateViewHolder inflates the same main-device layout for both,
 * so every row is bound the same way. The head spacer and foot line are driven by each Device's
 * isShowHead and isShowFoot flags rather than by position. Row clicks go to ItemEventListener with
 * the clicked Device.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.Device;
import com.galmeto.firstcampro.utils.FormatUtils;

import java.util.List;
import java.util.Map;

public class AccountDevicesRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Returned for devices that are not sub-devices of a parent and for any device whose product
     * id is not "301".
     */
    static final int MAIN_DEVICE_ITEM = 0; //主设备
    static final int SON_DEVICE_ITEM = 1; //子设备
    private Context mContext;
    private List<Device> mList;
    private Map<String, List<Device>> map;
    private ItemEventListener itemEventListener;

    public AccountDevicesRecyclerAdapter(Context mContext, List<Device> mList, Map<String, List<Device>> map) {
        super();
        this.mContext = mContext;
        this.mList = mList;
        this.map = map;
    }

    public void setData(List<Device> cameras, Map<String, List<Device>> map) {
        this.mList = cameras;
        this.map = map;
        notifyDataSetChanged();
    }

    /**
     * Clears the list and map passed in, in place, so a caller holding the same references also
     * sees them empty.
     */
    public void ClearData() {
        if (this.mList != null) this.mList.clear();
        if (this.map != null) this.map.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored here, so both item types get a MainDeviceViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_account_main_devices_item,
                parent, false);
        return new MainDeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Always true given onCreateViewHolder, so every position is bound.
        if (holder instanceof MainDeviceViewHolder) {
            final Device camera = mList.get(position);
            ((MainDeviceViewHolder) holder).onBindData(camera);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * A device counts as a sub-device only if its parent id is not "0" and its product id is
     * "301"; for example, parentid "12" with productid "301" gives SON_DEVICE_ITEM. Both ids must
     * be non-null, since equals is called on them.
     */
    @Override
    public int getItemViewType(int position) {
        //是否是子设备
        if (mList.get(position).getParentid().equals("0") || !mList.get(position).getProductid().equals("301"))
            return MAIN_DEVICE_ITEM;
        else return SON_DEVICE_ITEM;
    }

    public class MainDeviceViewHolder extends RecyclerView.ViewHolder {
        private View topSpace;
        private TextView tvCameraName;
        private View bottomLine;
        private TextView tvCameraImei;
        private TextView tvMasterDeviceName;


        public MainDeviceViewHolder(View itemView) {
            super(itemView);
            tvCameraName = itemView.findViewById(R.id.tv_camera_name);
            topSpace = itemView.findViewById(R.id.v_top_space);
            tvMasterDeviceName = itemView.findViewById(R.id.tv_master_device_name);
            tvCameraImei = itemView.findViewById(R.id.tv_imei_id);
            bottomLine = itemView.findViewById(R.id.v_bottom_full_line);
        }

        public void onBindData(final Device camera) {
            tvCameraName.setText(camera.getName());
            tvCameraImei.setText(String.format(mContext.getString(R.string.inquiryImei1),
                    FormatUtils.formatReceive(camera.getImei())));

            // Wraps the parent name in parentheses and hides the view when the name is null or
            // empty, so a recycled row never keeps a previous parent name.
            if (!TextUtils.isEmpty(camera.getParentDeviceName())) {
                tvMasterDeviceName.setText("(" + camera.getParentDeviceName() + ")");
                tvMasterDeviceName.setVisibility(View.VISIBLE);
            } else {
                tvMasterDeviceName.setVisibility(View.GONE);
            }

            // Both visibility branches are set explicitly so recycled holders do not keep an
            // earlier row's spacing.
            if (camera.isShowHead()) topSpace.setVisibility(View.VISIBLE);
            else topSpace.setVisibility(View.GONE);
            if (camera.isShowFoot()) bottomLine.setVisibility(View.VISIBLE);
            else bottomLine.setVisibility(View.GONE);

            // Reads itemEventListener at click time, so a listener set after binding still
            // receives clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemEventListener != null) itemEventListener.onItemClick(camera);
                }
            });


        }
    }

    public void setItemEventListener(ItemEventListener itemEventListener) {
        this.itemEventListener = itemEventListener;
    }

    public interface ItemEventListener {
        void onItemClick(Device camera);
    }
}
