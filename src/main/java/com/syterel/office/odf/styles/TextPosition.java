/*
 * Parses and formats a text position value: a vertical position, optionally followed by a space
 * and a font height percentage.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;

public class TextPosition
{
	private String verticalPosition;
	/**
	 * -1 marks that no font height is set; toString writes the height only when it is zero or
	 * more.
	 */
	private int fontHeight = -1;

	public TextPosition() {
		
	}
	
	public TextPosition(String textPositionString)
	{
		if (textPositionString != null)
		{
			int spacePosition = textPositionString.indexOf(" ");
			
			// "super 58%" splits into "super" and 58, and "super 33.3%" gives a height of 33
			// because the cast truncates. A non-numeric tail throws NumberFormatException, and a
			// string with no space, or one that starts with a space, is kept whole as the vertical
			// position.
			if (spacePosition > 0)
			{
				verticalPosition = textPositionString.substring(0, spacePosition);
				fontHeight = (int) Float.parseFloat(textPositionString.substring(spacePosition + 1).replace("%", ""));
			}
			else
			{
				verticalPosition = textPositionString;
			}
		}
	}
	
	public TextPosition(String verticalPosition, int fontHeight)
	{
		this.verticalPosition = verticalPosition;
		this.fontHeight = fontHeight;
	}
	
	@Override
	public TextPosition clone() 
	{
		TextPosition copy = new TextPosition();
		copy.fontHeight = fontHeight;
		copy.verticalPosition = verticalPosition;
		return copy;
	}
	
	@Override
	public String toString()
	{
		String sup = "";
	
		if (verticalPosition != null)
		{
			sup = sup + Util.encodeEscapeCharacters(verticalPosition);
		}

		if (fontHeight >= 0)
		{
			sup = sup + " " + fontHeight + "%";
		}
		
		return sup;
	}
	
	public String getVerticalPosition()
	{
		return verticalPosition;
	}

	public void setVerticalPosition(String verticalPosition)
	{
		this.verticalPosition = verticalPosition;
	}

	public int getFontHeight()
	{
		return fontHeight;
	}

	public void setFontHeight(int fontHeight)
	{
		this.fontHeight = fontHeight;
	}
}
