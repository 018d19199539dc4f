/*
 * Validates, describes and expands short codes built from digits and the markers T, X, B, *, R, K
 * and KP into the three-digit strings each code covers. CheckValidCode and CheckValidCodeForSMS
 * decide which code shapes are accepted. GetDesc and GetCodeFromMMDesc convert between a code and
 * a Myanmar-script description. GetDetail sends a code, by its length and suffix, to one of the
 * Get* expanders, and GetQty reports how many strings come back. The same length-then-suffix
 * branching appears in CheckValidCode, GetDesc and GetDetail, so a new code shape must be added to
 * all three to keep them consistent. No method reads or writes shared state.
 */
package com.renlalia;

import static com.renlalia.Globals.Right;
import static com.renlalia.Globals.isNumeric;

import java.util.ArrayList;

public class D3Utility {
    private static Globals g = Globals.getInstance();

    /**
     * Brings typed input into the code alphabet: it uppercases the text, maps "/" to "T" and maps
     * "+" to "R". For example, "123+" becomes "123R", the four-character form that CheckValidCode
     * and GetDetail accept.
     */
    public static String GetReplaceCode(String aVstrOrigCode) {
        String replaceCode = "";
        replaceCode = aVstrOrigCode.toUpperCase()
                .replace("/","T")
                .replace("+","R");
        return replaceCode;
    }

