/*
 * Holds one shared store of session and configuration values: numeric limits, commissions and
 * factors, int status flags, description strings, start and end Date values, list strings with
 * their counts, and slip and printer settings, plus a few static string and number helpers.
 * Callers get the single object through getInstance, which creates it on the first call. A smaller
 * set of static fields (token, Vc, SMS phone number, company name, list type and the shared number
 * formatters) lives on the class itself and needs no instance. Most values go in through setters
 * and come back through getters with no validation or conversion. Many fields are also public, so
 * direct writes reach the same storage. Nothing here loads or resets values, so each field holds
 * the Java default or its initializer until some caller stores one, and callers must write a value
 * before reading it.
 */
package com.renlalia;

import java.text.DecimalFormat;
import java.util.Date;

import org.json.JSONArray;

/**
 * Only getInstance can create an object, because the constructor is private, so every caller that
 * goes through it shares the same instance fields. Static fields sit on the class itself and hold
 * one value each, apart from that instance. Instance fields change only through the shared
 * object's setters or through direct writes to its public fields.
 */
public class Globals {
    /**
     * Class-level value reached only through the static getHBL_ListType and setHBL_ListType pair
     * further down; it starts at 0 and keeps whatever was last stored for as long as the class
     * stays loaded.
     */
    private static int HBL_ListType;
    /**
     * Pattern with no grouping and no fraction digits, so doubles round to whole numbers under
     * DecimalFormat's default HALF_EVEN mode: 1234567.5 formats as 1234568 and 1234566.5 as
     * 1234566. Longer integers still print in full, since the seven # signs do not cap integer
     * digits. The field is public, static and not final, so reassigning it changes the output for
     * every caller.
     */
    public static DecimalFormat noformatter = new DecimalFormat("#######");
    /**
     * Groups integer digits by three and keeps at most two optional fraction digits: 1234567.891
     * formats as 1,234,567.89, 5.0 as 5, and 0.5 as .5 because the integer part has no required
     * digit. The separators come from the default locale, so the comma and dot can differ on
     * devices set to other locales.
     */
    public static DecimalFormat formatter = new DecimalFormat("#,###,###.##");
    /**
     * Grouped like formatter but with no fraction digits, rounding half to even: 1234.5 becomes
     * 1,234 and 1235.5 becomes 1,236. DecimalFormat objects keep internal state and are not
     * synchronized, so these shared instances need outside coordination if several threads format
     * at once.
     */
    public static DecimalFormat nodecimalformatter = new DecimalFormat("#,###,###");
    /**
     * Each of these three class-level ints has its own initializer. The two selection indexes
     * start at -1, a value outside any zero-based index range, and FormType starts at 0. Because
     * they are static and public, any code can read or overwrite them without calling getInstance.
     */
    public static int SelectedRowIndex = -1, SelectedPageIndex = -1, FormType = 0;
    /**
     * Outside this class, private fields such as this one are reachable only through their getter
     * and setter pair; with no initializer, it reads 0 until a setter runs.
     */
    private int AdminEditUser;
    /**
     * Three doubles read and written by getD32LIMIT, getD32Factor, getD32Commission and their
     * setters; each starts at 0.0 and is stored exactly as passed, with no range check.
     */
    private double D32LIMIT,D32Factor, D32Commission;

    /**
     * The =0 belongs to NewChannel alone, yet all three start at 0 because int fields default to
     * zero. The fields are public, so writes may bypass setUseTopupFunction,
     * setUseUserSelfRegistration and setNewChannel.
     */
    public int UseTopupFunction,UseUserSelfRegistration,NewChannel=0;
    public int UserCanDoClosing,UserCanDoCashReceivedPayment,UserCanSeeOnlyOneDayInResultList;
    private int UserD4Access;
    private int TransType, TransIO;
    /**
     * Public and also served by getD3NewChannelDesc and setD3NewChannelDesc. It is null until
     * something assigns it, so callers that concatenate or compare it should expect null before
     * setup.
     */
    public String D3NewChannelDesc;
    private double UserUnit, UserMinUnit, UserCreditLimit, UserBalance;
    private double UNIT,MBA;
    /**
     * SystemNalRUseStatus and UserNalRUseStatus are separate fields with separate accessors;
     * storing one never changes the other.
     */
    public int SystemNalRUseStatus,UserNalRUseStatus, PrintMyanmarFont;
    private int KeyboardStatus, UserPrintVoucher;
    private double D3LIMIT;
    private int DebitUser;
    private double D2ALIMIT,D2BLIMIT;
    /**
     * String fields in this class start as null, not empty, until a setter or direct write stores
     * a value.
     */
    private String UserLoginID;
    private String UserLanguage, PrinterName, SlipFooter, SlipHeader;
    private double UserTD1,UserTD2,UserTD3,UserD2HotCor,UserD3HotCor;
    private double UserD2ABreak, UserD2AHotBreak, UserD2ACommission, UserD2AFactor, UserD2BBreak, UserD2BHotBreak, UserD2BCommission, UserD2BFactor;
    private int UserTUserunkid;
    private String EULA, EULA2, HelpText;
    private double UserD3Commission, UserD3Factor, UserD3Break, UserD3HotBreak,UserD3NewCommission;
    private double UserD2AHotPer,UserD2BHotPer,UserD3HotPer;
    private int UserD2AAccess,UserD2BAccess,UserD3Access, UserD3NAccess,UserD33Access, UserD32Access,SlipFontSizeIsSmall;
    private int AgentUnkid, Use3DNewChannel, Use4D;
    private String CompanyName;
    /**
     * Class-level strings handled by the static getVc, setVc, getToken and setToken methods. They
     * can be read before getInstance is ever called and are null until first set.
     */
    private static String Vc, Token;
    public String OwnerApkUrl, AgentApkUrl;
    /**
     * Public static strings shared across the whole process and also reached through static
     * accessors; SystemSMSPhoneNo is a separate field from the instance field SystemContactInfo
     * below.
     */
    public static String SystemSMSPhoneNo, MyCompanyName;
    public String SystemContactInfo;
    /**
     * The explicit zero initializers here match the int default, so they change nothing. Each of
     * these flags is public and also has a getter and setter further down.
     */
    public int D3LimitOverAllBreak=0,  D2LimitOverAllBreak=0, D3NLimitOverAllBreak=0, UserNotiServiceOffStatus=0;
    public int D2HotControl=0, D3HotControl=0, SMSUserNameHeadingStatus=0;
    private int CanEditTransaction;
    private int SMSMethod;
    private String SMSIPAddress;
    private String SMSPort;
    /**
     * Stored as a double and returned unchanged; the formatters above keep their fixed patterns
     * whatever this value is.
     */
    public double NumberOfDecimalPlace;
    /**
     * CurrentPeriod and CurrentPeriodType are private and separate from the public PeriodType and
     * the per-channel Period fields; setting one does not update the others.
     */
    private int CurrentPeriod;
    private int CurrentPeriodType;
    public int  NotiServiceOffStatus=0;
    /**
     * A long that setNotiServiceInterval stores as given; this class attaches no unit to it and
     * never checks it against zero or negative values.
     */
    public long NotiServiceInterval=0;
    /**
     * Starts as an empty JSONArray rather than null, so a caller that reads it before any setter
     * runs gets a usable array of length 0. A setter can still replace it with null.
     */
    public JSONArray ActivePeriodJSONArray = new JSONArray();
    public JSONArray CustomerDataJSONArray = new JSONArray();


    /**
     * Public counts and PeriodType, each with a getter and setter pair. A direct field write and a
     * setter call reach the same storage, so both must be considered when tracing where a value
     * came from.
     */
    public int D2ABHostListCount,D2BBHostListCount,D3NHostListCount, PeriodType;
    private int UserD21Access;
    /**
     * Each list string pairs with a count field of a similar name, but nothing here keeps them in
     * step. Storing a new string leaves its count as it was, so callers must set both.
     */
    public String D2ABHotListString,D2BBHotListString;
    private double D2ABLIMIT,D2BBLIMIT;
    public int D2AHostListCount,D2BHostListCount,D3HostListCount;
    public String D2AHotListString,D2BHotListString,D3HotListString;

    private double UserD21Commission,UserD21Factor,UserD21Break,UserD21HotBreak,UserD21HotPer,D21LIMIT;

