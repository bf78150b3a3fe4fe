/*
 * Edits a temperature alarm: an on/off toggle, a unit and a lower limit, all seeded from launch
 * extras and sent back as extras with RESULT_OK when the left title button is pressed. The unit
 * and the limit are picked by launching SingleSelectActivity with request code 0 or 1, and
 * onActivityResult stores the returned index and refreshes the labels. The limit is an index into
 * Temper_Celsius when the unit index is 0 and into Temper_Fahrenheit otherwise. Turning the toggle
 * off greys both labels and makes their rows unclickable.
 */
package com.galmeto.firstcampro.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.util.ArrayList;

@SuppressWarnings("all")
public class TempAlarmActivity extends BaseActivity{
    @ViewInject(R.id.v_time_calibration)
    private View mVTimeCalibration;
    @ViewInject(R.id.tv_unit_text)
    private TextView mTvUnitText;
    @ViewInject(R.id.tv_number_text)
    private TextView mTvNumberText;

    @ViewInject(R.id.tv_unit)
    private TextView mTvUnit;
    @ViewInject(R.id.tv_number)
    private TextView mTvNumber;
    
    @ViewInject(R.id.rl_unit)
    private RelativeLayout mRlUnit;
    @ViewInject(R.id.rl_number)
    private RelativeLayout mRlNumber;
    
    @ViewInject(R.id.rl_time_calibration)
    private RelativeLayout mRlTimeCalibration;
    
    
    /**
     * Alarm toggle, sent back as IsAlarm; it decides whether the unit and limit rows respond to
     * taps.
     */
    private boolean isTimeCalibration = true;
    /**
     * Index into Temper_Unit; 0 selects the Celsius limit array, any other value the Fahrenheit
     * one.
     */
    private int temper_unit_type = 0;
    /**
     * Index into the current limit array, defaulting to entry 3 when no extra is given.
     */
    private int temper_number_position = 3; 

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_temperature_alarm_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.tempAlarm), R.layout.layout_back_with_icon, 0);
        getIntentValue();
        initValue();
        // Runs after initValue so the row state matches the toggle value read from the Intent.
        setItemClickAble(isTimeCalibration);
    }
    
    private void getIntentValue() {
    	isTimeCalibration = getIntent().getBooleanExtra("IsAlarm", true);
    	temper_unit_type = getIntent().getIntExtra("TemperUnitType", 0);
    	temper_number_position = getIntent().getIntExtra("TemperNumberPosition", 3);
	}

	/**
	 * Enabled rows use the black title color and accept taps; disabled ones use the gray explain
	 * color and ignore taps.
	 */
	private void setItemClickAble(boolean isTimeCalibration) {
        mTvUnitText.setTextColor(getResources().getColor(isTimeCalibration ? R.color.black_title_text : R.color.gray_text_explain));
        mTvNumberText.setTextColor(getResources().getColor(isTimeCalibration ? R.color.black_title_text : R.color.gray_text_explain));

        mRlUnit.setClickable(isTimeCalibration);
        mRlNumber.setClickable(isTimeCalibration);
    }
	private void initValue() {
    	String[] temper_unit = getResources().getStringArray(R.array.Temper_Unit);
    	// The limit array depends on the unit, so the same index reads a different entry after a
    	// unit change.
    	String[] temper_number = temper_unit_type == 0 ?
    			getResources().getStringArray(R.array.Temper_Celsius) :
    				getResources().getStringArray(R.array.Temper_Fahrenheit);
    	
    	mTvUnit.setText(temper_unit[temper_unit_type]);
    	mTvNumber.setText(temper_number[temper_number_position]);
    	if (isTimeCalibration) {
			mVTimeCalibration.setBackgroundResource(R.mipmap.icon_on);
			
		} else {
			mVTimeCalibration.setBackgroundResource(R.mipmap.icon_off);
		}    	
    }
    
    @Event(R.id.rl_unit)
    private void selectUnit(View view){
    	Intent intent = new Intent(this, SingleSelectActivity.class);
    	intent.putExtra("Title", getString(R.string.unit));
    	intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(this, R.array.Temper_Unit));
    	// Passes the current index so the picker opens with that row checked.
    	intent.putExtra("Position", temper_unit_type);
    	startActivityForResult(intent, 0);
    	
    }
    
    @Event(R.id.rl_number)
    private void selectNumber(View view){
    	Intent intent = new Intent(this, SingleSelectActivity.class);
    	intent.putExtra("Title", getString(R.string.lowerLimit));

    	// The picker lists the limits of the current unit, so its returned index matches the array
    	// initValue reads from.
    	ArrayList<String> array = FormatUtils.getNativeStringList(this, temper_unit_type == 0 ? R.array.Temper_Celsius : R.array.Temper_Fahrenheit);
    	intent.putStringArrayListExtra("StringArrayList", array);
    	
    	intent.putExtra("Position", temper_number_position);
    	startActivityForResult(intent, 1);
    }
    @Event(R.id.rl_time_calibration)
    private void isTimeCalibration(View view) {
    	// Flips the toggle, swaps its icon, then enables or disables the unit and limit rows to
    	// match.
    	if (isTimeCalibration) {
			isTimeCalibration = false;
			mVTimeCalibration.setBackgroundResource(R.mipmap.icon_off);
			
		} else {
			isTimeCalibration = true;
			mVTimeCalibration.setBackgroundResource(R.mipmap.icon_on);
		}
    	setItemClickAble(isTimeCalibration);
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the unit picker and 1 the limit picker; other codes and non-OK results
		// leave the values unchanged.
		if (resultCode == RESULT_OK) {
			int position = data.getIntExtra("Position", -1);
			switch (requestCode) {
			case 0:
				temper_unit_type = position;
				mTvUnit.setText(getResources().getStringArray(R.array.Temper_Unit)[temper_unit_type]);
				// The limit index is kept across a unit change; for example index 3 now shows
				// entry 3 of the other unit's array.
				mTvNumber.setText(
						getResources().getStringArray(temper_unit_type ==0 ? R.array.Temper_Celsius :R.array.Temper_Fahrenheit)[temper_number_position]);
				break;
			case 1:
				temper_number_position = position;
				mTvNumber.setText(
						getResources().getStringArray(temper_unit_type ==0 ? R.array.Temper_Celsius :R.array.Temper_Fahrenheit)[temper_number_position]);
				break;
				
			default:
				break;
			}
		}
		
	}
	
	@Override
    protected void clickLeft() {
        // Returns all three values with the extra names used to read them at launch, so a caller
        // can pass them back unchanged next time.
        Intent intent = new Intent();
        intent.putExtra("IsAlarm", isTimeCalibration);
        intent.putExtra("TemperUnitType", temper_unit_type);
        intent.putExtra("TemperNumberPosition", temper_number_position);
        setResult(RESULT_OK, intent);
        finish();
    }
}
