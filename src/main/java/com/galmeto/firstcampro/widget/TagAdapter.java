/*
 * A ListView adapter that shows each Tag as a row with its name and count, formatted through a
 * string resource. Taps on a row's delete and modify areas are forwarded to an
 * IChildItemClickListener with the row position. getView inflates a new row only when no recycled
 * view is supplied, and otherwise reuses the ViewHolder stored in the view's tag.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.Tag;

import java.util.List;

public class TagAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Tag> mTags;
    private Context context;
    /**
     * Starts at -1 and is only changed by setCheckPoistion.
     */
    int checkPositon = -1;
    /**
     * Holds the holder of the row bound most recently; every getView call replaces it.
     */
    ViewHolder mVH;

    public interface IChildItemClickListener {
        void delete(int position);

        void modify(int position);
    }

    private IChildItemClickListener iChildItemClickListener;

    public TagAdapter(Context context, List<Tag> tags) {
        mInflater = LayoutInflater.from(context);
        mTags = tags;
        this.context = context;

    }

    @Override
    public int getCount() {
        // A null tag list gives zero rows, and getItem then returns null.
        return mTags == null ? 0 : mTags.size();
    }

    @Override
    public Object getItem(int position) {
        return mTags == null ? null : mTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids move with rows when the list changes.
        return position;
    }


    public void setCheckPoistion(int position) {
        checkPositon = position;
    }

    public void setiChildItemClickListener(IChildItemClickListener iChildItemClickListener) {
        this.iChildItemClickListener = iChildItemClickListener;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // This fresh holder is thrown away when a recycled view supplies its own holder from its
        // tag.
        mVH = new ViewHolder();
        if (convertView == null) {
            // With a null root, the layout parameters from the row's root element are not applied.
            convertView = mInflater.inflate(R.layout.adapter_account_tag_item, null);
            mVH.mTvTagName = (TextView) convertView.findViewById(R.id.tv_tag_name);
            mVH.mLlDelete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            mVH.mLlModify = (LinearLayout) convertView.findViewById(R.id.ll_modify_name);

            convertView.setTag(mVH);
        } else {
            mVH = (ViewHolder) convertView.getTag();
        }


        // The format string receives the tag's name first and its count second.
        mVH.mTvTagName.setText(String.format(context.getResources().getString(R.string.tag_name_and_photo_number), mTags.get(position).getName(), mTags.get(position).getCount()));

        // Both listeners are replaced on every bind so that a recycled row reports its current
        // position rather than the one it was first bound to.
        mVH.mLlDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iChildItemClickListener != null) {
                    iChildItemClickListener.delete(position);
                }
            }
        });

        mVH.mLlModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iChildItemClickListener != null) {
                    iChildItemClickListener.modify(position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView mTvTagName;
        LinearLayout mLlDelete;
        LinearLayout mLlModify;
    }
}
