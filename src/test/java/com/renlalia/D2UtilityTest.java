/*
 * Checks D2Utility's two-place codes: each valid code expands to a fixed list of numbers in a
 * fixed order, its quantity equals the list's length, invalid codes fail both the normal and the
 * SMS check, typed symbols are replaced with codes, and each code's SMS description converts back
 * to the same code.
 */
package com.renlalia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class D2UtilityTest {

    /**
     * The code is passed as the message, so a failure names it; assertArrayEquals also checks the
     * order of the numbers.
     */
    private static void assertExpands(String code, String... numbers) {
        assertTrue(code, D2Utility.CheckValidCode(code));
        assertArrayEquals(code, numbers, D2Utility.GetDetail(code));
        assertEquals(code, numbers.length, D2Utility.GetQty(code));
    }

    @Test
    public void plainReverseAndKhwayCodesExpand() {
        assertExpands("12", "12");
        assertExpands("12R", "12", "21");
        // With K, every ordered pair of distinct digits from 1, 2 and 3 is produced: 3 × 2 = 6
        // numbers.
        assertExpands("123K", "12", "13", "21", "23", "31", "32");
        // With KP the doubles are added as well: digits 1 and 2 give 2 × 2 = 4 numbers, 11, 12, 21
        // and 22.
        assertExpands("12KP", "11", "12", "21", "22");
        assertTrue(D2Utility.CheckRCode("12R"));
        assertFalse(D2Utility.CheckRCode("12"));
    }

    @Test
    public void digitLetterCodesExpand() {
        // F puts 5 first and W puts it second; B gives the pairs whose digit sum ends in 5, such
        // as 0+5 and 6+9=15.
        assertExpands("5F", "50", "51", "52", "53", "54", "55", "56", "57", "58", "59");
        assertExpands("5W", "05", "15", "25", "35", "45", "55", "65", "75", "85", "95");
        assertExpands("5B", "05", "14", "23", "32", "41", "50", "69", "78", "87", "96");
        // A is the union of F and W, 10 + 10 − 1 = 19 numbers, because 55 is in both and appears
        // once.
        assertExpands("5A", "05", "15", "25", "35", "45", "50", "51", "52", "53", "54",
                "55", "56", "57", "58", "59", "65", "75", "85", "95");
    }

    @Test
    public void fixedCodesExpand() {
        assertExpands("D", "00", "11", "22", "33", "44", "55", "66", "77", "88", "99");
        assertExpands("DE", "00", "22", "44", "66", "88");
        assertExpands("DO", "11", "33", "55", "77", "99");
        assertExpands("P", "05", "16", "27", "38", "49", "50", "61", "72", "83", "94");
        assertExpands("NK", "07", "70", "18", "81", "24", "42", "35", "53", "69", "96");
        assertExpands("NN", "01", "10", "12", "21", "23", "32", "34", "43", "45", "54",
                "56", "65", "67", "76", "78", "87", "89", "98", "90", "09");
        assertExpands("EO", "01", "03", "05", "07", "09", "21", "23", "25", "27", "29",
                "41", "43", "45", "47", "49", "61", "63", "65", "67", "69",
                "81", "83", "85", "87", "89");
        // Each of these two-letter codes gives 5 × 5 = 25 numbers.
        assertEquals(25, D2Utility.GetQty("EE"));
        assertEquals(25, D2Utility.GetQty("OO"));
        assertEquals(25, D2Utility.GetQty("OE"));
    }

    @Test
    public void invalidCodesAreRefused() {
        // The invalid list covers the empty string, a single digit, unknown letters, a repeated
        // digit with R or K, and three digits with no letter.
        String[] invalid = {"", "1", "X", "1X", "1D", "11R", "1K", "112K", "12KX", "123"};
        for (String code : invalid) {
            assertFalse(code, D2Utility.CheckValidCode(code));
            assertFalse(code, D2Utility.CheckValidCodeForSMS(code));
        }
        assertFalse(D2Utility.CheckRCode("11R"));
    }

    @Test
    public void typedSymbolsAreReplaced() {
        assertEquals("12R", D2Utility.GetReplaceCode("12+"));
        assertEquals("D", D2Utility.GetReplaceCode("/"));
        assertEquals("5F", D2Utility.GetReplaceCode("5f"));
    }

    @Test
    public void smsDescriptionConvertsToCodeAndBack() {
        String[] codes = {"12", "12R", "5A", "5F", "5W", "5B", "D", "P", "NK", "NN",
                "EE", "EO", "OO", "OE", "DE", "DO", "123K", "123KP"};
        for (String code : codes) {
            String desc = D2Utility.GetDesc(code);
            assertFalse(code, desc.isEmpty());
            // The description has to give back exactly the code it was made from.
            assertEquals(code, D2Utility.GetSMSDescToCode(desc));
            assertTrue(code, D2Utility.CheckValidCodeForSMS(D2Utility.GetCodeFromMMDesc(desc)));
            // For each of these codes the print text is the code itself.
            assertEquals(code, D2Utility.GetPrintDesc(code));
        }
        // These fix the exact description texts for three codes, so any change to their wording
        // fails here.
        assertEquals("5ထိပ်", D2Utility.GetDesc("5F"));
        assertEquals("ပါဝါ", D2Utility.GetDesc("P"));
        assertEquals("123ခွေ", D2Utility.GetDesc("123K"));
        // SMS text as typed: words inside a whole line, the other form of the tail word, lower case and ®.
        assertEquals("5W-500", D2Utility.GetCodeFromMMDesc("5နောက်-500"));
        assertEquals("123KP", D2Utility.GetCodeFromMMDesc("123အပြီးရှင်း အပူးပါ"));
        assertEquals("12R", D2Utility.GetSMSDescToCode(" 12® "));
        assertEquals("12R", D2Utility.GetSMSDescToCode("12r"));
    }
}
