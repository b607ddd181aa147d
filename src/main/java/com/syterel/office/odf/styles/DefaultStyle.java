/*
 * Base for the default styles. It keeps the style family and wraps the serialized properties that
 * subclasses pass in within a style:default-style element.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.odf.EnumUtil;

public abstract class DefaultStyle {
	protected StyleFamily family = StyleFamily.NONE;

	@Override
	public String toString() {
		return toString("");
	}
	
	protected String toString(String properties) {
		// The family attribute is left out when family is NONE. In that case, with no properties,
		// the result is just the opening and closing tags with nothing between them.
		String defaultStyle = "<style:default-style" + (this.family != StyleFamily.NONE ? " style:family=\"" + EnumUtil.parseStyleFamily(this.family) + "\"" : "")+ ">";

		defaultStyle += properties;

		defaultStyle += "</style:default-style>";

		return defaultStyle;
	}

	/**
	 * 
	 * @return family
	 */
	public StyleFamily getFamily()
	{
		return family;
	}

	/**
	 * 
	 * @param family
	 *            family
	 */
	public void setFamily(StyleFamily family)
	{
		this.family = family;
	}
}