    /**
     * Upper-limit doubles stored as given; this class never compares them against the user
     * commission or factor fields.
     */
    public double D2CommissionUpperLimit,D3CommissionUpperLimit,D2FactorUpperLimit,D3FactorUpperLimit;
    private double UserAtai, UserAtwal, UserApar;
    /**
     * Six period ints whose matching Desc strings and start and end Date fields are declared
     * further down; each of them has its own getter and setter.
     */
    public int PeriodD211,PeriodD212,PeriodD213,PeriodD214,PeriodD215,PeriodD216;
    /**
     * All of these description strings are public, and each also has a getter and setter that
     * return or store it unchanged.
     */
    public String PeriodType11Desc,PeriodType12Desc,PeriodType13Desc,PeriodType14Desc,PeriodType15Desc,PeriodType16Desc,PeriodType17Desc,PeriodType18Desc;
    public String PeriodType21Desc,PeriodType22Desc,PeriodType11Desc2,PeriodType12Desc2,PeriodType13Desc2,PeriodType21Desc2,PeriodType22Desc2;
    public int PeriodD2AB,PeriodD2BB,PeriodD3N,D3NBlockListCount;
    public int PeriodD4;
    public String PeriodD2ABDesc, PeriodD2BBDesc,PeriodD3NDesc,D3NHotListString;
    public String PeriodD4Desc,D4ChannelDesc,Dimension4Desc;
    private int Dimension;

    /**
     * Returns the stored array reference itself, so changes a caller makes to the returned array
     * are seen by every later reader.
     */
    public JSONArray getActivePeriodJSONArray() {
        return ActivePeriodJSONArray;
    }

    /**
     * Keeps the caller's array object rather than a copy, so the caller and this store share it
     * afterward. Passing null replaces the initial empty array with null.
     */
    public void setActivePeriodJSONArray(JSONArray activePeriodJSONArray) {
        ActivePeriodJSONArray = activePeriodJSONArray;
    }

    public JSONArray getCustomerDataJSONArray() {
        return CustomerDataJSONArray;
    }

    /**
     * Follows the same sharing rule as setActivePeriodJSONArray: the array is held by reference
     * and null is accepted.
     */
    public void setCustomerDataJSONArray(JSONArray customerDataJSONArray) {
        CustomerDataJSONArray = customerDataJSONArray;
    }

    /**
     * PeriodD4 and the other public Period fields can also be read directly; these methods add no
     * logic over the field.
     */
    public int getPeriodD4() {
        return PeriodD4;
    }

    public void setPeriodD4(int periodD4) {
        PeriodD4 = periodD4;
    }

    public String getPeriodD4Desc() {
        return PeriodD4Desc;
    }

    public void setPeriodD4Desc(String periodD4Desc) {
        PeriodD4Desc = periodD4Desc;
    }

    public int getPeriodD3N() {
        return PeriodD3N;
    }

    public void setPeriodD3N(int periodD3N) {
        PeriodD3N = periodD3N;
    }

    public String getPeriodD3NDesc() {
        return PeriodD3NDesc;
    }

    public void setPeriodD3NDesc(String periodD3NDesc) {
        PeriodD3NDesc = periodD3NDesc;
    }

    /**
     * More public fields declared between methods. Java resolves field names inside method bodies
     * regardless of where in the class body the field is declared.
     */
    public int PeriodD2A,PeriodD2B,PeriodD3,PeriodD32,PeriodD33;
    private String HotText;
    public String PeriodD2ADesc, PeriodD2BDesc, PeriodD3Desc, PeriodD32Desc, PeriodD33Desc, HotListMsg;

    /**
     * The limit getters and setters that follow store and return doubles unchanged. Nothing here
     * checks that a limit is positive or compares it with a balance or unit.
     */
    public double getD2ALIMIT() {
        return D2ALIMIT;
    }

    public void setD2ALIMIT(double d2ALIMIT) {
        D2ALIMIT = d2ALIMIT;
    }

    public double getD2BLIMIT() {
        return D2BLIMIT;
    }

    public void setD2BLIMIT(double d2BLIMIT) {
        D2BLIMIT = d2BLIMIT;
    }

    public double getD3LIMIT() {
        return D3LIMIT;
    }

    public void setD3LIMIT(double d3LIMIT) {
        D3LIMIT = d3LIMIT;
    }

    public double getD32LIMIT() {
        return D32LIMIT;
    }

    public void setD32LIMIT(double d32LIMIT) {
        D32LIMIT = d32LIMIT;
    }

    public double getD32Factor() {
        return D32Factor;
    }

    public void setD32Factor(double d32Factor) {
        D32Factor = d32Factor;
    }

    public double getD32Commission() {
        return D32Commission;
    }

    public void setD32Commission(double d32Commission) {
        D32Commission = d32Commission;
    }

    public double getUNIT() {
        return UNIT;
    }

    /**
     * this. is required because the parameter has the same name as the field. A bare UNIT = UNIT
     * would assign the parameter to itself and leave the field at its old value.
     */
    public void setUNIT(double UNIT) {
        this.UNIT = UNIT;
    }

    public double getMBA() {
        return MBA;
    }

    /**
     * Same shadowing as setUNIT: the parameter MBA hides the field, so this.MBA is what reaches
     * storage.
     */
    public void setMBA(double MBA) {
        this.MBA = MBA;
    }

    public int getCurrentPeriod() {
        return CurrentPeriod;
    }

    public void setCurrentPeriod(int currentPeriod) {
        CurrentPeriod = currentPeriod;
    }

    public int getTransType() {
        return TransType;
    }

    public void setTransType(int transType) {
        TransType = transType;
    }
    public int getTransIO() {
        return TransIO;
    }

    public void setTransIO(int transIO) {
        TransIO = transIO;
    }

    /**
     * The credit limit and balance are stored separately and never compared here, so a balance
     * above the limit is stored without complaint.
     */
    public double getUserCreditLimit() {
        return UserCreditLimit;
    }

    public void setUserCreditLimit(double userCreditLimit) {
        UserCreditLimit = userCreditLimit;
    }

    public double getUserBalance() {
        return UserBalance;
    }

    public void setUserBalance(double userBalance) {
        UserBalance = userBalance;
    }
    public int getDebitUser() {
        return DebitUser;
    }

    public void setDebitUser(int debitUser) {
        DebitUser = debitUser;
    }
    public int getDimension() {
        return Dimension;
    }

    public void setDimension(int dimension) {
        Dimension = dimension;
    }
    /**
     * Userunkid, UserType and UserName are declared further down the class. These accessors still
     * compile because field references inside methods do not depend on declaration order.
     */
    public int getUserunkid() {
        return Userunkid;
    }

    public void setUserunkid(int userunkid) {
        Userunkid = userunkid;
    }
    public int getUserType() {
        return UserType;
    }

    public void setUserType(int userType) {
        UserType = userType;
    }
    /**
     * Returns null until setUserName has stored a value, because the field has no initializer.
     */
    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * The commission, factor, break and access accessors for each channel are independent pairs;
     * changing one value never recomputes another.
     */
    public double getUserD2ACommission() {
        return UserD2ACommission;
    }

    public void setUserD2ACommission(double userD2ACommission) {
        UserD2ACommission = userD2ACommission;
    }

    public double getUserD2AFactor() {
        return UserD2AFactor;
    }

    public void setUserD2AFactor(double userD2AFactor) {
        UserD2AFactor = userD2AFactor;
    }

    public double getUserD2ABreak() {
        return UserD2ABreak;
    }

    public void setUserD2ABreak(double userD2ABreak) {
        UserD2ABreak = userD2ABreak;
    }

    public int getUserD2AAccess() {
        return UserD2AAccess;
    }

    public void setUserD2AAccess(int userD2AAccess) {
        UserD2AAccess = userD2AAccess;
    }

    public double getUserD2BCommission() {
        return UserD2BCommission;
    }

    public void setUserD2BCommission(double userD2BCommission) {
        UserD2BCommission = userD2BCommission;
    }

    public double getUserD2BFactor() {
        return UserD2BFactor;
    }

    public void setUserD2BFactor(double userD2BFactor) {
        UserD2BFactor = userD2BFactor;
    }

    public double getUserD2BBreak() {
        return UserD2BBreak;
    }

    public void setUserD2BBreak(double userD2BBreak) {
        UserD2BBreak = userD2BBreak;
    }

    public int getUserD2BAccess() {
        return UserD2BAccess;
    }

    public void setUserD2BAccess(int userD2BAccess) {
        UserD2BAccess = userD2BAccess;
    }

    public double getUserD3Commission() {
        return UserD3Commission;
    }

    public void setUserD3Commission(double userD3Commission) {
        UserD3Commission = userD3Commission;
    }

    public double getUserD3Factor() {
        return UserD3Factor;
    }

    public void setUserD3Factor(double userD3Factor) {
        UserD3Factor = userD3Factor;
    }

    public double getUserD3Break() {
        return UserD3Break;
    }

    public void setUserD3Break(double userD3Break) {
        UserD3Break = userD3Break;
    }

    public int getUserD3Access() {
        return UserD3Access;
    }

