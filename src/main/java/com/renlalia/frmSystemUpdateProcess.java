/*
 * Downloads the app's update APK and starts installing it. onCreate starts a DownloadManager job
 * at once, and its completion broadcast is handled by onDownloadComplete. The Auto button removes
 * that job and downloads again through FileDownloader, showing progress in the bar and text. The
 * Manual button opens the APK URL in a browser. Every path uses the owner URL for user types 3 and
 * 5 and the agent URL otherwise, and each download method stores the URL's last path segment in
 * FileName. After a download completes, a read-storage permission request is made, and
 * onRequestPermissionsResult opens that file from Downloads as a package-archive intent and closes
 * the screen.
 */
package com.renlalia;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

public class frmSystemUpdateProcess extends AppCompatActivity {
    Globals g = Globals.getInstance();
    /**
     * FileName is shared state: each download method sets it from the URL, and
     * onRequestPermissionsResult reads it to locate the file. The latest download call decides
     * which name is used.
     */
    String VersionStatus = "",FileName="";
    ImageView pbDownload;
    ProgressBar progressBar;
    TextView progressText;
    /**
     * Id of the DownloadManager job, which the receiver compares to ignore other downloads. It is
     * set to -1 when the Auto button removes the job.
     */
    private long downloadID;
    /**
     * Stays null until downloadApkFile enqueues a job, which is why the Auto button checks it
     * before removing.
     */
    DownloadManager manager;
    Button cmdAutoDownload,cmdManualDownload;
    private static final int REQUEST_CODE_NETWORK_STATE = 1001;
    /**
     * Static, so the timer is shared across instances; startSessionTimer cancels any earlier one
     * before creating a new one.
     */
    private static CountDownTimer sessionCountDownTimer;
    private boolean sessionTimerRunning;
    private boolean sessionTimerCancel = false;
    /**
     * The timer runs 200 ms with a 200 ms tick interval, so it works as a short delay before
     * downloadFile.
     */
    private static final long SESSION_START_TIME_IN_MILLIS = 200;
    private long sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frm_system_update_process);

        pbDownload = (ImageView) findViewById(R.id.pbDownload);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressText = (TextView) findViewById(R.id.progressText);
        cmdAutoDownload = (Button)findViewById(R.id.cmdAutoDownload);
        cmdManualDownload = (Button)findViewById(R.id.cmdManualDownload);
        try {

            // Glide shows the loading drawable in the image view as a busy indicator.
            Glide.with(frmSystemUpdateProcess.this).load(R.drawable.loading).into(pbDownload);
            // The DownloadManager download starts with the screen, before any button is pressed.
            downloadApkFile();
            cmdAutoDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removing the first job stops two downloads from running toward the same
                    // path. Resetting the id means a later broadcast for that job no longer
                    // matches.
                    if (manager != null) {
                        manager.remove(downloadID);
                        downloadID = -1;
                    }
                    downloadFile();
                }
            });
            cmdManualDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String urlToOpen=g.getAgentApkUrl();
                    // Same user-type rule as the download methods, so the browser opens the same
                    // APK they would fetch.
                    if(g.getUserType()==3 || g.getUserType()==5)
                    {
                        urlToOpen=g.getOwnerApkUrl();
                    }
                    openUrlInBrowser(urlToOpen);
                }
            });

        }
        catch (Exception ex)
        {
            Toast.makeText(getApplicationContext(),ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // The receiver may already have unregistered itself, or may never have been registered
            // if downloadApkFile failed first; the resulting IllegalArgumentException is ignored.
            unregisterReceiver(onDownloadComplete);
        } catch (IllegalArgumentException ignored) {
        }
        super.onDestroy();
    }

    private void openUrlInBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url)); // Set the URL to open in the browser
        startActivity(intent); // Start the activity to open the browser
    }

    /**
     * Only restarts the session timer, whose finish runs downloadFile when a connection is
     * available.
     */
    private void checkNetworkPermission() {

        InitSessionTimer();
    }

    /**
     * Builds the same URL and Downloads path as downloadFile, shows the URL in a toast and deletes
     * any old copy. It then hands the URL and destination path, along with the progress bar and
     * text, to DownloadFileWithProgress.
     */
    private void download()
    {
        String AgentURL=g.getAgentApkUrl();
        if(g.getUserType()==3 || g.getUserType()==5)
        {
            AgentURL=g.getOwnerApkUrl();
        }

        // Takes the text after the last '/'; for example ".../files/app.apk" gives "app.apk". A
        // URL with no slash gives the whole string, because lastIndexOf returns -1.
        FileName = AgentURL.substring(AgentURL.lastIndexOf('/') + 1);
        String dirPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + "/";
        String destinationPath = dirPath + FileName;

        File dest = new File(destinationPath);
        Toast.makeText(this.getApplicationContext(), AgentURL, Toast.LENGTH_SHORT).show();


        // Delete existing file if it exists
        try {
            // Removes an earlier copy so the new download does not meet an existing file at the
            // same path.
            if (dest.exists()) {
                dest.delete();
            }

        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }

        // Execute the task
        new DownloadFileWithProgress(frmSystemUpdateProcess.this,progressBar,progressText).execute(
                AgentURL, destinationPath
        );



    }
    /**
     * Runs from the Auto button and from the session timer. FileDownloader reports progress,
     * completion and errors through the listener, and completion leads to the permission request
     * and then the install.
     */
    private void downloadFile() {

        String AgentURL=g.getAgentApkUrl();
        if(g.getUserType()==3 || g.getUserType()==5)
        {
            AgentURL=g.getOwnerApkUrl();
        }

        FileName = AgentURL.substring(AgentURL.lastIndexOf('/') + 1);
        String dirPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS) + "/";
        String destinationPath = dirPath + FileName;

        File dest = new File(destinationPath);


        // Delete existing file if it exists
        try {
            if (dest.exists()) {
                dest.delete();
            }

        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        try {
            FileDownloader.downloadFile(AgentURL, destinationPath, new FileDownloader.DownloadListener() {
                @Override
                public void onProgress(int progress) {
                    // Update progress bar and text view
                    progressBar.setProgress(progress);
                    // The reported progress value is displayed as a percentage.
                    progressText.setText(progress + "%");
                }

                @Override
                public void onComplete(File file) {
                    // The File passed in is not used here; the install step rebuilds the path from
                    // FileName instead.
                    RunAPK();
                }

                @Override
                public void onError(Exception e) {
                    // Display error message using a Toast
                    Toast.makeText(getApplicationContext(),
                            "Download failed: " + e.getMessage(),
                            Toast.LENGTH_SHORT).show();
                    // On error there is only a toast and a stack trace; no install is attempted.
                    e.printStackTrace();
                }
            });
        }
        catch (Exception ex)
        {
            Toast.makeText(getApplicationContext(),ex.getMessage(), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Chooses the URL, registers the completion receiver, deletes any old copy and enqueues a
     * DownloadManager job into Downloads. Any exception shows a toast and leaves manager and
     * downloadID unset.
     */
    private void downloadApkFile() {
        try {
            String AgentURL = g.getAgentApkUrl();
            if (g.getUserType() == 3 || g.getUserType() == 5) {
                AgentURL = g.getOwnerApkUrl();
            }

            FileName = AgentURL.substring(AgentURL.lastIndexOf('/') + 1);

            // The receiver is registered before enqueue so the completion broadcast is not missed;
            // it unregisters itself when its id matches.
            frmSystemUpdateProcess.this.registerReceiver(onDownloadComplete, new
                    IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

            String dirPath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS) + "/";
            String destinationPath = dirPath + FileName;

            Uri destinationUri = Uri.parse("file://" + destinationPath);

            File dest = new File(destinationPath);

            // Delete existing file if it exists
            try {
                if (dest.exists()) {
                    dest.delete();
                }

            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
            }

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(AgentURL));
            request.setDestinationUri(destinationUri);

            // Allows mobile and Wi-Fi networks, including metered and roaming, so the job is not
            // held back by the connection type.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setAllowedOverMetered(true);
            request.setAllowedOverRoaming(true);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            // Sets the destination again, replacing the Uri given to setDestinationUri; both point
            // to Downloads plus FileName.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, FileName);
            request.addRequestHeader("User-Agent", "Android Application");

            // Set any additional request parameters if needed
            request.addRequestHeader("Accept", "*/*");
            request.setVisibleInDownloadsUi(true);
            manager = (DownloadManager) frmSystemUpdateProcess.this.getSystemService(DOWNLOAD_SERVICE);
            // enqueue returns the job id, which the receiver matches against incoming broadcasts.
            downloadID = manager.enqueue(request);  // Reference to the download job
        }
    catch (Exception ex)
    {
        Toast.makeText(this.getApplicationContext(),ex.getMessage(), Toast.LENGTH_SHORT).show();
    }
    }

    /**
     * Builds a package-archive view intent. On Android N and later it uses a FileProvider content
     * URI with read and write grant flags, because file URIs in intents are rejected there.
     * Earlier versions use a plain file URI.
     */
    private void installApk(String apkFilePath) {
        try {
            File apkFile = new File(apkFilePath);
            Intent installIntent = new Intent(Intent.ACTION_VIEW);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(getApplicationContext(),
                        "com.ap.provider", apkFile);
                installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                List<ResolveInfo> resInfoList = getApplicationContext().getPackageManager()
                        .queryIntentActivities(installIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = "com.ap.provider";
                    getApplicationContext().grantUriPermission(packageName, apkUri,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(installIntent);
            } else {
                installIntent.setAction(Intent.ACTION_VIEW);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installIntent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
                installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(installIntent);
        }
        catch (Exception ex)
        {
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
        }


    }


    private  final BroadcastReceiver  onDownloadComplete=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Fetching the download id received with the broadcast
            long id=intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1);
            //Checking if the received broadcast is for our enqueued download by matching download id
            if(downloadID==id)
            {
                // failed becomes true only when the row reports STATUS_FAILED. A missing row or
                // any other status falls through to the install step.
                boolean failed = false;
                DownloadManager downloadManager=(DownloadManager)
                        frmSystemUpdateProcess.this.getSystemService(Context.DOWNLOAD_SERVICE);

                DownloadManager.Query query=new DownloadManager.Query().setFilterById(id);
                Cursor cursor=downloadManager.query(query);
                if(cursor.moveToFirst())
                {
                    int status=cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    int reason=cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                    if (status == DownloadManager.STATUS_FAILED)
                    {
                        String failedReason;
                        // Only two failure reasons get names; every other reason is shown as
                        // Unknown.
                        switch (reason)
                        {
                            case DownloadManager.ERROR_HTTP_DATA_ERROR:
                                failedReason="HTTP Data Error";
                                break;
                            case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                                failedReason="Insufficient Space";
                                break;
                            default:
                                failedReason="Unknown";
                                break;
                        }
                        Toast.makeText(context,"Download failed: "+failedReason,Toast.LENGTH_LONG).show();
                        failed = true;
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
                if (!failed) {
                    RunAPK(context);
                }
                // Unregistering after the first matching broadcast means one download triggers
                // only one install attempt.
                frmSystemUpdateProcess.this.unregisterReceiver(this);
            }
        }
    };

    /**
     * Both RunAPK overloads just start the read-storage permission request; the install itself
     * happens in onRequestPermissionsResult.
     */
    private void RunAPK(Context context) {
        requestPermissionsToRead();
    }


    private void RunAPK() {
        requestPermissionsToRead();
    }




    /**
     * Request code 111 is the value onRequestPermissionsResult matches to start the install.
     */
    private void requestPermissionsToRead() {
            //Request Permission to read external storage
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    111);

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as happens when the request is interrupted, does nothing.
        if (grantResults.length > 0) {
            // Install the downloaded APK once read access is granted
            if (requestCode == 111
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    File sdcard = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS);
                    // Opens the Downloads file named by FileName through a FileProvider content
                    // URI with a read grant. It then finishes so this screen does not remain
                    // behind the installer.
                    Uri apkUri = FileProvider.getUriForFile(this, "com.ap",
                            new File(sdcard + "//" + FileName));
                    Intent intent = new Intent(Intent.ACTION_VIEW, apkUri);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(intent);
                    finish();
                }
                catch (Exception ex)
                {
                    Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_LONG).show();
                }
        }

            // Handle permission result
            else if (requestCode == REQUEST_CODE_NETWORK_STATE) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    InitSessionTimer();
                } else {
                    Toast.makeText(frmSystemUpdateProcess.this, "Permission denied", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Resets the remaining time to 200 ms so each call gets the full delay.
     */
    private void InitSessionTimer()
    {
        sessionTimeLeftinMillis = SESSION_START_TIME_IN_MILLIS;
        startSessionTimer();
    }
    /**
     * Cancelling the earlier static timer keeps only one pending delay at a time.
     */
    private void startSessionTimer() {
        if (sessionCountDownTimer != null) {
            sessionCountDownTimer.cancel();
        }
        frmSystemUpdateProcess.sessionCountDownTimer = new CountDownTimer(sessionTimeLeftinMillis, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                sessionTimeLeftinMillis = millisUntilFinished;
                // After a finish has set sessionTimerCancel, it stays true, so a later timer
                // cancels itself on any tick it receives.
                if (sessionTimerCancel)
                    cancel();
            }

            @Override
            public void onFinish() {
                sessionTimerRunning = false;
                try {
                    // downloadFile runs only when General.checkInternetConnection reports a
                    // connection; any exception here is dropped without a message.
                    if (General.checkInternetConnection(getApplicationContext())) {
                        downloadFile();
                    }
                    // Set whether or not a download started, so later timers stop early.
                    sessionTimerCancel = true;
                }
                catch (Exception ex)
                {
                }
            }
        }.start();
        sessionTimerRunning = true;
    }
}
