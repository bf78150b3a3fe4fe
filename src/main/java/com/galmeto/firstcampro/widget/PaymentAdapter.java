/*
 * Binds payment cards to list rows that show the card number, an activation label and a bank icon
 * loaded from the API server. Each row is inflated once, and its views are cached in a ViewHolder
 * kept as the row's tag, so a recycled row reuses them. setCheckPoistion stores a position in
 * checkPositon.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.bean.Payment;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.util.List;

public class PaymentAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Payment> list;
    int checkPositon = -1;
    ViewHolder mVH;

    static class ViewHolder {
        TextView mTvCardNumber, mTvActivated;
        ImageView mIvBankIcon;
    }

    public PaymentAdapter(Context context, List<Payment> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setCheckPoistion(int v) {
        this.checkPositon = v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mVH = new ViewHolder();
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_account_payment_item, null);
            mVH.mTvCardNumber = (TextView) convertView.findViewById(R.id.tv_bank_card_number);
            mVH.mTvActivated = (TextView) convertView.findViewById(R.id.tv_bank_card_status);
            mVH.mIvBankIcon = (ImageView) convertView.findViewById(R.id.iv_bank);
            convertView.setTag(mVH);
        } else {
            mVH = (ViewHolder) convertView.getTag();
        }

        mVH.mTvCardNumber.setText(list.get(position).getCard());

        // Only an active value of exactly "1" shows Activated, so any other string, such as "0" or
        // "true", shows InActivated.
        mVH.mTvActivated.setText(list.get(position).getActive().equals("1")? "Activated":"InActivated");

        // The icon address is the API base URL, then a slash, then the card's relative url; this
        // overload takes no ImageOptions, unlike the inquiry views.
        UovBaseUtils.loadImage(mVH.mIvBankIcon, FirstCamproAPIConfig.getCamproApiUrl() + "/" + list.get(position).getUrl());

        return convertView;
    }

}
