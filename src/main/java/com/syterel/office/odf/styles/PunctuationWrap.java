package com.syterel.office.odf.styles;

//The style:punctuation-wrap attribute specifies whether punctuation characters may be hung exactly outside the text rectangle, or fit into the text rectangle.
public enum PunctuationWrap
{
	//Only soft line-breaks may cause punctuation characters to hang exactly at the outside of text rectangle.
    SIMPLE,
	//Line-breaks as well as soft line-breaks may cause punctuation characters to hang exactly at the outside of text rectangle.
    HANGING,
	//Not defined.
    NONE
}
