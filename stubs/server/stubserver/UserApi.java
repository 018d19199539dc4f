/*
 * STAND-IN for the app's server (not part of the app): the /user/ endpoints.
 * Covers the login the app's missing login screen will call (/user/loginForAn, below) and the
 * live /user/ calls of api/user-admin-config-credit.md §2: SaveForAn, getUserInfoForAn,
 * getRecordForAn, getUserDefaultInfoForAn, getUserDefaultValueForAgent, checkUserLoginIDForAn
 * (login-id mode), changePasswordForAn, changePrintVoucherStatusForAn, updateKeyboardStatusForAn,
 * updateLanguageForAn, updateNalRStatusForAn. All read and write Store's user records.
 */
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.intOf;
import static stubserver.StubServer.json;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.str;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserApi {

    static void register() {
        StubServer.route("/user/loginForAn", UserApi::login);
        StubServer.route("/user/SaveForAn", UserApi::save);
        StubServer.route("/user/getUserInfoForAn", UserApi::getUserInfo);
        StubServer.route("/user/getRecordForAn", UserApi::getRecord);
        StubServer.route("/user/getUserDefaultInfoForAn", UserApi::getUserDefaultInfo);
        StubServer.route("/user/getUserDefaultValueForAgent", UserApi::getUserDefaultValueForAgent);
        StubServer.route("/user/checkUserLoginIDForAn", UserApi::checkUserLoginID);
        StubServer.route("/user/changePasswordForAn", UserApi::changePassword);
        StubServer.route("/user/changePrintVoucherStatusForAn",
                req -> setUserField(req, "userunkid", "printvoucher", str(req, "status")));
        StubServer.route("/user/updateKeyboardStatusForAn",
                req -> setUserField(req, "userunkid", "KeyboardStatus", str(req, "KeyboardStatus")));
        StubServer.route("/user/updateLanguageForAn", UserApi::updateLanguage);
        StubServer.route("/user/updateNalRStatusForAn", // capitalised keys, as the app sends them
                req -> setUserField(req, "UserUnkid", "townshipunkid", str(req, "Status")));
    }

    private static Store db() {
        return Store.get();
    }

    /*
     * POST /user/loginForAn
     * Request:  {"loginid":"customer1","pwd":"1111"}   (optional "pcname")
     * Failure:  {"Result":"Fail","Message":"Login ID not found" | "Wrong password"}
     * Success:  {"Result":"Success","Data":[<user record, as getUserInfoForAn>], and, at the top
     *   level, one key per Globals value, named after its setter (key X -> g.setX(...)), every
     *   value a string (ints as integer text, flags "0"/"1") except ActivePeriodJSONArray:
     *   Session:  Token, Vc, ServerTime ("yyyy-MM-dd HH:mm:ss"), Userunkid, UserType, UserName,
     *             UserLoginID, AgentUnkid, UserTUserunkid, DebitUser, UserCreditLimit, UserBalance,
     *             UserUnit, UserMinUnit, UNIT, MBA, UserLanguage ("Unicode" unless changed),
     *             KeyboardStatus, UserPrintVoucher, UserNalRUseStatus, AlarmMinuteCount
     *   Rights:   UserD2AAccess, UserD2BAccess, UserD21Access, UserD3Access, UserD3NAccess,
     *             UserD32Access, UserD33Access, UserD4Access, AdminEditUser, CanEditTransaction,
     *             UseTopupFunction, UserCanDoClosing, UserCanDoCashReceivedPayment,
     *             UserCanSeeOnlyOneDayInResultList, Use3DNewChannel, Use4D, SystemNalRUseStatus,
     *             UseUserSelfRegistration, D2HotControl, D3HotControl, D2LimitOverAllBreak,
     *             D3LimitOverAllBreak, D3NLimitOverAllBreak
     *   Rates:    UserD2ACommission, UserD2AFactor, UserD2ABreak, UserD2AHotBreak, UserD2AHotPer,
     *             UserD2BCommission, UserD2BFactor, UserD2BBreak, UserD2BHotBreak, UserD2BHotPer,
     *             UserD21Commission, UserD21Factor, UserD21Break, UserD21HotBreak, UserD21HotPer,
     *             UserD3Commission, UserD3Factor, UserD3Break, UserD3HotBreak, UserD3HotPer,
     *             UserD3NewCommission, UserAtai, UserApar, UserAtwal, UserTD1, UserTD2, UserTD3,
     *             UserD2HotCor, UserD3HotCor, D32LIMIT, D32Factor, D32Commission,
     *             D2CommissionUpperLimit, D3CommissionUpperLimit, D2FactorUpperLimit, D3FactorUpperLimit
     *   Labels:   PeriodType11Desc..PeriodType18Desc, PeriodType21Desc, PeriodType22Desc,
     *             PeriodType11Desc2, PeriodType12Desc2, PeriodType13Desc2, PeriodType21Desc2,
     *             PeriodType22Desc2, D3NewChannelDesc, D4ChannelDesc, Dimension4Desc, HotText,
     *             D3NHotListString
     *   Config:   CompanyName, MyCompanyName, SystemContactInfo, SystemSMSPhoneNo, OwnerApkUrl,
     *             AgentApkUrl, EULA, EULA2, HelpText, PrintMyanmarFont, SlipFontSizeIsSmall,
     *             SMSUserNameHeadingStatus, NumberOfDecimalPlace
     *   Periods:  ActivePeriodJSONArray: [{"d":"1","pt":"1","desc":"..."}] (the open periods)}
     * Menu by UserType (api/screens-and-gaps.md §1.4): 1 frmMainMenu, 2/3 frmAdminMainMenu,
     * 4 frmCoverMain, 5 frm_owner_main, 6 frmSharePartnerMain.
     */
    static JSONObject login(JSONObject req) throws Exception {
        Map<String, String> u = db().userByLoginId(str(req, "loginid"));
        if (u == null) return fail("Login ID not found");
        if (!u.get("password").equals(str(req, "pwd"))) return fail("Wrong password");

        Map<String, String> cfg = db().config;
        int id = (int) Store.num(u.get("unkid"));
        String token = UUID.randomUUID().toString();
        db().sessions.put(token, id);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        u.put("loginstatus", "1");
        u.put("lastlogin", now);

        JSONObject o = ok();
        o.put("Data", new JSONArray().put(Store.userJson(u)));
        o.put("Token", token);
        o.put("Vc", cfg.get("VersionCode"));
        o.put("ServerTime", now);
        // session
        o.put("Userunkid", u.get("unkid"));
        o.put("UserType", u.get("usertypeunkid"));
        o.put("UserName", u.get("username"));
        o.put("UserLoginID", u.get("loginid"));
        o.put("AgentUnkid", u.get("Tuserunkid"));
        o.put("UserTUserunkid", u.get("Tuserunkid"));
        o.put("DebitUser", u.get("debituser"));
        o.put("UserCreditLimit", u.get("crlimit"));
        o.put("UserBalance", Store.fmt(db().availableBalance(u)));
        o.put("UserUnit", u.get("unit"));
        o.put("UserMinUnit", u.get("minunit"));
        o.put("UserLanguage", u.get("language").isEmpty() ? "Unicode" : u.get("language"));
        o.put("KeyboardStatus", u.get("KeyboardStatus"));
        o.put("UserPrintVoucher", u.get("printvoucher"));
        o.put("UserNalRUseStatus", u.get("townshipunkid"));
        // rights, from the record
        o.put("UserD2AAccess", u.get("D2A"));
        o.put("UserD2BAccess", u.get("D2B"));
        o.put("UserD21Access", u.get("D21"));
        o.put("UserD3Access", u.get("D3"));
        o.put("UserD3NAccess", u.get("D3N"));
        o.put("UserD32Access", u.get("stateunkid"));
        o.put("UserD33Access", u.get("countryunkid"));
        o.put("UserD4Access", u.get("D4"));
        o.put("CanEditTransaction", u.get("cityunkid"));
        o.put("UserCanDoClosing", u.get("D2SStatus"));
        o.put("UserCanDoCashReceivedPayment", u.get("D3SStatus"));
        o.put("UserCanSeeOnlyOneDayInResultList", u.get("D3hfactor"));
        // rights, from the system config
        o.put("UseUserSelfRegistration", cfg.get("S9"));
        o.put("D2HotControl", cfg.get("N2"));
        o.put("D3HotControl", cfg.get("N7"));
        o.put("D2LimitOverAllBreak", cfg.get("N5"));
        o.put("D3LimitOverAllBreak", cfg.get("N8"));
        o.put("D3NLimitOverAllBreak", cfg.get("S8"));
        // rates (the Online commissions are the ones the app's own sales use: frmCustomerInfo)
        o.put("UserD2ACommission", u.get("D2OnlineCommission"));
        o.put("UserD2AFactor", u.get("D2AFactor"));
        o.put("UserD2ABreak", u.get("D2ABreak"));
        o.put("UserD2AHotBreak", u.get("D2AHotBreak"));
        o.put("UserD2AHotPer", u.get("D2APer"));
        o.put("UserD2BCommission", u.get("D3hptcommission"));
        o.put("UserD2BFactor", u.get("D2BFactor"));
        o.put("UserD2BBreak", u.get("D2BBreak"));
        o.put("UserD2BHotBreak", u.get("D2BHotBreak"));
        o.put("UserD2BHotPer", u.get("D2BPer"));
        o.put("UserD21Commission", u.get("D21OnlineCommission"));
        o.put("UserD21Factor", u.get("D21Factor"));
        o.put("UserD21Break", u.get("D21Break"));
        o.put("UserD21HotBreak", u.get("D21HotBreak"));
        o.put("UserD21HotPer", u.get("D21Per"));
        o.put("UserD3Commission", u.get("D3OnlineCommission"));
        o.put("UserD3Factor", u.get("D3Factor"));
        o.put("UserD3Break", u.get("D3Break"));
        o.put("UserD3HotBreak", u.get("D3HotBreak"));
        o.put("UserD3HotPer", u.get("D3Per"));
        o.put("UserD3NewCommission", u.get("d3newcommission"));
        o.put("UserAtai", u.get("atai"));
        o.put("UserApar", u.get("apar"));
        o.put("UserAtwal", u.get("atwal"));
        o.put("UserTD1", "0");
        o.put("UserTD2", u.get("TD2"));
        o.put("UserTD3", u.get("TD3"));
        o.put("UserD2HotCor", u.get("D2AHC"));
        o.put("UserD3HotCor", u.get("D3HC"));
        o.put("D32LIMIT", u.get("D32Break"));
        o.put("D32Factor", u.get("D32Factor"));
        o.put("D32Commission", u.get("D32Commission"));
        o.put("D3NHotListString", db().hotCodes(6, 0));
        // system values and texts, under their own (Globals) names
        for (String k : new String[]{"UNIT", "MBA", "AlarmMinuteCount", "AdminEditUser", "UseTopupFunction",
                "Use3DNewChannel", "Use4D", "SystemNalRUseStatus",
                "D2CommissionUpperLimit", "D3CommissionUpperLimit", "D2FactorUpperLimit", "D3FactorUpperLimit",
                "PeriodType11Desc", "PeriodType12Desc", "PeriodType13Desc", "PeriodType14Desc",
                "PeriodType15Desc", "PeriodType16Desc", "PeriodType17Desc", "PeriodType18Desc",
                "PeriodType21Desc", "PeriodType22Desc", "PeriodType11Desc2", "PeriodType12Desc2",
                "PeriodType13Desc2", "PeriodType21Desc2", "PeriodType22Desc2",
                "D3NewChannelDesc", "D4ChannelDesc", "Dimension4Desc", "HotText",
                "CompanyName", "MyCompanyName", "SystemContactInfo", "SystemSMSPhoneNo",
                "OwnerApkUrl", "AgentApkUrl", "EULA", "EULA2", "HelpText",
                "PrintMyanmarFont", "SlipFontSizeIsSmall", "SMSUserNameHeadingStatus", "NumberOfDecimalPlace"}) {
            o.put(k, cfg.get(k));
        }
        o.put("ActivePeriodJSONArray", db().activePeriods());
        return o;
    }

    // ---- /user/SaveForAn -----------------------------------------------------------------

    /** Form keys whose record key differs (api doc §2.1 "Save-key -> record-key mapping"). */
    private static final Map<String, String> SAVE_KEYS = new HashMap<>();
    /** Form keys that are not part of the record. */
    private static final Set<String> NOT_STORED = new HashSet<>();

    static {
        String[][] map = {
                {"txtUserName", "username"}, {"cboUserType", "usertypeunkid"}, {"TutNotPaid", "ctype"},
                {"txtPhoneNo", "phoneno"}, {"txtLoginID", "loginid"}, {"txtPassword", "password"},
                {"txtEmail", "email"}, {"txtAddress", "address"}, {"txtRemark", "remark"},
                {"chkD2A", "D2A"}, {"chkD2B", "D2B"}, {"chkD3", "D3"},
                {"chkD2AHC", "D2AHC"}, {"chkD2BHC", "D2BHC"}, {"chkD3HC", "D3HC"},
                {"chkD2VIP", "D3hfactor"}, {"D2BOnlineCommission", "D3hptcommission"},
                {"txtcrlimit", "crlimit"}, {"txtsarper", "sarper"}, {"txtd2sarper", "D2sarper"},
                {"txtD3NewCommission", "d3newcommission"},
                {"txtAtai", "atai"}, {"txtApar", "apar"}, {"txtAtwal", "atwal"}, {"txtUnit", "unit"},
        };
        for (String[] kv : map) SAVE_KEYS.put(kv[0], kv[1]);
        // txtD2A*, txtD2B*, txtD3*, txtD32* -> the same name without "txt"
        for (String p : new String[]{"D2A", "D2B", "D3"}) {
            for (String f : new String[]{"Commission", "Factor", "Break", "Per", "HotBreak"}) {
                SAVE_KEYS.put("txt" + p + f, p + f);
            }
        }
        for (String f : new String[]{"Break", "Commission", "Factor"}) SAVE_KEYS.put("txtD32" + f, "D32" + f);
        NOT_STORED.add("unkid");
        NOT_STORED.add("operation");
        NOT_STORED.add("username"); // the actor's name, kept as createdby on Add
        NOT_STORED.add("pcname");
        NOT_STORED.add("cbosaruser");
        NOT_STORED.add("txtB2DBreak");
        NOT_STORED.add("txtB3DBreak");
        NOT_STORED.add("agentrate");
        NOT_STORED.add("mainrate");
    }

    /*
     * Add (unkid <= 0) or update a user from the customer forms. Refuses a login id that another
     * user has, a blank login id or name, a blank password on Add, an unknown unkid, and a
     * self-registration ("username":"System") while self-registration (config S9) is off.
     * Success: {"Result":"Success","unkid":"<id>"}.
     */
    static JSONObject save(JSONObject req) throws Exception {
        int unkid = intOf(req, "unkid");
        String actor = str(req, "username");
        String loginid = str(req, "txtLoginID");
        Map<String, String> existing = unkid > 0 ? db().user(unkid) : null;
        if (unkid > 0 && existing == null) return fail("User not found");
        if (loginid.isEmpty()) return fail("Login ID is required");
        if (str(req, "txtUserName").isEmpty()) return fail("Name is required");
        Map<String, String> other = db().userByLoginId(loginid);
        if (other != null && other != existing) return fail("Login ID already exists");
        if (existing == null && str(req, "txtPassword").isEmpty()) return fail("Password is required");
        if (existing == null && "System".equals(actor) && !"1".equals(db().config.get("S9"))) {
            return fail("Self registration is off");
        }

        Map<String, String> r = existing != null ? existing : Store.newRecord();
        String keepAgent = r.get("Tuserunkid");
        Iterator<String> keys = req.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            if (NOT_STORED.contains(k)) continue;
            String key = SAVE_KEYS.containsKey(k) ? SAVE_KEYS.get(k) : k;
            String v = str(req, k);
            if (Store.TIME_KEYS.contains(key)) {
                if (v.length() >= 8) r.put(key, v.substring(v.length() - 8)); // "HH:mm:ss" or "... HH:mm:ss"
                continue; // "" = the app could not read the time: keep the stored one
            }
            r.put(key, Store.TEXT_KEYS.contains(key) ? v : Store.normNum(v));
        }
        // The admin forms send Tuserunkid "0": an update from them keeps the owning agent.
        if (existing != null && Store.num(r.get("Tuserunkid")) == 0) r.put("Tuserunkid", keepAgent);
        if (existing == null) {
            int agent = (int) Store.num(r.get("Tuserunkid"));
            Map<String, String> creator = db().userByName(actor);
            int parent = agent > 0 ? agent : creator != null ? (int) Store.num(creator.get("unkid")) : 0;
            r.put("parentunkid", String.valueOf(parent));
            r.put("createdby", actor);
            db().insertUser(r);
        }
        JSONObject o = ok();
        o.put("unkid", r.get("unkid"));
        return o;
    }

    // ---- reads ---------------------------------------------------------------------------

    /** {unkid} -> {"Result":"Success","Data":[record]} */
    static JSONObject getUserInfo(JSONObject req) throws Exception {
        Map<String, String> u = db().user(intOf(req, "unkid"));
        if (u == null) return fail("User not found");
        JSONObject o = ok();
        o.put("Data", new JSONArray().put(Store.userJson(u)));
        return o;
    }

    /**
     * {unkid} -> Data[record], UserAvalBalance (units, -1 = unlimited), and Agent2DBreak,
     * Agent3DBreak, Agent2DHotBreak, Agent3DHotBreak: the D2ABreak / D3Break / D2AHotBreak /
     * D3HotBreak already given to the other customers of this user's agent (Tuserunkid).
     */
    static JSONObject getRecord(JSONObject req) throws Exception {
        Map<String, String> u = db().user(intOf(req, "unkid"));
        if (u == null) return fail("User not found");
        JSONObject o = ok();
        o.put("Data", new JSONArray().put(Store.userJson(u)));
        o.put("UserAvalBalance", Store.fmt(db().availableBalance(u)));
        double[] used = usedBreaks((int) Store.num(u.get("Tuserunkid")), (int) Store.num(u.get("unkid")));
        o.put("Agent2DBreak", Store.fmt(used[0]));
        o.put("Agent3DBreak", Store.fmt(used[1]));
        o.put("Agent2DHotBreak", Store.fmt(used[2]));
        o.put("Agent3DHotBreak", Store.fmt(used[3]));
        return o;
    }

    /** {unkid} -> Data[the default record for a new user, with N2..N5 = d3newcommission, atai, apar, atwal] */
    static JSONObject getUserDefaultInfo(JSONObject req) throws Exception {
        JSONObject o = ok();
        o.put("Data", new JSONArray().put(defaultJson()));
        return o;
    }

    /**
     * {agentunkid} -> Data[default record], the six Agent*Break sums over all the agent's
     * customers, and LoginId: the next free "<agent loginid>-NNN".
     */
    static JSONObject getUserDefaultValueForAgent(JSONObject req) throws Exception {
        Map<String, String> agent = db().user(intOf(req, "agentunkid"));
        if (agent == null) return fail("Agent not found");
        double[] used = usedBreaks((int) Store.num(agent.get("unkid")), 0);
        JSONObject o = ok();
        o.put("Data", new JSONArray().put(defaultJson()));
        o.put("Agent2DBreak", Store.fmt(used[0]));
        o.put("Agent3DBreak", Store.fmt(used[1]));
        o.put("Agent2DHotBreak", Store.fmt(used[2]));
        o.put("Agent3DHotBreak", Store.fmt(used[3]));
        o.put("Agent2D1Break", Store.fmt(used[4]));
        o.put("Agent2D1HotBreak", Store.fmt(used[5]));
        String loginId;
        int n = 1;
        do {
            loginId = String.format("%s-%03d", agent.get("loginid"), n++);
        } while (db().userByLoginId(loginId) != null);
        o.put("LoginId", loginId);
        return o;
    }

    /** {userunkid, loginid} -> Result "true" when another user (unkid != userunkid) has the login id, else "false". */
    static JSONObject checkUserLoginID(JSONObject req) throws Exception {
        Map<String, String> u = db().userByLoginId(str(req, "loginid"));
        boolean taken = u != null && Store.num(u.get("unkid")) != intOf(req, "userunkid");
        JSONObject o = new JSONObject();
        o.put("Result", taken ? "true" : "false");
        return o;
    }

    // ---- writes --------------------------------------------------------------------------

    /** {userunkid, pwd, oldpwd}: Success only when oldpwd is the stored password and pwd is not blank. */
    static JSONObject changePassword(JSONObject req) throws Exception {
        Map<String, String> u = db().user(intOf(req, "userunkid"));
        if (u == null) return fail("User not found");
        if (!u.get("password").equals(str(req, "oldpwd"))) return fail("Old password is not correct");
        if (str(req, "pwd").isEmpty()) return fail("New password is blank");
        u.put("password", str(req, "pwd"));
        return ok();
    }

    /** {userunkid, language}: "Unicode" or "Zawgyi". */
    static JSONObject updateLanguage(JSONObject req) throws Exception {
        String lang = str(req, "language");
        if (!lang.equals("Unicode") && !lang.equals("Zawgyi")) return fail("Unknown language");
        return setUserField(req, "userunkid", "language", lang);
    }

    /** Sets one flag of the user named by idKey to "0"/"1" or the given text. */
    private static JSONObject setUserField(JSONObject req, String idKey, String field, String value) throws Exception {
        Map<String, String> u = db().user(intOf(req, idKey));
        if (u == null) return fail("User not found");
        u.put(field, Store.TEXT_KEYS.contains(field) ? value : Store.normNum(value));
        return ok();
    }

    // ---- helpers -------------------------------------------------------------------------

    private static JSONObject defaultJson() throws Exception {
        Map<String, String> d = db().defaultUser;
        JSONObject o = Store.userJson(d);
        o.put("N2", d.get("d3newcommission"));
        o.put("N3", d.get("atai"));
        o.put("N4", d.get("apar"));
        o.put("N5", d.get("atwal"));
        return o;
    }

    /**
     * Sums over the agent's customers except `skip`: D2ABreak, D3Break, D2AHotBreak,
     * D3HotBreak, D21Break, D21HotBreak. All 0 when agentUnkid is 0.
     */
    private static double[] usedBreaks(int agentUnkid, int skip) {
        double[] s = new double[6];
        if (agentUnkid <= 0) return s;
        List<Map<String, String>> customers = db().customersOf(agentUnkid);
        String[] keys = {"D2ABreak", "D3Break", "D2AHotBreak", "D3HotBreak", "D21Break", "D21HotBreak"};
        for (Map<String, String> c : customers) {
            if (Store.num(c.get("unkid")) == skip) continue;
            for (int i = 0; i < keys.length; i++) s[i] += Store.num(c.get(keys[i]));
        }
        return s;
    }
}
