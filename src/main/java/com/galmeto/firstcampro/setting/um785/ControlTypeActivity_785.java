/*
 * Lets the user pick one entry from a single-choice list passed in the intent, where row 0 also
 * needs a country dialing area and a phone number entered in a full-screen dialog. It restores the
 * previous row and loads the country list from simulated JSON in settings or from the server. It
 * then shows the stored country and number, or, if they are missing and row 0 is selected, opens
 * the dialog with a default country. Other rows commit on tap, while row 0 commits only on Confirm
 * and Cancel rolls back. Back returns the committed row, plus country id and number for row 0.
 */
package com.galmeto.firstcampro.setting.um785;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.PhoneArea;
import com.galmeto.firstcampro.bean.PhoneAreaList;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.PopupWindowUtil;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.EditTextWithDel;
import com.galmeto.firstcampro.widget.PhoneAreaAdapter;
import com.galmeto.firstcampro.widget.SelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class ControlTypeActivity_785 extends BaseActivity {

    @ViewInject(R.id.lv_select)
    private ListView mLvSelectContent;
    private SelectAdapter mSelecAdapter;
    private ArrayList<String> list;
    /**
     * Last committed row, returned on back, or -1 when none. It differs from position while row 0
     * waits for the dialog's Confirm.
     */
    private int lastInvalidPostion = -1;
    /**
     * Row tapped most recently, which may not be committed yet; Cancel unchecks it in the list.
     */
    private int position = -1;

    @ViewInject(R.id.rl_phone_area_all)
    private RelativeLayout mRlPhoneAreaAll;

    @ViewInject(R.id.tv_phone_number_all)
    private TextView mTvPhoneNumberAll;

    @ViewInject(R.id.bt_edit)
    private Button mBtEdit;

    private String phoneNumber;
    private List<PhoneArea> areaList;
    /**
     * Index of selectArea within areaList, or -1 when the list is not loaded or the id is not
     * found; the popup pre-checks this row.
     */
    private int selecCountryPosition;
    /**
     * Country currently shown in the dialog. It may be null when the incoming id matches no loaded
     * country, and the dialog's Confirm commits only when it is set.
     */
    private PhoneArea selectArea;
    private String countryId;

    @Event(value = R.id.bt_edit)
    private void edit(View view) {
        // Opens the dialog without setting a default country, so selectArea may still be null
        // here.
        new PhoneNumberDialog(this).show();
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.lv_select)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.position = position;
        // Row 0 is not committed here; lastInvalidPostion changes only when the dialog is
        // confirmed. The default country is set before the dialog is built because the dialog
        // captures selectArea at construction for Cancel.
        if (position == 0) {
            initPhoneArea();
            new PhoneNumberDialog(this).show();
        } else {
            mRlPhoneAreaAll.setVisibility(View.GONE);
            // Any other row commits at once. The stored phone number and country are kept but not
            // returned, since clickLeft adds them only for row 0.
            lastInvalidPostion = position;
        }
    }

    private void initPhoneArea() {
        // Keeps an already chosen country. Otherwise it defaults to the area with id "74", named
        // Germany with prefix +49, and looks up its row only if the country list is already
        // loaded.
        if (selectArea == null) {
            selectArea = new PhoneArea();
            selectArea.setId("74");
            selectArea.setName("Germany ");
            selectArea.setPhone("+49");
            selecCountryPosition = areaList != null ? getSelectPosition("74", areaList) : -1;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_select_layout);
        UovBaseUtils.inject(this);
        getIntent();
        super.init(getString(R.string.remoteControl), R.layout.layout_back_with_icon, 0);
        list = getIntent().getStringArrayListExtra("StringArrayList");
        position = getIntent().getIntExtra("Position", -1);
        lastInvalidPostion = getIntent().getIntExtra("Position", -1);
        phoneNumber = getIntent().getStringExtra("PhoneNumber");
        countryId = getIntent().getStringExtra("CountryId");
        mLvSelectContent.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mSelecAdapter = new SelectAdapter(this, list);
        mLvSelectContent.setAdapter(mSelecAdapter);
        if (position != -1) {
            mLvSelectContent.setItemChecked(position, true);
        }
        // Runs last because the response can check the list row or open the dialog. With valid
        // simulated JSON it does so synchronously inside onCreate.
        getPhoneArea();
    }

    /**
     * Get phone area
     */
    private void getPhoneArea() {
        String phoneAreaSimulata = SharedPreferencUitls.getSetting("SimulateData", "PhoneArea");
        // Valid simulated JSON stored in settings takes the place of the network request and goes
        // through the same response handler.
        if (FirstCamproUtils.isGoodJson(phoneAreaSimulata)) {
            successGetListener.onResponse(phoneAreaSimulata);
        } else {
            FirstCamproRequest.countryArea(this, successGetListener, errorGetListener);
        }
    }

    private FirstCamproCoreRequest.SuccessResponseListener successGetListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String result) {
            if (!handleBasicResponse(result)) {
                return;
            }
            Gson gson = new Gson();
            PhoneAreaList phoneAreaList = gson.fromJson(result, PhoneAreaList.class);
            if (phoneAreaList.isSuccess()) {
                areaList = phoneAreaList.getData().getContent();
                // Looks up the incoming id. An unknown or null id leaves selectArea null, which
                // initPhoneArea then replaces with the default country.
                selecCountryPosition = getSelectPosition(countryId, areaList);
                selectArea = selecCountryPosition != -1 ? areaList.get(selecCountryPosition) : null;
                // The literal strings "null" and "0" count as missing. For example, countryId "0"
                // with row 0 selected applies the default country and opens the dialog for entry.
                if (countryId == null || phoneNumber == null || countryId.equals("null") || phoneNumber.equals("null") || countryId.equals("0") || phoneNumber.equals("0")) {
                    if (position == 0) {
                        initPhoneArea();
                        edit(mBtEdit);
                    }
                } else {
                    if (position == 0) {
                        mRlPhoneAreaAll.setVisibility(View.VISIBLE);
                        // Joins name, prefix, two spaces and the number, e.g. name "Germany ",
                        // prefix "+49" and number "1512" give "Germany +49  1512". With no
                        // matching country, only the number is shown.
                        String countryPhone = selecCountryPosition != -1 ? areaList.get(selecCountryPosition).getName()
                                + areaList.get(selecCountryPosition).getPhone() + "  " + phoneNumber : phoneNumber;
                        mTvPhoneNumberAll.setText(countryPhone);
                    }
                }
            } else {
                errorGetListener.onErrorResponse(phoneAreaList.getResultMsg());
            }
        }
    };

    /**
     * 返回選擇國家的 id 所在集合中的位置
     *
     * @param countryId  选择国家的 id
     * @param phoneAreas 全部国家的集合
     * @return 集合中的位置
     */
    private int getSelectPosition(String countryId, List<PhoneArea> phoneAreas) {
        if (countryId == null) {
            return -1;
        }
        for (int i = 0; i < phoneAreas.size(); i++) {
            if (phoneAreas.get(i).getId().equals(countryId)) {
                return i;
            }
        }
        return -1;
    }

    private FirstCamproCoreRequest.ErrorResponseListener errorGetListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String result) {
            showToast(result);
        }
    };

    @Override
    protected void clickLeft() {
        // The result is RESULT_OK on every back press, so an unchanged selection is also reported
        // as OK.
        Intent intent = new Intent();
        intent.putExtra("Position", lastInvalidPostion);
        // Country and number go back only when the committed row is 0; for other rows the caller
        // gets just the position.
        if (lastInvalidPostion == 0) {
            // Falls back to the incoming id when selectArea is not set.
            intent.putExtra("CountryId", selectArea != null ? selectArea.getId() : countryId);
            intent.putExtra("PhoneNumber", phoneNumber);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Full-screen dialog for entering the number and choosing a country from a drop-down list; it
     * writes its results straight into the activity's fields.
     */
    public class PhoneNumberDialog extends Dialog {
        private Button mBtCancle;
        private Button mBtConfirm;
        private TextView mTvPhoneArea;
        private EditTextWithDel mEtPhone;
        private RelativeLayout mRlPhoneArea;
        /**
         * True while no country popup is open. It blocks a second popup and is reset when the
         * popup is dismissed.
         */
        private boolean isDown = true;
        private View mVSorting;

        /**
         * Shadows the activity's SelectAdapter field of the same name; inside the dialog this name
         * means the country list adapter.
         */
        private PhoneAreaAdapter mSelecAdapter;
        /**
         * The country when the dialog opened, which Cancel restores.
         */
        private final PhoneArea openedArea = selectArea;
        /**
         * Captured together with openedArea at construction. For example, if the dialog opens with
         * Germany and the user picks another country in the popup, Cancel sets both back.
         */
        private final int openedPosition = selecCountryPosition;

        public PhoneNumberDialog(Context context) {
            super(context, R.style.Dialog_Fullscreen);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.phone_number_dialog_layout);
            mTvPhoneArea = (TextView) findViewById(R.id.tv_phone_number_area);
            mEtPhone = (EditTextWithDel) findViewById(R.id.et_phone_number);
            mRlPhoneArea = (RelativeLayout) findViewById(R.id.rl_phone_number);
            mVSorting = findViewById(R.id.v_sorting);
            // selectArea may be null when the stored country is not in the list.
            mTvPhoneArea.setText(selectArea != null ? selectArea.getName() + selectArea.getPhone() : "");
            mEtPhone.setText(phoneNumber);
            mBtCancle = (Button) findViewById(R.id.bt_dialog_cancel);
            mBtConfirm = (Button) findViewById(R.id.bt_dialog_ok);
            mBtConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // With no country chosen, Confirm only closes the dialog and commits nothing.
                    // Otherwise row 0 becomes the committed row, and the field's text, empty or
                    // not, is stored as the number.
                    if (selectArea != null) {
                        lastInvalidPostion = 0;
                        mRlPhoneAreaAll.setVisibility(View.VISIBLE);
                        phoneNumber = mEtPhone.getText().toString();
                        mTvPhoneNumberAll.setText(mTvPhoneArea.getText().toString() + "  " + phoneNumber);
                    }
                }
            });
            mBtCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                    // Cancelling puts back the country the dialog opened with and moves the list
                    // check back to the last committed row. The summary stays visible only if row
                    // 0 was already committed.
                    selectArea = openedArea;
                    selecCountryPosition = openedPosition;
                    mLvSelectContent.setItemChecked(position, false);
                    mLvSelectContent.setItemChecked(lastInvalidPostion, true);
                    if (lastInvalidPostion != 0) {
                        mRlPhoneAreaAll.setVisibility(View.GONE);
                    }
                }
            });
            mRlPhoneArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDown) {
                        isDown = false;
                        createPoupWindow();
                        mVSorting.setBackgroundResource(R.mipmap.icon_sorting_up);
                    }
                }
            });
        }

        public void createPoupWindow() {
            PopupWindow localPopupWindow = PopupWindowUtil.createPopupWindow(ControlTypeActivity_785.this, R.layout.activity_add_camera_model_list_layout);
            ListView listView = (ListView) localPopupWindow.getContentView().findViewById(R.id.lv_my_models);

            // The listener reads mSelecAdapter only when a row is tapped, by which time the
            // adapter below has been assigned.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mSelecAdapter.setCheckPoistion(position);

                    mSelecAdapter.setCheckPoistion(position);
                    mSelecAdapter.notifyDataSetChanged();

                    // selectArea changes immediately; cancelling the dialog restores the previous
                    // country.
                    selecCountryPosition = position;
                    selectArea = areaList.get(position);
                    mTvPhoneArea.setText(areaList.get(position).getName() + areaList.get(position).getPhone());
                }
            });
            mSelecAdapter = new PhoneAreaAdapter(ControlTypeActivity_785.this, areaList);
            listView.setAdapter(mSelecAdapter);
            // Pre-checks the current country so the list opens on it; with -1, no row is checked.
            if (selecCountryPosition != -1) {
                mSelecAdapter.setCheckPoistion(selecCountryPosition);
                mSelecAdapter.notifyDataSetChanged();
            }

            localPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isDown = true;
                    mVSorting.setBackgroundResource(R.mipmap.icon_sorting_down);
                }
            });
            localPopupWindow.showAsDropDown(mTvPhoneArea, 0, 15);
        }
    }
}
