/*
 * STAND-IN for the app's server (not part of the app): what the sales endpoints compute from
 * Store's periods, sale lines and code lists, shared by SalesApi, ResultApi and AdminApi.
 * Covers the period block the sales screens read (PeriodData), a voucher's rows, the per-code
 * totals (a line adds its price to every number its code covers; a D33 line its amount to its
 * own code), the hot / block / ledger lists, the user's and its agent's money left, and what is
 * left on one code (the user's break less what it sold on the code, the period's house limit and
 * any stored code limit less what everybody sold on it).
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Sales {

    private static Store db() {
        return Store.get();
    }

    // ---- periods -------------------------------------------------------------------------

    /**
     * The period a sales screen works in: the current one of (dimension, periodtype); for 2D
     * without a period type (0), the first open period of the dimension. Null if none.
     */
    static Map<String, String> findPeriod(int dimension, int periodtype) {
        if (Codes.is2D(dimension) && periodtype <= 0) {
            for (Map<String, String> p : db().periods) {
                if (Store.num(p.get("dimension")) == dimension && "0".equals(p.get("status"))) return p;
            }
        }
        return db().currentPeriod(dimension, periodtype);
    }

    /** True once the period's end time has passed. */
    static boolean isOver(Map<String, String> p) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()).compareTo(p.get("endtime")) > 0;
    }

    /** True while the period takes sales: open, not suspended, not over. */
    static boolean takesSales(Map<String, String> p) {
        return p != null && "0".equals(p.get("status")) && "0".equals(p.get("suspend")) && !isOver(p);
    }

    /**
     * S-Period: ptype ("c" = an open current period, "n" = none or closed), period, periodtype,
     * perioddesc, PeriodStartDate, PeriodEndDate ("yyyy-MM-dd"), PeriodStartTime, PeriodEndTime,
     * PeriodAdminEndTime ("yyyy-MM-dd HH:mm:ss"), PeriodStatus, PeriodSuspend, PeriodIsOver (0/1).
     */
    static JSONObject periodJson(Map<String, String> p) throws Exception {
        JSONObject o = new JSONObject();
        boolean found = p != null;
        o.put("ptype", found && "0".equals(p.get("status")) ? "c" : "n");
        o.put("period", found ? p.get("unkid") : "0");
        o.put("periodtype", found ? p.get("periodtype") : "0");
        o.put("perioddesc", found ? p.get("description") : "");
        o.put("PeriodStartDate", found ? p.get("starttime").substring(0, 10) : "");
        o.put("PeriodEndDate", found ? p.get("endtime").substring(0, 10) : "");
        o.put("PeriodStartTime", found ? p.get("starttime") : "");
        o.put("PeriodEndTime", found ? p.get("endtime") : "");
        o.put("PeriodAdminEndTime", found ? p.get("adminendtime") : "");
        o.put("PeriodStatus", found ? p.get("status") : "1");
        o.put("PeriodSuspend", found ? p.get("suspend") : "0");
        o.put("PeriodIsOver", found && isOver(p) ? "1" : "0");
        return o;
    }

    // ---- lines ---------------------------------------------------------------------------

    /** Sale lines of a period, in entry order; user 0 = everybody's, refno null = every voucher. */
    static List<Map<String, String>> lines(int period, int user, String refno) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> s : db().sales) {
            if (Store.num(s.get("period")) != period) continue;
            if (user != 0 && Store.num(s.get("userunkid")) != user) continue;
            if (refno != null && !refno.equals(s.get("refno"))) continue;
            out.add(s);
        }
        return out;
    }

    /** S-Row: unkid, code, price, amount, commission, factor, remark. */
    static JSONObject rowJson(Map<String, String> s) throws Exception {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"unkid", "code", "price", "amount", "commission", "factor", "remark"}) o.put(k, s.get(k));
        return o;
    }

    /** The rows of one voucher (none for a blank refno). */
    static JSONArray voucher(int period, int user, String refno) throws Exception {
        JSONArray a = new JSONArray();
        if (refno == null || refno.isEmpty()) return a;
        for (Map<String, String> s : lines(period, user, refno)) a.put(rowJson(s));
        return a;
    }

    /** Covered number (D33: code) -> total placed on it in the period, by the user (0 = by everybody). */
    static Map<String, Double> perCode(int period, int user) {
        Map<String, Double> m = new LinkedHashMap<>();
        for (Map<String, String> s : lines(period, user, null)) {
            if ("-1".equals(s.get("transio"))) continue;
            List<String> codes = Codes.expand((int) Store.num(s.get("dimension")), s.get("code"));
            for (String c : codes) m.merge(c, Store.num(s.get("amount")) / codes.size(), Double::sum);
        }
        return m;
    }

    // ---- code lists ----------------------------------------------------------------------

    /** The codes of a channel's hot (1), block (2) or limit (3) list for the period that hold for every user. */
    static List<String> listCodes(int hbtype, Map<String, String> p) {
        return listCodes(hbtype, p, 0);
    }

    /**
     * The codes of the list that hold for the user: a row set for one user (codeLists key
     * "userunkid", by frmAdminHotUserList) counts only for that user; user 0 = only the rows for
     * every user.
     */
    static List<String> listCodes(int hbtype, Map<String, String> p, int user) {
        int d = (int) Store.num(p.get("dimension")), pt = (int) Store.num(p.get("periodtype"));
        List<String> out = new ArrayList<>();
        for (Map<String, String> c : db().codeLists) {
            if (Store.num(c.get("hbtype")) != hbtype || Store.num(c.get("dimension")) != d) continue;
            if (Codes.is2D(d) && Store.num(c.get("periodtype")) != pt) continue;
            if (!c.get("period").isEmpty() && !c.get("period").equals(p.get("unkid"))) continue;
            if (Store.num(c.get("userunkid")) != 0 && Store.num(c.get("userunkid")) != user) continue;
            out.add(c.get("code"));
        }
        return out;
    }

    /** [{code, Amount, amount}] with what `sold` holds for each code (both key cases: the app reads both). */
    static JSONArray codeAmounts(Collection<String> codes, Map<String, Double> sold) throws Exception {
        JSONArray a = new JSONArray();
        for (String c : codes) {
            String amount = Store.fmt(sold.getOrDefault(c, 0.0));
            a.put(new JSONObject().put("code", c).put("Amount", amount).put("amount", amount));
        }
        return a;
    }

    /** Puts HotData, LedgerData and BlockData of the user in the period into o. */
    static void putLists(JSONObject o, Map<String, String> p, int user) throws Exception {
        if (p == null) {
            for (String k : new String[]{"HotData", "LedgerData", "BlockData"}) o.put(k, new JSONArray());
            return;
        }
        Map<String, Double> sold = perCode((int) Store.num(p.get("unkid")), user);
        o.put("HotData", codeAmounts(listCodes(1, p, user), sold));
        o.put("LedgerData", codeAmounts(sold.keySet(), sold));
        o.put("BlockData", codeAmounts(listCodes(2, p, user), sold));
    }

    // ---- money and limits ----------------------------------------------------------------

    /** What the user can still spend (units, -1 = no limit), as Store.availableBalance. */
    static double userAvail(Map<String, String> u) {
        return db().availableBalance(u);
    }

    /** What the user's agent (Tuserunkid) can still spend, -1 when there is none or no limit. */
    static double agentAvail(Map<String, String> u) {
        Map<String, String> a = db().user((int) Store.num(u.get("Tuserunkid")));
        return a == null || a == u ? -1 : db().availableBalance(a);
    }

    /** The old screens' balance (frmSales3D2): a debit user's balance, a credit user's debt. */
    static double oldBalance(Map<String, String> u) {
        double b = db().balance((int) Store.num(u.get("unkid")));
        return Store.num(u.get("debituser")) != 0 ? b : -b;
    }

    /** The user's {break, hot break} record keys for a channel. */
    static String[] breakKeys(int dimension, int periodtype) {
        switch (dimension) {
            case 1: return periodtype >= 3 ? new String[]{"D21Break", "D21HotBreak"} : new String[]{"D2ABreak", "D2AHotBreak"};
            case 2: return new String[]{"D2BBreak", "D2BHotBreak"};
            case 4: return new String[]{"D32Break", "D3HotBreak"};
            case 6: return new String[]{"D3NBreak", "D3NHotBreak"};
            default: return new String[]{"D3Break", "D3HotBreak"};
        }
    }

    /**
     * What can still be placed on one covered number (units, -1 = no limit): the smallest of the
     * user's break (its hot break on a hot code, when set) less what the user sold on it, the
     * period's house limit and any stored code limit (hbtype 3) less what everybody sold on it.
     */
    static double codeAvailable(Map<String, String> u, Map<String, String> p, String code,
                                Map<String, Double> userSold, Map<String, Double> houseSold) {
        String[] keys = breakKeys((int) Store.num(p.get("dimension")), (int) Store.num(p.get("periodtype")));
        double userLimit = Store.num(u.get(keys[0]));
        double hotBreak = Store.num(u.get(keys[1]));
        if (hotBreak > 0 && listCodes(1, p, (int) Store.num(u.get("unkid"))).contains(code)) userLimit = hotBreak;
        double avail = Double.MAX_VALUE;
        if (userLimit > 0) avail = userLimit - userSold.getOrDefault(code, 0.0);
        double house = houseSold.getOrDefault(code, 0.0);
        List<Double> houseLimits = new ArrayList<>();
        houseLimits.add(Store.num(p.get("limit")));
        int d = (int) Store.num(p.get("dimension")), pt = (int) Store.num(p.get("periodtype"));
        for (Map<String, String> c : db().codeLists) {
            if (Store.num(c.get("hbtype")) == 3 && Store.num(c.get("dimension")) == d && c.get("code").equals(code)
                    && (!Codes.is2D(d) || Store.num(c.get("periodtype")) == pt)
                    && (c.get("period").isEmpty() || c.get("period").equals(p.get("unkid")))) {
                // a code limit holds even at 0 (the admin screen always saves 0: nothing more on it)
                avail = Math.min(avail, Store.num(c.get("limit")) - house);
            }
        }
        for (double limit : houseLimits) {
            if (limit > 0) avail = Math.min(avail, limit - house);
        }
        return avail == Double.MAX_VALUE ? -1 : Math.max(avail, 0);
    }

    /**
     * The user record as the sales screens read it (UserData[0]). For the 3D new channel (6) the
     * D3* rates carry the D3N* ones, since the 3D screens read only the D3* keys.
     */
    static JSONObject userJson(Map<String, String> u, int dimension) throws Exception {
        JSONObject o = Store.userJson(u);
        if (dimension == 6) {
            for (String k : new String[]{"Per", "HotBreak", "OnlineCommission", "Commission", "Factor", "Break"}) {
                o.put("D3" + k, u.get("D3N" + k));
            }
        }
        return o;
    }
}
