/*
 * STAND-IN for the app's server (not part of the app): the /coderate/ saves of the special-number
 * settings of a channel: the LTY codes (special payout factor; frmLTYSetup, frmLTYListForAdmin,
 * api/user-admin-config-credit.md §5.4-5.5: UpdateLoTaYaInfoForAn, DeleteLTYInfoForAn), the "pyaut"
 * (lost) numbers and the fixed blocks (head digits whose numbers are blocked). The pyaut and
 * fixed-block paths have no caller in the app's first commit (frmPyautNoSetup and frmFBlockSetup
 * were missing); they are the ones the rebuilt screens use. Everything reads and writes Store:
 * /coderate/getLTYPInfoForAn (CodeRateApi) lists the LTY codes and the pyaut row; a fixed block
 * puts its numbers into Store.codeLists as blocked codes (hbtype 2, marked "fblock"), so sales
 * refuse them (FBlock) and the block lists show them.
 */
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class LtyApi {

    static void register() {
        StubServer.route("/coderate/UpdateLoTaYaInfoForAn", LtyApi::updateLty);
        StubServer.route("/coderate/DeleteLTYInfoForAn", LtyApi::deleteLty);
        StubServer.route("/coderate/UpdatePyautNoInfoForAn", LtyApi::updatePyaut);
        StubServer.route("/coderate/getFBlockInfoForAn", LtyApi::fblockInfo);
        StubServer.route("/coderate/UpdateFBlockInfoForAn", LtyApi::updateFBlock);
    }

    private static Store db() {
        return Store.get();
    }

    /** dimension and periodtype of a request as stored ("1"/"1" when blank; periodtype "0" above 2D). */
    private static String[] channel(JSONObject req) {
        String d = str(req, "dimension").isEmpty() ? "1" : Store.normNum(str(req, "dimension"));
        String pt = str(req, "periodtype").isEmpty() ? "1" : Store.normNum(str(req, "periodtype"));
        if (Store.num(d) > 2) pt = "0";
        return new String[]{d, pt};
    }

    private static JSONArray ltyRows(String d, String pt) throws Exception {
        JSONArray a = new JSONArray();
        for (Map<String, String> l : db().ltyList) {
            if (l.get("dimension").equals(d) && l.get("periodtype").equals(pt)) a.put(StubServer.json(l));
        }
        return a;
    }

    /** Sends a notice to every user when the request carries one (notimsg / noti, with sendnoti not "0"). */
    private static void notice(JSONObject req, String title) {
        String msg = str(req, "notimsg").isEmpty() ? str(req, "noti") : str(req, "notimsg");
        if (!msg.isEmpty() && !"0".equals(str(req, "sendnoti"))) NotiApi.add("all", 3, title, msg);
    }

    /*
     * {dimension, periodtype, code, description, commission, factor (0 = the normal factor),
     * username, isdetail ("1" = store each number the code covers), pcname} ->
     * {"Result":"Success","Data":[the channel's LTY rows {unkid, dimension, periodtype, code,
     * description, commission, factor}]}: adds or updates (by code) the channel's LTY codes. Fails
     * on a code the channel does not know or a negative factor.
     */
    static JSONObject updateLty(JSONObject req) throws Exception {
        String[] ch = channel(req);
        int d = (int) Store.num(ch[0]);
        String code = str(req, "code").toUpperCase();
        if (code.isEmpty() || !Codes.valid(d, code)) return fail("Invalid code " + code);
        double factor = Store.num(str(req, "factor"));
        if (factor < 0) return fail("Invalid factor");
        List<String> codes = new ArrayList<>();
        if ("1".equals(Store.normNum(str(req, "isdetail")))) codes.addAll(Codes.expand(d, code));
        else codes.add(code);
        for (String c : codes) {
            Map<String, String> row = null;
            int max = 0;
            for (Map<String, String> l : db().ltyList) {
                max = Math.max(max, (int) Store.num(l.get("unkid")));
                if (l.get("dimension").equals(ch[0]) && l.get("periodtype").equals(ch[1]) && l.get("code").equals(c)) row = l;
            }
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("unkid", String.valueOf(max + 1));
                row.put("dimension", ch[0]);
                row.put("periodtype", ch[1]);
                row.put("code", c);
                db().ltyList.add(row);
            }
            String desc = str(req, "description");
            row.put("description", codes.size() > 1 || desc.isEmpty() ? c : desc);
            row.put("commission", Store.normNum(str(req, "commission")));
            row.put("factor", Store.fmt(factor));
        }
        return ok().put("Data", ltyRows(ch[0], ch[1]));
    }

    /*
     * {unkid (null in the app), code, dimension, periodtype} -> {"Result":"Success","Data":[the
     * channel's remaining LTY rows]}: deletes by unkid when given, else by code in the channel.
     */
    static JSONObject deleteLty(JSONObject req) throws Exception {
        String[] ch = channel(req);
        int unkid = (int) Store.num(str(req, "unkid"));
        String code = str(req, "code").toUpperCase();
        boolean found = false;
        for (Iterator<Map<String, String>> it = db().ltyList.iterator(); it.hasNext(); ) {
            Map<String, String> l = it.next();
            boolean match = unkid > 0 ? Store.num(l.get("unkid")) == unkid
                    : l.get("dimension").equals(ch[0]) && l.get("periodtype").equals(ch[1]) && l.get("code").equals(code);
            if (match) {
                it.remove();
                found = true;
            }
        }
        if (!found) return fail("Code not found");
        return ok().put("Data", ltyRows(ch[0], ch[1]));
    }

    /** The numbers of a request: "code" ("05, 50", "05,50 12") or the keys N1..N7; each checked against the channel. */
    private static List<String> numbers(JSONObject req, int d, int max, String[] bad) {
        Set<String> out = new LinkedHashSet<>();
        List<String> parts = new ArrayList<>();
        for (String p : str(req, "code").split("[,\\s]+")) if (!p.isEmpty()) parts.add(p);
        for (int i = 1; i <= 7; i++) if (!str(req, "N" + i).isEmpty()) parts.add(str(req, "N" + i));
        for (String p : parts) {
            if (p.length() > max || !p.matches("[0-9]+")) {
                bad[0] = p;
                return null;
            }
            out.add(p);
        }
        return new ArrayList<>(out);
    }

    /*
     * {dimension, periodtype, code ("05, 50") or N1..N7, factor, status ("1" = shown), username,
     * pcname [, notimsg]} -> {"Result":"Success","PData":[{code, factor, status}]}: the channel's
     * pyaut row (read back by /coderate/getLTYPInfoForAn). Numbers have the channel's digits (2D: 2,
     * else 3); a notice, when sent, goes to every user.
     */
    static JSONObject updatePyaut(JSONObject req) throws Exception {
        String[] ch = channel(req);
        int d = (int) Store.num(ch[0]);
        int digits = Codes.is2D(d) ? 2 : 3;
        String[] bad = new String[1];
        List<String> nums = numbers(req, d, digits, bad);
        if (nums == null) return fail("Invalid number " + bad[0]);
        for (String n : nums) if (n.length() != digits) return fail("Invalid number " + n);
        double factor = Store.num(str(req, "factor"));
        if (factor < 0) return fail("Invalid factor");
        Map<String, String> row = null;
        for (Map<String, String> p : db().pyautList) if (p.get("dimension").equals(ch[0]) && p.get("periodtype").equals(ch[1])) row = p;
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("dimension", ch[0]);
            row.put("periodtype", ch[1]);
            db().pyautList.add(row);
        }
        row.put("code", String.join(", ", nums));
        row.put("factor", Store.fmt(factor));
        row.put("status", "0".equals(Store.normNum(str(req, "status"))) || nums.isEmpty() ? "0" : "1");
        notice(req, "ပြောက်ဂဏန်း");
        JSONObject o = new JSONObject().put("code", row.get("code")).put("factor", row.get("factor")).put("status", row.get("status"));
        return ok().put("PData", new JSONArray().put(o));
    }

    private static Map<String, String> fblock(String d, String pt) {
        for (Map<String, String> f : db().fixedBlocks) if (f.get("dimension").equals(d) && f.get("periodtype").equals(pt)) return f;
        return null;
    }

    private static JSONArray fblockRows(String d, String pt) throws Exception {
        Map<String, String> f = fblock(d, pt);
        JSONArray a = new JSONArray();
        if (f != null) a.put(StubServer.json(f));
        return a;
    }

    /** {dimension, periodtype} -> {"Result":"Success","Data":[{dimension, periodtype, code ("1, 5": the head digits), status}] ([] before the first save)}. */
    static JSONObject fblockInfo(JSONObject req) throws Exception {
        String[] ch = channel(req);
        return ok().put("Data", fblockRows(ch[0], ch[1]));
    }

    /*
     * {dimension, periodtype, code ("1, 5") or N1..N3 (head digits), status ("1" = on), username,
     * pcname [, notimsg]} -> {"Result":"Success","Data":[the row]}. While on, every number of the
     * channel that starts with one of the digits is a blocked code (Store.codeLists hbtype 2,
     * fblock "1"); a save replaces the earlier ones.
     */
    static JSONObject updateFBlock(JSONObject req) throws Exception {
        String[] ch = channel(req);
        int d = (int) Store.num(ch[0]), pt = (int) Store.num(ch[1]);
        String[] bad = new String[1];
        List<String> heads = numbers(req, d, 1, bad);
        if (heads == null) return fail("Invalid digit " + bad[0]);
        Map<String, String> f = fblock(ch[0], ch[1]);
        if (f == null) {
            f = new LinkedHashMap<>();
            f.put("dimension", ch[0]);
            f.put("periodtype", ch[1]);
            db().fixedBlocks.add(f);
        }
        boolean on = !"0".equals(Store.normNum(str(req, "status"))) && !heads.isEmpty();
        f.put("code", String.join(", ", heads));
        f.put("status", on ? "1" : "0");
        for (Iterator<Map<String, String>> it = db().codeLists.iterator(); it.hasNext(); ) {
            Map<String, String> c = it.next();
            if ("1".equals(c.get("fblock")) && c.get("dimension").equals(ch[0]) && Store.num(c.get("periodtype")) == pt) it.remove();
        }
        if (on) {
            int width = Codes.is2D(d) ? 1 : 2;
            int count = Codes.is2D(d) ? 10 : 100;
            for (String h : heads) {
                for (int i = 0; i < count; i++) {
                    Map<String, String> c = db().addCodeList(2, d, pt, h + String.format("%0" + width + "d", i), 0);
                    c.put("fblock", "1");
                }
            }
        }
        notice(req, "ထိပ်ပိတ်");
        return ok().put("Data", fblockRows(ch[0], ch[1]));
    }
}
