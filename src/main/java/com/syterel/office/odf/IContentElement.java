package com.syterel.office.odf;

import java.util.List;

/**
 * An element of the document tree. toString() writes the element back as XML.
 *
 * The implementations copy themselves under several names: clone(), which every implementation
 * holds, and clone_2(), cloneContentElement(), copy() or duplicate(), which some hold as well. The
 * other names default to clone(); an implementation that holds one of them overrides the default.
 * The parent is never carried over to a copy.
 */
public interface IContentElement
{
	/**
	 * The descendants in document order, each element followed by its own descendants. The
	 * direct children get this element as their parent on the way.
	 */
	List<IContentElement> getContentElements();

	IContentElement getParent();

	void setParent(IContentElement parent);

	/**
	 * The implementations that declare CloneNotSupportedException never throw it.
	 */
	Object clone() throws CloneNotSupportedException;

	default IContentElement clone_2()
	{
		try
		{
			return (IContentElement) clone();
		}
		catch(CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	default IContentElement cloneContentElement()
	{
		return clone_2();
	}

	default IContentElement copy()
	{
		return clone_2();
	}

	default IContentElement duplicate()
	{
		return clone_2();
	}

	String toString();
}
