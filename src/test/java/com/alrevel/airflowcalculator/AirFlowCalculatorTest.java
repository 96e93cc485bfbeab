/*
 * Drives the app under Robolectric from MainActivity as a user would, then checks what each screen
 * shows. The helpers launch the activity, click views by id or find buttons by their label, pick
 * menu items and type text into fields. Each click or menu choice is followed by idling the main
 * looper, so that posted work such as fragment changes has finished before the next assertion.
 * Menu choices go through the static MainActivity.mMenu, so a screen that has built the menu must
 * be up first. The last test calls the calculation statics directly, with no screen.
 */
package com.alrevel.airflowcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldavo.hvacapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Each job of the app, driven from MainActivity as a person would: clicks on the views that the
 * layouts bind, text typed into the fields, and what the next screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AirFlowCalculatorTest
{
    /**
     * Replaced by each launch, so every test works on a fresh activity; statics on MainActivity
     * such as mMenu are not reset between launches.
     */
    private MainActivity activity;

    private void launch()
    {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before any click.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private <T extends View> T view(int id)
    {
        // Unchecked cast to whatever type the caller assigns; a wrong type fails with
        // ClassCastException where the result is used, and an id missing from the current view
        // tree gives null.
        return (T) activity.findViewById(id);
    }

    private void click(int id)
    {
        view(id).performClick();
        // performClick runs the listener at once, but work it posts to the main looper runs only
        // when the looper is idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Clicks the button whose word is given: the layouts give ids only to the views the code reads.
    private void clickButton(int textId)
    {
        // The label is resolved from a string resource and the search starts at the window's decor
        // view, so buttons in every fragment are reached. If no button matches, nothing is clicked
        // and nothing fails; only the test's later assertions show it.
        clickButton(activity.getWindow().getDecorView(), activity.getString(textId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean clickButton(View v, String text)
    {
        // Hidden buttons are skipped, so a button with the same label on a screen that is not
        // shown is never clicked.
        if (v instanceof Button && v.isShown() && text.contentEquals(((TextView) v).getText()))
        {
            return v.performClick();
        }
        if (v instanceof ViewGroup)
        {
            // Depth-first over the children, stopping at the first match; the result is whatever
            // performClick returned.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            {
                if (clickButton(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private void choose(int menuId)
    {
        // Fails with NullPointerException unless a screen with the options menu has set mMenu,
        // which is why startUS comes before any choose.
        activity.onOptionsItemSelected(MainActivity.mMenu.findItem(menuId));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text)
    {
        ((EditText) view(id)).setText(text);
    }

    private double number(int id)
    {
        // The label must hold only a number; text with units or a blank label throws
        // NumberFormatException.
        return Double.parseDouble(((TextView) view(id)).getText().toString());
    }

    private boolean shown(int id)
    {
        // False when the id is absent from the view tree, or when the view or any of its ancestors
        // is not visible.
        return view(id) != null && view(id).isShown();
    }

    private void startUS()
    {
        launch();
        // The splash button leads to the US velocity screen.
        click(R.id.btn_meters);
    }

    private void startMetric()
    {
        startUS();
        choose(R.id.btn_metric);
    }

    // 1 in. WC at 75 °F and 29.92 in. Hg, then the chosen air type.
    private void enterUS(int airType)
    {
        type(R.id.txt_pres, "1");
        type(R.id.txt_temp, "75");
        type(R.id.txt_baro_pres, "29.92");
        click(airType);
    }

    // 25 mm WC at 20 °C and 760 mm Hg.
    private void enterMetric()
    {
        type(R.id.txt_pres_mmwc, "25");
        type(R.id.txt_temp, "20");
        type(R.id.txt_baro_pres, "760");
    }

    // From a results screen back one step, then the given choice and its entries, and calculate.
    private void recalculateWith(int choice, int[] fields, String... entries)
    {
        clickButton(R.string.recalculate);
        click(choice);
        // fields and entries are paired by index; fewer entries than fields throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i++) type(fields[i], entries[i]);
        clickButton(R.string.calculate);
    }

    @Test
    public void launchShowsSplashAndLoadsAdFromThisMachine()
    {
        launch();
        assertTrue(shown(R.id.dwyer_logo));
        assertTrue(shown(R.id.btn_meters));
        assertFalse(activity.getSupportActionBar().isShowing());
        WebView ad = view(R.id.web_ad_view);
        String url = shadowOf(ad).getLastLoadedUrl();
        String prefix = activity.getString(R.string.app_start_ad_url) + "/" + activity.getString(R.string.app_start_ad_height) + "/";
        // Pattern.quote keeps the dots and slashes of the configured prefix literal. The two
        // numeric parts between the configured height and width may hold only digits and dots.
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(prefix) + "[0-9.]+/" + activity.getString(R.string.app_start_ad_width) + "/[0-9.]+"));

        WebViewClient client = shadowOf(ad).getWebViewClient();
        // A link under the loaded ad URL stays in the WebView (false); any other URL returns true
        // and is sent out as an ACTION_VIEW intent carrying that URL.
        assertFalse(client.shouldOverrideUrlLoading(ad, url + "/more"));
        assertTrue(client.shouldOverrideUrlLoading(ad, "https://example.org/offer"));
        Intent browse = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://example.org/offer", browse.getDataString());
        // Once the page finishes loading, the ad is shown and the logo is removed from the layout
        // (GONE).
        client.onPageFinished(ad, url);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(View.GONE, view(R.id.dwyer_logo).getVisibility());
    }

    @Test
    public void launchOfflineKeepsLogoAndLoadsNoAd()
    {
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before launch, so that the activity starts with no active network.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        assertNull(shadowOf((WebView) view(R.id.web_ad_view)).getLastLoadedUrl());
        assertTrue(shown(R.id.dwyer_logo));
    }

    @Test
    public void getStartedOpensUSVelocityScreenWithActionBar()
    {
        startUS();
        assertTrue(shown(R.id.txt_pres));
        assertTrue(activity.getSupportActionBar().isShowing());
        assertTrue(MainActivity.mMenu.findItem(R.id.btn_us).isChecked());
    }

    @Test
    public void unitMenuSwitchesBetweenUSAndMetric()
    {
        startMetric();
        assertTrue(shown(R.id.txt_pres_mmwc));
        assertFalse(shown(R.id.txt_pres));
        assertTrue(MainActivity.mMenu.findItem(R.id.btn_metric).isChecked());
        assertFalse(MainActivity.mMenu.findItem(R.id.btn_us).isChecked());

        // Choosing the unit that is already active must not add a back-stack entry.
        int depth = activity.getSupportFragmentManager().getBackStackEntryCount();
        choose(R.id.btn_metric);
        assertEquals(depth, activity.getSupportFragmentManager().getBackStackEntryCount());

        choose(R.id.btn_us);
        assertTrue(shown(R.id.txt_pres));
        assertTrue(MainActivity.mMenu.findItem(R.id.btn_us).isChecked());
        assertFalse(MainActivity.mMenu.findItem(R.id.btn_metric).isChecked());
    }

    @Test
    public void metricScreenRestoredBeforeTheMenuKeepsMetric()
    {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        click(R.id.btn_meters);
        choose(R.id.btn_metric);
        // As after the process was recreated: the screen comes back before a menu exists.
        MainActivity.mMenu = null;
        // recreate() runs the whole lifecycle again. Idling lets the restored fragment and the
        // rebuilt menu settle, and the menu must come back with metric checked.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(R.id.txt_pres_mmwc));
        assertTrue(MainActivity.mMenu.findItem(R.id.btn_metric).isChecked());
        choose(R.id.btn_us);
        assertTrue(shown(R.id.txt_pres));
    }

    @Test
    public void inputTogglesShowTheMatchingFields()
    {
        startUS();
        assertFalse(shown(R.id.humid_layout));
        click(R.id.radiobtn_humid);
        assertTrue(shown(R.id.humid_layout) && shown(R.id.txt_humid_rh));
        click(R.id.radiobtn_wb);
        assertTrue(shown(R.id.txt_humid_wb) && !shown(R.id.txt_humid_rh) && !shown(R.id.txt_humid_dp));
        // Choosing wet bulb also clears the RH radio button.
        assertFalse(((RadioButton) view(R.id.radiobtn_rh)).isChecked());
        click(R.id.radiobtn_dp);
        assertTrue(shown(R.id.txt_humid_dp) && !shown(R.id.txt_humid_wb));
        click(R.id.radiobtn_dry);
        assertFalse(shown(R.id.humid_layout) || shown(R.id.txt_humid_dp) || shown(R.id.divider));

        choose(R.id.btn_metric);
        click(R.id.radiobtn_pres_pa);
        assertTrue(shown(R.id.txt_pres_pa) && !shown(R.id.txt_pres_mmwc));
        click(R.id.radiobtn_pres_mmwc);
        assertTrue(shown(R.id.txt_pres_mmwc) && !shown(R.id.txt_pres_pa));

        // Calculating with empty fields leaves the input screen up, so no velocity result label
        // appears.
        clickButton(R.string.calculate);
        assertFalse(shown(R.id.lbl_velo_mpers));
        enterMetric();
        clickButton(R.string.calculate);
        clickButton(R.string.calculate_air_flow);
        assertTrue(shown(R.id.txt_duct_width) && shown(R.id.txt_duct_height) && !shown(R.id.txt_diameter));
        click(R.id.radiobtn_duct_circ);
        assertTrue(shown(R.id.txt_diameter) && shown(R.id.lbl_diameter) && !shown(R.id.txt_duct_width));
        // For a circular duct, the velocity label is anchored below the diameter field.
        assertEquals(R.id.txt_diameter, ((RelativeLayout.LayoutParams) view(R.id.lbl_air_velo).getLayoutParams()).getRules()[RelativeLayout.BELOW]);
        click(R.id.radiobtn_duct_custom);
        assertTrue(shown(R.id.txt_cross_sect) && shown(R.id.lbl_cross_sect) && !shown(R.id.txt_diameter));
        click(R.id.radiobtn_duct_ellipse);
        assertTrue(shown(R.id.txt_duct_width) && shown(R.id.lbl_duct_height) && !shown(R.id.txt_cross_sect));
        click(R.id.radiobtn_duct_rect);
        assertTrue(shown(R.id.txt_duct_height) && shown(R.id.lbl_duct_width) && !shown(R.id.txt_cross_sect));
    }

    @Test
    public void usVelocityForDryAndHumidAir()
    {
        startUS();
        enterUS(R.id.radiobtn_dry);
        clickButton(R.string.calculate);
        // Dry air baseline: 1 in. WC, 75 °F and 29.92 in. Hg give about 4042.5 ft/min.
        assertEquals(4042.5, number(R.id.lbl_velo_ftpermin), 0.1);

        recalculateWith(R.id.radiobtn_humid, new int[] {R.id.txt_humid_rh}, "50");
        // 50 %RH at 75 °F is a dew point of 12.8 °C by the natural-log Magnus form.
        assertEquals(4102.4, number(R.id.lbl_velo_ftpermin), 0.1);

        recalculateWith(R.id.radiobtn_wb, new int[] {R.id.txt_humid_wb}, "65");
        // A 65 °F wet bulb at 75 °F is about 58 %RH.
        assertEquals(4112.5, number(R.id.lbl_velo_ftpermin), 0.1);

        // Humid chosen again after the wet bulb shows RH, and RH is what is read.
        recalculateWith(R.id.radiobtn_humid, new int[] {R.id.txt_humid_rh}, "50");
        assertEquals(4102.4, number(R.id.lbl_velo_ftpermin), 0.1);

        recalculateWith(R.id.radiobtn_dp, new int[] {R.id.txt_humid_dp}, "50");
        // A 50 °F dew point is 10 °C.
        assertEquals(4092.1, number(R.id.lbl_velo_ftpermin), 0.1);

        clickButton(R.string.recalculate);
        // A blank dew point gives the humidity message. With the dew point restored and the
        // pressure blank, the pressure message follows and the input screen stays up.
        type(R.id.txt_humid_dp, "");
        clickButton(R.string.calculate);
        assertEquals(activity.getString(R.string.enter_valid_humid), ShadowToast.getTextOfLatestToast());
        type(R.id.txt_humid_dp, "50");
        type(R.id.txt_pres, "");
        clickButton(R.string.calculate);
        assertEquals(activity.getString(R.string.enter_valid_pres), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.id.txt_pres));
    }

    @Test
    public void metricVelocityInMillimetresOfWaterAndPascals()
    {
        startMetric();
        type(R.id.txt_pres_mmwc, "25");
        type(R.id.txt_temp, "20");
        clickButton(R.string.calculate);
        // Without barometric pressure the calculation is refused with a message, and the input
        // screen stays up.
        assertEquals(activity.getString(R.string.enter_valid_baro), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.id.txt_pres_mmwc));

        type(R.id.txt_baro_pres, "760");
        clickButton(R.string.calculate);
        // The Pascal result below agrees with velocity scaling as the square root of pressure: 25
        // mm WC is about 245.2 Pa, and 20.106 × √(250 / 245.2) ≈ 20.30.
        assertEquals(20.106, number(R.id.lbl_velo_mpers), 0.001);

        clickButton(R.string.recalculate);
        click(R.id.radiobtn_pres_pa);
        type(R.id.txt_pres_pa, "250");
        clickButton(R.string.calculate);
        assertEquals(20.304, number(R.id.lbl_velo_mpers), 0.001);
    }

    @Test
    public void airFlowForEachDuctShape()
    {
        int[] sides = {R.id.txt_duct_width, R.id.txt_duct_height};
        startUS();
        enterUS(R.id.radiobtn_dry);
        clickButton(R.string.calculate);
        clickButton(R.string.calculate_air_flow);
        // The velocity from the previous screen is carried over to the air-flow screen.
        assertEquals(4042.5, number(R.id.lbl_air_velo_result), 0.01);
        type(R.id.txt_duct_width, "12");
        clickButton(R.string.calculate);
        // A rectangle with only one side entered is refused with the measurement message.
        assertEquals(activity.getString(R.string.enter_valid_meas), ShadowToast.getTextOfLatestToast());
        type(R.id.txt_duct_height, "24");
        clickButton(R.string.calculate);
        // 12 in. by 24 in. is 2 ft²; the code's inch and foot factors leave it a hair short.
        assertEquals(8084.9, number(R.id.lbl_flow_results), 0.1);
        assertEquals(4042.5, number(R.id.lbl_velo_results), 0.01);
        recalculateWith(R.id.radiobtn_duct_ellipse, sides, "12", "24");
        // An ellipse with the same 12 by 24 in. sides is π/4 of the rectangle: 0.7854 × 8084.9 ≈
        // 6349.9.
        assertEquals(6349.9, number(R.id.lbl_flow_results), 0.1);
        recalculateWith(R.id.radiobtn_duct_circ, new int[] {R.id.txt_diameter}, "12");
        // A 12 in. diameter is π/4 ft², so 0.7854 × 4042.5 ≈ 3174.9.
        assertEquals(3174.9, number(R.id.lbl_flow_results), 0.1);
        recalculateWith(R.id.radiobtn_duct_custom, new int[] {R.id.txt_cross_sect}, "2");
        // A custom area of 2 ft² matches the rectangle's result.
        assertEquals(8084.9, number(R.id.lbl_flow_results), 0.1);

        // startMetric launches a new activity, so nothing carries over from the US half.
        startMetric();
        enterMetric();
        clickButton(R.string.calculate);
        clickButton(R.string.calculate_air_flow);
        type(R.id.txt_duct_width, "200");
        type(R.id.txt_duct_height, "300");
        clickButton(R.string.calculate);
        // 200 × 300 mm is 0.06 m², and 0.06 × 20.106 ≈ 1.206 m³/s, which is about 4343 m³/h once
        // multiplied by 3600.
        assertEquals(1.206, number(R.id.lbl_flow_results_m3pers), 0.001);
        assertEquals(4343.0, number(R.id.lbl_flow_results_m3perh), 0.1);
        assertEquals(20.106, number(R.id.lbl_velo_results), 0.001);
        recalculateWith(R.id.radiobtn_duct_ellipse, sides, "200", "300");
        // Ellipse: π/4 × 0.06 m² ≈ 0.0471 m², and 0.0471 × 20.106 ≈ 0.947.
        assertEquals(0.947, number(R.id.lbl_flow_results_m3pers), 0.001);
        recalculateWith(R.id.radiobtn_duct_circ, new int[] {R.id.txt_diameter}, "400");
        // A 400 mm diameter gives π/4 × 0.16 ≈ 0.1257 m², and 0.1257 × 20.106 ≈ 2.527.
        assertEquals(2.527, number(R.id.lbl_flow_results_m3pers), 0.001);
        recalculateWith(R.id.radiobtn_duct_custom, new int[] {R.id.txt_cross_sect}, "0.25");
        // The custom area is taken in m²: 0.25 × 20.106 ≈ 5.027 m³/s, or about 18095.7 m³/h.
        assertEquals(5.027, number(R.id.lbl_flow_results_m3pers), 0.001);
        assertEquals(18095.7, number(R.id.lbl_flow_results_m3perh), 0.1);
    }

    @Test
    public void recalculateGoesBackAndStartOverResets()
    {
        startMetric();
        click(R.id.radiobtn_humid);
        enterMetric();
        type(R.id.txt_humid_rh, "50");
        clickButton(R.string.calculate);
        clickButton(R.string.recalculate);
        // Recalculate returns to the input screen with the humid choice and its RH field still
        // shown.
        assertTrue(shown(R.id.txt_pres_mmwc) && shown(R.id.txt_humid_rh));

        clickButton(R.string.calculate);
        clickButton(R.string.calculate_air_flow);
        click(R.id.radiobtn_duct_circ);
        // Start over goes back to the input screen with dry air selected and the humidity fields
        // hidden.
        clickButton(R.string.start_over);
        assertTrue(shown(R.id.txt_pres_mmwc));
        assertFalse(shown(R.id.humid_layout));
        assertTrue(((RadioButton) view(R.id.radiobtn_dry)).isChecked());

        enterMetric();
        clickButton(R.string.calculate);
        clickButton(R.string.calculate_air_flow);
        // After start over, the duct shape is back to rectangle.
        assertTrue(((RadioButton) view(R.id.radiobtn_duct_rect)).isChecked());
        assertTrue(shown(R.id.txt_duct_width));
    }

    @Test
    public void calculationsGiveZeroForAnUnknownModeOrDuctType()
    {
        // The calculation methods are called as plain statics, with no activity. With
        // MainActivity.eMode set to Enums.DRY, both return 0, and so does CalcVolumeFlow when
        // eDuctType is Enums.DRY.
        MainActivity.eMode = Enums.DRY;
        assertEquals(0.0, FunctionCalculations.CalcActualVelocity(1, 75, 0, 29.92), 0.0);
        assertEquals(0.0, FunctionCalculations.CalcVolumeFlow(1000, 12, 12), 0.0);
        MainActivity.eMode = Enums.STANDARD;
        MainActivity.eDuctType = Enums.DRY;
        assertEquals(0.0, FunctionCalculations.CalcVolumeFlow(1000, 12, 12), 0.0);
    }
}
