package com.galsaza.action.log;

import android.os.Environment;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;

import java.io.File;

/**
 * Every path is built once, at class load, from the app title string. WAApplication.instance must
 * therefore exist before this class is first used.
 */
public final class LogPaths {
    public static final String appTitle = WAApplication.instance.getResources().getString(R.string.app_title);
    // <external storage>/<app title> Log
    public static final String logRootDir =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + appTitle + " Log";

    // <external storage>/<app title> Log/Logs/
    public static final String logsDir =
            logRootDir + File.separator + "Logs" + File.separator;

    // <external storage>/<app title> Log/Logs/App
    public static final String appLogDir = logsDir + "App";

    // <external storage>/<app title> Log/Logs/Firmware
    public static final String firmwareLogDir = logsDir + "Firmware";

    // <external storage>/<app title> Log/log.zip
    public static final String logZipFile = logRootDir + File.separator + "log.zip";
}
