/*
 * Common base for paragraph fields that holds the parent link inherited by subclasses and makes
 * each concrete subclass supply clone and its child content list.
 */
package com.syterel.office.odf.fields;

import com.syterel.office.odf.IContentElement;
import com.syterel.office.odf.IParagraphContent;

import java.util.List;

public abstract class Field implements IParagraphContent {

    protected IContentElement parent;

    public abstract Object clone() throws CloneNotSupportedException;

    public abstract List<IContentElement> getContentElements();

    public IContentElement getParent() {
        return parent;
    }

    public void setParent(IContentElement parent) {
        this.parent = parent;
    }

}
