/*
 * Drives the app's period screens end to end under Robolectric. Each test starts from the login
 * screen as an admin, agent or owner, walks from a menu card into a screen, and checks what the
 * screen shows or what reaches the StubServer. Sales and top-ups are posted straight to the server
 * with post, so a screen has fresh data to load. Because screens load their data asynchronously,
 * checks are made by polling with waitFor. The package-visible statics sell, morning and card sit
 * alongside the helpers imported statically from AdminMoneyTest.
 */
package com.renlalia;

import static com.renlalia.AdminMoneyTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.security.Permission;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * The period jobs, each run from the login screen as an admin or owner would, against the
 * server stand-in: the menu's period cards and refresh, periods, results, closing, break, LTY,
 * pyaut numbers and fixed blocks, settings, notifications and exit.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminPeriodTest {

    @BeforeClass
    public static void server() {
        // Runs once before any test, so every login and post below has a server to reach.
        StubServer.ensureRunning();
    }

    @Before
    public void freshApp() throws Exception {
        // Each test begins from a fresh app at the login screen; the settings test also calls
        // startAgain midway to reach a second login.
        startAgain();
    }

    @Test
    public void menuShowsThePeriodCardsAndItsLogoRefreshesThem() throws Exception {
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        Globals g = Globals.getInstance();
        // card swipes the menu's pager until it finds the type 15 period card.
        View card = card(menu, g.getPeriodType15Desc());
        // The total reads as sold, a slash, then more text, with thousands separators; only the
        // part before the slash is used.
        String before = ((TextView) card.findViewById(R.id.txtTotal)).getText().toString();
        // The sale goes to the server directly, so the card can only show it after a refresh.
        assertEquals("Success", sell("31", "700", g.getPeriodD213())); // customer1, from its phone
        click(menu, R.id.CardViewLogo);
        // Worked example: a before of "1,200/..." gives 1200 + 700 = 1900, so the card must start
        // with formatter.format(1900) and a slash.
        double sold = Double.parseDouble(before.split("/")[0].replace(",", "")) + 700;
        // The card is looked up again on each poll rather than reusing card, so the check reads
        // whichever view is bound after the refresh.
        waitFor(() -> ((TextView) card(menu, g.getPeriodType15Desc()).findViewById(R.id.txtTotal)).getText()
                .toString().startsWith(Globals.formatter.format(sold) + "/"));
    }

    @Test
    public void resultsListShowsACustomersTotalAndItsDetail() {
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        click(menu, R.id.cardResultList);
        // next returns the screen the previous click started, typed as the given activity class.
        frmResultListAdmin results = next(menu, frmResultListAdmin.class);
        RecyclerView rv = results.findViewById(R.id.rvList);
        View customer = row(rv, "Customer 1");
        tap(customer.findViewById(R.id.layoutInfo));
        frmResultDetailListAdmin detail = next(results, frmResultDetailListAdmin.class);
        RecyclerView lines = detail.findViewById(R.id.rvList);
        waitFor(() -> rows(lines).contains("57")); // yesterday's 2D morning lucky number
        // The detail's title must begin with the customer's name and a space.
        assertTrue(text(detail, R.id.txtTitle).startsWith("Customer 1 "));

        click(results, R.id.cboDimension); // its 3D-3 line "7**", named by its kind
        // Changing the dimension reloads the list, so the customer's row is found afresh before
        // the tap.
        pick(results, "3D-3");
        tap(row(rv, "Customer 1").findViewById(R.id.layoutInfo));
        frmResultDetailListAdmin d33 = next(results, frmResultDetailListAdmin.class);
        // The 3D-3 detail is recognised by the text its line is named by.
        waitFor(() -> rows(d33.findViewById(R.id.rvList)).contains("အထိုင်"));
    }

    @Test
    public void ownerEditsAPeriodAndTheListShowsIt() {
        // An owner login lands on frm_owner_main rather than the admin menu.
        frm_owner_main menu = logIn("owner1", "5555", frm_owner_main.class);
        click(menu, R.id.cardPeriodList);
        frmPeriodList list = next(menu, frmPeriodList.class);
        click(list, R.id.cboDimension);
        pick(list, Globals.getInstance().getD3NewChannelDesc());
        ((Spinner) list.findViewById(R.id.cboStatus)).setSelection(1); // Active
        RecyclerView rv = list.findViewById(R.id.RecyclerPeriodList);
        // Both conditions must hold together, so the wait ends only when the list shows the chosen
        // dimension's periods and no row contains 321.
        waitFor(() -> rows(rv).contains(Globals.getInstance().getD3NewChannelDesc()) && !rows(rv).contains("321"));
        // The period to edit is taken from the first row containing "3D", so the test follows
        // whatever periods the server holds.
        String desc = ((TextView) row(rv, "3D").findViewById(R.id.lbl3DDescription)).getText().toString();
        // Tapping the header expands the row; the row is looked up again before its edit control
        // is tapped.
        tap(row(rv, desc).findViewById(R.id.layout3DHeader));
        tap(row(rv, desc).findViewById(R.id.lbl3DExpandEdit));
        frmPeriod form = next(list, frmPeriod.class);
        // nanoTime mod 1000 gives a suffix from 0 to 999; for example 123456789 gives "3D-N t9
        // 789", so the final wait is unlikely to match a name left by an earlier run.
        String name = "3D-N t9 " + System.nanoTime() % 1000;
        type(form, R.id.txtDescription, name);
        click(form, R.id.cardSave);
        waitFor(form::isFinishing);
        // The saved form's result is handed back to the list, which then has to show the new name.
        returnResult(form, list);
        waitFor(() -> rows(rv).contains(name));
    }

    @Test
    public void closingSearchesALuckyNumberListsTheResultsAndProcessesIt() throws Exception {
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        Globals g = Globals.getInstance();
        waitFor(() -> g.getPeriodD216() != 0); // the menu's periods have come
        assertEquals("Success", sell("27", "400", g.getPeriodD216())); // customer1, on the channel to close
        // The closing control on the type 18 card opens the closing screen.
        tap(card(menu, g.getPeriodType18Desc()).findViewById(R.id.cardClosing));
        frmClosing closing = next(menu, frmClosing.class);
        type(closing, R.id.txtCode, "27");
        click(closing, R.id.btnSearch);
        // The Process button only shows once a search has returned.
        waitFor(() -> closing.findViewById(R.id.btnProcess).isShown());
        String won = text(closing, R.id.txtDAmount); // what the customers win on 27
        // Customer1 has just bought 27 on this period, so the amount won on 27 cannot be "0".
        assertFalse(won.equals("0"));
        click(closing, R.id.btnDetail);
        frmClosingList list = next(closing, frmClosingList.class);
        // The detail list's row for Customer 1 must carry the same amount the closing screen
        // showed.
        assertTrue(texts(row(list.findViewById(R.id.rvList), "Customer 1")).contains(won));

        // Back on the closing screen. Processing asks first, and a yes closes the period and
        // finishes the screen.
        click(closing, R.id.btnProcess);
        confirm(true);
        waitFor(closing::isFinishing);
        click(menu, R.id.CardViewLogo); // the menu no longer has the period open
        // After the refresh the closed period is gone from the menu, which reads as a D216 of 0.
        waitFor(() -> g.getPeriodD216() == 0);
        // the customers' results now hold the period, with its lucky number
        click(menu, R.id.cardResultList);
        frmResultListAdmin results = next(menu, frmResultListAdmin.class);
        click(results, R.id.cboPrintGroup);
        // The "Customer detail" group lists rows by period description, so the closed period's row
        // appears with its lucky number.
        pick(results, "Customer detail");
        waitFor(() -> rows(results.findViewById(R.id.rvList)).contains(g.getPeriodType18Desc()));
        assertTrue(texts(row(results.findViewById(R.id.rvList), g.getPeriodType18Desc())).contains("27"));
    }

    @Test
    public void breakIsMadeListedShownInDetailAndSentBySms() throws Exception {
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(1); // a phone with a SIM for SMS
        // The permission is granted up front, so the send at the end needs no request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        Globals g = Globals.getInstance();
        // Two sales on the type 17 channel, 45 for 1000 and 46 for 400; these are the numbers the
        // break works on.
        assertEquals("Success", sell("45", "1000", g.getPeriodD215()));
        assertEquals("Success", sell("46", "400", g.getPeriodD215()));
        tap(card(menu, g.getPeriodType17Desc()).findViewById(R.id.cardBreak));
        frmBreakList list = next(menu, frmBreakList.class);
        frmBreak form = next(list, frmBreak.class); // an empty list opens a new break at once
        waitFor(() -> form.CustomerJSONArray.length() > 0); // the customers to pick from have come
        click(form, R.id.txtUserName);
        pick(form, "Cover 1");
        // Picking the cover fills in its amount, shown with or without a thousands separator.
        waitFor(() -> text(form, R.id.txtAmount).equals("1,000") || text(form, R.id.txtAmount).equals("1000"));
        tap(form.findViewById(R.id.optBreak));
        // The break amount replaces the filled-in value before the search.
        type(form, R.id.txtAmount, "300");
        click(form, R.id.btnSearch);
        waitFor(() -> text(form, R.id.txtBreakInfo).startsWith("300 Break/"));
        click(form, R.id.btnDetail);
        frmBreakDetail detail = next(form, frmBreakDetail.class);
        assertEquals("T : " + Globals.formatter.format(600), text(detail, R.id.txtBreakTotal));

        // The break form is still open under the detail screen; processing it asks for
        // confirmation.
        click(form, R.id.btnProcess);
        confirm(true);
        waitFor(form::isFinishing);
        returnResult(form, list);
        // The saved break is now listed under Cover 1, and opening it brings up the SMS button.
        tap(row(list.findViewById(R.id.rvList), "Cover 1").findViewById(R.id.layoutRow));
        frmBreak saved = next(list, frmBreak.class);
        waitFor(() -> saved.findViewById(R.id.btnSMS).isShown() && text(saved, R.id.txtUserName).equals("Cover 1"));
        click(saved, R.id.btnSMS);
        frmShowSMS sms = next(saved, frmShowSMS.class);
        assertTrue(text(sms, R.id.txtSMS).contains("45-300"));
        type(sms, R.id.txtPhoneNo, "09123456789");
        click(sms, R.id.btnSendSMS);
        next(sms, frmSendSMS.class);
        // The send may use either the multipart or the single-part call, so both are read and
        // multipart parts are joined into one text.
        ShadowSmsManager.TextMultipartParams parts = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1)).getLastSentMultipartTextMessageParams();
        ShadowSmsManager.TextSmsParams one = shadowOf(SmsManager.getSmsManagerForSubscriptionId(1)).getLastSentTextMessageParams();
        String sent = parts != null ? String.join("", parts.getParts()) : one.getText();
        assertEquals("09123456789", parts != null ? parts.getDestinationAddress() : one.getDestinationAddress());
        // The sent text is the assertion message, so a failure shows what went out.
        assertTrue(sent, sent.contains("45-300") && sent.contains("46-300"));
    }

    @Test
    public void aNewBreakOnAChannelWithNoSalesShowsAPercentOfNought() {
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        // The type 14 channel has no sales in this test.
        tap(card(menu, Globals.getInstance().getPeriodType14Desc()).findViewById(R.id.cardBreak));
        frmBreakList list = next(menu, frmBreakList.class);
        frmBreak form = next(list, frmBreak.class); // an empty list opens a new break at once
        waitFor(() -> form.CustomerJSONArray.length() > 0);
        click(form, R.id.txtUserName);
        pick(form, "Cover 1");
        waitFor(() -> form.findViewById(R.id.layoutAmount).isShown()); // the channel's totals have come
        // With nothing sold, the percent must read "0".
        assertEquals("0", text(form, R.id.txtPercent));
    }

    @Test
    public void ltyCodeIsAddedListedAndDeleted() {
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        // morning() names the 2D morning card, whose LF control opens the LTY list.
        tap(card(menu, morning()).findViewById(R.id.cardLF));
        frmLTYListForAdmin lty = next(menu, frmLTYListForAdmin.class);
        RecyclerView rv = lty.findViewById(R.id.rvList);
        // 19 is a code already in the list, so its presence shows the list has loaded.
        waitFor(() -> rows(rv).contains("19"));
        click(lty, R.id.btnAdd);
        frmLTYSetup setup = next(lty, frmLTYSetup.class);
        type(setup, R.id.txtCode, "64");
        type(setup, R.id.txtFactor, "70");
        click(setup, R.id.cardSave);
        waitFor(setup::isFinishing);
        returnResult(setup, lty);
        // The trailing space in "64 " keeps the match from hitting a longer number that begins
        // with 64, such as 640.
        waitFor(() -> rows(rv).contains("64 "));
        assertTrue(texts(row(rv, "64 ")).contains("70"));
        tap(row(rv, "64 ").findViewById(R.id.cmdDelete));
        confirm(true);
        // Requiring 19 to remain shows that only the added code was removed.
        waitFor(() -> !rows(rv).contains("64 ") && rows(rv).contains("19"));
    }

    @Test
    public void pyautNumbersAreSavedAndReadBack() {
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        tap(card(menu, morning()).findViewById(R.id.cardLF));
        frmLTYListForAdmin lty = next(menu, frmLTYListForAdmin.class);
        waitFor(() -> text(lty, R.id.txtPyautNo).contains("(05, 50)"));
        click(lty, R.id.btnPNAdd);
        frmPyautNoSetup setup = next(lty, frmPyautNoSetup.class);
        // The setup form opens with the saved numbers, so N2 already holds 50.
        waitFor(() -> text(setup, R.id.txtN2).equals("50"));
        // N3 adds a third number to the pair.
        type(setup, R.id.txtN3, "27");
        click(setup, R.id.cardSave);
        waitFor(setup::isFinishing);
        returnResult(setup, lty);
        waitFor(() -> text(lty, R.id.txtPyautNo).contains("(05, 50, 27)"));
        // read back in the form, and taken off again
        click(lty, R.id.btnPNAdd);
        frmPyautNoSetup again = next(lty, frmPyautNoSetup.class);
        waitFor(() -> text(again, R.id.txtN3).equals("27"));
        // Clearing N3 and saving takes the third number off again.
        type(again, R.id.txtN3, "");
        click(again, R.id.cardSave);
        waitFor(again::isFinishing);
        returnResult(again, lty);
        waitFor(() -> text(lty, R.id.txtPyautNo).contains("(05, 50)"));
    }

    @Test
    public void fixedBlockRefusesItsNumbersUntilSwitchedOff() throws Exception {
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        Globals g = Globals.getInstance();
        tap(card(menu, morning()).findViewById(R.id.cardFBlock));
        frmFBlockSetup block = next(menu, frmFBlockSetup.class);
        // Blocks the digit 8 in position N1; checking the status turns the block on.
        type(block, R.id.txtN1, "8");
        tap(block.findViewById(R.id.chkStatus));
        click(block, R.id.cardSave);
        waitFor(block::isFinishing);
        // 83 matches the block, so the server refuses the sale with "FBlock" instead of "Success".
        assertEquals("FBlock", sell("83", "100", g.getPeriodD2A()));

        tap(card(menu, morning()).findViewById(R.id.cardFBlock));
        frmFBlockSetup again = next(menu, frmFBlockSetup.class);
        // The reopened form must read back 8 and the checked status before the block is switched
        // off.
        waitFor(() -> text(again, R.id.txtN1).equals("8") && ((CheckBox) again.findViewById(R.id.chkStatus)).isChecked());
        tap(again.findViewById(R.id.chkStatus));
        click(again, R.id.cardSave);
        waitFor(again::isFinishing);
        // With the block off, the same sale of 83 now succeeds.
        assertEquals("Success", sell("83", "100", g.getPeriodD2A()));
    }

    @Test
    public void agentSettingsAreSavedAndReadBackAtTheNextLogin() throws Exception {
        // newUser returns the id of a new user with password 2222, so the settings changed here
        // belong to a user no other test logs in as.
        String id = newUser(2, "2222");
        frmAdminMainMenu menu = logIn(id, "2222", frmAdminMainMenu.class);
        click(menu, R.id.cardSetting);
        frmSettingV2 setting = next(menu, frmSettingV2.class);
        // A new user starts with the self-SMS switch on.
        assertTrue(((Switch) setting.findViewById(R.id.swSMSSelf)).isChecked());
        tap(setting.findViewById(R.id.swSMSSelf)); // off: through an SMS gateway
        type(setting, R.id.txtIPAddress, "10.0.0.9");
        type(setting, R.id.txtPort, "8080");
        click(setting, R.id.cmdSMSSave);
        // The toast confirms the SMS settings were saved.
        waitFor(() -> "Save Successfully!".equals(toast()));
        tap(setting.findViewById(R.id.swNotiService)); // on: no notifications
        // The pause lets the switch's save go out before the restart.
        idle(300);

        startAgain();
        frmAdminMainMenu again = logIn(id, "2222", frmAdminMainMenu.class);
        Intent[] stopped = {null}; // the menu stops the notifications
        // The one-element array lets the lambda store the stopped intent, since a lambda can only
        // capture effectively final locals.
        waitFor(() -> (stopped[0] = shadowOf(again).getNextStoppedService()) != null);
        assertEquals(NotiServiceV2.class.getName(), stopped[0].getComponent().getClassName());
        // The second login's Globals carry the saved settings: notifications off as 1 and SMS
        // method 1.
        assertEquals(1, Globals.getInstance().getUserNotiServiceOffStatus());
        assertEquals(1, Globals.getInstance().getSMSMethod());
        click(again, R.id.cardSetting);
        frmSettingV2 read = next(again, frmSettingV2.class);
        assertTrue(((Switch) read.findViewById(R.id.swNotiService)).isChecked());
        assertFalse(((Switch) read.findViewById(R.id.swSMSSelf)).isChecked());
        assertEquals("10.0.0.9", text(read, R.id.txtIPAddress));
        assertEquals("8080", text(read, R.id.txtPort));
    }

    @Test
    public void ownerControlIsSavedAndReadBack() {
        frm_owner_main menu = logIn("owner1", "5555", frm_owner_main.class);
        click(menu, R.id.cardSetting);
        frmSettingOwner setting = next(menu, frmSettingOwner.class);
        Switch multiUser = setting.findViewById(R.id.swMultiUser);
        waitFor(() -> ((Switch) setting.findViewById(R.id.swSelfRegistration)).isChecked()); // the controls have come
        idle(300); // a user's moment: the screen's saves of the values it has just shown go out first
        // The current state is recorded, so the test works whichever way the switch starts.
        boolean before = multiUser.isChecked();
        tap(multiUser);
        waitFor(() -> serverMultiUser() != before); // the save has reached the server

        click(menu, R.id.cardSetting);
        frmSettingOwner read = next(menu, frmSettingOwner.class);
        Switch readBack = read.findViewById(R.id.swMultiUser);
        // The reopened screen must show the flipped value the server now holds.
        waitFor(() -> readBack.isChecked() != before);
        tap(readBack); // as it was
        // The pause lets the restoring save go out before the test ends.
        idle(300);
    }

    /** The multi-user control (N6) as the server holds it. */
    private static boolean serverMultiUser() {
        try {
            // Reads N6 of the first config record; checked exceptions are wrapped so the method
            // can be called inside a waitFor lambda.
            return post("/config/getRecord", new JSONObject()).getJSONArray("Data").getJSONObject(0).getInt("N6") == 1;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void notificationServicePlaysItsSoundOnlyForSomethingNew() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        int[] sounds = {0}; // the times R.raw.noti is played
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            // The player's data source is read by reflection; for a raw resource it ends with a
            // slash and the resource id.
            String source = ReflectionHelpers.getField(ds, "dataSource");
            if (source.endsWith("/" + R.raw.noti)) sounds[0]++;
            return new ShadowMediaPlayer.MediaInfo();
        });
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        Intent[] noti = {null}; // the menu starts NotiServiceV2 once its periods have come
        waitFor(() -> {
            // Drains every started service and keeps the last NotiServiceV2 intent.
            for (Intent i; (i = shadowOf(menu).getNextStartedService()) != null; ) {
                if (i.getComponent().getClassName().equals(NotiServiceV2.class.getName())) noti[0] = i;
            }
            return noti[0] != null;
        });
        Intent started = noti[0];
        // buildService creates the service from the captured intent, because the menu's start is
        // only recorded by Robolectric.
        Robolectric.buildService(NotiServiceV2.class, started).create();
        waitFor(() -> "Checking New Noti exist!".equals(toast()));
        idle(500); // the first poll hands over what was waiting
        // Sounds from the first poll are discarded; only later polls are counted.
        sounds[0] = 0;

        // Clearing toasts makes the next wait see the new poll's toast, not the first one's.
        ShadowToast.reset();
        // Advancing the main looper by one interval, in seconds, brings on the next poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Globals.getInstance().getNotiServiceInterval()));
        waitFor(() -> "Checking New Noti exist!".equals(toast())); // the next poll: nothing new
        idle(500);
        assertEquals(0, sounds[0]);

        String topUp = "Customer 2 : KBZ PAY 3000";
        // nanoTime/1000 mod 600000 lies from 0 to 599999, so the id lies from 300000 to 899999;
        // for example 1234567 gives 34567 and then 334567.
        String id = String.valueOf(300000 + (System.nanoTime() / 1000) % 600000);
        // A top-up for user 8 is posted directly, so the next poll finds something new.
        assertEquals("Success", post("/usercredit/SaveTopUpForAn", new JSONObject().put("unkid", "0").put("userunkid", "8")
                .put("ptunkid", "1").put("transid", id).put("amount", "3000").put("agentunit", "1")).getString("Result"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Globals.getInstance().getNotiServiceInterval()));
        NotificationManager nm = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Exactly one sound, plus a notification whose text is topUp followed by the id in
        // brackets.
        waitFor(() -> sounds[0] == 1 && shadowOf(nm).getAllNotifications().stream().anyMatch(n ->
                String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).equals(topUp + " (" + id + ")")));
    }

    @Test
    public void exitAsksFirstAndThenEndsTheApp() {
        frmAdminMainMenu menu = logIn("admin1", "3333", frmAdminMainMenu.class);
        click(menu, R.id.CardViewExit);
        // Answering no to the exit question must leave the menu running.
        confirm(false);
        assertFalse(menu.isFinishing());
        // The current security manager is kept so it can be put back afterwards.
        SecurityManager before = System.getSecurityManager();
        final int[] exitStatus = {-1};
        // The replacement permits everything but exit: checkExit records the status and throws, so
        // System.exit cannot end the test JVM.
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
        try {
            click(menu, R.id.CardViewExit);
            confirm(true);
        } catch (SecurityException expected) {
            // System.exit(0) stopped here
        } finally {
            // Restored in finally, even if the click or the confirm throws something else.
            System.setSecurityManager(before);
        }
        // The initial -1 stays only if exit was never called, and 0 is the status the app exits
        // with.
        assertEquals(0, exitStatus[0]);
        assertTrue(menu.isFinishing());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** customer1 sells a 2D number from its own phone; the server's Result. */
    static String sell(String code, String price, int period) throws Exception {
        // Always sells as customer1, user 1. The sessionid is made distinct with nanoTime, and the
        // period is sent as a string.
        return post("/d2/SaveForAn", new JSONObject().put("userunkid", "1").put("period", String.valueOf(period))
                .put("refno", "").put("code", code).put("price", price).put("remark", "t9")
                .put("sessionid", "t9-" + System.nanoTime()).put("username", "customer1").put("pcname", "test")
                .put("transio", "1")).getString("Result");
    }

    /** The 2D morning card's description (ViewPageInfoForAdminAdapter's words). */
    static String morning() {
        // The card's description is the type 11 desc2, a hyphen, and a fixed suffix.
        return Globals.getInstance().getPeriodType11Desc2() + "-\u1019\u1014\u1000\u103a";
    }

    /** The menu's period card whose description is `desc`, swiped to and laid out. */
    static View card(Activity menu, String desc) {
        ViewPager2 vp = menu.findViewById(R.id.vpInfo);
        waitFor(() -> vp.getAdapter() != null && vp.getAdapter().getItemCount() > 0);
        // ViewPager2's first child is its internal RecyclerView, which holds the pages' view
        // holders.
        RecyclerView pages = (RecyclerView) vp.getChildAt(0);
        for (int i = 0; i < vp.getAdapter().getItemCount(); i++) {
            // Setting each page without smooth scrolling and then idling lays that page out, so
            // its holder can be found.
            vp.setCurrentItem(i, false);
            idle(0);
            RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(i);
            // A holder that is null, because its page is not laid out, is skipped.
            if (holder != null && ((TextView) holder.itemView.findViewById(R.id.lblDescription)).getText().toString().equals(desc)) {
                return holder.itemView;
            }
        }
        // fail throws, so the return below is never reached but is still needed to compile.
        fail("no card " + desc);
        return null;
    }
}
