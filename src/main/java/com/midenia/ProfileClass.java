/*
 * Shows and edits one stored profile as an Android fragment, backed by the local AlberenDb table
 * and mirrored to a server. onCreateView loads the first profile row into the shared contact
 * object, and valuecheck turns it into field hints and a gender choice. On submit, an existing row
 * gets each changed field written back one column at a time, while an empty table gets a fully
 * validated insert. A successful submit then posts the profile through ProfileAsynk1 when a
 * profile id is stored, and moves on to the main activity or a web view. The date dialog, the
 * hints and the post all read the same contact object, which the load and submit steps refill.
 */
package com.midenia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.midenia.db.AlberenDb;
import com.midenia.delegates.Registration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class ProfileClass extends Fragment {
	EditText editname, editemail, editadres, editcity, editpincode, editmobile,
			editdob;
	/**
	 * contact holds the profile as last read from the database or typed in, and it feeds the
	 * hints, the date dialog and the server post.
	 */
	Registration contact, contact2;
	Button submit;
	RadioButton rbmale, rbfemale, rb;
	RadioGroup rg;
	View rootView;
	Cursor c;
	AlberenDb db;
	/**
	 * pid is static, so all instances share it; each onCreateView reloads it from the "Profile_id"
	 * preferences, and an empty value skips the server post.
	 */
	public static String pid = "";
	ImageButton img;
	/**
	 * Holds the "regist" preference read after a new insert, which decides where the user goes
	 * next.
	 */
	public static String reg = "";
	boolean flag;
	String Key_fields, Key_response;
	static int count = 0;
	SharedPreferences prefreg, prefs, preferences;
	SharedPreferences.Editor editor;
	String gender;
	DatePickerDialog dpd;
	Context context;
	// The system recreates the fragment through the no-argument constructor.
	public ProfileClass() {
	}
	/**
	 * The context set here is replaced by getActivity() in onCreateView.
	 */
	public ProfileClass(Context context) {
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater
				.inflate(R.layout.activity_profile, container, false);
		setRetainInstance(true);
		// The activity now showing this retained fragment, not the one it was made for.
		context = getActivity();
		rbmale = (RadioButton) rootView.findViewById(R.id.radioButtonMale);
		rbfemale = (RadioButton) rootView.findViewById(R.id.radioButtonFemale);
		db = new AlberenDb(context);
		contact = new Registration();
		try {
			// On a fresh cursor, moveToNext lands on the first row, so only that row is read even
			// if more exist.
			c = db.getAppCategorydetail();
			if (c.getCount() > 0) {
				c.moveToNext();
				contact.setName(c.getString(c.getColumnIndex("name")));
				contact.setEmail(c.getString(c.getColumnIndex("email")));
				contact.setAddress(c
						.getString(c.getColumnIndex("address")));
				contact.setCity(c.getString(c.getColumnIndex("city")));
				contact.setPincode(c.getString(c
						.getColumnIndex("pincode")));
				contact.setPhoneNumber(c.getString(c
						.getColumnIndex("phone_number")));
				contact.setDob(c.getString(c.getColumnIndex("dob")));
				contact.setSex(c.getString(c.getColumnIndex("Sex")));
				// Gender is stored as "this is" plus the radio label; if the label is Male, the
				// stored "this isMale" checks the male button, and any other stored value checks
				// the female one.
				if (contact.getSex().contains("this isMale")) {
					rbmale.setChecked(true);
				} else {
					rbfemale.setChecked(true);
				}
			}
			c.close();
		} catch (Exception e) {
			// A failed read leaves contact without values, so valuecheck falls back to the default
			// hints.
			e.printStackTrace();
		}

		prefs = getActivity().getSharedPreferences("Profile_id",
				Context.MODE_PRIVATE);
		pid = prefs.getString("pid", "");
		editname = (EditText) rootView.findViewById(R.id.editname);
		editemail = (EditText) rootView.findViewById(R.id.editmail);
		editadres = (EditText) rootView.findViewById(R.id.editadres);
		editcity = (EditText) rootView.findViewById(R.id.editcity);
		editpincode = (EditText) rootView.findViewById(R.id.editpincode);
		editmobile = (EditText) rootView.findViewById(R.id.editmobnum);
		editdob = (EditText) rootView.findViewById(R.id.editdob);
		submit = (Button) rootView.findViewById(R.id.submit);
		rg = (RadioGroup) rootView.findViewById(R.id.rggender);
		img = (ImageButton) rootView.findViewById(R.id.imageButton1);
		// Must run after the views above are found, since it writes hints into them.
		valuecheck();

		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				rb = (RadioButton) group.findViewById(checkedId);
				// checkedId is -1 when the group is cleared, so no toast appears then.
				if (null != rb && checkedId > -1) {
					Toast.makeText(context, rb.getText(), Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectDate(v);
			}
		});

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String edittextname, edittextemail, editaddress, edittextcity, edittextpincode, edittextmobile, edittextdob;
				edittextname = editname.getText().toString();
				edittextemail = editemail.getText().toString();
				editaddress = editadres.getText().toString();
				edittextcity = editcity.getText().toString();
				edittextpincode = editpincode.getText().toString();
				edittextmobile = editmobile.getText().toString();
				edittextdob = editdob.getText().toString();
				// rb is null when no button is checked; the insert branch turns that into a
				// validation message.
				rb = (RadioButton) rg.findViewById(rg.getCheckedRadioButtonId());

				try {
					// The database is reread on every submit, so the comparisons below run against
					// stored values, not against what the fields show.
					c = db.getAppCategorydetail();
					if (c.getCount() > 0) {
						c.moveToNext();
						contact.setName(c.getString(c
								.getColumnIndex("name")));
						contact.setEmail(c.getString(c
								.getColumnIndex("email")));
						contact.setAddress(c.getString(c
								.getColumnIndex("address")));
						contact.setCity(c.getString(c
								.getColumnIndex("city")));
						contact.setPincode(c.getString(c
								.getColumnIndex("pincode")));
						contact.setPhoneNumber(c.getString(c
								.getColumnIndex("phone_number")));
						contact.setDob(c.getString(c.getColumnIndex("dob")));
						contact.setSex(c.getString(c.getColumnIndex("Sex")));
						c.close();
						if (!"".equals(pid)) {
							contact.setProfileid(pid);
						} else {
							contact.setProfileid("");
						}
						// Each changed, non-empty field is written to the database.
						if (!edittextname
								.equalsIgnoreCase(contact.getName())
								&& nullcheck(edittextname)) {
							// The comparison ignores case, so typing "john" over a stored "John"
							// writes nothing; an empty field also counts as unchanged.
							contact.setName(edittextname);
							// The first argument is the column name given to updateprofile, one
							// call per changed field, keyed by the profile id.
							db.updateprofile("Name", contact.getName(),
									contact.getProfileid());
							flag = true;
						}
						if (!edittextemail.equalsIgnoreCase(contact
								.getEmail())
								&& nullcheck(edittextemail)) {
							contact.setEmail(edittextemail);
							db.updateprofile("Email", contact.getEmail(),
									contact.getProfileid());
							flag = true;
						}
						if (!editaddress.equalsIgnoreCase(contact
								.getAddress())
								&& nullcheck(editaddress)) {
							contact.setAddress(editaddress);
							db.updateprofile("Address", contact.getAddress(),
									contact.getProfileid());
							flag = true;
						}
						if (!edittextcity.equalsIgnoreCase(contact
								.getCity())
								&& nullcheck(edittextcity)) {
							contact.setCity(edittextcity);
							db.updateprofile("City", contact.getCity(),
									contact.getProfileid());
							flag = true;
						}
						if (!edittextpincode.equalsIgnoreCase(contact
								.getPincode())
								&& nullcheck(edittextpincode)) {
							contact.setPincode(edittextpincode);
							db.updateprofile("Pincode", contact.getPincode(),
									contact.getProfileid());
							flag = true;
						}
						if (!edittextmobile.equalsIgnoreCase(contact
								.getPhoneNumber())
								&& nullcheck(edittextmobile)) {
							contact.setPhoneNumber(edittextmobile);
							db.updateprofile("phone_number",
									contact.getPhoneNumber(),
									contact.getProfileid());
							flag = true;
						}
						if (!edittextdob.equalsIgnoreCase(contact
								.getDob())
								&& nullcheck(edittextdob)) {
							contact.setDob(edittextdob);
							db.updateprofile("Dob", contact.getDob(),
									contact.getProfileid());
							flag = true;
						}
						if (!rb.getText().toString()
								.equalsIgnoreCase(contact.getSex())
								&& nullcheck(rb.getText().toString())) {
							rb.getText().toString();
							// Uses the same "this is" prefix that the load check looks for.
							contact.setSex("this is" + rb.getText().toString());
							db.updateprofile("Sex", contact.getSex(),
									contact.getProfileid());
							flag = true;
						}
						flag = true;
						contact.setSubmitdone("Submit");
						// Only with a stored profile id is the row sent to the server; the post
						// runs in the background while this activity is finished.
						if (!"".equals(pid)) {
							new ProfileAsynk1().execute();
						}
						SharedPreferences prefs = PreferenceManager
								.getDefaultSharedPreferences(context);
						prefs.getString("regist", "");
						Intent intent = new Intent(context,
								MainActivity.class);
						startActivity(intent);
						((Activity)context).finish();
					} else {
						// No stored row: every typed value is copied into contact first, then
						// validated.
						c.close();
						contact.setName(edittextname);
						
						contact.setAddress(editaddress);
						contact.setCity(edittextcity);
						contact.setPincode(edittextpincode);
						contact.setDob(edittextdob);
						contact.setEmail(edittextemail);
						contact.setPhoneNumber(edittextmobile);
						contact.setSex("this is" + (rb != null ? rb.getText().toString() : ""));
						if (!"".equals(pid)) {
							contact.setProfileid(pid);
						} else {
							contact.setProfileid("");
						}
						// Checks run in screen order, and only the first failure shows a toast;
						// nothing is inserted until all of them pass. Example: an empty name
						// together with a bad email shows only the username message.
						if (!nullcheck(edittextname)) {

							Toast.makeText(context,
									"You did not enter a username",
									Toast.LENGTH_SHORT).show();

						} else if (!(nullcheck(edittextemail) && isValidEmail(edittextemail))) {

							// The email must be non-empty and must also match isValidEmail.
							Toast.makeText(context,
									"You did not enter valid email",
									Toast.LENGTH_SHORT).show();
						} else if (!nullcheck(editaddress)) {

							Toast.makeText(context,
									"You did not enter a address",
									Toast.LENGTH_SHORT).show();

						} else if (!nullcheck(edittextcity)) {

							Toast.makeText(context,
									"You did not enter a city",
									Toast.LENGTH_SHORT).show();
						} else if (!nullcheck(edittextpincode)) {

							Toast.makeText(context,
									"You did not enter a pincode",
									Toast.LENGTH_SHORT).show();
						} else if (!nullcheck(edittextmobile)) {

							Toast.makeText(context,
									"You did not enter a phone number",
									Toast.LENGTH_SHORT).show();
						} else if (!nullcheck(edittextdob)) {

							Toast.makeText(context,
									"You did not enter a dob",
									Toast.LENGTH_SHORT).show();
						} else if (rb == null) {

							Toast.makeText(context,
									"You did not choose a gender",
									Toast.LENGTH_SHORT).show();
						} 
						else {
							// insertContacts receives contact with every field set, including the
							// prefixed gender and a possibly empty profile id.
							db.insertContacts(contact);
							contact.setSubmitdone("Submit");
							if (!"".equals(pid)) {
								new  ProfileAsynk1().execute();
							}
							prefreg = PreferenceManager
									.getDefaultSharedPreferences(context);
							reg = prefreg.getString("regist", "");
							// A "regist" value of "unregistered", in any case, replaces the
							// profilefrag container with a web view built from strRedeemUrl and
							// pid; any other value starts the main activity and finishes this one.
							if (null != reg && reg.equalsIgnoreCase("unregistered")) {
								String url = CommonString.strRedeemUrl+pid;
								WebViewNewFrag fragment = new WebViewNewFrag(
										url);
								FragmentManager fragmentManager = getFragmentManager();
								FragmentTransaction fragmentTransaction = fragmentManager
										.beginTransaction();
								fragmentTransaction.replace(
										R.id.profilefrag, fragment);
								fragmentTransaction.commit();
							} else {
								Intent input = new Intent(
										context,
										MainActivity.class);
								startActivity(input);
								((Activity)context).finish();

							}

						}

					}
				} 
				
				catch (Exception e) {
					// Any exception in either branch is printed, and the screen stays as it is.
					e.printStackTrace();
				}

			}
		});

		return rootView;
	}

	/**
	 * Shows the dialog through this fragment's manager; the tag lets the manager find it again.
	 */
	public void selectDate(View view) {
		DialogFragment newFragment = new SelectDateFragment();
		newFragment.show(getFragmentManager(), "Date picker");
	}

	/**
	 * Non-static so the dialog can reach contact, dpd and populateSetDate of the enclosing
	 * fragment.
	 */
	public class SelectDateFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {
		int yy, mm, dd;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Log.d("log1", "this");
			// Get current date information,
			Calendar cal = Calendar.getInstance();
			// and create new DatePickerDialog

			yy = cal.get(Calendar.YEAR);
			mm = cal.get(Calendar.MONTH);
			dd = cal.get(Calendar.DAY_OF_MONTH);
			dpd = new DatePickerDialog(getActivity(), this, yy, mm, dd);
			try {
				// The stored dob is read as year-month-day with a 1-based month: "Y-3-9" parses to
				// month 3 and is passed as 2, since DatePickerDialog counts months from 0. Parse
				// errors are caught, and the dialog keeps today's date from its constructor.
				String vis = contact.getDob();
				if (vis == null) {
					dpd.updateDate(yy, mm, dd);
				} else {
					String dobyear = vis.split("-")[0];
					String dobmonth = vis.split("-")[1];
					String dobdate = vis.split("-")[2];
					int year = Integer.parseInt(dobyear);
					int month = Integer.parseInt(dobmonth);
					int day = Integer.parseInt(dobdate);
					dpd.updateDate(year, month - 1, day);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return dpd;
		}

		@Override
		public void onDateSet(DatePicker view, int yy, int mm, int dd) {
			Log.d("log2", "this");
			// Converts back to 1-based: picking March arrives as mm=2 and is written as 3,
			// matching the parse in onCreateDialog.
			populateSetDate(yy, mm + 1, dd);

		}
	}

	public void populateSetDate(int year, int month, int day) {
		// Numbers are not zero-padded, so the text reads like Y-3-9; it is set as text, not as a
		// hint, so submit sees it as a typed value.
		editdob.setText(year + "-" + month + "-" + day);

	}

	@SuppressLint("SdCardPath")
	private void getData() {
		// Copies the app's database file byte by byte to a fixed path on external storage,
		// flushing at the end.
		File f = getActivity().getApplicationContext().getDatabasePath(
				"ALBEREN_DATABASE");
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			fis = new FileInputStream(f);
			fos = new FileOutputStream("/mnt/sdcard/ALBEREN_DATABASE.db");
			while (true) {
				int i = fis.read();
				if (i != -1) {
					fos.write(i);
				} else {
					break;
				}
			}
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases both streams after a failed copy too; IOExceptions from
			// close are ignored.
			try {
				fos.close();
				fis.close();
			}

			catch (IOException ioe1) {
			}
		}
	}

	private boolean isValidEmail(String email) {
		String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
				+ "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		Pattern pattern = Pattern.compile(EMAIL_PATTERN);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * Each run builds a new ProfileAsynk1, since an AsyncTask can be executed only once; errors
	 * from starting it are ignored.
	 */
	class HitRepeat extends TimerTask {

		@Override
		public void run() {
			try {

				ProfileAsynk1 performBackgroundTask = new ProfileAsynk1();

				performBackgroundTask.execute();
			} catch (Exception e) {

			}

		}
	}

	public class ProfileAsynk1 extends AsyncTask<Void, Void, String> {
		private static final String TAG = "ProfileAsynk.java";
		String result;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// result stays null when postText throws.
				result = postText();
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread, so the hints refresh from contact after the post, whatever
			// the server answered.
			valuecheck();
		}

		/**
		 * postText: Posts the profile fields to the server and returns the
		 * trimmed response body, or null on failure.
		 * */
		private String postText() {

			String responseStr = null;
			try {

				// The profile id is appended to the URL, so pid names the profile on the server.
				String postReceiverUrl = CommonString.strProfileUrl+pid;
				Log.v(TAG, "postURL: " + postReceiverUrl);

				// HttpClient
				HttpClient httpClient = new DefaultHttpClient();

				HttpPost httpPost = new HttpPost(postReceiverUrl);

				// Sends all nine contact fields as form data, including the "Submit" marker set
				// before the task starts.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

				nameValuePairs.add(new BasicNameValuePair("regFormName",
						contact.getName()));
				nameValuePairs.add(new BasicNameValuePair("regFormEmail",
						contact.getEmail()));
				nameValuePairs.add(new BasicNameValuePair("regFormAddress1",
						contact.getAddress()));
				nameValuePairs.add(new BasicNameValuePair("regFormCity",
						contact.getCity()));
				nameValuePairs.add(new BasicNameValuePair("regFormPin", contact
						.getPincode()));
				nameValuePairs.add(new BasicNameValuePair("regFormMobile",
						contact.getPhoneNumber()));
				nameValuePairs.add(new BasicNameValuePair("regFormGender",
						contact.getSex()));
				nameValuePairs.add(new BasicNameValuePair("regFormDOB", contact
						.getDob()));
				nameValuePairs.add(new BasicNameValuePair("regFormSubmit",
						contact.getSubmitdone()));

				// url with the post data
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// execute HTTP post request
				HttpResponse response = httpClient.execute(httpPost);
				HttpEntity resEntity = response.getEntity();
				// The body is read in full and trimmed; it is only logged and returned.
				responseStr = EntityUtils.toString(resEntity).trim();
				Log.v(TAG, "Response: " + responseStr);
				httpClient.getConnectionManager().shutdown();

			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return responseStr;
		}

	}

	public void getValuesdb() {
	}

	/**
	 * Uses hints rather than text, so stored values show greyed while the fields stay empty until
	 * the user types; submit then sees those empty fields, which the update branch treats as
	 * unchanged.
	 */
	public void valuecheck() {
		try {
			if (nullcheck(contact.getName())) {
				editname.setHint(contact.getName());
			} else {
				editname.setHint("Name");
			}

			if (nullcheck(contact.getEmail())) {
				editemail.setHint(contact.getEmail());
			} else {
				editemail.setHint("Email");
			}
			if (nullcheck(contact.getAddress())) {
				editadres.setHint(contact.getAddress());
			} else {
				editadres.setHint("Address");
			}

			if (nullcheck(contact.getCity())) {
				editcity.setHint(contact.getCity());
			} else {
				editcity.setHint("city");
			}

			if (nullcheck(contact.getPincode())) {
				editpincode.setHint(contact.getPincode());
			} else {
				editpincode.setHint("Pincode");
			}

			if (nullcheck(contact.getPhoneNumber())) {
				editmobile.setHint(contact.getPhoneNumber());
			} else {
				editmobile.setHint("Mobile Number");
			}

			if (nullcheck(contact.getDob())) {
				editdob.setHint(contact.getDob());
			} else {
				editdob.setHint("EnterDob YYYY-MM-DD");
			}
			if (nullcheck(contact.getSex())) {
				if (contact.getSex().contains("this isMale")) {
					rbmale.setChecked(true);
				} else {
					rbfemale.setChecked(true);
				}

			} else

			{
				// With no stored gender this clears the last checked button; if rb is still null,
				// the exception is caught and ignored like any other in this method.
				rb.setChecked(false);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Returns true only for a non-null, non-empty string; whitespace such as " " counts as filled.
	 */
	public boolean nullcheck(String st) {
		boolean bl = false;
		try {
			bl = (st != null && !st.isEmpty()) ? true : false;
		} catch (Exception e) {
		}
		return bl;
	}

}
