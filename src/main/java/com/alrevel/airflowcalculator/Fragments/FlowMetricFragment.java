/*
 * Builds the metric air-flow input screen. onCreateView inflates the layout, ticks the Metric menu
 * item when the menu exists, and writes Enums.METRIC into the static MainActivity.eMode, so later
 * FunctionCalculations calls take their metric branches. It prints the velocity from the arguments
 * bundle. It then reads MainActivity.eDuctType to check one shape radio button, show only the
 * inputs that shape uses, and place the air velocity label below the last visible field.
 */
package com.alrevel.airflowcalculator.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldavo.hvacapp.R;
import com.alrevel.airflowcalculator.Enums;
import com.alrevel.airflowcalculator.MainActivity;

/**
 * There is no explicit constructor, so the framework uses the implicit no-argument one when it
 * recreates the fragment; inputs arrive only through the arguments bundle and the MainActivity
 * statics.
 */
public class FlowMetricFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_flow_metric, container, false);
        TextView velocity = (TextView) v.findViewById(R.id.lbl_air_velo_result);
        // The check marks are synced only when MainActivity.mMenu is set; after the activity is
        // recreated this view can come before the options menu.
        if (MainActivity.mMenu != null) {
            MenuItem btnUS = MainActivity.mMenu.findItem(R.id.btn_us);
            MenuItem btnMetric = MainActivity.mMenu.findItem(R.id.btn_metric);
            btnUS.setChecked(false);
            btnMetric.setChecked(true);
        }
        // This is shared static state: showing this screen switches the whole app to metric, and
        // CalcActualVelocity and CalcVolumeFlow read the value on every call.
        MainActivity.eMode = Enums.METRIC;
        // This needs an arguments bundle; getArguments() returns null if none was set, and this
        // line would then throw. A missing "velocity" key reads as 0.0. Three decimals in the
        // default locale, e.g. 2.54321 shows as 2.543.
        velocity.setText(String.format("%.3f", getArguments().getDouble("velocity")));
        ((MainActivity)getActivity()).setActionBarTitle("Calculate Air Flow");

        //instantiate and initialize all of the visible elements
        RadioButton radRect = (RadioButton)v.findViewById(R.id.radiobtn_duct_rect);
        RadioButton radEllipse = (RadioButton)v.findViewById(R.id.radiobtn_duct_ellipse);
        RadioButton radCirc = (RadioButton)v.findViewById(R.id.radiobtn_duct_circ);
        RadioButton radCust = (RadioButton)v.findViewById(R.id.radiobtn_duct_custom);
        TextView lblCrossSect = (TextView)v.findViewById(R.id.lbl_cross_sect);
        TextView lblDiameter = (TextView)v.findViewById(R.id.lbl_diameter);
        TextView lblAirVelo = (TextView)v.findViewById(R.id.lbl_air_velo);
        TextView tvDuctWidth = (TextView)v.findViewById(R.id.lbl_duct_width);
        TextView tvDuctHeight = (TextView)v.findViewById(R.id.lbl_duct_height);
        EditText etCrossSect = (EditText)v.findViewById(R.id.txt_cross_sect);
        EditText etDiameter = (EditText)v.findViewById(R.id.txt_diameter);
        EditText etDuctWidth = (EditText)v.findViewById(R.id.txt_duct_width);
        EditText etDuctHeight = (EditText)v.findViewById(R.id.txt_duct_height);
        // These fresh params replace whatever the layout file gave the air velocity label, so its
        // top margin and BELOW rule come only from here; setMargins takes pixels.
        RelativeLayout.LayoutParams resetParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        resetParams.setMargins(0, 25, 0, 0);

        // Rectangle and ellipse both take width and height, so both show those two fields and hide
        // diameter and cross section.
        if(MainActivity.eDuctType == Enums.RECTANGLE){
            resetParams.addRule(RelativeLayout.BELOW, R.id.txt_duct_height);
            radRect.setChecked(true);
            radEllipse.setChecked(false);
            radCirc.setChecked(false);
            radCust.setChecked(false);
            // INVISIBLE rather than GONE keeps each hidden view's space in the RelativeLayout, so
            // the views around it do not shift.
            lblCrossSect.setVisibility(View.INVISIBLE);
            lblDiameter.setVisibility(View.INVISIBLE);
            tvDuctWidth.setVisibility(View.VISIBLE);
            tvDuctHeight.setVisibility(View.VISIBLE);
            etCrossSect.setVisibility(View.INVISIBLE);
            etDiameter.setVisibility(View.INVISIBLE);
            etDuctWidth.setVisibility(View.VISIBLE);
            etDuctHeight.setVisibility(View.VISIBLE);
        }
        else if(MainActivity.eDuctType == Enums.ELLIPSE){
            resetParams.addRule(RelativeLayout.BELOW, R.id.txt_duct_height);
            radRect.setChecked(false);
            radEllipse.setChecked(true);
            radCirc.setChecked(false);
            radCust.setChecked(false);
            lblCrossSect.setVisibility(View.INVISIBLE);
            lblDiameter.setVisibility(View.INVISIBLE);
            tvDuctWidth.setVisibility(View.VISIBLE);
            tvDuctHeight.setVisibility(View.VISIBLE);
            etCrossSect.setVisibility(View.INVISIBLE);
            etDiameter.setVisibility(View.INVISIBLE);
            etDuctWidth.setVisibility(View.VISIBLE);
            etDuctHeight.setVisibility(View.VISIBLE);
        }
        else if(MainActivity.eDuctType == Enums.CIRCLE){
            // A circle shows only the diameter field, so the velocity label is placed under it.
            resetParams.addRule(RelativeLayout.BELOW, R.id.txt_diameter);
            radRect.setChecked(false);
            radEllipse.setChecked(false);
            radCirc.setChecked(true);
            radCust.setChecked(false);
            lblCrossSect.setVisibility(View.INVISIBLE);
            lblDiameter.setVisibility(View.VISIBLE);
            tvDuctWidth.setVisibility(View.INVISIBLE);
            tvDuctHeight.setVisibility(View.INVISIBLE);
            etCrossSect.setVisibility(View.INVISIBLE);
            etDiameter.setVisibility(View.VISIBLE);
            etDuctWidth.setVisibility(View.INVISIBLE);
            etDuctHeight.setVisibility(View.INVISIBLE);
        }
        else{
            // Reached for CUSTOM and for any other value, including a null eDuctType, so the
            // cross-section field is the fallback.
            resetParams.addRule(RelativeLayout.BELOW, R.id.txt_cross_sect);
            radRect.setChecked(false);
            radEllipse.setChecked(false);
            radCirc.setChecked(false);
            radCust.setChecked(true);
            lblCrossSect.setVisibility(View.VISIBLE);
            lblDiameter.setVisibility(View.INVISIBLE);
            tvDuctWidth.setVisibility(View.INVISIBLE);
            tvDuctHeight.setVisibility(View.INVISIBLE);
            etCrossSect.setVisibility(View.VISIBLE);
            etDiameter.setVisibility(View.INVISIBLE);
            etDuctWidth.setVisibility(View.INVISIBLE);
            etDuctHeight.setVisibility(View.INVISIBLE);
        }
        // Set once, after the branch added exactly one BELOW rule, so the label sits 25 pixels
        // under the field that the chosen shape shows.
        lblAirVelo.setLayoutParams(resetParams);

        return v;
    }
}
