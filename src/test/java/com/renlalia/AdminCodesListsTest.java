/*
 * Robolectric tests that drive the app screen by screen against StubServer. Each test logs in,
 * opens a code or admin list from a period card or a sales screen, changes it, and checks both the
 * list and what a sale or another list then shows. waitFor runs the main looper until the server's
 * answer shows in a view, instead of sleeping a fixed time. Each test that adds a code or changes
 * a limit deletes or restores it at the end, so the seeded lists stay as the other tests expect.
 */
package com.renlalia;

import static com.renlalia.AdminUsersSalesTest.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The jobs on code lists and admin lists, run from the login screen as an admin or owner
 * does them against the server stand-in: blocked, limit and hot codes set (frmAdminHotBlockList,
 * frmAdminHotUserList), refused at sale and deleted; the ledger-over list with a new limit and a
 * code's sales; the sales detail list, the hot sales list and the edit log. Helpers are
 * AdminUsersSalesTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminCodesListsTest {

    /**
     * Runs once before all tests in the class.
     */
    @BeforeClass
    public static void server() throws Exception {
        StubServer.ensureRunning();
    }

    @Before
    public void freshApp() throws Exception {
        // Every test starts from newProcess, so no login or choice carries over from an earlier
        // test.
        newProcess();
    }

    @Test
    public void adminBlocksA2DNumberThatTheSaleRefusesThenUnblocksIt() throws Exception {
        // A customer made for this test alone, so its sales do not mix with other tests' sales;
        // its id picks it out in the customer list.
        String id = newCustomer("1111");
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        // performClick returns true only when a click listener ran, so the assert also checks that
        // the card is wired.
        assertTrue(periodCard(menu, "1", "1").findViewById(R.id.cardBlock).performClick());
        frmAdminHotBlockList blocks = next(menu, frmAdminHotBlockList.class);
        RecyclerView rv = blocks.findViewById(R.id.rvList);
        waitFor(() -> rowsContain(rv, "88")); // the seeded blocked numbers
        type(blocks, R.id.txtCode, "37");
        // Saving reloads the list from the server, which is why the test waits for the new row
        // instead of checking it at once.
        click(blocks, R.id.btnSave);
        waitFor(() -> rowsContain(rv, "37"));

        click(menu, R.id.cardCustomerList);
        frmSales2dv2Agent sales = sales2D(next(menu, frmCustomerList.class), id);
        click(sales, R.id.btnEntry);
        Activity keypad = keypadOf(sales);
        // Keys 3, 7 and enter try to enter the code just blocked.
        for (int key : new int[]{R.id.btn3, R.id.btn7, R.id.btnenter}) click(keypad, key);
        assertFalse(keypad.isFinishing()); // refused on the keypad
        // Only the opening of the dialog's message is compared.
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("\u1011\u102d\u1015\u103a\u1015\u102d\u1010\u103a"));

        assertTrue(row(rv, "37").findViewById(R.id.cmdDelete).performClick());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for 88 as well as for 37 to be gone makes sure the reloaded list has arrived; a
        // list still empty while loading would also lack 37.
        waitFor(() -> rowsContain(rv, "88") && !rowsContain(rv, "37"));
    }

    @Test
    public void adminBlocksA4DNumberAfterPickingTheChannel() throws Exception {
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        assertTrue(periodCard(menu, "1", "1").findViewById(R.id.cardBlock).performClick());
        frmAdminHotBlockList blocks = next(menu, frmAdminHotBlockList.class);
        RecyclerView rv = blocks.findViewById(R.id.rvList);
        waitFor(() -> rowsContain(rv, "88"));
        click(blocks, R.id.cboDimension);
        // The channel's name is taken from Globals, so the pick follows whatever text the app
        // shows for the 4D channel.
        AdminMoneyTest.pick(blocks, Globals.getInstance().getD4ChannelDesc());
        waitFor(() -> !rowsContain(rv, "88")); // the 4D list has come
        type(blocks, R.id.txtCode, "1234");
        click(blocks, R.id.btnSave);
        waitFor(() -> rowsContain(rv, "1234"));

        assertTrue(row(rv, "1234").findViewById(R.id.cmdDelete).performClick());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !rowsContain(rv, "1234"));
    }

    @Test
    public void ownerLimitsA2DNumberThatTheSaleRefusesThenLiftsTheLimit() throws Exception {
        String id = newCustomer("1111");
        frm_owner_main menu = logIn("owner1", "5555", frm_owner_main.class);
        // The limit card opens the same frmAdminHotBlockList as the block card.
        assertTrue(periodCard(menu, "1", "1").findViewById(R.id.cardCBreak).performClick());
        frmAdminHotBlockList limits = next(menu, frmAdminHotBlockList.class);
        RecyclerView rv = limits.findViewById(R.id.rvList);
        waitFor(() -> text(limits, R.id.txtTotal).startsWith("Total")); // the list has come
        type(limits, R.id.txtCode, "58");
        click(limits, R.id.btnSave);
        waitFor(() -> rowsContain(rv, "58"));

        click(menu, R.id.cardCustomerList);
        frmSales2dv2Agent sales = sales2D(next(menu, frmCustomerList.class), id);
        click(sales, R.id.btnEntry);
        // Code 58 with an amount of 100, each followed by enter.
        keypad(sales, R.id.btn5, R.id.btn8, R.id.btnenter, R.id.btn1, R.id.btn0, R.id.btn0, R.id.btnenter);
        Activity again = keypadOf(sales); // the server has answered: the keypad opens for the next entry
        assertFalse(rowsContain(sales.findViewById(R.id.GridCurrentList), "58")); // refused

        assertTrue(row(rv, "58").findViewById(R.id.cmdDelete).performClick());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !rowsContain(rv, "58"));
        // The same entry is typed again on the keypad left open after the refusal, and its result
        // then goes back to the sales screen.
        for (int key : new int[]{R.id.btn5, R.id.btn8, R.id.btnenter, R.id.btn1, R.id.btn0, R.id.btn0, R.id.btnenter}) click(again, key);
        returnResult(again, sales);
        waitFor(() -> rowsContain(sales.findViewById(R.id.GridCurrentList), "58", "100")); // taken now
    }

    @Test
    public void adminMakesA3DNumberHotWhichTheSaleHoldsToTheHotBreakThenClearsIt() throws Exception {
        // 468 is later entered with 15,000, which is under the 20,000 break but over the 10,000
        // hot break.
        String id = newCustomer("1111"); // 3D break 20000, hot break 10000
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        click(menu, R.id.cardCustomerList);
        frmSales3dv2Admin sales = sales3D(next(menu, frmCustomerList.class), id);
        click(sales, R.id.btnBook);
        frmSales3Dv2Ledger book = next(sales, frmSales3Dv2Ledger.class);
        click(book, R.id.btnHot);
        frmAdminHotBlockList hot = next(book, frmAdminHotBlockList.class);
        RecyclerView rv = hot.findViewById(R.id.rvList);
        waitFor(() -> rowsContain(rv, "111")); // the seeded hot numbers
        type(hot, R.id.txtCode, "468");
        click(hot, R.id.btnSave);
        waitFor(() -> rowsContain(rv, "468"));

        click(sales, R.id.btnEntry);
        keypad(sales, R.id.btn4, R.id.btn6, R.id.btn8, R.id.btnenter, R.id.btn1, R.id.btn5, R.id.btn0, R.id.btn0, R.id.btn0, R.id.btnenter);
        keypadOf(sales); // the keypad opens again for the next entry
        // The save is refused while 468 is hot, so its row stays in the current list as unsaved.
        click(sales, R.id.btnSave);
        waitFor(AdminUsersSalesTest::answered);
        assertTrue(rowsContain(sales.findViewById(R.id.GridCurrentList), "468")); // refused: still unsaved

        assertTrue(row(rv, "468").findViewById(R.id.cmdDelete).performClick());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !rowsContain(rv, "468"));
        // With 468 no longer hot, the same save succeeds and the row leaves the current list.
        click(sales, R.id.btnSave);
        waitFor(() -> !rowsContain(sales.findViewById(R.id.GridCurrentList), "468")); // taken now
    }

    @Test
    public void adminAddsAHotNumberForEveryUserWhichTheCustomersHotListShows() throws Exception {
        String id = newCustomer("1111");
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        // The hot card opens frmAdminHotUserList, where a code can be set for every user.
        assertTrue(periodCard(menu, "1", "1").findViewById(R.id.cardHot).performClick());
        frmAdminHotUserList hot = next(menu, frmAdminHotUserList.class);
        RecyclerView rv = hot.findViewById(R.id.rvList);
        waitFor(() -> rowsContain(rv, "11")); // the seeded hot numbers
        type(hot, R.id.txtCode, "63");
        click(hot, R.id.btnSave);
        waitFor(() -> rowsContain(rv, "63", "\u1021\u102c\u1038\u101c\u102f\u1036\u1038")); // for everybody

        click(menu, R.id.cardCustomerList);
        frmSales2dv2Agent sales = sales2D(next(menu, frmCustomerList.class), id);
        click(sales, R.id.btnHot);
        frmHotListAgent customersHot = next(sales, frmHotListAgent.class);
        waitFor(() -> rowsContain(customersHot.findViewById(R.id.rvList), "63"));
        customersHot.finish();
        returnResult(customersHot, sales); // on request code 1, as the keypad: nothing is entered
        // Closing the hot list hands nothing back, so no line is added to the sale.
        assertFalse(rowsContain(sales.findViewById(R.id.GridCurrentList), "63"));

        assertTrue(row(rv, "63").findViewById(R.id.cmdDelete).performClick()); // and off the list again
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !rowsContain(rv, "63"));
    }

    @Test
    public void adminSetsANewLimitOnTheLedgerAndSeesTheOverAndACodesSales() throws Exception {
        String id = newCustomer("1111");
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        // A sale of 6000 on 91, sent as the customer's phone would send it, gives the ledger
        // something to go over the limit.
        sellFromPhone(id, periodOf(menu, "1", "2"), "91", "6000"); // 2D(B) morning
        assertTrue(periodCard(menu, "1", "2").findViewById(R.id.cardLedger).performClick());
        frmAdminLedgerOverList ledger = next(menu, frmAdminLedgerOverList.class);
        RecyclerView codes = ledger.findViewById(R.id.rvLedgerList), over = ledger.findViewById(R.id.rvOverList);
        TextView amount = ledger.txtAmount; // the limit box (the rows have their own txtAmount)
        // The test waits for both the code row and the limit box, so the old limit is read only
        // after the server's value has filled the box.
        waitFor(() -> rowsContain(codes, "91") && amount.length() > 0);
        String limit = amount.getText().toString();
        // A limit of 5000 is below the 6000 sold on 91, which puts 91 on the over list with 1,000.
        amount.setText("5000");
        click(ledger, R.id.btnSave);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rowsContain(over, "91", "1,000")); // 6,000 on 91 against 5,000

        // Tapping the ledger row opens that code's sales list.
        clickable(row(codes, "91")).performClick();
        frmCodeSalesList sales = next(ledger, frmCodeSalesList.class);
        waitFor(() -> rowsContain(sales.findViewById(R.id.rvList), id, "6,000"));

        amount.setText(limit); // the limit as it was, for the other jobs
        click(ledger, R.id.btnSave);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits until the restored limit has taken 91 off the over list.
        waitFor(() -> !rowsContain(over, "91"));
    }

    @Test
    public void theEveningCardsLtyListHasNotTheMorningsCodes() throws Exception {
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        assertTrue(periodCard(menu, "2", "1").findViewById(R.id.cardLF).performClick());
        frmLTYListForAdmin lty = next(menu, frmLTYListForAdmin.class);
        RecyclerView rv = lty.findViewById(R.id.rvList);
        waitFor(() -> rv.getAdapter() != null); // the list has come
        assertFalse(rowsContain(rv, "19")); // a 2D morning LTY code
    }

    @Test
    public void ownerSeesACustomersSaleOfTodayInTheSalesDetailList() throws Exception {
        String id = newCustomer("1111");
        frm_owner_main menu = logIn("owner1", "5555", frm_owner_main.class);
        // A sale of 400 on 83 made today, which the sales detail list should find.
        sellFromPhone(id, periodOf(menu, "1", "1"), "83", "400");
        click(menu, R.id.cardSalesList);
        frmAdminSalesDetailList list = next(menu, frmAdminSalesDetailList.class);
        // The list is filtered by code 83 and reloaded before the check.
        type(list, R.id.txtCode, "83");
        click(list, R.id.btnRefresh);
        waitFor(() -> rowsContain(list.findViewById(R.id.RecyclerSalesDetailList), id, "83", "400"));
    }

    @Test
    public void adminSeesACustomersHotNumberSaleInTheHotSalesList() throws Exception {
        String id = newCustomer("1111");
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        sellFromPhone(id, periodOf(menu, "2", "1"), "22", "300"); // 22 is hot in 2D evening
        assertTrue(periodCard(menu, "2", "1").findViewById(R.id.cardHotSalesList).performClick());
        frmHotSalesListForAdmin hot = next(menu, frmHotSalesListForAdmin.class);
        waitFor(() -> rowsContain(hot.findViewById(R.id.RecyclerHotSalesList), id, "22", "300"));
    }

    @Test
    public void aLineTheAdminDeletesForACustomerIsInTheEditLog() throws Exception {
        String id = newCustomer("1111");
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        click(menu, R.id.cardCustomerList);
        frmSales2dv2Agent sales = sales2D(next(menu, frmCustomerList.class), id);
        click(sales, R.id.btnEntry);
        // Code 29 with an amount of 200, entered by the admin on the customer's sales screen.
        keypad(sales, R.id.btn2, R.id.btn9, R.id.btnenter, R.id.btn2, R.id.btn0, R.id.btn0, R.id.btnenter);
        RecyclerView grid = sales.findViewById(R.id.GridCurrentList);
        waitFor(() -> rowsContain(grid, "29"));
        // The line is deleted through its row button and then the confirm dialog's positive
        // button.
        assertTrue(row(grid, "29").findViewById(R.id.cmdDelete).performClick());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !rowsContain(grid, "29"));

        click(menu, R.id.cardLogListNew);
        frmLogListForAdmin log = next(menu, frmLogListForAdmin.class);
        // The edit log has to show the customer, the deleted code and the admin's user name, Admin
        // 1.
        waitFor(() -> rowsContain(log.findViewById(R.id.rvList), id, "29", "Admin 1"));
    }
}
