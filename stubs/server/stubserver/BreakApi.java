/*
 * STAND-IN for the app's server (not part of the app): the break (lay-off) endpoints of frmBreak and
 * frmBreakList (api/user-admin-config-credit.md §4.12): /admin/InitBreakFormForAndroid,
 * getBreakData, getSplitdata, getUpperBreakData (previews), breakProcess, SplitProcess,
 * UpperbreakProcess (commits), getBreakDetailData, getBreakListForAndroid, deleteBreakData and
 * getBreakCustomerLisForAn (the cover users a break can go to).
 * The house ledger of a period is everybody's total per number (a purchase line, transio "-1",
 * counts negated). A break of amount A hands the cover min(ledger, A) of every number; a split of A
 * hands it ledger x A / (the largest total); an upper break of A..B hands it the part of each total
 * between A and B. What is handed over is stored as a header in Store.breaks and as sale lines of the
 * cover with transio "-1" (its commission and factor for the channel), so the house ledger, the
 * ledger-over list, the closing and the cover's results and balance all count it; a delete removes
 * both again.
 */
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.intOf;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BreakApi {

    static final int BREAK = 8, SPLIT = 7, UPPER = 6;

    static void register() {
        StubServer.route("/admin/InitBreakFormForAndroid", BreakApi::initForm);
        StubServer.route("/admin/getBreakData", req -> preview(req, BREAK));
        StubServer.route("/admin/getSplitdata", req -> preview(req, SPLIT));
        StubServer.route("/admin/getUpperBreakData", req -> preview(req, UPPER));
        StubServer.route("/admin/breakProcess", req -> process(req, BREAK));
        StubServer.route("/admin/SplitProcess", req -> process(req, SPLIT));
        StubServer.route("/admin/UpperbreakProcess", req -> process(req, UPPER));
        StubServer.route("/admin/getBreakDetailData", BreakApi::detail);
        StubServer.route("/admin/getBreakListForAndroid", BreakApi::list);
        StubServer.route("/admin/deleteBreakData", BreakApi::delete);
        StubServer.route("/admin/getBreakCustomerLisForAn", BreakApi::coverUsers);
    }

    private static Store db() {
        return Store.get();
    }

    /** Everybody's total per covered number in the period (a "-1" line negated), numbers in order. */
    static Map<String, Double> houseLedger(int period) {
        Map<String, Double> total = new TreeMap<>();
        for (Map<String, String> s : Sales.lines(period, 0, null)) {
            List<String> codes = Codes.expand((int) Store.num(s.get("dimension")), s.get("code"));
            double sign = "-1".equals(s.get("transio")) ? -1 : 1;
            for (String c : codes) total.merge(c, sign * Store.num(s.get("amount")) / codes.size(), Double::sum);
        }
        return total;
    }

    private static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static JSONArray codeRows(Map<String, Double> m) throws Exception {
        JSONArray a = new JSONArray();
        for (Map.Entry<String, Double> e : m.entrySet()) {
            if (e.getValue() > 0) a.put(new JSONObject().put("code", e.getKey()).put("amount", Store.fmt(round2(e.getValue()))));
        }
        return a;
    }

    /** The cover's {commission, factor} record keys for a channel. */
    static String[] rateKeys(int dimension, int periodtype) {
        switch (dimension) {
            case 1: return periodtype >= 3 ? new String[]{"D21Commission", "D21Factor"} : new String[]{"D2ACommission", "D2AFactor"};
            case 2: return new String[]{"D2BCommission", "D2BFactor"};
            case 4: return new String[]{"D32Commission", "D32Factor"};
            case 5: return new String[]{"d3newcommission", "atai"};
            case 6: return new String[]{"D3NCommission", "D3NFactor"};
            case 10: return new String[]{"D4Commission", "D4Factor"};
            default: return new String[]{"D3Commission", "D3Factor"};
        }
    }

    /*
     * {period, dimension, periodtype} -> {"Result":"Success","SalesAmount" (the house ledger's
     * total), "MaxAmount" (its largest number), "Limit" (the period's house limit per number)}.
     */
    static JSONObject initForm(JSONObject req) throws Exception {
        Map<String, String> p = db().period(intOf(req, "period"));
        if (p == null) return fail("Period not found");
        double total = 0, max = 0;
        for (double v : houseLedger((int) Store.num(p.get("unkid"))).values()) {
            if (v <= 0) continue;
            total += v;
            max = Math.max(max, v);
        }
        return ok().put("SalesAmount", Store.fmt(round2(total))).put("MaxAmount", Store.fmt(round2(max)))
                .put("Limit", Store.normNum(p.get("limit")));
    }

    /** The part of each number handed to the cover; null (with why in msg[0]) when the amounts are bad. */
    private static Map<String, Double> handOver(Map<String, Double> ledger, int kind, double a, double b, String[] msg) {
        if (a <= 0) {
            msg[0] = "Enter the break amount";
            return null;
        }
        if (kind == UPPER && b <= a) {
            msg[0] = "The upper amount must be above the break amount";
            return null;
        }
        double max = 0;
        for (double v : ledger.values()) max = Math.max(max, v);
        Map<String, Double> out = new TreeMap<>();
        for (Map.Entry<String, Double> e : ledger.entrySet()) {
            double v = e.getValue(), part;
            if (v <= 0) continue;
            if (kind == BREAK) part = Math.min(v, a);
            else if (kind == SPLIT) part = max > 0 ? Math.min(v, v * a / max) : 0;
            else part = Math.max(0, Math.min(v, b) - a);
            part = round2(part);
            if (part > 0) out.put(e.getKey(), part);
        }
        return out;
    }

    /*
     * {period, dimension, periodtype, amount, amount2 (upper bound, upper break only), user (the
     * cover's unkid)} -> {"Result":"Success","Data":[{code, amount}] (what goes to the cover),
     * "KyanData":[{code, amount}] (what stays), "LedgerData":[{code, amount}] (the house ledger),
     * "Commission", "Factor" (the cover's rates for the channel; Factor an integer)}.
     */
    static JSONObject preview(JSONObject req, int kind) throws Exception {
        Map<String, String> p = db().period(intOf(req, "period"));
        if (p == null) return fail("Period not found");
        Map<String, String> cover = db().user(intOf(req, "user"));
        if (cover == null) return fail("Choose the user to break to");
        Map<String, Double> ledger = houseLedger((int) Store.num(p.get("unkid")));
        String[] msg = new String[1];
        Map<String, Double> data = handOver(ledger, kind, Store.num(str(req, "amount")), Store.num(str(req, "amount2")), msg);
        if (data == null) return fail(msg[0]);
        Map<String, Double> kyan = new TreeMap<>();
        for (Map.Entry<String, Double> e : ledger.entrySet()) kyan.put(e.getKey(), e.getValue() - data.getOrDefault(e.getKey(), 0.0));
        String[] keys = rateKeys((int) Store.num(p.get("dimension")), (int) Store.num(p.get("periodtype")));
        return ok().put("Data", codeRows(data)).put("KyanData", codeRows(kyan)).put("LedgerData", codeRows(ledger))
                .put("Commission", Store.normNum(cover.get(keys[0])))
                .put("Factor", String.valueOf(Math.round(Store.num(cover.get(keys[1])))));
    }

    /*
     * The preview's keys plus percent and username -> {"Result":"Success","RowID","RefNo"}: stores the
     * header (amount = the break amount, or for an upper break amount = amount2 and n1 = amount) and
     * one "-1" sale line of the cover per number of Data. Fails when the period is closed or nothing
     * would be handed over.
     */
    static JSONObject process(JSONObject req, int kind) throws Exception {
        Map<String, String> p = db().period(intOf(req, "period"));
        if (p == null) return fail("Period not found");
        if (!"0".equals(p.get("status"))) return fail("Period is closed");
        Map<String, String> cover = db().user(intOf(req, "user"));
        if (cover == null) return fail("Choose the user to break to");
        double a = Store.num(str(req, "amount")), b = Store.num(str(req, "amount2"));
        String[] msg = new String[1];
        Map<String, Double> data = handOver(houseLedger((int) Store.num(p.get("unkid"))), kind, a, b, msg);
        if (data == null) return fail(msg[0]);
        if (data.isEmpty()) return fail("Nothing to break");
        int dimension = (int) Store.num(p.get("dimension"));
        int max = 0;
        for (Map<String, String> h : db().breaks) max = Math.max(max, (int) Store.num(h.get("rowid")));
        String rowid = String.valueOf(max + 1), refno = String.format("B%04d", max + 1);
        Date now = new Date();
        Map<String, String> h = new LinkedHashMap<>();
        h.put("rowid", rowid);
        h.put("period", p.get("unkid"));
        h.put("dimension", p.get("dimension"));
        h.put("periodtype", p.get("periodtype"));
        h.put("transtype", String.valueOf(Math.min(dimension, 3) * 10 + kind));
        h.put("userunkid", cover.get("unkid"));
        h.put("username", cover.get("username"));
        h.put("refno", refno);
        h.put("amount", Store.fmt(kind == UPPER ? b : a));
        h.put("n1", kind == UPPER ? Store.fmt(a) : "0");
        h.put("percent", Store.normNum(str(req, "percent")));
        h.put("createdby", str(req, "username"));
        h.put("createddate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        db().breaks.add(h);
        String[] keys = rateKeys(dimension, (int) Store.num(p.get("periodtype")));
        for (Map.Entry<String, Double> e : data.entrySet()) {
            String code = e.getKey(); // D33: a 3-character code's price buys 10 units
            double factor = Store.num(cover.get(dimension == 5 ? Codes.d33Type(code) : keys[1]));
            Map<String, String> s = db().addSale(p, cover, refno, code, e.getValue() / Codes.qty(dimension, code),
                    Store.num(cover.get(keys[0])), factor, "Break " + refno, now);
            s.put("transio", "-1");
            s.put("transtype", h.get("transtype"));
            s.put("breakid", rowid);
            if (!str(req, "username").isEmpty()) s.put("createdby", str(req, "username"));
        }
        return ok().put("RowID", rowid).put("RefNo", refno);
    }

    /** A header as the lists read it: rowid, refno, transtype, userunkid (int), username, amount, n1, percent, createddate. */
    private static JSONObject headerRow(Map<String, String> h) throws Exception {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"rowid", "refno", "transtype", "username", "amount", "n1", "percent", "createdby", "createddate"}) {
            o.put(k, h.get(k));
        }
        o.put("userunkid", (int) Store.num(h.get("userunkid")));
        return o;
    }

    private static Map<String, String> header(String rowid) {
        for (Map<String, String> h : db().breaks) if (h.get("rowid").equals(Store.normNum(rowid))) return h;
        return null;
    }

    /*
     * {period, dimension, periodtype (may be null), rowid} -> {"Result":"Success",
     * "HeaderData":[headerRow], "DetailData":[{code, amount}] (the numbers handed over)}.
     */
    static JSONObject detail(JSONObject req) throws Exception {
        Map<String, String> h = header(str(req, "rowid"));
        if (h == null) return fail("Break not found");
        JSONArray detail = new JSONArray();
        for (Map<String, String> s : db().sales) {
            if (h.get("rowid").equals(s.get("breakid"))) detail.put(new JSONObject().put("code", s.get("code")).put("amount", s.get("amount")));
        }
        return ok().put("HeaderData", new JSONArray().put(headerRow(h))).put("DetailData", detail);
    }

    private static JSONArray listRows(int period, int dimension) throws Exception {
        JSONArray a = new JSONArray();
        for (Map<String, String> h : db().breaks) {
            if (period > 0 && Store.num(h.get("period")) != period) continue;
            if (period <= 0 && dimension > 0 && Store.num(h.get("dimension")) != dimension) continue;
            a.put(headerRow(h));
        }
        return a;
    }

    /** {dimension, period, periodtype} -> {"Result":"Success","Data":[headerRow...]} of the period, in the order made. */
    static JSONObject list(JSONObject req) throws Exception {
        return ok().put("Data", listRows(intOf(req, "period"), intOf(req, "dimension")));
    }

    /*
     * {dimension, period, rowid} -> {"Result":"Success","HeaderData":[the period's remaining
     * headerRows]}: removes the break and its lines (only while the period is open).
     */
    static JSONObject delete(JSONObject req) throws Exception {
        Map<String, String> h = header(str(req, "rowid"));
        if (h == null) return fail("Break not found");
        Map<String, String> p = db().period((int) Store.num(h.get("period")));
        if (p != null && !"0".equals(p.get("status"))) return fail("Period is closed");
        db().breaks.remove(h);
        for (Iterator<Map<String, String>> it = db().sales.iterator(); it.hasNext(); ) {
            if (h.get("rowid").equals(it.next().get("breakid"))) it.remove();
        }
        int period = intOf(req, "period") > 0 ? intOf(req, "period") : (int) Store.num(h.get("period"));
        return ok().put("HeaderData", listRows(period, intOf(req, "dimension")));
    }

    /** {} -> {"Result":"Success","Data":[{unkid, username, usertypeunkid, phoneno}]}: the cover users (type 4). */
    static JSONObject coverUsers(JSONObject req) throws Exception {
        List<JSONObject> rows = new ArrayList<>();
        for (Map<String, String> u : db().users.values()) {
            if (Store.num(u.get("usertypeunkid")) != 4) continue;
            rows.add(new JSONObject().put("unkid", u.get("unkid")).put("username", u.get("username"))
                    .put("usertypeunkid", u.get("usertypeunkid")).put("phoneno", u.get("phoneno")));
        }
        return ok().put("Data", new JSONArray(rows));
    }
}
