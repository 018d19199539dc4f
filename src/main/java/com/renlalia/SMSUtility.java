/*
 * Sends one blocking HTTP request described by a RequestPackage and returns the response body as
 * text. For GET, the encoded parameters are appended to the URL as a query string. For POST, they
 * are written to the request body. The response is read line by line, and any exception gives
 * null.
 */
package com.renlalia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class SMSUtility {
    public static String getData(RequestPackage p){
        BufferedReader reader = null;
        HttpURLConnection con = null;
        String uri = p.getUrl();
        // The method name is compared case-sensitively, so only exactly "GET" gets a query string
        // and only exactly "POST" gets a body.
        if(p.getMethod().equals("GET")){
            uri += "?" + p.getEncodedParams();
        }

        try{
            URL url = new URL(uri);
            con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod(p.getMethod());

            // The body has to be written before getInputStream, because reading the input is what
            // completes and sends the request.
            if(p.getMethod().equals("POST")){
                con.setDoOutput(true);
                OutputStreamWriter writer = new OutputStreamWriter(con.getOutputStream());
                writer.write(p.getEncodedParams());
                writer.flush();
                writer.close();
            }

            StringBuilder sb = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(con.getInputStream()));

            String line;
            while((line=reader.readLine())!=null) {
                // readLine strips line endings, so each line gets "\n" added back. The result
                // always ends with a newline unless the body is empty, in which case it is "".
                sb.append(line + "\n");
            }
            String result = sb.toString();
            // a failed close discards the response
            try{
                reader.close();
            }catch (IOException e){
                e.printStackTrace();
                return null;
            }
            return result;
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(con!=null){
                con.disconnect();
            }
            if(reader!=null){
                try{
                    reader.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
