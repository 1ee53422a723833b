package com.midenia;

import android.support.v4.app.FragmentActivity;

// SKELETON: to be written (issue 3)
public class MainActivity extends FragmentActivity {
	public static String pid = "";
	public static boolean backButton = false;
}
