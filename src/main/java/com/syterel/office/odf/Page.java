/*
 * Represents a text:page element that holds only an optional master page name; clone copies that
 * name, and toString writes a self-closing tag that carries the attribute only when the name is
 * non-null.
 */
package com.syterel.office.odf;

import com.syterel.office.Util;

public class Page {

	private String masterPageName;

	@Override
	public Page clone() {
		Page cloned = new Page();
		cloned.masterPageName = masterPageName;

		return cloned;
	}

	@Override
	public String toString() {
		return "<text:page" + (masterPageName != null ? " text:master-page-name=\"" + Util.encodeEscapeCharacters(masterPageName) + "\"" : "") + "/>";
	}

	public String getMasterPageName() {
		return masterPageName;
	}

	public void setMasterPageName(String masterPageName) {
		this.masterPageName = masterPageName;
	}

}
