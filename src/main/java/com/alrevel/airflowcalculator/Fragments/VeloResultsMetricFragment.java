/*
 * Shows a velocity result in metric units. It reads the "velocity" double from its arguments,
 * checks the metric menu item when the menu exists, and sets MainActivity.eMode to METRIC.
 */
package com.alrevel.airflowcalculator.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldavo.hvacapp.R;
import com.alrevel.airflowcalculator.Enums;
import com.alrevel.airflowcalculator.MainActivity;

public class VeloResultsMetricFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.fragment_velocity_results_metric, container, false);
		TextView velocity = (TextView) v.findViewById(R.id.lbl_velo_mpers);
		// The check marks are synced only when MainActivity.mMenu is set; after the activity is
		// recreated this view can come before the options menu.
		if (MainActivity.mMenu != null) {
			MenuItem btnUS = MainActivity.mMenu.findItem(R.id.btn_us);
			MenuItem btnMetric = MainActivity.mMenu.findItem(R.id.btn_metric);
			btnUS.setChecked(false);
			btnMetric.setChecked(true);
		}
		MainActivity.eMode = Enums.METRIC;
		
		// Prints three decimals, so 1.23456 becomes "1.235". Bundle.getDouble gives 0.0 for a
		// missing key, which shows as "0.000". No locale is passed, so the decimal separator
		// follows the device's default locale.
		velocity.setText(String.format("%.3f", getArguments().getDouble("velocity")));
		
		((MainActivity) getActivity()).setActionBarTitle("Air Velocity Results");
		
		return v;
	}
}
