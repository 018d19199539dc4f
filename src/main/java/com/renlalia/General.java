/*
 * Static helpers used across the app: text for outgoing SMS built from JSON voucher rows, dropdown
 * options, small string tests, short sound effects, a shared loading dialog, a connectivity test
 * and icon rendering. Most outputs read the Globals singleton held in g at each call, so they
 * follow its current settings. The SMS builders share one layout: header lines, then one
 * code-price line per row between two '#' marks, then a total. Each sound method keeps its own
 * static MediaPlayer and releases the last one before making a new one.
 */
package com.renlalia;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.ImageButton;

import com.renlalia.browser.BrowserItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class General {

    private static General instance;
    private static Globals g = Globals.getInstance();
    private static BluetoothAdapter myDevice = BluetoothAdapter.getDefaultAdapter();
    public static String SMSURL()
    {
        return "http://"+g.getSMSIPAddress()+":"+g.getSMSPort() +"/sendsms?";
    }

    /**
     * Lazy and synchronized, so concurrent first calls still create one instance; every other
     * member is static and needs none.
     */
    public static synchronized General getInstance() {
        if (instance == null) {
            instance = new General();
        }
        return instance;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids naming the maker twice: maker M with model "M 5" gives "M 5", and with model "5"
        // gives "M 5". The test is case-sensitive.
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    /**
     * appName is looked up as a package name; only NameNotFoundException maps to false, other
     * failures propagate.
     */
    public static boolean isAppAvailable(Context context, String appName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(appName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Entries are added in a fixed order, not sorted by id, and only the first gets 1 as the last
     * argument. Ids 6 and 10 are added only when the matching Globals flags equal 1, so the list
     * has 9, 10 or 11 items.
     */
    public static List<BrowserItem> GetDimensionComboData() {
        List<BrowserItem> dropdownList = new ArrayList<BrowserItem>();
        dropdownList.add(new BrowserItem("0", "\u1021\u102c\u1038\u101c\u102f\u1036\u1038", "", 1));
        dropdownList.add(new BrowserItem("7", g.getPeriodType11Desc2(), "", 0));
        dropdownList.add(new BrowserItem("8", g.getPeriodType12Desc2(), "", 0));
        dropdownList.add(new BrowserItem("9", g.getPeriodType13Desc2(), "", 0));


        dropdownList.add(new BrowserItem("1", "\u1014\u103e\u1005\u103a\u101c\u102f\u1036\u1038 \u1021\u102c\u1038\u101c\u102f\u1036\u1038", "", 0));
        dropdownList.add(new BrowserItem("3", "\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038", "", 0));

        dropdownList.add(new BrowserItem("4", g.getDimension4Desc(), "", 0));
        dropdownList.add(new BrowserItem("5", "\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 \u1011\u102d\u102f\u1004\u103a/\u1010\u103d\u1032/\u1015\u102b", "", 0));
        dropdownList.add(new BrowserItem("100", "\u101e\u102f\u1036\u1038\u101c\u102f\u1036\u1038 (\u1021\u102c\u1038\u101c\u102f\u1036\u1038)", "", 0));
        if (g.getUse3DNewChannel() == 1) {
            dropdownList.add(new BrowserItem("6", g.getD3NewChannelDesc(), "", 0));
        }
        if (g.getUse4D() == 1) {
            dropdownList.add(new BrowserItem("10", g.getD4ChannelDesc(), "", 0));
        }
        return dropdownList;
    }


    public static String right(String value, int length) {

        // Returns the last 'length' characters of the string.
        if (value == null) return null;
        // A negative length gives null and a length of 0 gives an empty string; right("12345", 2)
        // is "45" and right("12", 5) is "12".
        if (length < 0) return null;
        if (value.length() <= length) return value;
        return value.substring(value.length() - length);

    }

    /**
     * No sign, point or space is allowed, so "-1" and "1.5" give false. Character.isDigit accepts
     * every Unicode decimal digit, not only 0-9.
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.length() == 0) return false;
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isDigit(str.codePointAt(i))) return false;
        }
        return true;
    }

    /**
     * Returns 1 if any character occurs twice anywhere in code, else 0, by comparing each
     * character with every later one: "121" gives 1, "123" gives 0, and an empty or one-character
     * code gives 0. The break only leaves the inner loop; later matches cannot change the result.
     * A null code throws.
     */
    public static int checkIncludeSameDigit(String code) {
        int result = 0;
        boolean flgIncludeSameDigit = false;
        String firstDigit = "";
        String digit = "";
        for (int idx = 0; idx <= code.length() - 2; idx = idx + 1) {

            firstDigit = code.substring(idx, idx + 1);
            for (int idx2 = idx + 1; idx2 <= code.length() - 1; idx2 = idx2 + 1) {
                digit = code.substring(idx2, idx2 + 1);
                if (firstDigit.equals(digit)) {
                    flgIncludeSameDigit = true;
                    break;
                }
            }
        }
        if (flgIncludeSameDigit == true) {
            result = 1;
        }
        return result;
    }

    /**
     * Each row line shows its code and "price", but the total sums "amount". Codes pass through
     * D2Utility.GetDesc below type 3 and D3Utility.GetDesc for types 3 and 4, and stay raw
     * otherwise.
     */
    public static String PrepareSMSForVoucher(int DimensionType, String description, String voucherno, JSONArray voucherData, double balance, int periodType, String SMSUserName) {
        double amount = 0;
        double totalAmount = 0;
        String d = "";
        //Code-Amount #
        for (int i = 0; i < voucherData.length(); i++) {
            // A row that throws at any step, such as a missing key or an unparsable amount, is
            // skipped whole: it adds neither a line nor to the total.
            try {

                JSONObject c = voucherData.getJSONObject(i);
                amount = Double.parseDouble(c.getString("amount"));
                String code = "";
                if (DimensionType < 3) {//2D
                    code = D2Utility.GetDesc(c.getString("code"));
                } else if (DimensionType == 3 || DimensionType == 4) {//3D
                    code = D3Utility.GetDesc(c.getString("code"));
                } else {
                    code = c.getString("code");
                }

                d = d + code + "-" + c.getString("price") + System.getProperty("line.separator");
                totalAmount += amount;
            } catch (Exception err) {

            }
        }
        String s = "";
        // The user name opens the message only when the Globals heading flag is 1.
        if (g.getSMSUserNameHeadingStatus() == 1) {

            s = SMSUserName + System.getProperty("line.separator");

        }
        // Adds one header line: type 1 maps periods 1 to 8 to eight descriptions and adds none for
        // other periods; type 2 uses one text for period 1 and another for all else; types 3, 4
        // and 5 use fixed labels; any other type adds nothing.
        if (DimensionType == 1) {
            if (periodType == 1) {
                s = s + g.getPeriodType11Desc() + System.getProperty("line.separator");
            } else if (periodType == 2) {
                s = s + g.getPeriodType12Desc() + System.getProperty("line.separator");
            } else if (periodType == 3) {
                s = s + g.getPeriodType13Desc() + System.getProperty("line.separator");
            } else if (periodType == 4) {
                s = s + g.getPeriodType14Desc() + System.getProperty("line.separator");
            } else if (periodType == 5) {
                s = s + g.getPeriodType15Desc() + System.getProperty("line.separator");
            } else if (periodType == 6) {
                s = s + g.getPeriodType16Desc() + System.getProperty("line.separator");
            } else if (periodType == 7) {
                s = s + g.getPeriodType17Desc() + System.getProperty("line.separator");
            } else if (periodType == 8) {
                s = s + g.getPeriodType18Desc() + System.getProperty("line.separator");
            }
        } else if (DimensionType == 2) {
            if (periodType == 1) {
                s = s + g.getPeriodType21Desc() + System.getProperty("line.separator");
            } else {
                s = s + g.getPeriodType22Desc2() + System.getProperty("line.separator");
            }
        } else if (DimensionType == 3) {
            s = s + "3D" + System.getProperty("line.separator");
        } else if (DimensionType == 4) {
            s = s + "3DLF" + System.getProperty("line.separator");
        } else if (DimensionType == 5) {
            s = s + "3DTPT" + System.getProperty("line.separator");
        }

        s = s + description + System.getProperty("line.separator");
        s = s + "V(" + voucherno + ")" + System.getProperty("line.separator");
        // Each item line ends in a line separator, so the closing '#' starts a new line that the
        // total joins: one row with code text 12 and price 100 gives "#12-100", a newline, then
        // "#T=" and the formatted total.
        s = s + "#" + d + "#";
        s = s + "T=" + Globals.formatter.format(totalAmount) + System.getProperty("line.separator");
        // A zero balance is left out, and the balance line gets no trailing separator.
        if (balance != 0) {
            s += "BAL:" + Globals.formatter.format(balance);
        }
        return s;
    }

    /**
     * Scans active periods in order and returns description2 of the first whose periodtype equals
     * the current Globals period type or whose dimensionunkid equals dimunkid; within each entry
     * the period type is tested first. Returns an empty string when nothing matches or JSON
     * reading fails.
     */
    public static String getPeriodDesc(int dimunkid, int periodtypeunkid) {
        String description = "";

        JSONArray p = g.getActivePeriodJSONArray();
        JSONObject c = null;
        try {
            for (int loop = 0; loop < p.length(); loop += 1) {

                c = p.getJSONObject(loop);
                if (c.getInt("periodtype") == g.getPeriodType()) {
                    description = c.getString("description2");
                    break;
                } else if (c.getInt("periodtype") == g.getPeriodType()) {
                    description = c.getString("description2");
                    break;
                } else if (c.getInt("periodtype") == g.getPeriodType()) {
                    description = c.getString("description2");
                    break;
                } else if (c.getInt("dimensionunkid") == dimunkid) {
                    description = c.getString("description2");
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return description;
    }

    /**
     * Commas are stripped before use, so an amount of "1,500" adds 1500 and a price of "1,500"
     * prints as 1500; codes are printed raw. A row that throws is skipped whole, adding neither a
     * line nor to the sum.
     */
    public static String PrepareOffLineSMSForVoucher(int DimensionType, String description, String voucherno, String voucherdate, String userName, JSONArray voucherData, double totalAmount) {
        double amount = 0;
        double sumAmount = 0;
        String d = "";
        //Code-Amount #
        for (int i = 0; i < voucherData.length(); i++) {
            try {

                JSONObject c = voucherData.getJSONObject(i);
                amount = Double.parseDouble(c.getString("amount").replaceAll(",", ""));
                d = d + c.getString("code") + "-" + c.getString("price").replaceAll(",", "") + System.getProperty("line.separator");
                sumAmount += amount;
            } catch (Exception err) {

            }
        }
        String s = "";
        if (DimensionType == 1 || DimensionType == 2) {
            // Types 1 and 2 share this header; e.g. description X with current period type 2 gives
            // !!!2D-X-B. Every other type gets the fixed 3D line.
            s = "!!!2D-" + description + "-" + getPeriodTypeCode(g.getPeriodType()) + System.getProperty("line.separator");
        } else {
            s = "!!!3D!!!" + System.getProperty("line.separator");
        }
        s = s + userName + System.getProperty("line.separator");
        s += voucherno + System.getProperty("line.separator");
        s = s + "#" + d + "#";
        s = s + "Total=" + Globals.formatter.format(sumAmount) + System.getProperty("line.separator");

        return s;
    }

    /**
     * With UNIT 1 each amount is multiplied by the Globals unit and printed formatted, else the
     * raw amount string is printed; the maximum and total use the scaled value. The footer gives
     * the maximum, the total divided by the maximum rounded to a whole number, and the total.
     */
    public static String getBreakSMSData(int DimensionType, String msgHeading, int UNIT, JSONArray voucherData) {
        String s = "";
        double maxCount = 0;
        double maxAmount = 0;
        double totalAmount = 0;
        String letter = "";
        //Code-Amount #
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
        // hh and a give a 12-hour clock with an AM/PM marker, in the device's default locale and
        // time zone.
        String date2 = sdf1.format(new Date());
        s = "#";
        for (int i = 0; i < voucherData.length(); i++) {
            try {
                double amount = 0;
                double originalAmount;
                JSONObject c = voucherData.getJSONObject(i);
                amount = Double.parseDouble(c.getString("amount"));
                originalAmount = amount;
                if (UNIT == 1) {// if unit
                    amount = originalAmount * g.getUNIT();
                }


                s = s + c.getString("code") + "-" + (UNIT == 1 ? Globals.formatter.format(amount) : c.getString("amount")) + System.getProperty("line.separator");
                totalAmount = totalAmount + amount;
                // Strict < keeps the first row when amounts tie.
                if (maxAmount < amount) {
                    maxAmount = amount;
                    letter = c.getString("code");
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }

        String ss = "";

        if (maxAmount > 0) {

            // Only reached when some amount is positive, so there is no division by zero; amounts
            // 100, 200 and 150 give 450 / 200 = 2.25, rounded to 2. Otherwise maxCount stays 0.
            double nCount = totalAmount / maxAmount;

            maxCount = Math.round(nCount);

        }

        // Types other than 1, 2 and 3 get no type line.
        if (DimensionType == 1) {
            ss = ss + "M2D" + System.getProperty("line.separator");

        } else if (DimensionType == 2) {
            ss = ss + "E2D" + System.getProperty("line.separator");
        } else if (DimensionType == 3) {
            ss = ss + "3D" + System.getProperty("line.separator");


        }
        ss = ss + msgHeading + System.getProperty("line.separator");
        ss = ss + date2 + System.getProperty("line.separator");
        // UNIT 1, the scaled amounts, gets the Cash View label; raw amounts get Unit View.
        if (UNIT == 1) {
            ss = ss + "Cash View" + System.getProperty("line.separator");
        } else {
            ss = ss + "Unit View" + System.getProperty("line.separator");
        }

        // s already opens with '#', so this '#' closes the item block right before the maximum
        // line.
        ss = ss + s + "#";
        ss = ss + Globals.formatter.format(maxAmount) + System.getProperty("line.separator");
        ss = ss + Globals.nodecimalformatter.format(maxCount) + System.getProperty("line.separator");
        ss = ss + "Total : " + Globals.formatter.format(totalAmount) + System.getProperty("line.separator");

        return ss;
    }

    /**
     * Holds the last beep player so the next call can release it before making a new one; the
     * other sound methods below repeat this pattern with their own field and raw resource.
     */
    private static MediaPlayer BeepSound;
    public static void PlayBeepSound(Context context) {
        if (BeepSound != null) { BeepSound.release(); }
        // MediaPlayer.create returns null on failure; the resulting exception in the try is caught
        // and printed, and the null field makes the next call skip release.
        BeepSound = MediaPlayer.create(context, R.raw.beep01);
        try {
            if (BeepSound.isPlaying()) {
                BeepSound.stop();
                BeepSound.release();
            }
            BeepSound.start();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private static MediaPlayer KeyPressSound;
    public static void PlayKeyPressSound(Context context) {
        if (KeyPressSound != null) { KeyPressSound.release(); }
        KeyPressSound = MediaPlayer.create(context, R.raw.keypress);
        try {
            if (KeyPressSound.isPlaying()) {
                KeyPressSound.stop();
                KeyPressSound.release();
            }
            KeyPressSound.start();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private static MediaPlayer CorrectSound;
    public static void PlayCorrectSound(Context context) {
        if (CorrectSound != null) { CorrectSound.release(); }
        CorrectSound = MediaPlayer.create(context, R.raw.correct);
        try {
            if (CorrectSound.isPlaying()) {
                CorrectSound.stop();
                CorrectSound.release();
            }
            CorrectSound.start();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private static MediaPlayer BlockSound;
    public static void PlayBlockSound(Context context) {
        if (BlockSound != null) { BlockSound.release(); }
        BlockSound = MediaPlayer.create(context, R.raw.block);
        try {
            if (BlockSound.isPlaying()) {
                BlockSound.stop();
                BlockSound.release();
            }
            BlockSound.start();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private static MediaPlayer IncorrectSound;
    public static void PlayIncorrectSound(Context context) {
        if (IncorrectSound != null) { IncorrectSound.release(); }
        IncorrectSound = MediaPlayer.create(context, R.raw.incorrect);
        try {
            if (IncorrectSound.isPlaying()) {
                IncorrectSound.stop();
                IncorrectSound.release();
            }
            IncorrectSound.start();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private static MediaPlayer NotiSound;
    public static void PlayNotiSound(Context context) {
        if (NotiSound != null) { NotiSound.release(); }
        NotiSound = MediaPlayer.create(context, R.raw.noti);
        try {
            if (NotiSound.isPlaying()) {
                NotiSound.stop();
                NotiSound.release();
            }
            NotiSound.start();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private static MediaPlayer SaveSound;
    public static void PlaySaveSound(Context context) {
        if (SaveSound != null) { SaveSound.release(); }
        SaveSound = MediaPlayer.create(context, R.raw.save);
        try {
            if (SaveSound.isPlaying()) {
                SaveSound.stop();
                SaveSound.release();
            }
            SaveSound.start();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private static MediaPlayer OverSound;
    public static void PlayOverSound(Context context) {
        if (OverSound != null) { OverSound.release(); }
        OverSound = MediaPlayer.create(context, R.raw.over);
        try {
            if (OverSound.isPlaying()) {
                OverSound.stop();
                OverSound.release();
            }
            OverSound.start();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private static MediaPlayer HotSound;
    public static void PlayHotSound(Context context) {
        if (HotSound != null) { HotSound.release(); }
        HotSound = MediaPlayer.create(context, R.raw.hot);
        try {
            if (HotSound.isPlaying()) {
                HotSound.stop();
                HotSound.release();
            }
            HotSound.start();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Shared by showLoader and hideLoader; each showLoader replaces it, so hideLoader dismisses
     * only the latest dialog and must follow at least one showLoader, else pDialog is null.
     */
    public static ProgressDialog pDialog;

    public static void showLoader(Context context) {

        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading Data...");
        pDialog.setIndeterminate(false);
        // Not cancelable, so the back key cannot close it; only hideLoader does.
        pDialog.setCancelable(false);
        pDialog.show();

    }

    public static void hideLoader() {
        pDialog.dismiss();
    }

    public static boolean checkInternetConnection(Context context) {

        // get Connectivity Manager object to check connection
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network counts only if its type name is WIFI or MOBILE, compared ignoring case, and it
        // is connected; other types such as ethernet give false.
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        boolean mb = false, wf = false;
        for (NetworkInfo ni : netInfo) {

            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    wf = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    mb = true;
        }
        // Check for network connections
        if (wf == true || mb == true) {
            return true;
        } else {
            return false;
        }
    }

    public static Bitmap textToBitmap(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(14);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        // Width is the measured text and height the ascent plus descent, both rounded by adding
        // 0.5 before truncation; text size 14 is in pixels. Empty text gives width 0, which
        // Bitmap.createBitmap rejects with an exception.
        int width = (int) (paint.measureText(text) + 0.5f); // round

        int height = (int) (baseline + paint.descent() + 0.5f);

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);

        // Drawn at x 0 on the baseline, so the tallest glyphs touch the top edge.
        canvas.drawText(text, 0, baseline, paint);

        return image;
    }

    public static void setImageButtonEnabled(Context ctx, boolean enabled, ImageButton item,int iconResId) {
        item.setEnabled(enabled);



        // The theme-aware getDrawable needs API 21 or higher.
        Drawable originalIcon = ctx.getResources().getDrawable(iconResId, ctx.getTheme());
        Drawable icon = enabled ? originalIcon : convertDrawableToGrayScale(originalIcon);
        item.setImageDrawable(icon);
    }

    public static Drawable convertDrawableToGrayScale(Drawable drawable) {
        if (drawable == null)
            return null;

        // mutate keeps the gray filter off other drawables that share this resource's state;
        // SRC_IN keeps each pixel's alpha and paints it gray.
        Drawable res = drawable.mutate();
        res.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
        return res;
    }

    public static String getPeriodTypeCode(int periodtype) {
        // 1 gives A, 2 gives B, and any other value, including 0 or negatives, gives C.
        String s = periodtype == 1 ? "A" : periodtype == 2 ? "B" : "C";
        return s;
    }
}
