/*
 * STAND-IN for the app's server (not part of the app): the user lists of the agent, admin and
 * owner screens and the password reset (frmCustomerList, frmCustomerBrowser).
 * Covers /admin/getCustomerListForAgentForAn, getCustomerListForAdminForAn,
 * getCustomerListForOwnerForAn, getCoverCustomerLisForAn (api/user-admin-config-credit.md §4.9)
 * /admin/getActiveUserListForAn (the users with sales in a period, frmActiveUserList) and
 * /user/resetPasswordForAn, all from Store's user records and sale lines: an agent's users are its customers
 * (Tuserunkid); an admin's or owner's are every user below it (created by it, parentunkid, or a
 * customer of such a user, recursively). A reset password is the one login then checks.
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

public class AdminUserApi {

    static void register() {
        StubServer.route("/admin/getCustomerListForAgentForAn", req -> customerList(req, 2));
        StubServer.route("/admin/getCustomerListForAdminForAn", req -> customerList(req, 3));
        StubServer.route("/admin/getCustomerListForOwnerForAn", req -> customerList(req, 5));
        StubServer.route("/admin/getCoverCustomerLisForAn", AdminUserApi::coverList);
        StubServer.route("/user/resetPasswordForAn", AdminUserApi::resetPassword);
        StubServer.route("/admin/getActiveUserListForAn", AdminUserApi::activeUserList);
    }

    private static Store db() {
        return Store.get();
    }

    /*
     * {userunkid (the logged-in user; frmCustomerBrowser sends "")} -> {"Result":"Success",
     * "Data":[user record (all its keys: unkid, username, usertypeunkid, loginid, phoneno, D2A, D2B,
     * D21, D3, stateunkid, D3N, ...)]} in the order the users were made. Agent list: the agent's
     * customers (blank: every user that has an agent). Admin / owner list: the users below it
     * (blank: every user).
     */
    static JSONObject customerList(JSONObject req, int kind) throws Exception {
        String id = str(req, "userunkid");
        List<Map<String, String>> users;
        if (id.isEmpty() || intOf(req, "userunkid") == 0) {
            users = new ArrayList<>();
            for (Map<String, String> u : db().users.values()) {
                if (kind != 2 || Store.num(u.get("Tuserunkid")) > 0) users.add(u);
            }
        } else {
            Map<String, String> viewer = db().user(intOf(req, "userunkid"));
            if (viewer == null) return fail("User not found");
            users = kind == 2 ? db().customersOf(intOf(req, "userunkid")) : below(viewer);
        }
        JSONArray data = new JSONArray();
        for (Map<String, String> u : users) data.put(Store.userJson(u));
        return ok().put("Data", data);
    }

    /** Every user below the given one: created by it (parentunkid) or its customer (Tuserunkid), and theirs in turn. */
    static List<Map<String, String>> below(Map<String, String> top) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(top.get("unkid"));
        boolean grown = true;
        while (grown) {
            grown = false;
            for (Map<String, String> u : db().users.values()) {
                if (ids.contains(u.get("unkid"))) continue;
                if (ids.contains(u.get("parentunkid")) || ids.contains(u.get("Tuserunkid"))) {
                    ids.add(u.get("unkid"));
                    grown = true;
                }
            }
        }
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> u : db().users.values()) {
            if (u != top && ids.contains(u.get("unkid"))) out.add(u);
        }
        return out;
    }

    /*
     * {userunkid (the viewer), period, dimension, periodtype} -> {"Result":"Success","Data":[{userunkid,
     * username, usertypeunkid, loginid, phoneno, D2A, D2B, D21, D3, D3N, stateunkid, countryunkid,
     * total (the user's lines in the period, units; bought back lines count negative), amount (total
     * less the lines' commission), percent (the user's part of all these users' totals, 0-100, two
     * decimals)}]}: the viewer and the users it sees (an agent's customers, the users below an admin
     * or owner) that have lines in the period, largest total first.
     */
    static JSONObject activeUserList(JSONObject req) throws Exception {
        Map<String, String> viewer = db().user(intOf(req, "userunkid"));
        if (viewer == null) return fail("User not found");
        List<Map<String, String>> scope = new ArrayList<>();
        scope.add(viewer);
        scope.addAll(Store.num(viewer.get("usertypeunkid")) == 2 ? db().customersOf(intOf(req, "userunkid")) : below(viewer));
        Map<String, double[]> sums = new LinkedHashMap<>();
        for (Map<String, String> u : scope) sums.put(u.get("unkid"), new double[2]);
        for (Map<String, String> s : Sales.lines(intOf(req, "period"), 0, null)) {
            double[] t = sums.get(s.get("userunkid"));
            if (t == null) continue;
            double a = ("-1".equals(s.get("transio")) ? -1 : 1) * Store.num(s.get("amount"));
            t[0] += a;
            t[1] += a * Store.num(s.get("commission")) / 100.0;
        }
        double all = 0;
        List<Map<String, String>> active = new ArrayList<>();
        for (Map<String, String> u : scope) {
            double[] t = sums.get(u.get("unkid"));
            if (t[0] == 0 && t[1] == 0) continue;
            active.add(u);
            all += Math.abs(t[0]);
        }
        active.sort((a, b) -> Double.compare(sums.get(b.get("unkid"))[0], sums.get(a.get("unkid"))[0]));
        JSONArray data = new JSONArray();
        for (Map<String, String> u : active) {
            double[] t = sums.get(u.get("unkid"));
            JSONObject o = new JSONObject().put("userunkid", u.get("unkid"));
            for (String k : new String[]{"username", "usertypeunkid", "loginid", "phoneno", "D2A", "D2B", "D21", "D3", "D3N",
                    "stateunkid", "countryunkid"}) o.put(k, u.get(k));
            o.put("total", Store.fmt(t[0])).put("amount", Store.fmt(t[0] - t[1]));
            o.put("percent", Store.fmt(all == 0 ? 0 : Math.round(Math.abs(t[0]) * 10000.0 / all) / 100.0));
            data.put(o);
        }
        return ok().put("Data", data);
    }

    /** {userunkid ""} -> {"Result":"Success","Data":[{unkid, username, usertypeunkid, loginid, phoneno}]}: the cover users (type 4). */
    static JSONObject coverList(JSONObject req) throws Exception {
        JSONArray data = new JSONArray();
        for (Map<String, String> u : db().users.values()) {
            if (Store.num(u.get("usertypeunkid")) != 4) continue;
            JSONObject o = new JSONObject();
            for (String k : new String[]{"unkid", "username", "usertypeunkid", "loginid", "phoneno"}) o.put(k, u.get(k));
            data.put(o);
        }
        return ok().put("Data", data);
    }

    /*
     * {userunkid (whose password), pwd (the new one), username (who resets), pcname} -> Success,
     * or Fail when the user is unknown, the password blank, or the one who resets may not: it must
     * be an admin or owner above the user, or the user's agent. An unknown name (no actor sent) is
     * refused too.
     */
    static JSONObject resetPassword(JSONObject req) throws Exception {
        Map<String, String> u = db().user(intOf(req, "userunkid"));
        if (u == null) return fail("User not found");
        String pwd = str(req, "pwd");
        if (pwd.isEmpty()) return fail("Password is blank");
        Map<String, String> actor = db().userByName(str(req, "username"));
        if (actor == null) return fail("Not allowed");
        int type = (int) Store.num(actor.get("usertypeunkid"));
        boolean allowed = type == 5 || (type == 3 && below(actor).contains(u))
                || (type == 2 && u.get("Tuserunkid").equals(actor.get("unkid")));
        if (!allowed) return fail("Not allowed");
        u.put("password", pwd);
        return ok();
    }
}
