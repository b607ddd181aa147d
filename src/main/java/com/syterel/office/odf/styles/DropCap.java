/*
 * Holds no settings: clone returns a fresh instance, and toString always writes an empty
 * style:drop-cap element.
 */
package com.syterel.office.odf.styles;

public class DropCap {

    public DropCap clone() {
        DropCap newDropCap = new DropCap();
        return newDropCap;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("<style:drop-cap");

        builder.append("/>");

        return builder.toString();
    }

}
