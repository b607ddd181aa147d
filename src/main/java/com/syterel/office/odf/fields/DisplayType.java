/*
 * Display modes; Expression omits both text:display and the element text for NONE.
 */
package com.syterel.office.odf.fields;

public enum DisplayType {

    VALUE,
    FORMULA,
    NONE

}
