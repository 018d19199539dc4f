/*
 * Data for one ledger line, all held as strings in public fields that also have getters and
 * setters. The adaptor shows TransDate and Description as they are and parses Amount only to pick
 * its colour.
 */
package com.renlalia.customerledger;

public class CustomerLedgerItem {

        public String Unkid;
        public String getUnkid() {
            return Unkid;
        }
        public void setUnkid(String Unkid) {
            this.Unkid = Unkid;
        }

        public String TransDate;
        public String getTransDate() {
            return TransDate;
        }
        public void setTransDate(String TransDate) {
            this.TransDate = TransDate;
        }


        public String Description;
        public String getDescription() {
            return Description;
        }
        public void setDescription(String Description) {
            this.Description = Description;
        }

        /**
         * Kept as display text. For the adaptor's colour check it must parse as a double once
         * commas are removed.
         */
        public String Amount;
        public String getAmount() {
            return Amount;
        }
        public void setAmount(String Amount) {
            this.Amount = Amount;
        }


}
