/*
 * Builds a sectioned photo grid on a RecyclerView and keeps a shared list of selected photos that
 * the public select methods cap at MAX_SELECT_NUM. Photos are grouped in two maps: one from title
 * to Section, and one from each Section to its photo list. Callers add or remove items and then
 * call notifyDataSetChanged, which flattens the maps into the list handed to the adapter, each
 * Section followed by its photos. Selection is kept in two places, a flag on each PhotoInfo and
 * Section and membership in selectList matched by id, and the select methods update both. Section
 * changes reported by the adapter come back through onSectionStateChanged and redraw the grid.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.PhotoInfo;
import com.galmeto.firstcampro.bean.Section;
import com.galmeto.firstcampro.superview.SuperViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class containing your RecyclerView with GridLayoutManager and SectionedExpandableGridAdapter
 */
public class SectionedExpandableLayoutHelper implements SectionStateChangeListener {


    /**
     * Created in the constructor and given to both the RecyclerView and the adapter, so they share
     * one column count.
     */
    private GridLayoutManager gridLayoutManager;

    private RecyclerView mRecyclerView;
    private SectionedExpandableGridAdapter mSectionedExpandableGridAdapter;

    // Data structure that holds the Section header and their child items.
    private LinkedHashMap<Section, ArrayList<PhotoInfo>> mSectionDataMap = new LinkedHashMap<>();

    // Flat data that content the Sections and their child items
    private ArrayList<Object> mDataArrayList = new ArrayList<>();
    /**
     * Title lookup for sections; its Section objects are the keys of mSectionDataMap, so the two
     * maps are filled and cleared together.
     */
    private HashMap<String, Section> mSectionMap = new HashMap<>();
    private Context mContext;
    /**
     * Null until the first photo is selected; after that it holds each selected photo once by id,
     * in selection order.
     */
    private List<PhotoInfo> selectList;
    private static final int MAX_SELECT_NUM = 20;

    /**
     * @param context      Activity Context
     * @param mRecycleView Recyclerview to bind to
     * @param mButtonClick Callback for item view at the row level. Clicks for the Section header will be handled in the SectionStateChangeListener
     * @param columns      Number of Columns to layout in the grid
     */
    public SectionedExpandableLayoutHelper(Context context, RecyclerView mRecycleView, ItemClickListener mButtonClick,
                                           int columns) {
        this.mRecyclerView = mRecycleView;
        this.mContext = context;
        gridLayoutManager = new GridLayoutManager(context, columns);
        this.mRecyclerView.setLayoutManager(gridLayoutManager);
        // Each item except position 0 gets 5 pixels of top offset; see SpaceItemDecoration.
        SpaceItemDecoration decoration = new SpaceItemDecoration(5);
        this.mRecyclerView.addItemDecoration(decoration);
        // mDataArrayList is given to the adapter here and is afterwards only cleared and refilled
        // in place, never reassigned.
        mSectionedExpandableGridAdapter = new SectionedExpandableGridAdapter(context, mDataArrayList, gridLayoutManager, mButtonClick, this);
        this.mRecyclerView.setAdapter(mSectionedExpandableGridAdapter);
    }

    /**
     * @return return this modified RecyclerView so the call context can bind to other listeners in chain calls
     */
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * @return the SectionedExpandableGridAdapter bound to the RecyclerView
     */
    public SectionedExpandableGridAdapter getAdapter() {
        return this.mSectionedExpandableGridAdapter;
    }

    /**
     * @return the GridLayoutManager used by the RecyclerView
     */
    public GridLayoutManager getLayoutManager() {
        return this.gridLayoutManager;
    }

    /**
     * Calling context must trigger this call indicating there is new data that need to be parsed
     * and drawn in the grid. This flushes out all the previous data.
     */
    public void notifyDataSetChanged() {
        // The flat list must be rebuilt before the adapter is notified, or the redraw would show
        // the old rows.
        generateDataList();
        this.mSectionedExpandableGridAdapter.notifyDataSetChanged();
    }

