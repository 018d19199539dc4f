/*
 * Runs the owner's main menu screen: it binds the menu cards to the child screens they open, and
 * it asks the server for period, notification and slip-printer settings. onCreate first sets the
 * label texts and card visibility and attaches the click listeners. It then sends two Volley POST
 * requests whose responses arrive later on the main thread. ReadIPeriodInfo writes period ids,
 * times and notification flags into the shared Globals singleton, fills a ViewPager2 of period
 * cards and then starts or stops the notification service. Child screens opened with request code
 * 1 trigger that same reload when they return. Two CountDownTimers each advance the server clock
 * kept in Globals by one second per tick and show it in lblTimer.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that keeps references to its views, a reused dialog builder and the timer state; the
 * Globals singleton carries all data shared with the other screens.
 */
public class frm_owner_main extends AppCompatActivity {
    /**
     * Created once in onCreate and reused by ShowExitConfirmation, which sets the title, message
     * and buttons again on each use.
     */
    AlertDialog.Builder builder;
    TextView lblCustomerList, lblPeriodList, lblSalesList, lblCreditList, lblResultList, lblTimer, lblOwner;
    TextView lblSetting;
    /**
     * Menu tiles; each visible tile opens one screen through a private launcher method, and the
     * header card container is hidden or shown by the period response.
     */
    CardView cardCustomerList,cardPeriodList,cardSalesList,cardCreditList,cardResultList,CardViewLogo,cardSetting,CardViewExit, cardBirthList, cardBreak;
    CardView cardTopUp;
    CardView cardCashOut;
    CardView cardLogListNew;
    LinearLayout layoutHeaderCardView;
    CardView cardCashBook;
    TextView lblLogListNew, lblCashBook;

    ViewPager2 vpInfo;
    /**
     * Replaced on every showGrid call by a freshly built list, so it only reflects the latest
     * VPInfo array.
     */
    List<ViewPageInfoItem> ListData;
    CircleIndicator3 VPindicator;
    ViewPageInfoForAdminAdapter mAdapter;

    ImageView btnExit;

    /**
     * Hint toast from the first back press; it is cancelled when the second press exits.
     */
    private Toast backToast;
    /**
     * Time of the last back press that showed the hint; it starts at 0, so the first press can
     * never count as the second one.
     */
    private long backPressTime;

    /**
     * 600000 ms is ten minutes; resetTimer and InitCountDownTimer restore the remaining time to
     * this value.
     */
    private static final long START_TIME_IN_MILLIS = 600000;
    /**
     * Remaining time for mCountDownTimer, rewritten on each tick so a later startTimer resumes
     * from where the last timer stopped.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private CountDownTimer mTimer;
    /**
     * True from startTimer until onFinish or pauseTimer.
     */
    private boolean mTimerRunning;
    /**
     * Stays null until startTimer first runs, which is why InitCountDownTimer guards its cancel
     * call.
     */
    private CountDownTimer mCountDownTimer = null;

    /**
     * Checked on every session tick; once true, the tick cancels the session timer and onFinish
     * does not run, so the timer stops restarting itself.
     */
    private boolean sessionTimerCancel = false;
    /**
     * Static, so one reference is shared by every instance of this activity; startSessionTimer
     * cancels the old timer before replacing it.
     */
    private static CountDownTimer sessionCountDownTimer;

    /**
     * 90000 ms is 90 seconds; each time the session timer finishes it is restarted with this full
     * duration.
     */
    private static final long SESSION_START_TIME_IN_MILLIS = 90000;
    private long sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;

