/*
 * Holds one style:tab-stop entry built through its setters, with no reading constructor. toString
 * serializes the set fields as a self-closing style:tab-stop element, and clone copies them field
 * by field. Position, width and color are kept as plain strings, while type, leader line type and
 * leader line style are enums whose NONE value means not set.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;

public class TabStop {
	private String position;
	/**
	 * The three enum fields start at NONE, which toString treats as absent, so a fresh TabStop
	 * serializes as just <style:tab-stop/>.
	 */
	private TabStopType type = TabStopType.NONE;
	private String delimiter;
	private LineType leaderLineType = LineType.NONE;
	private LineStyle leaderLineStyle = LineStyle.NONE;
	private String leaderLineWidth;
	private String leaderLineColor;
	private String leaderText;
	private String leaderTextStyle;

	@Override
	public TabStop clone() {
		// Every field is either a String or an enum constant, so copying references gives an
		// independent copy.
		TabStop copy = new TabStop();
		copy.delimiter = this.delimiter;
		copy.leaderLineColor = this.leaderLineColor;
		copy.leaderLineStyle = this.leaderLineStyle;
		copy.leaderLineType = this.leaderLineType;
		copy.leaderLineWidth = this.leaderLineWidth;
		copy.leaderText = this.leaderText;
		copy.leaderTextStyle = this.leaderTextStyle;
		copy.position = this.position;
		copy.type = this.type;

		return copy;
	}

	@Override
	public String toString() {
		// Attributes follow a fixed order with string values escaped; for example position "2cm"
		// and type CHAR with delimiter "." produce style:position, style:type and style:char in
		// that order, the type text coming from EnumUtil.parseTabStopType.
		String value = "";

		if (position != null) {
			value = value + " style:position=\"" + Util.encodeEscapeCharacters(position) + "\"";
		}

		if (type != TabStopType.NONE) {
			value = value + " style:type=\"" + EnumUtil.parseTabStopType(type) + "\"";
		}

		// delimiter is written under the style:char attribute name.
		if (delimiter != null) {
			value = value + " style:char=\"" + Util.encodeEscapeCharacters(delimiter) + "\"";
		}

		// Leader type and style are turned into attribute text through EnumUtil, in the
		// enum-to-text direction.
		if (leaderLineType != LineType.NONE) {
			value = value + " style:leader-type=\"" + EnumUtil.parseLineType(leaderLineType) + "\"";
		}

		if (leaderLineStyle != LineStyle.NONE) {
			value = value + " style:leader-style=\"" + EnumUtil.parseLineStyle(leaderLineStyle) + "\"";
		}

		if (leaderLineWidth != null) {
			value = value + " style:leader-width=\"" + Util.encodeEscapeCharacters(leaderLineWidth) + "\"";
		}

		if (leaderLineColor != null) {
			value = value + " style:leader-color=\"" + Util.encodeEscapeCharacters(leaderLineColor) + "\"";
		}

		if (leaderText != null) {
			value = value + " style:leader-text=\"" + Util.encodeEscapeCharacters(leaderText) + "\"";
		}

		if (leaderTextStyle != null) {
			value = value + " style:leader-text-style=\"" + Util.encodeEscapeCharacters(leaderTextStyle) + "\"";
		}

		return "<style:tab-stop" + value + "/>";
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public TabStopType getType() {
		return type;
	}

	public void setType(TabStopType type) {
		this.type = type;
	}

	public String getDelimiter() {
		return delimiter;
	}

	public void setDelimiter(String delimiter) {
		this.delimiter = delimiter;
	}

	public LineType getLeaderLineType() {
		return leaderLineType;
	}

	public void setLeaderLineType(LineType leaderLineType) {
		this.leaderLineType = leaderLineType;
	}

	public LineStyle getLeaderLineStyle() {
		return leaderLineStyle;
	}

	public void setLeaderLineStyle(LineStyle leaderLineStyle) {
		this.leaderLineStyle = leaderLineStyle;
	}

	public String getLeaderLineWidth() {
		return leaderLineWidth;
	}

	public void setLeaderLineWidth(String leaderLineWidth) {
		this.leaderLineWidth = leaderLineWidth;
	}

	public String getLeaderLineColor() {
		return leaderLineColor;
	}

	public void setLeaderLineColor(String leaderLineColor) {
		this.leaderLineColor = leaderLineColor;
	}

	public String getLeaderText() {
		return leaderText;
	}

	public void setLeaderText(String leaderText) {
		this.leaderText = leaderText;
	}

	public String getLeaderTextStyle() {
		return leaderTextStyle;
	}

	public void setLeaderTextStyle(String leaderTextStyle) {
		this.leaderTextStyle = leaderTextStyle;
	}
}
