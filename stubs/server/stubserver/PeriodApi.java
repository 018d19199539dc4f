/*
 * STAND-IN for the app's server (not part of the app): the draw periods as the admin's period
 * screens (frmPeriodList, frmPeriod) list, add, edit and stop them: /config/getPeriodListForAn,
 * /config/SavePeriodForAn and /config/updatePeriodStatusForAn. The app's first commit has no caller
 * of these (its period screens were missing); the paths and keys are the ones the rebuilt screens
 * use. They read and write Store.periods, which every other endpoint (the menus' period cards, the
 * sales screens, closing, results) reads.
 */
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.intOf;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PeriodApi {

    static void register() {
        StubServer.route("/config/getPeriodListForAn", PeriodApi::list);
        StubServer.route("/config/SavePeriodForAn", PeriodApi::save);
        StubServer.route("/config/updatePeriodStatusForAn", PeriodApi::updateStatus);
    }

    private static Store db() {
        return Store.get();
    }

    /**
     * A period as the lists read it: unkid, dimension, dimensionunkid, periodtype, description,
     * starttime, endtime, adminendtime ("yyyy-MM-dd HH:mm:ss"), status ("0" open, "1" closed),
     * suspend ("0"/"1"), luckyno ("" until closed), limit (house limit per number, units), tut ("1"
     * = the 3D permutation prize is paid in this period, "0" = not; Store.result reads it).
     */
    static JSONObject periodRow(Map<String, String> p) throws Exception {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"unkid", "dimension", "periodtype", "description", "starttime", "endtime",
                "adminendtime", "status", "suspend", "luckyno", "limit"}) {
            o.put(k, p.get(k) == null ? "" : p.get(k));
        }
        o.put("dimensionunkid", p.get("dimension"));
        o.put("tut", "0".equals(p.get("tut")) ? "0" : "1");
        return o;
    }

    /*
     * {userunkid, dimension ("0" = all), status ("-1" all, "0" open, "1" closed) [, periodtype
     * (0 = all), fromdate, todate ("yyyy-MM-dd", on the start day)]} -> {"Result":"Success",
     * "Data":[periodRow...]} newest first.
     */
    static JSONObject list(JSONObject req) throws Exception {
        int dimension = intOf(req, "dimension"), periodtype = intOf(req, "periodtype");
        String status = str(req, "status").isEmpty() ? "-1" : Store.normNum(str(req, "status"));
        String from = str(req, "fromdate"), to = str(req, "todate");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> p : db().periods) {
            if (dimension > 0 && Store.num(p.get("dimension")) != dimension) continue;
            if (periodtype > 0 && Store.num(p.get("periodtype")) != periodtype) continue;
            if (!status.equals("-1") && !status.equals(p.get("status"))) continue;
            String day = p.get("starttime").substring(0, 10);
            if ((!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)) continue;
            rows.add(p);
        }
        rows.sort((a, b) -> {
            int c = b.get("starttime").compareTo(a.get("starttime"));
            if (c == 0) c = Double.compare(Store.num(a.get("dimension")), Store.num(b.get("dimension")));
            if (c == 0) c = Double.compare(Store.num(a.get("periodtype")), Store.num(b.get("periodtype")));
            return c;
        });
        JSONArray data = new JSONArray();
        for (Map<String, String> p : rows) data.put(periodRow(p));
        return ok().put("Data", data);
    }

    /**
     * A date-time from the request: key as "yyyy-MM-dd HH:mm[:ss]", or a date key ("yyyy-MM-dd" or
     * "dd/MM/yyyy") plus key as a time ("HH:mm[:ss]", "hh:mm[:ss] a"). Null when absent or bad.
     */
    private static Date dateTime(JSONObject req, String dateKey, String key) {
        String v = str(req, key), d = str(req, dateKey);
        if (v.isEmpty()) return null;
        if (!d.isEmpty() && v.length() <= 11) {
            if (d.contains("/")) d = d.substring(6, 10) + "-" + d.substring(3, 5) + "-" + d.substring(0, 2);
            v = d + " " + v;
        }
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd hh:mm:ss a", "yyyy-MM-dd hh:mm a"}) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(f, java.util.Locale.US);
                sdf.setLenient(false);
                return sdf.parse(v);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    /*
     * {unkid ("0" = new), dimension, periodtype (2D: 1..8 / 1..2; else 0), description ("" = the
     * channel's name and the start date), starttime, endtime, adminendtime (each "yyyy-MM-dd
     * HH:mm:ss", or a time with startdate / enddate), suspend ("1" = stopped), tut ("0" = no
     * permutation prize), limit (optional), username, operation} -> {"Result":"Success",
     * "Data":[periodRow]}. Fails on a closed period, a bad channel, a new channel for a period with
     * sales, or times out of order (start < end <= admin end). A new period is open, without a
     * lucky number.
     */
    static JSONObject save(JSONObject req) throws Exception {
        int unkid = intOf(req, "unkid");
        Map<String, String> p = null;
        if (unkid > 0) {
            p = db().period(unkid);
            if (p == null) return fail("Period not found");
            if ("1".equals(p.get("status"))) return fail("Period is closed");
        }
        int dimension = req.has("dimension") && !str(req, "dimension").isEmpty() ? intOf(req, "dimension")
                : (int) Store.num(p != null ? p.get("dimension") : "0");
        int periodtype = req.has("periodtype") && !str(req, "periodtype").isEmpty() ? intOf(req, "periodtype")
                : (int) Store.num(p != null ? p.get("periodtype") : "0");
        if (dimension > 2) periodtype = 0;
        boolean okChannel = (dimension == 1 && periodtype >= 1 && periodtype <= 8)
                || (dimension == 2 && periodtype >= 1 && periodtype <= 2)
                || (dimension >= 3 && dimension <= 6) || dimension == 10;
        if (!okChannel) return fail("Invalid dimension / period type");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date start = dateTime(req, "startdate", "starttime");
        Date end = dateTime(req, "enddate", "endtime");
        Date adminEnd = dateTime(req, "enddate", "adminendtime");
        if (p != null) {
            if (start == null) start = f.parse(p.get("starttime"));
            if (end == null) end = f.parse(p.get("endtime"));
            if (adminEnd == null) adminEnd = f.parse(p.get("adminendtime"));
        }
        if (start == null || end == null) return fail("Invalid start or end time");
        if (adminEnd == null) adminEnd = end;
        if (!start.before(end)) return fail("End time must be after start time");
        if (adminEnd.before(end)) return fail("Admin end time must not be before end time");
        if (p == null) {
            int max = 0;
            for (Map<String, String> q : db().periods) max = Math.max(max, (int) Store.num(q.get("unkid")));
            p = new LinkedHashMap<>();
            p.put("unkid", String.valueOf(max + 1));
            p.put("status", "0");
            p.put("suspend", "0");
            p.put("limit", dimension <= 2 ? "1000000" : "200000");
            p.put("luckyno", "");
            db().periods.add(p);
        }
        boolean moved = !String.valueOf(dimension).equals(p.get("dimension")) || !String.valueOf(periodtype).equals(p.get("periodtype"));
        if (moved && p.get("dimension") != null && !Sales.lines((int) Store.num(p.get("unkid")), 0, null).isEmpty()) {
            return fail("The period has sales: its channel cannot change");
        }
        p.put("dimension", String.valueOf(dimension));
        p.put("periodtype", String.valueOf(periodtype));
        String desc = str(req, "description");
        if (desc.isEmpty()) desc = db().periodLabel(dimension, periodtype) + " " + new SimpleDateFormat("dd/MM/yyyy").format(start);
        p.put("description", desc);
        p.put("starttime", f.format(start));
        p.put("endtime", f.format(end));
        p.put("adminendtime", f.format(adminEnd));
        if (!str(req, "suspend").isEmpty()) p.put("suspend", Store.normNum(str(req, "suspend")).equals("0") ? "0" : "1");
        if (Store.num(str(req, "limit")) > 0) p.put("limit", Store.normNum(str(req, "limit")));
        if (!str(req, "tut").isEmpty()) p.put("tut", Store.normNum(str(req, "tut")).equals("0") ? "0" : "1");
        return ok().put("Data", new JSONArray().put(periodRow(p)));
    }

    /*
     * {unkid, suspend ("1" stop sales, "0" resume) [, username]} -> {"Result":"Success",
     * "Data":[periodRow]}. "status" is taken for "suspend" when that is absent. A closed period
     * cannot be changed (it is closed by /lucky/LuckyProcessForAn).
     */
    static JSONObject updateStatus(JSONObject req) throws Exception {
        Map<String, String> p = db().period(intOf(req, "unkid"));
        if (p == null) return fail("Period not found");
        if ("1".equals(p.get("status"))) return fail("Period is closed");
        String v = Store.normNum(str(req, str(req, "suspend").isEmpty() ? "status" : "suspend"));
        if (!v.equals("0") && !v.equals("1")) return fail("suspend must be 0 or 1");
        p.put("suspend", v);
        return ok().put("Data", new JSONArray().put(periodRow(p)));
    }
}
