package com.galmeto.firstcampro.language;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.Constant;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.BaseActivityManager;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;

/**
 * Lists the languages the app supports. The row position is the stored language id (0 English,
 * 1 Finnish, 2 German, 3 Norwegian, 4 Swedish, 5 Czech), the id BaseActivity, AppLanguageUtil and
 * the API requests read. Picking another one recreates the screen that opened this one, so it is
 * shown again in the new language.
 */
public class LanguageActivity extends BaseActivity {

    private static final String ARGS_KEY_CALLER = LanguageActivity.class.getSimpleName() + "_args_key_caller";

    @ViewInject(R.id.lv_language)
    private ListView mLvLanguage;

    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, LanguageActivity.class);
        intent.putExtra(ARGS_KEY_CALLER, activity.getClass());
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_layout);
        UovBaseUtils.inject(this);
        super.init(getString(R.string.language_title), R.layout.layout_back_with_icon, 0);

        final int current = (Integer) SharedPreferencUitls.getSetting(Constant.SP_LANGUAGE_FILE_NAME, Constant.SP_LANGUAGE_ID, Integer.class);
        mLvLanguage.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.language_names)));
        mLvLanguage.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mLvLanguage.setItemChecked(current, true);
        mLvLanguage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position != current) {
                    changeLanguage(position);
                }
                clickLeft();
            }
        });
    }

    private void changeLanguage(int languageId) {
        SharedPreferencUitls.setSetting(Constant.SP_LANGUAGE_FILE_NAME, Constant.SP_LANGUAGE_ID, languageId);
        Activity caller = BaseActivityManager.getAppManager().getActivity((Class<?>) getIntent().getSerializableExtra(ARGS_KEY_CALLER));
        if (caller != null) {
            // The caller applies the stored language again in onCreate, before inflating.
            caller.recreate();
        }
    }
}
