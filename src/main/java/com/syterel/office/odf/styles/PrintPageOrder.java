package com.syterel.office.odf.styles;

//The PrintPageOrder attribute specifies the order when printing spreadsheet documents.
public enum PrintPageOrder 
{
	//For a column of pages, the pages are numbered from the top to the bottom, 
	//then for the next column of pages from the first page. 
	//These columns of pages are attached to the right of the previous columns.
	TOP_TO_BOTTOM,
	// For a row of pages, the pages are numbered from left to right, 
	// then for the next row of pages, from the first page on the left side, 
	// until all pages are numbered. These rows of pages are attached below the previous rows.
	LEFT_TO_RIGHT,
	// Not defined.
    NONE
}
