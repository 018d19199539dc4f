/*
 * Handles the two-digit codes: GetReplaceCode turns typed symbols into letters, CheckValidCode
 * decides whether a code is one of the known kinds, and GetDetail expands a code into the
 * two-digit numbers it covers, which GetQty counts. GetDesc turns a code into its Myanmar words
 * for display, while GetCodeFromMMDesc and GetSMSDescToCode map those words and SMS text back to
 * letters. All methods are static and keep no state. Each code is read first by its length and
 * then by its letters, so GetDesc, CheckValidCode and GetDetail must agree on the same forms.
 */
package com.renlalia;

import static com.renlalia.Globals.Right;
import static com.renlalia.Globals.isNumeric;

import java.util.ArrayList;

public class D2Utility {

    /**
     * Uppercases first, then maps / to D and + to R, so "12+" becomes "12R" and "/" becomes "D";
     * other characters are left alone.
     */
    public static String GetReplaceCode(String aVstrOrigCode) {
        return aVstrOrigCode.toUpperCase()
                .replace("/","D")
                .replace("+","R");
    }

    public static String GetDesc(String aVat)
    {
        // Dispatch is by length; when a case finds no word it breaks out to the K and KP checks
        // below, which serve codes of any length.
        int  vLen = aVat.length();
        switch(vLen)
        {
            case 1:
            {
                if (aVat.equals("D"))
                    return "အပူး";
                else if (aVat.equals("P"))
                    return "ပါဝါ";
                break;
            }

            case 2:
            {
                // A digit followed by A, F, W or B keeps the digit and swaps the letter for its
                // word, so "5A" becomes "5" followed by the A word.
                if (Right(aVat,1).equals("A") && isNumeric(aVat.substring(0,1)))
                {
                    return aVat.replace("A","အပါ");
                }
                else if (Right(aVat,1).equals("F") && isNumeric(aVat.substring(0,1)))
                {
                    return aVat.replace("F","ထိပ်");
                }
                else if (Right(aVat,1).equals("W") && isNumeric(aVat.substring(0,1)))
                {
                    return aVat.replace("W","နောက်ပိတ်");
                }
                else if (Right(aVat,1).equals("B") && isNumeric(aVat.substring(0,1)))
                {
                    return aVat.replace("B","ဘရိတ်");
                }
                else if (aVat.equals("NK"))
                {
                    return "နက္ခတ်";
                }
                else if (aVat.equals("NN"))
                {
                    return "ညီနောင်";
                }
                else if (aVat.equals("EE"))
                {
                    return "စုံစုံ";
                }
                else if (aVat.equals("EO"))
                {
                    return "စုံမ";
                }
                else if (aVat.equals("OO"))
                {
                    return "မမ";
                }
                else if (aVat.equals("OE"))
                {
                    return "မစုံ";
                }
                else if (aVat.equals("DE"))
                {
                    return "စုံပူး";
                }
                else if (aVat.equals("DO"))
                {
                    return "မပူး";
                }
                break;
            }

            case 3:
            {
                // A reverse code such as "12R" is shown unchanged.
                if (aVat.charAt(2) == 'R')
                {
                    return aVat;
                }
                break;
            }
        }
        // "123KP" becomes "123" followed by the KP word and "123K" becomes "123" followed by the K
        // word; a two-character "1K" also reaches here, because case 2 has no K rule.
        if (Right(aVat,2).equals("KP"))
        {
            return aVat.replace("KP","ခွေ(အပူးပါ)");
        }
        if (Right(aVat,1).equals("K"))
        {
            return aVat.replace("K","ခွေ");
        }
        // Plain numbers, and codes with no words here (3D's 456R, 7**, 5*, T), stay as they are.
        return aVat;
    }

    public static String GetPrintDesc(String aVat)
    {
        // The slip printer gets the text as plain bytes, so the print form keeps the code's own
        // letters (1F, 12R, 123K, P) instead of the Myanmar words of GetDesc.
        return aVat;
    }

