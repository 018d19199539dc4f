/*
 * Lets a share partner switch the language and change the password, and gives subclasses two
 * hooks: getLayout picks the layout that onCreate inflates, and LanguageChanged runs after each
 * language switch. A language switch posts the new value to the server, stores it in Globals at
 * once and then calls the hook, without waiting for the reply. A password change posts the old and
 * new values and, on a Success reply, updates the remembered login in SQLite. isLoading is shared
 * with subclasses and is true while onCreate fills the views, so the radio listener sends nothing
 * during that time.
 */
package com.renlalia;

import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** The share partner's settings: language and password (frmSettingNew adds the slip and the lists). */
public class frmSettingForSharePartner extends AppCompatActivity {
    Globals g = Globals.getInstance();
    RadioGroup optFontGroup;
    RadioButton optUnicode, optZawgyi;
    TextView lblFontChange, lblPasswordChange;
    EditText txtOldPassword, txtPassword;
    Button cmdChangePassword;
    /**
     * Read by the listeners here and in frmSettingNew; while it is true, a change made by code is
     * not treated as a user edit.
     */
    boolean isLoading = false;

    /**
     * Any layout returned here must hold every view id that onCreate looks up, or findViewById
     * returns null and the first setText on that view throws.
     */
    protected int getLayout() {
        return R.layout.activity_frm_setting_for_share_partner;
    }

    /** After the user changed the language: frmSettingNew labels its screen again. */
    protected void LanguageChanged() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());

        isLoading = true;
        optFontGroup = findViewById(R.id.optFontGroup);
        optUnicode = findViewById(R.id.optUnicode);
        optZawgyi = findViewById(R.id.optZawgyi);
        lblFontChange = findViewById(R.id.lblFontChange);
        lblPasswordChange = findViewById(R.id.lblPasswordChange);
        txtOldPassword = findViewById(R.id.txtOldPassword);
        txtPassword = findViewById(R.id.txtPassword);
        cmdChangePassword = findViewById(R.id.cmdChangePassword);

        lblFontChange.setText("Font");
        lblPasswordChange.setText("Password");
        // Any language other than "Unicode" checks the Zawgyi button; this initial check happens
        // before the listener is attached, so it posts nothing.
        if (g.getUserLanguage().equals("Unicode")) {
            optUnicode.setChecked(true);
        } else {
            optZawgyi.setChecked(true);
        }

        optFontGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (!isLoading) {
                    // Every id other than optZawgyi maps to "Unicode".
                    String lang = checkedId == R.id.optZawgyi ? "Zawgyi" : "Unicode";
                    UpdateLanguage(lang);
                    // Globals is updated before LanguageChanged, so a subclass that relabels its
                    // screen reads the new language; the server reply is not awaited, and a failed
                    // request does not undo the change.
                    g.setUserLanguage(lang);
                    LanguageChanged();
                }
            }
        });

        cmdChangePassword.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String currPwd = txtOldPassword.getText().toString();
                String newPwd = txtPassword.getText().toString();
                // Both fields only need to be non-empty; the server decides whether the old
                // password is right.
                if (currPwd.length() > 0 && newPwd.length() > 0) {
                    changePassword();
                } else {
                    Toast.makeText(getApplicationContext(), " Invalid Old or New Password !", Toast.LENGTH_SHORT).show();
                }
            }
        });
        isLoading = false;
    }

    private void UpdateLanguage(String lang) {
        String url = getString(R.string.base_url) + "/user/updateLanguageForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("language", lang);
        // Values are put as strings, so userunkid goes out as a JSON string, for example "12"
        // rather than 12.
        JSONObject postParam = new JSONObject(jsonParams);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, postParam,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        queue.add(jsonObjectRequest);
    }

    /**
     * Posts userunkid, pwd (the new password) and oldpwd through the shared Volley queue.
     */
    private void changePassword() {
        String url = getString(R.string.base_url) + "/user/changePasswordForAn";
        RequestQueue queue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("pwd", txtPassword.getText().toString());
        jsonParams.put("oldpwd", txtOldPassword.getText().toString());
        JSONObject postParam = new JSONObject(jsonParams);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, postParam,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A reply without a Result key throws into the catch below; any Result
                            // other than Success is shown as a wrong old password.
                            if (response.getString("Result").equals("Success")) {
                                // The new password is read from the field again when the reply
                                // arrives, so this must run before the fields are cleared.
                                UpdateRememberedPassword(txtPassword.getText().toString());
                                txtOldPassword.setText("");
                                txtPassword.setText("");
                                Toast.makeText(getApplicationContext(), "Password changed successfully!!", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Old Password is not Correct!", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        queue.add(jsonObjectRequest);
    }

    /** A remembered login keeps working after the change. */
    private void UpdateRememberedPassword(String pwd) {
        SQLiteDBHandler db = new SQLiteDBHandler(this);
        // queryNumEntries keeps an empty LoginForm table from being read; the stored password is
        // replaced only when remember-me is on and the saved user name equals the current login
        // id.
        if (DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "LoginForm") > 0) {
            LoginFormItem item = db.getLoginFormData(1);
            if (item.getRememberme() == 1 && item.getUsername().equals(g.getUserLoginID())) {
                item.setPassword(pwd);
                db.updateLoginFormData(item);
            }
        }
        // The helper is closed whether or not a row was updated.
        db.close();
    }
}
