/*
 * ListView adapter that lists devices grouped by model, expecting mCameras to be ordered so
 * devices of the same model sit next to each other. The first row of each run shows a model header
 * whose count comes from the list in map under that model. A divider marks the last row of each
 * run, and each row's delete button reports its position through IDelete. setData swaps both the
 * list and the map and redraws.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.Device;
import com.galmeto.firstcampro.utils.DateUtils;
import com.galmeto.firstcampro.utils.FormatUtils;

import java.util.List;
import java.util.Map;

public class AccountDevicesAdapter extends BaseAdapter {

    private List<Device> mCameras;
    private LayoutInflater mInflater;
    ViewHolder mVH;
    private Context context;
    int checkPositon = -1;
    /**
     * Keyed by model; every model that appears in mCameras must have an entry, or getSectionSize
     * fails.
     */
    private Map<String, List<Device>> map;

    public AccountDevicesAdapter(Context context, List<Device> mCameras, Map<String, List<Device>> map) {
        super();
        this.mInflater = LayoutInflater.from(context);
        this.mCameras = mCameras;
        this.context = context;
        this.map = map;
    }

    @Override
    public int getCount() {
        return mCameras == null? 0:mCameras.size();
    }

    @Override
    public Object getItem(int position) {
        return mCameras == null? null:mCameras.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setCheckPoistion(int positon){
        this.checkPositon = positon;

    }

    private IDelete iDelete;

    public void setiDelete(IDelete iDelete){
        this.iDelete = iDelete;
    }

    public interface IDelete{
        void onDelete(int position);
    }

    public void setData(List<Device> cameras, Map<String, List<Device>> map) {
        this.mCameras = cameras;
        this.map = map;
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder is created on each call but is replaced by the row's tag when the row is
        // recycled. The shared mVH field always holds the holder for the most recent getView call.
        mVH = new ViewHolder();
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_account_devices_item, null);
            mVH.mTvModel = (TextView) convertView.findViewById(R.id.tv_model);
            mVH.mTvCameraName = (TextView) convertView.findViewById(R.id.tv_camera_name);
            mVH.mTvAddress = (TextView) convertView.findViewById(R.id.tv_camera_location);
            mVH.mTvSignUpTime = (TextView) convertView.findViewById(R.id.tv_sign_up_time);
            mVH.mVDivider = convertView.findViewById(R.id.v_divider);
            mVH.mLlModel = (LinearLayout) convertView.findViewById(R.id.ll_model);
            mVH.mBtDelete = (Button) convertView.findViewById(R.id.bt_delete);
            convertView.setTag(mVH);
        } else {
            mVH = (ViewHolder) convertView.getTag();
        }

        Device camera = mCameras.get(position);

        // The header shows only when the model differs from the previous row. With models [A, A,
        // B], the header appears at positions 0 and 2 and is hidden at 1.
        if(position - 1 >= 0 && camera.getModel().equals(mCameras.get(position - 1).getModel())){
            mVH.mLlModel.setVisibility(View.GONE);
        } else {
            mVH.mLlModel.setVisibility(View.VISIBLE);
            mVH.mTvModel.setText(String.format(context.getResources().getString(R.string.tag_name_and_photo_number), camera.getModel(), String.valueOf(getSectionSize(camera.getModel()))));
        }
        // The divider shows only on a row whose next row has a different model. With [A, A, B],
        // only position 1 gets one, and the final row never does.
        if(position + 1 < getCount() && !camera.getModel().equals(mCameras.get(position + 1).getModel())){
            mVH.mVDivider.setVisibility(View.VISIBLE);
        } else {
            mVH.mVDivider.setVisibility(View.GONE);
        }

        mVH.mTvCameraName.setText(camera.getName());
        mVH.mTvAddress.setText(FormatUtils.formatReceive(camera.getLocation()));
        mVH.mTvSignUpTime.setText(DateUtils.utc2Local(camera.getCreationdate(), "yyyy-MM-dd"));
        // The listener is replaced on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        mVH.mBtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iDelete != null){
                    iDelete.onDelete(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Returns how many devices the map holds for this model, which can differ from the run length
     * in mCameras if the two disagree.
     */
    public int getSectionSize(String model) {
        return map.get(model).size();
    }

    static class ViewHolder {
        TextView mTvModel;
        TextView mTvCameraName;
        TextView mTvAddress;
        TextView mTvSignUpTime;
        View mVDivider;
        LinearLayout mLlModel;
        Button mBtDelete;
    }
}
