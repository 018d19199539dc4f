package com.renlalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The money jobs, each run from the login screen as an admin, agent, owner or customer
 * would, against the server stand-in: cash book, customer balances with their postings and
 * ledger, cash out and its history, pay types, the top-up list with approve and cancel, a
 * customer's top-up steps, and the mistakes the screens refuse. Its static helpers drive the app
 * for AdminPeriodTest too.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminMoneyTest {

    @BeforeClass
    public static void server() {
        StubServer.ensureRunning();
    }

    @Before
    public void freshApp() throws Exception {
        startAgain();
    }

    @Test
    public void cashBookListsACustomersPostings() {
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        click(menu, R.id.cardCashBook);
        frm_Cashbook_List book = next(menu, frm_Cashbook_List.class);
        idle(300); // the customers come from the server
        click(book, R.id.cboCustomer);
        pick(book, "Customer 2");
        click(book, R.id.btnRefresh);
        RecyclerView rv = book.findViewById(R.id.rvList);
        waitFor(() -> rows(rv).contains("Customer 2 opening deposit"));
        assertFalse(rows(rv).contains("Customer 1"));
        assertTrue(text(book, R.id.txtTotal).startsWith("Total : -"));
    }

    @Test
    public void paidReceivedAndDepositMoveTheBalanceAndShowInTheLedger() throws Exception {
        String id = newUser(1, "1111");
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        click(menu, R.id.cardCreditList);
        frmCustomerBalanceList list = next(menu, frmCustomerBalanceList.class);
        RecyclerView rv = list.findViewById(R.id.rvList);
        tap(row(rv, id).findViewById(R.id.layoutInfo));

        // paid out: an empty amount is not saved, 1,000 is
        frmCashReceivedPayment paid = posting(list, rv, id, R.id.cmdPaid);
        click(paid, R.id.cardSave);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing()); // nothing to confirm, nothing saved
        assertFalse(paid.isFinishing());
        save(paid, list, "1000", "paid t9");
        waitFor(() -> texts(row(rv, id)).contains(" 1,000 "));
        save(posting(list, rv, id, R.id.cmdReceived), list, "300", "received t9");
        waitFor(() -> texts(row(rv, id)).contains(" 700 "));
        // the deposit button is always hidden by CustomerBalanceListAdaptor; its handler is there
        View deposit = row(rv, id).findViewById(R.id.cmdDeposit);
        assertFalse(deposit.isShown());
        deposit.performClick();
        save(next(list, frmCashReceivedPayment.class), list, "200", "deposit t9");
        waitFor(() -> texts(row(rv, id)).contains(" 900 "));

        tap(row(rv, id).findViewById(R.id.cmdSalesList));
        frmCustomerLedgerForAdmin ledger = next(list, frmCustomerLedgerForAdmin.class);
        click(ledger, R.id.btnRefresh);
        RecyclerView lines = ledger.findViewById(R.id.rvList);
        waitFor(() -> rows(lines).contains("deposit t9"));
        String all = rows(lines);
        assertTrue(all, all.contains("paid t9 1,000 ") && all.contains("received t9 -300 ") && all.contains("deposit t9 200 "));
    }

    @Test
    public void cashOutOverTheBalanceIsRefusedAndWithinItShowsInTheHistory() throws Exception {
        String id = newUser(2, "2222");
        JSONObject agent = post("/user/loginForAn", new JSONObject().put("loginid", id).put("pwd", "2222"));
        assertEquals("Success", post("/usercredit/SaveForAn", new JSONObject().put("unkid", "0")
                .put("userunkid", agent.getString("Userunkid")).put("transdate", "").put("transtype", "50")
                .put("transio", "1").put("amount", "-5000").put("remark", "cash in").put("username", "Admin 1"))
                .getString("Result"));
        frmAdminMainMenu menu = logIn(id, "2222", frmAdminMainMenu.class);
        // the menu keeps its cash-out card hidden (set GONE in both branches); its handler is there
        View card = menu.findViewById(R.id.cardCashOut);
        assertFalse(card.isShown());
        card.performClick();
        frmCashOut cashOut = next(menu, frmCashOut.class);
        waitFor(() -> text(cashOut, R.id.lblBalance).endsWith(" 5,000"));
        click(cashOut, R.id.picKBZPay);
        type(cashOut, R.id.txtAccountNo, "09777000111");
        type(cashOut, R.id.txtAccountName, "Agent t9");
        click(cashOut, R.id.card500000);
        click(cashOut, R.id.btnSave);
        assertEquals("\u1004\u103d\u1031\u1016\u103c\u100a\u1037\u103a\u1019\u100a\u1037\u103a \u1015\u1019\u102c\u100f \u1019\u103e\u102c\u1038\u101a\u103d\u1004\u103a\u1038\u1014\u1031\u1015\u102b\u101e\u100a\u103a.... ", toast());
        assertFalse(cashOut.isFinishing());

        click(cashOut, R.id.card1000);
        click(cashOut, R.id.btnSave);
        frmCashOutHistory history = next(cashOut, frmCashOutHistory.class);
        waitFor(() -> rows(history.findViewById(R.id.RecyclerList)).contains("1,000"));
        assertTrue(rows(history.findViewById(R.id.RecyclerList)).contains("NEW"));
    }

    @Test
    public void payTypeIsSavedListedAndDeleted() {
        String acc = "0955" + System.nanoTime() % 1_000_000;
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        click(menu, R.id.cardTopUp);
        frmRPMain rp = next(menu, frmRPMain.class);
        click(rp, R.id.nav_home);
        RecyclerView rv = rp.findViewById(R.id.RecyclerList);
        waitFor(() -> rows(rv).contains("09100000010"));
        click(rp, R.id.btnNew);
        frmPayTypeSetup setup = next(rp, frmPayTypeSetup.class);
        click(setup, R.id.cboPayType);
        pick(setup, "CB PAY");
        type(setup, R.id.txtAccountNo, acc);
        type(setup, R.id.txtAccountName, "Pay t9");
        click(setup, R.id.btnSave);
        waitFor(setup::isFinishing);
        returnResult(setup, rp);
        waitFor(() -> rows(rv).contains(acc));

        tap(row(rv, acc).findViewById(R.id.layoutInfo));
        tap(row(rv, acc).findViewById(R.id.cardEdit));
        frmPayTypeSetup edit = next(rp, frmPayTypeSetup.class);
        assertEquals(acc, text(edit, R.id.txtAccountNo));
        assertEquals("Pay t9", text(edit, R.id.txtAccountName));
        click(edit, R.id.btnDelete);
        confirm(true);
        waitFor(edit::isFinishing);
        returnResult(edit, rp);
        waitFor(() -> !rows(rv).contains(acc) && rows(rv).contains("09100000010"));
    }

    @Test
    public void topUpsAreApprovedAndCancelledFromTheLists() throws Exception {
        String first = topUp(), second = topUp(); // two requests of customer2, from its phone
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        click(menu, R.id.cardTopUp);
        frmRPMain rp = next(menu, frmRPMain.class);
        RecyclerView cashIn = rp.findViewById(R.id.RecyclerList);
        tap(row(cashIn, "ID-" + first).findViewById(R.id.layoutInfo));
        tap(row(cashIn, "ID-" + first).findViewById(R.id.cardApprove));
        changeStatus(rp, "Approve");
        waitFor(() -> !rows(cashIn).contains("ID-" + first) && rows(cashIn).contains("ID-" + second));

        click(rp, R.id.lblTitle);
        frmTopupListForAdmin list = next(rp, frmTopupListForAdmin.class);
        RecyclerView rv = list.findViewById(R.id.RecyclerList);
        tap(row(rv, "ID-" + second).findViewById(R.id.layoutInfo));
        tap(row(rv, "ID-" + second).findViewById(R.id.cardCancel));
        changeStatus(list, "Cancel");
        click(list, R.id.cboStatus);
        pick(list, "Cancel");
        waitFor(() -> texts(row(rv, "ID-" + second)).contains("CANCEL"));
        click(list, R.id.cboStatus);
        pick(list, "Approved");
        waitFor(() -> rows(rv).contains("ID-" + first));
        assertTrue(texts(row(rv, "ID-" + first)).contains("APPROVED"));
    }

    @Test
    public void customerTopsUpInTwoStepsAndSeesItInTheHistory() throws Exception {
        logIn("customer2", "1111", frmMainMenu.class);
        // nothing in the app starts the top-up steps (see the report); they start as the code implies
        frmPayStepOne one = Robolectric.buildActivity(frmPayStepOne.class).setup().get();
        waitFor(() -> one.findViewById(R.id.picKBZPay).isEnabled());
        click(one, R.id.picKBZPay);
        click(one, R.id.card10000);
        click(one, R.id.btnNext);
        frmPayStepTwo two = next(one, frmPayStepTwo.class);
        assertEquals("09100000010", text(two, R.id.lblAccountNo));
        String id = String.valueOf(200000 + System.nanoTime() % 700000);
        type(two, R.id.txtTransID, id);
        click(two, R.id.btnSave);
        frmTopupHistory history = next(two, frmTopupHistory.class);
        RecyclerView rv = history.findViewById(R.id.RecyclerList);
        waitFor(() -> rows(rv).contains(id));
        assertTrue(texts(row(rv, id)).contains("10,000"));
        assertTrue(texts(row(rv, id)).contains("NEW"));
    }

    /** The row's Paid / Received button: the posting form it opens. */
    private static frmCashReceivedPayment posting(Activity list, RecyclerView rv, String id, int button) {
        tap(row(rv, id).findViewById(button));
        return next(list, frmCashReceivedPayment.class);
    }

    /** Types the amount and remark, saves, confirms and hands the result back to the list. */
    private static void save(frmCashReceivedPayment form, Activity list, String amount, String remark) {
        type(form, R.id.txtAmount, amount);
        type(form, R.id.txtDescription, remark);
        click(form, R.id.cardSave);
        confirm(true);
        waitFor(form::isFinishing);
        returnResult(form, list);
    }

    /** frmTopupChangeStatus as the list opened it: its button (Approve / Cancel) saves and closes it. */
    private static void changeStatus(Activity list, String button) {
        frmTopupChangeStatus form = next(list, frmTopupChangeStatus.class);
        assertEquals(button, text(form, R.id.btnSave));
        click(form, R.id.btnSave);
        waitFor(form::isFinishing);
        returnResult(form, list);
    }

    /** A new KBZ PAY top-up request of customer2 (as frmPayStepTwo sends it); its transaction id. */
    private static String topUp() throws Exception {
        String id = String.valueOf(100000 + (System.nanoTime() / 1000) % 900000);
        JSONObject r = post("/usercredit/SaveTopUpForAn", new JSONObject().put("unkid", "0").put("userunkid", "8")
                .put("ptunkid", "1").put("refno", "").put("transid", id).put("transtype", "60").put("transio", "1")
                .put("amount", "2000").put("status", "0").put("remark", "").put("agentunit", "1").put("username", "Customer 2"));
        assertEquals(r.toString(), "Success", r.getString("Result"));
        return id;
    }

    // ---- helpers (also used by AdminPeriodTest) ------------------------------------------------

    /** A new process: nothing logged in, no row chosen, the host online. */
    static void startAgain() throws Exception {
        AppStart.newProcess();
        AppStart.online();
    }

    /** From the login screen through the EULA to the user's menu. */
    static <T extends Activity> T logIn(String id, String pwd, Class<T> menu) {
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(login, R.id.txtUserID, id);
        type(login, R.id.txtPassword, pwd);
        click(login, R.id.cmdLogin);
        frmEULA eula = next(login, frmEULA.class);
        click(eula, R.id.cardNext);
        return next(eula, menu);
    }

    /** The activity that `from` starts next (waiting for the server's answer), built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Hands a finished screen's result to the screen that started it for one. */
    static void returnResult(Activity child, Activity caller) {
        assertTrue(child.isFinishing());
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle(0);
    }

    /** In a pick list (frmBrowser) started by `caller`: taps the row that shows `s`, Select, and back. */
    static void pick(Activity caller, String s) {
        frmBrowser browser = next(caller, frmBrowser.class);
        row(browser.findViewById(R.id.rvList), s).findViewById(R.id.layoutInfo).performClick();
        click(browser, R.id.cmdSelect);
        returnResult(browser, caller);
    }

    /** The laid-out row of a list that shows `s`. */
    static View row(RecyclerView rv, String s) {
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            idle(0);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            if (holder != null && texts(holder.itemView).contains(s)) return holder.itemView;
        }
        fail("no row shows " + s);
        return null;
    }

    /** All the texts of a list, each row bound afresh. */
    static String rows(RecyclerView rv) {
        if (rv.getAdapter() == null) return "";
        StringBuilder sb = new StringBuilder();
        RecyclerView.Adapter adapter = rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            sb.append(texts(holder.itemView)).append('|');
        }
        return sb.toString();
    }

    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Taps a view (as a finger does: it must be shown) and lets the looper run. */
    static void tap(View v) {
        assertTrue("not shown: " + v, v.isShown());
        assertTrue(v.performClick() || v instanceof CompoundButton); // a switch toggles without a click listener
        idle(0);
    }

    static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Answers the confirmation dialog now shown with its positive (true) or negative button. */
    static void confirm(boolean yes) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper (where Volley answers arrive) until the condition holds, for 10 s at most. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            sleep();
        }
        fail("timed out");
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** A request to the server stand-in, as another phone would send it. */
    static JSONObject post(String path, JSONObject body) throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.base_url) + path;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) reply.write(buf, 0, n);
        }
        return new JSONObject(reply.toString("UTF-8"));
    }

    /** A user of its own (type 1 customer under the admin, 2 agent) made as the admin's screens make one. */
    static String newUser(int type, String pwd) throws Exception {
        String id = "t9-" + System.nanoTime();
        JSONObject r = post("/user/SaveForAn", new JSONObject().put("unkid", "0").put("operation", "Add")
                .put("txtLoginID", id).put("txtUserName", id).put("txtPassword", pwd).put("txtPhoneNo", "")
                .put("cboUserType", String.valueOf(type)).put("username", "Admin 1"));
        assertEquals(r.toString(), "Success", r.getString("Result"));
        return id;
    }
}
