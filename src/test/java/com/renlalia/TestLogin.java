/*
 * Logs in by posting the id and password as UTF-8 JSON to the app's base URL, then reads the whole
 * reply and asserts it succeeded. It then copies each reply key into Globals by reflection,
 * turning the value's text into the setter's parameter type, and returns the parsed reply.
 */
package com.renlalia;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/**
 * Logs a user in at the server stand-in (POST /user/loginForAn) and fills Globals from the reply
 * the way a login screen does: each top-level key X goes to Globals' setter setX. It stands in
 * for the login screen (MainActivity) in the sales tests.
 */
final class TestLogin {

    private TestLogin() {
    }

    static JSONObject as(String loginId, String pwd) throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.base_url) + "/user/loginForAn";
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(new JSONObject().put("loginid", loginId).put("pwd", pwd).toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; it returns 0 only for an
            // empty buffer.
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        JSONObject reply = new JSONObject(body.toString("UTF-8"));
        // A missing Result key throws here, and a failed login stops before any Globals setter
        // runs.
        assertEquals("Success", reply.getString("Result"));

        Globals g = Globals.getInstance();
        for (Iterator<String> keys = reply.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // The match is case-sensitive: key "UserName" needs setUserName, and keys without one
            // are skipped.
            Method setter = setter("set" + key);
            if (setter == null) continue;
            Object value = convert(setter.getParameterTypes()[0], reply, key);
            // Static setters are called with a null receiver.
            setter.invoke(Modifier.isStatic(setter.getModifiers()) ? null : g, value);
        }
        return reply;
    }

    /**
     * Returns the first public one-argument method with that name, inherited ones included.
     */
    private static Method setter(String name) {
        for (Method m : Globals.class.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == 1) return m;
        }
        return null;
    }

    private static Object convert(Class<?> type, JSONObject reply, String key) throws Exception {
        String s = reply.get(key).toString();
        // Numbers are parsed from their text: JSON 5 gives "5", but 5.0 gives "5.0", which
        // parseInt rejects.
        if (type == int.class) return Integer.parseInt(s);
        if (type == long.class) return Long.parseLong(s);
        if (type == double.class) return Double.parseDouble(s);
        // Only "1" or "true" in any case gives true, so "0" or "yes" give false.
        if (type == boolean.class) return s.equals("1") || s.equalsIgnoreCase("true");
        if (type == JSONArray.class) return reply.get(key) instanceof JSONArray ? reply.getJSONArray(key) : new JSONArray(s);
        // Text in any other layout throws ParseException and ends the login.
        if (type == java.util.Date.class) return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
        return s;
    }
}
