/*
 * Builds the metric input screen for the air velocity calculation from static state held on
 * MainActivity. Each time the view is created, it checks the metric menu item if the menu exists,
 * sets MainActivity.eMode to METRIC and sets the action bar title. It then reads
 * MainActivity.eAirType and eHumidUnits to choose which humidity views are shown, which radio
 * button is checked, and where the reset button sits. No listeners are attached here, so the
 * layout only mirrors that state at creation time.
 */
package com.alrevel.airflowcalculator.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldavo.hvacapp.R;
import com.alrevel.airflowcalculator.Enums;
import com.alrevel.airflowcalculator.MainActivity;

public class MainMetricFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.fragment_main_metric, container, false);
		Button btnReset = (Button) v.findViewById(R.id.btn_reset);
		TextView divider = (TextView) v.findViewById(R.id.divider);
		LinearLayout humidLayout = (LinearLayout) v.findViewById(R.id.humid_layout);
	    EditText etRH = (EditText) v.findViewById(R.id.txt_humid_rh);
	    EditText etWB = (EditText) v.findViewById(R.id.txt_humid_wb);
	    EditText etDP = (EditText) v.findViewById(R.id.txt_humid_dp);

	    RadioButton radRH = (RadioButton) v.findViewById(R.id.radiobtn_rh);
	    RadioButton radWB = (RadioButton) v.findViewById(R.id.radiobtn_wb);
	    RadioButton radDP = (RadioButton) v.findViewById(R.id.radiobtn_dp);
		// The check marks are synced only when MainActivity.mMenu is set; after the activity is
		// recreated this view can come before the options menu.
		if (MainActivity.mMenu != null) {
			MenuItem btnUS = MainActivity.mMenu.findItem(R.id.btn_us);
			MenuItem btnMetric = MainActivity.mMenu.findItem(R.id.btn_metric);
			// Clearing US and checking metric leaves exactly one unit item checked.
			btnUS.setChecked(false);
			btnMetric.setChecked(true);
		}
		
		// One params object is built here and later anchored by one of the two branches below, so
		// it carries exactly one BELOW rule.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// LayoutParams margins are in raw pixels, so this 25-pixel top gap looks smaller on dense
		// screens.
		params.setMargins(0, 25, 0, 0);
		
		// This runs on every view creation, so coming back to this screen puts the shared mode
		// back to METRIC.
		MainActivity.eMode = Enums.METRIC;
		((MainActivity) getActivity()).setActionBarTitle("Calculate Air Velocity");
		
		// Humid air puts the reset button under the humidity block so the two do not overlap.
		if(MainActivity.eAirType == Enums.HUMID) {
			params.addRule(RelativeLayout.BELOW,R.id.humid_layout);
			btnReset.setLayoutParams(params);
		    humidLayout.setVisibility(View.VISIBLE);
		    divider.setVisibility(View.VISIBLE);
		    // Exactly one of the three humidity fields ends up visible. Any unit other than
		    // relative humidity or wet bulb falls through to dew point.
		    if (MainActivity.eHumidUnits == Enums.PERCENT_RELATIVE_HUMIDITY) {
		    	// Show RH text box and check RH radio button
		    	etRH.setVisibility(View.VISIBLE);
		    	etWB.setVisibility(View.INVISIBLE);
		    	etDP.setVisibility(View.INVISIBLE);
		    	radRH.setChecked(true);
		    	radWB.setChecked(false);
		    	radDP.setChecked(false);
		    } else if (MainActivity.eHumidUnits == Enums.WET_BULB) {
		    	// Show WB text box and check WB radio button
		    	etRH.setVisibility(View.INVISIBLE);
		    	etWB.setVisibility(View.VISIBLE);
		    	etDP.setVisibility(View.INVISIBLE);
		    	radRH.setChecked(false);
		    	radWB.setChecked(true);
		    	radDP.setChecked(false);
		    } else {
		    	// Show DP text box and check DP radio button
		    	etRH.setVisibility(View.INVISIBLE);
		    	etWB.setVisibility(View.INVISIBLE);
		    	etDP.setVisibility(View.VISIBLE);
		    	radRH.setChecked(false);
		    	radWB.setChecked(false);
		    	radDP.setChecked(true);
		    }
		    
		} else {
			// These views are made INVISIBLE rather than GONE, so they still take up space. That
			// is why the reset button is anchored to the air-type group instead.
			params.addRule(RelativeLayout.BELOW,R.id.radiogrp_air_type);
			btnReset.setLayoutParams(params);
		    humidLayout.setVisibility(View.INVISIBLE);
		    divider.setVisibility(View.INVISIBLE);
		    etRH.setVisibility(View.INVISIBLE);
	    	etWB.setVisibility(View.INVISIBLE);
	    	etDP.setVisibility(View.INVISIBLE);
		}
		return v;
	}
}