    public void setUserD3Access(int userD3Access) {
        UserD3Access = userD3Access;
    }

    public double getUserD3HotBreak() {
        return UserD3HotBreak;
    }

    public void setUserD3HotBreak(double userD3HotBreak) {
        UserD3HotBreak = userD3HotBreak;
    }

    public double getUserD2AHotBreak() {
        return UserD2AHotBreak;
    }

    public void setUserD2AHotBreak(double userD2AHotBreak) {
        UserD2AHotBreak = userD2AHotBreak;
    }

    /**
     * UserTUserunkid is a separate int from Userunkid; each has its own pair of accessors and its
     * own default of 0.
     */
    public int getUserTUserunkid() {
        return UserTUserunkid;
    }

    public void setUserTUserunkid(int userTUserunkid) {
        UserTUserunkid = userTUserunkid;
    }

    public double getUserD3HotCor() {
        return UserD3HotCor;
    }

    public void setUserD3HotCor(double userD3HotCor) {
        UserD3HotCor = userD3HotCor;
    }

    public double getUserD2HotCor() {
        return UserD2HotCor;
    }

    public void setUserD2HotCor(double userD2HotCor) {
        UserD2HotCor = userD2HotCor;
    }

    public double getUserTD1() {
        return UserTD1;
    }

    public void setUserTD1(double userTD1) {
        UserTD1 = userTD1;
    }

    public double getUserTD2() {
        return UserTD2;
    }

    public void setUserTD2(double userTD2) {
        UserTD2 = userTD2;
    }

    public double getUserTD3() {
        return UserTD3;
    }

    public void setUserTD3(double userTD3) {
        UserTD3 = userTD3;
    }

    public String getUserLanguage() {
        return UserLanguage;
    }

    public void setUserLanguage(String userLanguage) {
        UserLanguage = userLanguage;
    }

    public int getKeyboardStatus() {
        return KeyboardStatus;
    }

    public void setKeyboardStatus(int keyboardStatus) {
        KeyboardStatus = keyboardStatus;
    }

    public double getUserUnit() {
        return UserUnit;
    }

    public void setUserUnit(double userUnit) {
        UserUnit = userUnit;
    }

    /**
     * SMSMethod, SMSIPAddress and SMSPort are set one at a time. The port is kept as a String, so
     * no numeric parsing or range check happens here.
     */
    public int getSMSMethod() {
        return SMSMethod;
    }

    public void setSMSMethod(int smsMethod) {
        SMSMethod = smsMethod;
    }

    public String getSMSIPAddress() {
        return SMSIPAddress;
    }

    /**
     * this. is needed because the parameter shares the field's name; without it the value would
     * never reach the field.
     */
    public void setSMSIPAddress(String SMSIPAddress) {
        this.SMSIPAddress = SMSIPAddress;
    }

    public String getSMSPort() {
        return SMSPort;
    }

    /**
     * Same shadowing rule as setSMSIPAddress; the port text is stored as passed, including null or
     * non-numeric text.
     */
    public void setSMSPort(String SMSPort) {
        this.SMSPort = SMSPort;
    }

    public String getHelpText() {
        return HelpText;
    }

    public void setHelpText(String helpText) {
        HelpText = helpText;
    }

    /**
     * AlarmMinuteCount shares this declaration and is read and written near the end of the class
     * through getAlarmMinuteCount and setAlarmMinuteCount.
     */
    private int Userunkid, UserType, AlarmMinuteCount;
    private String UserName;
    /**
     * Block list strings for each channel. As with the hot lists, each has a separate count field
     * that a caller must update alongside it, since every setter touches only its own field.
     */
    public String D2ABlockListString,D2BBlockListString,D2ABBlockListString,D2BBBlockListString,D3BlockListString,D211BlockListString,D212BlockListString,D213BlockListString;
    public String D214BlockListString,D215BlockListString,D216BlockListString;
    public String D3NBlockListString;
    /**
     * These counts start at 0 and are public, so they can change without their setters; no code
     * here derives them from the strings.
     */
    public int D2ABlockListCount,D2BBlockListCount,D2ABBlockListCount,D2BBBlockListCount;
    public int D3BlockListCount,D211BlockListCount,D212BlockListCount,D213BlockListCount;
    public int D214BlockListCount,D215BlockListCount,D216BlockListCount;

    /**
     * The host count accessors here cover the AB and BB channels; the counts for D211 to D216 are
     * declared near the end of the class.
     */
    public int getD2ABHostListCount() {
        return D2ABHostListCount;
    }

    public void setD2ABHostListCount(int d2ABHostListCount) {
        D2ABHostListCount = d2ABHostListCount;
    }

    public int getD2BBHostListCount() {
        return D2BBHostListCount;
    }

    public void setD2BBHostListCount(int d2BBHostListCount) {
        D2BBHostListCount = d2BBHostListCount;
    }

    public String getD2ABHotListString() {
        return D2ABHotListString;
    }

    public void setD2ABHotListString(String d2ABHotListString) {
        D2ABHotListString = d2ABHotListString;
    }

    public String getD2BBHotListString() {
        return D2BBHotListString;
    }

    public void setD2BBHotListString(String d2BBHotListString) {
        D2BBHotListString = d2BBHotListString;
    }

    public double getD2ABLIMIT() {
        return D2ABLIMIT;
    }

    public void setD2ABLIMIT(double d2ABLIMIT) {
        D2ABLIMIT = d2ABLIMIT;
    }

    public double getD2BBLIMIT() {
        return D2BBLIMIT;
    }

    public void setD2BBLIMIT(double d2BBLIMIT) {
        D2BBLIMIT = d2BBLIMIT;
    }

    /**
     * The PeriodType description accessors return whatever was last stored; each string starts as
     * null.
     */
    public String getPeriodType11Desc() {
        return PeriodType11Desc;
    }

    public void setPeriodType11Desc(String periodType11Desc) {
        PeriodType11Desc = periodType11Desc;
    }

    public String getPeriodType12Desc() {
        return PeriodType12Desc;
    }

    public void setPeriodType12Desc(String periodType12Desc) {
        PeriodType12Desc = periodType12Desc;
    }

    public String getPeriodType21Desc() {
        return PeriodType21Desc;
    }

    public void setPeriodType21Desc(String periodType21Desc) {
        PeriodType21Desc = periodType21Desc;
    }

    public String getPeriodType22Desc() {
        return PeriodType22Desc;
    }

    public void setPeriodType22Desc(String periodType22Desc) {
        PeriodType22Desc = periodType22Desc;
    }

    public String getPeriodType11Desc2() {
        return PeriodType11Desc2;
    }

    public void setPeriodType11Desc2(String periodType11Desc2) {
        PeriodType11Desc2 = periodType11Desc2;
    }

    public String getPeriodType12Desc2() {
        return PeriodType12Desc2;
    }

    public void setPeriodType12Desc2(String periodType12Desc2) {
        PeriodType12Desc2 = periodType12Desc2;
    }

    public String getPeriodType21Desc2() {
        return PeriodType21Desc2;
    }

    public void setPeriodType21Desc2(String periodType21Desc2) {
        PeriodType21Desc2 = periodType21Desc2;
    }

    public String getPeriodType22Desc2() {
        return PeriodType22Desc2;
    }

    public void setPeriodType22Desc2(String periodType22Desc2) {
        PeriodType22Desc2 = periodType22Desc2;
    }

    /**
     * PeriodType is public and distinct from the private CurrentPeriodType; getPeriodType reads
     * only this field.
     */
    public int getPeriodType() {
        return PeriodType;
    }

    public void setPeriodType(int periodType) {
        PeriodType = periodType;
    }
    /**
     * The block list string and count accessors below come in matching pairs per channel. Each
     * setter changes one field and leaves its partner untouched.
     */
    public String getD2ABlockListString() {
        return D2ABlockListString;
    }
    public void setD2ABlockListString(String d2ABlockListString) {
        D2ABlockListString = d2ABlockListString;
    }

    public String getD2BBlockListString() {
        return D2BBlockListString;
    }

    public void setD2BBlockListString(String d2BBlockListString) {
        D2BBlockListString = d2BBlockListString;
    }

    public String getD2ABBlockListString() {
        return D2ABBlockListString;
    }

    public void setD2ABBlockListString(String d2ABBlockListString) {
        D2ABBlockListString = d2ABBlockListString;
    }

    public String getD2BBBlockListString() {
        return D2BBBlockListString;
    }

    public void setD2BBBlockListString(String d2BBBlockListString) {
        D2BBBlockListString = d2BBBlockListString;
    }

    public String getD3BlockListString() {
        return D3BlockListString;
    }

    public void setD3BlockListString(String d3BlockListString) {
        D3BlockListString = d3BlockListString;
    }

