/*
 * STAND-IN for the app's server (not part of the app): the 2D and 3D code grammar that the sales
 * handlers need (the stand-in calls nothing from the app; this is its own small copy of the rules).
 * A sale is stored with its code as typed ("12R", "1XX", "5*"); this class says whether a code is
 * valid in a dimension, which plain numbers it covers, how many units its price buys, and whether
 * it wins against a lucky number.
 *   2D (dimensions 1, 2), as the app's D2Utility: "12", "12R", "nA" (contains n), "nF" (head n),
 *     "nW" (tail n), "nB" (digit sum ends in n), "D"/"DE"/"DO" (doubles / even / odd doubles),
 *     "P" (power: digits 5 apart), "NK", "NN" (brothers), "EE"/"EO"/"OO"/"OE" (even/odd),
 *     "123K" (every pair of the digits), "123KP" (the same with the doubles).
 *   3D (dimensions 3, 4, 6), as D3Utility: "123", "123R" (its permutations), "T" (triples),
 *     "nX" (contains n), "nB" (digit sum ends in n), "12X" (contains both), "1XX"/"X1X"/"XX1" (n at
 *     that place), "1*3" (any digit at the star), "123K" (every number of those digits),
 *     "1234KP" (those with three different digits).
 *   3D seat/include/pair (dimension 5, "D33"): "5*" (apar: contains 5), "5**"/"*5*"/"**5" (atai: 5
 *     at that place), "12*"/"1*2"/"*12" (atwal: those digits at those places). Such a code is kept
 *     as one ledger entry and buys 1 unit (2 characters) or 10 (3 characters), as the app counts it.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Codes {

    /** True for dimensions 1 and 2. */
    public static boolean is2D(int dimension) {
        return dimension == 1 || dimension == 2;
    }

    /** True when the code is valid in the dimension. */
    public static boolean valid(int dimension, String code) {
        if (dimension == 5) return !d33Type(code).isEmpty();
        return !expand(dimension, code).isEmpty();
    }

    /** The plain numbers the code covers (2 or 3 digits); empty when the code is not valid. D33: the code itself. */
    public static List<String> expand(int dimension, String code) {
        String c = code == null ? "" : code.trim().toUpperCase();
        if (dimension == 5) return d33Type(c).isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(c));
        return new ArrayList<>(is2D(dimension) ? expand2D(c) : expand3D(c));
    }

    /** How many units one price buys: the number of covered numbers (D33: 1 for "5*", 10 for 3 characters). */
    public static int qty(int dimension, String code) {
        if (dimension == 5) return code.trim().length() == 3 ? 10 : 1;
        return expand(dimension, code).size();
    }

    /** "apar", "atai" or "atwal" for a valid D33 code, else "" (the app's frmSales3D3v2.GetType). */
    public static String d33Type(String code) {
        String c = code == null ? "" : code.trim();
        int stars = c.length() - c.replace("*", "").length();
        if (!digits(c.replace("*", ""))) return "";
        if (c.length() == 2 && stars == 1) return "apar";
        if (c.length() == 3 && stars == 2) return "atai";
        if (c.length() == 3 && stars == 1) return "atwal";
        return "";
    }

    /** True when a D33 code wins against the 3-digit lucky number. */
    public static boolean d33Hit(String code, String lucky) {
        if (lucky.length() != 3 || d33Type(code).isEmpty()) return false;
        if (code.length() == 2) return lucky.contains(code.replace("*", ""));
        for (int i = 0; i < 3; i++) {
            if (code.charAt(i) != '*' && code.charAt(i) != lucky.charAt(i)) return false;
        }
        return true;
    }

    /** True when b is another order of a's digits ("tut"): same digits, not the same number. */
    public static boolean isPermutation(String a, String b) {
        if (a.equals(b) || a.length() != b.length()) return false;
        char[] x = a.toCharArray(), y = b.toCharArray();
        Arrays.sort(x);
        Arrays.sort(y);
        return Arrays.equals(x, y);
    }

    // ---- 2D ------------------------------------------------------------------------------

    private static Set<String> expand2D(String c) {
        Set<String> out = new LinkedHashSet<>();
        int n = c.length();
        if (n == 2 && digits(c)) {
            out.add(c);
        } else if (c.equals("D") || c.equals("DE") || c.equals("DO")) {
            for (int i = 0; i < 10; i++) {
                if (c.equals("D") || (c.equals("DE") && i % 2 == 0) || (c.equals("DO") && i % 2 == 1)) out.add("" + i + i);
            }
        } else if (c.equals("P")) {
            for (int i = 0; i < 100; i++) if (Math.abs(i / 10 - i % 10) == 5) out.add(two(i));
        } else if (c.equals("NK")) {
            for (String p : new String[]{"07", "18", "24", "35", "69"}) {
                out.add(p);
                out.add(reverse(p));
            }
        } else if (c.equals("NN")) {
            for (int i = 0; i < 10; i++) {
                out.add("" + i + (i + 1) % 10);
                out.add("" + (i + 1) % 10 + i);
            }
        } else if (c.matches("[EO][EO]")) {
            int first = c.charAt(0) == 'E' ? 0 : 1, second = c.charAt(1) == 'E' ? 0 : 1;
            for (int i = first; i < 10; i += 2) for (int j = second; j < 10; j += 2) out.add("" + i + j);
        } else if (n == 2 && digits(c.substring(0, 1)) && "AFWB".indexOf(c.charAt(1)) >= 0) {
            int d = c.charAt(0) - '0';
            for (int i = 0; i < 100; i++) {
                int a = i / 10, b = i % 10;
                char k = c.charAt(1);
                if ((k == 'A' && (a == d || b == d)) || (k == 'F' && a == d) || (k == 'W' && b == d)
                        || (k == 'B' && (a + b) % 10 == d)) out.add(two(i));
            }
        } else if (n == 3 && c.endsWith("R") && digits(c.substring(0, 2)) && c.charAt(0) != c.charAt(1)) {
            out.add(c.substring(0, 2));
            out.add(reverse(c.substring(0, 2)));
        } else if (c.endsWith("KP") || c.endsWith("K")) {
            String ds = c.endsWith("KP") ? c.substring(0, n - 2) : c.substring(0, n - 1);
            if (ds.length() >= 2 && digits(ds) && distinct(ds)) {
                for (char a : ds.toCharArray()) {
                    for (char b : ds.toCharArray()) if (a != b || c.endsWith("KP")) out.add("" + a + b);
                }
            }
        }
        return out;
    }

    // ---- 3D ------------------------------------------------------------------------------

    private static Set<String> expand3D(String c) {
        Set<String> out = new LinkedHashSet<>();
        int n = c.length();
        if (n == 3 && digits(c)) {
            out.add(c);
        } else if (c.equals("T")) {
            for (int i = 0; i < 10; i++) out.add("" + i + i + i);
        } else if (n == 2 && digits(c.substring(0, 1)) && (c.charAt(1) == 'X' || c.charAt(1) == 'B')) {
            int d = c.charAt(0) - '0';
            for (int i = 0; i < 1000; i++) {
                String s = three(i);
                if (c.charAt(1) == 'X' ? s.indexOf(c.charAt(0)) >= 0 : (i / 100 + i / 10 % 10 + i % 10) % 10 == d) out.add(s);
            }
        } else if (n == 3 && c.endsWith("X") && digits(c.substring(0, 2)) && c.charAt(0) != c.charAt(1)) {
            for (int i = 0; i < 1000; i++) {
                String s = three(i);
                if (s.indexOf(c.charAt(0)) >= 0 && s.indexOf(c.charAt(1)) >= 0) out.add(s);
            }
        } else if (n == 3 && count(c, 'X') == 2 && digits(c.replace("X", ""))) {
            out.addAll(pattern(c.replace('X', '*')));
        } else if (n == 3 && count(c, '*') == 1 && digits(c.replace("*", ""))) {
            out.addAll(pattern(c));
        } else if (n == 4 && c.endsWith("R") && digits(c.substring(0, 3))) {
            String s = c.substring(0, 3);
            if (!(s.charAt(0) == s.charAt(1) && s.charAt(1) == s.charAt(2))) {
                for (int i = 0; i < 1000; i++) if (isPermutation(s, three(i)) || s.equals(three(i))) out.add(three(i));
            }
        } else if (n >= 4 && (c.endsWith("K") || c.endsWith("KP"))) {
            boolean kp = c.endsWith("KP");
            String ds = kp ? c.substring(0, n - 2) : c.substring(0, n - 1);
            if (ds.length() >= (kp ? 3 : 2) && digits(ds) && distinct(ds)) {
                for (int i = 0; i < 1000; i++) {
                    String s = three(i);
                    boolean fromSet = ds.indexOf(s.charAt(0)) >= 0 && ds.indexOf(s.charAt(1)) >= 0 && ds.indexOf(s.charAt(2)) >= 0;
                    if (fromSet && (!kp || distinct(s))) out.add(s);
                }
            }
        }
        return out;
    }

    /** Every 3-digit number matching a pattern with '*' for any digit. */
    private static List<String> pattern(String p) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < 1000; i++) {
            String s = three(i);
            boolean ok = true;
            for (int k = 0; k < 3; k++) if (p.charAt(k) != '*' && p.charAt(k) != s.charAt(k)) ok = false;
            if (ok) out.add(s);
        }
        return out;
    }

    // ---- helpers -------------------------------------------------------------------------

    static boolean digits(String s) {
        return !s.isEmpty() && s.chars().allMatch(ch -> ch >= '0' && ch <= '9');
    }

    private static boolean distinct(String s) {
        return s.chars().distinct().count() == s.length();
    }

    private static int count(String s, char ch) {
        return s.length() - s.replace(String.valueOf(ch), "").length();
    }

    private static String reverse(String s) {
        return new StringBuilder(s).reverse().toString();
    }

    private static String two(int i) {
        return String.format("%02d", i);
    }

    private static String three(int i) {
        return String.format("%03d", i);
    }
}
