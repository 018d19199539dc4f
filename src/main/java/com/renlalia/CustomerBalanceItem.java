/*
 * Holds one customer balance entry: id, name, type, balance text, phone number, and an expanded
 * flag that a collapsible row can toggle.
 */
package com.renlalia;

public class CustomerBalanceItem {
    private long   unkid;
    private String username;
    private String usertype;
    /**
     * The balance is kept as text, so any numeric comparison needs parsing first.
     */
    private String Balance;
    private String PhoneNo;
    private boolean expanded;
    /**
     * With the no-argument constructor, every string field starts as null, unkid as 0 and expanded
     * as false.
     */
    public CustomerBalanceItem() {
    }

    /**
     * This constructor always sets the phone number to an empty string; setPhoneNo is the only way
     * to give it a value.
     */
    public CustomerBalanceItem(long unkid, String username, String usertype, String balance,boolean expanded) {
        this.unkid = unkid;
        this.username = username;
        this.usertype = usertype;
        this.Balance = balance;
        this.PhoneNo = "";
        this.expanded=expanded;
    }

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

    public String getBalance() {
        return Balance;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

}
