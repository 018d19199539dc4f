/*
 * STAND-IN for the app's server (not part of the app): the /admin/ endpoints.
 * Covers so far only /admin/updateLogoutStatus (api/user-admin-config-credit.md §4.1), which the
 * menus' exit waits for; the other /admin/ endpoints are added here with the screens that call them.
 */
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.intOf;
import static stubserver.StubServer.ok;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AdminApi {

    static void register() {
        StubServer.route("/admin/updateLogoutStatus", AdminApi::updateLogoutStatus);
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
