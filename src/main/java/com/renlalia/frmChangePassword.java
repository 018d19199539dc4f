/*
 * Lets the signed-in user change their password by posting the old and new password to the server.
 * The new password must match its confirmation: the confirmation field checks this when it loses
 * focus, and the button checks it again before changePassword is called. On a Success result
 * ShowMainMenu opens the EULA screen in start-up mode and closes this one; any other result is
 * reported as a wrong old password.
 */
package com.renlalia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class frmChangePassword extends AppCompatActivity {

    Globals g = Globals.getInstance();
    EditText txtOldPassword, txtPassword, txtConfirmPassword;
    TextView txtMessage;
    Button cmdLogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_change_password);

        txtOldPassword = findViewById(R.id.txtOldPassword);
        txtPassword = findViewById(R.id.txtPassword);
        txtConfirmPassword = findViewById(R.id.txtComfirmPassword);
        txtMessage = (TextView) findViewById(R.id.txtMessage);
        cmdLogin = (Button) findViewById(R.id.cmdLogin);

        txtMessage.setText("");

        // Acts only when focus leaves the confirmation field and the new password is non-empty, so
        // an empty field shows no message; a match clears any earlier message.
        txtConfirmPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b == false) {
                    if(!txtPassword.getText().toString().isEmpty()) {
                        if (!txtPassword.getText().toString().equals(txtConfirmPassword.getText().toString())) {
                            // The language setting picks which of the two spellings of the
                            // mismatch message is shown.
                            if(g.getUserLanguage().equals("Unicode"))
                            {
                                txtMessage.setText("Password များမတူပါ။");
                            }else {
                                txtMessage.setText("Password မ်ားမတူပါ။");
                            }
                        } else {
                            txtMessage.setText("");
                        }
                    }
                }
            }
        });

        cmdLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the focus check, this does not skip empty passwords, so two empty fields
                // pass and are submitted.
                if (!txtPassword.getText().toString().equals( txtConfirmPassword.getText().toString())) {
                    if(g.getUserLanguage().equals("Unicode"))
                    {
                        txtMessage.setText("Password များမတူပါ။");
                    }else {
                        txtMessage.setText("Password မ်ားမတူပါ။");
                    }
                } else {
                    txtMessage.setText("");
                    changePassword();
                }
            }
        });
    }

    /**
     * Finishing this activity after starting the EULA screen means Back from there does not return
     * to this form.
     */
    private void ShowMainMenu(){
        Intent i = new Intent(this,frmEULA.class);
        i.putExtra("CallType","StartUp");
        startActivity(i);
        this.finish();
    }

    private void changePassword() {
        String url = getString(R.string.base_url) + "/user/changePasswordForAn";

        RequestQueue requestQueue = SingletonRequestQueue.getInstance(getApplicationContext()).getRequestQueue();

        Map<String, String> jsonParams = new HashMap<String, String>();

        // The user id comes from Globals, so the change applies to the currently signed-in user;
        // both passwords are sent as typed, without trimming.
        jsonParams.put("userunkid", String.valueOf(g.getUserunkid()));
        jsonParams.put("pwd", txtPassword.getText().toString());
        jsonParams.put("oldpwd", txtOldPassword.getText().toString());

        JSONObject jsonObject = new JSONObject(jsonParams);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Any Result other than Success is shown as an incorrect old password; a
                    // missing key throws and its message is toasted instead.
                    if (response.getString("Result").equals("Success")) {
                        ShowMainMenu();
                    } else {
                        Toast.makeText(getApplicationContext(), "Old Password is not Correct!", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(frmChangePassword.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(frmChangePassword.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Same retry settings as in frmCashReceivedPayment: 0 ms initial timeout, one retry,
        // backoff multiplier 1.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1));
        requestQueue.add(jsonObjectRequest);
    }
}
