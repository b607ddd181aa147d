/*
 * Holds a measurement as a number plus a unit, parsed from a text value such as "2.5cm" and
 * written back by toString. Integer.MIN_VALUE in value marks the size as unset: the no-argument
 * constructor and any unparsed string keep it, and toString then returns an empty string.
 */
package com.syterel.office.odf;

public class Size {

	/**
	 * toString prints nothing unless value is greater than this sentinel.
	 */
	private double value = Integer.MIN_VALUE;
	private Unit unit = Unit.POINT;

	public Size() {

	}

	public Size(double value, Unit unit) {
		this.value = value;
		this.unit = unit;
	}

	/**
	 * Suffixes are tested in the order in, pt, px, %, pc, cm, mm, and the first one found past
	 * index 0 wins. The last two characters (one for %) are then cut off and parsed, so "12pt"
	 * gives 12.0 POINT and "50%" gives 50.0 PERCENTAGE. Null or a string with no known suffix
	 * leaves the unset defaults, and a non-numeric prefix makes Double.parseDouble throw
	 * NumberFormatException.
	 */
	public Size(String rawValue) {
		if (rawValue != null) {
			if (rawValue.equals("thin")) {
				this.value = 0.25;
				this.unit = Unit.POINT;
			} else if (rawValue.indexOf("in") > 0) {
				String temporary = rawValue.substring(0, rawValue.length() - 2);

				if (temporary.length() > 0) {
					this.value = Double.parseDouble(temporary);
					this.unit = Unit.INCH;
				}
			} else if (rawValue.indexOf("pt") > 0) {
				String temporary = rawValue.substring(0, rawValue.length() - 2);

				if (temporary.length() > 0) {
					this.value = Double.parseDouble(temporary);
					this.unit = Unit.POINT;
				}

			} else if (rawValue.indexOf("px") > 0) {
				String temporary = rawValue.substring(0, rawValue.length() - 2);

				if (temporary.length() > 0) {
					this.value = Double.parseDouble(temporary);
					this.unit = Unit.PIXEL;
				}
			} else if (rawValue.indexOf("%") > 0) {
				String temporary = rawValue.substring(0, rawValue.length() - 1);

				if (temporary.length() > 0) {
					this.value = Double.parseDouble(temporary);
					this.unit = Unit.PERCENTAGE;
				}
			} else if (rawValue.indexOf("pc") > 0) {
				String temporary = rawValue.substring(0, rawValue.length() - 2);

				if (temporary.length() > 0) {
					this.value = Double.parseDouble(temporary);
					this.unit = Unit.PICA;
				}
			} else if (rawValue.indexOf("cm") > 0) {
				String temporary = rawValue.substring(0, rawValue.length() - 2);

				if (temporary.length() > 0) {
					this.value = Double.parseDouble(temporary);
					this.unit = Unit.CENTIMETER;
				}
			} else if (rawValue.indexOf("mm") > 0) {
				String temporary = rawValue.substring(0, rawValue.length() - 2);

				if (temporary.length() > 0) {
					this.value = Double.parseDouble(temporary);
					this.unit = Unit.MILLIMETER;
				}
			}
		}
	}

	public Size clone() {
		Size copy = new Size();

		copy.value = this.value;
		copy.unit = this.unit;

		return copy;
	}

	public String toString() {
		// For example, 12.0 in POINT prints "12.0" followed by the unit text from
		// EnumUtil.parseUnit.
		return value > Integer.MIN_VALUE ? Double.toString(value) + EnumUtil.parseUnit(unit) : "";
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public Unit getUnit() {
		return unit;
	}

	public void setUnit(Unit unit) {
		this.unit = unit;
	}

}
