/*
 * STAND-IN for the app's server (not part of the app): the admin's hot / block / code-limit lists
 * and the period's house limit (frmAdminHotBlockList, frmAdminLedgerOverList).
 * Covers /admin/getRefListForAdminForAn (api/user-admin-config-credit.md §4.5), /coderate/
 * SaveForAndroid, SaveForBlockAndroid, SaveCodeLimitForAndroid (§5.1), DeleteForAndroid,
 * DeleteBlockNumberForAndroid, DeleteCodeLimitNumberForAndroid (§5.2) and /admin/
 * UpdateLimitForAndroid (§4.6). The lists are Store.codeLists, the same rows the sale endpoints
 * read (Sales.listCodes, Sales.codeAvailable): a hot code (hbtype 1) is held to the users' hot
 * break, a blocked one (2) is refused (FBlock), a code limit (3) caps what everybody together may
 * place on the number (the app always sends limit 0: nothing more is taken on it). A code saved
 * from a period's card holds for that period; the seeded ones hold for every period. A hot code
 * saved with a userunkid (frmAdminHotUserList opened for one user) holds for that user only (row
 * key "userunkid"; absent or 0 = every user).
 */
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.intOf;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdminCodeApi {

    static void register() {
        StubServer.route("/admin/getRefListForAdminForAn", AdminCodeApi::refListForAdmin);
        StubServer.route("/coderate/SaveForAndroid", req -> save(req, 1));
        StubServer.route("/coderate/SaveForBlockAndroid", req -> save(req, 2));
        StubServer.route("/coderate/SaveCodeLimitForAndroid", req -> save(req, 3));
        StubServer.route("/coderate/DeleteForAndroid", req -> delete(req, 1));
        StubServer.route("/coderate/DeleteBlockNumberForAndroid", req -> delete(req, 2));
        StubServer.route("/coderate/DeleteCodeLimitNumberForAndroid", req -> delete(req, 3));
        StubServer.route("/admin/UpdateLimitForAndroid", AdminCodeApi::updateLimit);
    }

    private static Store db() {
        return Store.get();
    }

    /*
     * {hbtype, period, periodtype, dimension [, userunkid]} -> {"Result":"Success","Data":[{unkid,
     * code, amount, Amount, userunkid ("0" = every user), username ("" for every user)}]}: the
     * list's rows; with a userunkid, only the rows for every user and for that user. amount = what
     * everybody has on the number in the period (bought back lines netted); on a row for one user,
     * what that user has on it.
     */
    static JSONObject refListForAdmin(JSONObject req) throws Exception {
        int d = dimension(req);
        return ok().put("Data", list(intOf(req, "hbtype"), d, intOf(req, "periodtype"), intOf(req, "period"), intOf(req, "userunkid")));
    }

    /*
     * {unkid "0", code, dimension, period, periodtype, commission, factor, limit, username, ishot
     * [, userunkid: the hot code is for that user only]} -> {"Result":"Success"|"Fail","data":[the
     * channel's refreshed list, as refListForAdmin]}. Refuses (Fail, nothing stored) a code of the
     * wrong form for the dimension, an unknown user and a code already in the list for that user.
     */
    static JSONObject save(JSONObject req, int hbtype) throws Exception {
        int d = dimension(req), pt = intOf(req, "periodtype"), period = intOf(req, "period"), user = intOf(req, "userunkid");
        String code = str(req, "code").toUpperCase();
        JSONObject o;
        if (!validCode(d, code)) {
            o = fail("Invalid code " + code);
        } else if (user != 0 && db().user(user) == null) {
            o = fail("User not found");
        } else if (find(hbtype, d, pt, period, code, user) != null) {
            o = fail("Already in the list: " + code);
        } else {
            Map<String, String> r = db().addCodeList(hbtype, d, Codes.is2D(d) ? pt : 0, code, Store.num(str(req, "limit")));
            if (period > 0 && db().period(period) != null) r.put("period", String.valueOf(period));
            r.put("commission", Store.normNum(str(req, "commission")));
            r.put("factor", Store.normNum(str(req, "factor")));
            r.put("createdby", str(req, "username"));
            r.put("userunkid", String.valueOf(user));
            o = ok();
        }
        return o.put("data", list(hbtype, d, pt, period, user));
    }

    /*
     * {unkid, dimension, periodtype [, userunkid]} -> {"Result":"Success"|"Fail","data":[refreshed list]}: removes
     * the row of that list. The list shown again is the one of the row's period, or, for a row of
     * every period, of the channel's current period (the one the screen was opened from).
     */
    static JSONObject delete(JSONObject req, int hbtype) throws Exception {
        int d = dimension(req), pt = intOf(req, "periodtype");
        Map<String, String> row = null;
        for (Map<String, String> c : db().codeLists) {
            if (Store.num(c.get("unkid")) == intOf(req, "unkid") && Store.num(c.get("hbtype")) == hbtype) row = c;
        }
        int period;
        JSONObject o;
        if (row == null) {
            o = fail("Code not found");
            Map<String, String> p = db().currentPeriod(d, pt);
            period = p == null ? 0 : (int) Store.num(p.get("unkid"));
        } else {
            db().codeLists.remove(row);
            d = (int) Store.num(row.get("dimension"));
            if (Codes.is2D(d)) pt = (int) Store.num(row.get("periodtype"));
            Map<String, String> p = db().currentPeriod(d, pt);
            period = !row.get("period").isEmpty() ? (int) Store.num(row.get("period"))
                    : p == null ? 0 : (int) Store.num(p.get("unkid"));
            o = ok();
        }
        return o.put("data", list(hbtype, d, pt, period, intOf(req, "userunkid")));
    }

    /*
     * {orderbycode, period, periodtype, dimension, limit} -> the period's house limit per number
     * (Store period "limit", which the sale endpoints apply too) is set to limit; the reply is
     * /admin/getAdminLedgerOverListsWOSar's {Result, LedgerData, OverData, Limit} with it. A blank,
     * negative or non-numeric limit changes nothing (Result "Fail", the lists with the old Limit).
     */
    static JSONObject updateLimit(JSONObject req) throws Exception {
        Map<String, String> p = db().period(intOf(req, "period"));
        if (p == null) return fail("Period not found");
        String text = str(req, "limit").replace(",", "");
        boolean good = !text.isEmpty() && text.matches("[0-9]+(\\.[0-9]+)?");
        if (good) p.put("limit", Store.normNum(text));
        JSONObject o = AdminApi.ledgerOverLists(req);
        if (!good) o.put("Result", "Fail").put("Message", "Invalid limit");
        return o;
    }

    // ---- helpers -------------------------------------------------------------------------

    /** The request's dimension; the screen's "2D new channel" (0) goes as 1 already, but keep it safe. */
    private static int dimension(JSONObject req) {
        int d = intOf(req, "dimension");
        return d == 0 ? 1 : d;
    }

    /** True when the code is one number of the dimension (D33: one of its seat/include/pair codes). */
    static boolean validCode(int d, String code) {
        if (d == 5) return !Codes.d33Type(code).isEmpty();
        if (!Codes.digits(code)) return false;
        if (Codes.is2D(d)) return code.length() == 2;
        return code.length() == 3 || (d == 10 && code.length() == 4);
    }

    /** True when a list row belongs to the channel (2D: and period type) and holds in the period. */
    private static boolean inList(Map<String, String> c, int hbtype, int d, int pt, int period) {
        if (Store.num(c.get("hbtype")) != hbtype || Store.num(c.get("dimension")) != d) return false;
        if (Codes.is2D(d) && Store.num(c.get("periodtype")) != pt) return false;
        return c.get("period").isEmpty() || period <= 0 || Store.num(c.get("period")) == period;
    }

    /** The row of the code in the list for exactly that user (0 = every user). */
    private static Map<String, String> find(int hbtype, int d, int pt, int period, String code, int user) {
        for (Map<String, String> c : db().codeLists) {
            if (inList(c, hbtype, d, pt, period) && c.get("code").equals(code) && Store.num(c.get("userunkid")) == user) return c;
        }
        return null;
    }

    /** The list's rows (see refListForAdmin); user 0 = the rows of every user and of each one. */
    static JSONArray list(int hbtype, int d, int pt, int period, int user) throws Exception {
        Map<String, Double> sold = AdminSalesApi.houseNet(period);
        JSONArray a = new JSONArray();
        for (Map<String, String> c : db().codeLists) {
            if (!inList(c, hbtype, d, pt, period)) continue;
            int owner = (int) Store.num(c.get("userunkid"));
            if (user != 0 && owner != 0 && owner != user) continue;
            Map<String, String> u = owner == 0 ? null : db().user(owner);
            double on = u == null ? sold.getOrDefault(c.get("code"), 0.0)
                    : Sales.perCode(period, owner).getOrDefault(c.get("code"), 0.0);
            String amount = Store.fmt(on);
            a.put(new JSONObject().put("unkid", c.get("unkid")).put("code", c.get("code"))
                    .put("amount", amount).put("Amount", amount).put("userunkid", String.valueOf(owner))
                    .put("username", u == null ? "" : u.get("username")));
        }
        return a;
    }
}
