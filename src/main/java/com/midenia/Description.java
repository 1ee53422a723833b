/*
 * Shows one app's details, taken from the argument bundle, with a button that starts that app's
 * install flow. On click it reloads the profile id from preferences. With an id, it fills the
 * placeholders in the download URL and opens that URL through a VIEW intent; without one, it shows
 * a wait message and sends a background HTTP request instead. Either way it then saves a click
 * record for the package with the click time, the URL used and an MD5 checksum over package, time,
 * offer id and profile id.
 */
package com.midenia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.midenia.db.AlberenDb;
import com.midenia.delegates.AppGetterSetter;
import com.midenia.delegates.TimeSql;
import com.midenia.imgcache.HttpAsyncTask;
import com.midenia.imgcache.ImageLoder;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class Description extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Set by the one-argument constructor, then replaced in onCreateView by getActivity().
     */
    Context activity;
    String textVal1;
    public ImageLoder imageLoader;

    /**
     * Replaces the "{ver}" placeholder in the download URL.
     */
    String version = "1.11";
    TimeSql time;

    AlberenDb db;

    // The system recreates the fragment through the no-argument constructor.
    public Description() {
    }

    /**
     * The stored context lasts only until onCreateView overwrites it; the caller still has to
     * supply the arguments with setArguments.
     */
    public Description(Context context) {
        activity = context;
    }

    ArrayList<String> maincat = new ArrayList<String>();
    ArrayList<String> mainid = new ArrayList<String>();
    AppGetterSetter obj;
    /**
     * Download URL template from the "downloadUrl" argument; the click handler reads it again.
     */
    String d_Url;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // The click handler captures and writes click records through this local handle, not the
        // db field.
        final AlberenDb db = new AlberenDb(activity);

        time = new TimeSql();
        View rootView = inflater
                .inflate(R.layout.description, container, false);
        setRetainInstance(true);
        obj = new AppGetterSetter();

        TextView app_name_header = (TextView) rootView
                .findViewById(R.id.text_View);
        TextView TvTncd = (TextView) rootView.findViewById(R.id.TvTncd);
        TextView tvApp_Catagory = (TextView) rootView
                .findViewById(R.id.tvApp_Catagory);
        ImageView app_logo = (ImageView) rootView.findViewById(R.id.app_icon);
        ImageView app_cat_img = (ImageView) rootView
                .findViewById(R.id.imageView1);

        TextView app_desc = (TextView) rootView.findViewById(R.id.tvDescription);

        Button btnInstall = (Button) rootView.findViewById(R.id.btnInstall);
        TextView app_rupee = (TextView) rootView.findViewById(R.id.app_rupee);

        Typeface temp1 = Typeface.createFromAsset(activity.getAssets(),
                "Raleway-Medium_0.ttf");

        Typeface typeFaceLight = Typeface.createFromAsset(activity.getAssets(),
                "Raleway-Medium_0.ttf");
        app_name_header.setTypeface(typeFaceLight);

        app_desc.setTypeface(typeFaceLight);
        String data1 = getArguments().getString("YourKey");
        String str_app_rupee = getArguments().getString("point");
        app_rupee.setText(str_app_rupee);

        String textVal1 = getArguments().getString("app_name");

        app_name_header.setText(textVal1);

        // "isttext" must be in the arguments, because toUpperCase on null throws before the view
        // is returned.
        String intext = getArguments().getString("isttext");
        btnInstall.setText(intext.toUpperCase());

        String description = getArguments().getString("description");
        app_desc.setText(description);

        String key_info = getArguments().getString("key_info");
        TvTncd.setText(key_info);

        String key_cat = getArguments().getString("key_cat");
        tvApp_Catagory.setText(key_cat);

        String size = getArguments().getString("size");

        String installs = getArguments().getString("installs");
        String ratingPoint = getArguments().getString("rating");

        imageLoader = new ImageLoder(activity);
        d_Url = getArguments().getString("downloadUrl");
        String imgVal1 = getArguments().getString("img_logo");
        String imgVal2 = getArguments().getString("key_cat_url");

        // Both images load through the ImageLoder instance created above.
        imageLoader.DisplayImage(imgVal1, app_logo);


        imageLoader.DisplayImage(imgVal2, app_cat_img);

        btnInstall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View clickedView) {


                Tracker t = new SmartfaceLock().getTracker(SmartfaceLock.TrackerName.APP_TRACKER, getActivity());
                t.send(new HitBuilders.EventBuilder()
                        .setCategory("Installation")
                        .setAction("Install Click")
                        .build());

                // Taken once so that the checksum text and the stored click row carry the same
                // timestamp.
                long currTime = System.currentTimeMillis();
                String pkname = getArguments().getString("pkgname");
                String setval = "";

                // The profile id is read again from the "Profile_id" preferences on every click,
                // which also refreshes the shared MainActivity.pid.
                SharedPreferences registration = activity
                        .getSharedPreferences("Profile_id", Context.MODE_PRIVATE);
                MainActivity.pid = registration.getString(
                        CommonString.KEY_profileid, "");
                String pids = registration.getString(CommonString.KEY_profileid, "");

                // Both stay empty unless the resolved URL contains "offer_id". setval stays empty
                // when there is no profile id, so those click rows store an empty URL.
                String strOffer_id1 = "";
                String strOffer_id="";

                if (MainActivity.pid.length() > 0) {

                    // For example "p={profile_id}&v={ver}" with pid "7" becomes "p=7&v=1.11";
                    // replace leaves an absent placeholder untouched.
                    setval = d_Url.replace("{profile_id}", MainActivity.pid);
                    setval = setval.replace("{ver}", version);

                    startActivity(new Intent("android.intent.action.VIEW", Uri
                            .parse(setval)));

                    time.setClickurl(setval);

                    // Takes the text between the first and second '=' and cuts it at "&pkg_name":
                    // "c?offer_id=42&pkg_name=a.b" splits to "42&pkg_name", which becomes "42".
                    if (setval.contains("offer_id")) {
                        strOffer_id1 = setval.split("=")[1];
                        strOffer_id = strOffer_id1.split("&pkg_name")[0];
                    }


                } else {

                    Toast.makeText(getActivity(), "Please Wait .... !",
                            Toast.LENGTH_SHORT).show();

                    // Without a profile id no URL is opened. This request runs in the background,
                    // and the timestamp value makes each request URL different.
                    HttpAsyncTask mtask = new HttpAsyncTask();
                    String post_url = "http://p.adplatform.example/www/delivery/p.php?ts="
                            + System.currentTimeMillis();

                    mtask.execute(post_url);
                }

                // For example "pkg=a.b__ckt=1000__offer_id=42__pid=7"; changing the field order or
                // the separators changes every checksum.
                String target = "pkg=" + pkname + "__" + "ckt=" + currTime
                            + "__" + "offer_id=" + strOffer_id + "__" + "pid=" + pids;

                String checksum = getMD5EncryptedString(target);

                // checkClickTime is called with "0". A result of 0 inserts a new row for the
                // package; any other value updates the existing row.
                int i = db.checkClickTime(pkname, "0");

                if (i == 0) {
                    db.insertClickTime(pkname, checksum,
                            String.valueOf(currTime), setval);
                } else {
                    db.updateClickTime(pkname, checksum,
                            String.valueOf(currTime), setval);
                }

            }
        });

        return rootView;
    }

    /**
     * Hashes the string's bytes with MD5 and returns the digest in hex. A BigInteger with signum 1
     * reads the digest as a positive number, so there is no minus sign, but toString(16) drops
     * leading zero digits: a digest starting with byte 0x0a gives 31 digits before padding.
     */
    public static String getMD5EncryptedString(String encTarget) {
        MessageDigest mdEnc = null;
        try {
            mdEnc = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            System.out.println("Exception while encrypting to md5");
            e.printStackTrace();
        }
        mdEnc.update(encTarget.getBytes(), 0, encTarget.length());
        String md5 = new BigInteger(1, mdEnc.digest()).toString(16);
        // left-pad the hex digest to 32 characters
        while (md5.length() < 32) {
            md5 = "0" + md5;
        }
        return md5;
    }

    /**
     * Required by the interface; nothing here registers this fragment as a listener, and the
     * method does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }
}
