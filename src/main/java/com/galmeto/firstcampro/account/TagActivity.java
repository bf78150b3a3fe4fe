/*
 * Shows the user's tags and lets them add, rename and delete them through server requests.
 * onCreate calls getData, whose success listener builds a TagAdapter; that adapter's row callbacks
 * open dialogs and send rename or delete requests. Before each change request, the target position
 * or name is stored in a field, and the matching success listener reads that field to update the
 * shared tags list in place and refresh the adapter instead of reloading. Failed loads increase
 * retryCount and switch the progress view to an error state whose retry button calls getData
 * again.
 */
package com.galmeto.firstcampro.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.QuickSetUpTagList;
import com.galmeto.firstcampro.bean.Tag;
import com.galmeto.firstcampro.bean.TagList;
import com.galmeto.firstcampro.homepage.HomePageConfig;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.EditDialog;
import com.galmeto.firstcampro.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.widget.ProgressActivity;
import com.galmeto.firstcampro.widget.TagAdapter;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class TagActivity extends BaseActivity {

    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;

    /**
     * Number of failed list loads, passed to showError; a successful load resets it to 0.
     */
    private int retryCount = 0;

    /**
     * False until the first network-error dialog from an unsuccessful list response is dismissed;
     * after that, later unsuccessful responses go straight to the error view without the dialog.
     */
    private boolean tempbool = false;

    /**
     * Index into tags of the row being deleted; set just before labelDelete and read by
     * successDeleteTagListener, which only receives the response string.
     */
    private int deletPosition = -1;

    /**
     * Index into tags of the row being renamed; set just before labelModify and read by
     * successModifyTagListener.
     */
    private int modifyPosition = -1;

    /**
     * Name typed in the add dialog; kept because successAddTagListener reads only the new id from
     * the response and takes the name from here.
     */
    private String tagName;

    private String modifyName;

    @ViewInject(R.id.lv_tags)
    private ListView mLvTags;

    /**
     * List backing the adapter: replaced by a successful load, appended to by add, changed in
     * place by rename and delete; null until a load returns data or the first add succeeds.
     */
    private List<Tag> tags;

    /**
     * Stays null until a non-empty list loads or the first add succeeds.
     */
    private TagAdapter adapter;

    @ViewInject(R.id.bt_add_tag)
    private Button mBtAddTag;

    private aliyunReceiver receiver = new aliyunReceiver();

    @Event(value = {R.id.bt_add_tag})
    private void addTag(View view) {

        // With 12 rows present the limit message replaces the dialog; with 11 the add dialog
        // opens.
        if (adapter != null && adapter.getCount() >= 12) {
            showOneButtonDialog(getString(R.string.saveUpTo12Tags));
        } else {
            final EditDialog dialog = new EditDialog(this, getResources().getString(R.string.addTag), null, getString(R.string.tagName));
            dialog.setDialogDismiss(new EditDialog.IDialogDismiss() {
                @Override
                public void onDismiss() {
                    // Rejects null, empty and whitespace-only input, so "  " trims to length 0 and
                    // gives the toast; valid text is sent untrimmed.
                    if (dialog.getMsg() != null && !dialog.getMsg().equals("") && dialog.getMsg().trim().length() > 0) {
                        tagName = dialog.getMsg();
                        showProgressDialog();
                        FirstCamproRequest.addTag(getApplicationContext(), tagName, successAddTagListener, errorListener);
                    } else {
                        showToast(getString(R.string.noValidTag));
                    }
                }
            });
            dialog.show();

        }
    }

    /**
     * Shared by every error view so its retry button reruns the list load.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_layout);
        // Injection must come before getData, which uses the injected typePageProgress.
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.tag), R.layout.layout_back_with_icon, 0);
        getData();
        // Paired with the unregister call in onDestroy.
        registerBroadcast();
    }

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galmeto.receive");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    private FirstCamproCoreRequest.SuccessResponseListener successTagListListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            if (!handleBasicResponse(response)) {
                return;
            }
            TagList tagList = new Gson().fromJson(response, TagList.class);
            if (tagList.isSuccess()) {
                // Resetting here makes the count after a later failure start again at 1.
                retryCount = 0;
                typePageProgress.showContent();
                if (tagList.getData() != null) {
                    // Replaces the list reference, so a new adapter is built below rather than
                    // notifying an older one that still holds the previous list.
                    tags = tagList.getData().getContent();
                    // When content is missing or empty, no adapter is set and adapter keeps its
                    // old value (null on the first load); a later add then creates it.
                    if (tags != null && tags.size() > 0) {
                        // The button is hidden only above 12 tags; at exactly 12 it stays visible
                        // and addTag shows the limit message instead.
                        if (tags.size() > 12) {
                            mBtAddTag.setVisibility(View.GONE);
                        } else mBtAddTag.setVisibility(View.VISIBLE);
                        adapter = new TagAdapter(TagActivity.this, tags);
                        adapter.setiChildItemClickListener(new TagAdapter.IChildItemClickListener() {
                            @Override
                            public void modify(final int position) {
                                final EditDialog dialog = new EditDialog(TagActivity.this, getResources().getString(R.string.modifyTagName), tags.get(position).getName());
                                dialog.setDialogDismiss(new EditDialog.IDialogDismiss() {
                                    @Override
                                    public void onDismiss() {
                                        // Only text of 1 to 20 characters that passes
                                        // FormatUtils.isLetterDigit is sent; anything else, such
                                        // as 21 characters, closes the dialog with no request and
                                        // no message.
                                        if (dialog.getMsg().toString().length() > 0 && FormatUtils.isLetterDigit(dialog.getMsg().toString()) && dialog.getMsg().toString().length() <= 20) {
                                            modifyPosition = position;
                                            modifyName = dialog.getMsg();
                                            showProgressDialog();
                                            FirstCamproRequest.labelModify(getApplicationContext(), tags.get(position).getId(), modifyName, successModifyTagListener, errorListener);
                                        }

                                    }
                                });
                                dialog.show();
                            }

                            @Override
                            public void delete(final int position) {
                                // The confirmDelete format gets the tag name as its only argument.
                                String msg = String.format(getResources().getString(R.string.confirmDelete), tags.get(position).getName());
                                showTwoButtonDialog(msg, new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                                    @Override
                                    public void onDismiss() {
                                        // Runs when the confirmation is accepted; the position is
                                        // stored before the request so the success listener knows
                                        // which row to remove.
                                        deletPosition = position;
                                        showProgressDialog();
                                        FirstCamproRequest.labelDelete(getApplicationContext(), tags.get(position).getId(), successDeleteTagListener, errorListener);
                                    }
                                }, null);
                            }
                        });
                        mLvTags.setAdapter(adapter);
                    }
                }
            } else {
                // Counted before either branch so the error view shows the updated count.
                retryCount++;
                if (!tempbool) {
                    showNetErrorDialog(getResources().getString(R.string.netWorkError), new OneButtonNetErrorDialog.INetDialogDismiss() {
                        @Override
                        public void onDismiss() {
                            tempbool = true;
                            typePageProgress.showError(retryListener, retryCount);
                        }
                    });
                } else {
                    typePageProgress.showError(retryListener, retryCount);
                }
                // Also toasts the server message; errorListener dismisses any progress dialog
                // first.
                errorListener.onErrorResponse(tagList.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successAddTagListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            // Dismissed before the basic check so an early return cannot leave the progress dialog
            // open.
            dismissProgressDialog();
            if (!handleBasicResponse(response)) {
                return;
            }
            QuickSetUpTagList tagList = new Gson().fromJson(response, QuickSetUpTagList.class);
            if (tagList.isSuccess()) {
                Tag tag = new Tag();
                // Only the id comes from the response; the name comes from tagName and the count
                // starts at "0".
                tag.setId(tagList.getData().getContent().getId());
                tag.setName(tagName);
                tag.setCount("0");
                // tags is still null when the first load returned no data.
                if (tags == null) {
                    tags = new ArrayList<>();
                }
                tags.add(tag);
                // An existing adapter holds this same list, so a notify shows the appended row.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                } else {
                    // Without an adapter (no tags were loaded), one is built with the same rename
                    // and delete callbacks as the load path.
                    adapter = new TagAdapter(TagActivity.this, tags);
                    adapter.setiChildItemClickListener(new TagAdapter.IChildItemClickListener() {
                        @Override
                        public void modify(final int position) {
                            final EditDialog dialog = new EditDialog(TagActivity.this, getResources().getString(R.string.modifyTagName), tags.get(position).getName());
                            dialog.setDialogDismiss(new EditDialog.IDialogDismiss() {
                                @Override
                                public void onDismiss() {
                                    if (dialog.getMsg().toString().length() > 0 && FormatUtils.isLetterDigit(dialog.getMsg().toString()) && dialog.getMsg().toString().length() <= 20) {
                                        modifyPosition = position;
                                        modifyName = dialog.getMsg();
                                        showProgressDialog();
                                        FirstCamproRequest.labelModify(getApplicationContext(), tags.get(position).getId(), modifyName, successModifyTagListener, errorListener);
                                    }
                                }
                            });
                            dialog.show();
                        }

                        @Override
                        public void delete(final int position) {
                            String msg = String.format(getResources().getString(R.string.confirmDelete), tags.get(position).getName());
                            showTwoButtonDialog(msg, new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                                @Override
                                public void onDismiss() {
                                    deletPosition = position;
                                    showProgressDialog();
                                    FirstCamproRequest.labelDelete(getApplicationContext(), tags.get(position).getId(), successDeleteTagListener, errorListener);
                                }
                            }, null);
                        }
                    });
                    mLvTags.setAdapter(adapter);
                }

            } else {
                errorListener.onErrorResponse(tagList.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successDeleteTagListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            if (!handleBasicResponse(response)) {
                return;
            }
            BaseResponseBean responseBean = new Gson().fromJson(response, BaseResponseBean.class);
            if (responseBean.isSuccess()) {
                // Only delete sets this flag; add and rename do not.
                HomePageConfig.setShouldRefresh(true);
                // Removes by the stored index; later rows shift up one place.
                tags.remove(deletPosition);
                adapter.notifyDataSetChanged();
            } else {
                errorListener.onErrorResponse(responseBean.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successModifyTagListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            if (!handleBasicResponse(response)) {
                return;
            }
            BaseResponseBean responseBean = new Gson().fromJson(response, BaseResponseBean.class);
            if (responseBean.isSuccess()) {
                // The local name changes only after the server confirms the rename.
                tags.get(modifyPosition).setName(modifyName);
                adapter.notifyDataSetChanged();
            } else {
                errorListener.onErrorResponse(responseBean.getResultMsg());
            }

        }
    };


    /**
     * Shared failure handler for every request: closes the progress dialog, then toasts the
     * message.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
            showToast(error);
        }
    };

    private void getData() {
        // When offline and content is already showing, it is left as is; otherwise the
        // network-error view with retry appears.
        if (FirstCamproUtils.isNetworkConnected(this)) {
            typePageProgress.showLoading();
            FirstCamproRequest.getTagList2(getApplicationContext(), "1", successTagListListener, new FirstCamproCoreRequest.ErrorResponseListener() {
                @Override
                public void onErrorResponse(String error) {
                    // A transport failure toasts, counts and shows the error view directly,
                    // without the one-time dialog used for unsuccessful responses.
                    errorListener.onErrorResponse(error);
                    retryCount++;
                    typePageProgress.showError(retryListener, retryCount);
                }
            });
        } else {
            if (!typePageProgress.isContent()) {
                typePageProgress.showNetWorkError(retryListener);
            }
        }
    }

    /**
     * Listens for the "com.galmeto.receive" action registered in registerBroadcast. It is unregistered
     * in onDestroy.
     */
    private class aliyunReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Acts only when the progress view exists and is not in the "type_net_work_error"
            // state.
            if (action.equals("com.galmeto.receive") && typePageProgress != null
                    && !typePageProgress.getState().equals("type_net_work_error")) {
                if (typePageProgress.getState().equals("type_error")) {

                }
            }
        }
    }


}