    /**
     * True only for a two- or three-character string that contains at least one "*". Unlike the
     * star branch of CheckValidCode, it checks neither the star's position nor the other
     * characters.
     */
    public static boolean CheckValidCode33(String aVate)
    {
        int lengthValue = (aVate.length());
        boolean vFlag = false;
        if (lengthValue == 2) {
            if (aVate.indexOf("*") >= 0) {
                vFlag = true;
            }
        }
        if (lengthValue == 3) {
            if (aVate.indexOf("*") >= 0) {
                vFlag = true;
            }
        }

        return vFlag;
    }
    /**
     * Returns 1 if any character occurs at least twice and 0 otherwise, comparing every pair of
     * positions. "121" gives 1 and "123" gives 0; strings of length 0 or 1 give 0 because the
     * outer loop never runs.
     */
    public static int CheckIncludeSameDigit(String aVat)
    {
        int vValue = 0;
        int vE = aVat.length() - 1;

        int vAa, vBa;
        String vAa1, vBa1;
        for (int vA = 0; vA<= vE - 1;  vA++) {
            vAa = vA + 1;
            vAa1 = aVat.substring(vA, vAa);
            for (int vB = vAa; vB<= vE; vB++) {
                vBa = vB + 1;
                vBa1 = aVat.substring(vB, vBa);
                if (vAa1.equals(vBa1)) {
                    vValue = 1;
                    // break leaves only the inner loop. The outer loop keeps going, but vValue can
                    // no longer go back to 0.
                    break;
                }
            }
        }
        return vValue;
    }
    /**
     * Builds the display text for a code, following the same length-then-suffix branches as
     * CheckValidCode and GetDetail, and returns "" for shapes it does not recognise. Every case
     * returns, so the checks after the switch run only for lengths other than 1 to 4.
     */
    public static String GetDesc(String aVat)
    {
        int  vLen = aVat.length();
        switch(vLen)
    {
        case 1:
        {
            if (aVat.equals("T"))
                return "TRI";
            else
                return "";
        }

        case 2:
        {
            // For a numeric first character followed by X or B, the letter is replaced by a
            // Myanmar-script word, so "5X" becomes "5" followed by that word.
            if (Right(aVat,1).equals("X") && isNumeric(aVat.substring(0,1)))
            {
                return aVat.replace("X","အပါ");
            }
            else if (Right(aVat,1).equals("B") && isNumeric(aVat.substring(0,1)))
            {
                return aVat.replace("B","ဘရိတ်");
            }
            else
            {
                return "";
            }
        }

        case 3:
        {
            // This test runs before the star and X-position branches, so two numeric characters
            // plus X, such as "12X", get the suffix for that form rather than a position suffix.
            if (Right(aVat,1).equals("X") && isNumeric(aVat.substring(0,2)))
            {
                return  aVat.replace("X","").concat("တွဲ");
            }
            else if (aVat.indexOf("*") >= 0)
            {
                return aVat;
            }
            else if (aVat.indexOf("X") >= 0)

            {
                // The first non-X position picks the suffix, added after the X's are removed:
                // "5XX" gets the first suffix, "X5X" the second and "XX5" the third.
                // GetCodeFromMMDesc rebuilds the X's from these suffixes.
                if (aVat.charAt(0) != 'X')
                {
                    return aVat.replace("X","").concat("ထိပ်");
                }
                else if (aVat.charAt(1) != 'X')
                {
                    return aVat.replace("X","").concat("အလယ်");
                }
                else if (aVat.charAt(2) != 'X')
                {
                    return aVat.replace("X","").concat("နောက်ပိတ်");
                }
                else
                {
                    return "";
                }
            }
            else
            {
                return aVat;
            }
        }
        // Four-character codes are handled only when R or K is last, and R codes are returned
        // unchanged.
        case 4:
        {
            if (aVat.charAt(3) == 'R')
            {
                return aVat;
            }
            else if (aVat.charAt(3) == 'K')
            {
                return aVat.replace("K","ခွေ");
            }
            else
            {
                return "";
            }
        }
    }
        // The K test comes before KP, but a KP code ends in P, so only the second test can match
        // it.
        if (Right(aVat,1).equals("K"))
        {
            return aVat.replace("K","ခွေ");
        }
        if (Right(aVat,2).equals("KP"))
        {
            return aVat.replace("KP","ခွေ(ပူးခွမပါ)");
        }
        return "";
    }
    /**
     * Reverses GetDesc by turning the Myanmar-script words back into code letters, and the order
     * of replacements matters. The long KP phrase and the word for X both contain the shorter word
     * replaced next, so they must be replaced first or their endings would become X. For the same
     * reason the KP phrase is replaced before the plain K word.
     */
    public static String GetCodeFromMMDesc(String aVat){
        String vCode = aVat;
        if (vCode.contains("ခွေ(ပူးခွမပါ)")) {
            vCode = vCode.replace("ခွေ(ပူးခွမပါ)", "KP");
        }
        if (vCode.contains("အပါ")) {
            vCode = vCode.replace("အပါ", "X");
        }
        if (vCode.contains("ပါ")) {
            vCode = vCode.replace("ပါ", "X");
        }
        if (vCode.contains("တွဲ")) {
            vCode = vCode.replace("တွဲ", "X");
        }
        if (vCode.contains("ဘရိတ်")) {
            vCode = vCode.replace("ဘရိတ်", "B");
        }
        if (vCode.contains("ထိပ်")) {
            // The position suffixes rebuild the X padding: "5" plus the first suffix gives "5XX",
            // the second gives "X5X" and the third gives "XX5", matching the branches in GetDesc.
            vCode = vCode.replace("ထိပ်", "") + "XX";
        }
        if (vCode.contains("အလယ်")) {
            vCode = "X" + vCode.replace("အလယ်", "") + "X";
        }
        if (vCode.contains("နောက်ပိတ်")) {
            vCode = "XX" + vCode.replace("နောက်ပိတ်", "") ;
        }
        if (vCode.contains("ခွေ")) {
            vCode = vCode.replace("ခွေ", "K");
        }
        // Any text containing TRI, or the word tested next, becomes the whole code "T", and
        // everything built before is discarded.
        if (vCode.contains("TRI")) {
            vCode = "T";
        }
        if (vCode.contains("အပူး")) {
            vCode = "T";
        }
        return  vCode;
    }
    /**
     * Decides whether a code has an accepted shape; GetDetail expands codes by the same branches,
     * so it expects codes that pass here. Lengths that are not listed and suffixes that do not
     * match leave the result false.
     */
    public static  boolean CheckValidCode(String aVat)
    {
        int  vLen = (aVat.length());
        boolean vFlag = false;
        switch (vLen)
    {
        case 1:
        {
            if (aVat.equals("T"))
            {
                vFlag = true;
            }
            else
            {
                vFlag = false;
            }
            break;
        }

        case 2:
        {

            // Accepts one leading character that isNumeric accepts followed by X or B, such as
            // "5X" or "5B".
            if (Right(aVat,1).equals("X") && (isNumeric(aVat.substring(0,1))))
            {
                vFlag = true;
            }
            else if (Right(aVat,1).equals("B") && (isNumeric(aVat.substring(0,1))))
            {
                vFlag = true;
            }
            else
            {
                vFlag = false;
            }
            break;
        }

        case 3:
        {
            // Two numeric characters plus X are valid only if all three characters differ.
            // CheckIncludeSameDigit also sees the X, so "11X" is rejected and "12X" is accepted.
            if (Right(aVat,1).equals("X") && isNumeric(aVat.substring(0,2)))
            {
                if (CheckIncludeSameDigit(aVat) == 1)
                {
                    vFlag = false;
                }
                else
                {
                    vFlag = true;
                }
            }
            else if (aVat.indexOf("*") >= 0)

            {

                // Exactly one star is allowed: the text after the first star must hold no other
                // star, and both non-star positions must be numeric. "*12", "1*2" and "12*" pass,
                // while "**1" does not.
                int vValue = aVat.indexOf("*");
                String vDash = aVat.substring(vValue + 1);
                if (vDash.indexOf("*") >= 0)
                {
                    vFlag = false;
                }
                else
                {
                    if (vValue == 0)
                    {
                        if (isNumeric(aVat.substring(1,2)) && isNumeric(aVat.substring(2)))
                        {
                            vFlag = true;
                        }
                        else
                        {
                            vFlag = false;
                        }
                    }
                    else if (vValue == 1)
                    {
                        if (isNumeric(aVat.substring(0,1)) && isNumeric(aVat.substring(2)))
                        {
                            vFlag = true;
                        }
                        else
                        {
                            vFlag = false;
                        }
                    }
                    else if (vValue == 2)
                    {
                        if (isNumeric(aVat.substring(0,1)) && isNumeric(aVat.substring(1,2)))
                        {
                            vFlag = true;
                        }
                        else
                        {
                            vFlag = false;
                        }
                    }
                }
            }
            else
            {
                // At least two X's plus one other character form a position code. "5XX", "X5X" and
                // "XX5" pass and "XXX" is rejected. A code with one X, such as "X12", fails
                // because no X follows the first one.
                int vValue = aVat.indexOf("X");
                if (vValue >= 0)

                {
                    String vDash = aVat.substring(vValue + 1);
                    if (vDash.indexOf("X") >= 0 && !aVat.equals("XXX"))
                    {
                        vFlag = true;
                    }
                    else
                    {
                        vFlag = false;
                    }
                }
                else if (isNumeric(aVat) && ((aVat.indexOf("-") < 0) && (aVat.indexOf(".") < 0)))
                {
                    vFlag = true;
                }
                else
                {
                    vFlag = false;
                }
            }
            break;
        }

        case 4:
        {

            // For an R code the first three characters must not all be equal, so "112R" passes and
            // "111R" fails. A four-character code ending in neither R nor K stays false.
            if (Right(aVat,1).equals("R"))
            {
                if (aVat.substring(0,1).equals(aVat.substring(1,2)) && aVat.substring(0,1).equals(aVat.substring(2,3)))
                {
                    vFlag = false;
                }
                else
                {
                    vFlag = true;
                }
            }
            else if (Right(aVat,1).equals("K"))
            {
                // replace removes every K, and the remaining digits must all differ, so "123K"
                // passes and "122K" fails.
                if (CheckIncludeSameDigit(aVat.replace("K","")) == 1)
                {
                    vFlag = false;
                }
                else
                {
                    vFlag = true;
                }
            }
            break;
        }

        default:
        {
            // Longer codes are valid only as K or KP lists of distinct digits, such as "1234K" or
            // "1234KP". KP is checked second because a KP code ends in P.
            if (Right(aVat,1).equals("K"))
            {
                if (CheckIncludeSameDigit(aVat.replace("K","")) == 1)
                {
                    vFlag = false;
                }
                else
                {
                    vFlag = true;
                }
            }
            else if (Right(aVat,2).equals("KP"))
            {
                if (CheckIncludeSameDigit(aVat.replace("KP","")) == 1)
                {
                    vFlag = false;
                }
                else
                {
                    vFlag = true;
                }
            }
            else
            {
                vFlag = false;
            }
            break;
        }
    }
        return vFlag;
    }

