/*
 * STAND-IN for the app's server (not part of the app): the customer menu's lists of results, birth
 * numbers and ledger: /lucky/getResultForCustomerForAn, /d3birth/getBirthListForCustomerForAn and
 * /usercredit/getLedgerListForCustomer (api/sales-d2-d3-lucky.md §7.1, §8;
 * api/user-admin-config-credit.md §6.3). Everything is computed from Store's closed periods
 * (their lucky numbers, Store.result), sale lines and credit postings.
 */
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.intOf;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultApi {

    static void register() {
        StubServer.route("/lucky/getResultForCustomerForAn", ResultApi::results);
        StubServer.route("/d3birth/getBirthListForCustomerForAn", ResultApi::birthList);
        StubServer.route("/usercredit/getLedgerListForCustomer", ResultApi::ledger);
    }

    private static Store db() {
        return Store.get();
    }

    /** "yyyy-MM-dd" of a period (its start). */
    private static String day(Map<String, String> p) {
        return p.get("starttime").substring(0, 10);
    }

    /*
     * {dimension (0 = all), userunkid, todate [, fromdate (default todate), periodtype (0 = all)]}
     * -> {"Result":"Success","Data":[one row per closed period of those days: transdate, luckyno,
     * totalsales, commission, d, tut, balance (the house's view: sales - commission - d - tut),
     * netsales, dimensionunkid, periodtype, periodunkid, perioddesc, userunkid, username,
     * usertypeunkid]} ordered by day, dimension and period type. frmResult reads Data[0].
     */
    static JSONObject results(JSONObject req) throws Exception {
        Map<String, String> u = db().user(intOf(req, "userunkid"));
        if (u == null) return fail("User not found");
        int dimension = intOf(req, "dimension"), periodtype = intOf(req, "periodtype");
        String to = str(req, "todate").isEmpty() ? new SimpleDateFormat("yyyy-MM-dd").format(new Date()) : str(req, "todate");
        String from = str(req, "fromdate").isEmpty() ? to : str(req, "fromdate");
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> p : db().periods) {
            if (!"1".equals(p.get("status")) || p.get("luckyno").isEmpty()) continue;
            if (day(p).compareTo(from) < 0 || day(p).compareTo(to) > 0) continue;
            if (dimension > 0 && Store.num(p.get("dimension")) != dimension) continue;
            if (periodtype > 0 && Codes.is2D(dimension) && Store.num(p.get("periodtype")) != periodtype) continue;
            found.add(p);
        }
        found.sort((a, b) -> (day(a) + a.get("dimension") + a.get("periodtype")).compareTo(day(b) + b.get("dimension") + b.get("periodtype")));
        JSONArray data = new JSONArray();
        for (Map<String, String> p : found) {
            double[] r = db().result(p, (int) Store.num(u.get("unkid")));
            JSONObject o = new JSONObject();
            o.put("transdate", day(p));
            o.put("luckyno", p.get("luckyno"));
            o.put("totalsales", Store.fmt(r[0]));
            o.put("commission", Store.fmt(r[1]));
            o.put("d", Store.fmt(r[2]));
            o.put("tut", Store.fmt(r[3]));
            o.put("balance", Store.fmt(r[4]));
            o.put("netsales", Store.fmt(r[0] - r[1]));
            o.put("dimensionunkid", p.get("dimension"));
            o.put("periodtype", p.get("periodtype"));
            o.put("periodunkid", p.get("unkid"));
            o.put("perioddesc", p.get("description"));
            o.put("userunkid", u.get("unkid"));
            o.put("username", u.get("username"));
            o.put("usertypeunkid", u.get("usertypeunkid"));
            data.put(o);
        }
        return ok().put("Data", data);
    }

    /*
     * {dimension ("2" = 2D: dimensions 1-2, "3" = 3D: 3-6), userunkid} -> {"Result":"Success",
     * "Data":[{refno, code, price, amount, perioddesc, transdate}]}: the user's lines of that kind
     * on the last day it sold any, ordered by period, voucher and entry.
     */
    static JSONObject birthList(JSONObject req) throws Exception {
        Map<String, String> u = db().user(intOf(req, "userunkid"));
        if (u == null) return fail("User not found");
        int kind = intOf(req, "dimension");
        List<Map<String, String>> mine = new ArrayList<>();
        String last = "";
        for (Map<String, String> s : db().sales) {
            int d = (int) Store.num(s.get("dimension"));
            boolean match = kind == 2 ? Codes.is2D(d) : kind == 3 ? d >= 3 && d <= 6 : d == kind;
            if (!match || !s.get("userunkid").equals(u.get("unkid"))) continue;
            mine.add(s);
            if (s.get("transdate").compareTo(last) > 0) last = s.get("transdate");
        }
        mine.sort((a, b) -> {
            int c = Double.compare(Store.num(a.get("period")), Store.num(b.get("period")));
            if (c == 0) c = Double.compare(Store.num(a.get("refno")), Store.num(b.get("refno")));
            return c != 0 ? c : Double.compare(Store.num(a.get("unkid")), Store.num(b.get("unkid")));
        });
        JSONArray data = new JSONArray();
        for (Map<String, String> s : mine) {
            if (!s.get("transdate").equals(last)) continue;
            Map<String, String> p = db().period((int) Store.num(s.get("period")));
            JSONObject o = new JSONObject();
            for (String k : new String[]{"refno", "code", "price", "amount", "transdate"}) o.put(k, s.get(k));
            o.put("perioddesc", p != null ? p.get("description") : "");
            data.put(o);
        }
        return ok().put("Data", data);
    }

    /*
     * {userunkid, fromdate, todate} -> {"Result":"Success", "opening":{amount, transdate (the day
     * before fromdate)}, "data":[{transdate, remark, amount}], "currentbalance":{amount, transdate},
     * "d2balance":{amount, remark}, "d3balance":{amount, remark}}. The entries are the user's
     * credit postings and, per closed period it sold in, what it won or lost there (d + tut +
     * commission - sales; remark = the period and its lucky number); opening sums those before
     * fromdate, data lists those in the range by date. d2balance / d3balance: the 2D / 3D sales
     * of still open periods less their commission, negated (what the user owes on them so far).
     */
    static JSONObject ledger(JSONObject req) throws Exception {
        Map<String, String> u = db().user(intOf(req, "userunkid"));
        if (u == null) return fail("User not found");
        int id = (int) Store.num(u.get("unkid"));
        String from = str(req, "fromdate"), to = str(req, "todate");
        List<String[]> entries = new ArrayList<>(); // {date, remark, amount}
        for (Map<String, String> c : db().credits) {
            if (Store.num(c.get("userunkid")) == id) entries.add(new String[]{c.get("transdate"), c.get("remark"), c.get("amount")});
        }
        double d2 = 0, d3 = 0;
        for (Map<String, String> p : db().periods) {
            if (Sales.lines((int) Store.num(p.get("unkid")), id, null).isEmpty()) continue;
            double[] r = db().result(p, id);
            if ("1".equals(p.get("status"))) {
                entries.add(new String[]{day(p), p.get("description") + " (" + p.get("luckyno") + ")", Store.fmt(-r[4])});
            } else if (Codes.is2D((int) Store.num(p.get("dimension")))) {
                d2 -= r[0] - r[1];
            } else {
                d3 -= r[0] - r[1];
            }
        }
        entries.sort((a, b) -> a[0].compareTo(b[0]));
        double opening = 0;
        JSONArray data = new JSONArray();
        for (String[] e : entries) {
            if (!from.isEmpty() && e[0].compareTo(from) < 0) {
                opening += Store.num(e[2]);
            } else if (to.isEmpty() || e[0].compareTo(to) <= 0) {
                data.put(new JSONObject().put("transdate", e[0]).put("remark", e[1]).put("amount", Store.normNum(e[2])));
            }
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        Calendar before = Calendar.getInstance();
        before.setTime(from.isEmpty() ? new Date() : f.parse(from));
        before.add(Calendar.DATE, -1);
        JSONObject o = ok();
        o.put("opening", new JSONObject().put("amount", Store.fmt(opening)).put("transdate", f.format(before.getTime())));
        o.put("data", data);
        o.put("currentbalance", new JSONObject().put("amount", Store.fmt(db().balance(id))).put("transdate", f.format(new Date())));
        o.put("d2balance", new JSONObject().put("amount", Store.fmt(d2)).put("remark", "နှစ်လုံး ရောင်းရငွေ (မပိတ်ရသေး)"));
        o.put("d3balance", new JSONObject().put("amount", Store.fmt(d3)).put("remark", "သုံးလုံး ရောင်းရငွေ (မပိတ်ရသေး)"));
        return o;
    }
}
