/*
 * Downloads a URL on a background thread into the Download folder of external storage and shows
 * the progress as a percentage. execute must receive the URL first and the file name second.
 * onPreExecute resets and shows the bar, then doInBackground streams the body in 1 KB chunks and
 * publishes a percentage after each chunk. onProgressUpdate applies that percentage on the UI
 * thread, and onPostExecute hides the bar and shows the returned "Success" or "Error: …" text as a
 * toast.
 */
package com.renlalia;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFileWithProgress extends AsyncTask<String, Integer, String> {

    private Context context;
    private ProgressBar progressBar;
    private TextView progressText;

    /**
     * progressText may be null, and every update to it checks for that.
     */
    public DownloadFileWithProgress(Context context, ProgressBar progressBar, TextView progressText) {
        this.context = context;
        this.progressBar = progressBar;
        this.progressText = progressText; // Optional: for percentage text
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        if (progressText != null) {
            progressText.setText("0%");
        }
    }

    @Override
    protected String doInBackground(String... params) {
        String fileUrl = params[0]; // URL of the file to download
        String fileName = params[1]; // Name to save the file

        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(fileUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();

            // Any status other than 200 ends the task with an error string, which onPostExecute
            // shows as a toast.
            int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return "Error: HTTP " + responseCode + " " + connection.getResponseMessage();
            }

            // getContentLength returns -1 when the server sends no length, and then no percentage
            // is published, so the bar stays at 0 until it is hidden.
            int fileLength = connection.getContentLength();

            // Input stream to read file
            input = new BufferedInputStream(connection.getInputStream());

            // Output stream to save file
            output = new FileOutputStream(Environment.getExternalStorageDirectory() + "/Download/" + fileName);

            byte[] data = new byte[1024];
            long total = 0;
            int count;

            while ((count = input.read(data)) != -1) {
                total += count;

                // Update progress
                if (fileLength > 0) {
                    // total is a long, so total * 100 is computed in long arithmetic and does not
                    // overflow for large files; for example, 512 of 2048 bytes gives 25.
                    int progress = (int) ((total * 100) / fileLength);
                    publishProgress(progress);
                }

                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();

            return "Success";
        } catch (Exception e) {
            return "Error: " + e.getMessage();
        } finally {
            // The finally block closes both streams and disconnects on every path, including early
            // returns and exceptions. Closing the streams again after the success path has already
            // closed them has no effect.
            try {
                if (output != null) output.close();
            } catch (IOException ignored) {
            }
            try {
                if (input != null) input.close();
            } catch (IOException ignored) {
            }
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        progressBar.setProgress(values[0]);
        if (progressText != null) {
            progressText.setText(values[0] + "%");
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the UI thread and receives the string that doInBackground returned.
        super.onPostExecute(result);
        progressBar.setVisibility(View.GONE);
        Toast.makeText(context, result, Toast.LENGTH_LONG).show();
    }
}
