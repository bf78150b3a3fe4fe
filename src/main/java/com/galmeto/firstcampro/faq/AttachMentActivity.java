/*
 * Collects the attachment paths from the intent and shows them in a grid. A tap is routed by the
 * tapped path: a text file goes to TxtActivity under the same "Url" key, and anything else opens a
 * full-screen image dialog under the "URL" argument.
 */
package com.galmeto.firstcampro.faq;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.AttachAdapter;
import com.galmeto.firstcampro.widget.SingleCheckImgDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the attachments of an inquiry. The "Url" extra holds one path or several joined by
 * commas; a tap opens an image full screen, or a ".txt" file as text.
 */
public class AttachMentActivity extends BaseActivity {

    @ViewInject(R.id.gv_attachment)
    private GridView mGvAttachment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_layout);
        UovBaseUtils.inject(this);
        super.init(getString(R.string.attachment), R.layout.layout_back_with_icon, 0);

        final List<String> urls = new ArrayList<>();
        String url = getIntent().getStringExtra("Url");
        if (!TextUtils.isEmpty(url)) {
            // Blank pieces are dropped after trimming, so "a.jpg, ,b.txt" gives two entries, a.jpg
            // and b.txt; a missing or empty extra leaves the grid empty.
            for (String path : url.split(",")) {
                if (!TextUtils.isEmpty(path.trim())) {
                    urls.add(path.trim());
                }
            }
        }
        mGvAttachment.setAdapter(new AttachAdapter(this, urls));
        mGvAttachment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap position indexes the same list the adapter was given, so this relies on
                // the adapter showing urls in their order.
                String path = urls.get(position);
                // This matches ".txt" anywhere in the path, not only as the ending.
                if (path.lastIndexOf(".txt") != -1) {
                    Intent intent = new Intent(AttachMentActivity.this, TxtActivity.class);
                    intent.putExtra("Url", path);
                    startActivity(intent);
                } else {
                    SingleCheckImgDialog dialog = new SingleCheckImgDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("URL", path);
                    dialog.setArguments(bundle);
                    dialog.show(getFragmentManager(), "big");
                }
            }
        });
    }
}
