/*
 * STAND-IN for the app's server (not part of the app): the money endpoints of the admin, agent and
 * customer screens (api/user-admin-config-credit.md §4.11, §6): /usercredit/SaveForAn (cash paid,
 * received, advance), the balance lists (getUserBalanceListForAgentForAndroid,
 * ...ForAgentByAdminForAndroid, ...ForAdminForAn), the ledgers getLedgerForAn and
 * getLedgerForCustomerForAn, the cash book (getCashbookListForAgent / ForAdmin), the top-up and
 * cash-out requests (SaveTopUpForAn, initTopupListForm, getTopUpListForAn, Approved- and
 * CancelledTopUpProcessForAn, initCashOutForm, SaveCashOutForAn), the pay-type accounts
 * (SavePayTypeForAn, DeletePayTypeForAn, getPayTypeListForAn) and the user drop-downs
 * /admin/InitFormForAgentForAndroid and /admin/InitResultListFormForAndroid.
 *
 * Signs: a posting in Store.credits keeps "amount" in the user's view (positive = in the user's
 * favour, as Store.balance sums it) and "appamount" as the app sent it, in the house's view
 * (paid to the user +, received from the user -, advance +). The balance lists and the admin's
 * ledger show the house's view (positive = the user owes the house) = -Store.balance, so a
 * posting moves them by its appamount; the agent's ledger of a customer (the app negates it) and
 * the customer's own ledger show the user's view. An approved top-up posts +amount/unit for the
 * user; a cash out posts -amount/unit at once (refused above what the user holds: its balance less
 * its unsettled sales) and is given back if cancelled.
 * Seed: pay types KBZ PAY and WAVE PAY (active) and AYA PAY (inactive); one new top-up of
 * customer2 (KBZ PAY, transaction 100001, 5000).
 */
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.intOf;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreditApi {

    /** The pay categories (unkid = index + 1); the app's icons need these exact names. */
    static final String[] CATEGORIES = {"KBZ PAY", "WAVE PAY", "CB PAY", "AYA PAY"};

    static void register() {
        StubServer.route("/usercredit/SaveForAn", CreditApi::savePosting);
        StubServer.route("/usercredit/getUserBalanceListForAgentForAndroid", req -> balanceList(req, true));
        StubServer.route("/usercredit/getUserBalanceListForAgentByAdminForAndroid", req -> balanceList(req, true));
        StubServer.route("/usercredit/getUserBalanceListForAdminForAn", req -> balanceList(req, false));
        StubServer.route("/usercredit/getLedgerForCustomerForAn", ResultApi::ledger);
        StubServer.route("/usercredit/getLedgerForAn", CreditApi::houseLedger);
        StubServer.route("/usercredit/getCashbookListForAgent", req -> cashbook(req, true));
        StubServer.route("/usercredit/getCashbookListForAdmin", req -> cashbook(req, false));
        StubServer.route("/usercredit/initCashOutForm", CreditApi::initCashOut);
        StubServer.route("/usercredit/SaveCashOutForAn", CreditApi::saveCashOut);
        StubServer.route("/usercredit/SaveTopUpForAn", CreditApi::saveTopUp);
        StubServer.route("/usercredit/initTopupListForm", CreditApi::initTopupList);
        StubServer.route("/usercredit/getTopUpListForAn", CreditApi::topupList);
        StubServer.route("/usercredit/ApprovedTopUpProcessForAn", req -> changeStatus(req, "1"));
        StubServer.route("/usercredit/CancelledTopUpProcessForAn", req -> changeStatus(req, "2"));
        StubServer.route("/usercredit/SavePayTypeForAn", CreditApi::savePayType);
        StubServer.route("/usercredit/DeletePayTypeForAn", CreditApi::deletePayType);
        StubServer.route("/usercredit/getPayTypeListForAn", CreditApi::payTypeList);
        StubServer.route("/admin/InitFormForAgentForAndroid", req -> userDropDown(req, true));
        StubServer.route("/admin/InitResultListFormForAndroid", req -> userDropDown(req, false));
        seed();
    }

    private static Store db() {
        return Store.get();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int nextId(List<Map<String, String>> rows, String key) {
        int max = 0;
        for (Map<String, String> r : rows) max = Math.max(max, (int) Store.num(r.get(key)));
        return max + 1;
    }

    private static void seed() {
        Store s = db();
        if (!s.payTypes.isEmpty()) return;
        addPayType(1, "09100000010", "Renlalia KBZ", "6", "1");
        addPayType(2, "09100000011", "Renlalia Wave", "6", "1");
        addPayType(4, "09100000012", "Renlalia AYA", "6", "0");
        Map<String, String> c2 = s.userByLoginId("customer2");
        if (c2 != null) {
            Map<String, String> r = newRequest(c2, s.payTypes.get(0), "60", "100001", 5000, 1, "Top-up - KBZ PAY", "09100000008");
            NotiApi.add("admin", 1, "Top-up", c2.get("username") + " : KBZ PAY 5000 (100001)");
            r.put("createdby", c2.get("username"));
        }
    }

    private static Map<String, String> addPayType(int category, String accno, String accname, String digits, String status) {
        Map<String, String> t = new LinkedHashMap<>();
        t.put("unkid", String.valueOf(nextId(db().payTypes, "unkid")));
        t.put("paycategoryunkid", String.valueOf(category));
        t.put("description", CATEGORIES[category - 1]);
        t.put("accno", accno);
        t.put("accname", accname);
        t.put("bankacc", "");
        t.put("bank", "");
        t.put("cashinlimit", "0");
        t.put("dailylimit", "0");
        t.put("noofdigit", digits);
        t.put("status", status);
        t.put("remark", "");
        t.put("sortid", "0");
        db().payTypes.add(t);
        return t;
    }

    // ---- postings and balances ----------------------------------------------------------

    /** Stores a posting: units in the house's view as the app sends them (see the header). */
    static Map<String, String> post(Map<String, String> u, double houseUnits, String transtype, String transio,
                                    String transdate, String remark, String createdby) {
        Map<String, String> c = new LinkedHashMap<>();
        c.put("unkid", String.valueOf(nextId(db().credits, "unkid")));
        c.put("userunkid", u.get("unkid"));
        c.put("amount", Store.fmt(-houseUnits));
        c.put("appamount", Store.fmt(houseUnits));
        c.put("transdate", transdate);
        c.put("transtime", now());
        c.put("transtype", transtype);
        c.put("transio", transio);
        c.put("remark", remark);
        c.put("createdby", createdby);
        db().credits.add(c);
        return c;
    }

    /** A posting's amount as the app sent it (house view); the seeded deposit has only "amount". */
    static double appAmount(Map<String, String> c) {
        return c.containsKey("appamount") ? Store.num(c.get("appamount")) : -Store.num(c.get("amount"));
    }

    /*
     * {unkid ("0" = new), userunkid, refno, slipno, operation, transdate ("yyyy-MM-dd"), transtime,
     * transtype ("50"), transio ("1" paid / received, "-1" advance), amount (units, house view: paid
     * +, received -, advance +), remark, username, pcname} -> {"Result":"Success","Data":[{unkid}]}.
     * A zero amount or an unknown user fails; a blank remark gets the kind's name.
     */
    static JSONObject savePosting(JSONObject req) throws Exception {
        Map<String, String> u = db().user(intOf(req, "userunkid"));
        if (u == null) return fail("User not found");
        double amount = Store.num(str(req, "amount"));
        if (amount == 0) return fail("Amount is required");
        String date = str(req, "transdate").matches("\\d{4}-\\d{2}-\\d{2}") ? str(req, "transdate") : today();
        String transio = Store.normNum(str(req, "transio")).equals("-1") ? "-1" : "1";
        String remark = str(req, "remark");
        if (remark.isEmpty()) remark = transio.equals("-1") ? "ငွေကြိုယူ" : amount > 0 ? "ငွေပေး" : "ငွေလက်ခံ";
        String transtype = str(req, "transtype").isEmpty() ? "50" : Store.normNum(str(req, "transtype"));
        Map<String, String> c = null;
        if (intOf(req, "unkid") > 0) {
            for (Map<String, String> x : db().credits) if (Store.num(x.get("unkid")) == intOf(req, "unkid")) c = x;
            if (c == null) return fail("Posting not found");
            c.put("amount", Store.fmt(-amount));
            c.put("appamount", Store.fmt(amount));
            c.put("transdate", date);
            c.put("transio", transio);
            c.put("remark", remark);
        } else {
            c = post(u, amount, transtype, transio, date, remark, str(req, "username"));
        }
        c.put("refno", str(req, "refno"));
        return ok().put("Data", new JSONArray().put(new JSONObject().put("unkid", c.get("unkid"))));
    }

    /**
     * The user's balance in the house's view (positive = it owes the house): -(its postings) plus
     * its result in every closed period, and with includeSales its open periods' sales less
     * commission; excludeCor leaves the commission out of both.
     */
    static double houseBalance(int id, boolean includeSales, boolean excludeCor) {
        double b = 0;
        for (Map<String, String> c : db().credits) if (Store.num(c.get("userunkid")) == id) b -= Store.num(c.get("amount"));
        for (Map<String, String> p : db().periods) {
            boolean closed = "1".equals(p.get("status"));
            if (!closed && !includeSales) continue;
            if (Sales.lines((int) Store.num(p.get("unkid")), id, null).isEmpty()) continue;
            double[] r = db().result(p, id);
            b += r[4] + (excludeCor ? r[1] : 0);
        }
        return b;
    }

    private static boolean isAdmin(Map<String, String> u) {
        int t = (int) Store.num(u.get("usertypeunkid"));
        return t == 3 || t == 5;
    }

    /** The users an agent (its customers) or an admin (everybody but admins and owners) looks after. */
    static List<Map<String, String>> usersOf(int viewer, boolean agent) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> u : db().users.values()) {
            int id = (int) Store.num(u.get("unkid"));
            if (id == viewer) continue;
            if (agent ? Store.num(u.get("Tuserunkid")) == viewer : !isAdmin(u)) out.add(u);
        }
        return out;
    }

    /*
     * {userunkid (the agent; "0" from an admin), includesales ("1"/"0"), excludecor ("1"/"0")} ->
     * {"Result":"Success","Data":[{userunkid, username, usertypeunkid, phoneno, balance}]} (house
     * view, see houseBalance) for the agent's customers, or for an admin every user but admins and
     * owners.
     */
    static JSONObject balanceList(JSONObject req, boolean agent) throws Exception {
        int viewer = intOf(req, "userunkid");
        boolean sales = "1".equals(Store.normNum(str(req, "includesales")));
        boolean exCor = "1".equals(Store.normNum(str(req, "excludecor")));
        JSONArray data = new JSONArray();
        for (Map<String, String> u : usersOf(viewer, agent && viewer > 0)) {
            int id = (int) Store.num(u.get("unkid"));
            data.put(new JSONObject().put("userunkid", u.get("unkid")).put("username", u.get("username"))
                    .put("usertypeunkid", u.get("usertypeunkid")).put("phoneno", u.get("phoneno"))
                    .put("balance", Store.fmt(houseBalance(id, sales, exCor))));
        }
        return ok().put("Data", data);
    }

    /** {userunkid, fromdate, todate} -> the customer's ledger (ResultApi.ledger) in the house's view (every amount negated). */
    static JSONObject houseLedger(JSONObject req) throws Exception {
        JSONObject o = ResultApi.ledger(req);
        if (!"Success".equals(o.optString("Result"))) return o;
        for (String k : new String[]{"opening", "currentbalance", "d2balance", "d3balance"}) negate(o.getJSONObject(k));
        JSONArray data = o.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) negate(data.getJSONObject(i));
        return o;
    }

    private static void negate(JSONObject o) throws Exception {
        if (o.has("amount")) o.put("amount", Store.fmt(-Store.num(o.getString("amount"))));
    }

    /*
     * {userunkid (a user, 0 = all), fromdate, todate, amount (0 = any), type (0 all, 1 paid out, 2
     * received), createdby ("All" = anyone), agent (the viewer)} -> {"Result":"Success","Data":
     * [{transdate, username, remark, amount (house view as posted), transtype, userunkid, createdby}]}
     * by date: the postings of the agent's customers, or for an admin of everybody.
     */
    static JSONObject cashbook(JSONObject req, boolean agent) throws Exception {
        int user = intOf(req, "userunkid"), viewer = intOf(req, "agent"), type = intOf(req, "type");
        double amount = Store.num(str(req, "amount"));
        String from = str(req, "fromdate"), to = str(req, "todate"), by = str(req, "createdby");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> c : db().credits) {
            Map<String, String> u = db().user((int) Store.num(c.get("userunkid")));
            if (u == null || (user > 0 && Store.num(u.get("unkid")) != user)) continue;
            if (agent && Store.num(u.get("Tuserunkid")) != viewer) continue;
            double a = appAmount(c);
            if ((type == 1 && a <= 0) || (type == 2 && a >= 0)) continue;
            if (amount > 0 && Math.abs(a) != amount) continue;
            if (!by.isEmpty() && !by.equals("All") && !by.equals(c.get("createdby"))) continue;
            String d = c.get("transdate");
            if ((!from.isEmpty() && d.compareTo(from) < 0) || (!to.isEmpty() && d.compareTo(to) > 0)) continue;
            rows.add(c);
        }
        rows.sort((a, b) -> a.get("transdate").compareTo(b.get("transdate")));
        JSONArray data = new JSONArray();
        for (Map<String, String> c : rows) {
            Map<String, String> u = db().user((int) Store.num(c.get("userunkid")));
            data.put(new JSONObject().put("transdate", c.get("transdate")).put("username", u.get("username"))
                    .put("remark", c.get("remark") == null ? "" : c.get("remark")).put("amount", Store.fmt(appAmount(c)))
                    .put("transtype", c.get("transtype")).put("userunkid", u.get("unkid"))
                    .put("createdby", c.get("createdby") == null ? "" : c.get("createdby")));
        }
        return ok().put("Data", data);
    }

    /** {agent} -> {"Result":"Success","UserData":[{unkid, username, usertypeunkid, loginid, phoneno}]}: the agent's customers, or (other viewers) every user but admins and owners. */
    static JSONObject userDropDown(JSONObject req, boolean agent) throws Exception {
        JSONArray data = new JSONArray();
        for (Map<String, String> u : usersOf(intOf(req, "agent"), agent)) {
            data.put(new JSONObject().put("unkid", u.get("unkid")).put("username", u.get("username"))
                    .put("usertypeunkid", u.get("usertypeunkid")).put("loginid", u.get("loginid")).put("phoneno", u.get("phoneno")));
        }
        return ok().put("UserData", data);
    }

    // ---- pay types -----------------------------------------------------------------------

    static Map<String, String> payType(int unkid) {
        for (Map<String, String> t : db().payTypes) if (Store.num(t.get("unkid")) == unkid) return t;
        return null;
    }

    private static JSONObject payTypeRow(Map<String, String> t) throws Exception {
        JSONObject o = StubServer.json(t);
        o.put("rowid", t.get("unkid"));
        return o;
    }

    /** The request's pay-type status filter: "1", "0", or "" (all) when blank or anything else. */
    private static String statusFilter(JSONObject req) {
        return str(req, "status").isEmpty() ? "" : Store.normNum(str(req, "status"));
    }

    private static JSONArray payTypeRows(String status) throws Exception {
        return payTypeRows(status, 0, null);
    }

    /** The pay types of a status ("" all) and category (0 all); with a day, each row's "amount" = its approved top-ups of that day (cash). */
    private static JSONArray payTypeRows(String status, int category, String day) throws Exception {
        JSONArray a = new JSONArray();
        for (Map<String, String> t : db().payTypes) {
            if (status.equals("0") || status.equals("1")) {
                if (!status.equals(t.get("status"))) continue;
            }
            if (category > 0 && Store.num(t.get("paycategoryunkid")) != category) continue;
            JSONObject o = payTypeRow(t);
            if (day != null) {
                double sum = 0;
                for (Map<String, String> r : db().payRequests) {
                    if ("60".equals(r.get("transtype")) && "1".equals(r.get("status")) && t.get("unkid").equals(r.get("ptunkid"))
                            && r.get("transtime").startsWith(day)) sum += Store.num(r.get("amount"));
                }
                o.put("amount", Store.fmt(sum));
            }
            a.put(o);
        }
        return a;
    }

    /*
     * {status ("1" active, "0" inactive, else all), paycategory (0 = all), transdate ("yyyy-MM-dd",
     * default today)} -> {"Result":"Success","Data":[{unkid, rowid, paycategoryunkid, description,
     * accno, accname, bankacc, bank, cashinlimit, dailylimit, noofdigit, status, remark, sortid,
     * amount (the approved top-ups paid into it that day, cash)}], "PayCategoryData":[{unkid,
     * description}]}. No caller in the app's first commit: the rebuilt frmRPMain home tab uses it.
     */
    static JSONObject payTypeList(JSONObject req) throws Exception {
        String day = str(req, "transdate").isEmpty() ? today() : str(req, "transdate");
        return ok().put("Data", payTypeRows(statusFilter(req), intOf(req, "paycategory"), day)).put("PayCategoryData", categories());
    }

    private static JSONArray categories() throws Exception {
        JSONArray a = new JSONArray();
        for (int i = 0; i < CATEGORIES.length; i++) a.put(new JSONObject().put("unkid", String.valueOf(i + 1)).put("description", CATEGORIES[i]));
        return a;
    }

    /*
     * {unkid ("0" = new), paycategoryunkid, description, accno, accname, bankacc, bank, cashinlimit,
     * dailylimit, noofdigit, status, remark, sortid, pcname, username, operation} ->
     * {"Result":"Success","Data":[the row]}. Needs a pay category (by id or by its name) and an
     * account number.
     */
    static JSONObject savePayType(JSONObject req) throws Exception {
        int category = intOf(req, "paycategoryunkid");
        for (int i = 0; i < CATEGORIES.length && category <= 0; i++) if (CATEGORIES[i].equals(str(req, "description"))) category = i + 1;
        if (category < 1 || category > CATEGORIES.length) return fail("Choose the pay type");
        if (str(req, "accno").isEmpty()) return fail("Account number is required");
        Map<String, String> t;
        if (intOf(req, "unkid") > 0) {
            t = payType(intOf(req, "unkid"));
            if (t == null) return fail("Pay type not found");
        } else {
            t = addPayType(category, "", "", "0", "1");
        }
        t.put("paycategoryunkid", String.valueOf(category));
        t.put("description", CATEGORIES[category - 1]);
        t.put("accno", str(req, "accno"));
        t.put("accname", str(req, "accname"));
        t.put("bankacc", str(req, "bankacc"));
        t.put("bank", str(req, "bank"));
        t.put("cashinlimit", Store.normNum(str(req, "cashinlimit")));
        t.put("dailylimit", Store.normNum(str(req, "dailylimit")));
        t.put("noofdigit", String.valueOf(intOf(req, "noofdigit")));
        t.put("status", Store.normNum(str(req, "status")).equals("0") ? "0" : "1");
        t.put("remark", str(req, "remark"));
        t.put("sortid", Store.normNum(str(req, "sortid")));
        return ok().put("Data", new JSONArray().put(payTypeRow(t)));
    }

    /** {rowid} -> {"Result":"Success"}: deletes the pay type. */
    static JSONObject deletePayType(JSONObject req) throws Exception {
        Map<String, String> t = payType(intOf(req, "rowid"));
        if (t == null) return fail("Pay type not found");
        db().payTypes.remove(t);
        return ok();
    }

    // ---- top-up and cash-out requests ----------------------------------------------------

    private static Map<String, String> newRequest(Map<String, String> u, Map<String, String> t, String transtype, String transid,
                                                  double amount, double unit, String remark, String refno) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("rowid", String.valueOf(nextId(db().payRequests, "rowid")));
        r.put("userunkid", u.get("unkid"));
        r.put("username", u.get("username"));
        r.put("transtype", transtype);
        r.put("transio", transtype.equals("65") ? "-1" : "1");
        r.put("ptunkid", t != null ? t.get("unkid") : "0");
        r.put("paytype", t != null ? t.get("description") : "");
        r.put("paycategory", t != null ? t.get("paycategoryunkid") : "0");
        r.put("payaccno", t != null ? t.get("accno") : "");
        r.put("noofdigit", t != null ? t.get("noofdigit") : "0");
        r.put("refno", refno);
        r.put("transid", transid);
        r.put("amount", Store.fmt(amount));
        r.put("unit", Store.fmt(unit));
        r.put("status", "0");
        r.put("remark", remark);
        r.put("approveremark", "");
        r.put("transtime", now());
        r.put("postingid", "");
        r.put("createdby", "");
        db().payRequests.add(r);
        return r;
    }

    /** The unit a request's cash amount is divided by: agentunit when sent, else the user's unit (1 at least). */
    private static double unitOf(JSONObject req, Map<String, String> u) {
        double unit = Store.num(str(req, "agentunit"));
        if (unit <= 0) unit = Store.num(u.get("unit"));
        return unit <= 0 ? 1 : unit;
    }

    /*
     * T row: rowid, userunkid, username, transtype, transtime ("yyyy-MM-dd HH:mm:ss"), paytype,
     * paycategory, accno (top-up: the house account paid to; cash-out: the user's account to pay),
     * payaccno, refno, transid, noofdigit, amount (cash), status ("0" new, "1" approved, "2"
     * cancelled), remark, approveremark.
     */
    private static JSONObject requestRow(Map<String, String> r) throws Exception {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"rowid", "userunkid", "username", "transtype", "transtime", "paytype", "paycategory",
                "payaccno", "refno", "transid", "noofdigit", "amount", "status", "remark", "approveremark"}) {
            o.put(k, r.get(k));
        }
        o.put("accno", "65".equals(r.get("transtype")) ? r.get("refno") : r.get("payaccno"));
        return o;
    }

    /*
     * {unkid, userunkid, ptunkid (an active pay type), refno, transid, transtype "60", transio,
     * amount (cash), status, remark, PayAccNo, PayDesc, PayCategory, agentunit, mainunit, pcname,
     * username, operation} -> {"Result":"Success","Data":[T]}: a new top-up request for an admin to
     * approve. Fails on an amount <= 0, a transaction number that is blank, not digits, not the pay
     * type's number of digits, or already used with that pay type, or over the pay type's limits.
     */
    static JSONObject saveTopUp(JSONObject req) throws Exception {
        Map<String, String> u = db().user(intOf(req, "userunkid"));
        if (u == null) return fail("User not found");
        Map<String, String> t = payType(intOf(req, "ptunkid"));
        if (t == null || !"1".equals(t.get("status"))) return fail("Choose an active pay type");
        double amount = Store.num(str(req, "amount"));
        if (amount <= 0) return fail("Amount is required");
        String transid = str(req, "transid");
        int digits = (int) Store.num(t.get("noofdigit"));
        if (!transid.matches("[0-9]+") || (digits > 0 && transid.length() != digits)) return fail("Invalid transaction number");
        double dayTotal = amount;
        for (Map<String, String> r : db().payRequests) {
            if (!"60".equals(r.get("transtype")) || "2".equals(r.get("status")) || !t.get("unkid").equals(r.get("ptunkid"))) continue;
            if (transid.equals(r.get("transid"))) return fail("Transaction number already used");
            if (r.get("userunkid").equals(u.get("unkid")) && r.get("transtime").startsWith(today())) dayTotal += Store.num(r.get("amount"));
        }
        if (Store.num(t.get("cashinlimit")) > 0 && amount > Store.num(t.get("cashinlimit"))) return fail("Over the pay type's limit");
        if (Store.num(t.get("dailylimit")) > 0 && dayTotal > Store.num(t.get("dailylimit"))) return fail("Over the daily limit");
        String remark = str(req, "remark").isEmpty() ? "Top-up - " + t.get("description") : str(req, "remark");
        Map<String, String> r = newRequest(u, t, "60", transid, amount, unitOf(req, u), remark, str(req, "refno"));
        r.put("createdby", str(req, "username"));
        NotiApi.add("admin", 1, "Top-up", u.get("username") + " : " + t.get("description") + " " + Store.fmt(amount) + " (" + transid + ")");
        return ok().put("Data", new JSONArray().put(requestRow(r)));
    }

    /** What the user holds, in units: its balance (user's view) less its own sales in open periods. */
    static double holding(Map<String, String> u) {
        int id = (int) Store.num(u.get("unkid"));
        double open = 0;
        for (Map<String, String> s : db().sales) {
            if (Store.num(s.get("userunkid")) != id || "-1".equals(s.get("transio"))) continue;
            Map<String, String> p = db().period((int) Store.num(s.get("period")));
            if (p != null && "0".equals(p.get("status"))) open += Store.num(s.get("amount"));
        }
        return db().balance(id) - open;
    }

    /*
     * {userunkid, paycategory, accno, status ("1" = active pay types only)} -> {"Result":"Success",
     * "Data":[pay types], "DefaultData":[{ptunkid, refno, remark}] (the user's last cash-out
     * account, [] before the first), "UserBalance" (a number, units: what the user holds)}.
     */
    static JSONObject initCashOut(JSONObject req) throws Exception {
        Map<String, String> u = db().user(intOf(req, "userunkid"));
        if (u == null) return fail("User not found");
        JSONArray def = new JSONArray();
        for (Map<String, String> r : db().payRequests) {
            if ("65".equals(r.get("transtype")) && r.get("userunkid").equals(u.get("unkid"))) {
                def = new JSONArray().put(new JSONObject().put("ptunkid", r.get("ptunkid")).put("refno", r.get("refno")).put("remark", r.get("remark")));
            }
        }
        return ok().put("Data", payTypeRows(statusFilter(req))).put("DefaultData", def)
                .put("UserBalance", Store.num(Store.fmt(holding(u))));
    }

    /*
     * {unkid, userunkid, ptunkid, refno (the user's account no.), transid, transtype "65", transio
     * "-1", amount (cash), status, remark (the account name), remark2 ("Cash Out - KBZ PAY"),
     * agentunit, mainunit, PayAccNo, PayDesc, PayCategory, pcname, username, operation} ->
     * {"Result":"Success","Data":[T]}: a new cash-out request, and a posting of -amount/agentunit
     * for the user at once. Fails (the app then says the balance is not enough) on an amount <= 0,
     * a blank account or over what the user holds.
     */
    static JSONObject saveCashOut(JSONObject req) throws Exception {
        Map<String, String> u = db().user(intOf(req, "userunkid"));
        if (u == null) return fail("User not found");
        double amount = Store.num(str(req, "amount"));
        if (amount <= 0) return fail("Amount is required");
        if (str(req, "refno").isEmpty()) return fail("Account number is required");
        double unit = unitOf(req, u), units = amount / unit;
        if (units > holding(u) + 1e-9) return fail("Insufficient balance");
        Map<String, String> t = payType(intOf(req, "ptunkid"));
        String remark2 = str(req, "remark2").isEmpty() ? "Cash Out - " + str(req, "PayDesc") : str(req, "remark2");
        Map<String, String> r = newRequest(u, t, "65", str(req, "transid"), amount, unit, str(req, "remark"), str(req, "refno"));
        if (t == null) r.put("paytype", str(req, "PayDesc"));
        r.put("createdby", str(req, "username"));
        Map<String, String> c = post(u, units, "65", "-1", today(), remark2, str(req, "username"));
        r.put("postingid", c.get("unkid"));
        NotiApi.add("admin", 1, "Cash Out", u.get("username") + " : " + r.get("paytype") + " " + Store.fmt(amount) + " (" + r.get("refno") + ")");
        return ok().put("Data", new JSONArray().put(requestRow(r)));
    }

    /*
     * {transtype ("60" top-up, "65" cash-out)} -> {"Result":"Success","PayCategoryData":[{unkid,
     * description}],"UserData":[{unkid, username}],"TopUpData":[T...] (the new requests, newest
     * first)}.
     */
    static JSONObject initTopupList(JSONObject req) throws Exception {
        String transtype = str(req, "transtype").isEmpty() ? "60" : Store.normNum(str(req, "transtype"));
        JSONArray users = new JSONArray();
        for (Map<String, String> u : usersOf(0, false)) users.put(new JSONObject().put("unkid", u.get("unkid")).put("username", u.get("username")));
        JSONArray rows = new JSONArray();
        for (int i = db().payRequests.size() - 1; i >= 0; i--) {
            Map<String, String> r = db().payRequests.get(i);
            if (transtype.equals(r.get("transtype")) && "0".equals(r.get("status"))) rows.put(requestRow(r));
        }
        return ok().put("PayCategoryData", categories()).put("UserData", users).put("TopUpData", rows);
    }

    /*
     * {userunkid (0 = all), paycategory (0 = all), accno ("" = all), transtype ("60"/"65"),
     * transstatus (0 all, 1 new, 2 approved, 3 cancelled), fromdate, todate ("yyyy-MM-dd", on the
     * request's day)} -> {"Result":"Success","TopUpData":[T...]} newest first. The customer's
     * history screens send their own userunkid.
     */
    static JSONObject topupList(JSONObject req) throws Exception {
        int user = intOf(req, "userunkid"), category = intOf(req, "paycategory"), status = intOf(req, "transstatus");
        String transtype = str(req, "transtype").isEmpty() ? "60" : Store.normNum(str(req, "transtype"));
        String accno = str(req, "accno"), from = str(req, "fromdate"), to = str(req, "todate");
        JSONArray rows = new JSONArray();
        for (int i = db().payRequests.size() - 1; i >= 0; i--) {
            Map<String, String> r = db().payRequests.get(i);
            if (!transtype.equals(r.get("transtype"))) continue;
            if (user > 0 && Store.num(r.get("userunkid")) != user) continue;
            if (category > 0 && Store.num(r.get("paycategory")) != category) continue;
            if (!accno.isEmpty() && !accno.equals(r.get("payaccno")) && !accno.equals(r.get("refno"))) continue;
            if (status > 0 && Store.num(r.get("status")) != status - 1) continue;
            String d = r.get("transtime").substring(0, 10);
            if ((!from.isEmpty() && d.compareTo(from) < 0) || (!to.isEmpty() && d.compareTo(to) > 0)) continue;
            rows.put(requestRow(r));
        }
        return ok().put("TopUpData", rows);
    }

    /*
     * {userunkid (null), refno, slipno, transid, remark, amount, approveremark, rowid, pcname,
     * username} -> {"Result":"Success","Data":[T]}. The request is found by rowid and must be new.
     * Approving a top-up posts +amount/unit for its user; cancelling a cash-out gives its posting
     * back; the user is told either way.
     */
    static JSONObject changeStatus(JSONObject req, String status) throws Exception {
        Map<String, String> r = null;
        for (Map<String, String> x : db().payRequests) if (Store.num(x.get("rowid")) == intOf(req, "rowid")) r = x;
        if (r == null) return fail("Request not found");
        if (!"0".equals(r.get("status"))) return fail("Request is already " + ("1".equals(r.get("status")) ? "approved" : "cancelled"));
        Map<String, String> u = db().user((int) Store.num(r.get("userunkid")));
        if (u == null) return fail("User not found");
        boolean topup = "60".equals(r.get("transtype"));
        if (status.equals("1") && topup) {
            String remark = str(req, "remark").isEmpty() ? r.get("remark") : str(req, "remark");
            double units = Store.num(r.get("amount")) / Math.max(Store.num(r.get("unit")), 1e-9);
            Map<String, String> c = post(u, -units, "60", "1", today(), remark, str(req, "username"));
            r.put("postingid", c.get("unkid"));
        }
        if (status.equals("2") && !topup) {
            for (Iterator<Map<String, String>> it = db().credits.iterator(); it.hasNext(); ) {
                if (r.get("postingid").equals(it.next().get("unkid"))) it.remove();
            }
            r.put("postingid", "");
        }
        r.put("status", status);
        r.put("approveremark", str(req, "approveremark"));
        String what = (topup ? "Top-up " : "Cash Out ") + Store.fmt(Store.num(r.get("amount")));
        NotiApi.add(u.get("unkid"), 1, topup ? "Top-up" : "Cash Out", what + (status.equals("1") ? " approved" : " cancelled"));
        return ok().put("Data", new JSONArray().put(requestRow(r)));
    }
}
