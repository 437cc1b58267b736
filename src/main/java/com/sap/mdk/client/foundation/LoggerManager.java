package com.sap.mdk.client.foundation;

import android.content.Context;
import android.os.Environment;

import com.sap.mdk.client.ui.onboarding.AppConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The client's log file: SharedLogger appends every message it writes to logs/log.0.log in the app's
 * files directory, and the version info screen offers it for download.
 */
public class LoggerManager {

    private static final String LOG_DIRECTORY = "logs";
    private static final String LOG_FILE_NAME = "log.0.log";

    private LoggerManager() {
    }

    private static File getLogFile() {
        Context context = AppConfig.getInstance().getApplicationContext();
        if (context == null) {
            return null;
        }
        return new File(new File(context.getFilesDir(), LOG_DIRECTORY), LOG_FILE_NAME);
    }

    /** Appends one line "time level logger: message"; without a context nothing is written. */
    static synchronized void append(String level, String loggerName, String message) {
        File file = getLogFile();
        if (file == null) {
            return;
        }
        file.getParentFile().mkdirs();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + level + " " + loggerName + ": " + message + "\n");
        } catch (IOException e) {
            // the log cannot log its own failure
        }
    }

    public static boolean logFileExists() {
        File file = getLogFile();
        return file != null && file.exists();
    }

    public static String getLogFileName() {
        return LOG_FILE_NAME;
    }

    /**
     * Writes the log file to the given stream, or, with none, to a copy of the same name in the
     * public Downloads directory.
     */
    public static synchronized void downloadLogFile(FileOutputStream outputStream) throws IOException {
        File file = getLogFile();
        if (file == null || !file.exists()) {
            throw new IOException("There is no log file.");
        }
        if (outputStream != null) {
            copy(file, outputStream);
        } else {
            File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            downloads.mkdirs();
            copy(file, new File(downloads, getLogFileName()));
        }
    }

    /** Copies src over dst. */
    public static void copy(File src, File dst) throws IOException {
        try (OutputStream out = new FileOutputStream(dst)) {
            copy(src, out);
        }
    }

    private static void copy(File src, OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
