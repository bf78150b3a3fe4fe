/*
 * Lets the user pick tags for a photo from a server-loaded checkable list, add new tags, and
 * return the chosen tag ids to the caller. onCreate reads the comma-separated "LableId" extra into
 * labelStrings before the tag list is requested, because the list's success callback uses those
 * ids to pre-check rows. tags and strings stay index-aligned with the ListView rows. That
 * alignment lets getSelectlist map checked positions back to tag ids. Adding a tag appends to both
 * lists and checks the new row. Leaving through clickLeft returns the checked ids, joined by
 * commas, under the same extra key.
 */
package com.galmeto.firstcampro.superview;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.QuickSetUpTagList;
import com.galmeto.firstcampro.bean.Tag;
import com.galmeto.firstcampro.bean.TagList;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.EditDialog;
import com.galmeto.firstcampro.widget.SelectAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectTagActivity extends BaseActivity {
    /**
     * Tag ids to show as checked: filled from the intent extra, then extended by each newly added
     * tag's id.
     */
    private List<String> labelStrings;
    /**
     * Server tags in row order; row j of mLvTag is tags.get(j), whose name is strings.get(j).
     */
    private List<Tag> tags;
    private List<String> strings;
    private SelectAdapter adapter;
    /**
     * Holds the dialog text until the add-tag response arrives, so the new Tag gets the name the
     * user typed.
     */
    private String tagName;

    @ViewInject(R.id.tv_tag_explain)
    private TextView mTvTagExplain;
    @ViewInject(R.id.lv_tag)
    private ListView mLvTag;
    @ViewInject(R.id.bt_add_tag)
    private Button mBtAddTag;
    EditDialog dialog;

    @Event(value = {R.id.bt_add_tag})
    private void addTag(View view) {
        // The dialog is built once and reused; on later clicks its previous text is cleared first.
        if (dialog == null) {
            dialog = new EditDialog(SelectTagActivity.this, getResources().getString(R.string.addTag), null, getResources().getString(R.string.tagName));
        } else {
            dialog.cleanMsg();
        }
        // The dismiss listener is set again on every click. A blank entry such as "  " fails the
        // trim check and only shows a toast, with no request.
        dialog.setDialogDismiss(new EditDialog.IDialogDismiss() {
            @Override
            public void onDismiss() {
                if (dialog.getMsg() != null && !dialog.getMsg().equals("") && dialog.getMsg().trim().length() > 0) {
                    tagName = dialog.getMsg();
                    showProgressDialog();
                    FirstCamproRequest.addTag(getApplicationContext(),
                            tagName, successAddTagListener, errorAddTagListener);
                } else {
                    showToast(getString(R.string.notAvaildTag));
                }
            }
        });
        dialog.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tag_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.selectTag), R.layout.layout_back_with_icon, 0);
        // getIntentValue must run before getTagList, since the list response reads labelStrings to
        // pre-check rows.
        getIntentValue();
        getTagList();
    }

    private void getIntentValue() {
        // An untagged photo may send null, read as an empty string. An empty string gives one
        // empty id, which matches no tag.
        String lableid = getIntent().getStringExtra("LableId") == null ? "" : getIntent().getStringExtra("LableId");
        labelStrings = new ArrayList<>();
        // Example: "a,b" becomes ["a","b"], while "a" becomes ["a"] through the else branch.
        if (lableid.contains(",")) {
            List<String> list = Arrays.asList(lableid.split(","));
            labelStrings = new ArrayList<>(list);
        } else {
            labelStrings.add(lableid);
        }
    }

    private void getTagList() {
        showProgressDialog();
        FirstCamproRequest.getTagList(this, successTagListListener, errorTagListListener);
    }

    private FirstCamproCoreRequest.SuccessResponseListener successTagListListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            // The raw response is parsed only when handleBasicResponse accepts it.
            if (handleBasicResponse(response)) {
                TagList mBody = new Gson().fromJson(response, TagList.class);
                if (mBody.isSuccess()) {
                    if (mBody.getData() != null) {
                        tags = mBody.getData().getContent();

                        // A null or empty tag list leaves adapter unset; the add-tag callback then
                        // creates it on the first new tag.
                        if (tags != null && tags.size() > 0) {
                            strings = new ArrayList<>();
                            for (int i = 0; i < tags.size(); i++) {
                                strings.add(tags.get(i).getName());
                            }
                            adapter = new SelectAdapter(SelectTagActivity.this, R.layout.adapter_tag_item_layout, strings);
                            mLvTag.setAdapter(adapter);

                            mTvTagExplain.setVisibility(View.VISIBLE);
                            // Once 12 or more tags exist, the add button is hidden; this code
                            // never shows it again.
                            if (strings.size() >= 12) {
                                mBtAddTag.setVisibility(View.GONE);
                            }
                            // Every intent id is compared with every tag id. An id that matches no
                            // tag checks no row.
                            for (int i = 0; i < labelStrings.size(); i++) {
                                for (int j = 0; j < tags.size(); j++) {
                                    if (tags.get(j).getId().equals(labelStrings.get(i))) {
                                        mLvTag.setItemChecked(j, true);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A parsed failure goes through the error listener, which dismisses the
                    // progress dialog and toasts the server message.
                    errorTagListListener.onErrorResponse(mBody.getResultMsg());
                }
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorTagListListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
            showToast(error);
        }
    };
    private FirstCamproCoreRequest.SuccessResponseListener successAddTagListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            if (handleBasicResponse(response)) {
                QuickSetUpTagList mBody = new Gson().fromJson(response, QuickSetUpTagList.class);
                if (mBody.isSuccess()) {
                    // The new tag is built locally from the returned id and the typed name instead
                    // of reloading the whole list.
                    Tag tag = new Tag();
                    tag.setId(mBody.getData().getContent().getId());
                    tag.setName(tagName);
                    // tags is null when the initial list was empty or failed to load.
                    if (tags == null) {
                        tags = new ArrayList<>();
                    }
                    tags.add(tag);
                    String id = tag.getId();
                    labelStrings.add(id);
                    if (strings == null) {
                        strings = new ArrayList<>();
                    }
                    strings.add(tagName);
                    if (adapter == null) {
                        adapter = new SelectAdapter(SelectTagActivity.this, R.layout.adapter_tag_item_layout, strings);
                        mLvTag.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();
                    if (strings.size() >= 12) {
                        mBtAddTag.setVisibility(View.GONE);
                    }
                    // This loop runs once, with i set to the last index, so only the just-added id
                    // is matched. Example: with 3 ids, only i = 2 is checked against the tags.
                    for (int i = labelStrings.size() - 1; i < labelStrings.size(); i++) {
                        for (int j = 0; j < tags.size(); j++) {
                            if (tags.get(j).getId().equals(labelStrings.get(i))) {
                                mLvTag.setItemChecked(j, true);
                            }
                        }
                    }
                } else {
                    errorTagListListener.onErrorResponse(mBody.getResultMsg());
                }

            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorAddTagListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
            showToast(error);
        }
    };

    private String getSelectlist() {
        // The sparse array can hold positions whose value is false (rows later unchecked), hence
        // the valueAt tests.
        SparseBooleanArray checkedItemPositions = mLvTag.getCheckedItemPositions();
        int itemCount = checkedItemPositions.size();
        String s = "";
        List<Integer> list = new ArrayList<>();
        // Both branches build the same form, each checked row's id followed by a comma. Example:
        // rows 0 and 2 checked gives "id0,id2,".
        if (itemCount > 1) {

            for (int i = 0; i < checkedItemPositions.size(); i++) {
                int key = checkedItemPositions.keyAt(i);
                if (key != -1) {
                    if (checkedItemPositions.valueAt(i)) {
                        s += tags.get(key).getId() + ",";
                        list.add(key);
                    }
                }
            }
        } else {

            if (checkedItemPositions.size() == 1) {

                if (checkedItemPositions.valueAt(0)) {
                    s += tags.get(checkedItemPositions.keyAt(0)).getId() + ",";
                    list.add(checkedItemPositions.keyAt(0));
                }
            }
        }
        return s;
    }

    @Override
    protected void clickLeft() {

        // The trailing comma is stripped. Example: "id0,id2," becomes "id0,id2", and an empty
        // selection returns "".
        String selectlist = getSelectlist();
        String substring = selectlist;
        if (selectlist.length() > 0) {
            substring = selectlist.substring(0, selectlist.length() - 1);
        }

        Intent intent = new Intent();
        // Uses the same key that getIntentValue reads, so the result can be passed straight back
        // in on the next visit.
        intent.putExtra("LableId", substring);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before the activity goes away, and the reference is
        // dropped.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        super.onDestroy();
    }
}