    public String getD211BlockListString() {
        return D211BlockListString;
    }

    public void setD211BlockListString(String d211BlockListString) {
        D211BlockListString = d211BlockListString;
    }

    public String getD212BlockListString() {
        return D212BlockListString;
    }

    public void setD212BlockListString(String d212BlockListString) {
        D212BlockListString = d212BlockListString;
    }

    public String getD213BlockListString() {
        return D213BlockListString;
    }

    public void setD213BlockListString(String d213BlockListString) {
        D213BlockListString = d213BlockListString;
    }

    public String getD214BlockListString() {
        return D214BlockListString;
    }

    public void setD214BlockListString(String d214BlockListString) {
        D214BlockListString = d214BlockListString;
    }

    public String getD215BlockListString() {
        return D215BlockListString;
    }

    public void setD215BlockListString(String d215BlockListString) {
        D215BlockListString = d215BlockListString;
    }

    public String getD216BlockListString() {
        return D216BlockListString;
    }

    public void setD216BlockListString(String d216BlockListString) {
        D216BlockListString = d216BlockListString;
    }

    /**
     * The counts below are plain ints, so a negative or stale count is returned exactly as stored.
     */
    public int getD2ABlockListCount() {
        return D2ABlockListCount;
    }

    public void setD2ABlockListCount(int d2ABlockListCount) {
        D2ABlockListCount = d2ABlockListCount;
    }

    public int getD2BBlockListCount() {
        return D2BBlockListCount;
    }

    public void setD2BBlockListCount(int d2BBlockListCount) {
        D2BBlockListCount = d2BBlockListCount;
    }

    public int getD2ABBlockListCount() {
        return D2ABBlockListCount;
    }

    public void setD2ABBlockListCount(int d2ABBlockListCount) {
        D2ABBlockListCount = d2ABBlockListCount;
    }

    public int getD2BBBlockListCount() {
        return D2BBBlockListCount;
    }

    public void setD2BBBlockListCount(int d2BBBlockListCount) {
        D2BBBlockListCount = d2BBBlockListCount;
    }

    public int getD3BlockListCount() {
        return D3BlockListCount;
    }

    public void setD3BlockListCount(int d3BlockListCount) {
        D3BlockListCount = d3BlockListCount;
    }

    public int getD211BlockListCount() {
        return D211BlockListCount;
    }

    public void setD211BlockListCount(int d211BlockListCount) {
        D211BlockListCount = d211BlockListCount;
    }

    public int getD212BlockListCount() {
        return D212BlockListCount;
    }

    public void setD212BlockListCount(int d212BlockListCount) {
        D212BlockListCount = d212BlockListCount;
    }

    public int getD213BlockListCount() {
        return D213BlockListCount;
    }

    public void setD213BlockListCount(int d213BlockListCount) {
        D213BlockListCount = d213BlockListCount;
    }

    public int getD214BlockListCount() {
        return D214BlockListCount;
    }

    public void setD214BlockListCount(int d214BlockListCount) {
        D214BlockListCount = d214BlockListCount;
    }

    public int getD215BlockListCount() {
        return D215BlockListCount;
    }

    public void setD215BlockListCount(int d215BlockListCount) {
        D215BlockListCount = d215BlockListCount;
    }

    public int getD216BlockListCount() {
        return D216BlockListCount;
    }

    public void setD216BlockListCount(int d216BlockListCount) {
        D216BlockListCount = d216BlockListCount;
    }

    /**
     * Private, so outside code cannot create further objects; the only creation path is
     * getInstance below.
     */
    private Globals() {
    }

