/*
 * Holds one flag that renders as an empty number:am-pm element when true and as an empty string
 * when false; clone copies only that flag.
 */
package com.syterel.office.odf.styles;

public class AmPm 
{
	private boolean value;

	public AmPm()
	{
		
	}
	
	public AmPm(boolean value)
	{
		this.value = value;
	}
	
	public AmPm clone()
	{
		AmPm amPm = new AmPm();
		amPm.value = this.value;
		
		return amPm;
	}
	
	public String toString()
	{
		String xml = "";

		if(value == true)
		{
			xml = "<number:am-pm/>";
		}
	
		return xml;
	}	
	
	public boolean isValue() 
	{
		return value;
	}

	public void setValue(boolean value) 
	{
		this.value = value;
	}
}
