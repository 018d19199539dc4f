/*
 * Pairs a code string with a double amount, as public fields.
 */
package com.renlalia;

public class CodeAmount {
    public String code;
    public double amount;
}
