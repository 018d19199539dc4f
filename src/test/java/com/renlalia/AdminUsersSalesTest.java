/*
 * Drives the app's screens under Robolectric the way a user would: it logs in, creates and edits
 * users, resets a password and enters 2D and 3D sales, then checks the result in a later screen or
 * after a second login. Activities never start themselves here: next() waits for the intent a
 * screen has started, checks its class and builds that activity with the same intent, and
 * returnResult() hands a finished screen's result back to its caller. Every wait goes through
 * waitFor() or idle(), which run the main looper so queued work and server answers are handled.
 * Test data that no screen needs to create (users, an agent, a phone sale) is sent straight to the
 * server with post(). Lists are read either by binding fresh view holders (rowText, rowsContain)
 * or by laying the RecyclerView out and finding the attached row (row).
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
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The jobs on users and sales for them, run from the login screen as an admin, agent or
 * owner does them against the server stand-in: new users through the setup steps, an edit, a
 * password reset, a login id already taken; 2D and 3D sales for a customer read back in
 * frmSalesCurrentListAdmin; the 3D and 2D ledger books. AdminCodesListsTest shares the helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminUsersSalesTest {

    @BeforeClass
    public static void server() throws Exception {
        // Runs once before any test, because both the logins and post() need the server at
        // base_url.
        StubServer.ensureRunning();
    }

    @Before
    public void freshApp() throws Exception {
        // Each test begins from the state newProcess sets up; tests that switch user call freshApp
        // again halfway, so the second login starts the same way the first did.
        newProcess();
    }

    /** A new process: nothing logged in yet; the host online. */
    static void newProcess() throws Exception {
        AppStart.newProcess();
        AppStart.online();
    }

    @Test
    public void adminAddsACustomerThroughTheSetupStepsWhoThenLogsIn() throws Exception {
        // The login id is unique per run: nanoTime modulo one billion leaves at most nine digits,
        // so a nanoTime of 12345678901234 gives "t8c678901234".
        String id = "t8c" + System.nanoTime() % 1_000_000_000L;
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        click(menu, R.id.cardCustomerList);
        frmCustomerList list = next(menu, frmCustomerList.class);
        click(list, R.id.cmdAdd);
        frmCustomerSetup setup = next(list, frmCustomerSetup.class);
        waitFor(() -> text(setup, R.id.txtUnit).length() > 0); // the defaults have come
        type(setup, R.id.txtLoginID, id);
        type(setup, R.id.txtPassword, "4321");
        type(setup, R.id.txtUserName, "Customer " + id);
        click(setup, R.id.btnNext);
        Activity d2 = next(setup, frmCustomer2DInfo.class);
        type(d2, R.id.txt2DOnlineCommission, "12");
        // Clicks Next on the 2D step and on each of the five following steps, stopping on
        // frmCustomerOtherInfo without having saved.
        Activity last = steps(d2, frmCustomer2DbInfo.class, frmCustomer2D1Info.class, frmCustomer3DInfo.class,
                frmCustomer3DNInfo.class, frmCustomerOtherInfo.class);
        // Next on the last step saves the user, after which the customer list is started.
        click(last, R.id.btnNext);
        frmCustomerList saved = next(last, frmCustomerList.class);
        // The save is answered later, so this waits until a row shows the new name.
        waitFor(() -> rowsContain(saved.findViewById(R.id.RecyclerCustomerList), "Customer " + id));

        // A second login as the new customer, starting from a new process.
        freshApp();
        frmMainMenu own = logIn(id, "4321", frmMainMenu.class);
        // There are two spaces between the name and the bracket.
        assertEquals("Renlalia  (" + id + ")", text(own, R.id.lblOwner));
        // A delta of 0 makes this an exact comparison with the 12 typed above.
        assertEquals(12, Globals.getInstance().getUserD2ACommission(), 0); // as typed in the 2D step
    }

    @Test
    public void agentAddsACustomerOfItsOwnThroughTheAgentSteps() throws Exception {
        // An agent signs in to the same admin menu as the admin.
        frmAdminMainMenu menu = logIn("agent1", "2222", frmAdminMainMenu.class);
        click(menu, R.id.cardCustomerList);
        frmCustomerList list = next(menu, frmCustomerList.class);
        click(list, R.id.cmdAdd);
        frmCustomerSetupForAgent setup = next(list, frmCustomerSetupForAgent.class);
        // For an agent the login id is not typed; the test reads the one the screen filled in.
        waitFor(() -> text(setup, R.id.txtLoginID).length() > 0); // the next free login id has come
        String id = text(setup, R.id.txtLoginID);
        type(setup, R.id.txtPassword, "8642");
        click(setup, R.id.btnNext);
        Activity last = steps(next(setup, frmCustomer2DInfoAgent.class), frmCustomer2DbInfoAgent.class,
                frmCustomer2D1InfoAgent.class, frmCustomer3DInfoAgent.class, frmCustomer3DNInfoAgent.class,
                frmCustomerOtherInfoAgent.class);
        click(last, R.id.btnNext);
        frmCustomerList saved = next(last, frmCustomerList.class); // the agent's own customers
        waitFor(() -> rowsContain(saved.findViewById(R.id.RecyclerCustomerList), id));

        freshApp();
        logIn(id, "8642", frmMainMenu.class);
        // The customer's login puts its agent unkid in Globals, and the test expects 2 there.
        assertEquals(2, Globals.getInstance().getAgentUnkid());
    }

    @Test
    public void anAgentWithout2DEveningHandsItOnAsNotAllowedAfterTheDefaultsCome() throws Exception {
        // The full nanoTime keeps this agent's login id from repeating between runs.
        String agent = "t8-" + System.nanoTime();
        // cboUserType "2" creates an account that logs in to frmAdminMainMenu like agent1 does,
        // and chkD2B "0" is the stored setting that should reach the 2D step as Allow2DB "0".
        assertEquals("Success", post("/user/SaveForAn", new JSONObject().put("unkid", "0").put("operation", "Add")
                .put("txtLoginID", agent).put("txtUserName", agent).put("txtPassword", "2222").put("txtPhoneNo", "")
                .put("cboUserType", "2").put("chkD2B", "0").put("username", "Admin 1")).getString("Result"));
        frmAdminMainMenu menu = logIn(agent, "2222", frmAdminMainMenu.class);
        click(menu, R.id.cardCustomerList);
        frmCustomerList list = next(menu, frmCustomerList.class);
        click(list, R.id.cmdAdd);
        frmCustomerSetupForAgent setup = next(list, frmCustomerSetupForAgent.class);
        waitFor(() -> text(setup, R.id.txtLoginID).length() > 0); // the defaults have come
        type(setup, R.id.txtPassword, "8642");
        click(setup, R.id.btnNext);
        // The value is read from the intent extra that the setup passed to the next step, and not
        // from any view.
        assertEquals("0", next(setup, frmCustomer2DInfoAgent.class).getIntent().getStringExtra("Allow2DB"));
    }

    @Test
    public void anAgentsCustomerWithA2DCommissionOverTheLimitIsRefused() throws Exception {
        frmAdminMainMenu menu = logIn("agent1", "2222", frmAdminMainMenu.class);
        click(menu, R.id.cardCustomerList);
        frmCustomerList list = next(menu, frmCustomerList.class);
        click(list, R.id.cmdAdd);
        frmCustomerSetupForAgent setup = next(list, frmCustomerSetupForAgent.class);
        waitFor(() -> text(setup, R.id.txtLoginID).length() > 0);
        type(setup, R.id.txtPassword, "8642");
        click(setup, R.id.btnNext);
        frmCustomer2DInfoAgent d2 = next(setup, frmCustomer2DInfoAgent.class);
        type(d2, R.id.txt2DCommission, "30"); // the upper limit is 20
        click(d2, R.id.btnNext);
        // Nothing was started, so the agent stays on the 2D step.
        assertNull(shadowOf(d2).getNextStartedActivity());
        // The message includes the period description held in Globals, so it is built the same way
        // here.
        assertEquals("Invalid D2 " + Globals.getInstance().getPeriodType11Desc2() + " Commission!",
                shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void adminEditsACustomersNameAndTheListShowsIt() throws Exception {
        // newCustomer creates a separate user, so editing it does not change the shared accounts
        // the other tests log in with.
        String id = newCustomer("1111");
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        click(menu, R.id.cardCustomerList);
        frmCustomerList list = next(menu, frmCustomerList.class);
        RecyclerView rv = list.findViewById(R.id.RecyclerCustomerList);
        waitFor(() -> rowsContain(rv, id));
        // btnSelect on the row opens the setup for that existing user.
        assertTrue(row(rv, id).findViewById(R.id.btnSelect).performClick());
        frmCustomerSetup setup = next(list, frmCustomerSetup.class);
        waitFor(() -> text(setup, R.id.txtLoginID).equals(id)); // the user's record has come
        type(setup, R.id.txtUserName, "Edited " + id);
        click(setup, R.id.btnNext);
        Activity last = steps(next(setup, frmCustomer2DInfo.class), frmCustomer2DbInfo.class, frmCustomer2D1Info.class,
                frmCustomer3DInfo.class, frmCustomer3DNInfo.class, frmCustomerOtherInfo.class);
        click(last, R.id.btnNext);
        waitFor(last::isFinishing); // saved
        returnResult(setup, list); // back on the list, which reads its users again
        waitFor(() -> rowsContain(rv, "Edited " + id));
    }

    @Test
    public void editingAnAgentKeepsItsStoredAgentOverAll() throws Exception {
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        click(menu, R.id.cardCustomerList);
        frmCustomerList list = next(menu, frmCustomerList.class);
        RecyclerView rv = list.findViewById(R.id.RecyclerCustomerList);
        waitFor(() -> rowsContain(rv, "Agent 1"));
        assertTrue(row(rv, "Agent 1").findViewById(R.id.btnSelect).performClick());
        frmCustomerSetup setup = next(list, frmCustomerSetup.class);
        waitFor(() -> text(setup, R.id.txtLoginID).equals("agent1")); // the user's record has come
        click(setup, R.id.btnNext);
        frmCustomer2DInfo d2 = next(setup, frmCustomer2DInfo.class);
        // The Switch must be read from the newly built 2D step; the agent is not saved again.
        assertFalse(((Switch) d2.findViewById(R.id.swD2AgentOverAll)).isChecked()); // stored "0"
    }

    @Test
    public void ownerResetsAPasswordAndTheUserLogsInWithIt() throws Exception {
        // The customer's password starts as 1111 and is replaced by the reset.
        String id = newCustomer("1111");
        frm_owner_main menu = logIn("owner1", "5555", frm_owner_main.class);
        click(menu, R.id.cardCustomerList);
        frmCustomerList list = next(menu, frmCustomerList.class);
        RecyclerView rv = list.findViewById(R.id.RecyclerCustomerList);
        waitFor(() -> rowsContain(rv, id));
        View row = row(rv, id);
        assertTrue(row.findViewById(R.id.layoutInfo).performClick()); // opens the row's functions
        // The row is looked up again after the first click, so the button is taken from the row as
        // it is laid out now.
        assertTrue(row(rv, id).findViewById(R.id.cmdPwdReset).performClick());
        // The reset dialog's view is the EditText that receives the new password.
        AlertDialog ask = dialog();
        ((EditText) shadowOf(ask).getView()).setText("9753");
        // The positive button sends the new password.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The outcome is known only from the toast, which comes once the server has answered.
        waitFor(() -> "Password Reset Successfully!".equals(ShadowToast.getTextOfLatestToast()));

        // The new password is then proved by a login from a new process.
        freshApp();
        logIn(id, "9753", frmMainMenu.class);
    }

    @Test
    public void aLoginIdAlreadyTakenIsRefusedInTheSetup() throws Exception {
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        click(menu, R.id.cardCustomerList);
        frmCustomerList list = next(menu, frmCustomerList.class);
        click(list, R.id.cmdAdd);
        frmCustomerSetup setup = next(list, frmCustomerSetup.class);
        EditText loginId = setup.findViewById(R.id.txtLoginID);
        // Focus is moved into the field first so that moving it away at 226 counts as leaving the
        // field.
        loginId.requestFocus();
        loginId.setText("customer1");
        setup.findViewById(R.id.txtPassword).requestFocus(); // leaving the field checks the id
        // The id check is answered later, so this waits for the dialog to appear and be showing.
        waitFor(() -> dialog() != null && dialog().isShowing());
        // The message is compared exactly as the screen shows it.
        assertEquals("မာကာ Login ID ရှိပြီးသားဖြစ်ပါသည်။", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void adminSells2DForACustomerAndSeesItInTheCurrentList() throws Exception {
        String id = newCustomer("1111");
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        click(menu, R.id.cardCustomerList);
        frmSales2dv2Agent sales = sales2D(next(menu, frmCustomerList.class), id);
        click(sales, R.id.btnEntry);
        // The keys enter code 42, Enter, price 700 and Save; keypad() then hands the keypad's
        // answer back to the sales screen.
        keypad(sales, R.id.btn4, R.id.btn2, R.id.btnenter, R.id.btn7, R.id.btn0, R.id.btn0, R.id.btnSave);
        click(sales, R.id.btnList);
        frmSalesCurrentListAdmin current = next(sales, frmSalesCurrentListAdmin.class);
        RecyclerView lines = current.findViewById(R.id.RecyclerSalesCurrentDetailList);
        // Both strings must appear in the same row, so the 42 line has to carry the price 700.
        waitFor(() -> rowsContain(lines, "42", "700"));
    }

    @Test
    public void adminSells3DForACustomerAndSeesItFromTheActiveUsers() throws Exception {
        String id = newCustomer("1111");
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        click(menu, R.id.cardCustomerList);
        frmSales3dv2Admin sales = sales3D(next(menu, frmCustomerList.class), id);
        click(sales, R.id.btnEntry);
        // Code 357 at a price of 200, saved with the keypad's Save key.
        keypad(sales, R.id.btn3, R.id.btn5, R.id.btn7, R.id.btnenter, R.id.btn2, R.id.btn0, R.id.btn0, R.id.btnSave);
        waitFor(AdminUsersSalesTest::answered); // saved with the keypad's Save

        // back on the menu, its 3D card: the active users, the customer's sales
        View card = periodCard(menu, "3", "0");
        // The 3D card's active-users button opens the list of customers who have sales in that
        // channel.
        assertTrue(card.findViewById(R.id.cardActiveUser).performClick());
        frmActiveUserList active = next(menu, frmActiveUserList.class);
        RecyclerView users = active.findViewById(R.id.RecyclerCustomerList);
        waitFor(() -> rowsContain(users, id));
        // The row's info area opens the row's functions, and only then is the sales-list button
        // clicked.
        assertTrue(row(users, id).findViewById(R.id.layoutInfo).performClick());
        assertTrue(row(users, id).findViewById(R.id.cmdSalesList).performClick());
        frmSalesCurrentListAdmin current = next(active, frmSalesCurrentListAdmin.class);
        RecyclerView lines = current.findViewById(R.id.RecyclerSalesCurrentDetailList);
        waitFor(() -> rowsContain(lines, "357", "200"));
    }

    @Test
    public void adminDeletesTheRowItPicksAfterAnEarlierDelete() throws Exception {
        // A new customer, so the grid starts empty.
        frmSales3dv2Admin sales = sales3DOfANewCustomer();
        RecyclerView grid = sales.findViewById(R.id.GridCurrentList);
        click(sales, R.id.btnEntry);
        // Only the first entry follows a click on btnEntry; each later keypad() call waits for the
        // sales screen itself to start the keypad again, because keypadOf takes whatever activity
        // it starts next.
        keypad(sales, R.id.btn1, R.id.btn3, R.id.btn5, R.id.btnenter, R.id.btn1, R.id.btn0, R.id.btn0, R.id.btnenter);
        keypad(sales, R.id.btn2, R.id.btn4, R.id.btn6, R.id.btnenter, R.id.btn1, R.id.btn0, R.id.btn0, R.id.btnenter);
        keypad(sales, R.id.btn3, R.id.btn5, R.id.btn7, R.id.btnenter, R.id.btn1, R.id.btn0, R.id.btn0, R.id.btnenter);
        // Deleting 135 first leaves the remaining rows at shifted positions before the second
        // delete.
        assertTrue(row(grid, "135").findViewById(R.id.cmdDelete).performClick());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Adding 468 after the first delete changes the rows again before 357 is picked.
        keypad(sales, R.id.btn4, R.id.btn6, R.id.btn8, R.id.btnenter, R.id.btn1, R.id.btn0, R.id.btn0, R.id.btnenter);
        assertTrue(row(grid, "357").findViewById(R.id.cmdDelete).performClick());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until 357 is gone and then checks that the two rows not picked are still there,
        // which shows the delete removed the row clicked and not one at an older position.
        waitFor(() -> !rowsContain(grid, "357"));
        assertTrue(rowsContain(grid, "246") && rowsContain(grid, "468"));
    }

    @Test
    public void adminBooks3DLedgerSalesForACustomer() throws Exception {
        String id = newCustomer("1111");
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        click(menu, R.id.cardCustomerList);
        frmSales3dv2Admin sales = sales3D(next(menu, frmCustomerList.class), id);
        // btnBook opens the 3D ledger book for the same customer.
        click(sales, R.id.btnBook);
        frmSales3Dv2Ledger book = next(sales, frmSales3Dv2Ledger.class);
        // the price cleared and Enter: ignored; then 246: 300
        book(book, 246, R.id.btnback, R.id.btnenter, R.id.btn3, R.id.btn0, R.id.btn0, R.id.btnenter);
        waitFor(() -> rowsContain(book.findViewById(R.id.GridCurrentList), "246"));
        click(book, R.id.btnSave);
        waitFor(() -> !rowsContain(book.findViewById(R.id.GridCurrentList), "246")); // saved: a new book
        click(book, R.id.btnList);
        frmSalesCurrentListAdmin current = next(book, frmSalesCurrentListAdmin.class);
        RecyclerView lines = current.findViewById(R.id.RecyclerSalesCurrentDetailList);
        waitFor(() -> rowsContain(lines, "246", "300"));
    }

    @Test
    public void adminBooks2DLedgerSalesForACustomer() throws Exception {
        String id = newCustomer("1111");
        // The customer's unkid is taken from a login through the API, because the book is given it
        // as an extra.
        String unkid = post("/user/loginForAn", new JSONObject().put("loginid", id).put("pwd", "1111")).getString("Userunkid");
        // The admin login fills Globals before the channel values below are set over it.
        logIn("admin1", "3333", frmAdminMainMenu.class);
        // No screen opens the 2D book: it is started from the logged-in admin as its 3D twin is
        // (frmSales3dv2Admin's btnBook: the channel in Globals, the user and AdminEntry as extras).
        Globals g = Globals.getInstance();
        // The channel values are set directly in Globals: dimension 1, period type 1, new channel
        // 0.
        g.setDimension(1);
        g.setPeriodType(1);
        g.setNewChannel(0);
        // The book is built by hand with the same two extras its 3D counterpart receives.
        frmSales2dv2Ledger book = Robolectric.buildActivity(frmSales2dv2Ledger.class, new Intent()
                .putExtra("UserUnkid", unkid).putExtra("AdminEntry", "1")).setup().get();
        // Code 64 with the keys 5, 0, 0 and Enter, so the price is 500.
        book(book, 64, R.id.btn5, R.id.btn0, R.id.btn0, R.id.btnenter); // 64: 500
        waitFor(() -> rowsContain(book.findViewById(R.id.GridCurrentList), "64"));
        click(book, R.id.btnSave);
        waitFor(() -> !rowsContain(book.findViewById(R.id.GridCurrentList), "64")); // saved: a new book
        click(book, R.id.btnList);
        frmSalesCurrentListAdmin current = next(book, frmSalesCurrentListAdmin.class);
        RecyclerView lines = current.findViewById(R.id.RecyclerSalesCurrentDetailList);
        waitFor(() -> rowsContain(lines, "64", "500"));
    }

    // ---- helpers -----------------------------------------------------------------------------

    /** The customer sells a 2D number from its own phone (as frmSales2dv2 saves a line). */
    static void sellFromPhone(String id, String period, String code, String price) throws Exception {
        // The customer's unkid comes from the login response; the password is fixed at 1111, so
        // this works only for customers created with that password.
        JSONObject who = post("/user/loginForAn", new JSONObject().put("loginid", id).put("pwd", "1111"));
        // The sessionid joins the login id and the code, so two sales by the same customer with
        // different codes get different session ids.
        assertEquals("Success", post("/d2/SaveForAn", new JSONObject().put("userunkid", who.getString("Userunkid"))
                .put("period", period).put("refno", "").put("code", code).put("price", price).put("remark", "t8")
                .put("sessionid", id + code).put("username", id).put("pcname", "test").put("transio", "1"))
                .getString("Result"));
    }

    /** The first view with a click listener in v (v itself included). */
    static View clickable(View v) {
        // Depth first and pre-order: a view is checked before its children, and the first match in
        // child order wins, so a layout without a listener that holds a Button with one returns
        // the Button.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        // Null when no view in the tree has a listener.
        return null;
    }

    /** From the login screen as admin1: a new customer's 3D sales, ready for entries. */
    static frmSales3dv2Admin sales3DOfANewCustomer() throws Exception {
        // Password 1111 here as well, so sellFromPhone can log in as this customer.
        String id = newCustomer("1111");
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        click(menu, R.id.cardCustomerList);
        return sales3D(next(menu, frmCustomerList.class), id);
    }

    /** From the customer list: the customer's row, its 3D sales (as admin), ready for entries. */
    static frmSales3dv2Admin sales3D(frmCustomerList list, String name) throws Exception {
        RecyclerView rv = list.findViewById(R.id.RecyclerCustomerList);
        // The list loads asynchronously, so the customer's row is waited for before it is laid
        // out.
        waitFor(() -> rowsContain(rv, name));
        // The info area opens the row's functions, and cmd3DSales appears among them.
        assertTrue(row(rv, name).findViewById(R.id.layoutInfo).performClick());
        assertTrue(row(rv, name).findViewById(R.id.cmd3DSales).performClick());
        frmSales3dv2Admin sales = next(list, frmSales3dv2Admin.class);
        // A filled reference number means the sales screen's data has arrived, and only then may
        // entries start.
        waitFor(() -> text(sales, R.id.txtRefNo).length() > 0);
        return sales;
    }

    /**
     * A ledger book's keypad: scroll the number picker to `code`, press the keys (a key after an
     * Enter comes more than a second later, past the keypad's double-press guard), back twice
     * hands it over.
     */
    static void book(Activity book, int code, int... keys) throws Exception {
        // btnEntry makes the book start its keypad, and keypadOf picks that up.
        click(book, R.id.btnEntry);
        Activity keypad = keypadOf(book);
        ((NumberPicker) keypad.findViewById(R.id.txtCode)).setValue(code);
        for (int i = 0; i < keys.length; i++) {
            click(keypad, keys[i]);
            // The pause of 1.1 s comes only between an Enter and the key after it, never after the
            // last key.
            if (keys[i] == R.id.btnenter && i < keys.length - 1) Thread.sleep(1100);
        }
        // Two Back presses finish the keypad; returnResult then asserts that it is finishing and
        // delivers its result to the book.
        keypad.onBackPressed();
        keypad.onBackPressed();
        returnResult(keypad, book);
    }

    /** The server has answered the call the latest loader (progress dialog) waits for. */
    static boolean answered() {
        // True once the most recently created dialog is no longer showing.
        return !ShadowDialog.getLatestDialog().isShowing();
    }

    /** From the customer list: the customer's row, its 2D sales, ready for entries. */
    static frmSales2dv2Agent sales2D(frmCustomerList list, String name) throws Exception {
        RecyclerView rv = list.findViewById(R.id.RecyclerCustomerList);
        waitFor(() -> rowsContain(rv, name));
        assertTrue(row(rv, name).findViewById(R.id.layoutInfo).performClick());
        assertTrue(row(rv, name).findViewById(R.id.cmd2DSales).performClick());
        frmSales2dv2Agent sales = next(list, frmSales2dv2Agent.class);
        // As in sales3D, the reference number shows that the screen has loaded.
        waitFor(() -> text(sales, R.id.txtRefNo).length() > 0);
        return sales;
    }

    /** The keypad a sales screen just opened, built and shown, printing off. */
    @SuppressWarnings("unchecked")
    static Activity keypadOf(Activity sales) throws Exception {
        // A one-element array, because the lambda cannot assign to a local variable.
        Intent[] started = new Intent[1];
        // Polls until the sales screen has started something; the intent is taken off
        // Robolectric's queue, so a later next() or keypadOf sees only intents started after it.
        waitFor(() -> (started[0] = shadowOf(sales).getNextStartedActivity()) != null);
        // The class comes from the started intent, so the test gets whichever keypad activity the
        // screen chose; this is why the cast is unchecked.
        Activity keypad = Robolectric.buildActivity((Class<Activity>) Class.forName(started[0].getComponent().getClassName()),
                started[0]).setup().get();
        CheckBox print = keypad.findViewById(R.id.chkPrint);
        // Printing is turned off with a click instead of setChecked, so the checkbox's own
        // listener runs too; a keypad without chkPrint is left unchanged.
        if (print != null && print.isChecked()) print.performClick();
        return keypad;
    }

    /** The keypad the sales screen opened: press the keys (printing off); its answer goes back. */
    static void keypad(Activity sales, int... keys) throws Exception {
        Activity keypad = keypadOf(sales);
        for (int key : keys) click(keypad, key);
        returnResult(keypad, sales);
    }

    /** The admin or owner menu's period card (vpInfo page) of a channel, laid out. */
    static View periodCard(Activity menu, String dimension, String periodType) {
        // The card index is found first, so a missing channel fails the test before the pager
        // moves.
        ViewPager2 vp = menu.findViewById(R.id.vpInfo);
        int index = cardIndex(menu, dimension, periodType);
        // Jumps without smooth scrolling, so no animation has to finish.
        vp.setCurrentItem(index, false);
        // ViewPager2's first child is the RecyclerView that holds its pages.
        RecyclerView pages = (RecyclerView) vp.getChildAt(0);
        // The pages are measured at 1080x800 and laid out, so the holder for the chosen page is
        // attached and can be found.
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 800);
        idle(0);
        RecyclerView.ViewHolder h = pages.findViewHolderForAdapterPosition(index);
        assertNotNull(h);
        // Makes sure the holder found belongs to the chosen card.
        assertEquals(index, h.getAdapterPosition());
        return h.itemView;
    }

    /** The open period of a channel, as the menu's card holds it. */
    static String periodOf(Activity menu, String dimension, String periodType) {
        int index = cardIndex(menu, dimension, periodType);
        ViewPager2 vp = menu.findViewById(R.id.vpInfo);
        // Reads the adapter's data list directly, so the value does not depend on what the card
        // shows on screen.
        return ((ViewPageInfoForAdminAdapter) vp.getAdapter()).mData.get(index).getPeriodUnkid();
    }

    private static int cardIndex(Activity menu, String dimension, String periodType) {
        ViewPager2 vp = menu.findViewById(R.id.vpInfo);
        // The adapter is set and filled only after the menu's data arrives, so this waits for at
        // least one card.
        waitFor(() -> vp.getAdapter() != null && vp.getAdapter().getItemCount() > 0);
        List<ViewPageInfoItem> cards = ((ViewPageInfoForAdminAdapter) vp.getAdapter()).mData;
        for (int i = 0; i < cards.size(); i++) {
            // Both the dimension and the period type must match; the first card that matches wins.
            if (cards.get(i).getDimensionunkid().equals(dimension) && cards.get(i).getPeriodType().equals(periodType)) return i;
        }
        // fail throws, so the return below only satisfies the compiler.
        fail("no card of dimension " + dimension + ", period type " + periodType);
        return -1;
    }

    /** Next on each setup step, to the last one (not saved yet). */
    @SafeVarargs
    static Activity steps(Activity step, Class<? extends Activity>... following) {
        // Each pass clicks Next on the current step and builds the step that follows; with no
        // classes given, the step passed in is returned unchanged.
        for (Class<? extends Activity> c : following) {
            click(step, R.id.btnNext);
            step = next(step, c);
        }
        return step;
    }

    /** From the login screen through the EULA to the user's menu. */
    static <T extends Activity> T logIn(String id, String pwd, Class<T> menu) throws Exception {
        // A new login screen is built on every call, so logIn works after freshApp as well.
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(login, R.id.txtUserID, id);
        type(login, R.id.txtPassword, pwd);
        click(login, R.id.cmdLogin);
        // Every login passes through the EULA before the menu.
        frmEULA eula = next(login, frmEULA.class);
        click(eula, R.id.cardNext);
        return next(eula, menu);
    }

    /** The activity that `from` starts next (waiting for the server's answer), built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        final Intent[] started = new Intent[1];
        // Waits because a screen often starts its next activity only after a server answer.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Fails when the screen has started a different activity from the one the test expects.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        // Built with the started intent, so the new screen receives its extras.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** Hands a finished screen's result to the screen that started it. */
    static void returnResult(Activity done, Activity caller) {
        // The screen must already be finishing, or there is no result to hand back.
        assertTrue(done.isFinishing());
        // Delivers the finished screen's result code and data to the caller's onActivityResult,
        // the way the system would.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        // One pass of the looper, so work the caller queues in response is run.
        idle(0);
    }

    /** All the texts of row `position`, bound afresh. */
    static String rowText(RecyclerView rv, int position) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        // A new holder is created and bound for the position, so rows that are off screen or not
        // laid out can be read too.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return texts(holder.itemView);
    }

    /** Whether one row of the list shows all of `shown`. */
    static boolean rowsContain(RecyclerView rv, String... shown) {
        if (rv.getAdapter() == null) return false;
        // The label lets a missing string skip straight to the next row.
        rows:
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            String row = rowText(rv, i);
            // Matching is by substring, so "42" also matches a row that shows 142.
            for (String s : shown) if (!row.contains(s)) continue rows;
            return true;
        }
        return false;
    }

    /** The laid-out row that shows `s`. */
    static View row(RecyclerView rv, String s) {
        // The list is laid out at 1080x1920, so holders can be attached and returned; rowText's
        // detached holders would not accept clicks into the live screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Scrolls to each position and runs the looper, so that row is attached before its
            // holder is looked up.
            rv.scrollToPosition(i);
            idle(0);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            // Returns the first attached row whose texts contain s.
            if (holder != null && texts(holder.itemView).contains(s)) return holder.itemView;
        }
        fail("no row shows " + s);
        return null;
    }

    /** A customer of its own for a test that changes a user (made as the admin's screens do). */
    static String newCustomer(String pwd) throws Exception {
        // The full nanoTime makes each call's login id different, so an Add never runs into an id
        // that already exists.
        String id = "t8-" + System.nanoTime();
        // cboUserType "1" creates a customer, which logs in to frmMainMenu.
        JSONObject r = post("/user/SaveForAn", new JSONObject().put("unkid", "0").put("operation", "Add")
                .put("txtLoginID", id).put("txtUserName", id).put("txtPassword", pwd).put("txtPhoneNo", "")
                .put("cboUserType", "1").put("username", "Admin 1"));
        // Fails the test at once when the server refuses the Add.
        assertEquals("Success", r.getString("Result"));
        return id;
    }

    static JSONObject post(String path, JSONObject body) throws Exception {
        // The address is the app's base_url resource plus the path, so the tests reach the same
        // server the screens use.
        HttpURLConnection c = (HttpURLConnection) new URL(
                RuntimeEnvironment.getApplication().getString(R.string.base_url) + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The body is written as UTF-8 JSON, and closing the stream sends it.
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws an IOException here when the status is an error, so a refused
        // call fails the test instead of returning JSON.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static String texts(View v) {
        // Any TextView, and so also a Button or an EditText, gives its text followed by a space,
        // and its children are not visited.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            // Other groups join the texts of their children depth first, so a row with "42" and
            // "700" reads "42 700 ".
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static void click(Activity a, int id) {
        // performClick is false when the view has no click listener, so clicking an unwired view
        // fails the test.
        assertTrue(a.findViewById(id).performClick());
        // One pass of the looper, so the click's immediate work is done before the test continues.
        idle(0);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static AlertDialog dialog() {
        // The latest AlertDialog of the test, which may be one opened earlier, or null when none
        // has been opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // do-while, so the looper runs at least once even when ms is 0.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper (where Volley answers arrive) until the condition holds, for 10 s at most. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is fixed before the first check, so slow conditions still end after ten
        // seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after each pass of the looper, so work that has just been
            // delivered is seen at once.
            if (condition.getAsBoolean()) return;
            sleep();
        }
        // Fails the test when the condition never held within the ten seconds.
        fail("timed out");
    }

    private static void sleep() {
        try {
            // A pause of 10 ms between passes, so a background server answer has time to reach the
            // looper.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // The interrupt is rethrown unchecked, so callers need not declare it.
            throw new RuntimeException(e);
        }
    }
}
