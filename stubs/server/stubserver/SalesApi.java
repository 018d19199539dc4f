/*
 * STAND-IN for the app's server (not part of the app): the /d2/, /d3/ and /d32/ endpoints of the
 * customer sales screens (api/sales-d2-d3-lucky.md §4-6; live call sites only): getInitFormData
 * (/d2/, /d3/, /d32/, /d32/...D33), getNewRefNoForCustomerForAn (/d2/, /d3/), SaveForAn (/d2/,
 * /d3/, /d32/), /d32/SaveForAnD33, SaveForSMSForAn (/d2/, /d3/), deleteForAn (/d2/, /d3/, /d32/),
 * getCurrentPeriodForAn (/d32/, and /d3/ for a period check), /d32/getCodeAvalAmountForAn,
 * /d32/getCurrentListForAn, /d2/getSalesListForCustomerForAn.
 * A sale line is stored against its period (and so its dimension and period type), user and
 * voucher (refno); the user's own rates from its record go on the line. A save is refused as
 * FBlock (a blocked number), OverLimit (more than the user's or its agent's money left),
 * NotEnoughAmount (more than is left on a number, Sales.codeAvailable) or Fail (closed period,
 * invalid code or price); a refused line stores nothing. A delete removes the line and writes
 * the edit log; every total is computed from the lines that are left.
 */
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.intOf;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SalesApi {

    static void register() {
        for (String f : new String[]{"/d2/", "/d3/", "/d32/"}) {
            StubServer.route(f + "getInitFormData", SalesApi::initFormData);
            StubServer.route(f + "SaveForAn", req -> save(req, null));
            StubServer.route(f + "deleteForAn", SalesApi::delete);
        }
        StubServer.route("/d32/getInitFormDataD33", SalesApi::initFormData);
        StubServer.route("/d32/SaveForAnD33", req -> save(req, null));
        StubServer.route("/d2/SaveForSMSForAn", req -> save(req, new JSONArray(str(req, "postdata"))));
        StubServer.route("/d3/SaveForSMSForAn", req -> save(req, new JSONArray(str(req, "postdata"))));
        StubServer.route("/d2/getNewRefNoForCustomerForAn", SalesApi::newRefNo);
        StubServer.route("/d3/getNewRefNoForCustomerForAn", SalesApi::newRefNo);
        StubServer.route("/d32/getCurrentPeriodForAn", SalesApi::currentPeriod);
        StubServer.route("/d3/getCurrentPeriodForAn", SalesApi::currentPeriod);
        StubServer.route("/d32/getCodeAvalAmountForAn", SalesApi::codeAvalAmount);
        StubServer.route("/d32/getCurrentListForAn", SalesApi::currentList);
        StubServer.route("/d2/getSalesListForCustomerForAn", SalesApi::salesList);
    }

    private static Store db() {
        return Store.get();
    }

    /*
     * {dimension, userunkid [, periodtype, newchannel]} -> {"Result":"Success","Data":{PeriodData
     * (S-Period), HotData, LedgerData, BlockData ([{code, Amount, amount}], the user's totals),
     * UserData [user record], UserAvalBalance, AgentAvalBalance (-1 = no limit), RefNo (the next
     * free voucher no.), UserMinUnit, MainUnit, ShowLTYP ("1" when the channel has LTY codes),
     * MainLimit (the period's house limit per number)}}. newchannel is not needed.
     */
    static JSONObject initFormData(JSONObject req) throws Exception {
        Map<String, String> u = db().user(intOf(req, "userunkid"));
        if (u == null) return fail("User not found");
        int dimension = intOf(req, "dimension");
        Map<String, String> p = Sales.findPeriod(dimension, intOf(req, "periodtype"));
        JSONObject data = new JSONObject();
        data.put("PeriodData", Sales.periodJson(p));
        Sales.putLists(data, p, intOf(req, "userunkid"));
        data.put("UserData", new JSONArray().put(Sales.userJson(u, dimension)));
        data.put("UserAvalBalance", Store.fmt(Sales.userAvail(u)));
        data.put("AgentAvalBalance", Store.fmt(Sales.agentAvail(u)));
        data.put("RefNo", db().nextRefNo(intOf(req, "userunkid")));
        data.put("UserMinUnit", u.get("minunit"));
        data.put("MainUnit", Store.normNum(db().config.get("UNIT")));
        boolean lty = false;
        for (Map<String, String> l : db().ltyList) {
            lty |= p != null && l.get("dimension").equals(p.get("dimension")) && l.get("periodtype").equals(p.get("periodtype"));
        }
        data.put("ShowLTYP", lty ? "1" : "0");
        data.put("MainLimit", p == null ? "0" : p.get("limit"));
        return ok().put("Data", data);
    }

    /** {userunkid, period [, dimension]} -> {Result, RefNo, HotData, LedgerData, BlockData} at the top level. */
    static JSONObject newRefNo(JSONObject req) throws Exception {
        int user = intOf(req, "userunkid");
        if (db().user(user) == null) return fail("User not found");
        JSONObject o = ok().put("RefNo", db().nextRefNo(user));
        Sales.putLists(o, db().period(intOf(req, "period")), user);
        return o;
    }

    /*
     * One line (items == null: code, price) or an SMS batch (items = postdata [{code, price}], each
     * saved as one line in order; a refused one is skipped and the first refusal is the Result).
     * Request: {userunkid, period, refno ("" = a new voucher), code, price ("500", or "100/50" on a
     * plain number: 100 on it and 50 on each other order of its digits), remark, sessionid (a
     * repeated one saves nothing again), username, pcname, transio; type/factor for D33}.
     * Reply, whatever the Result ("Success", "NotEnoughAmount", "OverLimit", "FBlock", "Fail" with
     * a Message): data (the voucher's rows), UserData, UserAvalBalance, AgentAvalBalance,
     * UserMinUnit, MainUnit, RefNo, HotData, LedgerData, BlockData, Balance and SalesAmount (the old
     * screens' model: available = Balance - SalesAmount for a debit user, credit limit - Balance -
     * SalesAmount for a credit user), UserTotalSalesAmount (the user's total in the period), AgentUnit.
     */
    static JSONObject save(JSONObject req, JSONArray items) throws Exception {
        Map<String, String> u = db().user(intOf(req, "userunkid"));
        if (u == null) return fail("User not found");
        Map<String, String> p = db().period(intOf(req, "period"));
        if (p == null) return fail("Period not found");
        String refno = str(req, "refno");
        if (refno.isEmpty()) refno = db().nextRefNo(intOf(req, "userunkid"));
        if (!Sales.takesSales(p)) return reply("Fail", "Period is closed", u, p, refno);
        String session = str(req, "sessionid");
        for (Map<String, String> s : db().sales) {
            if (!session.isEmpty() && session.equals(s.get("sessionid"))) return reply("Success", null, u, p, refno);
        }
        if (items == null) items = new JSONArray().put(new JSONObject().put("code", str(req, "code")).put("price", str(req, "price")));
        String result = "Success", message = null;
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String[] r = saveLine(req, u, p, refno, str(item, "code"), str(item, "price"));
            if (r != null && message == null) {
                result = r[0];
                message = r[1];
            }
        }
        return reply(result, message, u, p, refno);
    }

    /** Checks and stores one code/price; null when saved, else {Result, Message}. */
    private static String[] saveLine(JSONObject req, Map<String, String> u, Map<String, String> p, String refno,
                                     String code, String priceText) {
        int d = (int) Store.num(p.get("dimension"));
        code = code.trim().toUpperCase();
        if (!Codes.valid(d, code)) return new String[]{"Fail", "Invalid code " + code};
        // the lines to store: {code, price}; a split price puts p2 on each other order of the digits
        List<String[]> lines = new ArrayList<>();
        String[] parts = priceText.replace(",", "").trim().split("/", -1);
        boolean plain = Codes.digits(code) && d != 5 && Codes.expand(d, code + "R").size() > 1;
        if (parts.length == 1) {
            lines.add(new String[]{code, parts[0]});
        } else if (parts.length == 2 && plain) {
            if (Store.num(parts[0]) > 0) lines.add(new String[]{code, parts[0]});
            for (String c : Codes.expand(d, code + "R")) {
                if (!c.equals(code) && Store.num(parts[1]) > 0) lines.add(new String[]{c, parts[1]});
            }
        }
        double minUnit = Store.num(u.get("minunit")), total = 0;
        boolean badPrice = lines.isEmpty();
        for (String[] l : lines) {
            double price = Store.num(l[1]);
            badPrice |= price <= 0 || price < minUnit || (minUnit > 0 && price % minUnit != 0);
            total += price * Codes.qty(d, l[0]);
        }
        if (badPrice) return new String[]{"Fail", "Invalid price " + priceText};

        List<String> blocked = Sales.listCodes(2, p);
        for (String[] l : lines) {
            for (String c : Codes.expand(d, l[0])) if (blocked.contains(c)) return new String[]{"FBlock", "Blocked number " + c};
        }
        double userAvail = Sales.userAvail(u), agentAvail = Sales.agentAvail(u);
        if ((userAvail != -1 && total > userAvail) || (agentAvail != -1 && total > agentAvail)) {
            return new String[]{"OverLimit", "Limit exceeded"};
        }
        int period = (int) Store.num(p.get("unkid")), user = (int) Store.num(u.get("unkid"));
        Map<String, Double> userSold = Sales.perCode(period, user), houseSold = Sales.perCode(period, 0);
        for (String[] l : lines) {
            List<String> covered = Codes.expand(d, l[0]);
            double each = Store.num(l[1]) * Codes.qty(d, l[0]) / covered.size();
            for (String c : covered) {
                double left = Sales.codeAvailable(u, p, c, userSold, houseSold);
                if (left != -1 && each > left) return new String[]{"NotEnoughAmount", "Only " + Store.fmt(left) + " left on " + c};
            }
        }
        for (String[] l : lines) {
            String[] rate = Store.saleRate(u, d, l[0]);
            Map<String, String> s = db().addSale(p, u, refno, l[0], Store.num(l[1]), Store.num(rate[0]), Store.num(rate[1]),
                    str(req, "remark"), new Date());
            s.put("sessionid", str(req, "sessionid"));
            s.put("pcname", str(req, "pcname"));
            if (!str(req, "username").isEmpty()) s.put("createdby", str(req, "username"));
            if (str(req, "transio").startsWith("-")) s.put("transio", "-1");
        }
        return null;
    }

    private static JSONObject reply(String result, String message, Map<String, String> u, Map<String, String> p,
                                    String refno) throws Exception {
        int user = (int) Store.num(u.get("unkid")), period = (int) Store.num(p.get("unkid"));
        JSONObject o = new JSONObject().put("Result", result);
        if (message != null) o.put("Message", message);
        o.put("data", Sales.voucher(period, user, refno));
        o.put("UserData", new JSONArray().put(Sales.userJson(u, (int) Store.num(p.get("dimension")))));
        o.put("UserAvalBalance", Store.fmt(Sales.userAvail(u)));
        o.put("AgentAvalBalance", Store.fmt(Sales.agentAvail(u)));
        o.put("UserMinUnit", u.get("minunit"));
        o.put("MainUnit", Store.normNum(db().config.get("UNIT")));
        o.put("RefNo", refno);
        Sales.putLists(o, p, user);
        o.put("Balance", Store.fmt(Sales.oldBalance(u)));
        o.put("SalesAmount", Store.fmt(db().unsettledSales(user)));
        double total = 0;
        for (Map<String, String> s : Sales.lines(period, user, null)) total += Store.num(s.get("amount"));
        o.put("UserTotalSalesAmount", Store.fmt(total));
        Map<String, String> agent = db().user((int) Store.num(u.get("Tuserunkid")));
        o.put("AgentUnit", agent != null ? agent.get("unit") : u.get("unit"));
        return o;
    }

    /*
     * {unkid, userunkid, period, [dimension], refno} -> {"Result":"Success","data":[the voucher's
     * remaining rows],"Balance","SalesAmount"}. Only a line of that period (and refno, when sent)
     * of the user, or of a user below it when it sells for others (frmSales2dv2Agent sends the
     * logged-in agent or admin), while the period takes sales; writes an edit-log row by the
     * user who deleted; the voucher and money are the line's owner's. Balance is the user's
     * money left (-1 = no limit), except without a dimension (frmSales3D2), where it is that
     * screen's old-model balance; SalesAmount = the user's unsettled sales.
     */
    static JSONObject delete(JSONObject req) throws Exception {
        Map<String, String> by = db().user(intOf(req, "userunkid"));
        if (by == null) return fail("User not found");
        Map<String, String> p = db().period(intOf(req, "period"));
        Map<String, String> line = null;
        for (Map<String, String> s : db().sales) {
            if (Store.num(s.get("unkid")) == intOf(req, "unkid") && mayDelete(by, s)
                    && p != null && s.get("period").equals(p.get("unkid"))
                    && (str(req, "refno").isEmpty() || str(req, "refno").equals(s.get("refno")))) line = s;
        }
        if (line == null) return fail("Sale not found");
        if (!Sales.takesSales(p)) return fail("Period is closed");
        db().sales.remove(line);
        db().addLog(line, "2", by.get("username"), new Date());
        Map<String, String> u = db().user((int) Store.num(line.get("userunkid"))); // the line's owner
        int user = (int) Store.num(u.get("unkid"));
        JSONObject o = ok().put("data", Sales.voucher((int) Store.num(p.get("unkid")), user, line.get("refno")));
        o.put("Balance", Store.fmt(req.has("dimension") ? Sales.userAvail(u) : Sales.oldBalance(u)));
        o.put("SalesAmount", Store.fmt(db().unsettledSales(user)));
        return o;
    }

    /** The user's own line, or (an agent, admin or owner) a line of a user below it. */
    private static boolean mayDelete(Map<String, String> by, Map<String, String> sale) {
        if (sale.get("userunkid").equals(by.get("unkid"))) return true;
        if (Store.num(by.get("usertypeunkid")) == 1) return false;
        for (Map<String, String> u : AdminUserApi.below(by)) {
            if (u.get("unkid").equals(sale.get("userunkid"))) return true;
        }
        return false;
    }

    /** {dimension, curtime [, periodtype]} -> the S-Period keys of the channel's current period at the top level. */
    static JSONObject currentPeriod(JSONObject req) throws Exception {
        JSONObject p = Sales.periodJson(Sales.findPeriod(intOf(req, "dimension"), intOf(req, "periodtype")));
        JSONObject o = ok();
        for (java.util.Iterator<String> it = p.keys(); it.hasNext(); ) {
            String k = it.next();
            o.put(k, p.get(k));
        }
        return o;
    }

    /*
     * {code, userunkid, period, ...} -> {"Result":"Success","data":{Balance, SalesAmount (the old
     * model, as the saves), ishot ("true"/"false"), limit (what is left on the code's numbers,
     * -1 = no limit), PeriodData{PeriodStatus, PeriodSuspend, PeriodIsOver}}}.
     */
    static JSONObject codeAvalAmount(JSONObject req) throws Exception {
        Map<String, String> u = db().user(intOf(req, "userunkid"));
        Map<String, String> p = db().period(intOf(req, "period"));
        if (u == null || p == null) return fail("User or period not found");
        int d = (int) Store.num(p.get("dimension")), period = (int) Store.num(p.get("unkid"));
        String code = str(req, "code").toUpperCase();
        Map<String, Double> userSold = Sales.perCode(period, (int) Store.num(u.get("unkid")));
        Map<String, Double> houseSold = Sales.perCode(period, 0);
        double left = -1;
        boolean hot = false;
        for (String c : Codes.expand(d, code)) {
            double l = Sales.codeAvailable(u, p, c, userSold, houseSold);
            if (l != -1) left = left == -1 ? l : Math.min(left, l);
            hot |= Sales.listCodes(1, p, (int) Store.num(u.get("unkid"))).contains(c);
        }
        JSONObject period1 = Sales.periodJson(p);
        JSONObject flags = new JSONObject();
        for (String k : new String[]{"PeriodStatus", "PeriodSuspend", "PeriodIsOver"}) flags.put(k, period1.get(k));
        JSONObject data = new JSONObject();
        data.put("Balance", Store.fmt(Sales.oldBalance(u)));
        data.put("SalesAmount", Store.fmt(db().unsettledSales((int) Store.num(u.get("unkid")))));
        data.put("ishot", hot ? "true" : "false");
        data.put("limit", Store.fmt(left));
        data.put("PeriodData", flags);
        return ok().put("data", data);
    }

    /** {userunkid, period, refno} -> {"Result":"Success","data":[the voucher's rows]}. */
    static JSONObject currentList(JSONObject req) throws Exception {
        return ok().put("data", Sales.voucher(intOf(req, "period"), intOf(req, "userunkid"), str(req, "refno")));
    }

    /*
     * {userunkid, period, code, remark} (frmSalesCurrentList, SalesList) -> the user's lines of the
     * period (any dimension). Without a period (0/""), the lines dated fromdate..todate
     * ("yyyy-MM-dd", either may be blank) of dimension / periodtype (0 = all) instead: the
     * shape for a sales detail list. Filters: code (a covered number or the typed code), remark
     * (contained), price (equal, when not 0). Reply {"Result":"Success","data":[{refno, transdate,
     * transtime, remark, dimensionunkid, periodtype, periodunkid, perioddesc, commission, factor,
     * code, price, amount, unkid, transtype, userunkid, username}] ordered by day, period, voucher
     * and entry, "UserData":[user record]}.
     */
    static JSONObject salesList(JSONObject req) throws Exception {
        Map<String, String> u = db().user(intOf(req, "userunkid"));
        if (u == null) return fail("User not found");
        int period = intOf(req, "period"), dimension = intOf(req, "dimension"), periodtype = intOf(req, "periodtype");
        String from = str(req, "fromdate"), to = str(req, "todate"), code = str(req, "code").toUpperCase();
        String remark = str(req, "remark");
        double price = Store.num(str(req, "price"));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> s : db().sales) {
            if (!s.get("userunkid").equals(u.get("unkid"))) continue;
            if (period > 0 && Store.num(s.get("period")) != period) continue;
            if (period <= 0) {
                String date = s.get("transdate");
                if ((!from.isEmpty() && date.compareTo(from) < 0) || (!to.isEmpty() && date.compareTo(to) > 0)) continue;
                if (dimension > 0 && Store.num(s.get("dimension")) != dimension) continue;
                if (periodtype > 0 && Store.num(s.get("periodtype")) != periodtype) continue;
            }
            int d = (int) Store.num(s.get("dimension"));
            if (!code.isEmpty() && !s.get("code").equals(code) && !Codes.expand(d, s.get("code")).contains(code)) continue;
            if (!remark.isEmpty() && !s.get("remark").contains(remark)) continue;
            if (price > 0 && Store.num(s.get("price")) != price) continue;
            rows.add(s);
        }
        rows.sort((a, b) -> {
            int c = a.get("transdate").compareTo(b.get("transdate"));
            if (c == 0) c = Double.compare(Store.num(a.get("period")), Store.num(b.get("period")));
            if (c == 0) c = Double.compare(Store.num(a.get("refno")), Store.num(b.get("refno")));
            return c != 0 ? c : Double.compare(Store.num(a.get("unkid")), Store.num(b.get("unkid")));
        });
        JSONArray data = new JSONArray();
        for (Map<String, String> s : rows) {
            Map<String, String> p = db().period((int) Store.num(s.get("period")));
            JSONObject o = Sales.rowJson(s);
            for (String k : new String[]{"refno", "transdate", "transtime", "periodtype", "transtype", "userunkid", "username"}) {
                o.put(k, s.get(k));
            }
            o.put("dimensionunkid", s.get("dimension"));
            o.put("periodunkid", s.get("period"));
            o.put("perioddesc", p != null ? p.get("description") : "");
            data.put(o);
        }
        return ok().put("data", data).put("UserData", new JSONArray().put(Store.userJson(u)));
    }
}
