/*
 * Sets the ad SDK's static configuration, initialises it when the activity is created, and asks it
 * to show an ad each time the activity starts. The constants are assigned before init, and init in
 * onCreate comes before showAd in onStart; failures of either call are only printed.
 */
package com.midenia;

import android.app.Activity;
import android.os.Bundle;

import alberen.sdk.AlberenAdSDK;
import alberen.sdk.AlberenConstants;

public class InitiateAdsActivity extends Activity{
	AlberenAdSDK alberenAdSDK;
	long time3;
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
  	  time3=System.currentTimeMillis();
		
		
		 AlberenConstants.appContext = getApplicationContext();
		  
		 AlberenConstants.strPublisherId= "YOUR_PUBLISHER_ID"; /* Set your Publisher Id */
		 
		 // A plain string, so renaming or moving SplashScreen does not update it.
		 AlberenConstants.strFirstActivityPath = "com.midenia.SplashScreen";
		
		 AlberenConstants.strStartZoneId = "";/* Set Start Zone id */
		 
		 AlberenConstants.strEndZoneId = "";  /* Set End Zone Id */
		 
		 AlberenConstants.strIsStartZoneActive = "0"; /* Is Start Zone Active */
		 
		 alberenAdSDK = new AlberenAdSDK();	 
		  try {
			alberenAdSDK.init(this);	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
	@Override
	protected void onStart() {
		
		super.onStart();
	
		  try {
				alberenAdSDK.showAd(this); 
  	  
			} catch (Exception e) {
				 e.printStackTrace();
			}
	}

	
	
}