    /**
     * Order matters: each phrase is replaced before any shorter word inside it. The two opening
     * phrases and the KP word come before the K, D and A words, the P word and the longer A word
     * come before the bare A word, and the full W word comes before its shorter form. The
     * surrounding digits pass through untouched, so "5" plus the A word gives "5A".
     */
    public static String GetCodeFromMMDesc(String aVat){
        String vCode = aVat;
        if (vCode.contains("အပြီးရှင်း အပူးမပါ")) {
            vCode = vCode.replace("အပြီးရှင်း အပူးမပါ", "K");
        }
        if (vCode.contains("အပြီးရှင်း အပူးပါ")) {
            vCode = vCode.replace("အပြီးရှင်း အပူးပါ", "KP");
        }
        if (vCode.contains("ခွေ(အပူးပါ)")) {
            vCode = vCode.replace("ခွေ(အပူးပါ)", "KP");
        }
        if (vCode.contains("ခွေ")) {
            vCode = vCode.replace("ခွေ", "K");
        }
        if (vCode.contains("ပါဝါ")) {
            vCode = vCode.replace("ပါဝါ", "P");
        }
        if (vCode.contains("နက္ခတ်")) {
            vCode = vCode.replace("နက္ခတ်", "NK");
        }
        if (vCode.contains("ညီနောင်")) {
            vCode = vCode.replace("ညီနောင်", "NN");
        }
        if (vCode.contains("စုံပူး")) {
            vCode = vCode.replace("စုံပူး", "DE");
        }
        if (vCode.contains("မပူး")) {
            vCode = vCode.replace("မပူး", "DO");
        }
        if (vCode.contains("အပူး")) {
            vCode = vCode.replace("အပူး", "D");
        }
        if (vCode.contains("စုံစုံ")) {
            vCode = vCode.replace("စုံစုံ", "EE");
        }
        if (vCode.contains("မမ")) {
            vCode = vCode.replace("မမ", "OO");
        }
        if (vCode.contains("စုံမ")) {
            vCode = vCode.replace("စုံမ", "EO");
        }
        if (vCode.contains("မစုံ")) {
            vCode = vCode.replace("မစုံ", "OE");
        }
        if (vCode.contains("အပါ")) {
            vCode = vCode.replace("အပါ", "A");
        }
        if (vCode.contains("ပါ")) {
            vCode = vCode.replace("ပါ", "A");
        }
        if (vCode.contains("ထိပ်")) {
            vCode = vCode.replace("ထိပ်", "F");
        }
        if (vCode.contains("နောက်ပိတ်")) {
            vCode = vCode.replace("နောက်ပိတ်", "W");
        }
        if (vCode.contains("နောက်")) {
            vCode = vCode.replace("နောက်", "W");
        }
        if (vCode.contains("ဘရိတ်")) {
            vCode = vCode.replace("ဘရိတ်", "B");
        }
        return  vCode;
    }

    public static String GetSMSDescToCode(String aVat)
    {
        // An SMS line holds GetDesc words (PrepareSMSForVoucher) or typed letters in any case.
        String vCode = GetCodeFromMMDesc(aVat.trim());
        // Uppercasing runs after the word mapping, so only Latin letters change; "(R)" and "®"
        // become R before spaces and no-break spaces are stripped, so "12 (r)" ends as "12R".
        vCode = vCode.toUpperCase()
                .replace("(R)","R")
                .replace("®","R")
                .replace("\u00A0","")
                .replace(" ","");
        return vCode;
    }

