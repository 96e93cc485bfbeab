package com.alrevel.airflowcalculator;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.seldavo.hvacapp.R;
import com.alrevel.airflowcalculator.Fragments.FlowMetricFragment;
import com.alrevel.airflowcalculator.Fragments.FlowResultsMetricFragment;
import com.alrevel.airflowcalculator.Fragments.FlowResultsUSFragment;
import com.alrevel.airflowcalculator.Fragments.FlowUSFragment;
import com.alrevel.airflowcalculator.Fragments.MainMetricFragment;
import com.alrevel.airflowcalculator.Fragments.MainUSFragment;
import com.alrevel.airflowcalculator.Fragments.SplashFragment;
import com.alrevel.airflowcalculator.Fragments.VeloResultsMetricFragment;
import com.alrevel.airflowcalculator.Fragments.VeloResultsUSFragment;

/**
 * The single activity hosting every screen as a fragment in R.id.container. It also owns the click
 * handlers named by the fragments' layouts and the static state shared across screens.
 */
public class MainActivity extends ActionBarActivity
{
    /**
     * Mode and selections are static so every click handler and every fragment transition sees one
     * shared state. They are set in onCreate only on a fresh start and reset by the mode switches
     * and start over.
     */
    public static Enums eAirType;
    public static Enums eHumidUnits;
    protected static Enums ePresUnits;
    public static Enums eDuctType;
    public static Enums eMode;

    /**
     * These static fields carry results between screens, because each screen is a new fragment and
     * the activity methods read the values back here.
     */
    private static Double dVelocity;
    private static Double dFlow;

    public static Menu mMenu = null;

    protected void onCreate(Bundle _savedInstanceState)
    {
        // This is important! It tells the system what XML file to use for drawing the main view.
        // It is how we define the "main window" for the application
        super.onCreate(_savedInstanceState);
        // The theme is set before setContentView so the views inflated there use it.
        setTheme(R.style.CustomActionBarTheme);
        setContentView(R.layout.activity_main);

        // if something already exists, don't create a new one
        if (_savedInstanceState == null)
        {
            // create a new fragment and then have the container show that fragment
            SplashFragment newFragment = new SplashFragment();
            // This is added without addToBackStack, so Back from the first screen leaves the
            // activity instead of returning to an empty container.
            getSupportFragmentManager().beginTransaction().add(R.id.container, newFragment, "MAIN_US_FRAGMENT").commit();

            // by default set the mode to standard
            eMode = Enums.STANDARD;

            // default to air
            eAirType = Enums.DRY;

            // set RH% as the default humid unit of measure
            eHumidUnits = Enums.PERCENT_RELATIVE_HUMIDITY;

            // by default the duct type will be rectangle
            eDuctType = Enums.RECTANGLE;
        }
    }


    // METHOD WHICH INFLATES OUR DROP-DOWN MENU
    public boolean onCreateOptionsMenu(Menu _menu)
    {
        getMenuInflater().inflate(R.menu.main, _menu);
        // The menu is kept so onUSClick and onMetricClick can read and flip the checked state.
        // Those methods depend on this having run first.
        mMenu = _menu;

        // find the menu item in the drop down
        MenuItem miUsDD = mMenu.findItem(R.id.btn_us);
        MenuItem miMetricDD = mMenu.findItem(R.id.btn_metric);

        // check the current mode, U.S. by default; a screen restored before this menu has set it
        miMetricDD.setChecked(eMode == Enums.METRIC);
        miUsDD.setChecked(eMode != Enums.METRIC);

        // we need to return "true" so that android knows that we are using a menu, and it draws it in the app bar.
        return true;
    }

    // METHOD WHICH FIRES WHEN A MENU OPTION IS SELECTED
    public boolean onOptionsItemSelected(MenuItem _item)
    {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml
        int id = _item.getItemId();

        // Returning true marks the unit items as handled. Any other item falls through to the
        // superclass.
        switch(id)
        {
            case R.id.btn_us:
                onUSClick();
                return true;
            case R.id.btn_metric:
                onMetricClick();
                return true;
        }

        return super.onOptionsItemSelected(_item);
    }