    /**
     * Holds the single shared object. It is null until the first getInstance call and is then kept
     * for as long as the class stays loaded, since nothing here resets it.
     */
    private static Globals instance = null;
    /**
     * Reports whether Double.parseDouble accepts the text, so the test is as broad as Java's
     * double syntax. "12.5", " 7 ", "1e3", "NaN" and "Infinity" all return true, while "", "abc"
     * and "1,000" return false. Null is caught before parsing and returns false instead of
     * throwing.
     */
    public static boolean isNumeric(String str)
    {
        if (str == null) {
            return false;
        }
        try
        {
            // The parsed value is discarded; only whether parsing throws matters.
            Double.parseDouble(str);
        }
        catch (NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }
    /**
     * Returns the last length characters. Right("12345", 2) computes start max(0, 3) = 3 and
     * yields "45", while Right("12", 5) clamps start to 0 and yields "12". An empty param returns
     * "" without reaching substring. param must not be null, since length() is called first. A
     * negative length on a non-empty string pushes start past the end, so substring throws.
     */
    public static String Right(String param, int length) {
        if(param.length() >0 ){
            return param.substring(Math.max(0, param.length() - length), param.length());
        }
        else
            return "";
    }
    /**
     * Returns the first length characters: Left("12345", 2) gives "12", and Left("12", 5) is
     * clamped by Math.min to "12". The same null rule as Right applies, and a negative length on a
     * non-empty string makes the end index negative, so substring throws.
     */
    public static String Left(String param, int length) {
        if(param.length() >0 ){
            return param.substring(0, Math.min(length, param.length()));
        }
        else
            return "";
    }
    /**
     * Uses the remainder, which keeps the sign of num in Java: -3 % 2 is -1, so the result is
     * false, while -4 % 2 and Integer.MIN_VALUE % 2 are 0 and give true.
     */
    public static boolean IsEven(int num){
        return ((num%2) == 0);
    }
    /**
     * Scans UTF-16 char units and stops at the first one above 0x7F. "abc" returns true, "café"
     * returns false at its fourth char, and an empty string returns true because the loop never
     * runs. Characters outside the Basic Multilingual Plane are surrogate pairs whose units exceed
     * 0x7F, so they also return false. A null argument throws NullPointerException.
     */
    public static boolean isPureAscii(String v) {
        for (int i = 0; i < v.length(); i++) {
            if (v.charAt(i) > '\u007f') {
                return false;
            }
        }
        return true;
    }
    /**
     * synchronized makes the null check and the creation one step, so two threads calling at once
     * cannot create two objects. Only this method takes the lock; the getters and setters do not,
     * so a value written on one thread is not guaranteed to be visible on another without outside
     * coordination.
     */
    public static synchronized Globals getInstance(){
        if(instance == null){
            instance = new Globals();
        }
        return instance;
    }

    /**
     * AdminEditUser is a private int with no initializer, so it reads 0 until set.
     */
    public int getAdminEditUser() {
        return AdminEditUser;
    }

    public void setAdminEditUser(int adminEditUser) {
        AdminEditUser = adminEditUser;
    }

    public String getD3NewChannelDesc() {
        return D3NewChannelDesc;
    }

    public void setD3NewChannelDesc(String d3NewChannelDesc) {
        D3NewChannelDesc = d3NewChannelDesc;
    }

    /**
     * The OverAllBreak accessors wrap public fields, so direct field writes made elsewhere are
     * returned here just the same.
     */
    public int getD3LimitOverAllBreak() {
        return D3LimitOverAllBreak;
    }

    public void setD3LimitOverAllBreak(int d3LimitOverAllBreak) {
        D3LimitOverAllBreak = d3LimitOverAllBreak;
    }

    public int getD3NLimitOverAllBreak() {
        return D3NLimitOverAllBreak;
    }

    public void setD3NLimitOverAllBreak(int d3NLimitOverAllBreak) {
        D3NLimitOverAllBreak = d3NLimitOverAllBreak;
    }

    /**
     * The D3N hot list string, hot count, block string and block count are four separate fields;
     * each of the four setters below updates only one of them.
     */
    public String getD3NHotListString() {
        return D3NHotListString;
    }

    public void setD3NHotListString(String d3NHotListString) {
        D3NHotListString = d3NHotListString;
    }

    public int getD3NHostListCount() {
        return D3NHostListCount;
    }

    public void setD3NHostListCount(int d3NHostListCount) {
        D3NHostListCount = d3NHostListCount;
    }

    public String getD3NBlockListString() {
        return D3NBlockListString;
    }

    public void setD3NBlockListString(String d3NBlockListString) {
        D3NBlockListString = d3NBlockListString;
    }

    public int getD3NBlockListCount() {
        return D3NBlockListCount;
    }

    public void setD3NBlockListCount(int d3NBlockListCount) {
        D3NBlockListCount = d3NBlockListCount;
    }

    /**
     * Returns the public field, which starts at 0; both setUseUserSelfRegistration and a direct
     * write change it.
     */
    public int getUseUserSelfRegistration() {
        return UseUserSelfRegistration;
    }

    public void setUseUserSelfRegistration(int useUserSelfRegistration) {
        UseUserSelfRegistration = useUserSelfRegistration;
    }

    public String getD4ChannelDesc() {
        return D4ChannelDesc;
    }

    public void setD4ChannelDesc(String d4ChannelDesc) {
        D4ChannelDesc = d4ChannelDesc;
    }

    public String getDimension4Desc() {
        return Dimension4Desc;
    }

    public void setDimension4Desc(String dimension4Desc) {
        Dimension4Desc = dimension4Desc;
    }

    public int getCanEditTransaction() {
        return CanEditTransaction;
    }

    public void setCanEditTransaction(int canEditTransaction) {
        CanEditTransaction = canEditTransaction;
    }

    public int getSMSUserNameHeadingStatus() {
        return SMSUserNameHeadingStatus;
    }

    /**
     * this. is required here because the parameter keeps the field's exact name.
     */
    public void setSMSUserNameHeadingStatus(int SMSUserNameHeadingStatus) {
        this.SMSUserNameHeadingStatus = SMSUserNameHeadingStatus;
    }

    public int getUserD32Access() {
        return UserD32Access;
    }

    public void setUserD32Access(int userD32Access) {
        UserD32Access = userD32Access;
    }

    public int getUserD33Access() {
        return UserD33Access;
    }

    public void setUserD33Access(int userD33Access) {
        UserD33Access = userD33Access;
    }

    public int getUserD3NAccess() {
        return UserD3NAccess;
    }

    public void setUserD3NAccess(int userD3NAccess) {
        UserD3NAccess = userD3NAccess;
    }

    public int getUserD4Access() {
        return UserD4Access;
    }

    public void setUserD4Access(int userD4Access) {
        UserD4Access = userD4Access;
    }

    /**
     * Static accessor that needs no instance. The value is shared by all code in the process and
     * is null until setSystemSMSPhoneNo runs.
     */
    public static String getSystemSMSPhoneNo() {
        return SystemSMSPhoneNo;
    }

    public static void setSystemSMSPhoneNo(String systemSMSPhoneNo) {
        SystemSMSPhoneNo = systemSMSPhoneNo;
    }

    public int getUse3DNewChannel() {
        return Use3DNewChannel;
    }

    public void setUse3DNewChannel(int use3DNewChannel) {
        Use3DNewChannel = use3DNewChannel;
    }

    public int getUse4D() {
        return Use4D;
    }

    public void setUse4D(int use4D) {
        Use4D = use4D;
    }

    public int getSystemNalRUseStatus() {
        return SystemNalRUseStatus;
    }

    public void setSystemNalRUseStatus(int systemNalRUseStatus) {
        SystemNalRUseStatus = systemNalRUseStatus;
    }

    public int getUserNalRUseStatus() {
        return UserNalRUseStatus;
    }

    public void setUserNalRUseStatus(int userNalRUseStatus) {
        UserNalRUseStatus = userNalRUseStatus;
    }

    /**
     * MyCompanyName is static and separate from the instance field CompanyName read by
     * getCompanyName, so the two can hold different text.
     */
    public static String getMyCompanyName() {
        return MyCompanyName;
    }

    public static void setMyCompanyName(String myCompanyName) {
        MyCompanyName = myCompanyName;
    }


    /**
     * These six host count accessors sit beside the D211 to D216 block list counts declared
     * earlier. Hot counts and block counts are distinct fields.
     */
    public int getD211HostListCount() {
        return D211HostListCount;
    }

    public void setD211HostListCount(int d211HostListCount) {
        D211HostListCount = d211HostListCount;
    }

    public int getD212HostListCount() {
        return D212HostListCount;
    }

    public void setD212HostListCount(int d212HostListCount) {
        D212HostListCount = d212HostListCount;
    }

    public int getD213HostListCount() {
        return D213HostListCount;
    }

    public void setD213HostListCount(int d213HostListCount) {
        D213HostListCount = d213HostListCount;
    }

    public int getD214HostListCount() {
        return D214HostListCount;
    }

    public void setD214HostListCount(int d214HostListCount) {
        D214HostListCount = d214HostListCount;
    }

    public int getD215HostListCount() {
        return D215HostListCount;
    }

    public void setD215HostListCount(int d215HostListCount) {
        D215HostListCount = d215HostListCount;
    }

    public int getD216HostListCount() {
        return D216HostListCount;
    }

    public void setD216HostListCount(int d216HostListCount) {
        D216HostListCount = d216HostListCount;
    }

    /**
     * The hot list strings for D211 to D216 start as null, so a caller that reads one before any
     * set must handle null.
     */
    public String getD211HotListString() {
        return D211HotListString;
    }

    public void setD211HotListString(String d211HotListString) {
        D211HotListString = d211HotListString;
    }

    public String getD212HotListString() {
        return D212HotListString;
    }

    public void setD212HotListString(String d212HotListString) {
        D212HotListString = d212HotListString;
    }

    public String getD213HotListString() {
        return D213HotListString;
    }

    public void setD213HotListString(String d213HotListString) {
        D213HotListString = d213HotListString;
    }

    public String getD214HotListString() {
        return D214HotListString;
    }

    public void setD214HotListString(String d214HotListString) {
        D214HotListString = d214HotListString;
    }

    public String getD215HotListString() {
        return D215HotListString;
    }

    public void setD215HotListString(String d215HotListString) {
        D215HotListString = d215HotListString;
    }

    public String getD216HotListString() {
        return D216HotListString;
    }

    public void setD216HotListString(String d216HotListString) {
        D216HotListString = d216HotListString;
    }

    /**
     * Public per-period descriptions, list strings, counts and Date bounds for six numbered
     * periods; each can be reached directly or through its accessors.
     */
    public String PeriodD211Desc,PeriodD212Desc,PeriodD213Desc,PeriodD214Desc,PeriodD215Desc,PeriodD216Desc;
    public String D211HotListString,D212HotListString,D213HotListString,D214HotListString,D215HotListString,D216HotListString;
    public int D211HostListCount,D212HostListCount,D213HostListCount,D214HostListCount,D215HostListCount,D216HostListCount;
    /**
     * These fields hold references to mutable Date objects. The setters keep the passed object and
     * the getters return it, so calling setTime on either side changes the stored value.
     */
    public Date PeriodD211StartTime, PeriodD211EndTime, PeriodD212StartTime, PeriodD212EndTime;
    public Date PeriodD213StartTime,  PeriodD213EndTime, PeriodD214StartTime, PeriodD214EndTime, PeriodD215StartTime, PeriodD215EndTime, PeriodD216StartTime, PeriodD216EndTime;

    public String getPeriodD211Desc() {
        return PeriodD211Desc;
    }

    public void setPeriodD211Desc(String periodD211Desc) {
        PeriodD211Desc = periodD211Desc;
    }

    /**
     * Returns the stored Date object, which is null until a value is stored. No check keeps a
     * start before its matching end.
     */
    public Date getPeriodD211StartTime() {
        return PeriodD211StartTime;
    }

    public void setPeriodD211StartTime(Date periodD211StartTime) {
        PeriodD211StartTime = periodD211StartTime;
    }

    public Date getPeriodD211EndTime() {
        return PeriodD211EndTime;
    }

    public void setPeriodD211EndTime(Date periodD211EndTime) {
        PeriodD211EndTime = periodD211EndTime;
    }

    /**
     * The factor upper limits are public doubles; this class does not compare UserD2AFactor or any
     * other factor against them.
     */
    public double getD2FactorUpperLimit() {
        return D2FactorUpperLimit;
    }

    public void setD2FactorUpperLimit(double d2FactorUpperLimit) {
        D2FactorUpperLimit = d2FactorUpperLimit;
    }

    public double getD3FactorUpperLimit() {
        return D3FactorUpperLimit;
    }

    public void setD3FactorUpperLimit(double d3FactorUpperLimit) {
        D3FactorUpperLimit = d3FactorUpperLimit;
    }

    public String getPeriodD212Desc() {
        return PeriodD212Desc;
    }

    public void setPeriodD212Desc(String periodD212Desc) {
        PeriodD212Desc = periodD212Desc;
    }

    public Date getPeriodD212StartTime() {
        return PeriodD212StartTime;
    }

    public void setPeriodD212StartTime(Date periodD212StartTime) {
        PeriodD212StartTime = periodD212StartTime;
    }

    public Date getPeriodD212EndTime() {
        return PeriodD212EndTime;
    }

    public void setPeriodD212EndTime(Date periodD212EndTime) {
        PeriodD212EndTime = periodD212EndTime;
    }

    public String getPeriodD213Desc() {
        return PeriodD213Desc;
    }

    public void setPeriodD213Desc(String periodD213Desc) {
        PeriodD213Desc = periodD213Desc;
    }

    public Date getPeriodD213StartTime() {
        return PeriodD213StartTime;
    }

    public void setPeriodD213StartTime(Date periodD213StartTime) {
        PeriodD213StartTime = periodD213StartTime;
    }

    public Date getPeriodD213EndTime() {
        return PeriodD213EndTime;
    }

    public void setPeriodD213EndTime(Date periodD213EndTime) {
        PeriodD213EndTime = periodD213EndTime;
    }

    public String getPeriodD214Desc() {
        return PeriodD214Desc;
    }

    public void setPeriodD214Desc(String periodD214Desc) {
        PeriodD214Desc = periodD214Desc;
    }

    public Date getPeriodD214StartTime() {
        return PeriodD214StartTime;
    }

    public void setPeriodD214StartTime(Date periodD214StartTime) {
        PeriodD214StartTime = periodD214StartTime;
    }

    public Date getPeriodD214EndTime() {
        return PeriodD214EndTime;
    }

    public void setPeriodD214EndTime(Date periodD214EndTime) {
        PeriodD214EndTime = periodD214EndTime;
    }

    public String getPeriodD215Desc() {
        return PeriodD215Desc;
    }

    public void setPeriodD215Desc(String periodD215Desc) {
        PeriodD215Desc = periodD215Desc;
    }

    public Date getPeriodD215StartTime() {
        return PeriodD215StartTime;
    }

    public void setPeriodD215StartTime(Date periodD215StartTime) {
        PeriodD215StartTime = periodD215StartTime;
    }

    public Date getPeriodD215EndTime() {
        return PeriodD215EndTime;
    }

    public void setPeriodD215EndTime(Date periodD215EndTime) {
        PeriodD215EndTime = periodD215EndTime;
    }

    public String getPeriodD216Desc() {
        return PeriodD216Desc;
    }

    public void setPeriodD216Desc(String periodD216Desc) {
        PeriodD216Desc = periodD216Desc;
    }

    public Date getPeriodD216StartTime() {
        return PeriodD216StartTime;
    }

    public void setPeriodD216StartTime(Date periodD216StartTime) {
        PeriodD216StartTime = periodD216StartTime;
    }

    public Date getPeriodD216EndTime() {
        return PeriodD216EndTime;
    }

    public void setPeriodD216EndTime(Date periodD216EndTime) {
        PeriodD216EndTime = periodD216EndTime;
    }

    /**
     * The period ints for D211 to D216 start at 0 and are returned unchanged.
     */
    public int getPeriodD211() {
        return PeriodD211;
    }

    public void setPeriodD211(int periodD211) {
        PeriodD211 = periodD211;
    }

    public int getPeriodD212() {
        return PeriodD212;
    }

    public void setPeriodD212(int periodD212) {
        PeriodD212 = periodD212;
    }

    public int getPeriodD213() {
        return PeriodD213;
    }

    public void setPeriodD213(int periodD213) {
        PeriodD213 = periodD213;
    }

    public int getPeriodD214() {
        return PeriodD214;
    }

    public void setPeriodD214(int periodD214) {
        PeriodD214 = periodD214;
    }

    public int getPeriodD215() {
        return PeriodD215;
    }

    public void setPeriodD215(int periodD215) {
        PeriodD215 = periodD215;
    }

    public int getPeriodD216() {
        return PeriodD216;
    }

    public void setPeriodD216(int periodD216) {
        PeriodD216 = periodD216;
    }

    /**
     * SystemContactInfo is public, so this getter and direct reads see the same text; it is null
     * until stored.
     */
    public String getSystemContactInfo() {
        return SystemContactInfo;
    }

    public void setSystemContactInfo(String systemContactInfo) {
        SystemContactInfo = systemContactInfo;
    }

    /**
     * Held as an int rather than a boolean; this class stores any value given and does not
     * restrict it to 0 or 1.
     */
    public int getSlipFontSizeIsSmall() {
        return SlipFontSizeIsSmall;
    }

    public void setSlipFontSizeIsSmall(int slipFontSizeIsSmall) {
        SlipFontSizeIsSmall = slipFontSizeIsSmall;
    }

    public String getPeriodType13Desc() {
        return PeriodType13Desc;
    }

    public void setPeriodType13Desc(String periodType13Desc) {
        PeriodType13Desc = periodType13Desc;
    }

    public String getPeriodType13Desc2() {
        return PeriodType13Desc2;
    }

    public void setPeriodType13Desc2(String periodType13Desc2) {
        PeriodType13Desc2 = periodType13Desc2;
    }

    public String getPeriodType14Desc() {
        return PeriodType14Desc;
    }

    public void setPeriodType14Desc(String periodType14Desc) {
        PeriodType14Desc = periodType14Desc;
    }

    public String getPeriodType15Desc() {
        return PeriodType15Desc;
    }

    public void setPeriodType15Desc(String periodType15Desc) {
        PeriodType15Desc = periodType15Desc;
    }

    public String getPeriodType16Desc() {
        return PeriodType16Desc;
    }

    public void setPeriodType16Desc(String periodType16Desc) {
        PeriodType16Desc = periodType16Desc;
    }

    public String getPeriodType17Desc() {
        return PeriodType17Desc;
    }

    public void setPeriodType17Desc(String periodType17Desc) {
        PeriodType17Desc = periodType17Desc;
    }

    public String getPeriodType18Desc() {
        return PeriodType18Desc;
    }

    public void setPeriodType18Desc(String periodType18Desc) {
        PeriodType18Desc = periodType18Desc;
    }

    /**
     * The D21 commission, factor, break, access, hot break and hot percentage values are six
     * independent fields. Setting one does not recompute another or D21LIMIT.
     */
    public double getUserD21Commission() {
        return UserD21Commission;
    }

    public void setUserD21Commission(double userD21Commission) {
        UserD21Commission = userD21Commission;
    }

    public double getUserD21Factor() {
        return UserD21Factor;
    }

    public void setUserD21Factor(double userD21Factor) {
        UserD21Factor = userD21Factor;
    }

    public double getUserD21Break() {
        return UserD21Break;
    }

    public void setUserD21Break(double userD21Break) {
        UserD21Break = userD21Break;
    }

    public int getUserD21Access() {
        return UserD21Access;
    }

    public void setUserD21Access(int userD21Access) {
        UserD21Access = userD21Access;
    }

    public double getUserD21HotBreak() {
        return UserD21HotBreak;
    }

    public void setUserD21HotBreak(double userD21HotBreak) {
        UserD21HotBreak = userD21HotBreak;
    }

    public double getUserD21HotPer() {
        return UserD21HotPer;
    }

    public void setUserD21HotPer(double userD21HotPer) {
        UserD21HotPer = userD21HotPer;
    }

    public double getD21LIMIT() {
        return D21LIMIT;
    }

    public void setD21LIMIT(double d21LIMIT) {
        D21LIMIT = d21LIMIT;
    }


    /**
     * NewChannel is public with an initializer of 0; this getter returns the same field that a
     * direct write would change.
     */
    public int getNewChannel() {
        return NewChannel;
    }

    public void setNewChannel(int newChannel) {
        NewChannel = newChannel;
    }

    /**
     * The commission upper limits are stored as given; no code here clamps a user commission to
     * them.
     */
    public double getD2CommissionUpperLimit() {
        return D2CommissionUpperLimit;
    }

    public void setD2CommissionUpperLimit(double d2CommissionUpperLimit) {
        D2CommissionUpperLimit = d2CommissionUpperLimit;
    }

    public double getD3CommissionUpperLimit() {
        return D3CommissionUpperLimit;
    }

    public void setD3CommissionUpperLimit(double d3CommissionUpperLimit) {
        D3CommissionUpperLimit = d3CommissionUpperLimit;
    }

    public double getNumberOfDecimalPlace() {
        return NumberOfDecimalPlace;
    }

    /**
     * Stored as a double without rounding or a range check, so 2.5 is kept as 2.5.
     */
    public void setNumberOfDecimalPlace(double numberOfDecimalPlace) {
        NumberOfDecimalPlace = numberOfDecimalPlace;
    }

    public int getPrintMyanmarFont() {
        return PrintMyanmarFont;
    }

    public void setPrintMyanmarFont(int printMyanmarFont) {
        PrintMyanmarFont = printMyanmarFont;
    }

    /**
     * UserNotiServiceOffStatus and NotiServiceOffStatus are two separate public ints with separate
     * accessors; setting the user one does not change the other.
     */
    public int getUserNotiServiceOffStatus() {
        return UserNotiServiceOffStatus;
    }

    public void setUserNotiServiceOffStatus(int userNotiServiceOffStatus) {
        UserNotiServiceOffStatus = userNotiServiceOffStatus;
    }

    public int getCurrentPeriodType() {
        return CurrentPeriodType;
    }

    public void setCurrentPeriodType(int currentPeriodType) {
        CurrentPeriodType = currentPeriodType;
    }

    public double getUserD2BHotBreak() {
        return UserD2BHotBreak;
    }

    public void setUserD2BHotBreak(double userD2BHotBreak) {
        UserD2BHotBreak = userD2BHotBreak;
    }

    public double getUserD2BHotPer() {
        return UserD2BHotPer;
    }

    public void setUserD2BHotPer(double userD2BHotPer) {
        UserD2BHotPer = userD2BHotPer;
    }

    public int getPeriodD2AB() {
        return PeriodD2AB;
    }

    public void setPeriodD2AB(int periodD2AB) {
        PeriodD2AB = periodD2AB;
    }

    public String getPeriodD2ABDesc() {
        return PeriodD2ABDesc;
    }

    public void setPeriodD2ABDesc(String periodD2ABDesc) {
        PeriodD2ABDesc = periodD2ABDesc;
    }

    public int getPeriodD2BB() {
        return PeriodD2BB;
    }

    public void setPeriodD2BB(int periodD2BB) {
        PeriodD2BB = periodD2BB;
    }

    public String getPeriodD2BBDesc() {
        return PeriodD2BBDesc;
    }

    public void setPeriodD2BBDesc(String periodD2BBDesc) {
        PeriodD2BBDesc = periodD2BBDesc;
    }

    /**
     * Reads PeriodD2ABStartTime, a field declared after these accessors, which stays null until
     * set.
     */
    public Date getPeriodD2ABStartTime() {
        return PeriodD2ABStartTime;
    }

    public void setPeriodD2ABStartTime(Date periodD2ABStartTime) {
        PeriodD2ABStartTime = periodD2ABStartTime;
    }

    public Date getPeriodD2ABEndTime() {
        return PeriodD2ABEndTime;
    }

    public void setPeriodD2ABEndTime(Date periodD2ABEndTime) {
        PeriodD2ABEndTime = periodD2ABEndTime;
    }

    public Date getPeriodD2BBStartTime() {
        return PeriodD2BBStartTime;
    }

    public void setPeriodD2BBStartTime(Date periodD2BBStartTime) {
        PeriodD2BBStartTime = periodD2BBStartTime;
    }

    public Date getPeriodD2BBEndTime() {
        return PeriodD2BBEndTime;
    }

    public void setPeriodD2BBEndTime(Date periodD2BBEndTime) {
        PeriodD2BBEndTime = periodD2BBEndTime;
    }

    public Date getPeriodD3NStartTime() {
        return PeriodD3NStartTime;
    }

    public void setPeriodD3NStartTime(Date periodD3NStartTime) {
        PeriodD3NStartTime = periodD3NStartTime;
    }

    public Date getPeriodD3NEndTime() {
        return PeriodD3NEndTime;
    }

    public void setPeriodD3NEndTime(Date periodD3NEndTime) {
        PeriodD3NEndTime = periodD3NEndTime;
    }

    /**
     * Date bounds for PeriodD2AB, PeriodD2BB and PeriodD3N, declared after the accessors that use
     * them. They follow the same mutable Date reference rule as the other period times.
     */
    public Date PeriodD2ABStartTime,  PeriodD2ABEndTime, PeriodD2BBStartTime, PeriodD2BBEndTime,PeriodD3NStartTime,PeriodD3NEndTime;

    public int getNotiServiceOffStatus() {
        return NotiServiceOffStatus;
    }

    public void setNotiServiceOffStatus(int notiServiceOffStatus) {
        NotiServiceOffStatus = notiServiceOffStatus;
    }

    /**
     * Returns the long as stored; it stays 0 until setNotiServiceInterval or a direct write
     * changes it.
     */
    public long getNotiServiceInterval() {
        return NotiServiceInterval;
    }

    public void setNotiServiceInterval(long notiServiceInterval) {
        NotiServiceInterval = notiServiceInterval;
    }

    public int getD2AHostListCount() {
        return D2AHostListCount;
    }

    public void setD2AHostListCount(int d2AHostListCount) {
        D2AHostListCount = d2AHostListCount;
    }

    public int getD2BHostListCount() {
        return D2BHostListCount;
    }

    public void setD2BHostListCount(int d2BHostListCount) {
        D2BHostListCount = d2BHostListCount;
    }

    public int getD3HostListCount() {
        return D3HostListCount;
    }

    public void setD3HostListCount(int d3HostListCount) {
        D3HostListCount = d3HostListCount;
    }

    public String getD2AHotListString() {
        return D2AHotListString;
    }

    public void setD2AHotListString(String d2AHotListString) {
        D2AHotListString = d2AHotListString;
    }

    public String getD2BHotListString() {
        return D2BHotListString;
    }

    public void setD2BHotListString(String d2BHotListString) {
        D2BHotListString = d2BHotListString;
    }

    public String getD3HotListString() {
        return D3HotListString;
    }

    public void setD3HotListString(String d3HotListString) {
        D3HotListString = d3HotListString;
    }

    /**
     * HotListMsg is public while HotText is private; they are distinct strings with separate
     * accessors.
     */
    public String getHotListMsg() {
        return HotListMsg;
    }

    public void setHotListMsg(String hotListMsg) {
        HotListMsg = hotListMsg;
    }

    public String getHotText() {
        return HotText;
    }

    public void setHotText(String hotText) {
        HotText = hotText;
    }

    public int getD2HotControl() {
        return D2HotControl;
    }

    public void setD2HotControl(int d2HotControl) {
        D2HotControl = d2HotControl;
    }

    public int getD3HotControl() {
        return D3HotControl;
    }

    public void setD3HotControl(int d3HotControl) {
        D3HotControl = d3HotControl;
    }

    public int getD2LimitOverAllBreak() {
        return D2LimitOverAllBreak;
    }

    public void setD2LimitOverAllBreak(int d2LimitOverAllBreak) {
        D2LimitOverAllBreak = d2LimitOverAllBreak;
    }

    /**
     * Returns the last Date stored by setServerTime. This class never advances it, so it stays at
     * whatever value was last stored rather than tracking the clock.
     */
    public Date getServerTime() {
        return ServerTime;
    }

    public void setServerTime(Date serverTime) {
        ServerTime = serverTime;
    }

    /**
     * Public, so code can replace the Date directly; it starts as null.
     */
    public Date ServerTime;

    public String getPeriodD2ADesc() {
        return PeriodD2ADesc;
    }

    public void setPeriodD2ADesc(String periodD2ADesc) {
        PeriodD2ADesc = periodD2ADesc;
    }

    public String getPeriodD2BDesc() {
        return PeriodD2BDesc;
    }

    public void setPeriodD2BDesc(String periodD2BDesc) {
        PeriodD2BDesc = periodD2BDesc;
    }

    public String getPeriodD3Desc() {
        return PeriodD3Desc;
    }

    public void setPeriodD3Desc(String periodD3Desc) {
        PeriodD3Desc = periodD3Desc;
    }

    public String getPeriodD32Desc() {
        return PeriodD32Desc;
    }

    public void setPeriodD32Desc(String periodD32Desc) {
        PeriodD32Desc = periodD32Desc;
    }

    public String getPeriodD33Desc() {
        return PeriodD33Desc;
    }

    public void setPeriodD33Desc(String periodD33Desc) {
        PeriodD33Desc = periodD33Desc;
    }

    /**
     * The period ints for the D2A, D2B, D3, D32 and D33 channels are public; these accessors add
     * nothing over the fields.
     */
    public int getPeriodD2A() {
        return PeriodD2A;
    }

    public void setPeriodD2A(int periodD2A) {
        PeriodD2A = periodD2A;
    }

    public int getPeriodD2B() {
        return PeriodD2B;
    }

    public void setPeriodD2B(int periodD2B) {
        PeriodD2B = periodD2B;
    }

    public int getPeriodD3() {
        return PeriodD3;
    }

    public void setPeriodD3(int periodD3) {
        PeriodD3 = periodD3;
    }

    public int getPeriodD32() {
        return PeriodD32;
    }

    public void setPeriodD32(int periodD32) {
        PeriodD32 = periodD32;
    }

    public int getPeriodD33() {
        return PeriodD33;
    }

    public void setPeriodD33(int periodD33) {
        PeriodD33 = periodD33;
    }

    /**
     * Each start and end pair is stored independently; nothing here checks that the end follows
     * the start.
     */
    public Date getPeriodD2AStartTime() {
        return PeriodD2AStartTime;
    }

    public void setPeriodD2AStartTime(Date periodD2AStartTime) {
        PeriodD2AStartTime = periodD2AStartTime;
    }

    public Date getPeriodD2AEndTime() {
        return PeriodD2AEndTime;
    }

    public void setPeriodD2AEndTime(Date periodD2AEndTime) {
        PeriodD2AEndTime = periodD2AEndTime;
    }

    public Date getPeriodD2BStartTime() {
        return PeriodD2BStartTime;
    }

    public void setPeriodD2BStartTime(Date periodD2BStartTime) {
        PeriodD2BStartTime = periodD2BStartTime;
    }

    public Date getPeriodD2BEndTime() {
        return PeriodD2BEndTime;
    }

    public void setPeriodD2BEndTime(Date periodD2BEndTime) {
        PeriodD2BEndTime = periodD2BEndTime;
    }

    public Date getPeriodD3StartTime() {
        return PeriodD3StartTime;
    }

    public void setPeriodD3StartTime(Date periodD3StartTime) {
        PeriodD3StartTime = periodD3StartTime;
    }

    public Date getPeriodD3EndTime() {
        return PeriodD3EndTime;
    }

    public void setPeriodD3EndTime(Date periodD3EndTime) {
        PeriodD3EndTime = periodD3EndTime;
    }

    public Date getPeriodD32StartTime() {
        return PeriodD32StartTime;
    }

    public void setPeriodD32StartTime(Date periodD32StartTime) {
        PeriodD32StartTime = periodD32StartTime;
    }

    public Date getPeriodD32EndTime() {
        return PeriodD32EndTime;
    }

    public void setPeriodD32EndTime(Date periodD32EndTime) {
        PeriodD32EndTime = periodD32EndTime;
    }

    public Date getPeriodD33StartTime() {
        return PeriodD33StartTime;
    }

    public void setPeriodD33StartTime(Date periodD33StartTime) {
        PeriodD33StartTime = periodD33StartTime;
    }

    public Date getPeriodD33EndTime() {
        return PeriodD33EndTime;
    }

    public void setPeriodD33EndTime(Date periodD33EndTime) {
        PeriodD33EndTime = periodD33EndTime;
    }

    /**
     * Declared after their accessors; Java resolves these names in the method bodies above
     * regardless of declaration order.
     */
    public Date PeriodD2AStartTime,PeriodD2AEndTime,PeriodD2BStartTime,PeriodD2BEndTime,PeriodD3StartTime,PeriodD3EndTime,PeriodD32StartTime,PeriodD32EndTime,PeriodD33StartTime,PeriodD33EndTime;
    /**
     * Static getter for the class-level list type, reachable without getInstance.
     */
    public static int getHBL_ListType() {
        return HBL_ListType;
    }

    /**
     * The parameter shadows the static field, so the class name qualifies the target. An
     * unqualified assignment would copy the parameter onto itself, and the stored value would
     * never change.
     */
    public static void setHBL_ListType(int HBL_ListType) {
        Globals.HBL_ListType = HBL_ListType;
    }

    public static String getVc() {
        return Vc;
    }

    /**
     * No qualifier is needed because the parameter vc differs in case from the field Vc. The value
     * is shared across the process and is null until set.
     */
    public static void setVc(String vc) {
        Vc = vc;
    }

    public static String getToken() {
        return Token;
    }

    /**
     * Static setter: the stored string is visible to all code through getToken without any
     * instance, and passing null clears it.
     */
    public static void setToken(String token) {
        Token = token;
    }

    public double getUserD3HotPer() {
        return UserD3HotPer;
    }

    public void setUserD3HotPer(double userD3HotPer) {
        UserD3HotPer = userD3HotPer;
    }

    public double getUserD2AHotPer() {
        return UserD2AHotPer;
    }

    public void setUserD2AHotPer(double userD2AHotPer) {
        UserD2AHotPer = userD2AHotPer;
    }

    /**
     * UserPrintVoucher is an int stored as given; this class defines no fixed set of allowed
     * values for it.
     */
    public int getUserPrintVoucher() {
        return UserPrintVoucher;
    }

    public void setUserPrintVoucher(int userPrintVoucher) {
        UserPrintVoucher = userPrintVoucher;
    }

    public String getPrinterName() {
        return PrinterName;
    }

    public void setPrinterName(String printerName) {
        PrinterName = printerName;
    }

    /**
     * UserMinUnit and UserUnit are separate doubles; nothing here checks one against the other.
     */
    public double getUserMinUnit() {
        return UserMinUnit;
    }

    public void setUserMinUnit(double userMinUnit) {
        UserMinUnit = userMinUnit;
    }

    public String getUserLoginID() {
        return UserLoginID;
    }

    public void setUserLoginID(String userLoginID) {
        UserLoginID = userLoginID;
    }

    /**
     * Reads SlipPaperSize, which is declared a few members below and starts at 0.
     */
    public int getSlipPaperSize() {
        return SlipPaperSize;
    }

    public void setSlipPaperSize(int slipPaperSize) {
        SlipPaperSize = slipPaperSize;
    }

    /**
     * The slip header and footer strings are null until set, so callers printing them should allow
     * for null.
     */
    public String getSlipHeader() {
        return SlipHeader;
    }

    public void setSlipHeader(String slipHeader) {
        SlipHeader = slipHeader;
    }

    public String getSlipFooter() {
        return SlipFooter;
    }

    public void setSlipFooter(String slipFooter) {
        SlipFooter = slipFooter;
    }

    /**
     * Private int reached only through getSlipPaperSize and setSlipPaperSize.
     */
    private int SlipPaperSize;

    public double getUserD3NewCommission() {
        return UserD3NewCommission;
    }

    public void setUserD3NewCommission(double userD3NewCommission) {
        UserD3NewCommission = userD3NewCommission;
    }

    public double getUserAtai() {
        return UserAtai;
    }

    public void setUserAtai(double userAtai) {
        UserAtai = userAtai;
    }

    public double getUserAtwal() {
        return UserAtwal;
    }

    public void setUserAtwal(double userAtwal) {
        UserAtwal = userAtwal;
    }

    public double getUserApar() {
        return UserApar;
    }

    public void setUserApar(double userApar) {
        UserApar = userApar;
    }

    /**
     * These public ints start at 0, and their getters return them without converting to boolean.
     */
    public int getUseTopupFunction() {
        return UseTopupFunction;
    }

    public void setUseTopupFunction(int useTopupFunction) {
        UseTopupFunction = useTopupFunction;
    }

    public int getUserCanDoClosing() {
        return UserCanDoClosing;
    }

    public void setUserCanDoClosing(int userCanDoClosing) {
        UserCanDoClosing = userCanDoClosing;
    }

    public int getUserCanDoCashReceivedPayment() {
        return UserCanDoCashReceivedPayment;
    }

    public void setUserCanDoCashReceivedPayment(int userCanDoCashReceivedPayment) {
        UserCanDoCashReceivedPayment = userCanDoCashReceivedPayment;
    }

    public int getUserCanSeeOnlyOneDayInResultList() {
        return UserCanSeeOnlyOneDayInResultList;
    }

    public void setUserCanSeeOnlyOneDayInResultList(int userCanSeeOnlyOneDayInResultList) {
        UserCanSeeOnlyOneDayInResultList = userCanSeeOnlyOneDayInResultList;
    }

    /**
     * The two URL strings are public and stored unchanged, with no format check.
     */
    public String getOwnerApkUrl() {
        return OwnerApkUrl;
    }

    public void setOwnerApkUrl(String ownerApkUrl) {
        OwnerApkUrl = ownerApkUrl;
    }

    public String getAgentApkUrl() {
        return AgentApkUrl;
    }

    public void setAgentApkUrl(String agentApkUrl) {
        AgentApkUrl = agentApkUrl;
    }

    public String getEULA() {
        return EULA;
    }

    /**
     * this.EULA is needed because the parameter uses the field's exact name; the same holds in
     * setEULA2 below.
     */
    public void setEULA(String EULA) {
        this.EULA = EULA;
    }

    public String getEULA2() {
        return EULA2;
    }
    public void setEULA2(String EULA2) {
        this.EULA2 = EULA2;
    }

    public String getCompanyName() {
        return CompanyName;
    }
    /**
     * Sets the instance field CompanyName, which is separate from the static MyCompanyName.
     */
    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    /**
     * AlarmMinuteCount is declared mid-class with Userunkid and UserType; it starts at 0 and is
     * returned as stored.
     */
    public int getAlarmMinuteCount() {
        return AlarmMinuteCount;
    }

    public void setAlarmMinuteCount(int alarmMinuteCount) {
        AlarmMinuteCount = alarmMinuteCount;
    }

    public int getAgentUnkid() {
        return AgentUnkid;
    }

    /**
     * Stores the int as given; like every setter in this class, it runs no validation and triggers
     * no other update.
     */
    public void setAgentUnkid(int agentUnkid) {
        AgentUnkid = agentUnkid;
    }
}
