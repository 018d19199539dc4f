/*
 * STAND-IN for the app's server (not part of the app): the notifications that NotiServiceV2 polls,
 * /admin/getNewNotiForAdminForAn (admins and owners) and /admin/getNewNotiForAn (everybody else)
 * (api/user-admin-config-credit.md §4.2, 4.3). A notification is stored in Store.notis by the
 * handler whose event it reports (NotiApi.add): a new top-up or cash-out request (for the admins),
 * an approved or cancelled one (for its user), a closed period and its lucky number, a notice sent
 * with /admin/SendNotiForAn (for everybody). Each poll hands a user the ones it has not had yet and marks
 * them delivered to it. The app plays its sound on every "Success", so a poll with nothing new
 * answers "NoData"; a non-admin poll also counts as new when a channel's hot list has changed
 * since that user's last delivery (the reply carries the eleven hot lists).
 */
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.intOf;
import static stubserver.StubServer.ok;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotiApi {

    /** Reply key -> {dimension, periodtype} of the hot lists a non-admin poll carries. */
    private static final Object[][] HOT_KEYS = {
            {"D2AHotString", 1, 1}, {"D2BHotString", 2, 1}, {"D2ABHotString", 1, 2}, {"D2BBHotString", 2, 2},
            {"D3HotString", 3, 0}, {"D211HotString", 1, 3}, {"D212HotString", 1, 4}, {"D213HotString", 1, 5},
            {"D214HotString", 1, 6}, {"D215HotString", 1, 7}, {"D216HotString", 1, 8},
    };

    /** userunkid -> the hot lists last delivered to it (joined), to tell a change. */
    private static final Map<Integer, String> lastHot = new HashMap<>();

    static void register() {
        StubServer.route("/admin/getNewNotiForAdminForAn", req -> poll(req, true));
        StubServer.route("/admin/getNewNotiForAn", req -> poll(req, false));
        StubServer.route("/admin/SendNotiForAn", NotiApi::send);
    }

    /*
     * {userunkid (the sender), notititle, notimsg, username, pcname} -> {"Result":"Success",
     * "Data":[{unkid}]}: a notice (notitype 3) for every user but admins and owners, which their
     * next poll delivers. No caller in the app's first commit: the rebuilt frmFBlockSetup and
     * frmPyautNoSetup send their notice text with it. Fails on a blank message.
     */
    static JSONObject send(JSONObject req) throws Exception {
        String msg = StubServer.str(req, "notimsg");
        if (msg.isEmpty()) return fail("Message is required");
        String title = StubServer.str(req, "notititle");
        Map<String, String> n = add("all", 3, title.isEmpty() ? msg : title, msg);
        return ok().put("Data", new JSONArray().put(new JSONObject().put("unkid", n.get("unkid"))));
    }

    private static Store db() {
        return Store.get();
    }

    /**
     * Stores a notification. target: "admin" (admins and owners), "all" (every other user) or a
     * userunkid; notitype 1 top-up / cash-out, 2 result, 3 notice.
     */
    static Map<String, String> add(String target, int notitype, String title, String msg) {
        int max = 0;
        for (Map<String, String> n : db().notis) max = Math.max(max, (int) Store.num(n.get("unkid")));
        Map<String, String> n = new LinkedHashMap<>();
        n.put("unkid", String.valueOf(max + 1));
        n.put("target", target);
        n.put("notitype", String.valueOf(notitype));
        n.put("notititle", title);
        n.put("notimsg", msg);
        n.put("createddate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        n.put("delivered", "");
        db().notis.add(n);
        return n;
    }

    private static boolean isAdmin(Map<String, String> u) {
        int t = (int) Store.num(u.get("usertypeunkid"));
        return t == 3 || t == 5;
    }

    /*
     * {userunkid, pcname, username} -> {"Result":"Success","NotiData":[{unkid, notitype, notititle,
     * notimsg}]} with the user's undelivered notifications (oldest first), and for a non-admin the
     * hot lists D2AHotString, D2BHotString, D2ABHotString, D2BBHotString, D3HotString,
     * D211HotString..D216HotString (comma-separated codes); {"Result":"NoData","NotiData":[]} when
     * nothing is new.
     */
    static JSONObject poll(JSONObject req, boolean adminPoll) throws Exception {
        int id = intOf(req, "userunkid");
        Map<String, String> u = db().user(id);
        if (u == null) return fail("User not found");
        JSONArray data = new JSONArray();
        for (Map<String, String> n : db().notis) {
            String target = n.get("target");
            boolean mine = target.equals(String.valueOf(id))
                    || (target.equals("admin") && isAdmin(u)) || (target.equals("all") && !isAdmin(u));
            Set<String> delivered = new HashSet<>(Arrays.asList(n.get("delivered").split(",")));
            if (!mine || delivered.contains(String.valueOf(id))) continue;
            data.put(new JSONObject().put("unkid", n.get("unkid")).put("notitype", n.get("notitype"))
                    .put("notititle", n.get("notititle")).put("notimsg", n.get("notimsg")));
            n.put("delivered", n.get("delivered").isEmpty() ? String.valueOf(id) : n.get("delivered") + "," + id);
        }
        boolean isNew = data.length() > 0;
        JSONObject o = new JSONObject();
        if (!adminPoll) {
            StringBuilder all = new StringBuilder();
            for (Object[] h : HOT_KEYS) {
                String codes = db().hotCodes((Integer) h[1], (Integer) h[2]);
                o.put((String) h[0], codes);
                all.append(codes).append('|');
            }
            if (!all.toString().equals(lastHot.get(id))) isNew = true;
            lastHot.put(id, all.toString());
        }
        o.put("Result", isNew ? "Success" : "NoData");
        o.put("NotiData", data);
        return o;
    }
}
