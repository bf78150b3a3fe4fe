/*
 * Binds a list of guest accounts to rows that show the account name, its key, an expiry line and a
 * nested list of the cameras that account holds. getView inflates or reuses a row and picks gray
 * or normal styling from the account's valid flag. It removes null cameras from the account's own
 * list and hands the rest to a DeviceToShareSimpleAdapter inside the row. Taps on the delete
 * button, the title bar and the key text are reported by position through one OnItemClickLitener,
 * and the key tap first passes the key to FirstCamproUtils.copy. setList swaps the backing list
 * and redraws.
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

import org.xutils.common.util.LogUtil;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.GuestAccountList;
import com.galmeto.firstcampro.utils.DateUtils;
import com.galmeto.firstcampro.utils.FirstCamproUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GuestAccountAdapter extends BaseAdapter {

    int checkPositon = -1;

    private Context context;
    private LayoutInflater mInflater;
    private List<GuestAccountList.GuestAccount> list;

    public GuestAccountAdapter(Context context, List<GuestAccountList.GuestAccount> list) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null while no list is set; with a list, an index outside 0..size-1 throws as
        // List.get does.
        return list == null ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays tied to an account only while the list
        // order stays the same.
        return i;
    }

    /**
     * Keeps the given list reference rather than a copy, then calls notifyDataSetChanged so every
     * visible row is rebound.
     */
    public void setList(List<GuestAccountList.GuestAccount> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    private OnItemClickLitener mOnItemClickLitener;

    ViewHolder mVH;

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        mVH = new ViewHolder();
        // A new row is inflated and its child views are looked up once and stored as its tag; a
        // recycled row gets its holder back from the tag, so every field below must be set again
        // for each position.
        if (view == null) {
            view = mInflater.inflate(R.layout.adapter_guest_account_layout, null);
            mVH.mTvCamerName = (TextView) view.findViewById(R.id.tv_name);
            mVH.mTvExpiryTime = (TextView) view.findViewById(R.id.tv_expiry_time);
            mVH.mTvKeyValue = (TextView) view.findViewById(R.id.tv_key_value);
            mVH.mBtDelete = (Button) view.findViewById(R.id.bt_delete);
            mVH.mLvDevices = (MyListView) view.findViewById(R.id.lv_devices);
            mVH.mLlTitle = (LinearLayout) view.findViewById(R.id.ll_title);
            mVH.mVKey = view.findViewById(R.id.v_key_icon);
            view.setTag(mVH);
        } else {
            mVH = (ViewHolder) view.getTag();
        }
        mVH.mTvCamerName.setText(list.get(position).getName());
        mVH.mTvKeyValue.setText(list.get(position).getPwd());

        // A valid value of "0" marks the account as expired: name, key and expiry text turn gray,
        // the key icon switches, and the expiry line reads the invalid string. getValid must not
        // return null here, or equalsIgnoreCase throws.
        if (list.get(position).getValid().equalsIgnoreCase("0")) {
            mVH.mTvExpiryTime.setTextColor(context.getResources().getColor(R.color.gray_text_explain));
            mVH.mTvCamerName.setTextColor(context.getResources().getColor(R.color.gray_text_explain));
            mVH.mTvExpiryTime.setText(context.getResources().getString(R.string.invalid));
            mVH.mTvKeyValue.setTextColor(context.getResources().getColor(R.color.gray_text_explain));
            mVH.mVKey.setBackgroundResource(R.mipmap.icon_guest_account_password_g);
        } else {
            mVH.mTvExpiryTime.setTextColor(context.getResources().getColor(R.color.black_title_text));
            mVH.mTvCamerName.setTextColor(context.getResources().getColor(R.color.black_title_text));
            // A positive day count formats getExpirytime through DateUtils.getSimpleTime into the
            // expiry template; zero or a negative count fills the same template with the unlimited
            // string.
            if (list.get(position).getDays() > 0) {
                mVH.mTvExpiryTime.setText(String.format(context.getResources().getString(R.string.expiry
                ), DateUtils.getSimpleTime(list.get(position).getExpirytime())));
            } else {
                mVH.mTvExpiryTime.setText(String.format(context.getResources().getString(R.string.expiry
                ), context.getString(R.string.unlimited)));
            }
            mVH.mTvKeyValue.setTextColor(context.getResources().getColor(R.color.black_title_text));
            mVH.mVKey.setBackgroundResource(R.mipmap.icon_guest_account_password_y);
        }
        if (list.get(position).getCameras() != null) {
            // Removes null entries from the account's own camera list in place, so the model
            // itself changes. After a removal the index steps back so the element that slid into
            // slot i is checked too; [A, null, null, B] ends as [A, B].
            for (int i = 0; i < list.get(position).getCameras().size(); i++) {
                if (list.get(position).getCameras().get(i) == null){
                    list.get(position).getCameras().remove(list.get(position).getCameras().get(i));
                    i--;
                }
            }
            if (list.get(position).getCameras() != null) {
                LogUtil.i(list.get(position).getName() + "GuestAccount:" + list.get(position).getCameras());
                // Copies the non-null cameras into a separate list that becomes the data of the
                // nested device adapter.
                List<Object> temp = new ArrayList<>();
                Iterator it = list.get(position).getCameras().iterator();
                while (it.hasNext()) {
                    Object obj = it.next();
                    if (obj != null) {
                        temp.add(obj);
                    }
                }
                // The nested device list is shown only when at least one camera is left, and a new
                // DeviceToShareSimpleAdapter is built on each bind.
                if (temp.size() > 0) {
                    mVH.mLvDevices.setVisibility(View.VISIBLE);
                    LogUtil.i(list.get(position).getName() + "GuestAccount:temp:" + list.get
                            (position).getCameras());
                    DeviceToShareSimpleAdapter mDeviceSimpleAdapter = new DeviceToShareSimpleAdapter(context,
                            temp, true);
                    mVH.mLvDevices.setAdapter(mDeviceSimpleAdapter);
                } else {
                    mVH.mLvDevices.setVisibility(View.GONE);
                }
            }
        } else {
            mVH.mLvDevices.setVisibility(View.GONE);
        }

        // Listeners are set again on each bind and capture this call's position, so a recycled row
        // reports the account it now shows.
        mVH.mBtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onDelete(position);
                }
            }
        });
        mVH.mLlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onModify(position);
                }
            }
        });
        mVH.mTvKeyValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is passed to FirstCamproUtils.copy even when no listener is set; onCopy
                // is only called after it.
                FirstCamproUtils.copy(context, list.get(position).getPwd());
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onCopy(position);
                }
            }
        });

        return view;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Every callback receives the adapter position, which indexes the list given to the
     * constructor or to setList.
     */
    public interface OnItemClickLitener {
        void onDelete(int position);

        void onModify(int position);

        void onCopy(int position);
    }

    /**
     * Holds the child views found once per inflated row and kept as that row's tag.
     */
    static class ViewHolder {
        TextView mTvCamerName, mTvExpiryTime, mTvKeyValue;
        View mVKey;
        Button mBtDelete;
        LinearLayout mLlTitle;
        MyListView mLvDevices;
    }
}
