/*
 * Collects updates as three appended lists (type, status and val), where entry i of each describes
 * one update. With no getters declared, only code in the same package can read them.
 */
package com.midenia.delegates;

import java.util.ArrayList;

/**
 * Parallel lists, one entry per update. Each setter appends.
 */
public class UpdateGetterSetter {

	ArrayList<String> type = new ArrayList<String>();
	ArrayList<String> status = new ArrayList<String>();
	ArrayList<String> val = new ArrayList<String>();

	public void setType(String type) {
		this.type.add(type);
	}

	public void setStatus(String status) {
		this.status.add(status);
	}

	public void setVal(String val) {
		this.val.add(val);
	}
}
