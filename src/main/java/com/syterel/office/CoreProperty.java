/*
 * Holds core document metadata, such as title, subject, creator, keywords and dates, and writes it
 * as an Office Open XML core-properties document using the cp, dc and dcterms namespaces. clone
 * copies every field. toString writes most fields when they are non-null, escaping text and
 * converting dates with Util.toUniversalTime.
 */
package com.syterel.office;

import java.util.Date;

public class CoreProperty {
    private String Category;
    private String ContentStatus;
    private String Identifier;
    private Date Created;
    private Date LastPrinted;
    private String Creator;
    private String Description;
    private String Language;
    private String Keywords;
    private String LastModifiedBy;
    private Date Modified;
    private String Revision;
    private String Subject;
    private String Title;
    private String Version;
    private String ContentType;

    /**
     * Package access means only code in com.syterel.office can create an empty instance.
     */
    CoreProperty() {

    }

    @Override
    public CoreProperty clone() {
        CoreProperty clone = new CoreProperty();

        clone.Category = this.Category;
        clone.ContentStatus = this.ContentStatus;
        clone.Identifier = this.Identifier;
        clone.Created = this.Created;
        clone.Creator = this.Creator;
        clone.Description = this.Description;
        clone.Language = this.Language;
        clone.Keywords = this.Keywords;
        clone.Version = this.Version;
        clone.LastModifiedBy = this.LastModifiedBy;
        clone.LastPrinted = this.LastPrinted;
        clone.Modified = this.Modified;
        clone.Revision = this.Revision;
        clone.Subject = this.Subject;
        clone.Title = this.Title;
        clone.ContentType = this.ContentType;

        return clone;
    }

    @Override
    public String toString() {
        String xml = "";

        xml += "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
        xml += "<cp:coreProperties xmlns:cp=\"http://schemas.openxmlformats.org/package/2006/metadata/core-properties\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:dcterms=\"http://purl.org/dc/terms/\" xmlns:dcmitype=\"http://purl.org/dc/dcmitype/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">";

        if (Title != null) {
            xml += "<dc:title>" + Util.encodeEscapeCharacters(Title) + "</dc:title>";
        }

        if (Subject != null) {
            xml += "<dc:subject>" + Util.encodeEscapeCharacters(Subject) + "</dc:subject>";
        }

        if (Creator != null) {
            xml += "<dc:creator>" + Util.encodeEscapeCharacters(Creator) + "</dc:creator>";
        }

        if (Description != null) {
            xml += "<dc:description>" + Util.encodeEscapeCharacters(Description) + "</dc:description>";
        }

        if (Category != null) {
            xml += "<cp:category>" + Util.encodeEscapeCharacters(Category) + "</cp:category>";
        }

        if (Keywords != null) {
            xml += "<cp:keywords>" + Util.encodeEscapeCharacters(Keywords) + "</cp:keywords>";
        }

        if (LastModifiedBy != null) {
            xml += "<cp:lastModifiedBy>" + Util.encodeEscapeCharacters(LastModifiedBy) + "</cp:lastModifiedBy>";
        }

        if (Revision != null) {
            xml += "<cp:revision>" + Util.encodeEscapeCharacters(Revision) + "</cp:revision>";
        }

        if (ContentStatus != null) {
            xml += "<cp:contentStatus>" + Util.encodeEscapeCharacters(ContentStatus) + "</cp:contentStatus>";
        }

        // lastPrinted is written without an xsi:type, unlike created and modified, which are
        // marked dcterms:W3CDTF; all three dates go through Util.toUniversalTime.
        if (LastPrinted != null) {
            xml += "<cp:lastPrinted>" + Util.toUniversalTime(LastPrinted) + "</cp:lastPrinted>";
        }

        if (Created != null) {
            xml += "<dcterms:created xsi:type=\"dcterms:W3CDTF\">" + Util.toUniversalTime(Created) + "</dcterms:created>";
        }

        if (Modified != null) {
            xml += "<dcterms:modified xsi:type=\"dcterms:W3CDTF\">" + Util.toUniversalTime(Modified) + "</dcterms:modified>";
        }

        xml += "</cp:coreProperties>";

        return xml;
    }
}