    /**
     * A narrower test than CheckValidCode that returns true only for "T", "TRI", three-character
     * codes with a star, plain three-character numbers, and R codes whose first three characters
     * are not all equal. X, B, K and KP forms and every other length give false.
     */
    public static  boolean CheckValidCodeForSMS(String aVat)
    {
        int  vLen = (aVat.length());
        boolean vFlag = false;
        switch (vLen)
        {
            case 1:
                if (aVat.equals("T"))
                    vFlag = true;
                else
                    vFlag = false;

                break;
            case 3:
                if (aVat.equals("TRI"))
                {
                    vFlag = true;
                }
                else if (aVat.indexOf("*") >= 0)
                {
                    vFlag = true;
                }
                else
                {
                    if (isNumeric(aVat) && ((aVat.indexOf("-") < 0) && (aVat.indexOf(".") < 0)))
                    {
                        vFlag = true;
                    }
                    else
                    {
                        vFlag = false;
                    }
                }
                break;
            case 4:
                if (Right(aVat, 1).equals("R"))
                {
                    if (aVat.substring(0, 1).equals(aVat.substring(1, 2)) && aVat.substring(0, 1).equals(aVat.substring(2, 3)))
                    {
                        vFlag = false;
                    }
                    else
                    {
                        vFlag = true;
                    }
                }
                else
                {
                    vFlag = false;
                }
                break;
        }
        return vFlag;
    }

