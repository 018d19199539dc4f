/*
 * Admin home screen that wires menu cards to other activities, shows or hides some cards from
 * flags in the Globals singleton, and on creation sends two POST requests: one for period data and
 * one for printer slip settings. The period response resets and refills period ids and times in
 * Globals. It also fills a ViewPager2 carousel whose card callbacks open per-period screens with
 * period, dimension and period-type extras, and it starts or stops NotiServiceV2. Child screens
 * started with request code 1 that return RESULT_OK cause another period fetch. Exit goes through
 * a confirmation dialog or a double back press and ends the process. The countdown timer methods
 * advance the stored server time one second per tick and show it in lblTimer.
 */
package com.renlalia;

import android.app.AlertDialog;
import android.app.Activity;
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
import com.android.volley.RetryPolicy;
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
 * Views are looked up once in onCreate and kept in fields; login, language, flags and period data
 * come from the Globals singleton held in g, which other screens share.
 */
public class frmAdminMainMenu extends AppCompatActivity {
    /**
     * Rebuilt on every showGrid call from the VPInfo array, in reverse array order; the adapter
     * receives this same list.
     */
    List<ViewPageInfoItem> ListData;
    ViewPager2 vpInfo;
    CircleIndicator3 VPindicator;
    ViewPageInfoForAdminAdapter mAdapter;
    /**
     * Caption labels whose text is chosen in onCreate by the user language setting.
     */
    TextView lblLogListNew, lblCustomerList,lblPeriodList,lblSalesList,lblCreditList,lblResultList,lblSetting,lblOwner,lblTimer,lblCashBook;
    /**
     * Time in ms of the last back press that showed the exit hint; 0 until the first press.
     */
    private long backPressTime;
    /**
     * Kept so that the confirming second back press can cancel the hint toast before the activity
     * closes.
     */
    private Toast backToast;
    ImageView btnExit;
    LinearLayout layoutHeaderCardView;
    /**
     * Menu cards; some are always hidden in onCreate and cardTopUp and cardCashOut depend on the
     * top-up flags.
     */
    CardView
            cardLogListNew, cardCustomerList,cardPeriodList,CardViewLogo,
            cardCreditList,cardTopUp,cardCashOut,
            cardResultList,cardSetting,CardViewExit,cardSalesList,cardBreak,cardBirthList,cardCashBook
            ;
    /**
     * Remaining ms for the clock countdown; onTick updates it, so restarting through startTimer
     * resumes from the last tick, not from the start.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    /**
     * Single builder reused by every ShowExitConfirmation call; each call sets the title, message
     * and buttons again before creating a dialog.
     */
    AlertDialog.Builder builder;
    /**
     * 600000 ms, which is 10 minutes.
     */
    private static final long START_TIME_IN_MILLIS = 600000;
    /**
     * Null until startTimer first runs; startTimer cancels the old instance before replacing it.
     */
    private CountDownTimer mCountDownTimer = null;
    /**
     * Set true right after startTimer starts the countdown, and false when it finishes or is
     * paused.
     */
    private boolean mTimerRunning;
    /**
     * 90000 ms, which is 90 seconds per session cycle.
     */
    private static final long SESSION_START_TIME_IN_MILLIS = 90000;
    /**
     * Static, so one instance is shared by every instance of this activity; startSessionTimer
     * cancels whatever timer is stored here before storing a new one.
     */
    private static CountDownTimer sessionCountDownTimer;
    /**
     * Read on each session tick; when true, the running session timer cancels itself.
     */
    private boolean sessionTimerCancel = false;
    /**
     * Remaining ms of the current session cycle, updated every tick and reset by InitSessionTimer.
     */
    private long sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;

