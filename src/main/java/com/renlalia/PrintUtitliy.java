/*
 * Renders text as black-on-white Android bitmaps and converts each bitmap into one byte array
 * holding a GS v 0 raster-image command followed by its pixel data. Each TextToImage method draws
 * onto a bitmap and hands it to decodeBitmap. decodeBitmap thresholds the pixels into bit rows,
 * packs them into hex strings with binaryListToHexStringList and myBinaryStrToHexString, and
 * prepends the command header. hexList2Byte then turns that list into bytes through
 * hexStringToBytes and sysCopy. Font size and language come from the shared Globals singleton, and
 * decodeBitmap returns null when the image is too wide or too tall for the header.
 */
package com.renlalia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class PrintUtitliy {

    /**
     * Shared singleton, read on every call, so a change to the slip font-size flag or the user
     * language affects the next image drawn.
     */
    private static Globals globals = Globals.getInstance();

    public static final byte[] UNICODE_TEXT = new byte[] { 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23,
            0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23, 0x23,
            0x23, 0x23, 0x23 };

    /**
     * Lookup tables used together: binaryArray[i] is the 4-bit binary spelling of i, and the
     * character at index i of hexStr is its hex digit.
     */
    private static String hexStr = "0123456789ABCDEF";
    private static String[] binaryArray = { "0000", "0001", "0010", "0011", "0100", "0101", "0110", "0111", "1000",
            "1001", "1010", "1011", "1100", "1101", "1110", "1111" };

    /**
     * Draws one slip row: a label on the left, then rightStr right-aligned to x=250 and balanceStr
     * right-aligned to x=385, on a 525-pixel-wide strip. An optional second line holds thirdStr.
     */
    public static byte[] TextToImageNormal(String oRistStr,String rightStr,String balanceStr,String title) throws FileNotFoundException {

        String firstStr = rightStr;
        String secondStr = balanceStr;
        String headTitle = title;

        // The title is checked for suffixes only when it has more than 3 characters. A shorter
        // title falls back to oRistStr with no second line.
        int length = headTitle.length();
        // third line label, cleared when the title carries no K / KP suffix
        String thirdStr = "(\u1021\u1015\u1030\u1038\u1015\u102b)";
        String fourthStr;
        if (length > 3){
            // The single "K" test runs before the "KP" test, so "12KP" goes to the KP branch only
            // because its last character is P. For example, "1234K" becomes "1234" plus the
            // suffix, and thirdStr switches to its alternate label.
            if (Globals.Right(headTitle,1).equals("K")){
                // The language setting only chooses which of two escaped suffix strings is
                // appended. Both branches strip the K the same way.
                if (globals.getUserLanguage().equals("Unicode")){
                    fourthStr = headTitle.replace("K", "") + "\u1021\u1015\u103c\u102e\u1038\u101b\u103e\u1004\u103a\u1038";
                }else {
                    fourthStr = headTitle.replace("K", "") + "\u1021\u107f\u1015\u102e\u1038\u101b\u103d\u1004\u1039\u1038";
                }
                thirdStr = "(\u1021\u1015\u1030\u1038\u1019\u1015\u102b)";
            }else if (Globals.Right(headTitle,2).equals("KP")){
                if (globals.getUserLanguage().equals("Unicode")){
                    fourthStr = headTitle.replace("K", "") + "\u1021\u1015\u103c\u102e\u1038\u101b\u103e\u1004\u103a\u1038";
                }else {
                    fourthStr = headTitle.replace("K", "") + "\u1021\u107f\u1015\u102e\u1038\u101b\u103d\u1004\u1039\u1038";
                }
            }else {
                // With no recognised suffix, the caller's original string is shown, and clearing
                // thirdStr suppresses the second line and the extra height.
                fourthStr = oRistStr;
                thirdStr = "";
            }
        }else {

            fourthStr = oRistStr;
            thirdStr = "";
        }

        String fname = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+  "test.png";

        Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);

        File image = new File(fname);

        // Starts white so that the drawRect below can paint an opaque white background. The paint
        // is switched to black only after that fill.
        Paint oPaint = new Paint(){
            {
                setColor(Color.WHITE);
                setTextAlign(Paint.Align.LEFT);
                if (globals.getSlipFontSizeIsSmall() == 1){
                    setTextSize(24);
                }else {
                    setTextSize(30);
                }


                setAntiAlias(true);
            }
        };
        Rect boundsBigVal = new Rect();
        oPaint.getTextBounds(fourthStr, 0, fourthStr.length(), boundsBigVal);

        int backWidth = 525;
        int height;
        // Row height tracks the font size flag: 36 pixels for size 24 and 42 pixels for size 30.
        if(globals.getSlipFontSizeIsSmall() == 1){
            height = 36;
        }else {
            height = 42;
        }

        // Doubling makes room for the second line, giving 72 or 84 pixels.
        if (!thirdStr.equals("")){
            height += height;
        }

        int amounttWidth = boundsBigVal.width();

        // A new ARGB_8888 bitmap starts fully transparent with RGB 0. decodeBitmap ignores alpha
        // and would read that as black, so the white erase and fill below are needed.
        Bitmap bitmap = Bitmap.createBitmap(525, height, Bitmap.Config.ARGB_8888);  // creates image
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);

        oPaint.setStyle(Paint.Style.FILL);

        canvas.drawRect(0,0, backWidth, height, oPaint);

        // Right alignment makes the x passed to drawText the end of the text. Amount and balance
        // therefore line up on their right edges whatever their length.
        Paint drawPaint = new Paint(){
            {
                setColor(Color.WHITE);
                setTextAlign(Paint.Align.RIGHT);

                if (globals.getSlipFontSizeIsSmall() == 1){
                    setTextSize(24);
                }else {
                    setTextSize(30);
                }


                setAntiAlias(true);
            }
        };

        Paint drawBalencePaint = new Paint(){
            {
                setColor(Color.WHITE);
                setTextAlign(Paint.Align.RIGHT);

                if (globals.getSlipFontSizeIsSmall() == 1){
                    setTextSize(24);
                }else {
                    setTextSize(30);
                }


                setAntiAlias(true);
            }
        };

        Paint drawThirdPaint = new Paint(){
            {
                setColor(Color.WHITE);
                setTextAlign(Paint.Align.LEFT);

                if (globals.getSlipFontSizeIsSmall() == 1){
                    setTextSize(24);
                }else {
                    setTextSize(30);
                }


                setAntiAlias(true);
            }
        };

        Rect amountBounds = new Rect();
        Rect balanceBounds = new Rect();
        Rect bankBounds = new Rect();

        drawPaint.getTextBounds(firstStr, 0, firstStr.length(), amountBounds);
        drawBalencePaint.getTextBounds(secondStr, 0, secondStr.length(), balanceBounds);
        drawThirdPaint.getTextBounds(thirdStr, 0, thirdStr.length(), bankBounds);

        // All paints turn black only now, after the white background fill, so the text pixels fall
        // below decodeBitmap's 160 threshold and print.
        oPaint.setColor(Color.BLACK);
        oPaint.setTypeface(tf);

        drawPaint.setColor(Color.BLACK);
        drawPaint.setTypeface(tf);

        drawBalencePaint.setColor(Color.BLACK);
        drawBalencePaint.setTypeface(tf);

        drawThirdPaint.setColor(Color.BLACK);
        drawThirdPaint.setTypeface(tf);

        if (globals.getSlipFontSizeIsSmall() == 1){
            // The baselines (24 or 32 for the first line, 60 or 66 for the second) sit inside the
            // 36- and 42-pixel rows chosen above.
            canvas.drawText(fourthStr,0, 24, oPaint);
            canvas.drawText(firstStr,250, 24, drawPaint);
            canvas.drawText(secondStr,385, 24, drawBalencePaint);
            if (!thirdStr.equals("")){
                canvas.drawText(thirdStr,10, 60, drawThirdPaint);
            }
        }else {
            canvas.drawText(fourthStr,0, 32, oPaint);
            canvas.drawText(firstStr,250, 32, drawPaint);
            canvas.drawText(secondStr,385, 32, drawBalencePaint);
            if (!thirdStr.equals("")){
                canvas.drawText(thirdStr,10, 66, drawThirdPaint);
            }
        }

        return decodeBitmap(bitmap);
    }

    //lines separated by "\n\r", normal weight
    public static byte[] TextToImageNormal(String text) throws FileNotFoundException {

        String fname = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+  "test.png";

        Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        // The text is split on the two-character sequence newline then carriage return, and each
        // piece is one line. Text without it yields a single line, and an empty string still
        // yields one line, 40 pixels tall.
        String[] textMule = text.split("\n\r");
        int heightVal = textMule.length;
        int imageHeight = 28;
        int imageLeft = 5;

        // Each line reserves 40 pixels while baselines advance by only 28. For example, 3 lines
        // give a 120-pixel bitmap with baselines at 28, 56 and 84, leaving white space at the
        // bottom.
        int heightA = heightVal * 40;

        File image = new File(fname);

        Paint oPaint = new Paint(){
            {
                setColor(Color.WHITE);
                setTextAlign(Paint.Align.LEFT);

                    setTextSize(26);


                setAntiAlias(true);
            }
        };
        Rect boundsBigVal = new Rect();
        oPaint.getTextBounds(text, 0, text.length(), boundsBigVal);

        Bitmap bitmap = Bitmap.createBitmap(525, heightA, Bitmap.Config.ARGB_8888);  // creates sample image

        Canvas OraiginalCanvas = new Canvas(bitmap);

        oPaint.setStyle(Paint.Style.FILL);

        // This fill uses the still-white paint and is the only thing that makes the background
        // opaque white, because this method does not call eraseColor.
        OraiginalCanvas.drawRect(0,0, 525, heightA, oPaint);


        oPaint.setColor(Color.BLACK);
        oPaint.setTypeface(tf);

        for(int j = 0;j < textMule.length;j++){

            // Both branches set the same typeface and size 25, so every line is drawn alike.
            if(j == (textMule.length - 8)) {
                oPaint.setTypeface(tf);
                oPaint.setTextSize(25);
            } else {
                oPaint.setTypeface(tf);
                oPaint.setTextSize(25);
            }

            OraiginalCanvas.drawText(textMule[j],imageLeft, imageHeight, oPaint);    // draws text
            imageHeight += 28;
        }

        return decodeBitmap(bitmap);
    }

    //for page header bold and large
    public static byte[] TextToImageHeader(String text) throws FileNotFoundException {

        String fname = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+  "test.png";

        Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
        // Same line-splitting scheme as the normal variant, but bold: 42 pixels are reserved per
        // line and baselines start at 32 and advance by 32.
        String[] textMule = text.split("\n\r");
        int heightVal = textMule.length;
        int imageHeight = 32;
        int imageLeft = 5;

        int heightA = heightVal * 42;

        File image = new File(fname);

        Paint oPaint = new Paint(){
            {
                setColor(Color.WHITE);
                setTextAlign(Paint.Align.LEFT);

                setTextSize(32);


                setAntiAlias(true);
            }
        };
        Rect boundsBigVal = new Rect();
        oPaint.getTextBounds(text, 0, text.length(), boundsBigVal);

        Bitmap bitmap = Bitmap.createBitmap(525, heightA, Bitmap.Config.ARGB_8888);  // creates sample image

        Canvas OraiginalCanvas = new Canvas(bitmap);

        oPaint.setStyle(Paint.Style.FILL);

        OraiginalCanvas.drawRect(0,0, 525, heightA, oPaint);


        oPaint.setColor(Color.BLACK);
        oPaint.setTypeface(tf);

        for(int j = 0;j < textMule.length;j++){

            // The line at index length minus 8 uses Typeface.DEFAULT_BOLD and the others use the
            // bold tf. Both use size 30, replacing the initial 32.
            if(j == (textMule.length - 8)) {
                oPaint.setTypeface(Typeface.DEFAULT_BOLD);
                oPaint.setTextSize(30);
            } else {
                oPaint.setTypeface(tf);
                oPaint.setTextSize(30);
            }

            OraiginalCanvas.drawText(textMule[j],imageLeft, imageHeight, oPaint);    // draws text
            imageHeight += 32;
        }

        return decodeBitmap(bitmap);
    }

    //Only for Normal Large Bold
    public static byte[] TextToImageLargeBold(String text) throws FileNotFoundException {

        // Unlike the other variants, the bitmap width here is measured from the text rather than
        // fixed at 525. A long string can therefore exceed the 2040-pixel limit in decodeBitmap
        // and produce null.
        String fname = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+  "test.png";
        File image = new File(fname);
        Rect bounds=new Rect();

        TextPaint   oPaint = new TextPaint(){
            {
                setColor(Color.BLACK);
                setTextAlign(Paint.Align.LEFT);

                setTextSize(30);

                setAntiAlias(true);
                setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            }
        };
        oPaint.getTextBounds(text, 0, text.length(), bounds);

        // Using the full measured text width as the layout width keeps text without line breaks on
        // a single line.
        int staticW = (int) Math.ceil(oPaint.measureText(text));


        StaticLayout textStaticLayout = new StaticLayout(text, oPaint, staticW, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        int widthStatic = -1;
        int i = 0;

        // Takes the widest laid-out line, rounded up, as the bitmap width. Math.max below keeps
        // the width at least 1 pixel.
        while(i < textStaticLayout.getLineCount()){
            if(widthStatic < textStaticLayout.getLineWidth(i)){
                widthStatic =(int)Math.ceil(textStaticLayout.getLineWidth(i));
            }
            i++;
        }

        Bitmap bitmaP =Bitmap.createBitmap(Math.max(widthStatic, 1),
                textStaticLayout.getHeight(),
                Bitmap.Config.ARGB_8888);
        bitmaP.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmaP);


        textStaticLayout.draw(canvas);

        return decodeBitmap(bitmaP);
    }

    //main method for image byte
    public static byte[] decodeBitmap(Bitmap bitmap) {
        // Converts the bitmap row by row into bits, 1 for a dark pixel and 0 for a light one. Each
        // row is padded to whole bytes and prefixed with the raster header.
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        List<String> list = new ArrayList<>();  // binaryString list
        StringBuffer binaryString = new StringBuffer();

        int parseNumber = bitmapWidth / 8;
        // For example, a width of 525 gives 65 full bytes with 5 bits left over. The row is padded
        // with 3 zero bits to 528 bits, which is 66 bytes.
        int needDouble = bitmapWidth % 8;
        String needAddBStr = "";

        if (needDouble > 0){
            for (int i = 0; i < 8 - needDouble; i++) {
                needAddBStr+=("0");
            }
        }

        for (int y = 0; y < bitmapHeight; y++) {
            binaryString = new StringBuffer();

            for (int x = 0; x < bitmapWidth; x++) {
                int color = bitmap.getPixel(x, y);
                // 分开三原色
                int red = (color >> 16) & 0xff;
                int green = (color >> 8) & 0xff;
                int blue = color & 0xff;

                // light pixels stay blank, everything else is printed
                int gray = (red > 160 && green > 160 && blue > 160)?1:0;

                if (gray > 0){
                    binaryString.append('0');
                }else {
                    binaryString.append('1');
                }
            }

            if (needDouble > 0){
                binaryString.append(needAddBStr);
            }
            list.add(binaryString.toString());
        }
        List<String> hexStringBuilder = binaryListToHexStringList(list);
        String xL ="";
        String xH = "";
        if (needDouble != 0){
            // Bytes per row, for example 66 for 525 pixels, which is "42" in hex. More than two
            // hex digits means more than 255 bytes, or 2041 pixels or wider, and the method
            // returns null.
            xH = Integer.toHexString(parseNumber+1);
        }else {
            xH = Integer.toHexString(parseNumber);
        }

        if(xH.length() > 2) {
            Log.e("decodeBitmap error", " width is too large");
            return null;
        }
        else if(xH.length() == 1) {
            xH = "0" + xH;
        }

        // The value kept in xH is emitted first as the low width byte, and xL contributes "00" as
        // the high byte.
        xL += "00";

        String yL ="";
        String yH = "";
        // The height is emitted low byte first, then high byte. For example, 300 rows give "2c"
        // then "01". Heights of 65536 or more are rejected with null.
        yH = Integer.toHexString(bitmapHeight & 0xff);
        if((bitmapHeight >> 16) != 0) {
            Log.e("decodeBitmap error", " height is too large");
            return null;
        }
        else if(yH.length() == 1) {
            yH = "0" + yH;
        }
        yL += String.format("%02x", bitmapHeight >> 8);

        List<String> commandList = new ArrayList<>();

        // GS v 0 m xL xH yL yH d1...dk 打印光栅位图
        String command = "1D763000" + xH + xL + yH + yL;
        commandList.add(command);
        commandList.addAll(hexStringBuilder);
        return hexList2Byte(commandList);
    }

    /**
     * 二进制转化为十六进制字符串
     *
     * @param list binaryStrList
     * @return hexList
     */
    public static List<String> binaryListToHexStringList(List<String> list) {
        // Each binary row is cut into 8-character chunks, so every row length must be a multiple
        // of 8. decodeBitmap's padding guarantees this.
        List<String> hexList = new ArrayList<>();
        for (String binaryStr : list) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < binaryStr.length(); i += 8) {
                String str = binaryStr.substring(i, i + 8);
                String hexString = myBinaryStrToHexString(str);
                sb.append(hexString);
            }
            hexList.add(sb.toString());
        }
        return hexList;
    }

    /**
     *
     * @param binaryStr 二进制字串
     * @return  16进制字符串
     */
    public static String myBinaryStrToHexString(String binaryStr) {
        // Turns exactly eight '0'/'1' characters into two hex digits by matching each 4-character
        // half against binaryArray. A half that matches nothing adds no digit.
        String hex = "";
        String highNibble = binaryStr.substring(0, 4);
        String lowNibble = binaryStr.substring(4, 8);
        for (int i = 0; i < binaryArray.length; i++) {
            if (highNibble.equals(binaryArray[i]))
                hex += hexStr.substring(i, i + 1);
        }
        for (int i = 0; i < binaryArray.length; i++) {
            if (lowNibble.equals(binaryArray[i]))
                hex += hexStr.substring(i, i + 1);
        }

        return hex;
    }

    /**
     * 16进制表示的字符串转换为字节数组
     *
     * @param hexList  16进制表示的字符串
     *
     * @return byte[] 字节数组
     */
    public static byte[] hexList2Byte(List<String> hexList) {
        // Converts each hex string to bytes, then concatenates them in list order, so the header
        // bytes come first.
        List<byte[]> commandList = new ArrayList<>();
        for (String hexStr : hexList){
            commandList.add(hexStringToBytes(hexStr));
        }
        byte[] bytes = sysCopy(commandList);
        return bytes;
    }

    /**
     * 16进制表示的字符串转换为字节数组
     *
     * @param hexString 16进制表示的字符串
     * @return byte[] 字节数组
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Returns null for null or empty input. Otherwise, each pair of characters becomes one
        // byte, and a trailing odd character is dropped.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // The high digit is shifted into the upper nibble. For example, "4" and "2" combine to
            // 0x42.
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * 合并多个数组
     */
    public static byte[] sysCopy(List<byte[]> srcArrays) {
        // First sums the lengths to allocate the result once, then copies each array in after the
        // previous one.
        int len = 0;
        for (byte[] srcArray : srcArrays) {
            len += srcArray.length;
        }
        byte[] destArray = new byte[len];
        int destLen = 0;
        for (byte[] srcArray : srcArrays) {
            System.arraycopy(srcArray, 0, destArray, destLen, srcArray.length);
            destLen += srcArray.length;
        }
        return destArray;
    }

    /**
     * Convert char to byte
     *
     * @param c char
     * @return byte
     */
    private static byte charToByte(char c) {
        // Returns the digit's index in the uppercase hex alphabet, which is why hexStringToBytes
        // uppercases first. A character outside the set yields -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

}