    /**
     * Returns the ten strings "000", "111" through "999", each digit written three times.
     */
    public static String[] GetT()
    {
        ArrayList<String> resultList =  new ArrayList<String>();
        for (int i = 0; i < 10; i ++){
            String qq = String.valueOf(i);
            resultList.add( qq + qq + qq);
        }
        String[] resultArray = resultList.toArray(new String[resultList.size()]);
        return resultArray;
    }

    /**
     * Appends every two-digit ending to the first character, so "5XX" gives "500" to "599", 100
     * entries; the %02d format keeps the leading zero.
     */
    public static String[] GetF(String aVat){

        ArrayList<String> resultList =  new ArrayList<String>();
        String qq = aVat.substring(0,1);
        for (int j = 0; j < 100; j++){
            String mm = String.format("%02d", j);
            resultList.add( qq.concat(mm));
        }
        String[] resultArray = resultList.toArray(new String[resultList.size()]);

        return  resultArray;
    }
    /**
     * Keeps the middle character fixed and varies the outer digits, with the first digit in the
     * outer loop. "X5X" gives "050", "051" and so on up to "959", 100 entries.
     */
    public static String[] GetM(String aVat)
    {
        ArrayList<String> resultList =  new ArrayList<String>();
        String qq = aVat.substring(1,2);
        String q = "";
        String m = "";

        for (int i = 0; i <= 9; i++){
            for (int j = 0; j <= 9; j++)
            {
                q = String.valueOf(i);
                m = String.valueOf(j);
                resultList.add( q.concat(qq.concat(m)));}
        }
        String[] resultArray = resultList.toArray(new String[resultList.size()]);

        return  resultArray;
    }
    /**
     * Puts 00 to 99 in front of the last character, so "XX5" gives "005", "015" and so on up to
     * "995", 100 entries.
     */
    public static String[] GetW(String aVat)
    {
        ArrayList<String> resultList =  new ArrayList<String>();
        String qq = Globals.Right(aVat,1);
        for (int i = 0; i < 100; i++){
            String x =  String.format("%02d", i);
            resultList.add(x.concat(qq));
        }
        String[] resultArray = resultList.toArray(new String[resultList.size()]);

        return  resultArray;
    }
    /**
     * Returns every number from 000 to 999 whose digits include the code's first character. For a
     * digit that is 1000 − 9³ = 271 entries.
     */
    public static String[] GetApar(String aVat)
    {
        ArrayList<String> resultList =  new ArrayList<String>();
        String qq = aVat.substring(0,1);
        String x = "";
        for (int i = 0; i < 1000; i++){
            x =  String.format("%03d", i);
            if (x.contains(qq)) {
                resultList.add(x);
            }
        }
        String[] resultArray = resultList.toArray(new String[resultList.size()]);

        return  resultArray;
    }
    /**
     * Returns the numbers from 000 to 999 that contain both leading characters. For two different
     * digits, inclusion–exclusion gives 1000 − 729 − 729 + 512 = 54 entries.
     */
    public static String[] GetATwal(String aVat)
    {
        ArrayList<String> resultList =  new ArrayList<String>();
        String qq = aVat.substring(0,1);
        String qq1 = aVat.substring(1,2);
        String x = "";
        for (int i = 0; i < 1000; i++){
            x =  String.format("%03d", i);
            if (x.contains(qq) && x.contains(qq1)) {
                resultList.add(x);
            }
        }
        String[] resultArray = resultList.toArray(new String[resultList.size()]);

        return  resultArray;
    }
    /**
     * Returns every triple whose digit sum ends in the code's digit; three digits add up to at
     * most 27, so d, d+10 and d+20 cover every such sum. For any first two digits exactly one
     * third digit fits, so there are always 100 entries. If the first character is not a digit,
     * Integer.parseInt throws NumberFormatException.
     */
    public static String[] GetBr(String aVat)
    {
        ArrayList<String> resultList =  new ArrayList<String>();
        String qq = aVat.substring(0,1);
        for (int i = 0; i<10; i ++){
            for (int j = 0; j< 10; j ++){
                for (int q = 0; q < 10; q ++){
                    int res = i + j + q;
                    if (res == Integer.parseInt(qq)
                            || res == Integer.parseInt(qq) + 10
                            || res == Integer.parseInt(qq) + 20)
                    {
                        String ac = (String.valueOf(i)).concat(String.valueOf(j).concat(String.valueOf(q)));
                        resultList.add(ac);
                    }}}}
        String[] resultArray = resultList.toArray(new String[resultList.size()]);
        return resultArray;
    }
    /**
     * For n distinct digits the result has n³ entries; for example, "123K" gives 27. That is six
     * orders of each digit pair, six of each three-digit combination, and one triple per digit
     * from the last loop.
     */
    public static String[] GetKhway(String aVat)
    {
        // All 3-digit permutations built from the given digits, including doubles and triples.
        ArrayList<String> resultList =  new ArrayList<String>();
        String qqs = aVat.replace("K","");
        String code = "";
        String code1 = "";
        String getCode = "";

        // z and t pick each pair whose t is below the last index and add its six doubled
        // arrangements. Pairs that include the last index are added inside the w loop by the three
        // conditions below, each firing once per such pair.
        for (int z = 0; z < qqs.length() - 2; z++) {
            for (int t = z+1; t < qqs.length() - 1; t++) {
                code = String.valueOf(qqs.charAt(z));
                code1 = String.valueOf(qqs.charAt(t));
                resultList.add(code.concat((code).concat(code1)));
                resultList.add(code.concat((code1).concat(code)));
                resultList.add(code1.concat((code).concat(code)));
                resultList.add( code1.concat(code1.concat(code)));
                resultList.add( code1.concat(code.concat(code1)));
                resultList.add( code.concat(code1.concat(code1)));

                for (int w = t+1; w < qqs.length(); w++) {

                    getCode = String.valueOf(qqs.charAt(w));
                    // doubles that pair with the last digit are not covered by the outer loops
                    if ( z == qqs.length() - 3 && w == qqs.length() - 1 ){
                        resultList.add( code.concat(code.concat(getCode)));
                        resultList.add( code.concat(getCode.concat(code)));
                        resultList.add( getCode.concat(code.concat(code)));
                        resultList.add( getCode.concat(getCode.concat(code)));
                        resultList.add( getCode.concat(code.concat(getCode)));
                        resultList.add( code.concat(getCode.concat(getCode)));
                    }
                    if ( z == qqs.length() - 3 && t == qqs.length() - 2 ){
                        resultList.add( code1.concat(code1.concat(getCode)));
                        resultList.add( code1.concat(getCode.concat(code1)));
                        resultList.add( getCode.concat(code1.concat(code1)));
                        resultList.add( getCode.concat(getCode.concat(code1)));
                        resultList.add( getCode.concat(code1.concat(getCode)));
                        resultList.add( code1.concat(getCode.concat(getCode)));
                    }
                    if ( z < qqs.length() - 3 && t == qqs.length() - 2 && w == qqs.length() - 1){
                        resultList.add( code.concat(code.concat(getCode)));
                        resultList.add( code.concat(getCode.concat(code)));
                        resultList.add( getCode.concat(code.concat(code)));
                        resultList.add( getCode.concat(getCode.concat(code)));
                        resultList.add( getCode.concat(code.concat(getCode)));
                        resultList.add( code.concat(getCode.concat(getCode)));}
                    resultList.add( code.concat(code1.concat(getCode)));
                    resultList.add( code.concat(getCode.concat(code1)));
                    resultList.add( getCode.concat(code.concat(code1)));
                    resultList.add( code1.concat(code.concat(getCode)));
                    resultList.add( code1.concat(getCode.concat(code)));
                    resultList.add( getCode.concat(code1.concat(code)));
                }}}
        // Because of the K, aVat is one character longer than qqs, so q stops at the last index of
        // qqs and adds one triple per digit.
        for (int q = 0; q <= aVat.length()-2; q++){
            code = String.valueOf(qqs.charAt(q));
            resultList.add( code.concat(code.concat((code))));
        }
        String[] resultArray = resultList.toArray(new String[resultList.size()]);

        return resultArray;
    }
    /**
     * For n digits this gives C(n,3) × 6 entries, so "1234KP" gives 4 × 6 = 24. Unlike GetKhway,
     * it adds no doubles or triples.
     */
    public static String[] GetKhwayWOPuuKwa(String aVat)
    {
        // Each three different digits of the code, in all six orders.
        ArrayList<String> resultList =  new ArrayList<String>();
        String qqs = aVat.replace("KP","");
        String code = "";
        String getCode = "";

        for (int z = 0; z < qqs.length() - 2; z++) {
            code = String.valueOf(qqs.charAt(z));
            for (int t = z+1; t < qqs.length() - 1; t++) {
                String midCode = String.valueOf(qqs.charAt(t));
                for (int w = t+1; w < qqs.length(); w++) {

                    getCode = String.valueOf(qqs.charAt(w));
                    resultList.add((code).concat(midCode.concat(getCode)));
                    resultList.add((code).concat((getCode).concat(midCode)));
                    resultList.add(midCode.concat(code.concat((getCode))));
                    resultList.add(midCode.concat(getCode.concat(code)));
                    resultList.add((getCode).concat((code).concat(midCode)));
                    resultList.add((getCode).concat((midCode).concat(code)));
                }}}
        String[] resultArray = resultList.toArray(new String[resultList.size()]);

        return resultArray;
    }
    /**
     * Replaces the single star, in place, with each digit from 0 to 9 and keeps the other two
     * characters, so "1*3" gives "103" to "193". A code with no star at index 0 to 2 gives an
     * empty array.
     */
    public static String[] GetS(String aVat)
    {
        int ax = aVat.indexOf('*');
        ArrayList<String> resultList =  new ArrayList<String>();
        String tmpAst = "";
        String myCode = "";
        if (ax == 0){
            tmpAst = aVat.substring(1,2);
            myCode = aVat.substring(2);
            resultList.add("0" + tmpAst + myCode);
            resultList.add("1" + tmpAst + myCode);
            resultList.add("2" + tmpAst + myCode);
            resultList.add("3" + tmpAst + myCode);
            resultList.add("4" + tmpAst + myCode);
            resultList.add("5" + tmpAst + myCode);
            resultList.add("6" + tmpAst + myCode);
            resultList.add("7" + tmpAst + myCode);
            resultList.add("8" + tmpAst + myCode);
            resultList.add("9" + tmpAst + myCode);
        }
        else if (ax == 1){
            tmpAst = aVat.substring(0,1);
            myCode = aVat.substring(2);
            resultList.add( tmpAst + "0" + myCode);
            resultList.add( tmpAst + "1" + myCode);
            resultList.add( tmpAst + "2" + myCode);
            resultList.add(tmpAst + "3" + myCode);
            resultList.add(tmpAst + "4" + myCode);
            resultList.add(tmpAst + "5" + myCode);
            resultList.add(tmpAst + "6" + myCode);
            resultList.add(tmpAst + "7" + myCode);
            resultList.add(tmpAst + "8" + myCode);
            resultList.add(tmpAst + "9" + myCode);
        }
        else if (ax == 2){
            tmpAst = aVat.substring(0,1);
            myCode = aVat.substring(1,2);
            resultList.add(tmpAst + myCode + "0");
            resultList.add(tmpAst + myCode + "1");
            resultList.add(tmpAst + myCode + "2");
            resultList.add(tmpAst + myCode + "3");
            resultList.add(tmpAst + myCode + "4");
            resultList.add(tmpAst + myCode + "5");
            resultList.add(tmpAst + myCode + "6");
            resultList.add(tmpAst + myCode + "7");
            resultList.add(tmpAst + myCode + "8");
            resultList.add(tmpAst + myCode + "9");
        }

        String[] resultArray = resultList.toArray(new String[resultList.size()]);

        return resultArray;
    }
    /**
     * Returns the distinct orders of the first three characters and ignores the R: all equal gives
     * 1, two equal gives 3 and all different gives 6. For example, "112R" gives 112, 121 and 211.
     */
    public static String[] GetR(String aVat)
    {
        ArrayList<String> resultList =  new ArrayList<String>();
        String vCode1 = aVat.substring(0,1);
        String vCode2 = aVat.substring(1,2);
        String vCode3 = aVat.substring(2,3);
        if (vCode1.equals(vCode2) && vCode2.equals(vCode3)){
            resultList.add(vCode1 + vCode2 + vCode3);}
        else{
            if (vCode1.equals(vCode2)){
                resultList.add(vCode1 + vCode2 + vCode3);
                resultList.add(vCode1 + vCode3 + vCode2);
                resultList.add(vCode3 + vCode2 + vCode1);
            }else if (vCode1.equals(vCode3)){
                resultList.add(vCode1 + vCode2 + vCode3);
                resultList.add(vCode1 + vCode3 + vCode2);
                resultList.add(vCode2 + vCode1 + vCode3);

            }else if (vCode2.equals(vCode3)){
                resultList.add(vCode1 + vCode2 + vCode3);
                resultList.add(vCode2 + vCode1 + vCode3);
                resultList.add(vCode3 + vCode2 + vCode1);

            }else{
                resultList.add( vCode1 + vCode2 + vCode3);
                resultList.add(vCode1 + vCode3 + vCode2);
                resultList.add(vCode2 + vCode1 + vCode3);
                resultList.add(vCode2 + vCode3 + vCode1);
                resultList.add(vCode3 + vCode1 + vCode2);
                resultList.add(vCode3 + vCode2 + vCode1);}}
        String[] resultArray = resultList.toArray(new String[resultList.size()]);

        return resultArray;
    }
    /**
     * Translates only length-1 input, turning "T" into "TRI" and any other single character into
     * ""; longer codes are returned unchanged.
     */
    public static String GetDescOld(String aVat)
    {
        String vReturnValue = aVat;
        int vLen =  aVat.length();

        if (vLen == 1)
        {
            if (aVat.equals("T")) {
                vReturnValue = "TRI";
            }
            else {
                vReturnValue = "";
            }
        }
        return vReturnValue;
    }
    /**
     * Expands a code into its three-digit strings, using the same length and suffix tests as
     * CheckValidCode and calling one Get* helper per shape. A plain three-character code with no X
     * or star comes back as a one-element array holding the code itself.
     */
    public static  String[] GetDetail(String aVat)
    {
        int vLen = aVat.length();
        String[] vReturnValue = new String[1];

        switch (vLen)
        {
            case 1:
                if (aVat.equals("T")) {
                    vReturnValue = GetT();
                }
                break;
            case 2:
                if (Right(aVat, 1).equals("X") && isNumeric(aVat.substring(0, 1))) {
                    vReturnValue = GetApar(aVat);
                } else if (Right(aVat, 1).equals("B") && isNumeric(aVat.substring(0, 1))) {
                    vReturnValue = GetBr(aVat);
                }
                break;
            case 3:
                if (Right(aVat, 1).equals("X") && isNumeric(aVat.substring(0, 2))) {
                    vReturnValue = GetATwal(aVat);
                }else if (aVat.indexOf("*") >= 0) {
                    vReturnValue = GetS(aVat);
                }else {
                    int vA = aVat.indexOf("X");
                    if (vA >= 0) {
                        String vTxt = aVat.substring(vA + 1);
                        if (vTxt.indexOf("X") >= 0) {
                            // The position of the first non-X character selects GetF, GetM or
                            // GetW, matching the suffix choice in GetDesc.
                            if (aVat.charAt(0) != 'X') {
                                vReturnValue = GetF(aVat);
                            } else if (aVat.charAt(1) != 'X') {
                                vReturnValue = GetM(aVat);
                            } else if (aVat.charAt(2) != 'X') {
                                vReturnValue = GetW(aVat);
                            }
                        }
                    }else {
                        vReturnValue[0] = aVat;
                    }
                }

                break;
            case 4:
                if (aVat.charAt(3) == 'R') {
                    vReturnValue = GetR(aVat);
                } else if (aVat.charAt(3) == 'K') {
                    vReturnValue = GetKhway(aVat);
                }
                break;
            default:
                if (Right(aVat, 1).equals("K")) {
                    vReturnValue = GetKhway(aVat);
                } else if (Right(aVat, 2).equals("KP")) {
                    vReturnValue = GetKhwayWOPuuKwa(aVat);
                }
        }
        return vReturnValue;
    }
    /**
     * Counts the entries GetDetail produces; for example, "T" gives 10, "5B" gives 100 and "123K"
     * gives 27.
     */
    public static  int GetQty(String Avat)
    {
        String[] vItem = GetDetail(Avat);
        int vLen = vItem.length;
        return vLen;
    }
}
