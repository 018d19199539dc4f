/*
 * STAND-IN for the app's server (not part of the app): the admin's results and closing endpoints
 * (api/sales-d2-d3-lucky.md §7.2-7.5): /lucky/getResultListForAn, /lucky/getResultListForAgentForAn,
 * /lucky/LuckySearchForAn (closing preview) and /lucky/LuckyProcessForAn (closing). Closing stores
 * the lucky number on the channel's open period and closes it; from then on Store.result gives each
 * user's result there and Store.balance counts it, so the result lists, ledgers and balance lists
 * follow. Every figure is Store.result of the sale lines (a cover's break lines count negated).
 */
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.intOf;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class LuckyApi {

    static void register() {
        StubServer.route("/lucky/getResultListForAn", req -> resultList(req, false));
        StubServer.route("/lucky/getResultListForAgentForAn", req -> resultList(req, true));
        StubServer.route("/lucky/LuckySearchForAn", req -> closing(req, false));
        StubServer.route("/lucky/LuckyProcessForAn", req -> closing(req, true));
    }

    private static Store db() {
        return Store.get();
    }

    /** The users (in sale order) who have lines in the period. */
    static Set<Integer> usersOf(Map<String, String> p) {
        Set<Integer> out = new LinkedHashSet<>();
        for (Map<String, String> s : Sales.lines((int) Store.num(p.get("unkid")), 0, null)) {
            out.add((int) Store.num(s.get("userunkid")));
        }
        return out;
    }

    /**
     * One result row (S-Result) of a user in a period: userunkid, username, usertypeunkid,
     * phoneno, dimensionunkid, periodtype, periodunkid, perioddesc, transdate (the period's day),
     * luckyno, totalsales, commission, d, tut, balance (the house's view: sales - commission - d -
     * tut), netsales, t1 (the D33 kind of the user's first line, "" elsewhere).
     */
    static JSONObject resultRow(Map<String, String> p, Map<String, String> u) throws Exception {
        int id = (int) Store.num(u.get("unkid"));
        double[] r = db().result(p, id);
        String t1 = "";
        if ("5".equals(p.get("dimension"))) {
            for (Map<String, String> s : Sales.lines((int) Store.num(p.get("unkid")), id, null)) {
                t1 = s.get("type") == null ? "" : s.get("type");
                break;
            }
        }
        JSONObject o = new JSONObject();
        o.put("userunkid", u.get("unkid"));
        o.put("username", u.get("username"));
        o.put("usertypeunkid", u.get("usertypeunkid"));
        o.put("phoneno", u.get("phoneno"));
        o.put("dimensionunkid", p.get("dimension"));
        o.put("periodtype", p.get("periodtype"));
        o.put("periodunkid", p.get("unkid"));
        o.put("perioddesc", p.get("description"));
        o.put("transdate", p.get("starttime").substring(0, 10));
        o.put("luckyno", p.get("luckyno"));
        o.put("totalsales", Store.fmt(r[0]));
        o.put("commission", Store.fmt(r[1]));
        o.put("d", Store.fmt(r[2]));
        o.put("tut", Store.fmt(r[3]));
        o.put("balance", Store.fmt(r[4]));
        o.put("netsales", Store.fmt(r[0] - r[1]));
        o.put("t1", t1);
        return o;
    }

    /*
     * {user (0 = all), agent (the viewer), type (dimension, 0 = all), fromdate, todate ("yyyy-MM-dd",
     * on the period's day; blank = no bound), period (0 = all), periodtype (0 = all), printgroup}
     * -> {"Result":"Success","Data":[resultRow...]}: one row per user and closed period that the user
     * sold (or was laid off) in, ordered by user name, day, dimension and period type. The ForAgent
     * list keeps to the agent and its customers (Tuserunkid = agent).
     */
    static JSONObject resultList(JSONObject req, boolean forAgent) throws Exception {
        int user = intOf(req, "user"), agent = intOf(req, "agent"), type = intOf(req, "type");
        int period = intOf(req, "period"), periodtype = intOf(req, "periodtype");
        String from = str(req, "fromdate"), to = str(req, "todate");
        List<JSONObject> rows = new ArrayList<>();
        for (Map<String, String> p : db().periods) {
            if (!"1".equals(p.get("status")) || p.get("luckyno").isEmpty()) continue;
            if (period > 0 && Store.num(p.get("unkid")) != period) continue;
            if (type > 0 && Store.num(p.get("dimension")) != type) continue;
            if (periodtype > 0 && Codes.is2D((int) Store.num(p.get("dimension"))) && Store.num(p.get("periodtype")) != periodtype) continue;
            String day = p.get("starttime").substring(0, 10);
            if ((!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)) continue;
            for (int id : usersOf(p)) {
                Map<String, String> u = db().user(id);
                if (u == null || (user > 0 && id != user)) continue;
                if (forAgent && id != agent && Store.num(u.get("Tuserunkid")) != agent) continue;
                rows.add(resultRow(p, u));
            }
        }
        rows.sort((a, b) -> {
            int c = a.optString("username").compareTo(b.optString("username"));
            if (c == 0) c = a.optString("transdate").compareTo(b.optString("transdate"));
            if (c == 0) c = Double.compare(Store.num(a.optString("dimensionunkid")), Store.num(b.optString("dimensionunkid")));
            return c != 0 ? c : Double.compare(Store.num(a.optString("periodtype")), Store.num(b.optString("periodtype")));
        });
        return ok().put("Data", new JSONArray(rows));
    }

    /**
     * The period a closing works on: the open period of the channel that has begun and ends first
     * (2D: of that period type, or of any type when 0; other dimensions ignore the type). Null if none.
     */
    static Map<String, String> closingPeriod(int dimension, int periodtype) {
        Map<String, String> found = null;
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        for (Map<String, String> p : db().periods) {
            if (!"0".equals(p.get("status")) || Store.num(p.get("dimension")) != dimension) continue;
            if (p.get("starttime").compareTo(now) > 0) continue; // not begun yet
            if (Codes.is2D(dimension) && periodtype > 0 && Store.num(p.get("periodtype")) != periodtype) continue;
            if (found == null || p.get("endtime").compareTo(found.get("endtime")) < 0) found = p;
        }
        return found;
    }

    /*
     * {dimension, username, periodtype ("0" = none), code (the lucky number: 2 digits for 2D, 4 for
     * 4D, else 3)} -> {"Result":"Success","Data":[resultRow...] (every user of the period, computed
     * with code as its lucky number; covers, usertypeunkid 4, last), "Period":periodRow}. The
     * process (commit = true) also stores the lucky number, closes the period and tells every user;
     * it fails when the channel has no open period or the code is not a number of the right length.
     */
    static JSONObject closing(JSONObject req, boolean commit) throws Exception {
        int dimension = intOf(req, "dimension");
        String code = str(req, "code");
        int digits = Codes.is2D(dimension) ? 2 : dimension == 10 ? 4 : 3;
        if (!code.matches("[0-9]{" + digits + "}")) return fail("The lucky number must have " + digits + " digits");
        Map<String, String> p = closingPeriod(dimension, intOf(req, "periodtype"));
        if (p == null) return fail("No open period to close");
        Map<String, String> trial = new LinkedHashMap<>(p);
        trial.put("luckyno", code);
        List<JSONObject> rows = new ArrayList<>();
        for (int id : usersOf(p)) {
            Map<String, String> u = db().user(id);
            if (u != null) rows.add(resultRow(trial, u));
        }
        rows.sort((a, b) -> {
            int c = Boolean.compare("4".equals(a.optString("usertypeunkid")), "4".equals(b.optString("usertypeunkid")));
            return c != 0 ? c : a.optString("username").compareTo(b.optString("username"));
        });
        if (commit) {
            p.put("luckyno", code);
            p.put("status", "1");
            NotiApi.add("all", 2, p.get("description"), p.get("description") + " : " + code);
        }
        return ok().put("Data", new JSONArray(rows)).put("Period", PeriodApi.periodRow(p));
    }
}