    // HIDE THE SOFT KEYBOARD FROM THE SCREEN
    private void hideKeyboard()
    {
        // With no focused view there is no window token to hide from, so nothing is done.
        View view = getCurrentFocus();

        if(view != null)
        {
            InputMethodManager inputManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            // A flags value of 0 hides the keyboard whether it was opened explicitly or
            // implicitly.
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // SET TOAST MESSAGE
    public void setToastMessage(int _resId)
    {
        // Toast pop up to help the user
        final Context context = getApplicationContext();
        final int duration = Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(context, _resId, duration);
        toast.show();
    }

    // SET TOAST MESSAGE
    public void setToastMessage(String _message)
    {
        // Toast pop up to help the user
        final Context context = getApplicationContext();
        final int duration = Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(context, _message, duration);
        toast.show();
    }

    // SET THE ACTION BAR TITLE
    public void setActionBarTitle(int _resId)
    {
        getSupportActionBar().setTitle(_resId);
    }

    // SET THE ACTION BAR TITLE
    public void setActionBarTitle(String _title)
    {
        getSupportActionBar().setTitle(_title);
    }


    // REPLACE THE CURRENT FRAGMENT WITH A NEW ONE
    public void replaceFragment(int container, Fragment fragment, String tag)
    {
        // get the fragment manager and start a new transaction
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // replace the current transaction with a new one
        fragmentTransaction.replace(container, fragment, tag);

        // add the transaction to the back stack, null implies that we are not passing in a specific name
        fragmentTransaction.addToBackStack(null);

        fragmentTransaction.commit();
    }


    // ---------------------------------------------------------------------------------------------
    //                                          BUTTON METHODS
    // ---------------------------------------------------------------------------------------------
    // HANDLE A CLICK ON A RADIO BUTTON
    public void onRadioButtonClicked(View _view)
    {
        // Is the button now checked?
        boolean bChecked = ((RadioButton) _view).isChecked();
        EditText etMMWC = (EditText) findViewById(R.id.txt_pres_mmwc);
        EditText etPA = (EditText) findViewById(R.id.txt_pres_pa);

        // Check which radio button was clicked
        switch(_view.getId())
        {
            // MM WATER COLUMN PRESSURE SELECTED
            case R.id.radiobtn_pres_mmwc:
                // Only the selected field's visibility depends on bChecked; the other pressure
                // field is always hidden.
                if(bChecked)
                {
                    etMMWC.setVisibility(View.VISIBLE);
                }
                etPA.setVisibility(View.INVISIBLE);

                // set the pressure units
                ePresUnits = Enums.MILLIMETERS_OF_WATER;
                break;

            // PASCALS PRESSURE SELECTED
            case R.id.radiobtn_pres_pa:
                if(bChecked)
                {
                    etMMWC.setVisibility(View.INVISIBLE);
                }
                etPA.setVisibility(View.VISIBLE);

                // set the pressure units
                ePresUnits = Enums.PASCALS;
                break;
        }
    }

    // ---------------------------------------------------------------------------------------------

    // HANDLE A CLICK ON A HUMID RADIO BUTTON
    public void onHumidRadioButtonClicked(View _view)
    {
        // Is the button now checked?
        boolean bChecked = ((RadioButton) _view).isChecked();
        EditText etRH = (EditText) findViewById(R.id.txt_humid_rh);
        EditText etWB = (EditText) findViewById(R.id.txt_humid_wb);
        EditText etDP = (EditText) findViewById(R.id.txt_humid_dp);
        RadioButton btnRH = (RadioButton) findViewById(R.id.radiobtn_rh);
        RadioButton btnWB = (RadioButton) findViewById(R.id.radiobtn_wb);
        RadioButton btnDP = (RadioButton) findViewById(R.id.radiobtn_dp);

        // Check which radio button was clicked
        switch(_view.getId())
        {
            // RELATIVE HUMIDITY SELECTED
            case R.id.radiobtn_rh:
                // These buttons are checked and cleared by hand here so that exactly one stays
                // checked and exactly one humidity field is visible.
                if(bChecked)
                {
                    btnRH.setChecked(true);
                }
                btnWB.setChecked(false);
                btnDP.setChecked(false);
                etRH.setVisibility(View.VISIBLE);
                etWB.setVisibility(View.INVISIBLE);
                etDP.setVisibility(View.INVISIBLE);

                // set the humidity units
                eHumidUnits = Enums.PERCENT_RELATIVE_HUMIDITY;
                break;

            // WET-BULB SELECTED
            case R.id.radiobtn_wb:
                if(bChecked)
                {
                    btnRH.setChecked(false);
                }
                btnWB.setChecked(true);
                btnDP.setChecked(false);
                etRH.setVisibility(View.INVISIBLE);
                etWB.setVisibility(View.VISIBLE);
                etDP.setVisibility(View.INVISIBLE);

                // set the humidity units
                eHumidUnits = Enums.WET_BULB;
                break;

            // DEW-POINT SELECTED
            case R.id.radiobtn_dp:
                if(bChecked)
                {
                    btnRH.setChecked(false);
                }
                btnWB.setChecked(false);
                btnDP.setChecked(true);
                etRH.setVisibility(View.INVISIBLE);
                etWB.setVisibility(View.INVISIBLE);
                etDP.setVisibility(View.VISIBLE);

                // set the humidity units
                eHumidUnits = Enums.DEW_POINT;
                break;
        }
    }

    // ---------------------------------------------------------------------------------------------

    // HANDLE A CLICK ON A DUCT RADIO BUTTON
    public void onDuctTypeClicked(View _view)
    {
        // Is the button now checked?
        boolean bChecked = ((RadioButton) _view).isChecked();

        // find the text boxes
        TextView lblCrossSect = (TextView) findViewById(R.id.lbl_cross_sect);
        TextView lblDiameter = (TextView) findViewById(R.id.lbl_diameter);
        TextView lblAirVelo = (TextView) findViewById(R.id.lbl_air_velo);
        TextView tvDuctWidth = (TextView) findViewById(R.id.lbl_duct_width);
        TextView tvDuctHeight = (TextView) findViewById(R.id.lbl_duct_height);
        EditText etCrossSect = (EditText) findViewById(R.id.txt_cross_sect);
        EditText etDiameter = (EditText) findViewById(R.id.txt_diameter);
        EditText etDuctWidth = (EditText) findViewById(R.id.txt_duct_width);
        EditText etDuctHeight = (EditText) findViewById(R.id.txt_duct_height);
        // A fresh params object is built on each click so a BELOW rule from an earlier click is
        // never carried over. setMargins takes pixels.
        RelativeLayout.LayoutParams resetParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        resetParams.setMargins(0, 25, 0, 0);

        // Check which radio button was clicked
        switch(_view.getId())
        {
            // RECTANGLE SELECTED
            case R.id.radiobtn_duct_rect:
                if(bChecked)
                {
                    eDuctType = Enums.RECTANGLE;
                }
                // The velocity label is anchored below the last visible input for each shape: the
                // height field for rectangle and ellipse, the diameter for circle, and the cross
                // section for custom. Hidden fields are INVISIBLE and keep their space.
                resetParams.addRule(RelativeLayout.BELOW, R.id.txt_duct_height);
                lblCrossSect.setVisibility(View.INVISIBLE);
                lblDiameter.setVisibility(View.INVISIBLE);
                tvDuctWidth.setVisibility(View.VISIBLE);
                tvDuctHeight.setVisibility(View.VISIBLE);
                etCrossSect.setVisibility(View.INVISIBLE);
                etDiameter.setVisibility(View.INVISIBLE);
                etDuctWidth.setVisibility(View.VISIBLE);
                etDuctHeight.setVisibility(View.VISIBLE);

                break;

            // ELLIPSE SELECTED
            case R.id.radiobtn_duct_ellipse:
                if(bChecked)
                {
                    eDuctType = Enums.ELLIPSE;
                }
                resetParams.addRule(RelativeLayout.BELOW, R.id.txt_duct_height);
                lblCrossSect.setVisibility(View.INVISIBLE);
                lblDiameter.setVisibility(View.INVISIBLE);
                tvDuctWidth.setVisibility(View.VISIBLE);
                tvDuctHeight.setVisibility(View.VISIBLE);
                etCrossSect.setVisibility(View.INVISIBLE);
                etDiameter.setVisibility(View.INVISIBLE);
                etDuctWidth.setVisibility(View.VISIBLE);
                etDuctHeight.setVisibility(View.VISIBLE);
                break;

            // CIRCLE SELECTED
            case R.id.radiobtn_duct_circ:
                if(bChecked)
                {
                    eDuctType = Enums.CIRCLE;
                }
                resetParams.addRule(RelativeLayout.BELOW, R.id.txt_diameter);
                lblCrossSect.setVisibility(View.INVISIBLE);
                lblDiameter.setVisibility(View.VISIBLE);
                tvDuctWidth.setVisibility(View.INVISIBLE);
                tvDuctHeight.setVisibility(View.INVISIBLE);
                etCrossSect.setVisibility(View.INVISIBLE);
                etDiameter.setVisibility(View.VISIBLE);
                etDuctWidth.setVisibility(View.INVISIBLE);
                etDuctHeight.setVisibility(View.INVISIBLE);
                break;

            // CUSTOM SELECTED
            case R.id.radiobtn_duct_custom:
                if(bChecked)
                {
                    eDuctType = Enums.CUSTOM;
                }
                resetParams.addRule(RelativeLayout.BELOW, R.id.txt_cross_sect);
                lblCrossSect.setVisibility(View.VISIBLE);
                lblDiameter.setVisibility(View.INVISIBLE);
                tvDuctWidth.setVisibility(View.INVISIBLE);
                tvDuctHeight.setVisibility(View.INVISIBLE);
                etCrossSect.setVisibility(View.VISIBLE);
                etDiameter.setVisibility(View.INVISIBLE);
                etDuctWidth.setVisibility(View.INVISIBLE);
                etDuctHeight.setVisibility(View.INVISIBLE);
                break;
        }

        // The params are applied after the switch. If the view id matches no case, they carry no
        // BELOW rule and only the 25 top margin.
        lblAirVelo.setLayoutParams(resetParams);
    }

    // ---------------------------------------------------------------------------------------------
    //                                          U.S. SYSTEM
    // ---------------------------------------------------------------------------------------------
    // METHOD WHICH ACTIVATES U.S. SYSTEM GIVEN IT IS NOT ALREADY ACTIVATED
    public void onUSClick()
    {
        // grab the menu items
        MenuItem miUsDD = mMenu.findItem(R.id.btn_us);
        MenuItem miMetricDD = mMenu.findItem(R.id.btn_metric);

        // This only acts when US is not already checked. Choosing US again therefore neither
        // resets the entries nor pushes a duplicate screen.
        if (!miUsDD.isChecked())
        {
            // hide the keyboard if it is shown
            hideKeyboard();

            // check US and uncheck Metric
            miUsDD.setChecked(true);
            miMetricDD.setChecked(false);

            // set the mode to U.S.
            eMode = Enums.STANDARD;

            // default to air
            eAirType = Enums.DRY;

            // set RH% as the default humid unit of measure
            eHumidUnits = Enums.PERCENT_RELATIVE_HUMIDITY;

            // by default the duct type will be rectangle
            eDuctType = Enums.RECTANGLE;

            // create the new fragment we want to load
            MainUSFragment newFragment = new MainUSFragment();
            // An empty arguments bundle; the main input screens receive no values.
            Bundle args = new Bundle();
            newFragment.setArguments(args);

            // replace the current transaction with a new one and add the transaction to the back stack
            replaceFragment(R.id.container, newFragment, "MAIN_US_FRAGMENT");
        }
    }

    // ---------------------------------------------------------------------------------------------
    //                                          METRIC SYSTEM
    // ---------------------------------------------------------------------------------------------
    // METHOD WHICH ACTIVATES METRIC SYSTEM GIVEN IT IS NOT ALREADY ACTIVATED
    public void onMetricClick()
    {
        // grab the menu items
        MenuItem miUsDD = mMenu.findItem(R.id.btn_us);
        MenuItem miMetricDD = mMenu.findItem(R.id.btn_metric);

        // This uses the same guard as onUSClick, so choosing metric again leaves the current
        // screen alone.
        if (!miMetricDD.isChecked())
        {
            // hide the keyboard if it is shown
            hideKeyboard();

            // uncheck US and check Metric
            miUsDD.setChecked(false);
            miMetricDD.setChecked(true);

            // set the mode to metric
            eMode = Enums.METRIC;

            // set millimeters of water as the default pressure unit
            ePresUnits = Enums.MILLIMETERS_OF_WATER;

            // default to air
            eAirType = Enums.DRY;

            // set RH% as the default humid unit of measure
            eHumidUnits = Enums.PERCENT_RELATIVE_HUMIDITY;

            // by default the duct type will be rectangle
            eDuctType = Enums.RECTANGLE;

            // create the new fragment we want to load
            MainMetricFragment newFragment = new MainMetricFragment();
            Bundle args = new Bundle();
            newFragment.setArguments(args);

            // replace the current transaction with a new one and add the transaction to the back stack
            replaceFragment(R.id.container, newFragment, "MAIN_METRIC_FRAGMENT");
        }
    }

    // ---------------------------------------------------------------------------------------------
    //                                 AIR TYPE RADIO BUTTON SELECTED
    // ---------------------------------------------------------------------------------------------
    public void onAirTypeClick(View _view)
    {
        // find the views affected by the air type
        Button btnReset = (Button) findViewById(R.id.btn_reset);
        TextView divider = (TextView) findViewById(R.id.divider);
        LinearLayout humidLayout = (LinearLayout) findViewById(R.id.humid_layout);
        RadioButton btnRH = (RadioButton) findViewById(R.id.radiobtn_rh);
        RadioButton btnWB = (RadioButton) findViewById(R.id.radiobtn_wb);
        RadioButton btnDP = (RadioButton) findViewById(R.id.radiobtn_dp);
        EditText etRH = (EditText) findViewById(R.id.txt_humid_rh);
        EditText etWB = (EditText) findViewById(R.id.txt_humid_wb);
        EditText etDP = (EditText) findViewById(R.id.txt_humid_dp);
        RelativeLayout.LayoutParams resetParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // This builds fresh params for each click, the same way as in onDuctTypeClicked.
        resetParams.setMargins(0, 25, 0, 0);

        switch (_view.getId())
        {
            // DRY AIR HAS BEEN SELECTED
            case R.id.radiobtn_dry:
                // The humid section is made INVISIBLE, not GONE, so it still takes up space. The
                // reset button is re-anchored directly below the air type group to close that gap.
                resetParams.addRule(RelativeLayout.BELOW, R.id.radiogrp_air_type);
                btnReset.setLayoutParams(resetParams);
                humidLayout.setVisibility(View.INVISIBLE);
                divider.setVisibility(View.INVISIBLE);
                etRH.setVisibility(View.INVISIBLE);
                etWB.setVisibility(View.INVISIBLE);
                etDP.setVisibility(View.INVISIBLE);
                eAirType = Enums.DRY;

                // default the humidity units to RH
                eHumidUnits = Enums.PERCENT_RELATIVE_HUMIDITY;
                break;

            // HUMID AIR HAS BEEN SELECTED
            case R.id.radiobtn_humid:
                // With humid air the reset button is anchored below the humidity section, so the
                // two do not overlap.
                resetParams.addRule(RelativeLayout.BELOW, R.id.humid_layout);
                btnReset.setLayoutParams(resetParams);
                humidLayout.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                etRH.setVisibility(View.VISIBLE);
                etWB.setVisibility(View.INVISIBLE);
                etDP.setVisibility(View.INVISIBLE);
                // The humid branch shows the RH field, checks the RH button and sets RH as the
                // humidity unit to match.
                btnRH.setChecked(true);
                btnWB.setChecked(false);
                btnDP.setChecked(false);
                eAirType = Enums.HUMID;
                eHumidUnits = Enums.PERCENT_RELATIVE_HUMIDITY;
                break;

        }
    }

    // ---------------------------------------------------------------------------------------------
    //                                  START OVER BUTTON CLICK
    // ---------------------------------------------------------------------------------------------
    public void onStartOverClick(View _view)
    {
        // Clearing both stored results means a later flow step reads 0.0 rather than values left
        // over from the previous run.
        dVelocity = 0.0;
        dFlow = 0.0;

        // hide the keyboard if it is shown
        hideKeyboard();

        // decide which fragment we need to load
        Fragment newFragment;
        String sFragTag;

        // Only the metric branch also resets the pressure unit. Everything else returns to the
        // same defaults that onCreate and the mode switches use.
        if (eMode == Enums.STANDARD)
        {
            newFragment = new MainUSFragment();
            sFragTag = "MAIN_US_FRAGMENT";

            // be default we will always use air and its associated properties
            eAirType = Enums.DRY;
            eHumidUnits = Enums.PERCENT_RELATIVE_HUMIDITY;

            // by default the duct type will be rectangle
            eDuctType = Enums.RECTANGLE;
        }
        else
        {
            newFragment = new MainMetricFragment();
            sFragTag = "MAIN_METRIC_FRAGMENT";

            // be default we will always use air and its associated properties
            ePresUnits = Enums.MILLIMETERS_OF_WATER;
            eAirType = Enums.DRY;
            eHumidUnits = Enums.PERCENT_RELATIVE_HUMIDITY;

            // by default the duct type will be rectangle
            eDuctType = Enums.RECTANGLE;
        }
        // As with the mode switches, the main screen gets an empty arguments bundle.
        Bundle args = new Bundle();
        newFragment.setArguments(args);

        // replace the current transaction with a new one and add the transaction to the back stack
        replaceFragment(R.id.container, newFragment, sFragTag);
    }

    // ---------------------------------------------------------------------------------------------
    //                                       RECALC BUTTON CLICK
    // ---------------------------------------------------------------------------------------------
    public void onRecalcClick(View _view)
    {
        // pop the top frame off the stack so that the user goes back
        getSupportFragmentManager().popBackStack();
    }

    // ---------------------------------------------------------------------------------------------
    //                                     CALCULATE BUTTON CLICK
    // ---------------------------------------------------------------------------------------------
    public void onVeloCalculateClick(View _view)
    {
        String sVeloPres;
        String sVeloPresPA;
        String sVeloPresMMWC;
        String sTemp;
        String sHumid;
        String sBaroPres;
        Double dVeloPressure;
        Double dAmbientTemp;
        Double dHumidity;
        Double dBaroPressure;

        //-----------------------------
        //         U.S.C.S.
        //-----------------------------
        if (eMode == Enums.STANDARD)
        {
            // Determine which humidity has been selected
            EditText etHumid = null;
            EditText etVeloPres = (EditText) findViewById(R.id.txt_pres);
            EditText etTemp = (EditText) findViewById(R.id.txt_temp);
            EditText etBaroPres = (EditText) findViewById(R.id.txt_baro_pres);

            if (eAirType == Enums.HUMID)
            {
                if (eHumidUnits == Enums.PERCENT_RELATIVE_HUMIDITY)
                {
                    etHumid = (EditText) findViewById(R.id.txt_humid_rh);
                }
                if (eHumidUnits == Enums.WET_BULB)
                {
                    etHumid = (EditText) findViewById(R.id.txt_humid_wb);
                }
                if (eHumidUnits == Enums.DEW_POINT)
                {
                    etHumid = (EditText) findViewById(R.id.txt_humid_dp);
                }
                sHumid = etHumid.getText().toString();
                // An empty field only shows a toast. The check at the later !sHumid.matches("") is
                // what stops the calculation.
                if (sHumid.matches(""))
                {
                    setToastMessage(R.string.enter_valid_humid);
                }
            }
            else
            {
                sHumid = "0.0";
            }

            sVeloPres = etVeloPres.getText().toString();
            sTemp = etTemp.getText().toString();
            sBaroPres = etBaroPres.getText().toString();

            // Each empty field raises its own toast, so several toasts can queue up from one
            // click.
            if (sVeloPres.matches(""))
            {
                setToastMessage(R.string.enter_valid_pres);
            }
            if (sTemp.matches(""))
            {
                setToastMessage(R.string.enter_valid_temp);
            }
            if (sBaroPres.matches(""))
            {
                setToastMessage(R.string.enter_valid_baro);
            }

            // The calculation runs only when all three fields hold text; humidity is checked
            // separately just inside.
            if (!sVeloPres.matches("") && !sTemp.matches("") && !sBaroPres.matches(""))
            {
                // sHumid can be empty only when humid air is chosen and its field is blank. Dry
                // air stores "0.0", so dry input always passes this check.
                if (!sHumid.matches("")) // fo dry air -> sHumid will always equal "0.0"
                {
                    // hide the keyboard if it is shown
                    hideKeyboard();

                    // setup the parser
                    try
                    {
                        dVeloPressure = Double.parseDouble(sVeloPres);
                        dAmbientTemp = Double.parseDouble(sTemp);
                        dHumidity = Double.parseDouble(sHumid);
                        dBaroPressure = Double.parseDouble(sBaroPres);

                    } catch (NumberFormatException ex)
                    {
                        // When parsing fails, a toast is shown and the screen stays for the
                        // entries to be corrected.
                        setToastMessage("Could not parse values: " + ex.getMessage().toString());
                        return;
                    }
                    // calculate the air velocity
                    try
                    {
                        // The result is written to the static dVelocity, which the flow step later
                        // reads. If the calculation throws, dVelocity is 0.0 and the results
                        // screen still opens.
                        dVelocity = FunctionCalculations.CalcActualVelocity(dVeloPressure, dAmbientTemp, dHumidity, dBaroPressure);

                    } catch (Exception ex)
                    {
                        dVelocity = 0.0;
                        setToastMessage("Could not calculate velocity: " + ex.getMessage().toString());
                    }
                    // create the new fragment we want to load
                    VeloResultsUSFragment newFragment = new VeloResultsUSFragment();
                    Bundle args = new Bundle();
                    // The results fragment receives the velocity only through its arguments, under
                    // the key "velocity".
                    args.putDouble("velocity", dVelocity);
                    newFragment.setArguments(args);

                    // replace the current transaction with a new one and add the transaction to the back stack
                    replaceFragment(R.id.container, newFragment, "VELO_RESULTS_US_FRAGMENT");
                }
            }
        }
        //-----------------------------
        //         METRIC
        //-----------------------------
        else
        {
            // Determine which humidity has been selected
            EditText etHumid = null;
            EditText etVeloPresMMWC = (EditText) findViewById(R.id.txt_pres_mmwc);
            EditText etVeloPresPA = (EditText) findViewById(R.id.txt_pres_pa);
            EditText etTemp = (EditText) findViewById(R.id.txt_temp);
            EditText etBaroPres = (EditText) findViewById(R.id.txt_baro_pres);

            if (eAirType == Enums.HUMID)
            {
                if (eHumidUnits == Enums.PERCENT_RELATIVE_HUMIDITY)
                {
                    etHumid = (EditText) findViewById(R.id.txt_humid_rh);
                }
                if (eHumidUnits == Enums.WET_BULB)
                {
                    etHumid = (EditText) findViewById(R.id.txt_humid_wb);
                }
                if (eHumidUnits == Enums.DEW_POINT)
                {
                    etHumid = (EditText) findViewById(R.id.txt_humid_dp);
                }
                sHumid = etHumid.getText().toString();
                if (sHumid.matches(""))
                {
                    setToastMessage(R.string.enter_valid_humid);
                }
            }
            else
            {
                sHumid = "0.0";
            }

            sVeloPresMMWC = etVeloPresMMWC.getText().toString();
            sVeloPresPA = etVeloPresPA.getText().toString();

            sTemp = etTemp.getText().toString();
            sBaroPres = etBaroPres.getText().toString();

            // Only the pressure field that is currently shown is treated as required.
            if ((sVeloPresMMWC.matches("") && etVeloPresMMWC.isShown()) || (sVeloPresPA.matches("") && etVeloPresPA.isShown()))
            {
                setToastMessage(R.string.enter_valid_pres);
            }
            if (sTemp.matches(""))
            {
                setToastMessage(R.string.enter_valid_temp);
            }
            if (sBaroPres.matches(""))
            {
                setToastMessage(R.string.enter_valid_baro);
            }

            // Temperature and barometric pressure are required in both pressure unit modes.
            if (!sTemp.matches("") && !sBaroPres.matches(""))
            {
                // && binds tighter than ||, so this reads (MMWC filled and shown) or (PA filled
                // and shown). Only the visible pressure field has to hold text; a hidden field may
                // be empty.
                if (!sVeloPresMMWC.matches("") && etVeloPresMMWC.isShown() || !sVeloPresPA.matches("") && etVeloPresPA.isShown())
                {
                    if (!sHumid.matches(""))
                    {
                        // hide the keyboard if it is shown
                        hideKeyboard();

                        // setup the parser
                        try
                        {
                            // ePresUnits, not field visibility, picks which text is parsed. It is
                            // set by onRadioButtonClicked and reset to MILLIMETERS_OF_WATER on
                            // every switch to metric and on start over.
                            if (ePresUnits == Enums.MILLIMETERS_OF_WATER)
                            {
                                dVeloPressure = Double.parseDouble(sVeloPresMMWC);

                            }
                            else
                            {
                                dVeloPressure = Double.parseDouble(sVeloPresPA);
                            }

                            dAmbientTemp = Double.parseDouble(sTemp);
                            dHumidity = Double.parseDouble(sHumid);
                            dBaroPressure = Double.parseDouble(sBaroPres);

                        } catch (NumberFormatException ex)
                        {
                            setToastMessage("Could not parse values: " + ex.getMessage().toString());
                            return;
                        }
                        // calculate the air velocity
                        try
                        {
                            dVelocity = FunctionCalculations.CalcActualVelocity(dVeloPressure, dAmbientTemp, dHumidity, dBaroPressure);

                        } catch (Exception ex)
                        {
                            dVelocity = 0.0;
                            setToastMessage("Could not calculate velocity: " + ex.getMessage().toString());
                        }
                        // create the new fragment we want to load
                        VeloResultsMetricFragment newFragment = new VeloResultsMetricFragment();
                        Bundle args = new Bundle();
                        args.putDouble("velocity", dVelocity);
                        newFragment.setArguments(args);

                        // replace the current transaction with a new one and add the transaction to the back stack
                        replaceFragment(R.id.container, newFragment, "VELO_RESULTS_METRIC_FRAGMENT");
                    }
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    //                                 VELO RESULTS CALCULATE BUTTON CLICK
    // ---------------------------------------------------------------------------------------------
    public void onVeloResultsCalculateClick(View _view)
    {
        // hide the keyboard if it is shown
        hideKeyboard();

        // decide which fragment we need to load
        Fragment newFragment;
        String sFragTag;

        // The flow screen matches the current mode and receives only the velocity.
        if (eMode == Enums.STANDARD)
        {
            newFragment = new FlowUSFragment();
            sFragTag = "FLOW_US_FRAGMENT";
        }
        else
        {
            newFragment = new FlowMetricFragment();
            sFragTag = "FLOW_METRIC_FRAGMENT";
        }

        Bundle args = new Bundle();
        // dVelocity is the value stored by the last velocity calculation, or 0.0 after start over.
        // It is passed on unchanged to the flow screen.
        args.putDouble("velocity", dVelocity);
        newFragment.setArguments(args);

        // replace the current transaction with a new one and add the transaction to the back stack
        replaceFragment(R.id.container, newFragment, sFragTag);
    }

    // ---------------------------------------------------------------------------------------------
    //                                  FLOW CALCULATE BUTTON CLICK
    // ---------------------------------------------------------------------------------------------
    public void onFlowCalculateClick(View _view)
    {
        EditText etCrossSect;
        EditText etDiameter;
        EditText etDuctWidth;
        EditText etDuctHeight;

        // decide which fragment we need to load
        Fragment newFragment;
        String sFragTag;
        String sCrossSect;
        String sDiameter;
        String sDuctWidth;
        String sDuctHeight;

        etCrossSect = (EditText) findViewById(R.id.txt_cross_sect);
        etDiameter = (EditText) findViewById(R.id.txt_diameter);
        etDuctWidth = (EditText) findViewById(R.id.txt_duct_width);
        etDuctHeight = (EditText) findViewById(R.id.txt_duct_height);

        // Duct type is custom
        if (eDuctType == Enums.CUSTOM)
        {
            sCrossSect = etCrossSect.getText().toString();

            if (sCrossSect.matches(""))
            {
                setToastMessage(R.string.enter_valid_meas);
            }
            else
            {
                // A parse failure shows a toast and the screen stays, so no flow comes from zero
                // sides.
                Double dArea;
                Double dHeight;
                Double dWidth;

                // set the cross sectional area
                try
                {
                    dArea = Double.parseDouble(sCrossSect);

                }
                catch (NumberFormatException ex)
                {
                    setToastMessage("Could not parse values: " + ex.getMessage().toString());
                    return;
                }

                // hide the keyboard and go to the next screen
                hideKeyboard();

                if (eMode == Enums.STANDARD)
                {
                    newFragment = new FlowResultsUSFragment();
                    sFragTag = "FLOW_RESULTS_US_FRAGMENT";
                    // A custom duct gives only an area, so it is turned into a square of the same
                    // area. Each side is sqrt(area) times 12, e.g. an area of 4 gives 2 * 12 = 24
                    // for both sides, and 24 * 24 = 576 = 4 * 144.
                    dHeight = Math.sqrt(dArea) * 12;
                    dWidth = Math.sqrt(dArea) * 12;
                }
                else
                {
                    newFragment = new FlowResultsMetricFragment();
                    sFragTag = "FLOW_RESULTS_METRIC_FRAGMENT";
                    // The metric branch uses the same equal-area square with a factor of 1000,
                    // e.g. an area of 0.25 gives 0.5 * 1000 = 500 for each side.
                    dHeight = Math.sqrt(dArea) * 1000;
                    dWidth = Math.sqrt(dArea) * 1000;
                }

                try
                {
                    // dVelocity here is the value from the earlier velocity screen, not anything
                    // entered on this screen.
                    dFlow = FunctionCalculations.CalcVolumeFlow(dVelocity, dHeight, dWidth);

                } catch (Exception ex)
                {
                    dFlow = 0.0;
                    setToastMessage("Could not calculate volume flow: " + ex.getMessage().toString());
                }

                // pass the values along to the next screen
                Bundle args = new Bundle();
                args.putDouble("velocity", dVelocity);
                args.putDouble("flow", dFlow);
                newFragment.setArguments(args);

                // replace the current transaction with a new one and add the transaction to the back stack
                replaceFragment(R.id.container, newFragment, sFragTag);
            }
        } // Duct type is circular
        else if (eDuctType == Enums.CIRCLE)
        {
            sDiameter = etDiameter.getText().toString();

            if (sDiameter.matches(""))
            {
                setToastMessage(R.string.enter_valid_meas);
            }
            else
            {
                // set the diameter
                Double dDiameter;
                Double dHeight;
                Double dWidth;

                try
                {
                    dDiameter = Double.parseDouble(sDiameter);

                } catch (NumberFormatException ex)
                {
                    setToastMessage("Could not parse values: " + ex.getMessage().toString());
                    return;
                }

                // hide the keyboard and go to the next screen
                hideKeyboard();

                if (eMode == Enums.STANDARD)
                {
                    newFragment = new FlowResultsUSFragment();
                    sFragTag = "FLOW_RESULTS_US_FRAGMENT";
                    // The diameter is passed as both height and width. A circle therefore reaches
                    // CalcVolumeFlow with the same arguments as a square of that side, and both
                    // mode branches pass identical values.
                    dHeight = dDiameter;
                    dWidth = dDiameter;
                }
                else
                {
                    newFragment = new FlowResultsMetricFragment();
                    sFragTag = "FLOW_RESULTS_METRIC_FRAGMENT";
                    dHeight = dDiameter;
                    dWidth = dDiameter;
                }

                try
                {
                    dFlow = FunctionCalculations.CalcVolumeFlow(dVelocity, dHeight, dWidth);

                } catch (Exception ex)
                {
                    dFlow = 0.0;
                    setToastMessage("Could not calculate volume flow: " + ex.getMessage().toString());
                }

                // pass the values along to the next screen
                Bundle args = new Bundle();
                args.putDouble("velocity", dVelocity);
                args.putDouble("flow", dFlow);
                newFragment.setArguments(args);

                // replace the current transaction with a new one and add the transaction to the back stack
                replaceFragment(R.id.container, newFragment, sFragTag);
            }
        } // Duct type is rectangle or ellipse
        else
        {
            sDuctWidth = etDuctWidth.getText().toString();
            sDuctHeight = etDuctHeight.getText().toString();

            // Either field being empty shows one toast. The next check then skips the calculation.
            if (sDuctWidth.matches("") || sDuctHeight.matches(""))
            {
                setToastMessage(R.string.enter_valid_meas);
            }

            if (!sDuctWidth.matches("") && !sDuctHeight.matches(""))
            {
                hideKeyboard();

                // If parsing fails, the screen stays for the sides to be corrected.
                Double dHeight;
                Double dWidth;

                try
                {
                    dHeight = Double.parseDouble(sDuctHeight);
                    dWidth = Double.parseDouble(sDuctWidth);

                } catch (NumberFormatException ex)
                {
                    setToastMessage("Could not parse values: " + ex.getMessage().toString());
                    return;
                }

                try
                {
                    // Rectangle and ellipse share this call with the same arguments. Nothing in
                    // the arguments tells the two shapes apart.
                    dFlow = FunctionCalculations.CalcVolumeFlow(dVelocity, dHeight, dWidth);

                } catch (Exception ex)
                {
                    dFlow = 0.0;
                    setToastMessage("Could not calculate volume floe: " + ex.getMessage().toString());
                }

                // decide which fragment we need to load
                if (eMode == Enums.STANDARD)
                {
                    // The fragment is chosen after the calculation here, unlike the other
                    // branches. The order does not matter, because dFlow is already stored.
                    newFragment = new FlowResultsUSFragment();
                    sFragTag = "FLOW_RESULTS_US_FRAGMENT";
                }
                else
                {
                    newFragment = new FlowResultsMetricFragment();
                    sFragTag = "FLOW_RESULTS_METRIC_FRAGMENT";
                }

                // pass the values along to the next screen
                Bundle args = new Bundle();
                args.putDouble("velocity", dVelocity);
                args.putDouble("flow", dFlow);
                newFragment.setArguments(args);

                // replace the current transaction with a new one and add the transaction to the back stack
                replaceFragment(R.id.container, newFragment, sFragTag);
            }
        }
    }
}
