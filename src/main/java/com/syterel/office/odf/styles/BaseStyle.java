/*
 * Shared base for style:style elements. It holds the attributes common to all families and a list
 * of style mappings, and it serializes them. Subclasses pass their own inner XML to
 * toString(String). That method writes the opening tag with each set attribute in a fixed order,
 * then the inner XML, then each mapping, then the closing tag. Null strings, family NONE, a false
 * auto-update flag and a negative outline level are left out.
 */
package com.syterel.office.odf.styles;

import com.syterel.office.Util;
import com.syterel.office.odf.EnumUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseStyle extends Style
{
	protected String parentStyle;
	protected String listStyle;
	protected String nextStyle;
	protected StyleFamily family;
	protected List<StyleMapping> styleMappings;
	protected String masterPageName;
	protected boolean enableAutoUpdate;
	protected String dataStyle;
	protected String className;
	/**
	 * -1 means unset; 0 and above are written as style:default-outline-level.
	 */
	protected int outlineNumberingLevel;
	
	public BaseStyle()
	{
		styleMappings = new ArrayList<StyleMapping>();
		family = StyleFamily.NONE;
		outlineNumberingLevel = -1;
	}
	
	@Override
	public abstract BaseStyle clone();
	
	public String toString()
	{
		String xml = "";
		return toString(xml);
	}
	
	/**
	 * innerXml is inserted as given, without escaping. For example, with only name P1 and outline
	 * level 2 set and no mappings, the result is <style:style style:name="P1"
	 * style:default-outline-level="2"></style:style>.
	 */
	protected String toString(String innerXml)
	{
		String attributes = "";
		
		if(name != null)
		{
			attributes = " style:name=\"" + Util.encodeEscapeCharacters(name) + "\"";
		}
		
		if(displayName != null)
		{
			attributes += " style:display-name=\"" + Util.encodeEscapeCharacters(displayName) + "\"";
		}
		
		if(family != StyleFamily.NONE)
		{
			attributes += " style:family=\"" + EnumUtil.parseStyleFamily(family) + "\"";
		}
		
		if(parentStyle != null)
		{
			attributes += " style:parent-style-name=\"" + Util.encodeEscapeCharacters(parentStyle) + "\"";	
		}
		
		if(nextStyle != null)
		{
			attributes += " style:next-style-name=\"" + Util.encodeEscapeCharacters(nextStyle) + "\"";
		}
		
		if(listStyle != null)
		{
			attributes += " style:list-style-name=\"" + Util.encodeEscapeCharacters(listStyle) + "\"";
		}
		
		if(masterPageName != null)
		{
			attributes += " style:master-page-name=\"" + Util.encodeEscapeCharacters(masterPageName) + "\"";		
		}
		
		if(enableAutoUpdate == true)
		{
			attributes += " style:auto-update=\"true\"";
		}
		
		if(dataStyle != null)
		{
			attributes += " style:data-style-name=\"" + Util.encodeEscapeCharacters(dataStyle) + "\"";
		}
		
		if(className != null)
		{
			attributes += " style:class=\"" + Util.encodeEscapeCharacters(className) + "\"";
		}
		
		String xml = "<style:style"; 
	
		if(outlineNumberingLevel >= 0)
		{
			xml += attributes + " style:default-outline-level=\"" + outlineNumberingLevel + "\"";
		}
		else
		{
			xml += attributes;
		}
		
		xml += ">";
		
		xml += innerXml;
		
		// Mappings always follow the subclass's inner XML inside the element.
		for(int i = 0; i < styleMappings.size(); i++)
		{
			xml += styleMappings.get(i).toString();
		}
		
		xml += "</style:style>";
		
		return xml;
	}

	/**
	 * Live list: entries added here are written by toString.
	 */
	public List<StyleMapping> getStyleMappings() 
	{
		return styleMappings;
	}
	
	/**
	 * Has no setter here; subclasses assign the protected field, and NONE keeps style:family out
	 * of the output.
	 */
	public StyleFamily getFamily()
	{
		return family;
	}

	public String getParentStyle() 
	{
		return parentStyle;
	}

	public void setParentStyle(String parentStyle) 
	{
		this.parentStyle = parentStyle;
	}

	public String getNextStyle() 
	{
		return nextStyle;
	}

	public void setNextStyle(String nextStyle) 
	{
		this.nextStyle = nextStyle;
	}
	
	public String getListStyle() 
	{
		return listStyle;
	}

	public void setListStyle(String listStyle) 
	{
		this.listStyle = listStyle;
	}

	public String getMasterPageName() 
	{
		return masterPageName;
	}

	public void setMasterPageName(String masterPageName) 
	{
		this.masterPageName = masterPageName;
	}

	public boolean isEnableAutoUpdate() 
	{
		return enableAutoUpdate;
	}

	public void setEnableAutoUpdate(boolean enableAutoUpdate) 
	{
		this.enableAutoUpdate = enableAutoUpdate;
	}

	public String getDataStyle() 
	{
		return dataStyle;
	}

	public void setDataStyle(String dataStyle) 
	{
		this.dataStyle = dataStyle;
	}

	public String getClassName() 
	{
		return className;
	}

	public void setClassName(String className) 
	{
		this.className = className;
	}
	
	public int getOutlineNumberingLevel() 
	{
		return outlineNumberingLevel;
	}

	public void setOutlineNumberingLevel(int outlineNumberingLevel) 
	{
		this.outlineNumberingLevel = outlineNumberingLevel;
	}
}
