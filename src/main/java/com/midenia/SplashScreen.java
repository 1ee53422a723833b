package com.midenia;

import android.app.Activity;

// SKELETON: to be written (issue 4)
public class SplashScreen extends Activity {
}
