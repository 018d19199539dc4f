/*
 * Mutable record for one period entry: an id, a description, and integer dimension, period-type
 * and status codes, each stored as given by its setter with no validation, so unset ints read 0
 * and the description null.
 */
package com.renlalia;

public class OfflinePeriodItem {
    private int id;
    private String description;
    private int dimension;
    private int periodtype;
    private int status;

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDimension() {
        return dimension;
    }

    public void setDimension(int dimension) {
        this.dimension = dimension;
    }

    public int getPeriodtype() {
        return periodtype;
    }

    public void setPeriodtype(int periodtype) {
        this.periodtype = periodtype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
