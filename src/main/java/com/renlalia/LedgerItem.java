/*
 * A plain holder for one ledger line's date, description and amount, all kept as text, with public
 * fields and matching accessors.
 */
package com.renlalia;

public class LedgerItem {

    public String Date;
    public String getDate() {
        return Date;
    }
    public void setDate(String Date) {
        this.Date = Date;
    }

    public String Description;
    public String getDescription() {
        return Description;
    }
    public void setDescription(String Description) {
        this.Description = Description;
    }

    public String Amount;
    public String getAmount() {
        return Amount;
    }
    public void setAmount(String Amount) {
        this.Amount = Amount;
    }
}