    /**
     * Use this method to add items to each section. The assumption here is that each section
     * will have a unique key
     *
     * @param sectionTitle       Key to tag each header
     * @param photoInfo           Individual item to add into this parent header
     */
    public void addItem(String sectionTitle, PhotoInfo photoInfo) {

        // The first photo with a new title creates its Section, so sections keep the order in
        // which their first photo arrived; adding the same photo twice lists it twice.
        if (mSectionMap.get(sectionTitle) == null) {
            Section newSection = new Section(sectionTitle);
            mSectionMap.put(sectionTitle, newSection);
            mSectionDataMap.put(newSection, new ArrayList<PhotoInfo>());
        }
        Section section = mSectionMap.get(sectionTitle);
        ArrayList<PhotoInfo> sectionRowList = mSectionDataMap.get(section);
        sectionRowList.add(photoInfo);
    }


    /**
     * Removes the first element equal to photoInfo by equals, not by id; the Section stays even
     * when it becomes empty, and nothing is redrawn until notifyDataSetChanged.
     */
    public void removeItem(String sectionTitle, PhotoInfo photoInfo) {
        if (mSectionMap != null && mSectionMap.get(sectionTitle) != null) {
            if (mSectionDataMap != null) {
                ArrayList<PhotoInfo> sectionRowList = mSectionDataMap.get(mSectionMap.get(sectionTitle));
                sectionRowList.remove(photoInfo);
            }

        }
    }


    /**
     * Skips a photo whose id is already listed, so selectList holds no duplicate ids; it does not
     * check the limit, which its callers do.
     */
    private void addSelectedPhoto(PhotoInfo photo) {
        if (selectList == null) {
            selectList = new ArrayList<>();
        }

        for (int i = 0; i < selectList.size(); i++) {
            if (selectList.get(i).getId().equals(photo.getId())) {
                return;
            }
        }
        selectList.add(photo);
    }

    /**
     * Removes at most one entry, the first whose id matches.
     */
    private void removeSelectedPhoto(PhotoInfo photo) {
        if (selectList != null && !selectList.isEmpty()) {
            Iterator<PhotoInfo> it = selectList.iterator();
            while (it.hasNext()) {
                PhotoInfo p = it.next();
                if (p.getId().equals(photo.getId())) {
                    it.remove();
                    break;
                }
            }
        }
    }


    /**
     * With the limit already reached, selecting only shows the limit dialog, which needs mContext
     * to be a SuperViewActivity. Example: 15 selected and a section of 10 unselected photos gives
     * 20 − 15 = 5, so its first five photos are selected and the section is still flagged as
     * selected.
     */
    public void selectSectionPhotosOrNot(String sectionName, boolean select) {
        if (select && getSelectedCount() >= MAX_SELECT_NUM) {
            ((SuperViewActivity) mContext).setshowDialog(mContext.getResources().getString(R.string.select_limit));
            return;
        }

        Section section = mSectionMap.get(sectionName);
        if (section != null) {
            section.setSelect(select);
            ArrayList<PhotoInfo> sectionRowList = mSectionDataMap.get(section);
            if (sectionRowList != null && !sectionRowList.isEmpty()) {
                if (select) {
                    int selectedCount = getSelectedCount();
                    // The room left is worked out once before the loop; photos already in
                    // selectList still use up a pass of the loop without adding anything.
                    for (int i = 0; i < sectionRowList.size() && i < (MAX_SELECT_NUM - selectedCount); i++) {
                        PhotoInfo photo = sectionRowList.get(i);
                        photo.setSelect(true);
                        addSelectedPhoto(photo);
                    }
                } else {
                    // Only photos whose flag is set are unselected and taken out of selectList.
                    for (int i = 0; i < sectionRowList.size(); i++) {
                        PhotoInfo photo = sectionRowList.get(i);
                        if (photo.isSelect()) {
                            photo.setSelect(false);
                            removeSelectedPhoto(photo);
                        }
                    }
                }
            }
        }
    }