    //globals
    Globals g = Globals.getInstance();
    /**
     * Holds the user language from Globals; only the exact value "Unicode" selects the first
     * caption set.
     */
    String MyFont = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_admin_main_menu);
        // Any exception during setup shows its message in a long toast, and every step after the
        // failing one is skipped, including the two server requests at the end.
        try {
            vpInfo = (ViewPager2) findViewById(R.id.vpInfo);
            cardTopUp = (CardView) findViewById(R.id.cardTopUp);
            cardCashOut = (CardView) findViewById(R.id.cardCashOut);
            cardCustomerList = (CardView) findViewById(R.id.cardCustomerList);
            cardPeriodList = (CardView) findViewById(R.id.cardPeriodList);
            CardViewLogo = (CardView) findViewById(R.id.CardViewLogo);
            cardCreditList=(CardView) findViewById(R.id.cardCreditList);
            cardResultList = (CardView) findViewById(R.id.cardResultList);
            cardSetting = (CardView) findViewById(R.id.cardSetting);
            CardViewExit = (CardView) findViewById(R.id.CardViewExit);
            cardSalesList = (CardView) findViewById(R.id.cardSalesList);
            cardBreak = (CardView) findViewById(R.id.cardBreak);
            cardBirthList=(CardView)findViewById(R.id.cardBirthList);
            cardLogListNew =(CardView)findViewById(R.id.cardLogListNew);
            cardCashBook=(CardView)findViewById(R.id.cardCashBook);
            lblCashBook=(TextView)findViewById(R.id.lblCashBook);
            layoutHeaderCardView=(LinearLayout)findViewById(R.id.layoutHeaderCardView);
            btnExit=(ImageView)findViewById(R.id.cmdExit);
            // Built with the activity context because a dialog must be attached to an activity
            // window.
            builder = new AlertDialog.Builder(this);

            lblCustomerList=(TextView)findViewById(R.id.lblCustomerList);
            lblPeriodList=(TextView)findViewById(R.id.lblPeriodList);
            lblSalesList=(TextView)findViewById(R.id.lblSalesList);
            lblCreditList=(TextView)findViewById(R.id.lblCreditList);
            lblResultList=(TextView)findViewById(R.id.lblResultList);
            lblSetting=(TextView)findViewById(R.id.lblSetting);
            lblOwner=(TextView)findViewById(R.id.lblOwner);
            lblTimer=(TextView)findViewById(R.id.lblTimer);
            lblLogListNew=(TextView)findViewById(R.id.lblLogListNew);

            // Indicator dots, bound to the pager in showGrid once an adapter exists.
            VPindicator = (CircleIndicator3)findViewById(R.id.VPIndicator);

            //set form caption
            lblOwner.setText(g.getCompanyName() +"  (" + g.getUserLoginID() + ")");

            // If getUserLanguage returns null, the equals call below throws NullPointerException
            // and the catch at the end of onCreate shows it.
            MyFont = g.getUserLanguage();
            // The two branches set the same labels with two different escaped spellings of each
            // caption; lblSetting gets "Setting" in both.
            if(MyFont.equals("Unicode")){
                lblCustomerList.setText("\u1019\u102c\u1000\u102c\u1019\u103b\u102c\u1038");
                lblPeriodList.setText("\u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u1016\u103d\u1004\u1037\u103a/\u1015\u102d\u1010\u103a");
                lblSalesList.setText("\u1021\u101b\u1031\u102c\u1004\u103a\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
                lblCreditList.setText("\u1021\u1000\u103c\u103d\u1031\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
                lblResultList.setText("\u1014\u102d\u102f\u1004\u103a/\u101b\u103e\u102f\u1036\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038");
                lblLogListNew.setText("\u1015\u103c\u1004\u103a\u1016\u103b\u1000\u103a\u1019\u103e\u1010\u103a\u1010\u1019\u103a\u1038");
                lblCashBook.setText("\u1004\u103d\u1031\u1005\u102c\u101b\u1004\u103a\u1038");
                lblSetting.setText("Setting");
            }
            else{
                lblCustomerList.setText("\u1019\u102c\u1000\u102c\u1019\u103a\u102c\u1038");
                lblPeriodList.setText("\u101c\u102f\u1015\u1039\u1004\u1014\u1039\u1038\u1016\u103c\u1004\u1037\u1039/\u1015\u102d\u1010\u1039");
                lblSalesList.setText("\u1021\u1031\u101b\u102c\u1004\u1039\u1038\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
                lblCreditList.setText("\u1021\u1031\u103b\u1000\u103c\u1038\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
                lblResultList.setText("\u1014\u102d\u102f\u1004\u1039/\u101b\u1088\u1036\u1038\u1005\u102c\u101b\u1004\u1039\u1038\u1019\u103a\u102c\u1038");
                lblLogListNew.setText("\u103b\u1015\u1004\u1039\u1016\u103a\u1000\u1039\u1019\u103d\u1010\u1039\u1010\u1019\u1039\u1038");
                lblCashBook.setText("\u1031\u1004\u103c\u1005\u102c\u101b\u1004\u1039\u1038");
                lblSetting.setText("Setting");

                }

            //cashout & topup
            if(g.getUseTopupFunction() == 0){
                cardTopUp.setVisibility(View.GONE);
                cardCashOut.setVisibility(View.GONE);
            }
            else{
                if(g.getUserCanDoCashReceivedPayment() == 0){
                    cardTopUp.setVisibility(View.GONE);
                }
                else{
                    cardTopUp.setVisibility(View.VISIBLE);
                }
                // Cash-out stays hidden in both branches.
                cardCashOut.setVisibility(View.GONE);

            }

            // These three cards are hidden here regardless of any flag; their click listeners are
            // still attached below.
            cardBirthList.setVisibility(View.GONE);
            cardPeriodList.setVisibility(View.GONE);
            cardBreak.setVisibility(View.GONE);
            //End cash out & TopUP

            //cardLogListNew
            cardLogListNew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each card click only starts another activity; the refresh logic lives in
                    // onActivityResult.
                    ShowLogListForAdmin();
                }
            });
            //end cardLogListNew

            //cardSalesList
            cardSalesList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowAdminSalesDetailListAdmin();
                }
            });
            //end cardSalesList

            //cardResult
            cardResultList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowResultListAdmin();
                }
            });
            //end cardResult

            //cardBreak
            cardBreak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowCustomerBrowserForBreak();
                }
            });
            //end cardBreak

            //cardSetting
            cardSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowSettingForm();
                }
            });
            //end cardSetting

            //cardCashBook
            cardCashBook.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowCashBookList();
                }
            });
            //end card CashBook

            //CardViewExit
            CardViewExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowExitConfirmation();
                }
            });
            //End CardViewExit

            //cardCustomerList
            cardCustomerList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowCustomerList();
                }
            });
            //end cardCustomerList

            //cardPeriodList
            cardPeriodList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowPeriodList();
                }
            });
            //end cardPeriodList

            //CardViewLogo
            CardViewLogo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the logo card refetches period info, which rebuilds the carousel and
                    // resets the period fields in Globals.
                    ReadIPeriodInfo();
                }
            });
            //End Card ViewLogo

            //TopUp & cashout
            cardTopUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowTopupListForAdminForm();
                }
            });
            //end TopUp

            cardCashOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowCashOutForm();
                }
            });
            //end cashout


            //cardCreditList
            cardCreditList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowCustomerBalanceList();
                }
            });
            //End cardCreditList

            ReadIPeriodInfo();
            GetSlipSetting();
        }
        catch (Exception ex){
            // Shows the exception message; the screen stays open with whatever setup finished
            // before the failure.
            Toast.makeText(getApplicationContext(),ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the stored time exits. For example, a first press at
        // t=10000 stores 10000; a press at 11500 gives 12000 > 11500 and exits, while a press at
        // 12500 shows the hint again and stores 12500.
        if (backPressTime + 2000 > System.currentTimeMillis()) {
            // backToast is non-null here, because backPressTime only becomes non-zero in the
            // branch that also creates the toast.
            backToast.cancel();
            // Finishes the activity and terminates the process.
            updateLogoutStatus();
            super.onBackPressed();
            return;
        } else {
            backToast = Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_SHORT);
            backToast.show();
        }
        // Reached only after the hint branch, so the 2-second window is measured from the latest
        // hint press.
        backPressTime = System.currentTimeMillis();
    }

    /**
     * Started without a result request, so coming back from this screen never triggers a period
     * refresh.
     */
    private void ShowTopupListForAdminForm() {
        Intent in = new Intent(this, frmRPMain.class);

        startActivity(in);
    }

    private void ShowCashOutForm() {
        Intent in= new Intent(this,frmCashOut.class);

        // Request code 1 ties this screen to onActivityResult, where RESULT_OK refetches period
        // info.
        startActivityForResult(in,1);
    }

    /**
     * Finishes the activity and then ends the whole process with status 0, through both the exit
     * dialog and the double back press.
     */
    private void updateLogoutStatus()
    {
        finish();
        System.exit(0);
    }

    private void ShowCustomerList(){

        // Same pattern as the other list screens: request code 1, with a refresh only when the
        // child returns RESULT_OK.
        Intent in= new Intent(this,frmCustomerList.class);

        startActivityForResult(in,1);
    }

    private void ShowCashBookList(){

        Intent in= new Intent(this,frm_Cashbook_List.class);

        startActivityForResult(in,1);
    }

    private void ShowPeriodList(){

        Intent in= new Intent(this,frmPeriodList.class);

        startActivityForResult(in,1);
    }

    private void ShowLogListForAdmin(){

        Intent in= new Intent(this,frmLogListForAdmin.class);

        startActivityForResult(in,1);
    }

    private void ShowAdminSalesDetailListAdmin() {
        Intent in= new Intent(this,frmAdminSalesDetailList.class);

        startActivityForResult(in,1);
    }

    private void ShowResultListAdmin() {
        Intent in= new Intent(this,frmResultListAdmin.class);

        startActivityForResult(in,1);
    }

    /**
     * Walks the array from the last index down to 0, so the list comes out reversed; an array [A,
     * B, C] yields [C, B, A]. Every field is read with getString, so a missing key throws
     * JSONException. That exception is caught per element, shown as a short toast, and only that
     * element is skipped while the rest are still added.
     */
    private List<ViewPageInfoItem> getDataToDisplay(JSONArray jar) {
        List<ViewPageInfoItem> listData = new ArrayList<>();

        for (int i = jar.length() - 1; i >= 0; i--) {
            try {
                JSONObject jobj = jar.getJSONObject(i);
                ViewPageInfoItem mData = new ViewPageInfoItem();
                mData.setDimensionunkid(jobj.getString("dimensionunkid"));
                mData.setPeriod(jobj.getString("period"));
                mData.setPeriodUnkid(jobj.getString("periodunkid"));
                mData.setPeriodType(jobj.getString("periodtype"));
                mData.setAmount(jobj.getString("amount"));
                mData.setPercent(jobj.getString("percent"));
                mData.setRpercent(jobj.getString("rpercent"));
                mData.setTotalamount(jobj.getString("totalamount"));
                mData.setWsamount(jobj.getString("wsamount"));
                mData.setWspercent(jobj.getString("wspercent"));
                mData.setWsrpercent(jobj.getString("wsrpercent"));
                mData.setWstotalamount(jobj.getString("wstotalamount"));

                listData.add(mData);
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(),
                        ex.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }

        return listData;
    }

    /**
     * Each call creates a new adapter and a new click listener over a fresh list; the assignment
     * inside the constructor call also stores the list in ListData.
     */
    private void showGrid(JSONArray jAry) {
        mAdapter = new ViewPageInfoForAdminAdapter(this, ListData = getDataToDisplay(jAry), vpInfo);
        vpInfo.setAdapter(mAdapter);
        // Turning off padding and child clipping lets neighbouring pages draw outside the pager
        // bounds, and the offscreen limit of 1 keeps one page on each side of the current page
        // built.
        vpInfo.setClipToPadding(false);
        vpInfo.setClipChildren(false);
        vpInfo.setOffscreenPageLimit(1);

        // Bound after setAdapter so the indicator picks up the new page count.
        VPindicator.setViewPager(vpInfo);

        dpToPx(R.dimen.pageMargin);
        dpToPx(R.dimen.offset);

        // Each callback reads ids from the tapped page item and opens the matching screen; the LF
        // and FBlock callbacks pass only dimension id and period type, without the period id.
        mAdapter.setOnItemClickListener(new ViewPageInfoForAdminAdapter.ItemListener() {
            @Override
            public void cardActiveUserClick(ViewPageInfoItem item) {
                ShowActiveUserList(
                        item.getPeriodUnkid().toString(),
                        item.getDimensionunkid().toString(),
                        item.getPeriodType().toString());
            }

            @Override
            public void cardLedgerClick(ViewPageInfoItem item) {
                ShowLedgerOverList(
                        item.getPeriodUnkid().toString(),
                        item.getDimensionunkid().toString(),
                        item.getPeriodType().toString());
            }

            @Override
            public void cardHotClick(ViewPageInfoItem item) {
                ShowHotList(
                        item.getPeriodUnkid().toString(),
                        item.getDimensionunkid().toString(),
                        item.getPeriodType().toString());
            }

            @Override
            public void cardBlockClick(ViewPageInfoItem item) {
                ShowBlockList(
                        item.getPeriodUnkid().toString(),
                        item.getDimensionunkid().toString(),
                        item.getPeriodType().toString());
            }

            @Override
            public void cardLFClick(ViewPageInfoItem item) {
                ShowLFList(
                        item.getDimensionunkid().toString(),
                        item.getPeriodType().toString());
            }

            @Override
            public void cardClosingClick(ViewPageInfoItem item) {
                ShowClosing(
                        item.getPeriodUnkid().toString(),
                        item.getDimensionunkid().toString(),
                        item.getPeriodType().toString());
            }

            @Override
            public void cardHotSalesListClick(ViewPageInfoItem item){
               ShowHotSalesList(
                       item.getPeriodUnkid().toString(),
                       item.getDimensionunkid().toString(),
                       item.getPeriodType().toString()
               );
            }

            @Override
            public void cardCBreakClick(ViewPageInfoItem item){
                ShowCBreakList(
                        item.getPeriodUnkid().toString(),
                        item.getDimensionunkid().toString(),
                        item.getPeriodType().toString()
                );
            }

            @Override
            public void cardFBlockClick(ViewPageInfoItem item){
                ShowFBlockSetup(
                        item.getDimensionunkid().toString(),
                        item.getPeriodType().toString()
                );
            }

            @Override
            public void cardBreakClick(ViewPageInfoItem item){
                ShowBreak(
                        item.getPeriodUnkid().toString(),
                        item.getDimensionunkid().toString(),
                        item.getPeriodType().toString()
                );
            }

        });

    }

    /**
     * Multiplies by the system display density and truncates toward zero; for example, 10 at
     * density 2.75 gives 27.5, returned as 27.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
    /**
     * Uses the extra keys "Dimension" and "PeriodType", not the "DimensionUnkid" key used by the
     * per-period screens, so the receiving screen must read these exact names.
     */
    private void ShowLFList(String Dimension, String PeriodType) {
        Intent in = new Intent(this, frmLTYListForAdmin.class);
        in.putExtra("Dimension",Dimension);
        in.putExtra("PeriodType",PeriodType);

        startActivityForResult(in, 1);
    }
    /**
     * Same target activity as ShowCBreakList; only HBType differs, "2" here and "3" there, while
     * ShowHotList sends "1" to a different activity.
     */
    private void ShowBlockList(String PeriodUnkid, String DimensionUnkid, String PeriodType) {
        Intent in = new Intent(this, frmAdminHotBlockList.class);
        in.putExtra("PeriodUnkid",PeriodUnkid);
        in.putExtra("DimensionUnkid",DimensionUnkid);
        in.putExtra("HBType","2");
        in.putExtra("PeriodType",PeriodType);

        startActivityForResult(in, 1);
    }

    private void ShowClosing(String PeriodUnkid, String DimensionUnkid, String PeriodType) {
        Intent in = new Intent(this, frmClosing.class);
        in.putExtra("PeriodUnkid",PeriodUnkid);
        in.putExtra("DimensionUnkid",DimensionUnkid);
        in.putExtra("PeriodType",PeriodType);

        startActivityForResult(in, 1);
    }

    /**
     * The key "isFIrstTime" is spelled exactly as the receiving screen must read it, with value
     * "1".
     */
    private void ShowBreak(String PeriodUnkid, String DimensionUnkid, String PeriodType) {
        Intent in = new Intent(this, frmBreakList.class);
        in.putExtra("PeriodUnkid",PeriodUnkid);
        in.putExtra("DimensionUnkid",DimensionUnkid);
        in.putExtra("PeriodType",PeriodType);
        in.putExtra("isFIrstTime","1");

        startActivityForResult(in, 1);
    }

    private void ShowHotList(String PeriodUnkid, String DimensionUnkid, String PeriodType) {
        Intent in = new Intent(this, frmAdminHotUserList.class);
        in.putExtra("PeriodUnkid",PeriodUnkid);
        in.putExtra("DimensionUnkid",DimensionUnkid);
        in.putExtra("PeriodType",PeriodType);
        in.putExtra("HBType","1");

        startActivityForResult(in, 1);
    }

    private void ShowCBreakList(String PeriodUnkid, String DimensionUnkid, String PeriodType) {
        Intent in = new Intent(this, frmAdminHotBlockList.class);
        in.putExtra("PeriodUnkid",PeriodUnkid);
        in.putExtra("DimensionUnkid",DimensionUnkid);
        in.putExtra("PeriodType",PeriodType);
        in.putExtra("HBType","3");

        startActivityForResult(in, 1);
    }

    private void ShowFBlockSetup(String Dimension,String PeriodType) {
        Intent in = new Intent(this, frmFBlockSetup.class);
        in.putExtra("Dimension",Dimension);
        in.putExtra("PeriodType",PeriodType);

        startActivityForResult(in, 1);
    }

    /**
     * Sends the period id under "Period" and the dimension id under "Dimension", keys that differ
     * from the other per-period launchers.
     */
    private void ShowHotSalesList(String Period, String Dimension, String PeriodType) {
        Intent in = new Intent(this, frmHotSalesListForAdmin.class);
        in.putExtra("Period",Period);
        in.putExtra("Dimension",Dimension);
        in.putExtra("PeriodType",PeriodType);

        startActivityForResult(in, 1);
    }

    private void ShowCustomerBalanceList() {
        // Resets the shared static row index to -1 before the balance list opens.
        Globals.SelectedRowIndex=-1;
        startActivityForResult(new Intent(frmAdminMainMenu.this, frmCustomerBalanceList.class), 1);
    }

    private void ShowCustomerBrowserForBreak(){
        // Resets the shared row index, then opens the browser with BrowserType "1" and
        // BrowserFunction "Break".
        Globals.SelectedRowIndex = -1;
        Intent in = new Intent(this,frmCustomerBrowser.class);
        in.putExtra("BrowserType","1");
        in.putExtra("BrowserFunction","Break");
        startActivityForResult(in,1);
    }

    private void ShowSettingForm(){
        // Started without a result request, so returning from settings does not refetch period
        // data.
        startActivity(new Intent(frmAdminMainMenu.this, frmSettingV2.class));
    }

    private void ShowLedgerOverList(String PeriodUnkid, String DimensionUnkid, String PeriodType) {
        Intent in= new Intent(this,frmAdminLedgerOverList.class);
        in.putExtra("PeriodUnkid",PeriodUnkid);
        in.putExtra("DimensionUnkid",DimensionUnkid);
        in.putExtra("PeriodType",PeriodType);

        startActivityForResult(in,1);
    }

    private void ShowActiveUserList(String PeriodUnkid, String DimensionUnkid, String PeriodType) {
        Intent in= new Intent(this,frmActiveUserList.class);
        in.putExtra("PeriodUnkid",PeriodUnkid);
        in.putExtra("DimensionUnkid",DimensionUnkid);
        in.putExtra("PeriodType",PeriodType);

        startActivityForResult(in,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Every startActivityForResult call in this class uses code 1, so any of those child
        // screens returning RESULT_OK triggers a refetch; other result codes leave the screen
        // unchanged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                //refresh
                ReadIPeriodInfo();
            }
        }
    }

    /**
     * Posts a JSON body with userunkid, pcname, vc and token, and handles the reply on the main
     * thread through Volley listeners.
     */
    private void ReadIPeriodInfo() {
        String url =getString(R.string.base_url) + "/config/getPeriodData";
        RequestQueue queue = SingletonRequestQueue.getInstance(this.getApplicationContext()).getRequestQueue();

        Map<String, String> params = new HashMap();
        params.put("userunkid", String.valueOf(g.getUserunkid()));
        params.put("pcname", General.getDeviceName());
        params.put("vc",Globals.getVc());
        params.put("token",Globals.getToken());

        JSONObject jsonObject = new JSONObject(params);
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Any Result other than "Success" leaves Globals and the UI untouched
                            // and shows no message.
                            String strResult= response.getString("Result");
                            if(strResult.equals("Success"))
                            {
                                // Ids are zeroed first so that a period missing from this
                                // response, or one whose status fails its check, does not keep the
                                // id from an earlier fetch; start and end times are not cleared
                                // and keep earlier values until overwritten.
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

                                // The pattern must match the server strings exactly; a mismatch
                                // throws ParseException, caught below as "Json Error". By then the
                                // ids are already zeroed and later blocks are skipped.
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                g.setServerTime(formatter.parse(response.getString("ServerTime")));

                                // For each period array only the first element is read; its unkid
                                // and times are stored only when status is "0", so any other
                                // status leaves the id at 0.
                                JSONArray aryD2A = response.getJSONArray("D2AData");
                                if(aryD2A.length()>0){
                                    JSONObject aryJson = aryD2A.getJSONObject(0);
                                    if(aryJson.getString("status").equals("0")){
                                        g.setPeriodD2A(Integer.parseInt(aryJson.getString("unkid")));
                                        g.setPeriodD2AStartTime(formatter.parse(aryJson.getString("starttime")));
                                        // The end time comes from the "adminendtime" key, not a
                                        // plain end-time key.
                                        g.setPeriodD2AEndTime(formatter.parse(aryJson.getString("adminendtime")));
                                    }
                                }

                                JSONArray aryD2AB = response.getJSONArray("D2ABData");
                                if(aryD2AB.length()>0){
                                    JSONObject aryJson = aryD2AB.getJSONObject(0);
                                    if(aryJson.getString("status").equals("0")){
                                        g.setPeriodD2AB(Integer.parseInt(aryJson.getString("unkid")));
                                        g.setPeriodD2ABStartTime(formatter.parse(aryJson.getString("starttime")));
                                        g.setPeriodD2ABEndTime(formatter.parse(aryJson.getString("adminendtime")));
                                    }
                                }

                                JSONArray aryD2B = response.getJSONArray("D2BData");
                                if(aryD2B.length()>0){
                                    JSONObject aryJson = aryD2B.getJSONObject(0);
                                    if(aryJson.getString("status").equals("0")){
                                        g.setPeriodD2B(Integer.parseInt(aryJson.getString("unkid")));
                                        g.setPeriodD2BStartTime(formatter.parse(aryJson.getString("starttime")));
                                        g.setPeriodD2BEndTime(formatter.parse(aryJson.getString("adminendtime")));
                                    }
                                }

                                JSONArray aryD2BB = response.getJSONArray("D2BBData");
                                if(aryD2BB.length()>0){
                                    JSONObject aryJson = aryD2BB.getJSONObject(0);
                                    if(aryJson.getString("status").equals("0")){
                                        g.setPeriodD2BB(Integer.parseInt(aryJson.getString("unkid")));
                                        g.setPeriodD2BBStartTime(formatter.parse(aryJson.getString("starttime")));
                                        g.setPeriodD2BBEndTime(formatter.parse(aryJson.getString("adminendtime")));
                                    }
                                }

                                JSONArray aryD3 = response.getJSONArray("D3Data");
                                if (aryD3.length()>0){
                                    JSONObject aryJson = aryD3.getJSONObject(0);
                                    if(aryJson.getString("status").equals("0")){
                                        g.setPeriodD3(Integer.parseInt(aryJson.getString("unkid")));
                                        g.setPeriodD3StartTime(formatter.parse(aryJson.getString("starttime")));
                                        g.setPeriodD3EndTime(formatter.parse(aryJson.getString("adminendtime")));
                                    }
                                }
                                // D32 reverses the status rule used by the other arrays: status
                                // "0" stores 0, and any other status stores the unkid and times.
                                JSONArray aryD32 = response.getJSONArray("D32Data");
                                if (aryD32.length()>0){
                                    JSONObject aryJson = aryD32.getJSONObject(0);
                                    if(aryJson.getString("status").equals("0")) {
                                        g.setPeriodD32(0);
                                    }
                                    else{
                                        g.setPeriodD32(Integer.parseInt(aryJson.getString("unkid")));
                                        g.setPeriodD32StartTime(formatter.parse(aryJson.getString("starttime")));
                                        g.setPeriodD32EndTime(formatter.parse(aryJson.getString("adminendtime")));
                                    }
                                }

                                // D33 follows the same reversed rule as D32.
                                JSONArray aryD33 = response.getJSONArray("D33Data");
                                if (aryD33.length()>0){
                                    JSONObject aryJson = aryD33.getJSONObject(0);
                                    if(aryJson.getString("status").equals("0")) {
                                        g.setPeriodD33(0);
                                    }
                                    else{
                                        g.setPeriodD33(Integer.parseInt(aryJson.getString("unkid")));
                                        g.setPeriodD33StartTime(formatter.parse(aryJson.getString("starttime")));
                                        g.setPeriodD33EndTime(formatter.parse(aryJson.getString("adminendtime")));
                                    }
                                }

                                JSONArray aryD3N = response.getJSONArray("D3NData");
                                if (aryD3N.length()>0){
                                    JSONObject aryJson = aryD3N.getJSONObject(0);
                                    if(aryJson.getString("status").equals("0")){
                                        g.setPeriodD3N(Integer.parseInt(aryJson.getString("unkid")));
                                        g.setPeriodD3NStartTime(formatter.parse(aryJson.getString("starttime")));
                                        g.setPeriodD3NEndTime(formatter.parse(aryJson.getString("adminendtime")));
                                    }
                                }

                                JSONArray aryD211 = response.getJSONArray("D211Data");
                                if (aryD211.length()>0){
                                    JSONObject aryJson = aryD211.getJSONObject(0);
                                    if(aryJson.getString("status").equals("0")){
                                        g.setPeriodD211(Integer.parseInt(aryJson.getString("unkid")));
                                        g.setPeriodD211StartTime(formatter.parse(aryJson.getString("starttime")));
                                        g.setPeriodD211EndTime(formatter.parse(aryJson.getString("adminendtime")));
                                    }
                                }

                                JSONArray aryD212 = response.getJSONArray("D212Data");
                                if (aryD212.length()>0){
                                    JSONObject aryJson = aryD212.getJSONObject(0);
                                    if(aryJson.getString("status").equals("0")){
                                        g.setPeriodD212(Integer.parseInt(aryJson.getString("unkid")));
                                        g.setPeriodD212StartTime(formatter.parse(aryJson.getString("starttime")));
                                        g.setPeriodD212EndTime(formatter.parse(aryJson.getString("adminendtime")));
                                    }
                                }

                                JSONArray aryD213 = response.getJSONArray("D213Data");
                                if (aryD213.length()>0){
                                    JSONObject aryJson = aryD213.getJSONObject(0);
                                    if(aryJson.getString("status").equals("0")){
                                        g.setPeriodD213(Integer.parseInt(aryJson.getString("unkid")));
                                        g.setPeriodD213StartTime(formatter.parse(aryJson.getString("starttime")));
                                        g.setPeriodD213EndTime(formatter.parse(aryJson.getString("adminendtime")));
                                    }
                                }

                                JSONArray aryD214 = response.getJSONArray("D214Data");
                                if (aryD214.length()>0){
                                    JSONObject aryJson = aryD214.getJSONObject(0);
                                    if(aryJson.getString("status").equals("0")){
                                        g.setPeriodD214(Integer.parseInt(aryJson.getString("unkid")));
                                        g.setPeriodD214StartTime(formatter.parse(aryJson.getString("starttime")));
                                        g.setPeriodD214EndTime(formatter.parse(aryJson.getString("adminendtime")));
                                    }
                                }

                                JSONArray aryD215 = response.getJSONArray("D215Data");
                                if (aryD215.length()>0){
                                    JSONObject aryJson = aryD215.getJSONObject(0);
                                    if(aryJson.getString("status").equals("0")){
                                        g.setPeriodD215(Integer.parseInt(aryJson.getString("unkid")));
                                        g.setPeriodD215StartTime(formatter.parse(aryJson.getString("starttime")));
                                        g.setPeriodD215EndTime(formatter.parse(aryJson.getString("adminendtime")));
                                    }
                                }

                                JSONArray aryD216 = response.getJSONArray("D216Data");
                                if (aryD216.length()>0){
                                    JSONObject aryJson = aryD216.getJSONObject(0);
                                    if(aryJson.getString("status").equals("0")){
                                        g.setPeriodD216(Integer.parseInt(aryJson.getString("unkid")));
                                        g.setPeriodD216StartTime(formatter.parse(aryJson.getString("starttime")));
                                        g.setPeriodD216EndTime(formatter.parse(aryJson.getString("adminendtime")));
                                    }
                                }

                                // A non-empty VPInfo shows the header and rebuilds the carousel;
                                // an empty one hides the header and leaves the previous adapter
                                // attached.
                                JSONArray jAry = response.getJSONArray("VPInfo");
                                if(jAry.length()>0) {
                                    layoutHeaderCardView.setVisibility(View.VISIBLE);
                                    showGrid(jAry);
                                }
                                else{
                                    layoutHeaderCardView.setVisibility(View.GONE);
                                }

                                // smsdata
                                g.setUserNotiServiceOffStatus(0);
                                JSONArray smsDataAry = response.getJSONArray("SMSData");
                                if(smsDataAry.length()>0){
                                    JSONObject jSMSJson = smsDataAry.getJSONObject(0);
                                    // smsmethod and N1 are read with getInt, so a non-numeric
                                    // value throws and the handler stops at this point.
                                    g.setSMSMethod(jSMSJson.getInt("smsmethod"));
                                    g.setSMSIPAddress(jSMSJson.getString("smsipaddress"));
                                    g.setSMSPort(jSMSJson.getString("smsport"));
                                    g.setUserNotiServiceOffStatus(jSMSJson.getInt("N1"));
                                }
                                // end smsdata

                                g.setNotiServiceOffStatus(response.getInt("NotiServiceOffStatus"));
                                g.setNotiServiceInterval(response.getLong("NotiServiceInterval"));
                                ConifgNotification();
                            }

                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(),
                                    "Json Error : " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(),
                        "response error: " + error.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        });
        // DefaultRetryPolicy gets an initial timeout of 0 ms, one retry and a backoff multiplier
        // of 1.0.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        jsonRequest.setRetryPolicy(policy);
        queue.add(jsonRequest);
    }

    /**
     * The service is started only when both the global and the user notification-off flags are 0.
     * For example, (0, 0) starts it, while (0, 1) and (1, anything) stop it. Exceptions from
     * stopService are ignored.
     */
    private void ConifgNotification(){
        if(g.getNotiServiceOffStatus()==0) {
            if (g.getUserNotiServiceOffStatus() == 0) {
                // Calling startService again on a running service delivers another start command
                // instead of creating a second instance, so repeated refreshes are harmless here.
                startService(new Intent(frmAdminMainMenu.this, NotiServiceV2.class));
            } else {
                try {
                    stopService(new Intent(frmAdminMainMenu.this, NotiServiceV2.class));
                } catch (Exception ex) {
                }
            }
        }
        else{
            try {
                stopService(new Intent(frmAdminMainMenu.this, NotiServiceV2.class));
            } catch (Exception ex) {
            }
        }
    }

    // slip setting
    private void GetSlipSetting() {
        //url
        String URL = getString(R.string.base_url) + "/config/getPrinterSettingForAndroid";

        //get global
        Globals g = Globals.getInstance();

        //request queue
        RequestQueue queue = SingletonRequestQueue.getInstance(frmAdminMainMenu.this.getApplicationContext()).getRequestQueue();

        //api
        Map<String, String> params = new HashMap();
        // Only userunkid is sent; this request carries no vc or token and sets no custom retry
        // policy.
        params.put("userunkid", String.valueOf(g.getUserunkid()));

        JSONObject jsonObject = new JSONObject(params);

        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonObject,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String strResult= response.getString("Result");
                            if(strResult.equals("Success"))
                            {
                                //set setting
                                JSONArray aryJson = response.getJSONArray("SlipData");
                                // Only the first element is used; an empty SlipData array throws
                                // JSONException, which is shown as a toast.
                                JSONObject json = aryJson.getJSONObject(0);

                                // Stores paper size, header, footer and, from the "T1" key, the
                                // printer name into Globals for use elsewhere.
                                g.setSlipPaperSize(json.getInt("slippapersize"));
                                g.setSlipHeader(json.getString("slipheader"));
                                g.setSlipFooter(json.getString("slipfooter"));
                                g.setPrinterName(json.getString("T1"));

                            }
                        }
                        catch (JSONException e) {
                            // Only JSONException is caught here; a non-"Success" result updates
                            // nothing silently.
                            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "error :" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        queue.add(jsonRequest);
    }
    // end slip setting

    private void startTimer(){
        // The old timer is cancelled so that two countdowns never tick at once, since each tick
        // advances the stored server time by one second.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        // Counts down from the remaining time with 1000 ms ticks; starting from 600000 this gives
        // about 600 ticks, each adding one second to the server time.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis,1000) {
            @Override
            public void onTick(long l) {
                // Saving the remaining time lets a pause followed by startTimer continue from this
                // point instead of from 10 minutes.
                mTimeLeftInMillis = l;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                // Does not restart, so the displayed clock stops advancing when the countdown ends
                // until something calls startTimer or InitCountDownTimer.
                mTimerRunning = false;
            }
        }.start();

        mTimerRunning = true;

    }

    private void pauseTimer(){
        // Precondition: startTimer has already run, since mCountDownTimer is dereferenced without
        // a null check.
        mCountDownTimer.cancel();
        mTimerRunning = false;
    }

    private void resetTimer(){
        // Only resets the remaining time; a running timer keeps its own schedule until the next
        // startTimer.
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
    }

    /**
     * Advances the server time stored in Globals by one second instead of reading the device
     * clock, so the label follows server time. Precondition: ReadIPeriodInfo has set the server
     * time, since Calendar.setTime needs a non-null Date.
     */
    private void updateCountDownText(){
        // advance the server clock by one second
        Calendar c = Calendar.getInstance();
        c.setTime(g.getServerTime());
        c.add(Calendar.SECOND, 1);
        Date crNewDate = c.getTime();
        g.setServerTime(crNewDate);
        // 12-hour pattern with an AM/PM marker; a stored time of 13:05:09 shows as 01:05:09 with
        // the PM marker of the default locale.
        String trimmeddate = new SimpleDateFormat("hh:mm:ss a").format(crNewDate);

        lblTimer.setText(trimmeddate);
    }

    /**
     * Resets the countdown to 10 minutes and cancels any old timer, with the empty catch covering
     * a null timer on the first call, then starts a fresh one.
     */
    private void InitCountDownTimer(){
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        try {
            mCountDownTimer.cancel();
        }
        catch (Exception ex){}
        startTimer();
    }
    //session timer

    private void startSessionTimer(){
        if (sessionCountDownTimer != null) {
            sessionCountDownTimer.cancel();
        }

        // Runs for the remaining session time, 90000 ms on a fresh cycle, with a tick every 1000
        // ms.
        sessionCountDownTimer = new CountDownTimer(sessionTimeLeftinMillis,1000) {
            @Override
            public void onTick(long l) {
                sessionTimeLeftinMillis = l;
                // cancel() stops later ticks and onFinish, but the rest of this tick still runs
                // and advances the clock once more.
                if(sessionTimerCancel){
                    cancel();
                }

                //update ui time
                Calendar c = Calendar.getInstance();
                c.setTime(g.getServerTime());
                c.add(Calendar.SECOND, 1);
                Date crNewDate = c.getTime();
                g.setServerTime(crNewDate);
                String trimmeddate = new SimpleDateFormat("hh:mm:ss a").format(crNewDate);

                lblTimer.setText(trimmeddate);

            }

            @Override
            public void onFinish() {
                // Restarting from onFinish makes the session timer loop in 90-second cycles until
                // it is cancelled; exceptions from the restart are ignored.
                try {
                    InitSessionTimer();
                }
                catch (Exception ex){}

            }
        }.start();
    }

    private void InitSessionTimer(){
        // Resets the remaining time first, because startSessionTimer counts down from whatever
        // value the field holds.
        sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
        startSessionTimer();
    }

    private void ShowExitConfirmation(){
        // The builder is shared across calls, so these setters overwrite the values from any
        // earlier dialog.
        builder.setTitle("Confirmation");
        // setCancelable(false) means back or an outside tap cannot dismiss the dialog; the user
        // must pick Yes, which ends the process, or No, which only closes the dialog.
        builder.setMessage("Software \u1019\u103e \u1011\u103d\u1000\u103a\u101b\u1014\u103a\u101e\u1031\u1001\u103b\u102c\u1015\u102b\u101e\u101c\u102c\u1038?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        updateLogoutStatus();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int id) {
                        //  Action for 'NO' Button
                        dialog.cancel();
                    }
                });

        //Creating dialog box
        AlertDialog alert = builder.create();
        //Setting the title manually
        alert.setTitle("Confirmation");
        // A new dialog is created from the builder on every call; the title is also set on the
        // dialog itself after creation.
        alert.show();
    }
}
