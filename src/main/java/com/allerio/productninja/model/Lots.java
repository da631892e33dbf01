/*
 * Maps one catalogue lot to the Lots table through ORMLite annotations. DetailActivityNew and the
 * database helper fill and read it through plain getters and setters.
 */
package com.allerio.productninja.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One lot of a catalogue; the image path and count that the lists show come from CapturedImage.
 */
@DatabaseTable(tableName = "Lots")
public class Lots extends CapturedImage {

    /**
     * allowGeneratedIdInsert lets a row be stored with an id set in advance, as for a lot given an
     * id for its photos before saving; an id of 0 still gets a generated one.
     */
    @DatabaseField(columnName = "Id", generatedId = true, allowGeneratedIdInsert = true)
    private int id;

    @DatabaseField(columnName = "LotsNumber")
    private int lotsNumber;

    /**
     * Links the lot to its catalogue; lot numbers need to be unique only within one catalogue.
     */
    @DatabaseField(columnName = "CatalogId")
    private int catalogueId;

    @DatabaseField(columnName = "Title")
    private String title;

    @DatabaseField(columnName = "Detail")
    private String detail;

    @DatabaseField(columnName = "Category")
    private String category;

    /**
     * Set on every save from the editor, from CommonMethods.getCurrentTimeStamp.
     */
    @DatabaseField(columnName = "Time")
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLotsNumber() {
        return lotsNumber;
    }

    public void setLotsNumber(int lotsNumber) {
        this.lotsNumber = lotsNumber;
    }

    public int getCatalogueId() {
        return catalogueId;
    }

    public void setCatalogueId(int catalogueId) {
        this.catalogueId = catalogueId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
