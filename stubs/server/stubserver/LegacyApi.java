/*
 * STAND-IN for the app's server (not part of the app): what the older sales screens call and the
 * newer ones no longer do (Sales2D, frmD2SalesNew, Sales3D, frmSales3D2; api/sales-d2-d3-lucky.md
 * 4.4, 4.5, 4.11, 5.5, 5.6, 5.14, 6.4), and the update file that frmSystemUpdateProcess downloads.
 *   /d2/, /d3/, /d32/checkCodeForAn  {code, Userunkid, period} -> {"Result","data":{commission,
 *       factor (the user's own rate for the code), limit (what is left on the code's numbers,
 *       -1 = no limit, Sales.codeAvailable), salesamount (what the user already placed on them)}}
 *   /d2/, /d3/getCodeAvalAmountForAn  as /d32/getCodeAvalAmountForAn (SalesApi.codeAvalAmount)
 *   /d2/getCurrentListForCustomerForAn, /d3/getCurrentListForAn  as /d32/getCurrentListForAn
 *   GET /apk/<file>: the app's package for the file name of the config's AgentApkUrl or
 *       OwnerApkUrl (what login hands out), made here: a small zip naming the config's VersionCode.
 */
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.intOf;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

public class LegacyApi {

    static void register() {
        for (String f : new String[]{"/d2/", "/d3/", "/d32/"}) StubServer.route(f + "checkCodeForAn", LegacyApi::checkCode);
        StubServer.route("/d2/getCodeAvalAmountForAn", SalesApi::codeAvalAmount);
        StubServer.route("/d3/getCodeAvalAmountForAn", SalesApi::codeAvalAmount);
        StubServer.route("/d2/getCurrentListForCustomerForAn", SalesApi::currentList);
        StubServer.route("/d3/getCurrentListForAn", SalesApi::currentList);
    }

    private static Store db() {
        return Store.get();
    }

    /** The user's rate for the code, what is left on it and what the user already placed on it. */
    static JSONObject checkCode(JSONObject req) throws Exception {
        int user = req.has("Userunkid") ? intOf(req, "Userunkid") : intOf(req, "userunkid");
        Map<String, String> u = db().user(user);
        Map<String, String> p = db().period(intOf(req, "period"));
        if (u == null || p == null) return fail("User or period not found");
        int d = (int) Store.num(p.get("dimension")), period = (int) Store.num(p.get("unkid"));
        String code = str(req, "code").toUpperCase();
        if (!Codes.valid(d, code)) return fail("Invalid code " + code);
        Map<String, Double> userSold = Sales.perCode(period, user), houseSold = Sales.perCode(period, 0);
        double left = -1, sold = 0;
        for (String c : Codes.expand(d, code)) {
            double l = Sales.codeAvailable(u, p, c, userSold, houseSold);
            if (l != -1) left = left == -1 ? l : Math.min(left, l);
            sold += userSold.getOrDefault(c, 0.0);
        }
        String[] rate = Store.saleRate(u, d, code);
        JSONObject data = new JSONObject();
        data.put("commission", Store.normNum(rate[0]));
        data.put("factor", Store.normNum(rate[1]));
        data.put("limit", Store.fmt(left));
        data.put("salesamount", Store.fmt(sold));
        return ok().put("data", data);
    }

    /** GET /apk/<file name of AgentApkUrl or OwnerApkUrl>: the package; any other name: 404. */
    static void serveApk(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/apk/".length());
        byte[] body = null;
        synchronized (db()) {
            for (String key : new String[]{"AgentApkUrl", "OwnerApkUrl"}) {
                String url = db().config.get(key);
                if (url != null && !name.isEmpty() && url.endsWith("/" + name)) body = apk(name, db().config.get("VersionCode"));
            }
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(200, head ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(body);
        }
    }

    /** A small zip (the form of an apk) with one entry naming the package and its version. */
    static byte[] apk(String name, String versionCode) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((name + " versionCode " + versionCode + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private LegacyApi() {
    }
}
