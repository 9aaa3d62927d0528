/*
 * Installs itself as the process-wide default uncaught-exception handler and turns each crash into
 * a log file. init stores the Context, keeps the previous default handler and removes old files in
 * the external crash folder that CrashLogFilter accepts. On a crash, handleException fills
 * crashInfo with package version data and every declared Build field. saveCrashLog then writes
 * those entries plus the stack traces to a timestamped file and passes it to FtpClient.upload,
 * after which a CrashReportThread is started and the process sleeps 3 seconds and kills itself.
 * crashInfo, packName and versionInf must be filled before saveCrashLog reads them.
 */
package com.galsaza.action.log.crash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.ftp.client.FtpClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>用于捕获全局Crash异常的处理类</p>
 * <ul>
 * <li>所有未被捕获的异常，系统会调用当前线程的其异常处理器处理
 * 而当前线程的异常处理器就是整个Thread类的异常处理器</li>
 * <li>Thread类提供{@link Thread#setDefaultUncaughtExceptionHandler}给整个Thread类设置统一的异常处理器</li>
 * <li>Thread类提供{@link Thread#setUncaughtExceptionHandler}给某个线程设置异常处理器</li>
 * </ul>
 * 因此在一个进程中遇到未被捕获的异常时，其进行处理的优先级为
 * <li>1.首先调用当前线程的其异常处理器（包括子线程当前线程的其异常处理器）
 * 子线程引发异常时的处理器未被显式设置时，JVM将子线程引发异常时的处理器设置为其父类（全局Thread类）的处理器</li>
 * <li>2.当前线程的其异常处理器未被显式设置时，调用整个Thread类的默认异常处理器
 * </li>
 */
@SuppressLint("SimpleDateFormat")
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Used only as the Log.d tag for the Build field dump; the folder paths below spell out
     * "crash" themselves.
     */
    public static String crashDirName = "crash";
    /**
     * Created once at class load; getInstance always returns this object, so init and the handler
     * share one state.
     */
    private static CrashHandler instance = new CrashHandler();
    private Context context;
    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Map<String, String> deviceInfo = new HashMap<String, String>();
    // 用于格式化日期,作为日志文件名的一部分
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    // 用来存储设备信息和异常信息
    private Map<String, String> crashInfo = new HashMap<String, String>();

    private String host = "203.0.113.10";
    private String port = "21";
    /**
     * userName and passWord are passed to FtpClient.upload together with
     * config.AppConfig.crashFtpHost.
     */
    private String userName = "FTP_USER";
    private String passWord = "FTP_PASSWORD";
    /**
     * Rebuilt by handleException on each crash and passed trimmed to the upload; they stay empty
     * if the package lookup throws.
     */
    private String packName = "";
    private String versionInf = "";


    // 防止外部代码实例化
    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Must run before a crash can reach this handler; the handler it replaces is kept so
     * uncaughtException can fall back to it.
     */
    public final void init(Context ctx) {
        this.context = ctx;
        // 获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 将该CrashHandler实例设置为默认异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this);

        // Removes only direct files of <external storage>/crash/ that CrashLogFilter accepts;
        // subfolders stay, and a missing folder is ignored.
        FileUtils.deleteFilteredFiles(
                Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "crash" + File.separator, new CrashLogFilter(this));

    }

    /**
     * handleException returns false only for a null throwable, so the previous handler runs only
     * in that case and only when one exists; every other crash is logged and ends the process. The
     * 3-second sleep is the only time the report thread started by handleException gets before the
     * kill.
     */
    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        // 手动捕获异常
        if (!handleException(ex) && defaultHandler != null) {
            // 如果自定义的没有处理异常，并且调用设置的系统默认异常处理器
            defaultHandler.uncaughtException(thread, ex);

        } else {
            // 如果自定义的处理了异常，并且没有使用系统默认异常处理器，那么就退出整个进程...
            // 睡眠3秒
            SystemClock.sleep(3000);
            // 结束整个应用进程
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * @param throwable 异常
     * @return 程序已经妥善处理该异常
     */
    private boolean handleException(final Throwable throwable) {
        if (throwable == null) {
            // 没有异常
            return false;
        }
        // 没有Context或PackageManager时不收集设备信息
        PackageManager pm = context == null ? null : context.getPackageManager();
        // Without a Context no device info is gathered, but the stack trace is still saved.
        if (pm != null) {
            try {
                // 收集设备信息
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                String versionName = "";
                String versionCode = "";
                if (pi != null) {
                    // A null versionName is stored as the text "null", so it is never empty once
                    // pi is found.
                    versionName = pi.versionName == null ? "null" : pi.versionName;
                    versionCode = "" + pi.versionCode;
                    // Both separator puts use the empty key, so the map keeps one separator entry,
                    // and HashMap gives it no fixed place among the others.
                    crashInfo.put("", "-----------------------------");
                    crashInfo.put("versionName", versionName);
                    crashInfo.put("versionCode", versionCode);
                    crashInfo.put("versionPack", pi.packageName);
                    crashInfo.put("", "-----------------------------");
                }
                packName = "";

                if (TextUtils.isEmpty(pi.packageName)) {
                    packName += "unknownApp";
                } else {
                    packName += pi.packageName;
                }

                // Example: versionName "2.1" with versionCode 37 gives "2.1_37"; a fallback word
                // replaces only a part that is empty.
                versionInf = "";
                if (TextUtils.isEmpty(versionName)) {
                    versionInf += "unknownVer";
                } else {
                    versionInf += versionName;
                }
                if (TextUtils.isEmpty(versionCode)) {
                    versionInf += "_unknownVerCode";
                } else {
                    versionInf += "_" + versionCode;
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Reads every declared field of Build by reflection; the "" argument is ignored for
            // static fields. Each value is stored under its field name and also logged.
            Field[] fields = Build.class.getDeclaredFields();
            if (fields != null) {
                for (Field field : fields) {
                    try {
                        field.setAccessible(true);
                        crashInfo.put(field.getName(), field.get("").toString());
                        Log.d(crashDirName, field.getName() + ":" + field.get(""));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }


                crashInfo.put("APP--PACK", context.getPackageName());


            }
        }
        // Failures while writing or uploading are swallowed, so the report thread still starts and
        // true is returned.
        try {
            saveCrashLog(throwable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        startSendLogThread();

        return true;
    }

    /**
     * 保存错误信息到文件中
     *
     * @param throwable 异常
     * @return 返回文件名称, 便于将文件传送到服务器
     */
    private String saveCrashLog(final Throwable throwable) {
        // Writes one key=value line per entry with CRLF endings, in HashMap iteration order.
        StringBuffer sb = new StringBuffer();
        String result = "";
        for (Map.Entry<String, String> entry : crashInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            result = key + "=" + value + "\r\n";
            sb.append(result);
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // printStackTrace already prints the Caused by chain, so each cause appears once there and
        // again from the loop below.
        throwable.printStackTrace(printWriter);
        Throwable cause = throwable.getCause();
        // 循环着把所有的异常信息写入writer中
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        printWriter.close();
        result = writer.toString();
        sb.append(result);
        // 保存文件
        long timetamp = System.currentTimeMillis();
        String time = dateFormat.format(new Date());
        // Name pattern is crash-yyyy-MM-dd-HH-mm-ss.log; two crashes in the same second share a
        // name and the later write replaces the file.
        String fileName = "crash-" + time + ".log";
        // When external storage is not mounted, nothing is written or uploaded and null is
        // returned.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                String path = Environment.getExternalStorageDirectory() + File.separator + "crash" + File.separator;
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdir();
                }
                File fileW = new File(path + fileName);
                if (!fileW.exists()) {
                    fileW.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(fileW);
                try {
                    fos.write(sb.toString().getBytes());
                } finally {
                    fos.close();
                }
                FtpClient.upload(config.AppConfig.crashFtpHost, userName, passWord, packName.trim(), versionInf.trim(), path, fileName);
                return fileName;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The thread is started and not joined; it runs only during the sleep in uncaughtException.
     */
    private void startSendLogThread() {
        Thread sendThread = new CrashReportThread(this);
        sendThread.start();
    }
}
