/*
 * Holds the base categories as four appended string lists (id, name, order and status), matched by
 * index. Order and status are kept as the strings given, not parsed into numbers.
 */
package com.midenia.delegates;

import java.util.ArrayList;

/**
 * Parallel lists, one entry per base category. Each setter appends.
 */
public class BaseGetterSetter {

	ArrayList<String> baseid = new ArrayList<String>();
	ArrayList<String> basename = new ArrayList<String>();
	ArrayList<String> baseorder = new ArrayList<String>();
	ArrayList<String> basestatus = new ArrayList<String>();

	/**
	 * Returns the live list, not a copy, so edits made through it change the holder itself.
	 */
	public ArrayList<String> getBaseid() {
		return baseid;
	}

	public void setBaseid(String baseid) {
		this.baseid.add(baseid);
	}

	public ArrayList<String> getBasename() {
		return basename;
	}

	public void setBasename(String basename) {
		this.basename.add(basename);
	}

	public ArrayList<String> getBaseorder() {
		return baseorder;
	}

	public void setBaseorder(String baseorder) {
		this.baseorder.add(baseorder);
	}

	public ArrayList<String> getBasestatus() {
		return basestatus;
	}

	public void setBasestatus(String basestatus) {
		this.basestatus.add(basestatus);
	}
}
