/*
 * Downloads one URL into a target file on a background thread and reports progress, completion or
 * failure to a DownloadListener. Configuration is chained through setUrl, withCertificates and
 * setListener before execute starts the work. Every report is posted through MyApp.handler rather
 * than called on the download thread. A failure during transfer deletes the partly written file.
 */
package download;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.RawRes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import ir.welvotia.taxi.controller.MyApp;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import taxi.api.ApiClient;

public class FileDownloader {

    public interface DownloadListener {
        void onProgress(int percent);

        void onComplete(Uri file);

        void onError(String error, int code);
    }

    private final File target;
    private String url;
    private int cert;
    private int backupCert;
    private DownloadListener listener;

    public FileDownloader(File target, Context context) {
        this.target = target;
    }

    public FileDownloader setUrl(String url) {
        this.url = url;
        return this;
    }

    // trust only the bundled certificates (the ones ApiClient pins)
    public FileDownloader withCertificates(@RawRes int cert, @RawRes int backupCert) {
        this.cert = cert;
        this.backupCert = backupCert;
        return this;
    }

    public FileDownloader setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each call starts a new plain thread with no cancel handle, so two calls write to the same
     * target at once.
     */
    public void execute() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);
        // The pinned client is used when either certificate id is non-zero. Otherwise a plain
        // client is used with the same 60-second connect and read timeouts.
        OkHttpClient client = cert != 0 || backupCert != 0 ? ApiClient.buildPinnedClient(builder) : builder.build();

        // try-with-resources closes the response even on early return or exception.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // For a non-2xx status, the listener gets the HTTP message and status code, and no
            // file is written.
            if (!response.isSuccessful()) {
                postError(response.message(), response.code());
                return;
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the server sends no length. total then stays not positive
            // and no progress is reported, only completion.
            long total = body.contentLength();
            // Missing parent directories are created before the file is opened. FileOutputStream
            // replaces any existing file.
            File dir = target.getParentFile();
            if (dir != null && !dir.exists())
                dir.mkdirs();

            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // The percentage is computed in long before narrowing to int. For example,
                        // 8192 of 200000 bytes gives 819200 / 200000 = 4. lastPercent suppresses
                        // repeats, and a chunk covering more than 1% skips values.
                        int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            postProgress(percent);
                        }
                    }
                }
            }
            // Reached only after the streams have closed, so the file is complete when onComplete
            // runs.
            postComplete(Uri.fromFile(target));
        } catch (Exception e) {
            target.delete();
            // Any exception deletes the target and reports code -1. String.valueOf turns a null
            // message into the text null.
            postError(String.valueOf(e.getMessage()), -1);
        }
    }

    /**
     * The listener field is read when the posted task runs, so a listener cleared in the meantime
     * gets nothing. The same holds for the two methods below.
     */
    private void postProgress(final int percent) {
        MyApp.handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onProgress(percent);
            }
        });
    }

    private void postComplete(final Uri file) {
        MyApp.handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onComplete(file);
            }
        });
    }

    private void postError(final String error, final int code) {
        MyApp.handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onError(error, code);
            }
        });
    }
}
