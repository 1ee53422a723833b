/*
 * Holds a single profile as ten string fields. Unlike the list holders in this package, each
 * setter here overwrites the earlier value.
 */
package com.midenia.delegates;

/**
 * One profile: a single value per field.
 */
public class Registration {

	/**
	 * All ten start as null until set, and each getter returns whatever was last stored, including
	 * null or an empty string. Nothing here checks the format of the email, pincode, phone number
	 * or dob.
	 */
	String name, email, address, city, pincode, phoneNumber, sex, dob, profileid, submitdone;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPincode() {
		return pincode;
	}

	public void setPincode(String pincode) {
		this.pincode = pincode;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getProfileid() {
		return profileid;
	}

	public void setProfileid(String profileid) {
		this.profileid = profileid;
	}

	/**
	 * Returns null until setSubmitdone has been called at least once.
	 */
	public String getSubmitdone() {
		return submitdone;
	}

	public void setSubmitdone(String submitdone) {
		this.submitdone = submitdone;
	}
}