    /**
     * Finds the section that holds the photo by id and toggles the stored PhotoInfo, not the
     * argument. At the limit it shows the dialog and leaves everything unchanged. After a toggle,
     * the section flag is recomputed.
     */
    public void selectItemOrNot(PhotoInfo photoItem) {
        boolean isFind = false;
        Section findSection = findSection(photoItem);
        if (findSection != null) {
            ArrayList<PhotoInfo> sectionRowList = mSectionDataMap.get(findSection);
            for (PhotoInfo photo : sectionRowList) {
                if (photo.getId().equals(photoItem.getId())) {
                    if (photo.isSelect()) {
                        photo.setSelect(false);
                        removeSelectedPhoto(photo);
                        isFind = true;
                        break;
                    } else {
                        if (getSelectedCount() < MAX_SELECT_NUM) {
                            photo.setSelect(true);
                            addSelectedPhoto(photo);
                            isFind = true;
                            break;
                        } else {
                            ((SuperViewActivity) mContext).setshowDialog(mContext.getResources().getString(R.string.select_limit));
                            break;
                        }
                    }
                }
            }

            // The section is marked selected if any of its photos is still in selectList.
            if (isFind) {
                //set section isSelect
                findSection.setSelect(false);
                for (PhotoInfo item : sectionRowList) {
                    if (isSelected(item)) {
                        findSection.setSelect(true);
                        break;
                    }
                }
            }

        }
    }


