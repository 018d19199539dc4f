/*
 * STAND-IN for the app's server (not part of the app): the /coderate/ endpoints.
 * Covers so far /coderate/getLTYPInfoForAn (api/user-admin-config-credit.md §5.3), read by
 * frmLTYPList and frmLTYListForAdmin: the channel's LTY (special payout factor) codes and its
 * "pyaut" (lost numbers) setting, from Store.ltyList and Store.pyautList. The hot / block / limit
 * and LTY saves are added here with the admin screens that call them (they fill Store.codeLists,
 * ltyList and pyautList).
 */
package stubserver;

import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CodeRateApi {

    static void register() {
        StubServer.route("/coderate/getLTYPInfoForAn", CodeRateApi::ltypInfo);
    }

    /*
     * {dimension (default "1"), periodtype (default "1")} -> {"Result":"Success",
     * "LTYData":[{unkid, code, description, commission, factor}] (factor 0 = the normal factor),
     * "PData":[{code, factor, status}] (status "1" = shown)}. frmLTYPList sends only periodtype.
     */
    static JSONObject ltypInfo(JSONObject req) throws Exception {
        String d = str(req, "dimension").isEmpty() ? "1" : Store.normNum(str(req, "dimension"));
        String pt = str(req, "periodtype").isEmpty() ? "1" : Store.normNum(str(req, "periodtype"));
        JSONArray lty = new JSONArray(), pdata = new JSONArray();
        for (Map<String, String> l : Store.get().ltyList) {
            if (l.get("dimension").equals(d) && l.get("periodtype").equals(pt)) lty.put(StubServer.json(l));
        }
        for (Map<String, String> p : Store.get().pyautList) {
            if (p.get("dimension").equals(d) && p.get("periodtype").equals(pt)) {
                pdata.put(new JSONObject().put("code", p.get("code")).put("factor", p.get("factor")).put("status", p.get("status")));
            }
        }
        return ok().put("LTYData", lty).put("PData", pdata);
    }
}
