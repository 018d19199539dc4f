/*
 * Groups a code string with a double price and amount, as public fields.
 */
package com.renlalia;

public class CodePriceAmount {
    public String code;
    public double price;
    public double amount;
}