    public static  boolean CheckValidCode(String aVat)
    {
        // Lengths 1 to 3 each have their own rules; anything longer is valid only as a K or KP
        // code.
        int  vLen = (aVat.length());
        boolean vFlag = false;
        switch (vLen)
        {
            case 1:
            {
                if (aVat.equals("D") || aVat.equals("P"))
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
                // A leading digit with any other second character falls to CheckAllDigit, so "12"
                // is valid and "1X" is not.
                if (isNumeric(aVat.substring(0,1)))
                {
                    String vLast = Right(aVat,1);
                    if (vLast.equals("A") || vLast.equals("F") || vLast.equals("W") || vLast.equals("B"))
                    {
                        vFlag = true;
                    }
                    else
                    {
                        vFlag = CheckAllDigit(aVat);
                    }
                }
                else if (aVat.equals("NK") || aVat.equals("NN")
                        || aVat.equals("EE") || aVat.equals("EO") || aVat.equals("OO") || aVat.equals("OE")
                        || aVat.equals("DE") || aVat.equals("DO"))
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
                // "12R" passes, "11R" fails because its digits are equal, and "1AR" fails because
                // it is not all digits.
                if (Right(aVat,1).equals("R"))
                {
                    if (CheckAllDigit(aVat.substring(0,2)) && !aVat.substring(0,1).equals(aVat.substring(1,2)))
                    {
                        vFlag = true;
                    }
                    else
                    {
                        vFlag = false;
                    }
                }
                else if (Right(aVat,1).equals("K"))
                {
                    // "12K" is checked as "12"; a three-character code ending in anything other
                    // than R or K, such as "1KP", stays false, since KP needs at least two digits
                    // before it.
                    vFlag = CheckKhwayDigit(aVat.replace("K",""));
                }
                break;
            }

            default:
            {
                // replace removes every KP, so "123KP" is checked as "123" and "12KP" as "12".
                if (Right(aVat,2).equals("KP"))
                {
                    vFlag = CheckKhwayDigit(aVat.replace("KP",""));
                }
                else if (Right(aVat,1).equals("K"))
                {
                    vFlag = CheckKhwayDigit(aVat.replace("K",""));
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

    public static  boolean CheckValidCodeForSMS(String aVat)
    {
        // The SMS screens (frmSMSInputV2) hand on every kind the keypads make.
        return CheckValidCode(aVat);
    }

    public static boolean CheckRCode(String aVat)
    {
        // A reverse code ("12R"): its price is for both numbers, which NalR halves.
        if (aVat.length() == 3 && Right(aVat,1).equals("R"))
        {
            return CheckValidCode(aVat);
        }
        return false;
    }

    private static boolean CheckAllDigit(String aVat)
    {
        // An empty string is not all digits, and only ASCII 0 to 9 count, so digits from other
        // scripts are rejected.
        if (aVat.length() == 0)
        {
            return false;
        }
        for (int i = 0; i < aVat.length(); i++)
        {
            if (aVat.charAt(i) < '0' || aVat.charAt(i) > '9')
            {
                return false;
            }
        }
        return true;
    }

    private static boolean CheckKhwayDigit(String aVat)
    {
        // Needs at least two characters, all of them ASCII digits, and a result of 0 from
        // D3Utility.CheckIncludeSameDigit.
        return aVat.length() >= 2 && CheckAllDigit(aVat) && D3Utility.CheckIncludeSameDigit(aVat) == 0;
    }

    private static String[] ToArray(ArrayList<String> resultList)
    {
        return resultList.toArray(new String[resultList.size()]);
    }

    /**
     * D gives 10 numbers, 00 to 99 in steps of 11; DE gives 00, 22, 44, 66, 88 and DO gives 11,
     * 33, 55, 77, 99.
     */
    private static String[] GetD(String aVat)
    {
        // D: all doubles; DE: even doubles; DO: odd doubles.
        ArrayList<String> resultList =  new ArrayList<String>();
        for (int i = 0; i < 10; i ++){
            if (aVat.equals("D") || (aVat.equals("DE") && i % 2 == 0) || (aVat.equals("DO") && i % 2 == 1)) {
                String qq = String.valueOf(i);
                resultList.add(qq + qq);
            }
        }
        return ToArray(resultList);
    }

    /**
     * Ten numbers: 05, 16, 27, 38, 49 and their reverses 50, 61, 72, 83, 94.
     */
    private static String[] GetP()
    {
        // Power: the two digits are 5 apart.
        ArrayList<String> resultList =  new ArrayList<String>();
        for (int i = 0; i < 10; i ++){
            for (int j = 0; j < 10; j ++){
                if (Math.abs(i - j) == 5) {
                    resultList.add(String.valueOf(i) + j);
                }
            }
        }
        return ToArray(resultList);
    }

    private static String[] GetNK()
    {
        ArrayList<String> resultList =  new ArrayList<String>();
        // Each pair is added together with its reverse, giving 10 numbers (07, 70, 18, 81 and so
        // on).
        String[] vPair = {"07", "18", "24", "35", "69"};
        for (String qq : vPair){
            resultList.add(qq);
            resultList.add(qq.substring(1) + qq.substring(0,1));
        }
        return ToArray(resultList);
    }

    private static String[] GetNN()
    {
        // Brothers: neighbouring digits, 9 and 0 included.
        ArrayList<String> resultList =  new ArrayList<String>();
        for (int i = 0; i < 10; i ++){
            String qq = String.valueOf(i);
            // The % 10 wraps 9 to 0, so 90 and 09 are included; 20 numbers in all.
            String qq1 = String.valueOf((i + 1) % 10);
            resultList.add(qq + qq1);
            resultList.add(qq1 + qq);
        }
        return ToArray(resultList);
    }

    private static String[] GetEO(String aVat)
    {
        // E is even, O is odd; the first letter is for the first digit.
        ArrayList<String> resultList =  new ArrayList<String>();
        // Starting at 0 for E or 1 for O and stepping by 2 gives 5 choices per digit, so 25
        // numbers; EO starts 01, 03, 05.
        int vFirst = aVat.charAt(0) == 'E' ? 0 : 1;
        int vSecond = aVat.charAt(1) == 'E' ? 0 : 1;
        for (int i = vFirst; i < 10; i += 2){
            for (int j = vSecond; j < 10; j += 2){
                resultList.add(String.valueOf(i) + j);
            }
        }
        return ToArray(resultList);
    }

    private static String[] GetApar(String aVat)
    {
        ArrayList<String> resultList =  new ArrayList<String>();
        String qq = aVat.substring(0,1);
        // Keeps every number from 00 to 99 that holds the digit anywhere: for 5A that is 19
        // numbers, because 55 is counted once.
        for (int i = 0; i < 100; i++){
            String x =  String.format("%02d", i);
            if (x.contains(qq)) {
                resultList.add(x);
            }
        }
        return ToArray(resultList);
    }

    private static String[] GetF(String aVat)
    {
        ArrayList<String> resultList =  new ArrayList<String>();
        String qq = aVat.substring(0,1);
        // 3F gives 30 to 39; GetW's 3W gives 03, 13 and so on up to 93.
        for (int j = 0; j < 10; j++){
            resultList.add(qq + j);
        }
        return ToArray(resultList);
    }

    private static String[] GetW(String aVat)
    {
        ArrayList<String> resultList =  new ArrayList<String>();
        String qq = aVat.substring(0,1);
        for (int i = 0; i < 10; i++){
            resultList.add(i + qq);
        }
        return ToArray(resultList);
    }

    private static String[] GetBr(String aVat)
    {
        // Break: the last digit of the sum of the two digits.
        ArrayList<String> resultList =  new ArrayList<String>();
        int qq = Integer.parseInt(aVat.substring(0,1));
        for (int i = 0; i < 10; i ++){
            for (int j = 0; j < 10; j ++){
                // Exactly one j per i meets the sum rule, so there are 10 numbers; 5B gives 05,
                // 14, 23 and so on up to 96.
                if ((i + j) % 10 == qq) {
                    resultList.add(String.valueOf(i) + j);
                }
            }
        }
        return ToArray(resultList);
    }

    private static String[] GetKhway(String aVat, boolean aWithPuu)
    {
        // Every pair of the given digits in both orders; KP also adds each digit's double.
        ArrayList<String> resultList =  new ArrayList<String>();
        // KP is stripped before K, because removing K first would leave a P among the digits.
        String qqs = aVat.replace("KP","").replace("K","");
        for (int z = 0; z < qqs.length(); z++) {
            for (int t = 0; t < qqs.length(); t++) {
                // n digits give n(n−1) numbers, or n² with KP: 123K gives 12, 13, 21, 23, 31, 32,
                // and 123KP adds 11, 22, 33.
                if (z != t || aWithPuu) {
                    resultList.add(String.valueOf(qqs.charAt(z)) + qqs.charAt(t));
                }
            }
        }
        return ToArray(resultList);
    }

    private static String[] GetR(String aVat)
    {
        ArrayList<String> resultList =  new ArrayList<String>();
        String vCode1 = aVat.substring(0,1);
        String vCode2 = aVat.substring(1,2);
        resultList.add(vCode1 + vCode2);
        // When both digits match there is only one entry; CheckValidCode doesn't accept such R
        // codes.
        if (!vCode1.equals(vCode2)) {
            resultList.add(vCode2 + vCode1);
        }
        return ToArray(resultList);
    }

    public static  String[] GetDetail(String aVat)
    {
        int vLen = aVat.length();
        // A code that no branch matches returns this one-slot array left null, which GetQty counts
        // as 1; a plain pair such as "12" fills the slot with itself.
        String[] vReturnValue = new String[1];

        switch (vLen)
        {
            case 1:
                if (aVat.equals("D")) {
                    vReturnValue = GetD(aVat);
                } else if (aVat.equals("P")) {
                    vReturnValue = GetP();
                }
                break;
            case 2:
                if (isNumeric(aVat.substring(0, 1))) {
                    if (Right(aVat, 1).equals("A")) {
                        vReturnValue = GetApar(aVat);
                    } else if (Right(aVat, 1).equals("F")) {
                        vReturnValue = GetF(aVat);
                    } else if (Right(aVat, 1).equals("W")) {
                        vReturnValue = GetW(aVat);
                    } else if (Right(aVat, 1).equals("B")) {
                        vReturnValue = GetBr(aVat);
                    } else if (CheckAllDigit(aVat)) {
                        vReturnValue[0] = aVat;
                    }
                } else if (aVat.equals("NK")) {
                    vReturnValue = GetNK();
                } else if (aVat.equals("NN")) {
                    vReturnValue = GetNN();
                } else if (aVat.equals("DE") || aVat.equals("DO")) {
                    vReturnValue = GetD(aVat);
                } else if (aVat.equals("EE") || aVat.equals("EO") || aVat.equals("OO") || aVat.equals("OE")) {
                    vReturnValue = GetEO(aVat);
                }
                break;
            case 3:
                if (aVat.charAt(2) == 'R') {
                    vReturnValue = GetR(aVat);
                } else if (aVat.charAt(2) == 'K') {
                    vReturnValue = GetKhway(aVat, false);
                }
                break;
            default:
                if (Right(aVat, 2).equals("KP")) {
                    vReturnValue = GetKhway(aVat, true);
                } else if (Right(aVat, 1).equals("K")) {
                    vReturnValue = GetKhway(aVat, false);
                }
        }
        return vReturnValue;
    }

    /**
     * Number of two-digit numbers the code covers: 5A gives 19, 123KP gives 9 and 12R gives 2.
     */
    public static  int GetQty(String Avat)
    {
        return GetDetail(Avat).length;
    }
}
