/*
 * Holds application-level document metadata and writes it out as an Office Open XML
 * extended-properties document. clone copies every field into a new instance, and toString writes
 * only a fixed subset: five text values and six counts, always in the same order.
 */
package com.syterel.office;

public class ApplicationProperty {
    private String Application;
    private String AppVersion;
    private String Company;
    private String HyperlinkBase;
    private String HeadingPairs;
    private String PresentationFormat;
    private String TitlesOfParts;
    private String Manager;
    private String Template;
    private String TotalTime;
    private String Vendor;
    private String Security;
    private int Characters;
    private int CharactersWithSpaces;
    private int HLinks;
    private int Lines;
    private int Notes;
    private int Pages;
    private int Paragraphs;
    private int Slides;
    private int Words;
    private long Bytes;
    private boolean HyperlinksChanged;
    private boolean LinksUpToDate;
    private boolean ScaleCrop;
    private boolean SharedDoc;

    /**
     * Package-private, so instances are only created inside com.syterel.office.
     */
    ApplicationProperty() {

    }

    @Override
    public ApplicationProperty clone() {
        ApplicationProperty clone = new ApplicationProperty();

        clone.Application = this.Application;
        clone.AppVersion = this.AppVersion;
        clone.Characters = this.Characters;
        clone.Company = this.Company;
        clone.HyperlinkBase = this.HyperlinkBase;
        clone.Slides = this.Slides;

        clone.ScaleCrop = this.ScaleCrop;
        clone.HeadingPairs = this.HeadingPairs;
        clone.TitlesOfParts = this.TitlesOfParts;
        clone.PresentationFormat = this.PresentationFormat;
        clone.LinksUpToDate = this.LinksUpToDate;
        clone.HyperlinksChanged = this.HyperlinksChanged;
        clone.CharactersWithSpaces = this.CharactersWithSpaces;
        clone.Lines = this.Lines;
        clone.SharedDoc = this.SharedDoc;
        clone.Manager = this.Manager;
        clone.HLinks = this.HLinks;
        clone.Notes = this.Notes;
        clone.Pages = this.Pages;
        clone.Paragraphs = this.Paragraphs;
        clone.Security = this.Security;
        clone.TotalTime = this.TotalTime;
        clone.Vendor = this.Vendor;
        clone.Template = this.Template;
        clone.Bytes = this.Bytes;
        clone.Words = this.Words;

        return clone;
    }

    @Override
    public String toString() {
        String xml = "";

        xml += "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
        xml += "<Properties xmlns=\"http://schemas.openxmlformats.org/officeDocument/2006/extended-properties\" xmlns:vt=\"http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes\">";

        // The order of these checks fixes the element order: Template, Application, AppVersion,
        // Company and Manager, then the counts. A non-null but empty string still produces an
        // empty element.
        if (Template != null) {
            xml += "<Template>" + Util.encodeEscapeCharacters(Template) + "</Template>";
        }

        if (Application != null) {
            xml += "<Application>" + Util.encodeEscapeCharacters(Application) + "</Application>";
        }

        if (AppVersion != null) {
            xml += "<AppVersion>" + Util.encodeEscapeCharacters(AppVersion) + "</AppVersion>";
        }

        if (Company != null) {
            xml += "<Company>" + Util.encodeEscapeCharacters(Company) + "</Company>";
        }

        if (Manager != null) {
            xml += "<Manager>" + Util.encodeEscapeCharacters(Manager) + "</Manager>";
        }

        // Counts are written only when greater than zero, so a Words value of 12 becomes
        // <Words>12</Words>. A value of 0, which is also the default for an unset count, produces
        // no element, and negative values are dropped the same way.
        if (Characters > 0) {
            xml += "<Characters>" + Characters + "</Characters>";
        }

        if (Lines > 0) {
            xml += "<Lines>" + Lines + "</Lines>";
        }

        if (Words > 0) {
            xml += "<Words>" + Words + "</Words>";
        }

        if (Paragraphs > 0) {
            xml += "<Paragraphs>" + Paragraphs + "</Paragraphs>";
        }

        if (Pages > 0) {
            xml += "<Pages>" + Pages + "</Pages>";
        }

        if (Notes > 0) {
            xml += "<Notes>" + Notes + "</Notes>";
        }

        xml += "</Properties>";

        return xml;
    }
}
