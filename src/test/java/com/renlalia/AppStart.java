package com.renlalia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

/**
 * Starts the app: Robolectric is its host. Starts the server stand-in in this JVM unless one
 * already answers on its port, gives the host a connected Wi-Fi network, builds the launcher
 * activity (MainActivity) and saves a picture of its screen as app-start.png in the build
 * directory (target/ by default). Not a test: it runs only when named,
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.ensureRunning();
        online();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        File png = new File(buildDir(), "app-start.png");
        save(activity.getWindow().getDecorView(), png);
        System.out.println("app started: " + activity.getClass().getName() + ", screen saved as " + png.getAbsolutePath());
    }

    /**
     * A new process of the app: no Globals yet, nor the copies of it that classes keep; the static
     * values that a login sets or a screen chooses are back at their start; what the app stored on
     * the device stays.
     */
    static void newProcess() {
        ReflectionHelpers.setStaticField(Globals.class, "instance", null);
        for (String f : new String[]{"SystemSMSPhoneNo", "MyCompanyName", "Vc", "Token"}) {
            ReflectionHelpers.setStaticField(Globals.class, f, null);
        }
        Globals.SelectedRowIndex = -1;
        Globals.SelectedPageIndex = -1;
        Globals.FormType = 0;
        ReflectionHelpers.setStaticField(General.class, "g", Globals.getInstance());
        ReflectionHelpers.setStaticField(D3Utility.class, "g", Globals.getInstance());
        ReflectionHelpers.setStaticField(PrintUtitliy.class, "globals", Globals.getInstance());
    }

    /** The host's network: Wi-Fi, connected (the app looks for it before it logs in). */
    static void online() {
        wifi(true);
    }

    /** Makes the host's network Wi-Fi (named "WIFI" as a device names it), up or down; mobile data off. */
    static void wifi(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(connected ? wifi : null);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                ReflectionHelpers.setField(info, "mTypeName", "WIFI");
            } else {
                ReflectionHelpers.setField(info, "mTypeName", "MOBILE");
                shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
            }
        }
    }

    /** Draws a view (e.g. a window's decor view) into a PNG file. */
    static void save(View view, File png) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The build directory: the parent of the test-classes folder this class was loaded from. */
    static File buildDir() throws Exception {
        File me = new File(AppStart.class.getClassLoader().getResource("com/renlalia/AppStart.class").toURI());
        return me.getParentFile().getParentFile().getParentFile().getParentFile();
    }
}
