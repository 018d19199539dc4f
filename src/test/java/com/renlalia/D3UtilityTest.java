/*
 * Checks D3Utility's expansion of three-place codes: with KP and 3 digits there are 6 orders, and
 * with 4 digits there are 4 × 3 × 2 = 24 numbers, all distinct, each made of three different
 * digits from 1 to 4; 1XX gives 100 numbers, the first being 100.
 */
package com.renlalia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;

import org.junit.Test;

public class D3UtilityTest {

    @Test
    public void codesExpandToTheirNumbers() {
        assertArrayEquals(new String[] {"123", "132", "213", "231", "312", "321"}, D3Utility.GetDetail("123KP"));
        String[] kp = D3Utility.GetDetail("1234KP");
        assertEquals(24, D3Utility.GetQty("1234KP"));
        assertEquals(24, Arrays.stream(kp).distinct().count());
        for (String number : kp) {
            assertEquals(number, 3, number.chars().distinct().count());
            assertEquals(number, 3, number.chars().filter(c -> c >= '1' && c <= '4').count());
        }
        assertEquals(100, D3Utility.GetQty("1XX"));
        assertEquals("100", D3Utility.GetDetail("1XX")[0]);
    }

    @Test
    public void codesOfOnlyXOrOfOneXBetweenDigitsAreNoNumbers() {
        // A code of only X is refused by the check.
        assertFalse(D3Utility.CheckValidCode("XXX"));
        assertEquals(1, D3Utility.GetQty("1X2")); // one empty entry, as for any code it does not know
    }
}
