package com.midenia.imgcache;

import android.content.Context;
import android.widget.ImageView;

// SKELETON: to be written (issue 3)
public class ImageLoder {
	public ImageLoder(Context context) {}
	public void DisplayImage(String url, ImageView imageView) {}
}