    /**
     * Shared singleton: this screen reads the login, language and feature settings from it and
     * writes period ids, times, SMS and notification settings into it.
     */
    Globals g = Globals.getInstance();
    /**
     * Holds the user's language setting, which decides which set of code points the labels get.
     */
    String MyFont = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before any findViewById call, or each lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_owner_main);
        // Any exception during setup is shown as a long toast, and every later step in the block
        // is skipped, including the two server requests at the end.
        try {

            vpInfo = (ViewPager2) findViewById(R.id.vpInfo);
            cardTopUp = (CardView) findViewById(R.id.cardTopUp);
            cardCashOut = (CardView) findViewById(R.id.cardCashOut);
            cardCustomerList = (CardView) findViewById(R.id.cardCustomerList);
            cardPeriodList = (CardView) findViewById(R.id.cardPeriodList);
            CardViewLogo = (CardView) findViewById(R.id.CardViewLogo);
            cardCreditList = (CardView) findViewById(R.id.cardCreditList);
            cardResultList = (CardView) findViewById(R.id.cardResultList);
            cardSetting = (CardView) findViewById(R.id.cardSetting);
            CardViewExit = (CardView) findViewById(R.id.CardViewExit);
            cardSalesList = (CardView) findViewById(R.id.cardSalesList);
            cardBreak = (CardView) findViewById(R.id.cardBreak);
            cardBirthList = (CardView) findViewById(R.id.cardBirthList);
            cardLogListNew = (CardView) findViewById(R.id.cardLogListNew);
            cardCashBook = (CardView) findViewById(R.id.cardCashBook);
            lblCashBook = (TextView) findViewById(R.id.lblCashBook);

            layoutHeaderCardView = (LinearLayout) findViewById(R.id.layoutHeaderCardView);

            btnExit = (ImageView) findViewById(R.id.cmdExit);

            // Bound to this activity rather than the application context, because an AlertDialog
            // needs a window token to show.
            builder = new AlertDialog.Builder(this);

            lblCustomerList = (TextView) findViewById(R.id.lblCustomerList);
            lblPeriodList = (TextView) findViewById(R.id.lblPeriodList);
            lblSalesList = (TextView) findViewById(R.id.lblSalesList);
            lblCreditList = (TextView) findViewById(R.id.lblCreditList);
            lblResultList = (TextView) findViewById(R.id.lblResultList);
            lblSetting = (TextView) findViewById(R.id.lblSetting);
            lblOwner = (TextView) findViewById(R.id.lblOwner);
            lblTimer = (TextView) findViewById(R.id.lblTimer);
            lblLogListNew = (TextView) findViewById(R.id.lblLogListNew);

            VPindicator = (CircleIndicator3) findViewById(R.id.VPIndicator);

            // Header text is the company name, two spaces, and the login id in parentheses, for
            // example "Shop  (u01)".
            lblOwner.setText(g.getCompanyName() + "  (" + g.getUserLoginID() + ")");

            // for language setup
            MyFont = g.getUserLanguage();
            // An exact, case-sensitive match on "Unicode" chooses the first set of label strings,
            // and any other value chooses the second set for the same labels; the Setting label is
            // the same English text in both branches.
            if (MyFont.equals("Unicode")) {
                lblCustomerList.setText("\u1019\u102c\u1000\u102c\u1019\u103b\u102c\u1038");
                lblPeriodList.setText("\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1016\u103d\u1004\u1037\u103a/\u1015\u102d\u1010\u103a");
                lblSalesList.setText("\u1021\u101b\u1031\u102c\u1004\u103a\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
                lblCreditList.setText("\u1021\u1000\u103c\u103d\u1031\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
                lblResultList.setText("\u1014\u102d\u102f\u1004\u103a/\u101b\u103e\u102f\u1036\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
                lblLogListNew.setText("\u1015\u103c\u1004\u103a\u1016\u103b\u1000\u103a\u1019\u103e\u1010\u103a\u1010\u1019\u103a\u1038");
                lblCashBook.setText("\u1004\u103d\u1031\u1005\u102c\u101b\u1004\u103a\u1038");
                lblSetting.setText("Setting");
            } else {
                lblCustomerList.setText("\u1019\u102c\u1000\u102c\u1019\u103a\u102c\u1038");
                lblPeriodList.setText("\u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1016\u103c\u1004\u1037\u1039/\u1015\u102d\u1010\u1039");
                lblSalesList.setText("\u1021\u1031\u101b\u102c\u1004\u1039\u1038\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
                lblCreditList.setText("\u1021\u1031\u103b\u1000\u103c\u1038\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
                lblResultList.setText("\u1014\u102d\u102f\u1004\u1039/\u101b\u1088\u1036\u1038\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
                lblLogListNew.setText("\u103b\u1015\u1004\u1039\u1016\u103a\u1000\u1039\u1019\u103d\u1010\u1039\u1010\u1019\u1039\u1038");
                lblCashBook.setText("\u1031\u1004\u103c\u1005\u102c\u101b\u1004\u1039\u1038");
                lblSetting.setText("Setting");
            }


            // A top-up flag of 0 hides both the top-up and cash-out cards; any other value shows
            // top-up, while cash-out stays hidden in both branches.
            if(g.getUseTopupFunction() == 0){
                cardTopUp.setVisibility(View.GONE);
                cardCashOut.setVisibility(View.GONE);
            }else{
                cardTopUp.setVisibility(View.VISIBLE);
                cardCashOut.setVisibility(View.GONE);
            }

            // These two cards are hidden whatever the settings are, though cardBreak still gets a
            // click listener below.
            cardBirthList.setVisibility(View.GONE);
            cardBreak.setVisibility(View.GONE);

            // Each listener only forwards to a private launcher, so the screen opened by a card is
            // decided in those methods.
            cardSalesList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowAdminSalesDetailListAdmin();
                }
            });

            cardCashBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowCashBookList();
                }
            });

            cardResultList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowResultListAdmin();
                }
            });


            cardBreak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowCustomerBrowserForBreak();
                }
            });


            cardSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowSettingForm();
                }
            });

            CardViewExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowExitConfirmation();
                }
            });

            cardCustomerList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowCustomerList();
                }
            });

            cardPeriodList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPeriodList();
                }
            });

            // Tapping the logo sends the period request again, which refreshes Globals and
            // rebuilds the pager.
            CardViewLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReadIPeriodInfo();
                }
            });

            cardTopUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowTopupListForAdminForm();
                }
            });

            cardCashOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowCashOutListForAdminForm();
                }
            });

            cardLogListNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowLogListForAdmin();
                }
            });

            cardCreditList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowCustomerBalanceList();
                }
            });

            // Both requests are asynchronous, so onCreate returns before Globals holds any period
            // data; code that reads the period ids right after creation sees the values that were
            // there before.
            ReadIPeriodInfo();
            GetSlipSetting();
        } catch (Exception e) {
            // Only the exception message is shown, and the screen stays open with whatever setup
            // had finished.
            Toast toast = Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    @Override
    public void onBackPressed() {
           // The second press must come within 2000 ms of the first. Example: a first press at
           // 10000 followed by one at 11500 gives 12000 > 11500, so the app exits. A press at
           // 12500 instead shows the hint again and becomes the new first press.
           if (backPressTime + 2000 > System.currentTimeMillis()) {
            // backToast is set here, because reaching this branch needs an earlier press, and that
            // press went through the else branch that creates the toast.
            backToast.cancel();
                   updateLogoutStatus();
                   super.onBackPressed();
               return;
            } else {
                backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
                backToast.show();
            }
               // Only reached on the hint path, since the exit path returns early.
               backPressTime = System.currentTimeMillis();

    }

    /**
     * Ends this activity and then the whole process with status 0; no server call is made.
     */
    private void updateLogoutStatus() {
        finish();
        System.exit(0);
    }

    /**
     * Request code 1 makes onActivityResult reload the period info when this screen returns; every
     * launcher that uses startActivityForResult here passes the same code.
     */
    private void ShowCustomerList() {
        Intent SecondActivity = new Intent(this, frmCustomerList.class);
        startActivityForResult(SecondActivity, 1);
    }

    private void ShowPeriodList() {
        Intent SecondActivity = new Intent(this, frmPeriodList.class);
        startActivityForResult(SecondActivity, 1);
    }

    private void ShowLogListForAdmin() {
        Intent SecondActivity = new Intent(this, frmLogListForAdmin.class);
        startActivityForResult(SecondActivity, 1);
    }

    private void ShowAdminSalesDetailListAdmin() {
        Intent SecondActivity = new Intent(this, frmAdminSalesDetailList.class);
        startActivityForResult(SecondActivity, 1);
    }

    private void ShowCashBookList() {
        Intent SecondActivity = new Intent(this, frm_Cashbook_List.class);
        startActivityForResult(SecondActivity, 1);
    }

    private void ShowResultListAdmin() {
        Intent SecondActivity = new Intent(this, frmResultListAdmin.class);
        startActivityForResult(SecondActivity, 1);
    }

    /**
     * Uses startActivity, so returning from this screen does not trigger the period reload.
     */
    private void ShowTopupListForAdminForm(){
        Intent SecondActivity = new Intent(this, frmRPMain.class);
        startActivity(SecondActivity);
    }

    /**
     * Opens frmPayTypeSetup, with no request code, so returning does not reload the period data.
     */
    private void ShowCashOutListForAdminForm() {
        Intent SecondActivity = new Intent(this, frmPayTypeSetup.class);
        startActivity(SecondActivity);
    }

    /**
     * Walks the array from the last index down to 0, so the pages come out in reverse server
     * order: [A, B, C] becomes [C, B, A]. Each field is read with getString, so an element missing
     * any of the twelve keys throws. That element is skipped with a short toast, and the loop goes
     * on with the rest. An empty array gives an empty list.
     */
    private List<ViewPageInfoItem> getDataToDisplay(JSONArray jsonArray) {
        List<ViewPageInfoItem> infoList= new ArrayList<>();

        for (int i = jsonArray.length() - 1; i >= 0; i--){
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonArray.getJSONObject(i);
                ViewPageInfoItem data = new ViewPageInfoItem();
                data.setDimensionunkid(jsonObject.getString("dimensionunkid"));
                data.setPeriod(jsonObject.getString("period"));
                data.setPeriodUnkid(jsonObject.getString("periodunkid"));
                data.setPeriodType(jsonObject.getString("periodtype"));
                data.setAmount(jsonObject.getString("amount"));
                data.setPercent(jsonObject.getString("percent"));
                data.setRpercent(jsonObject.getString("rpercent"));
                data.setTotalamount(jsonObject.getString("totalamount"));
                data.setWsamount(jsonObject.getString("wsamount"));
                data.setWspercent(jsonObject.getString("wspercent"));
                data.setWsrpercent(jsonObject.getString("wsrpercent"));
                data.setWstotalamount(jsonObject.getString("wstotalamount"));
                infoList.add(data);
            } catch (Exception e) {
                Toast.makeText(this.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        return infoList;
    }
    /**
     * A new adapter is built on every call and replaces the previous one, so the pager always
     * shows the latest VPInfo array. Turning off clipping lets neighbouring pages be drawn into
     * the padding area. An offscreen limit of 1 keeps one page on each side created.
     */
    private void showGrid(JSONArray jsonArray){
        ListData = getDataToDisplay(jsonArray);
        mAdapter = new ViewPageInfoForAdminAdapter(this,ListData, vpInfo);
        vpInfo.setAdapter(mAdapter);
        vpInfo.setClipToPadding(false);
        vpInfo.setClipChildren(false);
        vpInfo.setOffscreenPageLimit(1);
        // Bound after setAdapter so the indicator can count the pages of the new adapter.
        VPindicator.setViewPager(vpInfo);

        float pageMarginPx = dpToPx(R.dimen.pageMargin);
        float pageOffsetPx = dpToPx(R.dimen.offset);

        // Each card on a page passes that page's ids to a launcher. Most launchers get the period
        // id, dimension id and period type. The LF and FBlock handlers pass only the dimension id
        // and period type.
        mAdapter.setOnItemClickListener(new ViewPageInfoForAdminAdapter.ItemListener() {
            @Override
            public void cardActiveUserClick(ViewPageInfoItem item) {
                ShowActiveUserList(item.getPeriodUnkid().toString(),item.getDimensionunkid().toString(), item.getPeriodType().toString());
            }

            @Override
            public void cardLedgerClick(ViewPageInfoItem item) {
                ShowLedgerOverList(item.getPeriodUnkid().toString(),item.getDimensionunkid().toString(), item.getPeriodType().toString());
            }

            @Override
            public void cardHotClick(ViewPageInfoItem item) {
                ShowHotList(item.getPeriodUnkid().toString(), item.getDimensionunkid().toString(),item.getPeriodType().toString());
            }

            @Override
            public void cardBlockClick(ViewPageInfoItem item) {
                ShowBlockList(item.getPeriodUnkid().toString(), item.getDimensionunkid().toString(),item.getPeriodType().toString());
            }

            @Override
            public void cardLFClick(ViewPageInfoItem item) {
                 ShowLFList(item.getDimensionunkid().toString(), item.getPeriodType().toString());
            }

            @Override
            public void cardClosingClick(ViewPageInfoItem item) {
                ShowClosing(item.getPeriodUnkid().toString(), item.getDimensionunkid().toString(),item.getPeriodType().toString());
            }

            @Override
            public void cardHotSalesListClick(ViewPageInfoItem item) {
                ShowHotSalesList(item.getPeriodUnkid().toString(), item.getDimensionunkid().toString(),item.getPeriodType().toString());
            }

            @Override
            public void cardBreakClick(ViewPageInfoItem item) {
                ShowBreak(item.getPeriodUnkid().toString(), item.getDimensionunkid().toString(),item.getPeriodType().toString());
            }

            @Override
            public void cardCBreakClick(ViewPageInfoItem item) {
                ShowCBreakList(item.getPeriodUnkid().toString(), item.getDimensionunkid().toString(), item.getPeriodType().toString());
            }

            @Override
            public void cardFBlockClick(ViewPageInfoItem item) {
                ShowFBlockSetup(item.getDimensionunkid().toString(), item.getPeriodType().toString());
            }
        });
    }

    /**
     * Multiplies the value by the system display density and truncates toward zero; at density
     * 1.5, an input of 10 gives 15 and an input of 3 gives 4. Resources.getSystem() lets this
     * static method work without an activity context.
     */
    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;

        int f = (int) (dp * density);
        return f;
    }

    /**
     * Uses the extra keys "Period" and "Dimension", unlike the "PeriodUnkid" and "DimensionUnkid"
     * keys used by most other launchers, so the receiving screen has to read these exact keys.
     */
    private void ShowHotSalesList(String period,String dimension, String periodtype){
        Intent SecondActivity = new Intent(this, frmHotSalesListForAdmin.class);
        SecondActivity.putExtra("Period", period);
        SecondActivity.putExtra("Dimension", dimension);
        SecondActivity.putExtra("PeriodType", periodtype);
        startActivityForResult(SecondActivity, 1);
    }

    /**
     * Opens the same screen as ShowCBreakList; only the HBType extra differs, with "2" here and
     * "3" there.
     */
    private void ShowBlockList(String PeriodUnkid,String DimensionUnkid, String periodType){
        Intent SecondActivity = new Intent(this, frmAdminHotBlockList.class);
        SecondActivity.putExtra("PeriodUnkid", PeriodUnkid);
        SecondActivity.putExtra("DimensionUnkid", DimensionUnkid);
        SecondActivity.putExtra("PeriodType", periodType);
        SecondActivity.putExtra("HBType", "2");
        startActivityForResult(SecondActivity, 1);
    }

    /**
     * The same screen and extras as ShowBlockList, except that HBType is "3".
     */
    private void ShowCBreakList(String PeriodUnkid,String DimensionUnkid, String periodType){
        Intent SecondActivity = new Intent(this, frmAdminHotBlockList.class);
        SecondActivity.putExtra("PeriodUnkid", PeriodUnkid);
        SecondActivity.putExtra("DimensionUnkid", DimensionUnkid);
        SecondActivity.putExtra("PeriodType", periodType);
        SecondActivity.putExtra("HBType", "3");
        startActivityForResult(SecondActivity, 1);
    }

    /**
     * Passes the selected page's period id, dimension id and period type to the closing screen.
     */
    private void ShowClosing(String PeriodUnkid,String DimensionUnkid, String periodType){
        Intent SecondActivity = new Intent(this, frmClosing.class);
        SecondActivity.putExtra("PeriodUnkid", PeriodUnkid);
        SecondActivity.putExtra("DimensionUnkid", DimensionUnkid);
        SecondActivity.putExtra("PeriodType", periodType);
        startActivityForResult(SecondActivity, 1);
    }

    /**
     * The extra key is spelled "isFIrstTime", with a capital I, and the receiving screen must read
     * that exact string; its value here is always "1".
     */
    private void ShowBreak(String PeriodUnkid,String DimensionUnkid, String periodType){
        Intent SecondActivity = new Intent(this, frmBreakList.class);
        SecondActivity.putExtra("PeriodUnkid", PeriodUnkid);
        SecondActivity.putExtra("DimensionUnkid", DimensionUnkid);
        SecondActivity.putExtra("PeriodType", periodType);
        SecondActivity.putExtra("isFIrstTime", "1");
        startActivityForResult(SecondActivity, 1);
    }

    /**
     * Sends HBType "1" and UserUnkid "0" along with the period extras, to a different screen from
     * the one used for HBType 2 and 3.
     */
    private void ShowHotList(String PeriodUnkid,String DimensionUnkid, String periodType) {
        Intent SecondActivity = new Intent(this, frmAdminHotUserList.class);
        SecondActivity.putExtra("PeriodUnkid", PeriodUnkid);
        SecondActivity.putExtra("DimensionUnkid", DimensionUnkid);
        SecondActivity.putExtra("PeriodType", periodType);
        SecondActivity.putExtra("UserUnkid", "0");
        SecondActivity.putExtra("HBType", "1");
        startActivityForResult(SecondActivity, 1);
    }

    /**
     * Sends no period id, only the dimension under the key "Dimension" and the period type.
     */
    private void ShowLFList(String DimensionUnkid, String periodType) {
        Intent SecondActivity = new Intent(this, frmLTYListForAdmin.class);
         SecondActivity.putExtra("Dimension", DimensionUnkid);
        SecondActivity.putExtra("PeriodType", periodType);
        startActivityForResult(SecondActivity, 1);
     }

    /**
     * Sends the same two extras under the same keys as ShowLFList.
     */
    private void ShowFBlockSetup(String DimensionUnkid, String periodType) {
        Intent SecondActivity = new Intent(this, frmFBlockSetup.class);
        SecondActivity.putExtra("Dimension", DimensionUnkid);
        SecondActivity.putExtra("PeriodType", periodType);
        startActivityForResult(SecondActivity, 1);
     }

    private void ShowCustomerBalanceList(){
        // Resets the shared static selection index to -1 before opening, so the opened list does
        // not see an index left by an earlier screen.
        Globals.SelectedRowIndex = -1;
        Intent SecondActivity = new Intent(this, frmCustomerBalanceList.class);
        startActivityForResult(SecondActivity, 1);
    }

    /**
     * The browser screen gets BrowserType "1" and BrowserFunction "Break", which it reads to
     * decide its mode.
     */
    private void ShowCustomerBrowserForBreak(){
        Globals.SelectedRowIndex = -1;
        Intent SecondActivity = new Intent(this, frmCustomerBrowser.class);
        SecondActivity.putExtra("BrowserType", "1");
        SecondActivity.putExtra("BrowserFunction", "Break");
        startActivityForResult(SecondActivity, 1);
    }

    /**
     * Opened without a request code, so returning from settings does not reload the period data.
     */
    private void ShowSettingForm(){
        Intent SecondActivity = new Intent(this, frmSettingOwner.class);
        startActivity(SecondActivity);
    }

    private void ShowLedgerOverList(String PeriodUnkid,String DimensionUnkid, String periodType) {
        Intent SecondActivity = new Intent(this, frmAdminLedgerOverList.class);
        SecondActivity.putExtra("PeriodUnkid", PeriodUnkid);
        SecondActivity.putExtra("DimensionUnkid", DimensionUnkid);
        SecondActivity.putExtra("PeriodType", periodType);
        startActivityForResult(SecondActivity, 1);
    }

    private void ShowActiveUserList(String PeriodUnkid,String DimensionUnkid, String periodType) {
        Intent SecondActivity = new Intent(this, frmActiveUserList.class);
        SecondActivity.putExtra("PeriodUnkid", PeriodUnkid);
        SecondActivity.putExtra("DimensionUnkid", DimensionUnkid);
        SecondActivity.putExtra("PeriodType", periodType);
        startActivityForResult(SecondActivity, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, triggers the reload as long as the request code is
        // 1.
        if (requestCode == 1) {
            // Reload period info whenever a child screen returns
            ReadIPeriodInfo();
        }
    }

    /**
     * Posts userunkid, the device name, vc and token as a JSON body to /config/getPeriodData. When
     * Result is "Success", it first sets every period id to 0, then fills the ids and times from
     * the first element of each period array. It next fills the info pager and SMS and
     * notification settings, and ends by applying the notification rule. Any other Result leaves
     * Globals and the screen unchanged and shows nothing.
     */
    private void ReadIPeriodInfo() {
        String link = getString(R.string.base_url) + "/config/getPeriodData";
        RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();

        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("userunkid", String.valueOf(g.getUserunkid()));
        postParam.put("pcname", General.getDeviceName());
        postParam.put("vc", Globals.getVc());
        postParam.put("token", Globals.getToken());

        JSONObject parameters = new JSONObject(postParam);
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, link, parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject jsonObject;
                            if (response.getString("Result").equals("Success")) {
                                // Zeroing the ids first means a period whose array is empty, or
                                // whose status does not match below, reads as 0 after this
                                // response, even if an earlier response had set it.
                                g.setPeriodD2A(0);
                                g.setPeriodD2B(0);
                                g.setPeriodD2AB(0);
                                g.setPeriodD2BB(0);
                                g.setPeriodD3(0);
                                g.setPeriodD3N(0);
                                g.setPeriodD4(0);

                                g.setPeriodD32(0);
                                g.setPeriodD33(0);

                                g.setPeriodD211(0);
                                g.setPeriodD212(0);
                                g.setPeriodD213(0);
                                g.setPeriodD214(0);
                                g.setPeriodD215(0);
                                g.setPeriodD216(0);

                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                // Parsed with a 24-hour pattern. A value that does not match
                                // throws, and the catch below then skips every later step, so the
                                // period ids stay at the zeros just set.
                                g.setServerTime(sdf.parse(response.getString("ServerTime")));

                                // Period D2A
                                JSONArray jsonArrayD2A = response.getJSONArray("D2AData");
                                // Only the first element counts, and only status "0" stores the
                                // id. The start time and the end time, taken from "adminendtime",
                                // are set only in that case. Otherwise the id stays 0, and the
                                // times from an earlier response are left as they were.
                                if (jsonArrayD2A.length() > 0) {
                                    jsonObject = jsonArrayD2A.getJSONObject(0);
                                    if (jsonObject.getString("status").equals("0")) {
                                        g.setPeriodD2A(Integer.parseInt(jsonObject.getString("unkid")));

                                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        g.setPeriodD2AStartTime(sdf2.parse(jsonObject.getString("starttime")));
                                        g.setPeriodD2AEndTime(sdf2.parse(jsonObject.getString("adminendtime")));
                                    }
                                }

                                // Period D2AB
                                JSONArray jsonArrayD2AB = response.getJSONArray("D2ABData");
                                // Same rule as D2A: the first element only, and it is stored only
                                // when its status is "0".
                                if (jsonArrayD2AB.length() > 0) {
                                    jsonObject = jsonArrayD2AB.getJSONObject(0);
                                    if (jsonObject.getString("status").equals("0")) {
                                        g.setPeriodD2AB(Integer.parseInt(jsonObject.getString("unkid")));

                                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        g.setPeriodD2ABStartTime(sdf2.parse(jsonObject.getString("starttime")));
                                        g.setPeriodD2ABEndTime(sdf2.parse(jsonObject.getString("adminendtime")));
                                    }
                                }

                                // Period D2B
                                JSONArray jsonArrayD2B = response.getJSONArray("D2BData");
                                // Same rule as D2A for the D2B array.
                                if (jsonArrayD2B.length() > 0) {
                                    jsonObject = jsonArrayD2B.getJSONObject(0);
                                    if (jsonObject.getString("status").equals("0")) {
                                        g.setPeriodD2B(Integer.parseInt(jsonObject.getString("unkid")));

                                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        g.setPeriodD2BStartTime(sdf2.parse(jsonObject.getString("starttime")));
                                        g.setPeriodD2BEndTime(sdf2.parse(jsonObject.getString("adminendtime")));
                                    }
                                }

                                // Period D2BB
                                JSONArray jsonArrayD2BB = response.getJSONArray("D2BBData");
                                // Same rule as D2A for the D2BB array.
                                if (jsonArrayD2BB.length() > 0) {
                                    jsonObject = jsonArrayD2BB.getJSONObject(0);
                                    if (jsonObject.getString("status").equals("0")) {
                                        g.setPeriodD2BB(Integer.parseInt(jsonObject.getString("unkid")));

                                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        g.setPeriodD2BBStartTime(sdf2.parse(jsonObject.getString("starttime")));
                                        g.setPeriodD2BBEndTime(sdf2.parse(jsonObject.getString("adminendtime")));
                                    }
                                }

                                // Period D3
                                JSONArray jsonArrayD3 = response.getJSONArray("D3Data");
                                // Same rule as D2A for the D3 array.
                                if (jsonArrayD3.length() > 0) {
                                    jsonObject = jsonArrayD3.getJSONObject(0);
                                    if (jsonObject.getString("status").equals("0")) {
                                        g.setPeriodD3(Integer.parseInt(jsonObject.getString("unkid")));

                                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        g.setPeriodD3StartTime(sdf2.parse(jsonObject.getString("starttime")));
                                        g.setPeriodD3EndTime(sdf2.parse(jsonObject.getString("adminendtime")));
                                    }
                                }

                                // Period D3N
                                JSONArray jsonArrayD3N = response.getJSONArray("D3NData");
                                // Same rule as D2A for the D3N array.
                                if (jsonArrayD3N.length() > 0) {
                                    jsonObject = jsonArrayD3N.getJSONObject(0);
                                    if (jsonObject.getString("status").equals("0")) {
                                        g.setPeriodD3N(Integer.parseInt(jsonObject.getString("unkid")));

                                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        g.setPeriodD3NStartTime(sdf2.parse(jsonObject.getString("starttime")));
                                        g.setPeriodD3NEndTime(sdf2.parse(jsonObject.getString("adminendtime")));
                                    }
                                }

                                // Period D32
                                JSONArray jsonArrayD32 = response.getJSONArray("D32Data");
                                // The rule is the reverse of the D2A group: status "0" stores 0,
                                // and any other status stores the unkid and its start and admin
                                // end times.
                                if (jsonArrayD32.length() > 0) {
                                    jsonObject = jsonArrayD32.getJSONObject(0);

                                    if (jsonObject.getString("status").equals("0")) {
                                        g.setPeriodD32(0);
                                    } else {
                                        g.setPeriodD32(Integer.parseInt(jsonObject.getString("unkid")));

                                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        g.setPeriodD32StartTime(sdf2.parse(jsonObject.getString("starttime")));
                                        g.setPeriodD32EndTime(sdf2.parse(jsonObject.getString("adminendtime")));
                                    }
                                }

                                // Period D33
                                JSONArray jsonArrayD33 = response.getJSONArray("D33Data");
                                // Reversed like D32: status "0" gives 0, and any other status
                                // stores the id and times.
                                if (jsonArrayD33.length() > 0) {
                                    jsonObject = jsonArrayD33.getJSONObject(0);

                                    if (jsonObject.getString("status").equals("0")) {
                                        g.setPeriodD33(0);
                                    } else {
                                        g.setPeriodD33(Integer.parseInt(jsonObject.getString("unkid")));

                                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        g.setPeriodD33StartTime(sdf2.parse(jsonObject.getString("starttime")));
                                        g.setPeriodD33EndTime(sdf2.parse(jsonObject.getString("adminendtime")));
                                    }
                                }

                                // Period D211
                                JSONArray jsonArrayD211 = response.getJSONArray("D211Data");
                                // Back to the D2A rule: only status "0" stores the id and times.
                                if (jsonArrayD211.length() > 0) {
                                    jsonObject = jsonArrayD211.getJSONObject(0);

                                    if (jsonObject.getString("status").equals("0")) {
                                        g.setPeriodD211(Integer.parseInt(jsonObject.getString("unkid")));

                                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        g.setPeriodD211StartTime(sdf2.parse(jsonObject.getString("starttime")));
                                        g.setPeriodD211EndTime(sdf2.parse(jsonObject.getString("adminendtime")));

                                    }
                                }

                                // Period D212
                                JSONArray jsonArrayD212 = response.getJSONArray("D212Data");
                                // Same rule as D211 for the D212 array.
                                if (jsonArrayD212.length() > 0) {
                                    jsonObject = jsonArrayD212.getJSONObject(0);

                                    if (jsonObject.getString("status").equals("0")) {
                                        g.setPeriodD212(Integer.parseInt(jsonObject.getString("unkid")));

                                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        g.setPeriodD212StartTime(sdf2.parse(jsonObject.getString("starttime")));
                                        g.setPeriodD212EndTime(sdf2.parse(jsonObject.getString("adminendtime")));
                                     }
                                }

                                // Period D213
                                JSONArray jsonArrayD213 = response.getJSONArray("D213Data");
                                // Same rule as D211 for the D213 array.
                                if (jsonArrayD213.length() > 0) {
                                    jsonObject = jsonArrayD213.getJSONObject(0);

                                    if (jsonObject.getString("status").equals("0")) {
                                        g.setPeriodD213(Integer.parseInt(jsonObject.getString("unkid")));

                                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        g.setPeriodD213StartTime(sdf2.parse(jsonObject.getString("starttime")));
                                        g.setPeriodD213EndTime(sdf2.parse(jsonObject.getString("adminendtime")));
                                    }
                                }

                                // Period D214
                                JSONArray jsonArrayD214 = response.getJSONArray("D214Data");
                                // Same rule as D211 for the D214 array.
                                if (jsonArrayD214.length() > 0) {
                                    jsonObject = jsonArrayD214.getJSONObject(0);

                                    if (jsonObject.getString("status").equals("0")) {
                                        g.setPeriodD214(Integer.parseInt(jsonObject.getString("unkid")));

                                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        g.setPeriodD214StartTime(sdf2.parse(jsonObject.getString("starttime")));
                                        g.setPeriodD214EndTime(sdf2.parse(jsonObject.getString("adminendtime")));
                                    }
                                }

                                // Period D215
                                JSONArray jsonArrayD215 = response.getJSONArray("D215Data");
                                // Same rule as D211 for the D215 array.
                                if (jsonArrayD215.length() > 0) {
                                    jsonObject = jsonArrayD215.getJSONObject(0);

                                    if (jsonObject.getString("status").equals("0")) {
                                        g.setPeriodD215(Integer.parseInt(jsonObject.getString("unkid")));

                                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        g.setPeriodD215StartTime(sdf2.parse(jsonObject.getString("starttime")));
                                        g.setPeriodD215EndTime(sdf2.parse(jsonObject.getString("adminendtime")));
                                    }
                                }

                                // Period D216
                                JSONArray jsonArrayD216 = response.getJSONArray("D216Data");
                                // Same rule as D211 for the D216 array.
                                if (jsonArrayD216.length() > 0) {
                                    jsonObject = jsonArrayD216.getJSONObject(0);

                                    if (jsonObject.getString("status").equals("0")) {
                                        g.setPeriodD216(Integer.parseInt(jsonObject.getString("unkid")));

                                        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        g.setPeriodD216StartTime(sdf2.parse(jsonObject.getString("starttime")));
                                        g.setPeriodD216EndTime(sdf2.parse(jsonObject.getString("adminendtime")));
                                    }
                                }

                                JSONArray jsonArrayInfo = response.getJSONArray("VPInfo");
                                // A non-empty array shows the header area and rebuilds the pager.
                                // An empty array only hides the header, and the pager keeps its
                                // previous adapter.
                                if (jsonArrayInfo.length() > 0) {
                                    layoutHeaderCardView.setVisibility(View.VISIBLE);
                                    showGrid(jsonArrayInfo);
                                } else {
                                    layoutHeaderCardView.setVisibility(View.GONE);
                                }

                                //SMS Data Setup
                                g.setUserNotiServiceOffStatus(0);
                               // The user flag was reset to 0 just above, so an empty SMSData
                               // array leaves notifications allowed as far as the user flag goes;
                               // SMS settings are then left as they were.
                               JSONArray jsonArraySMS = response.getJSONArray("SMSData");
                                if (jsonArraySMS.length() > 0) {
                                            jsonObject = jsonArraySMS.getJSONObject(0);
                                            g.setSMSMethod(jsonObject.getInt("smsmethod"));
                                            g.setSMSIPAddress(jsonObject.getString("smsipaddress"));
                                            g.setSMSPort(jsonObject.getString("smsport"));

                                            // The user-level off flag is read from field "N1" as
                                            // an int.
                                            g.setUserNotiServiceOffStatus(jsonObject.getInt("N1"));
                                }

                                // These two keys are read with getInt and getLong, which throw
                                // when a key is missing; the catch then skips ConifgNotification.
                                g.setNotiServiceOffStatus(response.getInt("NotiServiceOffStatus"));
                                g.setNotiServiceInterval(response.getLong("NotiServiceInterval"));
                                // Runs last, so it sees both the server and the user off flags
                                // from this same response.
                                ConifgNotification();
                            }
                        } catch (Exception e) {
                            // JSON errors, parse errors and number format errors all end up here
                            // with the prefix "Json Error : ".
                            Toast.makeText(getApplicationContext(), "Json Error : " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP errors from Volley arrive here instead of in
                // onResponse.
                Toast.makeText(getApplicationContext(), "response error: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
        // The arguments are the initial timeout in milliseconds (here 0), Volley's default retry
        // count and its default backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue comes from a shared singleton. Each tap on the logo adds a separate request,
        // and each Success response rewrites the same Globals fields in the order the responses
        // arrive.
        queue.add(postRequest);
    }

    /**
     * Starts the notification service only when both the server flag and the user flag are 0; any
     * other combination stops it. Examples: server 0 with user 1 stops it, and server 1 stops it
     * whatever the user flag is. Calling startService on a running service delivers another start
     * to the same instance.
     */
    private void ConifgNotification(){
        if (g.getNotiServiceOffStatus() == 0) {
            if (g.getUserNotiServiceOffStatus() == 0) {
                startService(new Intent(this, NotiServiceV2.class));
            } else {
                // Exceptions from stopService are ignored, so a failed stop leaves the service
                // state unchanged without any message.
                try {
                    stopService(new Intent(this, NotiServiceV2.class));
                } catch (Exception e) {

                }
            }
        } else {
            try {
                stopService(new Intent(this, NotiServiceV2.class));
            } catch (Exception e) {

            }
        }
    }

    /**
     * Posts only userunkid to /config/getPrinterSettingForAndroid and reads the first element of
     * SlipData and of SMSData without checking their lengths. An empty array throws a
     * JSONException, which is shown as a toast. The SMS values overwrite those from
     * ReadIPeriodInfo, and because both requests are asynchronous, whichever response is handled
     * last wins. The local g refers to the same singleton as the field.
     */
    private void GetSlipSetting(){
        String link;
        link = getString(R.string.base_url) + "/config/getPrinterSettingForAndroid";
        Globals g = Globals.getInstance();
        RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();

        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("userunkid", String.valueOf(g.getUserunkid()));

        JSONObject parameters = new JSONObject(postParam);
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, link, parameters,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("Result").equals("Success")) {
                                JSONArray jsonArraySlip = response.getJSONArray("SlipData");
                                JSONObject jsonObject = jsonArraySlip.getJSONObject(0);
                                g.setSlipPaperSize(jsonObject.getInt("slippapersize"));
                                g.setSlipHeader(jsonObject.getString("slipheader"));
                                g.setSlipFooter(jsonObject.getString("slipfooter"));
                                // The printer name is read from field "T1".
                                g.setPrinterName(jsonObject.getString("T1"));

                                //SMS Data Setup
                                JSONArray jsonArraySMS = response.getJSONArray("SMSData");
                                jsonObject = jsonArraySMS.getJSONObject(0);
                                g.setSMSMethod(jsonObject.getInt("smsmethod"));
                                g.setSMSIPAddress(jsonObject.getString("smsipaddress"));
                                g.setSMSPort(jsonObject.getString("smsport"));
                            }

                        } catch (JSONException e) {
                            Toast toast = Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                            toast.show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors are shown with the prefix "error :" in a short toast.
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(postRequest);
    }


    /**
     * Cancels any previous timer, then counts down from the remaining time with a 1000 ms
     * interval. Each tick saves the remaining time and moves the Globals clock forward one second,
     * so the clock follows the number of ticks rather than a fresh server reading; 600000 ms gives
     * about 600 ticks.
     */
    private void startTimer() {
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }
            @Override
            public void onFinish() {
                 mTimerRunning = false;
            }
        }.start();

        mTimerRunning = true;
    }

    /**
     * Keeps mTimeLeftInMillis, so the next startTimer continues from the same point. startTimer
     * must have run first, or the timer reference is null.
     */
    private void pauseTimer() {
        mCountDownTimer.cancel();
        mTimerRunning = false;
    }

    /**
     * Only resets the stored remaining time; a running timer keeps going, and the new value takes
     * effect at the next start.
     */
    private void resetTimer() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
    }

    /**
     * Adds one second to the Globals server time, stores it back and shows it on a 12-hour clock
     * with an AM/PM marker; for example, 13:05:09 becomes "01:05:10 PM". The server time must
     * already have been set by ReadIPeriodInfo.
     */
    private void updateCountDownText() {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(g.getServerTime());
        c1.add(Calendar.SECOND, 1);
        Date time1 = c1.getTime();
        g.setServerTime(time1);

        SimpleDateFormat s1 = new SimpleDateFormat("hh:mm:ss a");
        String strTime = s1.format(time1);
        lblTimer.setText(strTime);
    }

    /**
     * Restores the full ten minutes and then starts again. The cancel is wrapped because
     * mCountDownTimer is null before the first start, and the exception that throws is ignored.
     */
    private void InitCountDownTimer(){
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        try {
            mCountDownTimer.cancel();
        } catch (Exception ex) {

        }
        startTimer();
    }

    /**
     * Cancels any existing static session timer before replacing it, so only one session timer
     * started here runs at a time. Each tick advances and shows the Globals clock the same way
     * updateCountDownText does.
     */
    private void startSessionTimer(){
        if(sessionCountDownTimer != null)
            sessionCountDownTimer.cancel();
        sessionCountDownTimer = new CountDownTimer(sessionTimeLeftinMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sessionTimeLeftinMillis = millisUntilFinished;
                // Cancelling inside onTick still lets the rest of this tick run, so the clock
                // moves forward one more second before the timer stops.
                if(sessionTimerCancel){
                    this.cancel();
                }

                Calendar c1 = Calendar.getInstance();
                c1.setTime(g.getServerTime());
                c1.add(Calendar.SECOND, 1);
                Date time1 = c1.getTime();
                g.setServerTime(time1);

                SimpleDateFormat s1 = new SimpleDateFormat("hh:mm:ss a");
                String strTime = s1.format(time1);
                lblTimer.setText(strTime);

            }

            @Override
            public void onFinish() {
               // When a full run ends, the timer restarts with the full 90 seconds, which makes it
               // loop until sessionTimerCancel is set; any exception from the restart is ignored.
               try{
                    InitSessionTimer();
                }catch (Exception ex){

                }
            }
        }.start();
    }

    /**
     * Restores the full 90 seconds and starts a new session timer.
     */
    private void InitSessionTimer(){
        sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
        startSessionTimer();
    }

    /**
     * Sets up the shared builder and shows a confirmation dialog that cannot be dismissed with
     * back or an outside tap. Yes ends the whole process through updateLogoutStatus, and No only
     * closes the dialog. The title is set on both the builder and the created dialog.
     */
    private void ShowExitConfirmation(){
        builder.setTitle("Confirmation");
        builder.setMessage("Software \u1019\u103e \u1011\u103d\u1000\u103a\u101b\u1014\u103a\u101e\u1031\u1001\u103b\u102c\u1015\u102b\u101e\u101c\u102c\u1038?").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        updateLogoutStatus();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle("Confirmation");
        alertDialog.show();
    }
}
