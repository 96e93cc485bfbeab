package com.alrevel.airflowcalculator;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.Button;

import com.seldavo.hvacapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, which stands in for the Android device, and prints what its
 * first screen shows. Named outside surefire's test patterns, so only the README's start command
 * runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher
{
    @Test
    public void start()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button getStarted = (Button) activity.findViewById(R.id.btn_meters);
        WebView ad = (WebView) activity.findViewById(R.id.web_ad_view);
        System.out.println("Splash button: " + getStarted.getText());
        System.out.println("Action bar shown: " + activity.getSupportActionBar().isShowing());
        System.out.println("Ad URL loaded: " + shadowOf(ad).getLastLoadedUrl());
    }
}
