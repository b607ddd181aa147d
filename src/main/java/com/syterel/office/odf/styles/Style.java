package com.syterel.office.odf.styles;

/**
 * Base of every named style: the style:name and style:display-name that each kind reads and
 * writes itself. Each subclass returns its own type from clone.
 */
public abstract class Style
{
	protected String name;
	protected String displayName;

	@Override
	public abstract Style clone();

	public String getName()
	{
		return name;
	}

	/**
	 * Only the style itself is renamed. Elements that refer to the old name are left as they are.
	 */
	public void setName(String name)
	{
		this.name = name;
	}
}
