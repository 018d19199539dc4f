/*
 * Downloads a URL to a local file on an AsyncTask worker thread and reports to an optional
 * listener on the main thread. doInBackground connects, rejects any status other than 200, creates
 * parent folders and copies the body in 4096-byte chunks, publishing percentages when the length
 * is known. Any exception is kept in the task's error field, which onPostExecute reads to choose
 * onError over onComplete. Streams and the connection are closed in finally either way.
 */
package com.renlalia;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class FileDownloader {
    private static final int BUFFER_SIZE = 4096;
    
    /**
     * Returns right after execute(), before any bytes are transferred; a null listener lets the
     * download run with no callbacks.
     */
    public static void downloadFile(String urlString, String outputPath, DownloadListener listener) {
        new AsyncTask<Void, Integer, Void>() {
            // Written on the worker thread and read in onPostExecute on the main thread; non-null
            // means the download failed.
            private Exception error;

            @Override
            protected Void doInBackground(Void... params) {
                InputStream input = null;
                FileOutputStream output = null;
                HttpURLConnection connection = null;
                File outputFile = new File(outputPath);
                
                try {
                    URL url = new URL(urlString);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();
                    
                    // A status such as 404 becomes an IOException, so it takes the same catch path
                    // as network errors.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("Server returned HTTP " + connection.getResponseCode());
                    }
                    
                    // Is -1 when the server sends no length, which the check below uses to skip
                    // progress updates.
                    int fileLength = connection.getContentLength();
                    
                    // Create directories if they don't exist
                    outputFile.getParentFile().mkdirs();
                    
                    input = connection.getInputStream();
                    output = new FileOutputStream(outputFile);
                    
                    byte[] buffer = new byte[BUFFER_SIZE];
                    long total = 0;
                    int count;
                    
                    while ((count = input.read(buffer)) != -1) {
                        // Checked once per chunk; after a cancel AsyncTask calls onCancelled
                        // instead of onPostExecute, so the listener gets no callback.
                        if (isCancelled()) {
                            input.close();
                            return null;
                        }
                        
                        total += count;
                        // total is a long, so total * 100 cannot overflow; e.g. 2048 of 8192 bytes
                        // gives 25.
                        if (fileLength > 0) {
                            publishProgress((int) (total * 100 / fileLength));
                        }
                        output.write(buffer, 0, count);
                    }
                    
                } catch (Exception e) {
                    error = e;
                    // Delete partial file if download failed
                    if (output != null && outputFile.exists()) {
                        // output is non-null only once the file was opened, so a failure before
                        // that leaves any existing file alone.
                        outputFile.delete();
                    }
                } finally {
                    // Close errors are swallowed so that disconnect below still runs.
                    try {
                        if (output != null) output.close();
                        if (input != null) input.close();
                    } catch (IOException ignored) {
                    }
                    
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return null;
            }
            
            @Override
            protected void onProgressUpdate(Integer... progress) {
                if (listener != null) {
                    listener.onProgress(progress[0]);
                }
            }
            
            @Override
            protected void onPostExecute(Void result) {
                if (listener != null) {
                    if (error != null) {
                        listener.onError(error);
                        return;
                    }
                    // With no error, onComplete fires only if the file exists on disk.
                    File downloadedFile = new File(outputPath);
                    if (downloadedFile.exists()) {
                        listener.onComplete(downloadedFile);
                    }
                }
            }
        }.execute();
    }
    
    public interface DownloadListener {
        void onProgress(int progress);
        void onComplete(File file);
        void onError(Exception e);
    }
}
