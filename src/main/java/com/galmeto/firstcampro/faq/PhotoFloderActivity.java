/*
 * Lets the user pick one album folder from a list supplied by the caller and returns the choice as
 * the activity result. The folders arrive in the serializable "FolderList" extra and back the
 * adapter. A tap returns the row position and that folder with RESULT_OK, then finishes the
 * activity. The activity registers with InquiryUploadActivityManager, so the cancel button can
 * close every activity registered in that flow at once.
 */
package com.galmeto.firstcampro.faq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.Folder;
import com.galmeto.firstcampro.utils.InquiryUploadActivityManager;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.util.ArrayList;

/**
 * 相册文件夹选择界面
 */
public class PhotoFloderActivity extends BaseActivity {
    @ViewInject(R.id.lv_photo_folder)
    private ListView mLvPhotoFolder;
    private FolderAdapter mFolderAdapter;
    /**
     * This empty list is replaced in getData by the list taken from the intent.
     */
    private ArrayList<Folder> folders = new ArrayList<>();

    @Event(value = R.id.lv_photo_folder, type = AdapterView.OnItemClickListener.class)
    private void onItemDevicesClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position matches the index in the caller's folder list, because the adapter is built
        // directly from that list.
        intent.putExtra("Position", position);
        intent.putExtra("Folder", mFolderAdapter.getItem(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_folder_layout);
        InquiryUploadActivityManager.getAppManager().addActivity(this);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.photo), 0, R.layout.layout_right_button_with_text, getString(R.string.common_dialog_cancel));
        getData();
    }

    private void getData() {
        folders = (ArrayList<Folder>) getIntent().getSerializableExtra("FolderList");
        mFolderAdapter = new FolderAdapter(this, folders);
        mLvPhotoFolder.setAdapter(mFolderAdapter);
    }

    @Override
    protected void clickRight() {
        // Cancel finishes every activity registered with the manager, including this one, rather
        // than returning a result.
        InquiryUploadActivityManager.getAppManager().finishAllActivity();
    }
}
