/*
 * Loads the signed-in user's record from the server and shows the name, login id, balance, and the
 * 2D and 3D commission and factor values. The labels are chosen from the language setting held in
 * Globals. InitFormData posts the user id, and the response both fills the text views and copies
 * the numeric settings into the Globals singleton for later screens. The exit card finishes the
 * activity.
 */
package com.renlalia;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class frmCustomerInfo extends AppCompatActivity {
    TextView lblUserName, lblLoginID,lblBalance,lbl2DCor,lbl2DFactor,lbl3DCor,lbl3DFactor,lblOwner;
    TextView txtUserName,txtLoginID,txtBalance,txt2DCor,txt2DFactor,txt3DCor,txt3DFactor;
    CardView CardViewExit;
    LinearLayout LayoutBalance;

    final Globals g = Globals.getInstance();
    String MyFont="";
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_customer_info);
        lblUserName = (TextView) findViewById(R.id.lblUserName);
        lblLoginID = (TextView) findViewById(R.id.lblLoginID);
        lblBalance = (TextView) findViewById(R.id.lblBalance);
        lbl2DCor = (TextView) findViewById(R.id.lbl2DCommission);
        lbl2DFactor = (TextView) findViewById(R.id.lbl2DFactor);
        lbl3DCor = (TextView) findViewById(R.id.lbl3DCommission);
        lbl3DFactor = (TextView) findViewById(R.id.lbl3DFactor);
        txtUserName = (TextView) findViewById(R.id.txtUserName);
        txtLoginID = (TextView) findViewById(R.id.txtLoginID);
        txtBalance = (TextView) findViewById(R.id.txtBalance);
        txt2DCor = (TextView) findViewById(R.id.txt2DCommission);
        txt2DFactor = (TextView) findViewById(R.id.txt2DFactor);
        txt3DCor = (TextView) findViewById(R.id.txt3DCommission);
        txt3DFactor = (TextView) findViewById(R.id.txt3DFactor);
        CardViewExit = (CardView) findViewById(R.id.CardViewExit);
        lblOwner = (TextView) findViewById(R.id.lblOwner);
        LayoutBalance = (LinearLayout) findViewById(R.id.LayoutBalance);

        // Produces the company name, two spaces, then the user name in parentheses, for example "X
        // (Y)".
        lblOwner.setText(g.getCompanyName()+"  "+"("+g.getUserName()+")");

        MyFont=g.getUserLanguage();
        // Only the exact value "Unicode" selects the first set of label strings; any other value
        // uses the second set.
        if (MyFont.equals("Unicode")) {
            lblUserName.setText("အမည်") ;
            lblLoginID.setText("Login ID");
            lblBalance.setText("Balance");
            lbl2DCor.setText("2D ကော်");
            lbl2DFactor.setText("2D အဆ");
            lbl3DCor.setText("3D ကော်");
            lbl3DFactor.setText("3D အဆ");
        }
        else {
            lblUserName.setText("အမည္") ;
            lblLoginID.setText("Login ID");
            lblBalance.setText("Balance");
            lbl2DCor.setText("2D ေကာ္");
            lbl2DFactor.setText("2D အဆ");
            lbl3DCor.setText("3D ေကာ္");
            lbl3DFactor.setText("3D အဆ");
        }

        // The request is asynchronous, so the value views keep their layout text until the
        // response arrives.
        InitFormData();

        CardViewExit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ExitMe();
            }
        });


    }

    /**
     * No result is set, so a caller that used startActivityForResult receives RESULT_CANCELED.
     */
    private void ExitMe() {
        finish();
    }
    private void InitFormData() {
        String rString=getString(R.string.base_url)+"/user/getRecordForAn";
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String loginDate = formatter.format(currentTime);
        RequestQueue mQueue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();
        Map<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("unkid",String.valueOf(g.getUserunkid()));
        JSONObject jRequest = new JSONObject(jsonParams);
        // The profile fields come from the first element of "Data", but the balance is read from
        // the top-level "UserAvalBalance" key.
        JsonObjectRequest jcr = new JsonObjectRequest(Request.Method.POST, rString, jRequest, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        try {
                            JSONArray jsonArray = object.getJSONArray("Data");
                            JSONObject jsonObj = jsonArray.getJSONObject(0);
                            txtUserName.setText(jsonObj.getString("username"));
                            txtLoginID.setText(jsonObj.getString("loginid"));
                            // The balance is shown only when getDebitUser is nonzero. Otherwise
                            // the whole balance row is removed from the layout.
                            if (g.getDebitUser()!=0)
                                txtBalance.setText(object.getString("UserAvalBalance"));
                            else
                                LayoutBalance.setVisibility(View.GONE);
                            // The "D2AFactor" key feeds both this text view and setUserD2AFactor
                            // below. The 3D factor follows the same pattern.
                            txt2DCor.setText(jsonObj.getString("D2OnlineCommission"));
                            txt2DFactor.setText(jsonObj.getString("D2AFactor"));
                            txt3DCor.setText(jsonObj.getString("D3OnlineCommission"));
                            txt3DFactor.setText(jsonObj.getString("D3Factor"));

                            // The Globals updates run after the view updates, so a JSON error
                            // partway through leaves the earlier views filled and the later
                            // settings unchanged. A NumberFormatException from parseDouble is not
                            // a JSONException, so the catch below does not handle it.
                            g.setUserMinUnit(Double.parseDouble(jsonObj.getString("minunit")));
                            g.setUserUnit(Double.parseDouble(jsonObj.getString("unit")));
                            g.setUserD2AHotPer(Double.parseDouble(jsonObj.getString("D2APer")));
                            g.setUserD2AHotBreak(Double.parseDouble(jsonObj.getString("D2AHotBreak")));
                            g.setUserD2AFactor(Double.parseDouble(jsonObj.getString("D2AFactor")));
                            g.setUserD2ACommission(Double.parseDouble(jsonObj.getString("D2OnlineCommission")));
                            g.setUserD3HotPer(Double.parseDouble(jsonObj.getString("D3Per")));
                            g.setUserD3HotBreak(Double.parseDouble(jsonObj.getString("D3HotBreak")));
                            g.setUserD3Factor(Double.parseDouble(jsonObj.getString("D3Factor")));
                            g.setUserD3Commission(Double.parseDouble(jsonObj.getString("D3OnlineCommission")));
                        } catch (JSONException e) {
                            Toast.makeText(frmCustomerInfo.this, "json error" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // On a failed request, only a toast is shown; the views keep their layout text
                    // and Globals is not changed.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        //This code is executed if there is an error.
                        Toast.makeText(frmCustomerInfo.this, " error" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        mQueue.add(jcr);
    }

}
