/*
 * Drives the app's screens under Robolectric as a user would: each test types into views, clicks,
 * then follows the Intent the current activity started to build and show the next one. Some tests
 * also post JSON straight to the server's base URL, either to set up data such as a sale or to
 * read back state such as a login status. Server answers arrive on the main looper, so the helpers
 * idle that looper and poll with waitFor instead of blocking. freshApp runs before every test, and
 * some tests call it again partway through to simulate a second start. Tests that change a user
 * work on a fresh account from newCustomer, which keeps the shared accounts unchanged for the
 * other tests.
 */
package com.renlalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The app's start and the customer, cover and share-partner menus, run from the login screen as a
 * user would, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs before each test, and some tests also call it directly for a second start. The order
     * matters: the server must be up, then the process starts with no login, then the network is
     * switched on.
     */
    @Before
    public void freshApp() throws Exception {
        StubServer.ensureRunning();
        AppStart.newProcess(); // nothing logged in yet
        // The offline test switches wifi off with AppStart.wifi(false); every test starts online
        // again here.
        AppStart.online();
    }

    // ---- the login screen ------------------------------------------------------------------

    @Test
    public void customerLogsInReadsTheEulaAndReachesTheMainMenu() throws Exception {
        // setup() runs create, start and resume, so the views exist before any typing.
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(login, R.id.txtUserID, "customer1");
        type(login, R.id.txtPassword, "1111");
        click(login, R.id.cmdLogin);
        // next waits until the login's server reply has made the login screen start frmEULA, then
        // builds that screen from the same Intent.
        frmEULA eula = next(login, frmEULA.class);
        assertTrue(text(eula, R.id.txtEULA).startsWith("Terms of use"));
        click(eula, R.id.cardNext);
        frmMainMenu menu = next(eula, frmMainMenu.class);
        // The comparison is exact, including the two spaces between the app name and the bracketed
        // login id.
        assertEquals("Renlalia  (customer1)", text(menu, R.id.lblOwner));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(login, R.id.txtUserID, "customer1");
        type(login, R.id.txtPassword, "9999");
        click(login, R.id.cmdLogin);
        // The message is filled only when the server answers, so the test polls for it instead of
        // reading it straight after the click.
        waitFor(() -> !text(login, R.id.txtMessage).isEmpty());
        assertEquals("Wrong password", text(login, R.id.txtMessage));
        // No activity was started, so a refused login stays on this screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEmptyFieldIsRefusedWithoutAServerCall() {
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(login, R.id.txtUserID, "customer1");
        click(login, R.id.cmdLogin);
        // Read right after the click with no waiting, because this message must appear before any
        // request is made.
        assertEquals("Password မထည့်ရသေးပါ။", text(login, R.id.txtMessage));
        assertFalse(login.FlagLogin); // no call under way
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberMeFillsTheFieldsAtTheNextStart() throws Exception {
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(login, R.id.txtUserID, "partner1");
        type(login, R.id.txtPassword, "6666");
        ((Switch) login.findViewById(R.id.swRme)).setChecked(true);
        click(login, R.id.cmdLogin);
        // Waiting for the EULA means the login has gone through before the second start reads what
        // the switch stored.
        next(login, frmEULA.class);

        // A second build of the login screen in the same process must come up with the remembered
        // id, password and switch.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("partner1", text(again, R.id.txtUserID));
        assertEquals("6666", text(again, R.id.txtPassword));
        assertTrue(((Switch) again.findViewById(R.id.swRme)).isChecked());
    }

    @Test
    public void aNewAccountFromSelfSetupLogsIn() throws Exception {
        // A fresh phone number for each run: a clock reading of 5987654321 ms leaves 987654321,
        // giving 09987654321. A smaller remainder gives fewer digits.
        String phone = "09" + (System.currentTimeMillis() % 1_000_000_000L);
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(login, R.id.lblCreateAccount);
        frmCustomerSelfSetup setup = next(login, frmCustomerSelfSetup.class);
        type(setup, R.id.txtUserID, phone);
        type(setup, R.id.txtPassword, "2468");
        waitFor(() -> !setup.D2Break.isEmpty()); // the defaults for a new customer have come
        click(setup, R.id.btnRegister);
        // Registration goes back to a new login screen with the new id filled in, so the test logs
        // in from there.
        MainActivity back = next(setup, MainActivity.class);
        assertEquals(phone, text(back, R.id.txtUserID));
        click(back, R.id.cmdLogin);
        frmEULA eula = next(back, frmEULA.class);
        click(eula, R.id.cardNext);
        frmMainMenu menu = next(eula, frmMainMenu.class);
        // endsWith is used because only the bracketed id at the end of the label is known here.
        assertTrue(text(menu, R.id.lblOwner).endsWith("(" + phone + ")"));
    }

    @Test
    public void contactShowsTheLastLoginsTextBeforeAnyLogin() throws Exception {
        logIn("customer1", "1111", frmMainMenu.class);
        // A new process with no login, so the contact text can only come from what the login above
        // stored.
        AppStart.newProcess();

        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(login, R.id.lblContact);
        frmContactInfo contact = next(login, frmContactInfo.class);
        assertTrue(text(contact, R.id.txt).contains("Phone: 09-100000000"));
    }

    @Test
    public void withoutANetworkTheOfflineMenuShowsTheStoredPeriods() throws Exception {
        logIn("customer1", "1111", frmMainMenu.class); // keeps the open periods
        AppStart.wifi(false);

        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the network off, the login screen starts frmOfflineMain by itself, without any
        // typing or click.
        frmOfflineMain offline = next(login, frmOfflineMain.class);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.cardD2ASales).getVisibility());
        assertTrue(text(offline, R.id.lblD2ASales).startsWith("2D-"));
    }

    // ---- the customer menu -----------------------------------------------------------------

    @Test
    public void changedPasswordIsTheOneThatLogsIn() throws Exception {
        // A user of its own, because changing the password of a shared account would break the
        // other tests' logins.
        String id = newCustomer("1357");
        frmMainMenu menu = logIn(id, "1357", frmMainMenu.class);
        click(menu, R.id.cardSetting);
        frmSettingNew setting = next(menu, frmSettingNew.class);
        type(setting, R.id.txtOldPassword, "1357");
        type(setting, R.id.txtPassword, "7531");
        click(setting, R.id.cmdChangePassword);
        // Waits for the toast that confirms the change before the old password is tried.
        waitFor(() -> "Password changed successfully!!".equals(ShadowToast.getTextOfLatestToast()));

        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(login, R.id.txtUserID, id);
        type(login, R.id.txtPassword, "1357");
        click(login, R.id.cmdLogin);
        // The old password must now get the server's refusal, and the new one must reach the menu.
        waitFor(() -> !text(login, R.id.txtMessage).isEmpty());
        assertEquals("Wrong password", text(login, R.id.txtMessage));
        logIn(id, "7531", frmMainMenu.class);
    }

    @Test
    public void settingsAreSavedAndReadBackAtTheNextStart() throws Exception {
        // A user of its own, so the saved slip header and language don't leak into the shared
        // accounts.
        String id = newCustomer("1111");
        frmMainMenu menu = logIn(id, "1111", frmMainMenu.class);
        click(menu, R.id.cardSetting);
        frmSettingNew setting = next(menu, frmSettingNew.class);
        type(setting, R.id.txtSlipHeader, "Shop Seven");
        click(setting, R.id.cmdPrintSettingSave);
        waitFor(() -> "Save Successfully!".equals(ShadowToast.getTextOfLatestToast()));
        ((RadioButton) setting.findViewById(R.id.optZawgyi)).setChecked(true);
        // Keeps the looper running for 300 ms, so work posted by the radio change can finish
        // before the restart.
        idle(300);

        // Calls the before-test method again: a new process with nothing logged in, against the
        // same server data.
        freshApp();
        frmMainMenu again = logIn(id, "1111", frmMainMenu.class);
        // The language chosen before the restart must be in place as soon as the login is done.
        assertEquals("Zawgyi", Globals.getInstance().getUserLanguage());
        click(again, R.id.cardSetting);
        frmSettingNew read = next(again, frmSettingNew.class);
        // The header is filled from the server after the screen opens, so the test waits for it.
        waitFor(() -> text(read, R.id.txtSlipHeader).equals("Shop Seven"));
        assertTrue(((RadioButton) read.findViewById(R.id.optZawgyi)).isChecked());
    }

    @Test
    public void resultsListShowsYesterdaysDraws() throws Exception {
        frmMainMenu menu = logIn("customer1", "1111", frmMainMenu.class);
        click(menu, R.id.cardLogList);
        frmResultList results = next(menu, frmResultList.class);
        RecyclerView rv = results.findViewById(R.id.RecyclerResultList);
        // The adapter is set only once the results arrive, so both the null check and the row
        // count are polled.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        assertTrue(rowText(rv, 0).contains("57")); // 2D morning's lucky number
        assertTrue(text(results, R.id.txtTotalSales).contains(":"));

        click(results, R.id.cboDimension); // only 3D
        frmBrowser browser = next(results, frmBrowser.class);
        RecyclerView list = browser.findViewById(R.id.rvList);
        // Row 3 of the dimension list is the one that keeps only 3D.
        pick(list, 3);
        click(browser, R.id.cmdSelect);
        // Robolectric doesn't pass the pick list's result back by itself, so returnResult does it.
        returnResult(browser, results);
        // After the filter, exactly one row, the 3D draw, must be left.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(rowText(rv, 0).contains("123"));
    }

    @Test
    public void salesListShowsYesterdaysSlipsWithTheirTotals() throws Exception {
        frmMainMenu menu = logIn("customer1", "1111", frmMainMenu.class);
        click(menu, R.id.cardList);
        frmSalesDetailList sales = next(menu, frmSalesDetailList.class);
        // Tapping the date field opens the date dialog that pickYesterday answers.
        click(sales, R.id.txtFromDate);
        pickYesterday();
        RecyclerView rv = sales.findViewById(R.id.RecyclerSalesDetailList);
        waitFor(() -> rv.getAdapter() != null && rowsContain(rv, "57")); // yesterday's slip
        assertTrue(rowsContain(rv, "3D ချန်နယ်သစ်")); // the 3D new channel's slip, under its name
        // getItemCount() - 1 is the index of the final row, which must be of view type 1.
        int last = rv.getAdapter().getItemCount() - 1;
        assertEquals(1, rv.getAdapter().getItemViewType(last)); // a slip's total closes the list
        assertTrue(text(sales, R.id.lblTotal).startsWith("Total : "));
    }

    @Test
    public void ledgerShowsYesterdaysWinAndLoss() throws Exception {
        frmMainMenu menu = logIn("customer1", "1111", frmMainMenu.class);
        click(menu, R.id.cardPrintSlip);
        frmLedger ledger = next(menu, frmLedger.class);
        click(ledger, R.id.txtFromDate);
        pickYesterday();
        // The ledger loads only on Refresh, after the date has been picked.
        click(ledger, R.id.btnRefresh);
        RecyclerView rv = ledger.findViewById(R.id.RecyclerLedgerList);
        waitFor(() -> rv.getAdapter() != null && rowsContain(rv, "57")); // 2D morning's lucky number
    }

    @Test
    public void editLogFilteredBy2DShowsTheDeletedLine() throws Exception {
        frmMainMenu menu = logIn("customer1", "1111", frmMainMenu.class);
        click(menu, R.id.cardLogListNew);
        frmLogList log = next(menu, frmLogList.class);
        click(log, R.id.txtFromDate);
        pickYesterday();
        click(log, R.id.cboDimension);
        frmBrowser browser = next(log, frmBrowser.class);
        pick(browser.findViewById(R.id.rvList), 4); // "2D all"
        click(browser, R.id.cmdSelect);
        returnResult(browser, log);
        RecyclerView rv = log.findViewById(R.id.RecyclerLogList);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // The first row must contain the description Globals returns from getPeriodType11Desc.
        assertTrue(rowText(rv, 0).contains(Globals.getInstance().getPeriodType11Desc()));
    }

    @Test
    public void birthListShowsThe3DLines() throws Exception {
        // a customer of its own sells 456R on 3D from its phone
        String id = newCustomer("1111");
        // The sale is made over HTTP with the user's own id, and the 3D period comes from the
        // server's init data for dimension 3.
        JSONObject who = post("/user/loginForAn", new JSONObject().put("loginid", id).put("pwd", "1111"));
        String period = post("/d3/getInitFormData", new JSONObject().put("dimension", "3").put("userunkid", who.getString("Userunkid")))
                .getJSONObject("Data").getJSONObject("PeriodData").getString("period");
        assertEquals("Success", post("/d3/SaveForAn", new JSONObject().put("userunkid", who.getString("Userunkid"))
                .put("period", period).put("refno", "").put("code", "456R").put("price", "100").put("remark", "")
                .put("sessionid", id).put("username", id).put("pcname", "test").put("transio", "1")).getString("Result"));

        frmMainMenu menu = logIn(id, "1111", frmMainMenu.class);
        click(menu, R.id.cardBirthList);
        frmBirthList birth = next(menu, frmBirthList.class);
        RecyclerView rv = birth.findViewById(R.id.RecyclerBirthList);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // The row text is also the failure message, so a failing run shows what the row held.
        assertTrue(rowText(rv, 0), rowText(rv, 0).contains("456R"));
    }

    @Test
    public void customerInfoShowsTheUsersRecord() throws Exception {
        frmMainMenu menu = logIn("customer1", "1111", frmMainMenu.class);
        click(menu, R.id.lblOwner);
        frmCustomerInfo info = next(menu, frmCustomerInfo.class);
        waitFor(() -> text(info, R.id.txtLoginID).equals("customer1"));
        assertEquals("Customer 1", text(info, R.id.txtUserName));
    }

    @Test
    public void logoutMarksTheUserLoggedOutAndEndsTheApp() throws Exception {
        String id = newCustomer("1111");
        frmMainMenu menu = logIn(id, "1111", frmMainMenu.class);
        String unkid = String.valueOf(Globals.getInstance().getUserunkid());
        // Right after login, the server's record shows loginstatus "1". After exit it must show
        // "0".
        assertEquals("1", post("/user/getUserInfoForAn", new JSONObject().put("unkid", unkid))
                .getJSONArray("Data").getJSONObject(0).getString("loginstatus"));
        // Kept so the test runner's own security manager is put back in the finally block.
        SecurityManager before = System.getSecurityManager();
        final int[] exitStatus = {-1};
        // checkPermission allows everything, so only the exit is caught; checkExit records the
        // status and throws so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        // The exit may throw straight out of the click or later out of a looper pass inside
        // waitFor. Either way the status must be 0.
        try {
            click(menu, R.id.CardViewExit);
            waitFor(() -> exitStatus[0] == 0);
        } catch (SecurityException expected) {
            assertEquals(0, exitStatus[0]);
        } finally {
            // Restored even when the exit never came, so later tests run with the manager they
            // started with.
            System.setSecurityManager(before);
        }
        // The menu must also have finished itself before exiting.
        assertTrue(menu.isFinishing());
        assertEquals("0", post("/user/getUserInfoForAn", new JSONObject().put("unkid", unkid))
                .getJSONArray("Data").getJSONObject(0).getString("loginstatus"));
    }

    @Test
    public void aUserTypeWithNoMenuIsSentBackToTheLoginScreen() throws Exception {
        // This user type has no menu, so after the EULA the expected next screen is the login
        // screen again.
        logIn("ledger1", "7777", MainActivity.class); // the EULA's Next goes back to the login screen
        assertEquals("This account has no menu in the app.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adminAndOwnerReachTheirMenus() throws Exception {
        logIn("admin1", "3333", frmAdminMainMenu.class);
        // After login, Globals must hold user type 3. freshApp clears it before the owner logs in,
        // and the owner must get type 5.
        assertEquals(3, Globals.getInstance().getUserType());
        freshApp();
        logIn("owner1", "5555", frm_owner_main.class);
        assertEquals(5, Globals.getInstance().getUserType());
    }

    // ---- the cover and share-partner menus ---------------------------------------------------

    @Test
    public void coverLogsInToTheCoverMenu() throws Exception {
        frmCoverMain cover = logIn("cover1", "4444", frmCoverMain.class);
        assertEquals("Renlalia  (cover1)", text(cover, R.id.lblOwner));
        click(cover, R.id.cardSetting);
        frmSettingNew setting = next(cover, frmSettingNew.class);
        // A cover user's settings open with the Unicode option checked.
        assertTrue(((RadioButton) setting.findViewById(R.id.optUnicode)).isChecked());
    }

    @Test
    public void partnerSeesASaleInTheLedgerAndItsCodeSales() throws Exception {
        frmSharePartnerMain partner = logIn("partner1", "6666", frmSharePartnerMain.class);
        Globals g = Globals.getInstance();
        // The partner menu loads the open 2D morning period, and the sale below needs that period
        // number.
        waitFor(() -> g.getPeriodD2A() != 0);
        // a customer sells 47 on 2D morning from its own phone
        String id = newCustomer("1111");
        JSONObject who = post("/user/loginForAn", new JSONObject().put("loginid", id).put("pwd", "1111"));
        // A customer sells directly over HTTP, so the partner's ledger has a line for code 47.
        JSONObject sale = post("/d2/SaveForAn", new JSONObject().put("userunkid", who.getString("Userunkid"))
                .put("period", String.valueOf(g.getPeriodD2A())).put("refno", "").put("code", "47")
                .put("price", "300").put("remark", "start7").put("sessionid", id).put("username", id)
                .put("pcname", "test").put("transio", "1"));
        assertEquals("Success", sale.getString("Result"));

        click(partner, R.id.cardD2ASales);
        frmSharePartnerLedgerList ledger = next(partner, frmSharePartnerLedgerList.class);
        RecyclerView rv = ledger.findViewById(R.id.rvLedgerList);
        waitFor(() -> rv.getAdapter() != null && rowsContain(rv, "47"));
        // The row must be laid out and clicked, not just bound, so that it starts the code sales
        // screen.
        View code = findRowWith(rv, "47");
        code.performClick();
        frmCodeSalesList codeSales = next(ledger, frmCodeSalesList.class);
        RecyclerView lines = codeSales.findViewById(R.id.rvList);
        // The code sales list must show the new customer's id, the seller of the 47 line.
        waitFor(() -> lines.getAdapter() != null && rowsContain(lines, id));
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** From the login screen through the EULA to the user's menu. */
    private static <T extends Activity> T logIn(String id, String pwd, Class<T> menu) throws Exception {
        // Each call builds its own login screen, so it can follow freshApp or another login.
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(login, R.id.txtUserID, id);
        type(login, R.id.txtPassword, pwd);
        click(login, R.id.cmdLogin);
        frmEULA eula = next(login, frmEULA.class);
        click(eula, R.id.cardNext);
        return next(eula, menu);
    }

    /** The activity that `from` starts next (waiting for the server's answer), built and shown. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // A one-element array lets the lambda keep the Intent it found.
        final Intent[] started = new Intent[1];
        // getNextStartedActivity takes the Intent off the queue, so it must be stored when it is
        // first seen.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // A wrong next screen fails here with both class names, instead of failing later when a
        // view is looked up.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // Built from the started Intent, so the new screen sees the extras the caller put in it.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Hands a finished pick list's result to the screen that asked for it. */
    private static void returnResult(Activity picker, Activity caller) {
        // The pick list must have set its result and finished before the result is handed over.
        assertTrue(picker.isFinishing());
        Intent request = picker.getIntent();
        // The picker was built from the Intent the caller started, so its getIntent() gives the
        // shadow that same request to match.
        shadowOf(caller).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps row `position` of a pick list (frmBrowser). */
    private static void pick(RecyclerView list, int position) {
        // Scrolling first makes the row laid out, so that findViewHolderForAdapterPosition can
        // return a holder.
        list.scrollToPosition(position);
        // idle(0) still makes one looper pass, which lets the layout after the scroll run.
        idle(0);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        // The tap goes to the row's layoutInfo view, not to the row itself.
        holder.itemView.findViewById(R.id.layoutInfo).performClick();
    }

    /** Picks yesterday in the date dialog just opened. */
    private static void pickYesterday() {
        // The latest dialog is expected to be the date dialog that the last click opened.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // add() rolls over month and year, so day 1 of a month gives the last day of the month
        // before.
        c.add(Calendar.DAY_OF_MONTH, -1);
        // Calendar.MONTH counts from 0, as updateDate expects.
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the date over from the looper
    }

    /** All the texts of row `position`, bound afresh. */
    private static String rowText(RecyclerView rv, int position) {
        // A new holder is created and bound for each row, so rows that are off screen or not yet
        // laid out can be read too.
        RecyclerView.Adapter adapter = rv.getAdapter();
        // The view type is taken per position, so total rows and slip rows each bind to their own
        // layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return texts(holder.itemView);
    }

    private static boolean rowsContain(RecyclerView rv, String s) {
        // Binds rows one by one until one matches. An empty adapter gives false.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (rowText(rv, i).contains(s)) return true;
        }
        return false;
    }

    /** The laid-out row (a view with a click listener) that shows `s`. */
    private static View findRowWith(RecyclerView rv, String s) {
        // Unlike rowsContain, this needs a real laid-out row that can be clicked, so it scrolls to
        // each position in turn.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            idle(0);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(s)) {
                return clickable(holder.itemView);
            }
        }
        // fail throws, so the return after it is never reached.
        fail("no row shows " + s);
        return null;
    }

    /**
     * Searches depth-first and returns the first view that has a click listener, starting with v
     * itself, or null if there is none.
     */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    /**
     * Every TextView adds its text and a space, in child order; a row showing 57 and 300 gives "57
     * 300 ". Other views add nothing.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** A customer of its own for a test that changes the user (made as the admin's screens do). */
    private static String newCustomer(String pwd) throws Exception {
        // The nano time makes each id new, so repeated runs against the same server don't clash.
        String id = "s7-" + System.nanoTime();
        // The same fields the admin's user screen sends, with operation Add and unkid "0".
        JSONObject r = post("/user/SaveForAn", new JSONObject().put("unkid", "0").put("operation", "Add")
                .put("txtLoginID", id).put("txtUserName", id).put("txtPassword", pwd).put("txtPhoneNo", "")
                .put("cboUserType", "1").put("username", "Admin 1"));
        assertEquals("Success", r.getString("Result"));
        return id;
    }

    private static JSONObject post(String path, JSONObject body) throws Exception {
        // Uses the app's own base_url resource, so it talks to the same server as the screens.
        String url = RuntimeEnvironment.getApplication().getString(R.string.base_url) + path;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The body is written in UTF-8, and the stream is closed before the reply is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[8192];
            // Copies the reply 8 KB at a time until read stops returning bytes.
            for (int n; (n = in.read(buf)) > 0; ) reply.write(buf, 0, n);
        }
        return new JSONObject(reply.toString("UTF-8"));
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * performClick returns true only when a listener handled the click. The looper pass then runs
     * what the click posted.
     */
    private static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast also covers EditText, so typed fields can be read back.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The do-while makes at least one looper pass even for 0 ms.
     */
    private static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper (where Volley answers arrive) until the condition holds, for 10 s at most. */
    private static void waitFor(BooleanSupplier condition) {
        // Ten seconds in all; after that the test fails with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Runs the looper before each check, so answers that have already arrived are handled
            // first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // Sleeps briefly so background network threads can move forward between passes.
            sleep();
        }
        fail("timed out");
    }

    private static void sleep() {
        try {
            // 10 ms between looper passes. An interruption is thrown again unchecked, so it ends
            // the test.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
