/*
 * STAND-IN for the app's server (not part of the app): the /config/ endpoints.
 * Covers api/user-admin-config-credit.md §3: getPeriodData (server time, the current period of
 * every channel, the dashboard cards, the user's SMS row, the notification config),
 * getPrinterSettingForAndroid, SavePrinterSettingForAn, SaveSMSSettingForAn, getRecord and the
 * ten update*Control toggles. All read and write Store's periods, settings and config.
 */
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.intOf;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigApi {

    /** /config/update* path -> the config column it sets (and /config/getRecord returns). */
    private static final String[][] TOGGLES = {
            {"updateHotControl", "N2"}, {"update3DHotControl", "N7"}, {"updateMultiUserControl", "N6"},
            {"update3DOpenBreakControl", "N4"}, {"update2DOverAllBreakControl", "N5"},
            {"update3DOverAllBreakControl", "N8"}, {"update3D2OverAllBreakControl", "S3"},
            {"updateHotBreakLimitControl", "Status1"}, {"update3DNOverAllBreakControl", "S8"},
            {"updateSelfRegistrationControl", "S9"},
    };

    static void register() {
        StubServer.route("/config/getPeriodData", ConfigApi::getPeriodData);
        StubServer.route("/config/getPrinterSettingForAndroid", ConfigApi::getPrinterSetting);
        StubServer.route("/config/SavePrinterSettingForAn", ConfigApi::savePrinterSetting);
        StubServer.route("/config/SaveSMSSettingForAn", ConfigApi::saveSMSSetting);
        StubServer.route("/config/getRecord", ConfigApi::getRecord);
        for (String[] t : TOGGLES) {
            final String column = t[1];
            StubServer.route("/config/" + t[0], req -> toggle(req, column));
        }
    }

    private static Store db() {
        return Store.get();
    }

    /*
     * {userunkid, pcname, vc, token} (vc/token may be null and are not required) ->
     * Result, ServerTime, D2AData (dimension 1 type 1), D2ABData (1/2), D2BData (2/1),
     * D2BBData (2/2), D3Data (3), D32Data (4), D33Data (5), D3NData (6), D211Data..D216Data
     * (1/3..8): each [] or [{unkid, status, starttime, adminendtime, endtime, description}];
     * VPInfo: one card per open period of dimensions 1..6; SMSData: [the user's SMS row];
     * NotiServiceOffStatus, NotiServiceInterval (seconds).
     * status is "0" for an open period, except in D32Data and D33Data, which the app reads the
     * other way round ("0" = closed), so there an open period says "1".
     */
    static JSONObject getPeriodData(JSONObject req) throws Exception {
        int userunkid = intOf(req, "userunkid");
        if (db().user(userunkid) == null) return fail("User not found");
        JSONObject o = ok();
        o.put("ServerTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.put("D2AData", periodArray(1, 1, false));
        o.put("D2ABData", periodArray(1, 2, false));
        o.put("D2BData", periodArray(2, 1, false));
        o.put("D2BBData", periodArray(2, 2, false));
        o.put("D3Data", periodArray(3, 0, false));
        o.put("D32Data", periodArray(4, 0, true));
        o.put("D33Data", periodArray(5, 0, true));
        o.put("D3NData", periodArray(6, 0, false));
        for (int pt = 3; pt <= 8; pt++) o.put("D21" + (pt - 2) + "Data", periodArray(1, pt, false));
        o.put("VPInfo", dashboardCards());
        o.put("SMSData", new JSONArray().put(smsJson(db().smsSetting(userunkid))));
        o.put("NotiServiceOffStatus", (int) Store.num(db().config.get("NotiServiceOffStatus")));
        o.put("NotiServiceInterval", (long) Store.num(db().config.get("NotiServiceInterval")));
        return o;
    }

    private static JSONArray periodArray(int dimension, int periodtype, boolean openIsOne) throws Exception {
        JSONArray a = new JSONArray();
        Map<String, String> p = db().currentPeriod(dimension, periodtype);
        if (p == null) return a;
        boolean open = "0".equals(p.get("status"));
        JSONObject o = new JSONObject();
        o.put("unkid", p.get("unkid"));
        o.put("status", openIsOne ? (open ? "1" : "0") : p.get("status"));
        o.put("starttime", p.get("starttime"));
        o.put("adminendtime", p.get("adminendtime"));
        o.put("endtime", p.get("endtime"));
        o.put("description", p.get("description"));
        a.put(o);
        return a;
    }

    /*
     * One card per open period (dimensions 1..6): amount = the period's sales (units),
     * totalamount = its capacity (house per-code limit x the number of codes: 100 for 2D, 1000
     * for 3D), percent = amount / totalamount %, rpercent = the same after commission; the "ws"
     * values (without sar/share) are the same numbers, as the stand-in has no sar/share users.
     */
    private static JSONArray dashboardCards() throws Exception {
        JSONArray a = new JSONArray();
        for (Map<String, String> p : db().periods) {
            int d = (int) Store.num(p.get("dimension"));
            if (!"0".equals(p.get("status")) || d < 1 || d > 6) continue;
            double[] s = db().periodSales((int) Store.num(p.get("unkid")));
            double total = Store.num(p.get("limit")) * (d <= 2 ? 100 : 1000);
            double percent = total > 0 ? s[0] * 100 / total : 0;
            double rpercent = total > 0 ? (s[0] - s[1]) * 100 / total : 0;
            JSONObject o = new JSONObject();
            o.put("dimensionunkid", p.get("dimension"));
            o.put("periodtype", p.get("periodtype"));
            o.put("period", p.get("description"));
            o.put("periodunkid", p.get("unkid"));
            o.put("amount", Store.fmt(s[0]));
            o.put("percent", Store.fmt(Math.round(percent * 100) / 100.0));
            o.put("rpercent", Store.fmt(Math.round(rpercent * 100) / 100.0));
            o.put("totalamount", Store.fmt(total));
            o.put("wsamount", Store.fmt(s[0]));
            o.put("wspercent", Store.fmt(Math.round(percent * 100) / 100.0));
            o.put("wsrpercent", Store.fmt(Math.round(rpercent * 100) / 100.0));
            o.put("wstotalamount", Store.fmt(total));
            a.put(o);
        }
        return a;
    }

    /** {userunkid} -> SlipData[{slippapersize (int), slipheader, slipfooter, T1 = printer name, ...}], SMSData[{smsmethod (int), smsipaddress, smsport, N1}] */
    static JSONObject getPrinterSetting(JSONObject req) throws Exception {
        int userunkid = intOf(req, "userunkid");
        if (db().user(userunkid) == null) return fail("User not found");
        JSONObject o = ok();
        o.put("SlipData", new JSONArray().put(printerJson(db().printerSetting(userunkid))));
        o.put("SMSData", new JSONArray().put(smsJson(db().smsSetting(userunkid))));
        return o;
    }

    /** {unkid, userunkid, machinetype, slippapersize, slipheader, slipfooter, T1..T4}: stores the user's row; Data = the row (object). */
    static JSONObject savePrinterSetting(JSONObject req) throws Exception {
        int userunkid = intOf(req, "userunkid");
        if (db().user(userunkid) == null) return fail("User not found");
        int size = intOf(req, "slippapersize");
        if (size < 1) return fail("Invalid paper size");
        Map<String, String> s = db().printerSetting(userunkid);
        s.put("machinetype", str(req, "machinetype"));
        s.put("slippapersize", String.valueOf(size));
        s.put("slipheader", str(req, "slipheader"));
        s.put("slipfooter", str(req, "slipfooter"));
        for (String k : new String[]{"T1", "T2", "T3", "T4"}) s.put(k, str(req, k));
        JSONObject o = ok();
        o.put("Data", printerJson(s));
        return o;
    }

    /** {unkid, userunkid, pcname, smsipaddress, smsport, smsmethod, T1..T3, N1, N2}: stores the user's row; Data = [the row]. */
    static JSONObject saveSMSSetting(JSONObject req) throws Exception {
        int userunkid = intOf(req, "userunkid");
        if (db().user(userunkid) == null) return fail("User not found");
        Map<String, String> s = db().smsSetting(userunkid);
        s.put("smsmethod", Store.normNum(str(req, "smsmethod")));
        s.put("smsipaddress", str(req, "smsipaddress"));
        s.put("smsport", str(req, "smsport"));
        for (String k : new String[]{"T1", "T2", "T3"}) s.put(k, str(req, k));
        s.put("N1", Store.normNum(str(req, "N1")));
        s.put("N2", Store.normNum(str(req, "N2")));
        JSONObject o = ok();
        o.put("Data", new JSONArray().put(smsJson(s)));
        return o;
    }

    /** {data, username, pcname} -> Data[{N2, N7, N6, N4, N5, N8, S3, Status1, S8, S9}] (ints, 1 = ON). */
    static JSONObject getRecord(JSONObject req) throws Exception {
        JSONObject row = new JSONObject();
        for (String[] t : TOGGLES) row.put(t[1], (int) Store.num(db().config.get(t[1])));
        JSONObject o = ok();
        o.put("Data", new JSONArray().put(row));
        return o;
    }

    /** {data: "1"|"0", username, pcname}: sets one config column. */
    static JSONObject toggle(JSONObject req, String column) throws Exception {
        String v = Store.normNum(str(req, "data"));
        if (!v.equals("0") && !v.equals("1")) return fail("data must be 0 or 1");
        db().config.put(column, v);
        return ok();
    }

    private static JSONObject printerJson(Map<String, String> s) throws Exception {
        JSONObject o = StubServer.json(s);
        o.put("slippapersize", (int) Store.num(s.get("slippapersize")));
        return o;
    }

    private static JSONObject smsJson(Map<String, String> s) throws Exception {
        JSONObject o = StubServer.json(s);
        o.put("smsmethod", (int) Store.num(s.get("smsmethod")));
        o.put("N1", (int) Store.num(s.get("N1")));
        o.put("N2", (int) Store.num(s.get("N2")));
        return o;
    }
}
