/*
 * Runs the login screen's flow. onCreate checks the network before anything else, and without one
 * it switches to the offline screen before any button is wired. Login checks the fields, lets only
 * one request be out at a time, and on success runs a fixed order of steps. SetGlobals must come
 * first, because SaveOfflineData reads the language, keyboard status, periods and phone number
 * back out of Globals. Offline data is split between two stores: the contact text and the SMS
 * number go to SharedPreferences, while the settings and periods go to SQLite tables that
 * ShowOfflineForm reads back.
 */
package com.renlalia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The login screen (launcher). Fills the login id and password from the remembered login
 * (SQLiteDBHandler's LoginForm row), logs in through /user/loginForAn, fills Globals from the
 * reply, saves or clears the remembered login, keeps the language, the open periods, the contact
 * text and the SMS number for the offline screen and the next start, and goes on through frmEULA
 * (CallType StartUp), which opens the user's menu, or, when the server hands out a newer version
 * of the app (Vc), to frmSystemUpdateProcess.
 * Without a network it opens frmOfflineMain with the stored periods.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Singleton filled here and read by the screens opened after login.
     */
    Globals g = Globals.getInstance();
    EditText txtUserID, txtPassword;
    Switch swRme;
    Button cmdLogin;
    TextView txtMessage, lblCreateAccount, lblContact, lblTitle;
    /**
     * True while a login request is out; both callbacks clear it, so repeated taps send a single
     * request.
     */
    boolean FlagLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        txtUserID = findViewById(R.id.txtUserID);
        txtPassword = findViewById(R.id.txtPassword);
        swRme = findViewById(R.id.swRme);
        cmdLogin = findViewById(R.id.cmdLogin);
        txtMessage = findViewById(R.id.txtMessage);
        lblCreateAccount = findViewById(R.id.lblCreateAccount);
        lblContact = findViewById(R.id.lblContact);
        lblTitle = findViewById(R.id.lblTitle);

        txtMessage.setText("");
        lblTitle.setText(getString(R.string.app_name));
        // Put into Globals before the network check, so the contact text from the last login is
        // there on the offline path too.
        g.setSystemContactInfo(OfflineData().getString("SystemContactInfo", ""));

        // Offline, the method returns before any listener is set, and ShowOfflineForm finishes
        // this activity.
        if (!General.checkInternetConnection(getApplicationContext())) {
            ShowOfflineForm();
            return;
        }

        LoadLoginFormData();

        cmdLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Login();
            }
        });

        lblCreateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, frmCustomerSelfSetup.class);
                startActivity(i);
            }
        });

        lblContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MainActivity.this, frmContactInfo.class);
                startActivity(i);
            }
        });
    }

    /** The remembered login, if there is one (the LoginForm table may be empty). */
    private void LoadLoginFormData() {
        try {
            SQLiteDBHandler db = new SQLiteDBHandler(this);
            // Row 1 is read only when the table has rows, and its values fill the form only when
            // its flag is 1.
            if (DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "LoginForm") > 0) {
                LoginFormItem item = db.getLoginFormData(1);
                if (item.getRememberme() == 1) {
                    txtUserID.setText(item.getUsername());
                    txtPassword.setText(item.getPassword());
                    swRme.setChecked(true);
                }
            }
            db.close();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void Login() {
        // The login id is trimmed but the password is not, so spaces in the password count.
        String loginid = txtUserID.getText().toString().trim();
        String pwd = txtPassword.getText().toString();
        if (loginid.isEmpty()) {
            txtMessage.setText("Login ID မထည့်ရသေးပါ။");
            txtUserID.requestFocus();
            return;
        }
        if (pwd.isEmpty()) {
            txtMessage.setText("Password မထည့်ရသေးပါ။");
            txtPassword.requestFocus();
            return;
        }
        // The guard sits after the checks, so an empty field still gets its message while a
        // request is pending.
        if (FlagLogin) {
            return;
        }
        FlagLogin = true;
        txtMessage.setText("");

        String url = getString(R.string.base_url) + "/user/loginForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginid", loginid);
        params.put("pwd", pwd);
        params.put("pcname", General.getDeviceName());
        JSONObject parameters = new JSONObject(params);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Cleared first, so every outcome below allows another attempt.
                        FlagLogin = false;
                        try {
                            if (response.getString("Result").equals("Success")) {
                                SetGlobals(response);
                                SaveLoginFormData();
                                SaveOfflineData();
                                // Order matters: Globals must be filled before the saves read from
                                // it, and both saves finish before this screen closes.
                                if (NewVersionOnServer()) ShowUpdateForm();
                                else ShowMainMenu();
                            } else {
                                txtMessage.setText(response.optString("Message"));
                            }
                        } catch (Exception e) {
                            txtMessage.setText(e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                FlagLogin = false;
                txtMessage.setText("error :" + error.getMessage());
            }
        });
        // Zero initial timeout, one retry, and a backoff multiplier of 1.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
        queue.add(jsonObjectRequest);
    }

    /**
     * A missing key reads as "0" and an empty string as 0; otherwise the text is parsed as a
     * double and truncated, so "3.9" gives 3 and "-2.5" gives -2. Text that is not a number throws
     * out to Login's catch.
     */
    private static int toInt(JSONObject o, String key) {
        String s = o.optString(key, "0");
        return s.isEmpty() ? 0 : (int) Double.parseDouble(s);
    }

    /**
     * The same rules as toInt without truncation, so "2.5" stays 2.5.
     */
    private static double toDouble(JSONObject o, String key) {
        String s = o.optString(key, "0");
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** Every value of the login reply under its Globals name (key X -> g.setX). */
    private void SetGlobals(JSONObject r) throws Exception {
        // session
        Globals.setToken(r.optString("Token"));
        Globals.setVc(r.optString("Vc"));
        // ServerTime is required and must match yyyy-MM-dd HH:mm:ss; if it is missing or
        // malformed, an exception stops the login.
        g.setServerTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(r.getString("ServerTime")));
        g.setUserunkid(toInt(r, "Userunkid"));
        g.setUserType(toInt(r, "UserType"));
        g.setUserName(r.optString("UserName"));
        g.setUserLoginID(r.optString("UserLoginID"));
        g.setAgentUnkid(toInt(r, "AgentUnkid"));
        g.setUserTUserunkid(toInt(r, "UserTUserunkid"));
        g.setDebitUser(toInt(r, "DebitUser"));
        g.setUserCreditLimit(toDouble(r, "UserCreditLimit"));
        g.setUserBalance(toDouble(r, "UserBalance"));
        g.setUserUnit(toDouble(r, "UserUnit"));
        g.setUserMinUnit(toDouble(r, "UserMinUnit"));
        g.setUNIT(toDouble(r, "UNIT"));
        g.setMBA(toDouble(r, "MBA"));
        String language = r.optString("UserLanguage");
        // Anything other than exactly "Zawgyi", including a missing value, becomes "Unicode".
        g.setUserLanguage(language.equals("Zawgyi") ? "Zawgyi" : "Unicode");
        g.setKeyboardStatus(toInt(r, "KeyboardStatus"));
        g.setUserPrintVoucher(toInt(r, "UserPrintVoucher"));
        g.setUserNalRUseStatus(toInt(r, "UserNalRUseStatus"));
        g.setAlarmMinuteCount(toInt(r, "AlarmMinuteCount"));
        // rights
        g.setUserD2AAccess(toInt(r, "UserD2AAccess"));
        g.setUserD2BAccess(toInt(r, "UserD2BAccess"));
        g.setUserD21Access(toInt(r, "UserD21Access"));
        g.setUserD3Access(toInt(r, "UserD3Access"));
        g.setUserD3NAccess(toInt(r, "UserD3NAccess"));
        g.setUserD32Access(toInt(r, "UserD32Access"));
        g.setUserD33Access(toInt(r, "UserD33Access"));
        g.setUserD4Access(toInt(r, "UserD4Access"));
        g.setAdminEditUser(toInt(r, "AdminEditUser"));
        g.setCanEditTransaction(toInt(r, "CanEditTransaction"));
        g.setUseTopupFunction(toInt(r, "UseTopupFunction"));
        g.setUserCanDoClosing(toInt(r, "UserCanDoClosing"));
        g.setUserCanDoCashReceivedPayment(toInt(r, "UserCanDoCashReceivedPayment"));
        g.setUserCanSeeOnlyOneDayInResultList(toInt(r, "UserCanSeeOnlyOneDayInResultList"));
        g.setUse3DNewChannel(toInt(r, "Use3DNewChannel"));
        g.setUse4D(toInt(r, "Use4D"));
        g.setSystemNalRUseStatus(toInt(r, "SystemNalRUseStatus"));
        g.setUseUserSelfRegistration(toInt(r, "UseUserSelfRegistration"));
        g.setD2HotControl(toInt(r, "D2HotControl"));
        g.setD3HotControl(toInt(r, "D3HotControl"));
        g.setD2LimitOverAllBreak(toInt(r, "D2LimitOverAllBreak"));
        g.setD3LimitOverAllBreak(toInt(r, "D3LimitOverAllBreak"));
        g.setD3NLimitOverAllBreak(toInt(r, "D3NLimitOverAllBreak"));
        // rates
        g.setUserD2ACommission(toDouble(r, "UserD2ACommission"));
        g.setUserD2AFactor(toDouble(r, "UserD2AFactor"));
        g.setUserD2ABreak(toDouble(r, "UserD2ABreak"));
        g.setUserD2AHotBreak(toDouble(r, "UserD2AHotBreak"));
        g.setUserD2AHotPer(toDouble(r, "UserD2AHotPer"));
        g.setUserD2BCommission(toDouble(r, "UserD2BCommission"));
        g.setUserD2BFactor(toDouble(r, "UserD2BFactor"));
        g.setUserD2BBreak(toDouble(r, "UserD2BBreak"));
        g.setUserD2BHotBreak(toDouble(r, "UserD2BHotBreak"));
        g.setUserD2BHotPer(toDouble(r, "UserD2BHotPer"));
        g.setUserD21Commission(toDouble(r, "UserD21Commission"));
        g.setUserD21Factor(toDouble(r, "UserD21Factor"));
        g.setUserD21Break(toDouble(r, "UserD21Break"));
        g.setUserD21HotBreak(toDouble(r, "UserD21HotBreak"));
        g.setUserD21HotPer(toDouble(r, "UserD21HotPer"));
        g.setUserD3Commission(toDouble(r, "UserD3Commission"));
        g.setUserD3Factor(toDouble(r, "UserD3Factor"));
        g.setUserD3Break(toDouble(r, "UserD3Break"));
        g.setUserD3HotBreak(toDouble(r, "UserD3HotBreak"));
        g.setUserD3HotPer(toDouble(r, "UserD3HotPer"));
        g.setUserD3NewCommission(toDouble(r, "UserD3NewCommission"));
        g.setUserAtai(toDouble(r, "UserAtai"));
        g.setUserApar(toDouble(r, "UserApar"));
        g.setUserAtwal(toDouble(r, "UserAtwal"));
        g.setUserTD1(toDouble(r, "UserTD1"));
        g.setUserTD2(toDouble(r, "UserTD2"));
        g.setUserTD3(toDouble(r, "UserTD3"));
        g.setUserD2HotCor(toDouble(r, "UserD2HotCor"));
        g.setUserD3HotCor(toDouble(r, "UserD3HotCor"));
        g.setD32LIMIT(toDouble(r, "D32LIMIT"));
        g.setD32Factor(toDouble(r, "D32Factor"));
        g.setD32Commission(toDouble(r, "D32Commission"));
        g.setD2CommissionUpperLimit(toDouble(r, "D2CommissionUpperLimit"));
        g.setD3CommissionUpperLimit(toDouble(r, "D3CommissionUpperLimit"));
        g.setD2FactorUpperLimit(toDouble(r, "D2FactorUpperLimit"));
        g.setD3FactorUpperLimit(toDouble(r, "D3FactorUpperLimit"));
        g.setD3NHotListString(r.optString("D3NHotListString"));
        // labels
        g.setPeriodType11Desc(r.optString("PeriodType11Desc"));
        g.setPeriodType12Desc(r.optString("PeriodType12Desc"));
        g.setPeriodType13Desc(r.optString("PeriodType13Desc"));
        g.setPeriodType14Desc(r.optString("PeriodType14Desc"));
        g.setPeriodType15Desc(r.optString("PeriodType15Desc"));
        g.setPeriodType16Desc(r.optString("PeriodType16Desc"));
        g.setPeriodType17Desc(r.optString("PeriodType17Desc"));
        g.setPeriodType18Desc(r.optString("PeriodType18Desc"));
        g.setPeriodType21Desc(r.optString("PeriodType21Desc"));
        g.setPeriodType22Desc(r.optString("PeriodType22Desc"));
        g.setPeriodType11Desc2(r.optString("PeriodType11Desc2"));
        g.setPeriodType12Desc2(r.optString("PeriodType12Desc2"));
        g.setPeriodType13Desc2(r.optString("PeriodType13Desc2"));
        g.setPeriodType21Desc2(r.optString("PeriodType21Desc2"));
        g.setPeriodType22Desc2(r.optString("PeriodType22Desc2"));
        g.setD3NewChannelDesc(r.optString("D3NewChannelDesc"));
        g.setD4ChannelDesc(r.optString("D4ChannelDesc"));
        g.setDimension4Desc(r.optString("Dimension4Desc"));
        g.setHotText(r.optString("HotText"));
        // config
        g.setCompanyName(r.optString("CompanyName"));
        Globals.setMyCompanyName(r.optString("MyCompanyName"));
        g.setSystemContactInfo(r.optString("SystemContactInfo"));
        Globals.setSystemSMSPhoneNo(r.optString("SystemSMSPhoneNo"));
        g.setOwnerApkUrl(r.optString("OwnerApkUrl"));
        g.setAgentApkUrl(r.optString("AgentApkUrl"));
        g.setEULA(r.optString("EULA"));
        g.setEULA2(r.optString("EULA2"));
        g.setHelpText(r.optString("HelpText"));
        g.setPrintMyanmarFont(toInt(r, "PrintMyanmarFont"));
        g.setSlipFontSizeIsSmall(toInt(r, "SlipFontSizeIsSmall"));
        g.setSMSUserNameHeadingStatus(toInt(r, "SMSUserNameHeadingStatus"));
        g.setNumberOfDecimalPlace(toDouble(r, "NumberOfDecimalPlace"));
        JSONArray periods = r.optJSONArray("ActivePeriodJSONArray");
        // A missing array becomes an empty one, so SaveOfflineData stores no periods instead of
        // failing.
        g.setActivePeriodJSONArray(periods != null ? periods : new JSONArray());
    }

    /** Remember-me on: keeps the login for the next start; off: forgets it. */
    private void SaveLoginFormData() {
        // Stores the same values that were sent: the trimmed login id and the password as typed.
        SQLiteDBHandler db = new SQLiteDBHandler(this);
        db.deleteOne();
        if (swRme.isChecked()) {
            LoginFormItem item = new LoginFormItem();
            item.setUsername(txtUserID.getText().toString().trim());
            item.setPassword(txtPassword.getText().toString());
            item.setRememberme(1);
            db.addLoginFormData(item);
        }
        db.close();
    }

    /** The contact text and the SMS number of the last login, kept beside the database's offline data. */
    private SharedPreferences OfflineData() {
        return getSharedPreferences("OfflineData", MODE_PRIVATE);
    }

    /** The language, the open periods, the contact text and the SMS number, for frmOfflineMain when there is no network. */
    private void SaveOfflineData() throws Exception {
        // apply() writes in the background; the values are already in Globals for this session.
        OfflineData().edit().putString("SystemContactInfo", g.getSystemContactInfo())
                .putString("SystemSMSPhoneNo", Globals.getSystemSMSPhoneNo()).apply();
        SQLiteDBHandler db = new SQLiteDBHandler(this);
        // Old settings rows are cleared before the one new row is added; ShowOfflineForm reads
        // only the first row.
        db.deleteAllOfflineSettingItem();
        OfflineSettingItem setting = new OfflineSettingItem();
        setting.setLanguage(g.getUserLanguage());
        setting.setKeyboardstatus(g.getKeyboardStatus());
        setting.setStatus(1);
        db.addOfflineSettingData(setting);

        // Each period must have desc, d and pt. A missing one throws out to Login's catch, leaving
        // the periods written so far, and the next screen does not open.
        db.deleteAllOfflinePeriodItem();
        JSONArray periods = g.getActivePeriodJSONArray();
        for (int i = 0; i < periods.length(); i++) {
            JSONObject p = periods.getJSONObject(i);
            OfflinePeriodItem item = new OfflinePeriodItem();
            item.setDescription(p.getString("desc"));
            item.setDimension(p.getInt("d"));
            item.setPeriodtype(p.getInt("pt"));
            item.setStatus(1);
            db.addOfflinePeriodData(item);
        }
        db.close();
    }

    /**
     * Rebuilds Globals from what the last login stored: the first settings row, or "Unicode" if
     * there is none. Periods are turned back into the same d/pt/desc objects the login reply uses,
     * and the user name comes from LoginForm row 1 when that table has rows.
     */
    private void ShowOfflineForm() {
        try {
            SQLiteDBHandler db = new SQLiteDBHandler(this);
            List<OfflineSettingItem> settings = db.getAllOfflineSettingItems();
            if (settings.size() > 0) {
                g.setUserLanguage(settings.get(0).getLanguage());
                g.setKeyboardStatus(settings.get(0).getKeyboardstatus());
            } else {
                g.setUserLanguage("Unicode");
            }
            JSONArray periods = new JSONArray();
            for (OfflinePeriodItem item : db.getAllOfflinePeriodItems(0)) {
                JSONObject p = new JSONObject();
                p.put("d", item.getDimension());
                p.put("pt", item.getPeriodtype());
                p.put("desc", item.getDescription());
                periods.put(p);
            }
            g.setActivePeriodJSONArray(periods);
            Globals.setSystemSMSPhoneNo(OfflineData().getString("SystemSMSPhoneNo", ""));
            g.setUserName("");
            if (DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "LoginForm") > 0) {
                g.setUserName(db.getLoginFormData(1).getUsername());
            }
            db.close();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        Intent i = new Intent(this, frmOfflineMain.class);
        startActivity(i);
        // Finishing removes the login screen, so Back from the next screen does not return here.
        finish();
    }

    /**
     * The login reply's Vc is the version code of the app the server hands out (at AgentApkUrl,
     * OwnerApkUrl for admins and owners); a newer one than this app's is downloaded first.
     */
    private boolean NewVersionOnServer() {
        // Example: with installed versionCode 12, Vc "13" gives true, while "12", an empty Vc or
        // one that is not a number gives false; a parse failure is caught and also gives false.
        try {
            int installed = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            String vc = Globals.getVc();
            return vc != null && !vc.isEmpty() && Integer.parseInt(vc.trim()) > installed;
        } catch (Exception ex) {
            return false;
        }
    }

    private void ShowUpdateForm() {
        Intent i = new Intent(this, frmSystemUpdateProcess.class);
        startActivity(i);
        // Finishing removes the login screen, so Back from the update screen does not return here.
        finish();
    }

    /** As frmChangePassword does: the EULA first, which then opens the user's menu. */
    private void ShowMainMenu() {
        Intent i = new Intent(this, frmEULA.class);
        i.putExtra("CallType", "StartUp");
        startActivity(i);
        // Finishing removes the login screen, so Back from the EULA screen does not return here.
        finish();
    }
}
