/*
 * STAND-IN for the app's server (not part of the app): the in-memory data of the stub server.
 * Covers: users (the full user record the app reads, api/user-admin-config-credit.md §2), the
 * default user template, draw periods per dimension and 2D period type, the system config row and
 * the texts/values that login hands to Globals, per-user printer and SMS settings, login sessions;
 * the sale lines, credit postings, hot/block/limit code lists, the LTY (special factor) list and
 * the sales edit log, with what follows from them: a closed period's result per user (from its
 * lucky number, see result()) and a user's balance (credits plus the results of closed periods).
 * Seed: open periods for every channel; one closed period of yesterday per dimension 1..6 with a
 * lucky number and a few sales of customer1 (one of them won, and one deleted sale in the log);
 * two hot and two blocked codes per channel; three LTY codes and one pyaut row for 2D type 1.
 * Everything is seeded in code when the server starts; nothing is written to disk.
 */
package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class Store {

    private static Store instance;

    /** The one store of this class loader; the server locks on it around every request. */
    public static synchronized Store get() {
        if (instance == null) instance = new Store();
        return instance;
    }

    // ---- data -----------------------------------------------------------------------------

    /** unkid -> user record; every value a string (see RECORD_KEYS). */
    public final Map<Integer, Map<String, String>> users = new LinkedHashMap<>();
    /** Template for new users (/user/getUserDefaultInfoForAn, getUserDefaultValueForAgent). */
    public final Map<String, String> defaultUser;
    /**
     * Draw periods, one map each: unkid, dimension, periodtype, description, starttime,
     * endtime, adminendtime ("yyyy-MM-dd HH:mm:ss"), status ("0" open, "1" closed),
     * suspend ("0"/"1"), limit (house per-code limit, units).
     */
    public final List<Map<String, String>> periods = new ArrayList<>();
    /** System config: the /config/getRecord columns (N2..S9) and the values login hands out. */
    public final Map<String, String> config = new LinkedHashMap<>();
    /** userunkid -> printer/slip row (unkid, userunkid, machinetype, slippapersize, slipheader, slipfooter, T1..T4). */
    public final Map<Integer, Map<String, String>> printerSettings = new HashMap<>();
    /** userunkid -> SMS/notification row (unkid, userunkid, smsmethod, smsipaddress, smsport, T1..T3, N1, N2). */
    public final Map<Integer, Map<String, String>> smsSettings = new HashMap<>();
    /** login token -> userunkid. */
    public final Map<String, Integer> sessions = new HashMap<>();
    /**
     * Sale lines, one per saved code (SalesApi): unkid, period (period unkid), dimension,
     * periodtype, userunkid, agentunkid (the user's Tuserunkid), username (the owner's name), refno
     * (voucher no., per user), code (as typed, see Codes), type (D33 only), price, amount (= price x
     * Codes.qty, units), commission (percent), factor (payout multiple), remark, transtype, transio,
     * transdate ("yyyy-MM-dd"), transtime ("yyyy-MM-dd HH:mm:ss"), sessionid, pcname, createdby.
     */
    public final List<Map<String, String>> sales = new ArrayList<>();
    /**
     * Credit postings (filled by the /usercredit/ handlers, CreditApi). Keys read here: userunkid,
     * amount (signed, units, in the user's view: + = in its favour). A user's balance is the sum of
     * its amounts. CreditApi adds unkid, appamount (the amount as the app sent it, the house's view
     * = -amount), transdate, transtime, transtype (50 cash, 60 top-up, 65 cash out), transio,
     * remark, createdby.
     */
    public final List<Map<String, String>> credits = new ArrayList<>();
    /**
     * Hot / block / code-limit lists (seeded here; /coderate/Save* add to them): unkid, hbtype (1
     * hot, 2 block, 3 limit), dimension, periodtype (ignored for dimensions above 2), period (""
     * = every period), code, limit (hbtype 3: the house limit on the code, 0 = nothing more), commission, factor,
     * and for the rows saved by /coderate/ (AdminCodeApi): userunkid (a hot code for that user only;
     * absent or "0" = every user), createdby.
     */
    public final List<Map<String, String>> codeLists = new ArrayList<>();
    /** LTY (special payout factor) codes: unkid, dimension, periodtype, code, description, commission, factor. */
    public final List<Map<String, String>> ltyList = new ArrayList<>();
    /** The "pyaut" (lost numbers) setting per channel: dimension, periodtype, code, factor, status ("1" = shown). */
    public final List<Map<String, String>> pyautList = new ArrayList<>();
    /**
     * Sales edit log, one row per deleted or edited sale line: unkid, userunkid (the sale's owner),
     * dimensionunkid, periodtype, period, refno, code, action ("1" edit, "2" delete), description,
     * createdby (who did it), createddate ("yyyy-MM-dd HH:mm:ss").
     */
    public final List<Map<String, String>> logs = new ArrayList<>();
    /**
     * Break (lay-off) headers, see BreakApi: rowid, period, dimension, periodtype, transtype
     * (x8 break, x7 split, x6 upper break; x = the dimension, at most 3), userunkid and username (the
     * cover), refno, amount, n1, percent, createdby, createddate. A break's rows are sale lines of
     * the cover with transio "-1" and breakid = the header's rowid.
     */
    public final List<Map<String, String>> breaks = new ArrayList<>();
    /** Top-up (transtype 60) and cash-out (65) requests, see CreditApi; status "0" new, "1" approved, "2" cancelled. */
    public final List<Map<String, String>> payRequests = new ArrayList<>();
    /** Pay-type accounts (KBZ PAY, WAVE PAY, ...), see CreditApi; status "1" = active. */
    public final List<Map<String, String>> payTypes = new ArrayList<>();
    /** Fixed-block (head digit) settings per channel, see LtyApi: dimension, periodtype, code ("1, 5"), status. */
    public final List<Map<String, String>> fixedBlocks = new ArrayList<>();
    /** Notifications, see NotiApi: unkid, target ("admin", "all" or a userunkid), notitype, notititle, notimsg, createddate, delivered. */
    public final List<Map<String, String>> notis = new ArrayList<>();

    private int nextUserUnkid = 1;
    private int nextPeriodUnkid = 1;
    private int nextSettingUnkid = 1;
    private int nextSaleUnkid = 1;
    private int nextCodeListUnkid = 1;
    private int nextLogUnkid = 1;

    // ---- record layout ------------------------------------------------------------------

    /** Text fields of the user record: kept as sent (everything else is a number or a flag). */
    public static final Set<String> TEXT_KEYS = new HashSet<>(Arrays.asList(
            "username", "loginid", "password", "phoneno", "email", "address", "remark",
            "language", "lastlogin", "createdby"));
    /** Time-of-day fields: stored "HH:mm:ss", returned "yyyy-MM-dd HH:mm:ss" (today's date). */
    public static final Set<String> TIME_KEYS = new HashSet<>(Arrays.asList(
            "D2ATime", "D2BTime", "D3Time", "D2ABTime", "D2BBTime"));

    /** Every key of a user record, in output order, with the value a new customer gets. */
    private static final String[][] RECORD_DEFAULTS = {
            {"unkid", "0"}, {"usertypeunkid", "1"}, {"username", ""}, {"loginid", ""}, {"password", ""},
            {"phoneno", ""}, {"email", ""}, {"address", ""}, {"remark", ""},
            {"Tuserunkid", "0"}, {"parentunkid", "0"},
            {"unit", "1"}, {"minunit", "100"}, {"crlimit", "0"}, {"sendsms", "0"}, {"printvoucher", "1"},
            {"debituser", "0"}, {"ctype", "0"}, {"sarper", "0"}, {"D2sarper", "0"},
            {"stateunkid", "1"}, {"countryunkid", "1"}, {"cityunkid", "0"}, {"townshipunkid", "0"},
            {"D2A", "1"}, {"D2B", "1"}, {"D3", "1"}, {"D21", "1"}, {"D3N", "1"}, {"D4", "1"},
            {"D2AHC", "0"}, {"D2BHC", "0"}, {"D3HC", "0"}, {"D3hfactor", "0"},
            {"D2ACommission", "10"}, {"D2AFactor", "80"}, {"D2ABreak", "100000"}, {"D2APer", "0"},
            {"D2AHotBreak", "50000"}, {"D2OnlineCommission", "10"}, {"D2SalesLimit", "0"},
            {"D2BCommission", "10"}, {"D2BFactor", "80"}, {"D2BBreak", "100000"}, {"D2BPer", "0"},
            {"D2BHotBreak", "50000"}, {"D3hptcommission", "10"},
            {"D21Commission", "10"}, {"D21OnlineCommission", "10"}, {"D21Factor", "80"},
            {"D21Break", "100000"}, {"D21HotBreak", "50000"}, {"D21Per", "0"},
            {"D3Commission", "10"}, {"D3Factor", "500"}, {"D3Break", "20000"}, {"D3Per", "0"},
            {"D3HotBreak", "10000"}, {"D3OnlineCommission", "10"}, {"D3SalesLimit", "0"},
            {"D32Break", "20000"}, {"D32Commission", "10"}, {"D32Factor", "400"},
            {"d3newcommission", "10"}, {"atai", "500"}, {"apar", "80"}, {"atwal", "160"},
            {"D3NSalesLimit", "0"}, {"D3NOnlineCommission", "10"}, {"D3NCommission", "10"},
            {"D3NFactor", "500"}, {"D3NBreak", "20000"}, {"D3NHotBreak", "10000"}, {"D3NPer", "0"},
            {"D3NSarPer", "0"}, {"D3NTutStatus", "0"}, {"D3NRStatus", "1"}, {"D3NSStatus", "0"},
            {"D4SalesLimit", "0"}, {"D4OnlineCommission", "10"}, {"D4Commission", "10"},
            {"D4Factor", "5000"}, {"D4Break", "5000"}, {"D4HotBreak", "2000"}, {"D4Per", "0"},
            {"D4SarPer", "0"}, {"D4RStatus", "1"}, {"D4SStatus", "0"},
            {"D2ATimeStatus", "0"}, {"D2ATime", "11:55:00"}, {"D2BTimeStatus", "0"}, {"D2BTime", "16:25:00"},
            {"D3TimeStatus", "0"}, {"D3Time", "15:00:00"}, {"D2ABTimeStatus", "0"}, {"D2ABTime", "11:55:00"},
            {"D2BBTimeStatus", "0"}, {"D2BBTime", "16:25:00"},
            {"D2AgentOverAll", "0"}, {"D3AgentOverAll", "0"},
            {"D2ARStatus", "1"}, {"D2BRStatus", "1"}, {"D3RStatus", "1"}, {"D2SStatus", "0"}, {"D3SStatus", "0"},
            {"TD2", "0"}, {"TD3", "0"},
            {"language", "Unicode"}, {"KeyboardStatus", "0"}, {"loginstatus", "0"}, {"lastlogin", ""},
            {"createdby", ""},
    };

    // ---- seed ----------------------------------------------------------------------------

    private Store() {
        defaultUser = newRecord();

        // System config. N2..S9 are the /config/getRecord columns (1 = ON).
        String[][] cfg = {
                {"CompanyName", "Renlalia"}, {"MyCompanyName", "Renlalia 2D/3D"},
                {"SystemContactInfo", "Renlalia\nPhone: 09-100000000\nViber: 09-100000000"},
                {"SystemSMSPhoneNo", "09100000000"},
                {"OwnerApkUrl", "http://127.0.0.1:8765/apk/renlalia-owner.apk"},
                {"AgentApkUrl", "http://127.0.0.1:8765/apk/renlalia.apk"},
                {"VersionCode", "1"},
                {"EULA", "Terms of use: sales are final once the period closes. Payouts follow the rates in your account."},
                {"EULA2", "အသုံးပြုမှု စည်းကမ်းချက်များကို သဘောတူပါသည်။"},
                {"HelpText", "Choose a game on the menu, enter number and amount, then save the slip."},
                {"UNIT", "1"}, {"MBA", "0"}, {"AlarmMinuteCount", "10"},
                {"D2CommissionUpperLimit", "20"}, {"D3CommissionUpperLimit", "20"},
                {"D2FactorUpperLimit", "95"}, {"D3FactorUpperLimit", "800"},
                {"Use3DNewChannel", "1"}, {"Use4D", "1"}, {"UseTopupFunction", "1"},
                {"SystemNalRUseStatus", "1"}, {"AdminEditUser", "1"},
                {"PrintMyanmarFont", "0"}, {"SlipFontSizeIsSmall", "0"}, {"SMSUserNameHeadingStatus", "0"},
                {"NumberOfDecimalPlace", "0"},
                {"NotiServiceOffStatus", "0"}, {"NotiServiceInterval", "30"},
                {"N2", "0"}, {"N7", "0"}, {"N6", "0"}, {"N4", "0"}, {"N5", "0"}, {"N8", "0"},
                {"S3", "0"}, {"Status1", "0"}, {"S8", "0"}, {"S9", "1"},
                {"PeriodType11Desc", "2D မနက်"}, {"PeriodType12Desc", "2D(B) မနက်"},
                {"PeriodType13Desc", "2D ချန်နယ်သစ် 1"}, {"PeriodType14Desc", "2D ချန်နယ်သစ် 2"},
                {"PeriodType15Desc", "2D ချန်နယ်သစ် 3"}, {"PeriodType16Desc", "2D ချန်နယ်သစ် 4"},
                {"PeriodType17Desc", "2D ချန်နယ်သစ် 5"}, {"PeriodType18Desc", "2D ချန်နယ်သစ် 6"},
                {"PeriodType21Desc", "2D ညနေ"}, {"PeriodType22Desc", "2D(B) ညနေ"},
                {"PeriodType11Desc2", "2D"}, {"PeriodType12Desc2", "2D(B)"}, {"PeriodType13Desc2", "2D ချန်နယ်သစ်"},
                {"PeriodType21Desc2", "2D"}, {"PeriodType22Desc2", "2D(B)"},
                {"D3Desc", "3D"}, {"Dimension4Desc", "3D အဆလျှော့"}, {"Dimension5Desc", "3D ထိုင်/ပါ/တွဲ"},
                {"D3NewChannelDesc", "3D ချန်နယ်သစ်"}, {"D4ChannelDesc", "4D"},
                {"HotText", "ဟော့ဂဏန်း"},
                {"D3TutFactor", "10"}, // the 3D "tut" prize: price x this for each other order of the lucky number
        };
        for (String[] kv : cfg) config.put(kv[0], kv[1]);

        // Users: unkid = user type for the first seven; customer2 sits under the admin.
        addSeedUser(1, "Customer 1", "customer1", "1111", "09100000001", 2, 2);
        addSeedUser(2, "Agent 1", "agent1", "2222", "09100000002", 0, 3);
        addSeedUser(3, "Admin 1", "admin1", "3333", "09100000003", 0, 5);
        addSeedUser(4, "Cover 1", "cover1", "4444", "09100000004", 0, 5);
        addSeedUser(5, "Owner 1", "owner1", "5555", "09100000005", 0, 0);
        addSeedUser(6, "Partner 1", "partner1", "6666", "09100000006", 0, 5);
        addSeedUser(7, "Ledger 1", "ledger1", "7777", "09100000007", 0, 3);
        Map<String, String> c2 = addSeedUser(1, "Customer 2", "customer2", "1111", "09100000008", 0, 3);
        c2.put("debituser", "1"); // a debit (prepaid) customer with an opening deposit
        Map<String, String> deposit = new LinkedHashMap<>();
        deposit.put("userunkid", c2.get("unkid"));
        deposit.put("amount", "500000");
        deposit.put("transdate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        deposit.put("transtype", "50");
        deposit.put("remark", "opening deposit");
        credits.add(deposit);

        // Per-type rights and larger limits for the upper levels.
        for (Map<String, String> u : users.values()) {
            int type = Integer.parseInt(u.get("usertypeunkid"));
            if (type == 2 || type == 3 || type == 5) { // agent, admin, owner
                u.put("D3SStatus", "1"); // can do cash received/payment
                for (String k : new String[]{"D2ABreak", "D2BBreak", "D21Break"}) u.put(k, "500000");
                for (String k : new String[]{"D2AHotBreak", "D2BHotBreak", "D21HotBreak"}) u.put(k, "200000");
                for (String k : new String[]{"D3Break", "D32Break", "D3NBreak"}) u.put(k, "100000");
                for (String k : new String[]{"D3HotBreak", "D3NHotBreak"}) u.put(k, "50000");
            }
            if (type == 3 || type == 5) { // admin, owner
                u.put("cityunkid", "1"); // can edit transactions
                u.put("D2SStatus", "1"); // can do closing
            }
        }

        // Open periods for every dimension / 2D period type, around the current time.
        long now = System.currentTimeMillis();
        long hour = 3600_000L;
        Date start = new Date(now - 4 * hour), end = new Date(now + 8 * hour);
        Date adminEnd = new Date(now + 8 * hour + 10 * 60_000L);
        for (int pt = 1; pt <= 8; pt++) addPeriod(1, pt, start, end, adminEnd);
        addPeriod(2, 1, start, end, adminEnd);
        addPeriod(2, 2, start, end, adminEnd);
        for (int d : new int[]{3, 4, 5, 6, 10}) addPeriod(d, 0, start, end, adminEnd);

        seedCodeLists();
        seedPastSales(now - 24 * hour);
    }

    /** Two hot and two blocked codes per channel; three LTY codes and a pyaut row for 2D type 1. */
    private void seedCodeLists() {
        int[][] channels = {{1, 1}, {1, 2}, {1, 3}, {1, 4}, {1, 5}, {1, 6}, {1, 7}, {1, 8}, {2, 1}, {2, 2},
                {3, 0}, {4, 0}, {5, 0}, {6, 0}};
        for (int[] ch : channels) {
            String[] hot = ch[0] <= 2 ? new String[]{"11", "22"} : ch[0] == 5 ? new String[]{"1*", "22*"} : new String[]{"111", "222"};
            String[] block = ch[0] <= 2 ? new String[]{"88", "99"} : ch[0] == 5 ? new String[]{"9*", "99*"} : new String[]{"888", "999"};
            for (String c : hot) addCodeList(1, ch[0], ch[1], c, 0);
            for (String c : block) addCodeList(2, ch[0], ch[1], c, 0);
        }
        String[][] lty = {{"19", "90"}, {"46", "85"}, {"73", "0"}};
        for (String[] l : lty) {
            Map<String, String> r = new LinkedHashMap<>();
            r.put("unkid", String.valueOf(ltyList.size() + 1));
            r.put("dimension", "1");
            r.put("periodtype", "1");
            r.put("code", l[0]);
            r.put("description", l[0]);
            r.put("commission", "0");
            r.put("factor", l[1]);
            ltyList.add(r);
        }
        Map<String, String> py = new LinkedHashMap<>();
        py.put("dimension", "1");
        py.put("periodtype", "1");
        py.put("code", "05, 50");
        py.put("factor", "60");
        py.put("status", "1");
        pyautList.add(py);
    }

    /** Adds a hot (1), block (2) or limit (3) code for a channel; limit is the house limit (hbtype 3). */
    public Map<String, String> addCodeList(int hbtype, int dimension, int periodtype, String code, double limit) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("unkid", String.valueOf(nextCodeListUnkid++));
        r.put("hbtype", String.valueOf(hbtype));
        r.put("dimension", String.valueOf(dimension));
        r.put("periodtype", String.valueOf(periodtype));
        r.put("period", "");
        r.put("code", code);
        r.put("limit", fmt(limit));
        r.put("commission", "0");
        r.put("factor", "0");
        codeLists.add(r);
        return r;
    }

    /**
     * One closed period of the day before per dimension 1..6 (2D: type 1), with a lucky number,
     * ahead of the open ones in the list (currentPeriod picks the last), and a voucher of
     * customer1 in each: it wins in 2D morning (57), 3D (123, and the "tut" 321), 3D-2 (456) and
     * D33 (7**), and loses in 2D evening and the 3D new channel.
     */
    private void seedPastSales(long dayBefore) {
        long hour = 3600_000L;
        Date start = new Date(dayBefore - 4 * hour), end = new Date(dayBefore + 8 * hour);
        Map<String, String> c1 = users.get(1);
        String[][] past = { // dimension, periodtype, lucky number, then code/price pairs
                {"1", "1", "57", "57", "500", "12R", "200", "90", "1000"},
                {"2", "1", "23", "45", "1000", "67R", "500"},
                {"3", "0", "123", "123", "100", "321", "100", "456R", "100"},
                {"4", "0", "456", "789", "200", "456", "100"},
                {"5", "0", "789", "7**", "100", "5*", "100"},
                {"6", "0", "321", "555", "100"},
        };
        int index = 0;
        for (String[] row : past) {
            int d = Integer.parseInt(row[0]);
            Map<String, String> p = newPeriod(d, Integer.parseInt(row[1]), start, end, end);
            p.put("status", "1");
            p.put("luckyno", row[2]);
            periods.add(index++, p);
            String refno = nextRefNo(1);
            for (int i = 3; i + 1 < row.length; i += 2) {
                String[] rate = saleRate(c1, d, row[i]);
                addSale(p, c1, refno, row[i], num(row[i + 1]), num(rate[0]), num(rate[1]), c1.get("loginid"), new Date(dayBefore));
            }
            if (d == 1) { // a line sold and deleted again: the edit log's first row
                Map<String, String> s = addSale(p, c1, refno, "34", 300, 10, 80, c1.get("loginid"), new Date(dayBefore));
                sales.remove(s);
                addLog(s, "2", c1.get("username"), new Date(dayBefore + 60_000L));
            }
        }
    }

    private Map<String, String> addSeedUser(int type, String name, String loginid, String pwd,
                                            String phone, int agent, int parent) {
        Map<String, String> u = newRecord();
        u.put("usertypeunkid", String.valueOf(type));
        u.put("username", name);
        u.put("loginid", loginid);
        u.put("password", pwd);
        u.put("phoneno", phone);
        u.put("Tuserunkid", String.valueOf(agent));
        u.put("parentunkid", String.valueOf(parent));
        u.put("createdby", "System");
        return insertUser(u);
    }

    // ---- users ---------------------------------------------------------------------------

    /** A fresh record holding every key with its default value. */
    public static Map<String, String> newRecord() {
        Map<String, String> r = new LinkedHashMap<>();
        for (String[] kv : RECORD_DEFAULTS) r.put(kv[0], kv[1]);
        return r;
    }

    /** Gives the record the next unkid and stores it. */
    public Map<String, String> insertUser(Map<String, String> r) {
        int id = nextUserUnkid++;
        r.put("unkid", String.valueOf(id));
        users.put(id, r);
        return r;
    }

    public Map<String, String> user(int unkid) {
        return users.get(unkid);
    }

    public Map<String, String> userByLoginId(String loginid) {
        if (loginid == null) return null;
        for (Map<String, String> u : users.values()) {
            if (u.get("loginid").equals(loginid.trim())) return u;
        }
        return null;
    }

    public Map<String, String> userByName(String name) {
        if (name == null) return null;
        for (Map<String, String> u : users.values()) {
            if (u.get("username").equals(name)) return u;
        }
        return null;
    }

    /** The customers whose owning agent (Tuserunkid) is the given user. */
    public List<Map<String, String>> customersOf(int agentUnkid) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> u : users.values()) {
            if (num(u.get("Tuserunkid")) == agentUnkid && num(u.get("unkid")) != agentUnkid) out.add(u);
        }
        return out;
    }

    /**
     * The user's balance, units, positive = in the user's favour: the sum of its credit postings
     * plus, for each closed period, what it won there (d + tut + commission - sales, the negated
     * house balance of result()).
     */
    public double balance(int userunkid) {
        double sum = 0;
        for (Map<String, String> c : credits) {
            if (num(c.get("userunkid")) == userunkid) sum += num(c.get("amount"));
        }
        for (Map<String, String> p : periods) {
            if ("1".equals(p.get("status"))) sum -= result(p, userunkid)[4];
        }
        return sum;
    }

    /** The user's sales (and, for an agent, its customers' sales) in periods still open, units. */
    public double unsettledSales(int userunkid) {
        double sum = 0;
        for (Map<String, String> s : sales) {
            if (num(s.get("userunkid")) != userunkid && num(s.get("agentunkid")) != userunkid) continue;
            Map<String, String> p = period((int) num(s.get("period")));
            if (p != null && "0".equals(p.get("status"))) sum += num(s.get("amount"));
        }
        return sum;
    }

    /**
     * What the user can still spend, in units: a debit user has its balance less its unsettled
     * sales; a credit user with a credit limit has limit + balance - unsettled sales; a credit
     * user without a limit is unlimited (-1).
     */
    public double availableBalance(Map<String, String> u) {
        int id = (int) num(u.get("unkid"));
        if (num(u.get("debituser")) != 0) return balance(id) - unsettledSales(id);
        double limit = num(u.get("crlimit"));
        if (limit > 0) return limit + balance(id) - unsettledSales(id);
        return -1;
    }

    /** The record as the app reads it: times with a date part. */
    public static JSONObject userJson(Map<String, String> r) throws Exception {
        JSONObject o = new JSONObject();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (Map.Entry<String, String> e : r.entrySet()) {
            String v = e.getValue();
            if (TIME_KEYS.contains(e.getKey())) v = today + " " + v;
            o.put(e.getKey(), v);
        }
        return o;
    }

    // ---- periods -------------------------------------------------------------------------

    private void addPeriod(int dimension, int periodtype, Date start, Date end, Date adminEnd) {
        periods.add(newPeriod(dimension, periodtype, start, end, adminEnd));
    }

    /** An open period (not yet in the list); luckyno stays "" until the period is closed. */
    private Map<String, String> newPeriod(int dimension, int periodtype, Date start, Date end, Date adminEnd) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Map<String, String> p = new LinkedHashMap<>();
        p.put("unkid", String.valueOf(nextPeriodUnkid++));
        p.put("dimension", String.valueOf(dimension));
        p.put("periodtype", String.valueOf(periodtype));
        p.put("description", periodLabel(dimension, periodtype) + " "
                + new SimpleDateFormat("dd/MM/yyyy").format(start));
        p.put("starttime", f.format(start));
        p.put("endtime", f.format(end));
        p.put("adminendtime", f.format(adminEnd));
        p.put("status", "0");
        p.put("suspend", "0");
        p.put("limit", dimension <= 2 ? "1000000" : "200000");
        p.put("luckyno", "");
        return p;
    }

    /** The channel's name from the config texts (the same ones login hands to Globals). */
    public String periodLabel(int dimension, int periodtype) {
        switch (dimension) {
            case 1: return config.get("PeriodType1" + Math.max(1, periodtype) + "Desc");
            case 2: return config.get("PeriodType2" + Math.max(1, periodtype) + "Desc");
            case 3: return config.get("D3Desc");
            case 4: return config.get("Dimension4Desc");
            case 5: return config.get("Dimension5Desc");
            case 6: return config.get("D3NewChannelDesc");
            case 10: return config.get("D4ChannelDesc");
            default: return "D" + dimension;
        }
    }

    public Map<String, String> period(int unkid) {
        for (Map<String, String> p : periods) {
            if (num(p.get("unkid")) == unkid) return p;
        }
        return null;
    }

    /**
     * The current period of a channel: the newest one for (dimension, periodtype), open or
     * closed; periodtype is ignored for dimensions above 2. Null if there is none.
     */
    public Map<String, String> currentPeriod(int dimension, int periodtype) {
        Map<String, String> found = null;
        for (Map<String, String> p : periods) {
            if (num(p.get("dimension")) != dimension) continue;
            if (dimension <= 2 && num(p.get("periodtype")) != periodtype) continue;
            found = p;
        }
        return found;
    }

    /** [{"d","pt","desc"}] of the open periods: the shape of Globals.ActivePeriodJSONArray. */
    public JSONArray activePeriods() throws Exception {
        JSONArray a = new JSONArray();
        for (Map<String, String> p : periods) {
            if (!"0".equals(p.get("status"))) continue;
            JSONObject o = new JSONObject();
            o.put("d", p.get("dimension"));
            o.put("pt", p.get("periodtype"));
            o.put("desc", p.get("description"));
            a.put(o);
        }
        return a;
    }

    /** Total sale amount (units) and total commission (units) of a period. */
    public double[] periodSales(int periodUnkid) {
        double amount = 0, commission = 0;
        for (Map<String, String> s : sales) {
            if (num(s.get("period")) != periodUnkid) continue;
            double a = ("-1".equals(s.get("transio")) ? -1 : 1) * num(s.get("amount"));
            amount += a;
            commission += a * num(s.get("commission")) / 100.0;
        }
        return new double[]{amount, commission};
    }

    /** Comma-separated hot codes of a channel (hbtype 1 rows of codeLists). */
    public String hotCodes(int dimension, int periodtype) {
        StringBuilder sb = new StringBuilder();
        for (Map<String, String> c : codeLists) {
            if (num(c.get("hbtype")) != 1 || num(c.get("dimension")) != dimension) continue;
            if (dimension <= 2 && num(c.get("periodtype")) != periodtype) continue;
            if (sb.length() > 0) sb.append(',');
            sb.append(c.get("code"));
        }
        return sb.toString();
    }

    // ---- sales ---------------------------------------------------------------------------

    /**
     * Stores one sale line of the user in the period and returns it: amount = price x
     * Codes.qty, dimension and periodtype from the period, agentunkid = the user's agent.
     */
    public Map<String, String> addSale(Map<String, String> p, Map<String, String> u, String refno, String code,
                                       double price, double commission, double factor, String remark, Date when) {
        int d = (int) num(p.get("dimension"));
        Map<String, String> s = new LinkedHashMap<>();
        s.put("unkid", String.valueOf(nextSaleUnkid++));
        s.put("period", p.get("unkid"));
        s.put("dimension", p.get("dimension"));
        s.put("periodtype", p.get("periodtype"));
        s.put("userunkid", u.get("unkid"));
        s.put("agentunkid", u.get("Tuserunkid"));
        s.put("username", u.get("username"));
        s.put("refno", refno);
        s.put("code", code);
        s.put("type", d == 5 ? Codes.d33Type(code) : "");
        s.put("price", fmt(price));
        s.put("amount", fmt(price * Codes.qty(d, code)));
        s.put("commission", fmt(commission));
        s.put("factor", fmt(factor));
        s.put("remark", remark);
        s.put("transtype", String.valueOf(d * 10 + 1));
        s.put("transio", "1");
        s.put("transdate", new SimpleDateFormat("yyyy-MM-dd").format(when));
        s.put("transtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(when));
        s.put("sessionid", "");
        s.put("pcname", "");
        s.put("createdby", u.get("username"));
        sales.add(s);
        return s;
    }

    /** The next free voucher number of the user: one more than the highest it has used ("1" first). */
    public String nextRefNo(int userunkid) {
        long max = 0;
        for (Map<String, String> s : sales) {
            if (num(s.get("userunkid")) == userunkid) max = Math.max(max, (long) num(s.get("refno")));
        }
        return String.valueOf(max + 1);
    }

    /** The user's own {commission, factor} for a code in a dimension (D33: the factor of the code's type). */
    public static String[] saleRate(Map<String, String> u, int dimension, String code) {
        switch (dimension) {
            case 1: return new String[]{u.get("D2OnlineCommission"), u.get("D2AFactor")};
            case 2: return new String[]{u.get("D3hptcommission"), u.get("D2BFactor")};
            case 3: return new String[]{u.get("D3OnlineCommission"), u.get("D3Factor")};
            case 4: return new String[]{u.get("D32Commission"), u.get("D32Factor")};
            case 5: {
                String type = Codes.d33Type(code);
                return new String[]{u.get("d3newcommission"), type.isEmpty() ? "0" : u.get(type)};
            }
            case 6: return new String[]{u.get("D3NOnlineCommission"), u.get("D3NFactor")};
            default: return new String[]{"0", "0"};
        }
    }

    /** Writes the edit-log row of a deleted ("2") or edited ("1") sale line. */
    public Map<String, String> addLog(Map<String, String> sale, String action, String createdby, Date when) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("unkid", String.valueOf(nextLogUnkid++));
        r.put("userunkid", sale.get("userunkid"));
        r.put("dimensionunkid", sale.get("dimension"));
        r.put("periodtype", sale.get("periodtype"));
        r.put("period", sale.get("period"));
        r.put("refno", sale.get("refno"));
        r.put("code", sale.get("code"));
        r.put("action", action);
        r.put("description", ("2".equals(action) ? "Delete " : "Edit ") + sale.get("code") + " - "
                + sale.get("price") + " (" + sale.get("amount") + ")");
        r.put("createdby", createdby);
        r.put("createddate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(when));
        logs.add(r);
        return r;
    }

    /**
     * The user's result in a period, from its lucky number: {totalsales, commission, d, tut,
     * balance}. d = price x factor for each covered number equal to the lucky number (D33: the
     * code matches it); tut (3D only) = price x D3TutFactor for each covered number that is
     * another order of its digits; commission = amount x commission %; balance (the house's view)
     * = totalsales - commission - d - tut (no d or tut while no lucky number is stored).
     */
    public double[] result(Map<String, String> p, int userunkid) {
        double total = 0, commission = 0, d = 0, tut = 0;
        String lucky = p.get("luckyno") == null ? "" : p.get("luckyno");
        int dim = (int) num(p.get("dimension"));
        double tutFactor = "0".equals(p.get("tut")) ? 0 : num(config.get("D3TutFactor")); // tut "0": the period pays none
        for (Map<String, String> s : sales) {
            if (!s.get("period").equals(p.get("unkid")) || num(s.get("userunkid")) != userunkid) continue;
            double sign = "-1".equals(s.get("transio")) ? -1 : 1; // a purchase (cover, break) is the house's, negated
            double amount = sign * num(s.get("amount")), price = sign * num(s.get("price")), factor = num(s.get("factor"));
            total += amount;
            commission += amount * num(s.get("commission")) / 100.0;
            if (lucky.isEmpty()) continue;
            if (dim == 5) {
                if (Codes.d33Hit(s.get("code"), lucky)) d += price * factor;
                continue;
            }
            for (String c : Codes.expand(dim, s.get("code"))) {
                if (c.equals(lucky)) d += price * factor;
                else if (!Codes.is2D(dim) && Codes.isPermutation(lucky, c)) tut += price * tutFactor;
            }
        }
        return new double[]{total, commission, d, tut, total - commission - d - tut};
    }

    // ---- settings ------------------------------------------------------------------------

    /** The user's printer/slip row, created with defaults on first use. */
    public Map<String, String> printerSetting(int userunkid) {
        Map<String, String> s = printerSettings.get(userunkid);
        if (s == null) {
            s = new LinkedHashMap<>();
            s.put("unkid", String.valueOf(nextSettingUnkid++));
            s.put("userunkid", String.valueOf(userunkid));
            s.put("machinetype", "a");
            s.put("slippapersize", "2");
            s.put("slipheader", config.get("CompanyName"));
            s.put("slipfooter", "Thank you");
            s.put("T1", "");
            s.put("T2", "");
            s.put("T3", "");
            s.put("T4", "");
            printerSettings.put(userunkid, s);
        }
        return s;
    }

    /** The user's SMS/notification row, created with defaults on first use. */
    public Map<String, String> smsSetting(int userunkid) {
        Map<String, String> s = smsSettings.get(userunkid);
        if (s == null) {
            s = new LinkedHashMap<>();
            s.put("unkid", String.valueOf(nextSettingUnkid++));
            s.put("userunkid", String.valueOf(userunkid));
            s.put("smsmethod", "0");
            s.put("smsipaddress", "");
            s.put("smsport", "");
            s.put("T1", "a");
            s.put("T2", "");
            s.put("T3", "");
            s.put("N1", "0");
            s.put("N2", "0");
            smsSettings.put(userunkid, s);
        }
        return s;
    }

    // ---- value helpers -------------------------------------------------------------------

    /** A number from a stored or sent string ("1500.0", "1.0E7", "1,500"); 0 when blank or bad. */
    public static double num(String s) {
        if (s == null) return 0;
        try {
            return Double.parseDouble(s.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Number text without a ".0" or an exponent ("1500.0" -> "1500", "1.0E7" -> "10000000"); blank -> "0". */
    public static String normNum(String s) {
        if (s == null) return "0";
        String t = s.replace(",", "").trim();
        if (t.isEmpty()) return "0";
        try {
            String plain = new BigDecimal(t).stripTrailingZeros().toPlainString();
            return plain.equals("-0") ? "0" : plain;
        } catch (NumberFormatException e) {
            return t;
        }
    }

    /** Number text for a computed double. */
    public static String fmt(double d) {
        return normNum(BigDecimal.valueOf(d).toPlainString());
    }
}