    /**
     * Returns the first section whose list holds a photo with the same id; mSectionMap is a
     * HashMap, so if the id is in several sections, which one is found is not fixed.
     */
    private Section findSection(PhotoInfo photo) {
        Iterator<Map.Entry<String, Section>> iterator = mSectionMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Section> next = iterator.next();
            Section section = next.getValue();
            ArrayList<PhotoInfo> sectionList = mSectionDataMap.get(section);
            boolean isInSection = isPhotoInfoInList(photo, sectionList);
            if (isInSection)
                return section;
        }
        return null;
    }


    private boolean isPhotoInfoInList(PhotoInfo photo, List<PhotoInfo> list) {
        if (list != null && !list.isEmpty()) {
            for (PhotoInfo item : list) {
                if (item.getId().equals(photo.getId()))
                    return true;
            }
        }
        return false;
    }

    /**
     * For each selected photo, clears the flag on the first matching photo found in any section,
     * then drops it from selectList, so the list ends empty; section flags are not touched.
     */
    public void setSelectClear() {
        if (selectList != null && !selectList.isEmpty()) {
            Iterator<PhotoInfo> it = selectList.iterator();
            while (it.hasNext()) {
                PhotoInfo p = it.next();

                Iterator<Map.Entry<String, Section>> iterator = mSectionMap.entrySet().iterator();
                LabelOver:
                while (iterator.hasNext()) {
                    Map.Entry<String, Section> next = iterator.next();
                    Section section = next.getValue();
                    if (section == null) {
                        continue;
                    }
                    ArrayList<PhotoInfo> sectionList = mSectionDataMap.get(section);

                    for (PhotoInfo itemPhoto : sectionList) {
                        if (itemPhoto.getId().equals(p.getId())) {
                            itemPhoto.setSelect(false);
                            // Ends the section search for this photo only; the outer loop then
                            // goes on to the next selected photo.
                            break LabelOver;
                        }
                    }

                }

                it.remove();
            }
        }
    }


    /**
     * Only with isCamera: drops from selectList every selected photo whose id is no longer in any
     * section, such as after removeItem or removeAllViews.
     */
    public void updateSelectedList(boolean isCamera) {
        if (isCamera && getSelectedCount() > 0) {
            for (Iterator<PhotoInfo> it = selectList.iterator(); it.hasNext(); ) {
                PhotoInfo item = it.next();

                if (!isSelectedItemInSectionDataMap(item)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Returns true at the first section holding the item's id; false when no section does or no
     * sections exist.
     */
    private boolean isSelectedItemInSectionDataMap(PhotoInfo item) {
        Iterator<Map.Entry<String, Section>> iterator = mSectionMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Section> next = iterator.next();
            Section section = next.getValue();
            if (section != null) {
                boolean isInSectionList = isSelectedItemInSectionList(item, section);

                if (isInSectionList) {
                    return isInSectionList;
                }
            }
        }

        return false;
    }

    private boolean isSelectedItemInSectionList(PhotoInfo item, Section section) {
        if (section == null)
            return false;
        ArrayList<PhotoInfo> sectionList = mSectionDataMap.get(section);
        return isPhotoInfoInList(item, sectionList);

    }


    /**
     * Turning select mode on shows the select text on each section and marks a section selected
     * only if one of its photos is in selectList. Turning it off hides the text, clears every
     * section flag and empties selectList, but leaves the flags on the photos.
     */
    public void setAllSectionSelect(boolean isSelect) {
        if (isSelect) {
            for (Map.Entry<String, Section> entry : mSectionMap.entrySet()) {
                Section section = entry.getValue();

                section.setShowSelectText(true);
                section.setSelect(false);

                ArrayList<PhotoInfo> sectionList = mSectionDataMap.get(section);
                if (sectionList != null && !sectionList.isEmpty()) {
                    if (selectList != null && !selectList.isEmpty()) {
                        for (PhotoInfo item : sectionList) {
                            boolean isInSel = isSelected(item);
                            if (isInSel) {
                                section.setSelect(isInSel);
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            for (Map.Entry<String, Section> entry : mSectionMap.entrySet()) {
                Section section = entry.getValue();
                section.setShowSelectText(false);
                section.setSelect(false);
            }
            if (selectList != null && !selectList.isEmpty()) {
                selectList.clear();
            }
        }
    }

    /**
     * Empties selectList only; photo and section flags keep their values.
     */
    public void clearSelect() {
        if (selectList != null && !selectList.isEmpty()) {
            selectList.clear();
        }
    }

    /**
     * Matches by id, so a different PhotoInfo object with the same id counts as selected.
     */
    private boolean isSelected(PhotoInfo item) {
        if (selectList != null && !selectList.isEmpty()) {
            for (PhotoInfo itemInfo : selectList) {
                if (itemInfo.getId().equals(item.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the live list itself, which is null if nothing has ever been selected.
     */
    public List<PhotoInfo> getSelectPhotos() {
        return selectList;

    }

    public int getSelectedCount() {
        if (selectList != null) {
            return selectList.size();
        }
        return 0;
    }


    /**
     * Clears the flag on every photo in every section, then empties selectList through
     * setSelectClear.
     */
    public void setAllItemNotSelect() {
        Iterator<Map.Entry<String, Section>> iterator = mSectionMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Section> next = iterator.next();
            Section section = next.getValue();
            if (section != null) {
                ArrayList<PhotoInfo> sectionList = mSectionDataMap.get(section);
                for (PhotoInfo item : sectionList) {
                    item.setSelect(false);
                }
            }
        }

        setSelectClear();
    }


    /**
     * Example: section A with photos a1 and a2, then B with b1, gives [A, a1, a2, B, b1]; every
     * photo is added whatever the Section's state.
     */
    private void generateDataList() {
        mDataArrayList.clear();
        Iterator<Map.Entry<Section, ArrayList<PhotoInfo>>> iterator = mSectionDataMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Section, ArrayList<PhotoInfo>> entry = iterator.next();
            Section key = entry.getKey();
            ArrayList<PhotoInfo> value = entry.getValue();


            mDataArrayList.add(key);
            mDataArrayList.addAll(value);
        }

    }


    /**
     * Clears the views and both maps but not selectList; updateSelectedList(true) can later prune
     * the photos that no longer exist.
     */
    public void removeAllViews() {
        mRecyclerView.removeAllViews();
        mDataArrayList.clear();
        mSectionDataMap.clear();
        mSectionMap.clear();
        mSectionedExpandableGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSectionStateChanged(Section section) {
        // RecyclerView rejects adapter notifications while it is computing a layout, so a change
        // reported then is not redrawn until the next notifyDataSetChanged.
        if (!mRecyclerView.isComputingLayout() ) {
            notifyDataSetChanged();
        }
    }


    // Adds top spacing to every item except the first one
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Top offset in pixels.
         */
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Position 0, the first row of the grid, gets no top gap, so the grid starts flush
            // with the top.
            if (parent.getChildPosition(view) != 0)
                outRect.top = space;

        }
    }
}
