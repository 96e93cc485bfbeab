package com.alrevel.airflowcalculator.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.seldavo.hvacapp.R;
import com.alrevel.airflowcalculator.MainActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Start screen that shows the logo, a button into the US calculator and, when online, a web ad
 * sized to the screen.
 */
public class SplashFragment extends Fragment {
    
    private static final String TAG = "MyTAG";
    String webViewURL = "";
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.splash_layout, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Activity mainActivity = getActivity();
        View v = getView();
        
        Button getStartedBtn = (Button)v.findViewById(R.id.btn_meters);
        WebView webAdView = (WebView)v.findViewById(R.id.web_ad_view);
        ImageView dwyerLogo = (ImageView)v.findViewById(R.id.dwyer_logo);
        dwyerLogo.setVisibility(View.VISIBLE);
     
        ((MainActivity)mainActivity).setActionBarTitle("Air Flow Calculator");
        ((MainActivity)mainActivity).getSupportActionBar().hide();
        
        if(getStartedBtn != null){
	        getStartedBtn.setOnClickListener(new View.OnClickListener()
	        {
	            @Override
	            public void onClick(View v)
	            {
	            	((MainActivity)mainActivity).replaceFragment(R.id.container, new MainUSFragment(), "MAIN_US_FRAGMENT");
	            }
	        });
        }
        else{
        	Log.e(TAG, "Error - meters were null on activity created.");
        }
        
        if (isNetworkAvailable()){
	    	// Formats with at most two decimals and no trailing zeros: 2.25 stays "2.25", while
	    	// 5.0 becomes "5". The point is always a dot, whatever the device's locale.
	    	DecimalFormat dec = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
	    	DisplayMetrics dm = getResources().getDisplayMetrics();
	    	// Screen size in inches: density times 160 gives dots per inch, so 1080 px wide at
	    	// density 3.0 is 1080 / 480 = 2.25.
	    	double density = dm.density * 160;
	    	double x = dm.widthPixels / density;
	    	double y = dm.heightPixels / density;
	    	
	    	String hvariable = getActivity().getApplicationContext().getString(R.string.app_start_ad_height) + "/" +dec.format(y);
	    	String wvariable = getActivity().getApplicationContext().getString(R.string.app_start_ad_width) + "/" +dec.format(x);
	    	// The result has the form ad_url/ad_height/y/ad_width/x, with height before width.
	    	webViewURL = getActivity().getApplicationContext().getString(R.string.app_start_ad_url) + "/" + hvariable + "/" + wvariable;
	    	
	    	Log.i(TAG, webViewURL);
	    	
	    	webAdView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	    	webAdView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
	    	webAdView.setScrollbarFadingEnabled(false);
	    	// The full URL, size segments included, is the prefix that decides which links stay
	    	// inside the WebView.
	    	webAdView.setWebViewClient(new DwyerAdWebView(dwyerLogo, webViewURL));
	    	webAdView.loadUrl(webViewURL);			    	
        }
        
    }
    
    
    // Checks whether the device currently has a connected network
    private boolean isNetworkAvailable() {
    	ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    	// No active network gives null, which counts as offline, so the ad is skipped and the logo
    	// stays.
    	return activeNetworkInfo != null && activeNetworkInfo.isConnected();
     }
  
  
  
    /*  This nested class overrides the default functionality of a standard WebView by allowing:
     * 1) User to click on the advertised URL and have it opened into an external web browser.
     * 2) Allows the WebView to be made visible after the splash page load is complete.
     * 3) A page that fails to load is not shown, so the logo stays.
     */
     
    public static class DwyerAdWebView extends WebViewClient {
    	private String mDefaultURL;
    	private View mDefaultView;
    	private boolean mLoadFailed;

    	public DwyerAdWebView(View defaultview, String defaulturl) {
    		mDefaultURL = defaulturl;
    		mDefaultView = defaultview;
    	}

    	@Override
    	public boolean shouldOverrideUrlLoading(WebView view, String url) {
    		boolean r = false;
    		// Take any clickable links and open them in an external browser
    		if((url != null) && !(url.startsWith(mDefaultURL))) {
    			view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    			r = true;
    		}
    		return r;
    	}
    	 
    	@Override
    	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    		mLoadFailed = true;
    	}
    	 
    	@Override
    	public void onPageFinished(WebView view, String url) {
    		if (mLoadFailed) return;
    		view.setVisibility(View.VISIBLE);
    		// The logo is replaced only after the ad page finishes loading, so it stays visible
    		// while loading or offline.
    		mDefaultView.setVisibility(View.GONE); // default logo is hidden
    	}
    }
	

    
}
