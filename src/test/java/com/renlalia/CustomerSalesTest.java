/*
 * Drives the customer's sales screens end to end under Robolectric against StubServer, which is
 * started once before any test of the class runs. Each test begins logged in as customer1 with the
 * on-screen keypad chosen, and reaches a screen through openSales, which sets the channel on the
 * shared Globals before it builds frmCheckPeriod. Screens hand on to each other only by started
 * intents: nextStarted takes the next intent off the screen's shadow, open checks its target class
 * and builds that activity, and keypad hands the keypad's result back to the screen by hand.
 * Server answers arrive on the main looper, so waitFor keeps idling it until the bar-joined texts
 * that rows() builds contain what the test expects, and fails after 15 seconds.
 */
package com.renlalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The customer's jobs, as customer1 does them against the server stand-in: from the sales cards'
 * period gate (frmCheckPeriod) to the sales screens, entries through the keypads, the voucher
 * read back in frmSalesCurrentList, a delete, an SMS-text sale, the hot and block lists, a
 * refused blocked number, and an offline sale sent by SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerSalesTest {

    private final Globals g = Globals.getInstance();

    /**
     * Runs once before all tests of the class, so every test finds the server answering.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureRunning();
    }

    @Before
    public void login() throws Exception {
        // Runs before every test, so no test depends on another test's session.
        TestLogin.as("customer1", "1111");
        // Set after the login so it replaces the keypad choice the login made.
        g.setKeyboardStatus(1); // the on-screen keypad (the login gives the user's choice)
    }

    /**
     * Keys 4, 7 and Enter give the code 47, then 5, 0, 0 and Enter give the amount 500; the row
     * must reach the screen's grid before Save, and the list screen must then show it again.
     */
    @Test
    public void sells2DThroughKeypadAndSeesVoucherInCurrentList() throws Exception {
        frmSales2dv2 sales = openSales(1, 11, frmSales2dv2.class);
        click(sales, R.id.btnEntry);
        keypad(sales, R.id.btn4, R.id.btn7, R.id.btnenter, R.id.btn5, R.id.btn0, R.id.btn0, R.id.btnenter);
        // The grid fills only after the looper has run the screen's work, so the check has to be
        // polled.
        waitFor(() -> rows(sales, R.id.GridCurrentList).contains("|47|"));
        click(sales, R.id.btnSave);
        assertInCurrentList(sales, "|47|", "|500|");
    }

    @Test
    public void sells2DForDimension2() throws Exception {
        frmSales2dv2 sales = openSales(2, 21, frmSales2dv2.class);
        // Confirms that the dimension set by openSales is still in place after the gate and the
        // screen have started.
        assertEquals(2, g.getDimension());
        click(sales, R.id.btnEntry);
        // Here btnSave ends the keypad instead of a second Enter, so both ways out of it are
        // exercised.
        keypad(sales, R.id.btn6, R.id.btn9, R.id.btnenter, R.id.btn2, R.id.btn0, R.id.btn0, R.id.btnSave);
        assertInCurrentList(sales, "|69|", "|200|");
    }

    @Test
    public void sells3DThroughKeypad() throws Exception {
        frmSales3dv2 sales = openSales(3, 31, frmSales3dv2.class);
        click(sales, R.id.btnEntry);
        // Three digit keys before Enter give the three-place code 123.
        keypad(sales, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btnenter, R.id.btn1, R.id.btn0, R.id.btn0, R.id.btnSave);
        assertInCurrentList(sales, "|123|", "|100|");
    }

    @Test
    public void sells3D2And3D3ThroughKeypads() throws Exception {
        frmSales3D2v2 d32 = openSales(4, 41, frmSales3D2v2.class);
        click(d32, R.id.btnEntry);
        keypad(d32, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btnenter, R.id.btn1, R.id.btn0, R.id.btn0, R.id.btnSave);
        assertInCurrentList(d32, "|456|", "|100|");

        // The same Globals is reused with dimension 5 and a different keypad, in the same test.
        frmSales3D3v2 d33 = openSales(5, 51, frmSales3D3v2.class);
        click(d33, R.id.btnEntry);
        // "5**": 5 in front, any other digits (btnms is the "*" key here; the third place enters)
        keypad(d33, R.id.btn5, R.id.btnms, R.id.btnms, R.id.btn1, R.id.btn0, R.id.btn0, R.id.btnSave);
        // Matched without the bars, so any cell that contains 5** passes, including one with more
        // text around it.
        assertInCurrentList(d33, "5**", "|100|");
    }

    @Test
    public void deletesARowOfTheVoucher() throws Exception {
        frmSales2dv2 sales = openSales(1, 11, frmSales2dv2.class);
        click(sales, R.id.btnEntry);
        keypad(sales, R.id.btn5, R.id.btn8, R.id.btnenter, R.id.btn3, R.id.btn0, R.id.btn0, R.id.btnenter);
        // Taken before the wait; getChildAt below works only on the rows created by the layout
        // that rows() performs inside waitFor.
        RecyclerView grid = sales.findViewById(R.id.GridCurrentList);
        waitFor(() -> rows(sales, R.id.GridCurrentList).contains("|58|"));

        // Deletes the first row that was laid out; without the measure and layout in rows() the
        // RecyclerView would have no child to click.
        grid.getChildAt(0).findViewById(R.id.cmdDelete).performClick();
        // The delete button asks for confirmation first, and only the positive button goes on with
        // it.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !rows(sales, R.id.GridCurrentList).contains("|58|"));

        click(sales, R.id.btnList);
        // The list screen reads the voucher from the server, so it shows whether the delete
        // reached it and not only the local grid.
        frmSalesCurrentList list = open(nextStarted(sales), frmSalesCurrentList.class);
        // Waits for the list to get an adapter, so the check below does not pass on a list that
        // was never filled.
        waitFor(() -> list.findViewById(R.id.RecyclerSalesCurrentDetailList) != null
                && ((RecyclerView) list.findViewById(R.id.RecyclerSalesCurrentDetailList)).getAdapter() != null);
        assertFalse(rows(list, R.id.RecyclerSalesCurrentDetailList).contains("|58|"));
    }

    @Test
    public void sellsFromSmsText() throws Exception {
        frmSales2dv2 sales = openSales(1, 11, frmSales2dv2.class);
        click(sales, R.id.btnSMSInput);
        Intent request = nextStarted(sales);
        // The sales screen and the SMS input screen are built as separate activities.
        frmSMSInputV2 input = open(request, frmSMSInputV2.class);
        ((EditText) input.findViewById(R.id.txtSMSInput)).setText("36-200\n63-300");
        // Pressing the input screen's button should finish it with the parsed text as its result.
        click(input, R.id.btnSMSInput);
        assertTrue(input.isFinishing());
        // Robolectric does not route results between separately built activities, so the input's
        // result is handed to the sales screen here.
        shadowOf(sales).receiveResult(request, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        // Both lines of the text, 36-200 and 63-300, must become their own rows.
        waitFor(() -> rows(sales, R.id.GridCurrentList).contains("|36|")
                && rows(sales, R.id.GridCurrentList).contains("|63|"));
    }

    @Test
    public void takesSmsTextWithASpaceAfterTheDashAndASlashAmount() throws Exception {
        frmSales2dv2 sales = openSales(1, 11, frmSales2dv2.class);
        click(sales, R.id.btnSMSInput);
        frmSMSInputV2 input = open(nextStarted(sales), frmSMSInputV2.class);
        ((EditText) input.findViewById(R.id.txtSMSInput)).setText("36- 200/100");
        click(input, R.id.btnSMSInput);
        // The latest toast is the failure message, so a refusal shows the screen's own reason.
        assertTrue(ShadowToast.getTextOfLatestToast(), input.isFinishing());
    }

    @Test
    public void showsHotAndBlockedNumbers() throws Exception {
        frmSales2dv2 sales = openSales(1, 11, frmSales2dv2.class);
        click(sales, R.id.btnHot);
        frmHotList hot = open(nextStarted(sales), frmHotList.class);
        // The stub server's hot list must contain the codes 11 and 22.
        waitFor(() -> rows(hot, R.id.rvList).contains("|11|") && rows(hot, R.id.rvList).contains("|22|"));

        // The sales screen is still live after the hot list was opened, so its block button can be
        // pressed without going back.
        click(sales, R.id.btnBlock);
        frmHotList block = open(nextStarted(sales), frmHotList.class);
        waitFor(() -> rows(block, R.id.rvList).contains("|88|") && rows(block, R.id.rvList).contains("|99|"));
    }

    @Test
    public void keypadsRefuseABlockedNumber() throws Exception {
        // Each channel is paired with its keypad class and with the keys of a code that the stub
        // server blocks.
        assertBlocked(openSales(4, 41, frmSales3D2v2.class), frmD3Keypad.class, R.id.btn8, R.id.btn8, R.id.btn8, R.id.btnenter);
        assertBlocked(openSales(5, 51, frmSales3D3v2.class), frmD33Keypad.class, R.id.btn9, R.id.btnms, R.id.btnenter);
        assertBlocked(openSales(1, 11, frmSales2dv2.class), frmD2Keypad.class, R.id.btn8, R.id.btn8, R.id.btnenter);
    }

    /** The screen's keypad shows its block notice for the code and hands nothing on. */
    private void assertBlocked(Activity sales, Class<? extends Activity> form, int... keys) throws Exception {
        // Starts the keypad the same way keypad() does, but leaves it open and checks it instead
        // of returning a result.
        click(sales, R.id.btnEntry);
        Activity keypad = open(nextStarted(sales), form);
        for (int key : keys) click(keypad, key);
        // The keypad still being open shows that the blocked code was not accepted.
        assertFalse(keypad.isFinishing());
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        // Compares the start of the notice with a fixed escaped text, so any change to that
        // wording fails this check.
        assertTrue(shadowOf(notice).getMessage().toString().startsWith("\u1011\u102d\u1015\u103a\u1015\u102d\u1010\u103a"));
        notice.dismiss();
        // A Save after the notice has been dismissed must also leave the keypad open.
        click(keypad, R.id.btnSave); // the refused number is not handed on either
        assertFalse(keypad.isFinishing());
    }

    @Test
    public void sellsOfflineAndSendsTheVoucherBySms() throws Exception {
        // Subscription 1 is the one that the SMS manager below is fetched for.
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(1); // a phone with a SIM for SMS
        // Granted ahead of time, so the send is not stopped waiting for a permission answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        // the login screen keeps the offline data; a new process without a network opens the offline menu
        AppStart.online();
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txtUserID)).setText("customer1");
        ((EditText) login.findViewById(R.id.txtPassword)).setText("1111");
        click(login, R.id.cmdLogin);
        // Reaching frmEULA shows that the online login went through and stored its data.
        open(nextStarted(login), frmEULA.class);
        // Clears the static state as a restarted process would, while what the app stored stays.
        AppStart.newProcess();
        // With Wi-Fi down and mobile data off, the new MainActivity has to start the offline menu.
        AppStart.wifi(false);
        frmOfflineMain main = open(nextStarted(Robolectric.buildActivity(MainActivity.class).setup().get()), frmOfflineMain.class);
        click(main, R.id.cardD2ASales);
        frmSales2dv2SMS sales = open(nextStarted(main), frmSales2dv2SMS.class);
        click(sales, R.id.btnEntry);
        // Save ends the entry in this offline screen as well.
        keypad(sales, R.id.btn2, R.id.btn5, R.id.btnenter, R.id.btn1, R.id.btn0, R.id.btn0, R.id.btnSave);

        // After Save, the offline sales screen starts frmSendSMS, which does the sending.
        open(nextStarted(sales), frmSendSMS.class);
        ShadowSmsManager sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1));
        // Either a single or a multipart send is accepted, since the voucher text may be split; if
        // none happened, the latest toast tells why.
        assertTrue(ShadowToast.getTextOfLatestToast(), sms.getLastSentMultipartTextMessageParams() != null
                || sms.getLastSentTextMessageParams() != null);
        String to, text;
        if (sms.getLastSentMultipartTextMessageParams() != null) {
            to = sms.getLastSentMultipartTextMessageParams().getDestinationAddress();
            // The parts are joined so that the same text checks apply to both kinds of send.
            text = String.join("", sms.getLastSentMultipartTextMessageParams().getParts());
        } else {
            to = sms.getLastSentTextMessageParams().getDestinationAddress();
            text = sms.getLastSentTextMessageParams().getText();
        }
        assertEquals("09100000000", to); // the stand-in's SMS number, kept from the login
        // The code 25 and the amount 100 entered above appear together as #25-100 in the sent
        // text.
        assertTrue(text, text.startsWith("!!!2D-") && text.contains("#25-100"));
    }

    // ---- a user's steps -----------------------------------------------------------------------

    /** A sales card of frmMainMenu: set the channel, pass the period gate, land on the screen. */
    private <T extends Activity> T openSales(int dimension, int transType, Class<T> screen) throws Exception {
        // Dimension and transaction type together choose the channel, for example 1 with 11 or 5
        // with 51.
        g.setDimension(dimension);
        g.setTransType(transType);
        g.setTransIO(1);
        // The gate is built with no intent; it reads the channel from Globals and then starts the
        // sales screen.
        frmCheckPeriod gate = Robolectric.buildActivity(frmCheckPeriod.class).setup().get();
        T sales = open(nextStarted(gate), screen);
        // The gate finishes itself once it has handed on.
        assertTrue(gate.isFinishing());
        // The reference number filling in is used as the sign that the screen has its data from
        // the server.
        waitFor(() -> ((TextView) sales.findViewById(R.id.txtRefNo)).getText().length() > 0);
        return sales;
    }

    /** The keypad the screen opened: press the keys (printing off, no printer here); its answer goes back. */
    @SuppressWarnings("unchecked")
    private void keypad(Activity screen, int... keys) throws Exception {
        // The keypad is whatever screen the sales screen started last.
        Intent request = nextStarted(screen);
        // The keypad class comes from the intent, so the same helper serves every screen's keypad.
        Class<Activity> form = (Class<Activity>) Class.forName(request.getComponent().getClassName());
        Activity keypad = open(request, form);
        CheckBox print = keypad.findViewById(R.id.chkPrint);
        // The box is turned off only when it is checked, because a click on an unchecked box would
        // turn printing on.
        if (print.isChecked()) print.performClick();
        for (int key : keys) click(keypad, key);
        // A finishing keypad means that it accepted the keys and set its result.
        assertTrue(keypad.isFinishing());
        // The keypad's own code and data go back to the screen, so a cancel would be handed back
        // as a cancel.
        shadowOf(screen).receiveResult(request, shadowOf(keypad).getResultCode(), shadowOf(keypad).getResultIntent());
        // Lets the screen act on the result before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertInCurrentList(Activity sales, String... shown) throws Exception {
        click(sales, R.id.btnList);
        Intent intent = nextStarted(sales);
        // Other intents, such as a keypad reopened after Save, are skipped until the list screen's
        // intent comes; each nextStarted still fails after 15 seconds.
        while (!intent.getComponent().getClassName().equals(frmSalesCurrentList.class.getName())) {
            intent = nextStarted(sales); // past a reopened keypad
        }
        frmSalesCurrentList list = open(intent, frmSalesCurrentList.class);
        waitFor(() -> {
            String r = rows(list, R.id.RecyclerSalesCurrentDetailList);
            for (String s : shown) if (!r.contains(s)) return false;
            return true;
        });
    }

    // ---- plumbing -----------------------------------------------------------------------------

    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // Fails at once with both class names when a screen starts something other than what the
        // test expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void click(Activity a, int id) {
        // performClick returns false when no click listener is set, so a button with nothing
        // behind it fails here.
        assertTrue(a.findViewById(id).performClick());
        // Runs the work the click posted before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(Activity a) throws Exception {
        // A one-element array lets the lambda store the intent, since a lambda can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call moves to the next
        // started screen.
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lets the main looper run (server answers arrive there) until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        // The deadline is measured on the wall clock, because replies come from the server on real
        // threads.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Advances the looper's clock by 20 ms and runs what has become due, including posted
            // server answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            // fail throws, so the loop never runs past the deadline.
            if (System.currentTimeMillis() > end) fail("timed out");
            // The pause gives background threads real time to deliver their answers.
            Thread.sleep(20);
        }
    }

    /** The texts of a list's rows, each as "|text|", after laying the list out. */
    private static String rows(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        // An exact 1080 by 4000 measure and a layout make the RecyclerView create its row views;
        // without them it has no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The leading bar puts every text between bars: rows with 47 and 500 give "|47|500|", so
        // "|47|" matches that cell and not 147.
        StringBuilder sb = new StringBuilder("|");
        texts(list, sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        // Buttons and edit fields are TextViews too, so their trimmed texts are included, in
        // depth-first order.
        if (v instanceof TextView) sb.append(((TextView) v).getText().toString().trim()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
