/*
 * Shows metric air-flow results: it ticks the Metric menu item, sets MainActivity.eMode to METRIC,
 * and prints the velocity and the flow from its arguments bundle, with the flow shown both per
 * second and per hour.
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

public class FlowResultsMetricFragment extends Fragment {

    /**
     * The empty public constructor lets the framework recreate the fragment; data arrives only
     * through the arguments bundle.
     */
    public FlowResultsMetricFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_flow_results_metric, container, false);
        TextView tvVelo = (TextView)v.findViewById(R.id.lbl_velo_results);
        TextView tvFlowSec = (TextView)v.findViewById(R.id.lbl_flow_results_m3pers);
        TextView tvFlowHr = (TextView)v.findViewById(R.id.lbl_flow_results_m3perh);
        // The check marks are synced only when MainActivity.mMenu is set; after the activity is
        // recreated this view can come before the options menu.
        if (MainActivity.mMenu != null) {
            MenuItem btnUS = MainActivity.mMenu.findItem(R.id.btn_us);
            MenuItem btnMetric = MainActivity.mMenu.findItem(R.id.btn_metric);
            btnUS.setChecked(false);
            btnMetric.setChecked(true);
        }
        MainActivity.eMode = Enums.METRIC;
        tvVelo.setText(String.format("%.3f", getArguments().getDouble("velocity")));
        tvFlowSec.setText(String.format("%.3f", getArguments().getDouble("flow")));
        // The per-hour figure is the per-second flow times 3600, e.g. 0.25 becomes 900.0. Both
        // lines read the same "flow" key, and both need the bundle to be set.
        tvFlowHr.setText(String.format("%.1f", getArguments().getDouble("flow")*3600));
        ((MainActivity)getActivity()).setActionBarTitle("Air Flow Results");
        return v;
    }
}
