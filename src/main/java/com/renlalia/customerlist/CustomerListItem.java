/*
 * A plain mutable holder for one user row. Each setter stores its value as given, with no checks.
 * A null, an empty string or any text other than "0" in an access field therefore reaches its
 * getter unchanged, and only the caller decides how to read it.
 */
package com.renlalia.customerlist;

/**
 * One user of frmCustomerList: the user's id, name and type, and the channels the user may sell
 * ("0" = not allowed, as the user record's D2A, D2B, D21, D3, stateunkid (3D-2) and D3N flags).
 */
public class CustomerListItem {
    /**
     * The user's id, kept as a long; it is not limited to the int range.
     */
    private long unkid;
    private String username;
    private String usertype;
    private String d2access;
    private String d2baccess;
    private String d21access;
    private String d3access;
    private String d32access;
    private String d3naccess;
    /**
     * Holds row state for the screen rather than user data. It is false until setExpanded is
     * called.
     */
    private boolean expanded;

    public long getUnkid() {
        return unkid;
    }

    public void setUnkid(long unkid) {
        this.unkid = unkid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getD2access() {
        return d2access;
    }

    public void setD2access(String d2access) {
        this.d2access = d2access;
    }

    public String getD2baccess() {
        return d2baccess;
    }

    public void setD2baccess(String d2baccess) {
        this.d2baccess = d2baccess;
    }

    public String getD21access() {
        return d21access;
    }

    public void setD21access(String d21access) {
        this.d21access = d21access;
    }

    public String getD3access() {
        return d3access;
    }

    public void setD3access(String d3access) {
        this.d3access = d3access;
    }

    public String getD32access() {
        return d32access;
    }

    public void setD32access(String d32access) {
        this.d32access = d32access;
    }

    public String getD3naccess() {
        return d3naccess;
    }

    public void setD3naccess(String d3naccess) {
        this.d3naccess = d3naccess;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
