/*
 * Holds one hot sales row as display strings: serial number, code, username and amount. The public
 * fields can be read and written directly or through the matching getters and setters.
 */
package com.renlalia.hotsaleslist;

public class HotSalesListItem {
    public String Srno;
    public String Code;
    public String Username;
    public String Amount;

    public String getSrno() {
        return Srno;
    }

    public void setSrno(String srno) {
        Srno = srno;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }
}
