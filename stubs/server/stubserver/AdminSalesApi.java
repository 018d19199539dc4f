/*
 * STAND-IN for the app's server (not part of the app): sales entered by an agent or admin for
 * another user, ledger bookings, the admin's 3D batch (sell or buy back) and the lists that read
 * them back (api/sales-d2-d3-lucky.md §4.2, 4.7, 4.9, 5.2, 5.9-5.12; api/user-admin-config-
 * credit.md §4.8).
 * Covers /d2/SaveForAgentForAn (one line for a customer: SalesApi's save, the customer's limits),
 * /d2/SaveByBatchForLedgerForAn and /d3/SaveByBatchForAdminForAn (the ledger grids' whole voucher),
 * /d3/SaveByBatchForAdminForAndroid and the unused /d3/SaveByBatchCoverForAn (the admin 3D batch;
 * transio -1 = bought back from the house, stored with transio -1 and netted out of the house
 * totals), /d3/getOverDataForAdmin (the part of each number above the period's limit),
 * /d2/ and /d3/getInitFormDataForAdminForAndroid, and /admin/getCurrentSalesListForAgentForAndroid
 * / ...ForAdminForAndroid (a user's lines in a period), /admin/getHotSalesListForAdminForAn (what each
 * user has on the period's hot numbers, frmHotSalesListForAdmin), /admin/getSalesDetailListForAdminForAn
 * (the lines of the viewer's users between two dates, frmAdminSalesDetailList) and
 * /admin/getModifiedListForAdminForAn (their sales edit log, frmLogListForAdmin).
 * A batch is stored as one new voucher of its user or not at all: it is refused as a whole
 * (result "FBlock", "OverLimit", "NotEnoughAmount" or "fail", with a Message) when a line would be
 * refused by the single-line save. Admin entry is taken until the period's admin end time.
 */
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.intOf;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdminSalesApi {

    static void register() {
        StubServer.route("/d2/SaveForAgentForAn", AdminSalesApi::saveForAgent);
        StubServer.route("/d2/SaveByBatchForLedgerForAn", req -> batchReply(req, intOf(req, "userunkid"), false, false));
        StubServer.route("/d3/SaveByBatchForAdminForAn", req -> batchReply(req, intOf(req, "userunkid"), false, false));
        // The screen swaps the two ids when the user has an agent: the voucher's owner is
        // agentunkid when it is set, else userunkid (either way the user the screen was opened for).
        StubServer.route("/d3/SaveByBatchForAdminForAndroid", req -> batchReply(req,
                intOf(req, "agentunkid") != 0 ? intOf(req, "agentunkid") : intOf(req, "userunkid"), true, true));
        StubServer.route("/d3/SaveByBatchCoverForAn", req -> batchReply(req, intOf(req, "userunkid"), true, true));
        StubServer.route("/d3/getOverDataForAdmin", AdminSalesApi::overData);
        StubServer.route("/d2/getInitFormDataForAdminForAndroid", AdminSalesApi::initFormDataForAdmin);
        StubServer.route("/d3/getInitFormDataForAdminForAndroid", AdminSalesApi::initFormDataForAdmin);
        StubServer.route("/admin/getCurrentSalesListForAgentForAndroid", req -> currentSalesList(req, true));
        StubServer.route("/admin/getCurrentSalesListForAdminForAndroid", req -> currentSalesList(req, false));
        StubServer.route("/admin/getHotSalesListForAdminForAn", AdminSalesApi::hotSalesList);
        StubServer.route("/admin/getSalesDetailListForAdminForAn", AdminSalesApi::salesDetailList);
        StubServer.route("/admin/getModifiedListForAdminForAn", AdminSalesApi::modifiedListForAdmin);
    }

    private static Store db() {
        return Store.get();
    }

    // ---- single line for a customer ------------------------------------------------------

    /*
     * /d2/SaveForAgentForAn: the keys of /d2/SaveForAn with userunkid = the customer and
     * agentunkid = the logged-in agent or admin. An agent may enter only for its own customers (or
     * itself); an admin or owner for anyone. The line is the customer's (its rates and limits,
     * createdby = username); the reply is SaveForAn's, with UserTotalSalesAmount and AgentUnit.
     */
    static JSONObject saveForAgent(JSONObject req) throws Exception {
        Map<String, String> customer = db().user(intOf(req, "userunkid"));
        Map<String, String> agent = db().user(intOf(req, "agentunkid"));
        if (customer == null || agent == null) return fail("User not found");
        if (Store.num(agent.get("usertypeunkid")) == 2 && customer != agent
                && !customer.get("Tuserunkid").equals(agent.get("unkid"))) {
            return fail("Not a customer of " + agent.get("username"));
        }
        return SalesApi.save(req, null);
    }

    // ---- batches -------------------------------------------------------------------------

    /*
     * {unkid, userunkid, agentunkid, username (who enters), sessionid, period, dimension,
     * [periodtype], operation, printstatus, smsstatus, transtype, transio ("1" sale, "-1" bought
     * back), agentunit, mainunit, remark, pcname, postdata (a string holding [{code, price}])} ->
     * {"result":"success","Result":"Success","UserTotalSalesAmount" (the owner's total in the
     * period),"refno" (the new voucher), and with admin: "SaveData":[S-Row of the voucher],
     * "Limit" (the period's house limit),"LedgerData":[{code, Amount, amount}] (the house's net
     * total per number)}; refused: {"result":<kind>,"Result":<kind>,"Message"}. A repeated sessionid
     * saves nothing again and answers with the voucher it saved.
     */
    static JSONObject batchReply(JSONObject req, int owner, boolean adminRates, boolean admin) throws Exception {
        Map<String, String> u = db().user(owner);
        Map<String, String> p = db().period(intOf(req, "period"));
        if (u == null) return refused("fail", "User not found");
        if (p == null) return refused("fail", "Period not found");
        String refno = null;
        String session = str(req, "sessionid");
        for (Map<String, String> s : db().sales) {
            if (!session.isEmpty() && session.equals(s.get("sessionid"))) refno = s.get("refno");
        }
        if (refno == null) {
            if (!adminTakesSales(p)) return refused("fail", "Period is closed");
            String[] r = batch(req, u, p, adminRates);
            if (r[0] != null) return refused(r[0], r[1]);
            refno = r[1];
        }
        int period = (int) Store.num(p.get("unkid"));
        double total = 0;
        for (Map<String, String> s : Sales.lines(period, owner, null)) total += Store.num(s.get("amount"));
        JSONObject o = new JSONObject().put("result", "success").put("Result", "Success")
                .put("UserTotalSalesAmount", Store.fmt(total)).put("refno", refno).put("RefNo", refno);
        if (admin) {
            o.put("SaveData", Sales.voucher(period, owner, refno));
            o.put("Limit", Store.normNum(p.get("limit")));
            o.put("LedgerData", codeAmounts(houseNet(period)));
        }
        return o;
    }

    /**
     * Checks every line of postdata, then stores them all as one new voucher of u. Returns
     * {null, refno} when stored, else {result kind, message} and nothing is stored.
     */
    private static String[] batch(JSONObject req, Map<String, String> u, Map<String, String> p, boolean adminRates) throws Exception {
        JSONArray items;
        try {
            items = new JSONArray(str(req, "postdata"));
        } catch (Exception e) {
            return new String[]{"fail", "postdata is not a list"};
        }
        if (items.length() == 0) return new String[]{"fail", "Nothing to save"};
        int d = (int) Store.num(p.get("dimension"));
        boolean buy = str(req, "transio").startsWith("-");
        List<String[]> lines = new ArrayList<>();
        double total = 0;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String code = str(item, "code").toUpperCase(), priceText = str(item, "price").replace(",", "");
            if (!Codes.valid(d, code)) return new String[]{"fail", "Invalid code " + code};
            if (Store.num(priceText) <= 0) return new String[]{"fail", "Invalid price " + priceText + " on " + code};
            lines.add(new String[]{code, priceText});
            total += Store.num(priceText) * Codes.qty(d, code);
        }
        if (!buy) {
            List<String> blocked = Sales.listCodes(2, p);
            for (String[] l : lines) {
                for (String c : Codes.expand(d, l[0])) if (blocked.contains(c)) return new String[]{"FBlock", "Blocked number " + c};
            }
            double userAvail = Sales.userAvail(u), agentAvail = Sales.agentAvail(u);
            if ((userAvail != -1 && total > userAvail) || (agentAvail != -1 && total > agentAvail)) {
                return new String[]{"OverLimit", "Limit exceeded"};
            }
            int period = (int) Store.num(p.get("unkid"));
            Map<String, Double> userSold = Sales.perCode(period, (int) Store.num(u.get("unkid")));
            Map<String, Double> houseSold = Sales.perCode(period, 0);
            for (String[] l : lines) {
                List<String> covered = Codes.expand(d, l[0]);
                double each = Store.num(l[1]) * Codes.qty(d, l[0]) / covered.size();
                for (String c : covered) {
                    double left = Sales.codeAvailable(u, p, c, userSold, houseSold);
                    if (left != -1 && each > left) return new String[]{"NotEnoughAmount", "Only " + Store.fmt(left) + " left on " + c};
                    userSold.merge(c, each, Double::sum); // the batch's own earlier lines count too
                    houseSold.merge(c, each, Double::sum);
                }
            }
        }
        String refno = db().nextRefNo((int) Store.num(u.get("unkid")));
        Date now = new Date();
        for (String[] l : lines) {
            String[] rate = adminRates ? adminRate(u, d, l[0]) : Store.saleRate(u, d, l[0]);
            Map<String, String> s = db().addSale(p, u, refno, l[0], Store.num(l[1]), Store.num(rate[0]), Store.num(rate[1]),
                    str(req, "remark"), now);
            s.put("sessionid", str(req, "sessionid"));
            s.put("pcname", str(req, "pcname"));
            if (!str(req, "username").isEmpty()) s.put("createdby", str(req, "username"));
            if (buy) s.put("transio", "-1");
        }
        return new String[]{null, refno};
    }

    private static JSONObject refused(String kind, String message) throws Exception {
        return new JSONObject().put("result", kind).put("Result", kind.equals("fail") ? "Fail" : kind).put("Message", message);
    }

    /** The rates admin entry uses ("Commission" rather than the self-entry "OnlineCommission"): {commission, factor}. */
    static String[] adminRate(Map<String, String> u, int d, String code) {
        switch (d) {
            case 1: return new String[]{u.get("D2ACommission"), u.get("D2AFactor")};
            case 2: return new String[]{u.get("D2BCommission"), u.get("D2BFactor")};
            case 3: return new String[]{u.get("D3Commission"), u.get("D3Factor")};
            case 6: return new String[]{u.get("D3NCommission"), u.get("D3NFactor")};
            default: return Store.saleRate(u, d, code);
        }
    }

    /** True while admin entry is taken: open, not suspended, before the admin end time. */
    static boolean adminTakesSales(Map<String, String> p) {
        if (p == null || !"0".equals(p.get("status")) || !"0".equals(p.get("suspend"))) return false;
        return now().compareTo(p.get("adminendtime")) <= 0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Covered number (D33: code) -> everybody's total on it in the period, lines bought back (transio -1) subtracted. */
    static Map<String, Double> houseNet(int period) {
        Map<String, Double> m = new LinkedHashMap<>();
        for (Map<String, String> s : Sales.lines(period, 0, null)) {
            List<String> codes = Codes.expand((int) Store.num(s.get("dimension")), s.get("code"));
            double sign = "-1".equals(s.get("transio")) ? -1 : 1;
            for (String c : codes) m.merge(c, sign * Store.num(s.get("amount")) / codes.size(), Double::sum);
        }
        return m;
    }

    /** [{code, Amount, amount}] of every number in the map, in its order. */
    private static JSONArray codeAmounts(Map<String, Double> m) throws Exception {
        return Sales.codeAmounts(m.keySet(), m);
    }

    // ---- over data and init --------------------------------------------------------------

    /*
     * {period, dimension} -> {"Result":"Success","OverData":[{unkid (1, 2, ...), code, price, amount
     * (= price: the house's net total on the number less the period's limit), commission "0",
     * factor "0", remark "Over"}]} for each number above the limit, largest first. No limit (0):
     * no rows.
     */
    static JSONObject overData(JSONObject req) throws Exception {
        Map<String, String> p = db().period(intOf(req, "period"));
        if (p == null) return fail("Period not found");
        double limit = Store.num(p.get("limit"));
        Map<String, Double> net = houseNet((int) Store.num(p.get("unkid")));
        List<String> codes = new ArrayList<>();
        for (Map.Entry<String, Double> e : net.entrySet()) if (limit > 0 && e.getValue() > limit) codes.add(e.getKey());
        codes.sort((a, b) -> Double.compare(net.get(b), net.get(a)));
        JSONArray a = new JSONArray();
        int n = 1;
        for (String c : codes) {
            String over = Store.fmt(net.get(c) - limit);
            a.put(new JSONObject().put("unkid", String.valueOf(n++)).put("code", c).put("price", over).put("amount", over)
                    .put("commission", "0").put("factor", "0").put("remark", "Over"));
        }
        return ok().put("OverData", a);
    }

    /*
     * {dimension, userunkid [, newchannel]} -> {"Result":"Success","Data":{PeriodData (S-Period of
     * the channel's current period; PeriodIsOver by its admin end time), MainLimit (its house limit
     * per number), LedgerData (the house's net total per number), HotData, BlockData (the user's
     * amounts on the channel's hot / blocked numbers), UserData [the user's record], UserAvalBalance,
     * AgentAvalBalance, RefNo (the user's next voucher), UserMinUnit, MainUnit, AgentData [{unkid,
     * username, usertypeunkid}]: the users one may enter for beside this one (its agent and that
     * agent's customers; for a user without an agent, every customer, agent, cover and ledger user)}}.
     */
    static JSONObject initFormDataForAdmin(JSONObject req) throws Exception {
        Map<String, String> u = db().user(intOf(req, "userunkid"));
        if (u == null) return fail("User not found");
        int dimension = intOf(req, "dimension");
        Map<String, String> p = Sales.findPeriod(dimension, intOf(req, "periodtype"));
        JSONObject data = new JSONObject();
        JSONObject period = Sales.periodJson(p);
        if (p != null) period.put("PeriodIsOver", now().compareTo(p.get("adminendtime")) > 0 ? "1" : "0");
        data.put("PeriodData", period);
        data.put("MainLimit", p == null ? "0" : Store.normNum(p.get("limit")));
        data.put("LedgerData", codeAmounts(p == null ? new LinkedHashMap<>() : houseNet((int) Store.num(p.get("unkid")))));
        JSONObject lists = new JSONObject();
        Sales.putLists(lists, p, (int) Store.num(u.get("unkid")));
        data.put("HotData", lists.get("HotData")).put("BlockData", lists.get("BlockData"));
        data.put("UserData", new JSONArray().put(Sales.userJson(u, dimension)));
        data.put("UserAvalBalance", Store.fmt(Sales.userAvail(u)));
        data.put("AgentAvalBalance", Store.fmt(Sales.agentAvail(u)));
        data.put("RefNo", db().nextRefNo((int) Store.num(u.get("unkid"))));
        data.put("UserMinUnit", u.get("minunit"));
        data.put("MainUnit", Store.normNum(db().config.get("UNIT")));
        JSONArray agents = new JSONArray();
        for (Map<String, String> a : enterableUsers(u)) {
            agents.put(new JSONObject().put("unkid", a.get("unkid")).put("username", a.get("username"))
                    .put("usertypeunkid", a.get("usertypeunkid")));
        }
        data.put("AgentData", agents);
        return ok().put("Data", data);
    }

    /** The users of the same group as u: its agent (or u, an agent) and that agent's customers; else every sales user. */
    private static List<Map<String, String>> enterableUsers(Map<String, String> u) {
        int type = (int) Store.num(u.get("usertypeunkid"));
        int agent = type == 2 ? (int) Store.num(u.get("unkid")) : (int) Store.num(u.get("Tuserunkid"));
        List<Map<String, String>> out = new ArrayList<>();
        if (agent > 0 && db().user(agent) != null) {
            out.add(db().user(agent));
            out.addAll(db().customersOf(agent));
            return out;
        }
        for (Map<String, String> x : db().users.values()) {
            int t = (int) Store.num(x.get("usertypeunkid"));
            if (t == 1 || t == 2 || t == 4 || t == 7) out.add(x);
        }
        return out;
    }

    // ---- current sales list ----------------------------------------------------------------

    /*
     * {userunkid, period, code, remark} -> {"Result":"Success","Data":[{unkid, refno, transdate,
     * transtime, dimensionunkid, periodtype, periodunkid, perioddesc, remark, commission, factor,
     * code, price, amount, transio, userunkid, username}],"UserData":[the user's record]}: the lines
     * of the period of the user; for an agent also its customers' lines, and on the admin path for
     * an admin or owner every line of the period. Filters: code (the typed code or a number it
     * covers), remark (contained). Ordered by user, voucher and entry, so a voucher's lines are
     * together.
     */
    static JSONObject currentSalesList(JSONObject req, boolean agentPath) throws Exception {
        Map<String, String> u = db().user(intOf(req, "userunkid"));
        if (u == null) return fail("User not found");
        int type = (int) Store.num(u.get("usertypeunkid"));
        boolean all = !agentPath && (type == 3 || type == 5);
        String code = str(req, "code").toUpperCase(), remark = str(req, "remark");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> s : Sales.lines(intOf(req, "period"), 0, null)) {
            boolean mine = s.get("userunkid").equals(u.get("unkid")) || (type == 2 && s.get("agentunkid").equals(u.get("unkid")));
            if (!all && !mine) continue;
            int d = (int) Store.num(s.get("dimension"));
            if (!code.isEmpty() && !s.get("code").equals(code) && !Codes.expand(d, s.get("code")).contains(code)) continue;
            if (!remark.isEmpty() && !s.get("remark").contains(remark)) continue;
            rows.add(s);
        }
        rows.sort((a, b) -> {
            int c = Double.compare(Store.num(a.get("userunkid")), Store.num(b.get("userunkid")));
            if (c == 0) c = Double.compare(Store.num(a.get("refno")), Store.num(b.get("refno")));
            return c != 0 ? c : Double.compare(Store.num(a.get("unkid")), Store.num(b.get("unkid")));
        });
        JSONArray data = new JSONArray();
        for (Map<String, String> s : rows) data.put(lineJson(s));
        return ok().put("Data", data).put("UserData", new JSONArray().put(Store.userJson(u)));
    }

    /*
     * {period, dimension, periodtype, userunkid (0 = every user), code ("" = every hot number),
     * agent (the viewer)} -> {"Result":"Success","Data":[{code, userunkid, username, amount}]}: for
     * each user the viewer sees (itself; an agent's customers; the users below an admin or owner)
     * and each number of the period's hot list that holds for that user, what the user has on it
     * (lines covering it, bought back ones netted), where that is not 0; by number, then user name.
     */
    static JSONObject hotSalesList(JSONObject req) throws Exception {
        Map<String, String> p = db().period(intOf(req, "period"));
        if (p == null) return fail("Period not found");
        Map<String, String> viewer = db().user(intOf(req, "agent"));
        if (viewer == null) return fail("User not found");
        List<Map<String, String>> users = usersOf(viewer);
        int period = (int) Store.num(p.get("unkid")), only = intOf(req, "userunkid");
        String code = str(req, "code").toUpperCase();
        List<JSONObject> rows = new ArrayList<>();
        for (Map<String, String> u : users) {
            int id = (int) Store.num(u.get("unkid"));
            if (only != 0 && id != only) continue;
            Map<String, Double> net = new LinkedHashMap<>();
            for (Map<String, String> s : Sales.lines(period, id, null)) {
                List<String> codes = Codes.expand((int) Store.num(s.get("dimension")), s.get("code"));
                double sign = "-1".equals(s.get("transio")) ? -1 : 1;
                for (String c : codes) net.merge(c, sign * Store.num(s.get("amount")) / codes.size(), Double::sum);
            }
            for (String c : Sales.listCodes(1, p, id)) {
                double on = net.getOrDefault(c, 0.0);
                if (on == 0 || (!code.isEmpty() && !code.equals(c))) continue;
                rows.add(new JSONObject().put("code", c).put("userunkid", u.get("unkid")).put("username", u.get("username"))
                        .put("amount", Store.fmt(on)));
            }
        }
        rows.sort((a, b) -> {
            int c = a.optString("code").compareTo(b.optString("code"));
            return c != 0 ? c : a.optString("username").compareTo(b.optString("username"));
        });
        return ok().put("Data", new JSONArray(rows));
    }

    /** The viewer and the users it sees: an agent's customers, the users below an admin or owner. */
    static List<Map<String, String>> usersOf(Map<String, String> viewer) {
        List<Map<String, String>> users = new ArrayList<>();
        users.add(viewer);
        users.addAll(Store.num(viewer.get("usertypeunkid")) == 2
                ? db().customersOf((int) Store.num(viewer.get("unkid"))) : AdminUserApi.below(viewer));
        return users;
    }

    /**
     * The game filter of the admin lists (General.GetDimensionComboData) on a line of dimension d
     * and period type t: 0 all, 1 all 2D, 7 / 8 2D type 1 / 2 (with pt 1 = dimension 1, morning, 2
     * = dimension 2, evening, 0 both), 9 the 2D new channel (pt 3..8, 0 all of them), 3, 4, 5, 6,
     * 10 that dimension, 100 all 3D (3..6).
     */
    static boolean gameMatches(int filter, int pt, int d, int t) {
        switch (filter) {
            case 0: return true;
            case 1: return d <= 2;
            case 7: case 8: return d <= 2 && t == filter - 6 && (pt == 0 || d == pt);
            case 9: return d == 1 && t >= 3 && (pt == 0 || t == pt);
            case 100: return d >= 3 && d <= 6;
            default: return d == filter;
        }
    }

    /*
     * {userunkid (0 = every user), agent (the viewer), dimension (the game filter, gameMatches),
     * periodtype, fromdate, todate ("yyyy-MM-dd", blank = open), code (the typed code or a number
     * it covers), price (equal when not 0), wosar ("1" = leave out users with a sar/share percent)}
     * -> {"Result":"Success","Data":[the lines, as the current sales list's rows]} of the viewer's
     * users, ordered by day, user, period, voucher and entry (so each slip's lines are together).
     */
    static JSONObject salesDetailList(JSONObject req) throws Exception {
        Map<String, String> viewer = db().user(intOf(req, "agent"));
        if (viewer == null) return fail("User not found");
        Set<String> ids = new HashSet<>();
        for (Map<String, String> u : usersOf(viewer)) {
            boolean sar = Store.num(u.get("sarper")) > 0 || Store.num(u.get("D2sarper")) > 0;
            if ("1".equals(str(req, "wosar")) && sar) continue;
            if (intOf(req, "userunkid") == 0 || Store.num(u.get("unkid")) == intOf(req, "userunkid")) ids.add(u.get("unkid"));
        }
        String from = str(req, "fromdate"), to = str(req, "todate"), code = str(req, "code").toUpperCase();
        double price = Store.num(str(req, "price"));
        int filter = intOf(req, "dimension"), pt = intOf(req, "periodtype");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> s : db().sales) {
            if (!ids.contains(s.get("userunkid"))) continue;
            String day = s.get("transdate");
            if ((!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)) continue;
            int d = (int) Store.num(s.get("dimension"));
            if (!gameMatches(filter, pt, d, (int) Store.num(s.get("periodtype")))) continue;
            if (!code.isEmpty() && !s.get("code").equals(code) && !Codes.expand(d, s.get("code")).contains(code)) continue;
            if (price > 0 && Store.num(s.get("price")) != price) continue;
            rows.add(s);
        }
        rows.sort((a, b) -> {
            int c = a.get("transdate").compareTo(b.get("transdate"));
            for (String k : new String[]{"userunkid", "period", "refno", "unkid"}) {
                if (c == 0) c = Double.compare(Store.num(a.get(k)), Store.num(b.get(k)));
            }
            return c;
        });
        JSONArray data = new JSONArray();
        for (Map<String, String> s : rows) data.put(lineJson(s));
        return ok().put("Data", data);
    }

    /*
     * {user ("All" or a user's unkid), code ("" = all), action ("0" all, "1" edit, "2" delete),
     * userunkid (the viewer), dimension (the game filter, gameMatches), periodtype, fromdate, todate}
     * -> {"Result":"Success","Data":[{unkid, createddate ("yyyy-MM-dd HH:mm:ss"), dimensionunkid,
     * periodtype, refno, code, createdby, description, username}]}: the edit-log rows of the viewer's
     * users, in the order written.
     */
    static JSONObject modifiedListForAdmin(JSONObject req) throws Exception {
        Map<String, String> viewer = db().user(intOf(req, "userunkid"));
        if (viewer == null) return fail("User not found");
        String user = str(req, "user"), code = str(req, "code"), action = str(req, "action");
        String from = str(req, "fromdate"), to = str(req, "todate");
        int filter = intOf(req, "dimension"), pt = intOf(req, "periodtype");
        Map<String, Map<String, String>> seen = new LinkedHashMap<>();
        for (Map<String, String> u : usersOf(viewer)) seen.put(u.get("unkid"), u);
        JSONArray data = new JSONArray();
        for (Map<String, String> l : db().logs) {
            Map<String, String> owner = seen.get(l.get("userunkid"));
            if (owner == null) continue;
            if (!user.isEmpty() && !user.equals("All") && !user.equals("0") && !user.equals(owner.get("unkid"))) continue;
            if (!code.isEmpty() && !code.equals(l.get("code"))) continue;
            if (!action.isEmpty() && !action.equals("0") && !action.equals(l.get("action"))) continue;
            String day = l.get("createddate").substring(0, 10);
            if ((!from.isEmpty() && day.compareTo(from) < 0) || (!to.isEmpty() && day.compareTo(to) > 0)) continue;
            if (!gameMatches(filter, pt, (int) Store.num(l.get("dimensionunkid")), (int) Store.num(l.get("periodtype")))) continue;
            JSONObject o = new JSONObject();
            for (String k : new String[]{"unkid", "createddate", "dimensionunkid", "periodtype", "refno", "code", "createdby", "description"}) {
                o.put(k, l.get(k));
            }
            data.put(o.put("username", owner.get("username")));
        }
        return ok().put("Data", data);
    }

    /** A sale line as the admin lists read it. */
    static JSONObject lineJson(Map<String, String> s) throws Exception {
        Map<String, String> p = db().period((int) Store.num(s.get("period")));
        JSONObject o = Sales.rowJson(s);
        for (String k : new String[]{"refno", "transdate", "transtime", "periodtype", "transio", "userunkid", "username"}) {
            o.put(k, s.get(k));
        }
        o.put("dimensionunkid", s.get("dimension"));
        o.put("periodunkid", s.get("period"));
        o.put("perioddesc", p != null ? p.get("description") : "");
        return o;
    }
}
