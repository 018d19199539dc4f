/*
 * Drives the older sales, SMS, result, hot-list and update screens under Robolectric against
 * StubServer, with customer1 logged in before each test and the on-screen keypad chosen. Screens
 * are reached through MainMenu's buttons or built directly after the channel has been set on
 * Globals, and are followed from one to the next by the intents they start. sell types on the
 * screens' own key buttons and waits for the saved line in the voucher grid, and
 * assertInCurrentList then reads the period's sales back through frmSalesCurrentList. Some tests
 * post to the server themselves to learn the values a screen should show, and the update test
 * follows the downloaded apk to the install intent.
 */
package com.renlalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

/**
 * The older screens' jobs: the first commit's older screens that no class of the app starts (or only the
 * older MainMenu does), as customer1 uses them against the server stand-in: 2D and 3D sales through
 * MainMenu's Sales2D and Sales3D, the 2D form frmD2SalesNew, the 3D-2 form frmSales3D2 (MainMenu's
 * 3D-2 button), SMS text through frmSMSInput, yesterday's result in frmResult, the customer's hot
 * and block list, and the update download that login starts when the server hands out a newer app.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    private final Globals g = Globals.getInstance();

    @BeforeClass
    public static void server() {
        // Runs once before the class's tests, so every test finds the server answering.
        StubServer.ensureRunning();
    }

    @Before
    public void login() throws Exception {
        TestLogin.as("customer1", "1111");
        // Set after the login so it replaces the keypad choice the login made.
        g.setKeyboardStatus(1); // the on-screen keypad
    }

    @Test
    public void sells2DAnd3DThroughMainMenu() throws Exception {
        // One menu serves both sales screens, because in Robolectric it stays live after each
        // start.
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        click(menu, R.id.cmdD2ASales);
        Sales2D d2 = open(nextStarted(menu), Sales2D.class);
        sell(d2, "47", "500");
        assertInCurrentList(d2, "|47|", "|500|");

        click(menu, R.id.cmdD3Sales);
        Sales3D d3 = open(nextStarted(menu), Sales3D.class);
        sell(d3, "123", "200");
        assertInCurrentList(d3, "|123|", "|200|");
    }

    @Test
    public void sellsThroughTheD2SalesForm() throws Exception {
        g.setDimension(2); // as MainMenu's evening button sets it for Sales2D
        g.setTransType(21);
        g.setTransIO(1);
        // Built with no intent, so the form takes its channel only from the Globals values set
        // just above.
        frmD2SalesNew form = Robolectric.buildActivity(frmD2SalesNew.class).setup().get();
        sell(form, "36", "300");
        assertInCurrentList(form, "|36|", "|300|");
    }

    @Test
    public void sells3D2ThroughMainMenu() throws Exception {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        click(menu, R.id.cmdD32Sales);
        frmSales3D2 form = open(nextStarted(menu), frmSales3D2.class);
        // The button itself has to have set the dimension to 4.
        assertEquals(4, g.getDimension());
        sell(form, "456", "100");
        assertInCurrentList(form, "|456|", "|100|");
    }

    @Test
    public void opens3D3SalesThroughMainMenu() throws Exception {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        click(menu, R.id.cmdD33Sales);
        open(nextStarted(menu), frmSales3D3v2.class);
        // The 3D-3 button opens the newer frmSales3D3v2 and sets the dimension to 5.
        assertEquals(5, g.getDimension());
    }

    @Test
    public void smsInputHandsTheTextToTheSalesScreen() throws Exception {
        g.setDimension(1);
        g.setTransType(11);
        g.setTransIO(1);
        // The 2D sales screen is reached through the period gate, as in the newer flow.
        frmCheckPeriod gate = Robolectric.buildActivity(frmCheckPeriod.class).setup().get();
        frmSales2dv2 sales = open(nextStarted(gate), frmSales2dv2.class);
        waitFor(() -> text(sales, R.id.txtRefNo).length() > 0);
        click(sales, R.id.btnSMSInput);
        Intent request = nextStarted(sales); // Period, Dimension and PeriodType: frmSMSInput reads the same
        // The request is retargeted to the older frmSMSInput, keeping its extras, because the
        // sales screen starts a different input screen.
        frmSMSInput input = Robolectric.buildActivity(frmSMSInput.class,
                new Intent(request).setClass(RuntimeEnvironment.getApplication(), frmSMSInput.class)).setup().get();
        ((EditText) input.findViewById(R.id.txtSMS)).setText("14-200\n41-300");
        click(input, R.id.btnSMSInput);
        assertTrue(input.isFinishing());
        // The text is wrapped in one hash at each end: 14-200 and 41-300 on two lines become
        // #14-200\n41-300#.
        assertEquals("#14-200\n41-300#", shadowOf(input).getResultIntent().getStringExtra("SMSData"));
        shadowOf(sales).receiveResult(request, Activity.RESULT_OK, shadowOf(input).getResultIntent());
        // Handing the wrapped text to the newer screen shows that it still parses the older form.
        waitFor(() -> recyclerRows(sales, R.id.GridCurrentList).contains("|14|") && recyclerRows(sales, R.id.GridCurrentList).contains("|41|"));
    }

    @Test
    public void smsInputTakesATextWithOneHashAtItsEnd() throws Exception {
        g.setDimension(1);
        g.setTransType(11);
        g.setTransIO(1);
        frmCheckPeriod gate = Robolectric.buildActivity(frmCheckPeriod.class).setup().get();
        frmSales2dv2 sales = open(nextStarted(gate), frmSales2dv2.class);
        waitFor(() -> text(sales, R.id.txtRefNo).length() > 0);
        click(sales, R.id.btnSMSInput);
        frmSMSInput input = Robolectric.buildActivity(frmSMSInput.class,
                new Intent(nextStarted(sales)).setClass(RuntimeEnvironment.getApplication(), frmSMSInput.class)).setup().get();
        ((EditText) input.findViewById(R.id.txtSMS)).setText("14-200\n41-300#");
        click(input, R.id.btnSMSInput);
        // The field's text is the failure message, so a refused text shows as it was left.
        assertTrue(text(input, R.id.txtSMS), input.isFinishing());
        // A text that already ends in a hash gets only the leading one, giving the same result as
        // the previous test.
        assertEquals("#14-200\n41-300#", shadowOf(input).getResultIntent().getStringExtra("SMSData"));
    }

    @Test
    public void resultShowsYesterdaysLuckyNumberAndTotals() throws Exception {
        g.setDimension(1); // 2D morning first, as the sales screens leave it
        frmResult result = Robolectric.buildActivity(frmResult.class).setup().get();
        idle(500); // today's answers (no result yet) first
        // Tapping the date opens a DatePickerDialog.
        click(result, R.id.txtDate);
        // Yesterday is computed from the host clock, so the date matches what the server is asked
        // for below.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The same question is posted directly, so the expected totals come from the server and
        // not from fixed numbers; %tF gives the date as year-month-day.
        JSONObject row = post("/lucky/getResultForCustomerForAn", new JSONObject().put("dimension", "1")
                .put("userunkid", "1").put("todate", String.format("%tF", c))).getJSONArray("Data").getJSONObject(0);
        // The lucky number is the last value to appear, so waiting for it means the totals have
        // arrived too.
        waitFor(() -> text(result, R.id.txtLuckyNo).equals("57"));
        assertEquals(Globals.formatter.format(row.getDouble("totalsales")), text(result, R.id.txtTotalAmount));
        // The net figure shows the balance with its sign reversed: a balance of 1500 is shown as
        // the formatter's text for −1500.
        assertEquals(Globals.formatter.format(-row.getDouble("balance")), text(result, R.id.txtNet));
        // Compared with a fixed escaped text, so any change to the label's wording fails here.
        assertEquals("\u1015\u1031\u102b\u1000\u103a\u101e\u102e\u1038", text(result, R.id.lblLuckyNo)); // the label stays
    }

    @Test
    public void customerHotBlockListShowsWhatWasSoldOnAHotNumber() throws Exception {
        // The current period is taken from the server, so the sale below lands in the period the
        // list screen reads.
        JSONObject form = post("/d2/getInitFormData", new JSONObject().put("dimension", "1").put("periodtype", "1")
                .put("userunkid", "1")).getJSONObject("Data");
        String period = form.getJSONObject("PeriodData").getString("period");
        // The nanosecond time gives every call its own session id, so repeated runs are never
        // taken as the same save.
        JSONObject sale = post("/d2/SaveForAn", new JSONObject().put("userunkid", "1").put("period", period)
                .put("refno", "").put("code", "22").put("price", "700").put("remark", "t10").put("username", "Customer 1")
                .put("sessionid", "t10-hot-" + System.nanoTime()).put("transio", "1")); // from the customer's other phone
        assertEquals("Success", sale.getString("Result"));
        String sold = "";
        // The amount sold on 22 is taken from the save's reply and formatted as the list screen
        // formats it; if 22 is missing, sold stays empty and the row sought is "|22||".
        for (int i = 0; i < sale.getJSONArray("HotData").length(); i++) {
            JSONObject hot = sale.getJSONArray("HotData").getJSONObject(i);
            if (hot.getString("code").equals("22")) sold = Globals.formatter.format(hot.getDouble("amount"));
        }
        String hot22 = "|22|" + sold + "|";
        // The list screen takes its period, dimension and period type from these extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), frmCustomerHotBlockList.class)
                .putExtra("PeriodUnkid", period).putExtra("DimensionUnkid", "1").putExtra("PeriodType", "1");
        frmCustomerHotBlockList list = Robolectric.buildActivity(frmCustomerHotBlockList.class, intent).setup().get();
        waitFor(() -> recyclerRows(list, R.id.rvHotList).contains(hot22) && recyclerRows(list, R.id.rvBlockList).contains("|88|"));
        assertTrue(recyclerRows(list, R.id.rvHotList).contains("|11|"));
        assertTrue(recyclerRows(list, R.id.rvBlockList).contains("|99|"));
        // The header must show the description kept for period type 11.
        assertEquals(g.getPeriodType11Desc(), text(list, R.id.txtHeader));
    }

    @Test
    public void loginWithANewerAppOnTheServerDownloadsIt() throws Exception {
        AppStart.online();
        Context app = RuntimeEnvironment.getApplication();
        // Set before MainActivity is built, so the login compares the server's version with 0.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0; // an older app
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txtUserID)).setText("customer1");
        ((EditText) login.findViewById(R.id.txtPassword)).setText("1111");
        click(login, R.id.cmdLogin);
        // A login that finds a newer version starts the update screen instead of the menu.
        frmSystemUpdateProcess update = open(nextStarted(login), frmSystemUpdateProcess.class);
        String apkUrl = g.getAgentApkUrl(); // a customer gets the agents' app

        // the screen asks the host's DownloadManager for the apk (Robolectric's does not fetch it)
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Robolectric's DownloadManager only records requests, so the queue shows what the screen
        // asked for.
        try (Cursor queued = dm.query(new DownloadManager.Query())) {
            assertTrue(queued.moveToFirst());
            assertEquals(apkUrl, queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
        }
        // The apk is served under the app's base_url, in the apk folder.
        assertTrue(apkUrl.startsWith(app.getString(R.string.base_url) + "/apk/"));

        // its own download button fetches the file the stand-in serves, then asks to read it
        click(update, R.id.cmdAutoDownload);
        // The screen's own download writes to the public Downloads folder under this name.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "renlalia.apk");
        // External storage is set to the folder that contains Downloads, so paths the app builds
        // from it point at the same file.
        ShadowEnvironment.setExternalStorageDirectory(apk.getParentFile().getParentFile().toPath()); // Download/ in it, as on a device
        waitFor(() -> shadowOf(update).getLastRequestedPermission() != null);
        // Request code 111 is the one answered by hand below.
        assertEquals(111, shadowOf(update).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(update).getLastRequestedPermission().requestedPermissions[0]);
        // The downloaded file is a zip whose first entry must start with the app name and the
        // version from Globals.
        assertTrue(new String(unzip(Files.readAllBytes(apk.toPath())), StandardCharsets.UTF_8)
                .startsWith("renlalia.apk versionCode " + Globals.getVc()));
        // Robolectric shows no permission dialog, so the grant is passed to the screen directly.
        update.onRequestPermissionsResult(111, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent install = shadowOf(update).getNextStartedActivity(); // the installer, with the downloaded file
        if (!Intent.ACTION_VIEW.equals(install.getAction())) install = shadowOf(update).getNextStartedActivity(); // past the permission request
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI for the downloaded file, not a file path.
        assertEquals("content://com.ap/downloads/renlalia.apk", install.getData().toString());
        // The update screen closes once it has handed the file to the installer.
        assertTrue(update.isFinishing());
    }

    // ---- a user's steps -----------------------------------------------------------------------

    /**
     * Waits for the period's entry form, types the code on the on-screen keypad and Enter, waits for
     * the screen to take the price (some screens ask the server about the code first), types the
     * price and Enter, and waits for the saved line to come back in the voucher grid.
     */
    private static void sell(Activity form, String code, String price) throws Exception {
        // The entry frame and the reference number have to be ready before keys are pressed, or
        // the first presses could be lost.
        waitFor(() -> form.findViewById(R.id.frmEntry).getVisibility() == View.VISIBLE && text(form, R.id.txtRefNo).length() > 0);
        // Focus decides which field the key buttons type into, so it is placed on the code field
        // first.
        shadowOf(form).setCurrentFocus(form.findViewById(R.id.txtCode));
        keys(form, code);
        // The screen moves the focus to the price only after it has taken the code, which can
        // involve a server round trip.
        waitFor(() -> form.findViewById(R.id.txtPrice).isFocused());
        keys(form, price);
        // The grid shows the code and the price as neighbouring cells, for example "|47|500|".
        waitFor(() -> rows(form, R.id.GridCurrentList).contains("|" + code + "|" + price + "|"));
    }

    private static void keys(Activity form, String digits) throws InterruptedException {
        // Each digit is turned into a button id by name, so "47" presses btn4 then btn7.
        for (char d : digits.toCharArray()) click(form, form.getResources().getIdentifier("btn" + d, "id", form.getPackageName()));
        Thread.sleep(1100); // Enter drops a press within a second of the one before
        click(form, R.id.btnenter);
    }

    /** The screen's list button: frmSalesCurrentList reads the period's sales back from the server. */
    private static void assertInCurrentList(Activity form, String... shown) throws Exception {
        // The older screens use btnSalesList for the list instead of btnList.
        click(form, R.id.btnSalesList);
        frmSalesCurrentList list = open(nextStarted(form), frmSalesCurrentList.class);
        waitFor(() -> {
            String r = recyclerRows(list, R.id.RecyclerSalesCurrentDetailList);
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(Activity a) throws Exception {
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
            if (System.currentTimeMillis() > end) fail("timed out");
            // The pause gives background threads real time to deliver their answers.
            Thread.sleep(20);
        }
    }

    /**
     * Runs the looper for a fixed wall time with no condition, for answers the test cannot name in
     * advance.
     */
    private static void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The texts of a grid's rows (GridView) or a list's rows (RecyclerView), each as "|text|". */
    private static String rows(Activity a, int gridId) {
        // A GridView's rows are built straight from its adapter, so no layout is needed; with no
        // adapter the result is just "|".
        ListAdapter adapter = ((GridView) a.findViewById(gridId)).getAdapter();
        StringBuilder sb = new StringBuilder("|");
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) texts(adapter.getView(i, null, null), sb);
        return sb.toString();
    }

    private static String recyclerRows(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        // An exact 1080 by 4000 measure and a layout make the RecyclerView create its row views;
        // without them it has no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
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

    private static byte[] unzip(byte[] zip) throws Exception {
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
            ZipEntry e = in.getNextEntry();
            // The archive must start with version.txt; only that entry's bytes are returned.
            assertEquals("version.txt", e.getName());
            return in.readAllBytes();
        }
    }

    private static JSONObject post(String path, JSONObject body) throws Exception {
        // Goes straight to the server at the app's base_url, outside the app, to learn the data
        // the screens should show.
        HttpURLConnection c = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.base_url) + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The body is sent as UTF-8 JSON.
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        // getInputStream throws on an HTTP error status, so a failing call stops the test here.
        try (InputStream in = c.getInputStream()) {
            in.transferTo(reply);
        }
        return new JSONObject(reply.toString("UTF-8"));
    }
}
