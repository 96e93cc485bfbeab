/*
 * Shows US air-flow results: it ticks the US menu item, sets MainActivity.eMode to STANDARD for
 * later calculations, and prints the flow and velocity from its arguments bundle to one decimal
 * place.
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

public class FlowResultsUSFragment extends Fragment {

    /**
     * The empty public constructor lets the framework recreate the fragment; inputs come through
     * the arguments bundle.
     */
    public FlowResultsUSFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_flow_results_us, container, false);
        TextView flow = (TextView)v.findViewById(R.id.lbl_flow_results);
        TextView velocity = (TextView)v.findViewById(R.id.lbl_velo_results);
        // The check marks are synced only when MainActivity.mMenu is set; after the activity is
        // recreated this view can come before the options menu.
        if (MainActivity.mMenu != null) {
            MenuItem btnUS = MainActivity.mMenu.findItem(R.id.btn_us);
            MenuItem btnMetric = MainActivity.mMenu.findItem(R.id.btn_metric);
            btnUS.setChecked(true);
            btnMetric.setChecked(false);
        }
        MainActivity.eMode = Enums.STANDARD;
        // One decimal in the default locale, e.g. 1234.56 shows as 1234.6. The bundle must be set,
        // and a missing key shows 0.0.
        flow.setText(String.format("%.1f", getArguments().getDouble("flow")));
        velocity.setText(String.format("%.1f", getArguments().getDouble("velocity")));
        ((MainActivity)getActivity()).setActionBarTitle("Air Flow Results");
        return v;
    }
}
