/*
 * STAND-IN for the app's server (not part of the app): the /admin/ endpoints.
 * Covers /admin/updateLogoutStatus (api/user-admin-config-credit.md §4.1), which the menus' exit
 * waits for, and the lists the customer and share-partner screens read (§4.4, 4.6, 4.7, 4.10):
 * getRefListForCustomerForAn (a user's hot / block / ledger lists), getAdminLedgerOverListsWOSar
 * (everybody's total per number in a period, and the part over the period's limit),
 * getCodeListForAdminForAn / getCodeListWOSarForAdminForAn (the lines on one number) and
 * getModifiedListForCustomerForAn (the sales edit log). The other /admin/ endpoints are added here
 * with the screens that call them.
 */
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.intOf;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdminApi {

    static void register() {
        StubServer.route("/admin/updateLogoutStatus", AdminApi::updateLogoutStatus);
        StubServer.route("/admin/getRefListForCustomerForAn", AdminApi::refListForCustomer);
        StubServer.route("/admin/getAdminLedgerOverListsWOSar", AdminApi::ledgerOverLists);
        StubServer.route("/admin/getCodeListForAdminForAn", req -> codeList(req, false));
        StubServer.route("/admin/getCodeListWOSarForAdminForAn", req -> codeList(req, true));
        StubServer.route("/admin/getModifiedListForCustomerForAn", AdminApi::modifiedList);
    }

    private static Store db() {
        return Store.get();
    }

    /** {userunkid, period, dimension [, periodtype]} -> {Result, HotData, LedgerData, BlockData: [{code, amount, Amount}]} (the user's totals). */
    static JSONObject refListForCustomer(JSONObject req) throws Exception {
        if (db().user(intOf(req, "userunkid")) == null) return fail("User not found");
        JSONObject o = ok();
        Sales.putLists(o, db().period(intOf(req, "period")), intOf(req, "userunkid"));
        return o;
    }

    /*
     * {orderbycode ("1" = by code, else by amount, largest first), period, dimension, periodtype,
     * sarledgeronly ("1" = only users with a sar/share percent), [newchannel]} ->
     * {Result, LedgerData:[{code, amount}] (everybody's total per number in the period),
     * OverData:[{code, amount}] (the part above Limit), Limit (the period's house limit per number)}.
     */
    static JSONObject ledgerOverLists(JSONObject req) throws Exception {
        Map<String, String> p = db().period(intOf(req, "period"));
        if (p == null) return fail("Period not found");
        Map<String, Double> total = new HashMap<>();
        for (Map<String, String> s : Sales.lines(intOf(req, "period"), 0, null)) {
            Map<String, String> u = db().user((int) Store.num(s.get("userunkid")));
            boolean sar = u != null && (Store.num(u.get("sarper")) > 0 || Store.num(u.get("D2sarper")) > 0);
            if ("1".equals(str(req, "sarledgeronly")) && !sar) continue;
            List<String> codes = Codes.expand((int) Store.num(s.get("dimension")), s.get("code"));
            double sign = "-1".equals(s.get("transio")) ? -1 : 1;
            for (String c : codes) total.merge(c, sign * Store.num(s.get("amount")) / codes.size(), Double::sum);
        }
        List<String> codes = new ArrayList<>(total.keySet());
        if ("1".equals(str(req, "orderbycode"))) codes.sort(null);
        else codes.sort((a, b) -> Double.compare(total.get(b), total.get(a)));
        double limit = Store.num(p.get("limit"));
        JSONArray ledger = new JSONArray(), over = new JSONArray();
        for (String c : codes) {
            ledger.put(new JSONObject().put("code", c).put("amount", Store.fmt(total.get(c))));
            if (limit > 0 && total.get(c) > limit) over.put(new JSONObject().put("code", c).put("amount", Store.fmt(total.get(c) - limit)));
        }
        return ok().put("LedgerData", ledger).put("OverData", over).put("Limit", Store.fmt(limit));
    }

    /*
     * {period, code} -> {Result, Data:[{username, commission, factor, refno, code, price, amount}]}:
     * every line of the period that covers the number (amount = what the line puts on it), ordered
     * by user name; the WOSar list leaves out users with a sar/share percent.
     */
    static JSONObject codeList(JSONObject req, boolean withoutSar) throws Exception {
        String code = str(req, "code").toUpperCase();
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> s : Sales.lines(intOf(req, "period"), 0, null)) {
            Map<String, String> u = db().user((int) Store.num(s.get("userunkid")));
            if (withoutSar && u != null && (Store.num(u.get("sarper")) > 0 || Store.num(u.get("D2sarper")) > 0)) continue;
            if (Codes.expand((int) Store.num(s.get("dimension")), s.get("code")).contains(code)) rows.add(s);
        }
        rows.sort((a, b) -> a.get("username").compareTo(b.get("username")));
        JSONArray data = new JSONArray();
        for (Map<String, String> s : rows) {
            int n = Codes.expand((int) Store.num(s.get("dimension")), s.get("code")).size();
            String each = Store.fmt(Store.num(s.get("amount")) / n);
            data.put(new JSONObject().put("username", s.get("username")).put("commission", s.get("commission"))
                    .put("factor", s.get("factor")).put("refno", s.get("refno")).put("code", code)
                    .put("price", each).put("amount", each));
        }
        return ok().put("Data", data);
    }

    /*
     * {user ("All" or a user name), code ("" = all), action ("0" all, "1" edit, "2" delete),
     * userunkid (the viewer: its own sales and its customers'; an admin or owner sees all),
     * dimension (frmLogList's filter: 0 all, 1 all 2D, 7 2D type 1, 8 2D type 2, 9 2D new
     * channel, 3 3D, 4 3D-2, 5 3D-3, 6 or 100 all 3D, 10 4D), periodtype (0 all; with 7/8:
     * 1 morning = dimension 1, 2 evening = dimension 2; with 9: the type 3..8), fromdate, todate}
     * -> {Result, Data:[{unkid, createddate ("yyyy-MM-dd HH:mm:ss"), dimensionunkid, periodtype,
     * refno, code, createdby, description, username}]} in the order written.
     */
    static JSONObject modifiedList(JSONObject req) throws Exception {
        Map<String, String> viewer = db().user(intOf(req, "userunkid"));
        if (viewer == null) return fail("User not found");
        boolean all = Store.num(viewer.get("usertypeunkid")) == 3 || Store.num(viewer.get("usertypeunkid")) == 5;
        int filter = intOf(req, "dimension"), pt = intOf(req, "periodtype");
        String from = str(req, "fromdate"), to = str(req, "todate");
        String user = str(req, "user"), code = str(req, "code"), action = str(req, "action");
        JSONArray data = new JSONArray();
        for (Map<String, String> l : db().logs) {
            Map<String, String> owner = db().user((int) Store.num(l.get("userunkid")));
            if (owner == null) continue;
            if (!all && owner != viewer && !owner.get("Tuserunkid").equals(viewer.get("unkid"))) continue;
            if (!user.isEmpty() && !user.equals("All") && !user.equals(owner.get("username"))) continue;
            if (!code.isEmpty() && !code.equals(l.get("code"))) continue;
            if (!action.isEmpty() && !action.equals("0") && !action.equals(l.get("action"))) continue;
            String day = l.get("createddate").substring(0, 10);
            if ((!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)) continue;
            int d = (int) Store.num(l.get("dimensionunkid")), t = (int) Store.num(l.get("periodtype"));
            boolean match;
            switch (filter) {
                case 0: match = true; break;
                case 1: match = d <= 2; break;
                case 7: case 8: match = d <= 2 && t == filter - 6 && (pt == 0 || d == pt); break;
                case 9: match = d == 1 && t >= 3 && (pt == 0 || t == pt); break;
                case 6: case 100: match = d >= 3 && d <= 6; break;
                default: match = d == filter;
            }
            if (!match) continue;
            JSONObject o = new JSONObject();
            for (String k : new String[]{"unkid", "createddate", "dimensionunkid", "periodtype", "refno", "code", "createdby", "description"}) {
                o.put(k, l.get(k));
            }
            data.put(o.put("username", owner.get("username")));
        }
        return ok().put("Data", data);
    }

    /** {userunkid}: marks the user logged out and drops its login tokens; Success unless the user is unknown. */
    static JSONObject updateLogoutStatus(JSONObject req) throws Exception {
        int id = intOf(req, "userunkid");
        Map<String, String> u = Store.get().user(id);
        if (u == null) return fail("User not found");
        u.put("loginstatus", "0");
        Iterator<Map.Entry<String, Integer>> it = Store.get().sessions.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() == id) it.remove();
        }
        return ok();
    }
}
