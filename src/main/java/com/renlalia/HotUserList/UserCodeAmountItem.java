/*
 * Holds one row of the hot user list as strings: the serial number, user name, code and amount
 * that HotUserListAdaptor displays, plus two ids that it does not show. Fields are public and also
 * reached through getters and setters, so both routes read and change the same values.
 */
package com.renlalia.HotUserList;

public class UserCodeAmountItem {
    public String Unkid;
    public String UserUnkid;
    public String UserName ;
    public String Code ;
    public String Amount;
    public String SrNo;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        this.Amount = amount;
    }


    public String getSrNo() {
        return SrNo;
    }

    public void setSrNo(String srNo) {
        SrNo = srNo;
    }

    public String getUnkid() {
        return Unkid;
    }

    public void setUnkid(String unkid) {
        Unkid = unkid;
    }

    public String getUserUnkid() {
        return UserUnkid;
    }

    public void setUserUnkid(String userUnkid) {
        UserUnkid = userUnkid;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
