/*
 * Lets the user pick device images, up to a limit passed in by the caller, and returns their file
 * paths. A loader supplies a cursor of images. Each load rebuilds the all-photos grid and a list
 * of folders grouped by parent directory, skipping files that no longer exist or have no display
 * name. Tapping a photo toggles its path in the selection, and the left header button opens
 * PhotoFloderActivity to switch between all photos and a single folder. Done returns the paths
 * under "SelectList", while cancel and back finish without setting a result.
 */
package com.galmeto.firstcampro.faq;

import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.Folder;
import com.galmeto.firstcampro.bean.Image;
import com.galmeto.firstcampro.utils.InquiryUploadActivityManager;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiImageSelectorActivity extends BaseActivity implements OnPhotoGridClickListener {
    @ViewInject(R.id.rv_photos)
    private RecyclerView mRyPhotos;
    @ViewInject(R.id.rl_select_number)
    private RelativeLayout mRlSelectNumber;
    @ViewInject(R.id.tv_photo_number)
    private TextView mTvPhotoNumber;
    PhotoGridAdapter photoGridAdapter;
    /**
     * Folders built by the last load, each with a name, an absolute parent path, a cover image and
     * an image list; the whole list is passed to PhotoFloderActivity.
     */
    private ArrayList<Folder> mResultFolder = new ArrayList<>();
    /**
     * Paths of the currently selected images in the order they were chosen; returned as
     * "SelectList".
     */
    private ArrayList<String> resultList = new ArrayList<>();
    /**
     * Highest number of paths that may be selected; it is 5 when the caller passes no "MaxNumber".
     */
    private int maxNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.photopicker_activity_main);
        InquiryUploadActivityManager.getAppManager().addActivity(this);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.allPhotos),
                R.layout.layout_back_with_icon, R.layout.layout_right_button_with_text,
                getString(R.string.common_dialog_cancel));
        photoGridAdapter = new PhotoGridAdapter(this, 3);
        photoGridAdapter.setOnPhotoGridClickListener(this);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        mRyPhotos.setLayoutManager(staggeredGridLayoutManager);
        int spacingInPixels = this.getResources().getDimensionPixelSize(R.dimen.px_10);
        mRyPhotos.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false));
        mRyPhotos.setAdapter(photoGridAdapter);
        mRyPhotos.setHasFixedSize(true);
        mRyPhotos.setItemAnimator(new DefaultItemAnimator());
        maxNumber = getIntent().getIntExtra("MaxNumber", 5);
        initLoader();
    }

    @Event(value = R.id.tv_select_done, type = View.OnClickListener.class)
    private void selectDone(View view) {
        // Done does nothing while nothing is selected, so a returned result always carries at
        // least one path.
        if (resultList != null && resultList.size() > 0) {
            Intent data = new Intent();
            data.putExtra("SelectList", resultList);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Loader id 0 is used again by restartLoader when the user switches back to all photos.
     */
    private void initLoader() {
        getLoaderManager().initLoader(0, null, mLoaderCallback);
    }

    /**
     * Linear scan by absolute path; a null result tells the load loop to start a new folder.
     */
    private Folder getFolderByPath(String path) {
        if (mResultFolder != null) {
            for (Folder folder : mResultFolder) {
                if (TextUtils.equals(folder.path, path)) {
                    return folder;
                }
            }
        }
        return null;
    }

    @Override
    public void onPhotoClick(Image image, int position) {
        // Taps are ignored while isTouchEnable() returns false.
        if (!isTouchEnable())
            return;
        selectImageFromGrid(image, position);
    }

    /**
     * Toggles the path: a selected one is removed, and an unselected one is added unless the list
     * already holds maxNumber. For example, with maxNumber 3 and three photos picked, a fourth tap
     * shows a dialog and changes nothing. The adapter is told only after the list changes.
     */
    private void selectImageFromGrid(Image image, int position) {
        if (image != null) {
            if (resultList.contains(image.path)) {
                resultList.remove(image.path);
            } else {
                if (maxNumber == resultList.size()) {
                    showOneButtonDialog(String.format(getString(R.string.maxPhotoSelect), maxNumber));
                    return;
                } else {
                    resultList.add(image.path);
                }
            }

            photoGridAdapter.select(image, position);
            refreshSelectText();
        }
    }

    /**
     * Shows the count strip with the number of selected paths; when none are selected it hides the
     * strip with INVISIBLE, which keeps its layout space.
     */
    private void refreshSelectText() {
        if (resultList != null && resultList.size() > 0) {
            mRlSelectNumber.setVisibility(View.VISIBLE);
            mTvPhotoNumber.setText(resultList.size() + "");
        } else {
            mRlSelectNumber.setVisibility(View.INVISIBLE);
            mTvPhotoNumber.setText("");
        }
    }

    /**
     * The left header button opens the folder chooser with the current folder list; its result
     * comes back with request code 0.
     */
    @Override
    protected void clickLeft() {
        Intent intent = new Intent(this, PhotoFloderActivity.class);
        intent.putExtra("FolderList", mResultFolder);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switching the view clears the selection, so paths picked in one view do not carry over
        // into another.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            resultList.clear();
            int position = data.getIntExtra("Position", 0);
            // Position 0 stands for all photos and reloads through the loader, which also rebuilds
            // the folders. Any other position shows the returned Folder's images without a reload.
            if (position == 0) {
                mTvTitle.setText(R.string.allPhotos);
                getLoaderManager().restartLoader(0, null, mLoaderCallback);
            } else {
                Folder selectedFolder = (Folder) data.getSerializableExtra("Folder");
                if (selectedFolder != null) {
                    photoGridAdapter.setData(selectedFolder.images);
                    mTvTitle.setText(selectedFolder.name);
                    if (resultList != null && resultList.size() > 0) {
                        photoGridAdapter.setDefaultSelected(resultList);
                    }
                }
            }

            refreshSelectText();
            mRyPhotos.smoothScrollToPosition(0);
        }
    }

    private LoaderManager.LoaderCallbacks<Cursor> mLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            return new PhotoDirectoryLoader(MultiImageSelectorActivity.this);
        }

        // True only for a non-empty path whose file exists on disk.
        private boolean fileExist(String path) {
            if (!TextUtils.isEmpty(path)) {
                return new File(path).exists();
            }
            return false;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            // A null or empty cursor leaves the grid and the folders as they were.
            if (data != null && data.getCount() > 0) {
                List<Image> images = new ArrayList<>();
                // folders are rebuilt on every load
                mResultFolder.clear();
                data.moveToFirst();
                do {
                    String path = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    String name = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                    long dateTime = data.getLong(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED));
                    Image image = null;
                    // Rows whose file is missing or whose display name is empty are skipped, so
                    // they appear neither in the grid nor in any folder.
                    if (fileExist(path) && !TextUtils.isEmpty(name)) {
                        image = new Image(path, name, dateTime);
                        images.add(image);
                    }
                    if (image != null) {
                        File parentFile = new File(path).getParentFile();
                        if (parentFile != null && parentFile.exists()) {
                            String folderPath = parentFile.getAbsolutePath();
                            Folder folder = getFolderByPath(folderPath);
                            // The first image found in a directory starts that folder and becomes
                            // its cover; later images are appended, so each folder keeps the
                            // cursor's order.
                            if (folder == null) {
                                Folder folderFirst = new Folder();
                                folderFirst.name = parentFile.getName();
                                folderFirst.path = folderPath;
                                folderFirst.cover = image;
                                List<Image> imageList = new ArrayList<>();
                                imageList.add(image);
                                folderFirst.images = imageList;
                                mResultFolder.add(folderFirst);
                            } else {
                                // 更新
                                folder.images.add(image);
                            }
                        }
                    }
                } while (data.moveToNext()); // 遍历游标，将所有图片添加到images，以及按文件夹保存

                // 显示所有图片
                photoGridAdapter.setData(images);
                if (resultList != null && resultList.size() > 0) {
                    photoGridAdapter.setDefaultSelected(resultList);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };

    /**
     * Cancel finishes without setting a result, so the caller receives no selection.
     */
    @Override
    protected void clickRight() {
        finish();
    }

}
