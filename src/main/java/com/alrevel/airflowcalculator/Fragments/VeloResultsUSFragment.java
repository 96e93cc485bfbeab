/*
 * Shows a velocity result in US units. It reads the "velocity" double from its arguments, checks
 * the US menu item when the menu exists, and sets MainActivity.eMode to STANDARD.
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

public class VeloResultsUSFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.fragment_velocity_results_us, container, false);
		TextView velocity = (TextView) v.findViewById(R.id.lbl_velo_ftpermin);
		// The check marks are synced only when MainActivity.mMenu is set; after the activity is
		// recreated this view can come before the options menu.
		if (MainActivity.mMenu != null) {
			MenuItem btnUS = MainActivity.mMenu.findItem(R.id.btn_us);
			MenuItem btnMetric = MainActivity.mMenu.findItem(R.id.btn_metric);
			btnUS.setChecked(true);
			btnMetric.setChecked(false);
		}
		MainActivity.eMode = Enums.STANDARD;
		
		// Rounds to one decimal, so 512.37 becomes "512.4". A missing "velocity" key reads as 0.0
		// and shows "0.0". The separator follows the device's default locale.
		velocity.setText(String.format("%.1f", getArguments().getDouble("velocity")));
		
		((MainActivity) getActivity()).setActionBarTitle("Air Velocity Results");
		
		return v;
	}
}
