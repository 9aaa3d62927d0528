/*
 * Zips the contents of LogPaths.logsDir into LogPaths.logZipFile and sends the zip in an HTTP PUT
 * to a URL built from config.AppConfig.logUploadUrl. It then POSTs a form body from buildEmailBody
 * to config.AppConfig.logEmailUrl and reports the outcome to the JsonResponseHandler. upload sets
 * the static logId, uniqueId and zipFileName before buildEmailBody reads them, so two uploads
 * running at once would overwrite each other's values. Both requests use Basic auth from
 * config.AppConfig.logServerAuth, and all network I/O blocks inside upload.
 */
package com.galsaza.action.log.upload;

import android.os.Build;
import android.util.Base64;

import com.galsaza.action.log.LogPaths;
import com.galsaza.action.log.crash.FileUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.http.JsonResponseHandler;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Zips the log folder, uploads it to the Artifactory server and triggers the e-mail job.
 */
public final class LogUploader {

    static String uniqueId = "";
    static String zipFileName = "";
    static String logId = "";

    /**
     * Zip errors are rethrown, and errors while opening or sending the PUT also propagate as
     * IOException without calling the handler. A PUT answered with anything but 200 or 201 calls
     * onFailure(null). The e-mail step catches its own errors and calls onSuccess with uniqueId
     * only when the POST returns 200 or 201.
     */
    public static void upload(String deviceId, JsonResponseHandler jsonHandler) throws IOException {
        String filePath = LogPaths.logsDir;
        final String zipPath = LogPaths.logZipFile;

        ZipOutputStream zos = null;
        try {
            // FileOutputStream truncates any zip left from an earlier run.
            zos = new ZipOutputStream(new FileOutputStream(new File(zipPath)));
            File file = new File(filePath);
            if (file.isFile()) {
                addFileToZip(zos, file, "");
            } else {
                File[] files = file.listFiles();
                // A missing logs folder gives a null list and so an empty zip; top-level children
                // get an empty prefix, so Logs/App/x.log becomes the entry App/x.log.
                int length = files == null ? 0 : files.length;
                for (int i = 0; i < length; i++) {
                    addFileToZip(zos, files[i], "");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after the finally block has closed the stream.
            throw e;
        } finally {
            if (zos != null) {
                try {
                    zos.flush();
                    // finish writes the zip's central directory, without which the archive cannot
                    // be read.
                    zos.finish();
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
           // An interrupt only prints the trace; the upload still goes on.
           e.printStackTrace();
        }


        logId = deviceId;
        // nextInt(0xFFFF) gives 0 to 65534, printed as unpadded hex of one to four digits; for
        // example 48879 becomes "beef" and the name becomes "dev1-<millis>-beef.zip".
        uniqueId = Integer.toHexString(new Random().nextInt(0xFFFF));
        zipFileName = deviceId + "-" + System.currentTimeMillis() + "-" + uniqueId + ".zip";
        // deviceId and zipFileName are substituted in that order into the configured format
        // string.
        final String serverUrl = String.format(config.AppConfig.logUploadUrl, deviceId, zipFileName);

        URL url = new URL(serverUrl);

        HttpURLConnection conn;
        // Both branches assign the same variable; the HTTPS cast only succeeds for https URLs.
        if (url.getProtocol().toLowerCase().equals("https")) {
            conn = (HttpsURLConnection)url.openConnection();
        } else {
            conn = (HttpURLConnection)url.openConnection();
        }
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);

        conn.setRequestMethod("PUT");
        // NO_WRAP keeps Base64 from adding a line break, which would break the header value.
        conn.setRequestProperty("Authorization", String.format("Basic %s", Base64.encodeToString(config.AppConfig.logServerAuth.getBytes(), Base64.NO_WRAP)));

        conn.connect();

        DataOutputStream ds = new DataOutputStream(conn.getOutputStream());

        File file = new File(LogPaths.logZipFile);
        FileInputStream fStream = new FileInputStream(file);
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int length;

        // Streams the zip in 1 KB chunks as the request body.
        while ((length = fStream.read(buffer)) != -1) {
            ds.write(buffer, 0, length);
        }

        fStream.close();
        ds.flush();
        ds.close();

        int responseCode = conn.getResponseCode();

        if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
            System.out.println("上传成功 " + responseCode);
        } else {
            System.out.println("上传失败 " + responseCode);
            conn.disconnect();
            // On this path the zip is kept and the e-mail request is not sent.
            jsonHandler.onFailure(null);
            return;
        }
        conn.disconnect();

        boolean sendSuccess = false;

        try {
            // trigger the e-mail job on the build server
            url = new URL(config.AppConfig.logEmailUrl);
            if (url.getProtocol().toLowerCase().equals("https")) {
                conn = (HttpsURLConnection)url.openConnection();
            } else {
                conn = (HttpURLConnection)url.openConnection();
            }
            final String params = buildEmailBody();
            // Timeouts are set only on this second request.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);


            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            String authValue = Base64.encodeToString(config.AppConfig.logServerAuth.getBytes(), Base64.NO_WRAP);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            conn.setRequestProperty("Authorization", "Basic " + authValue);
            DataOutputStream os = new DataOutputStream(conn.getOutputStream());
            os.write(params.getBytes(), 0, params.getBytes().length);
            os.flush();
            os.close();

            BufferedReader reader;


            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_CREATED) {
                sendSuccess = true;
                System.out.println("发送成功 " + code);
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            } else {
                System.out.println("发送失败 " + code);
                reader = new BufferedReader(new InputStreamReader(conn.getErrorStream()));
            }
            // Only the first response line is read and discarded; the result depends on the status
            // code alone.
            reader.readLine();
            reader.close();

            // Reached whenever the POST completes without an exception, whatever its code, so the
            // zip is removed then.
            conn.disconnect();
            // delete temporary zip file
            FileUtils.deletePath(LogPaths.logZipFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sendSuccess) {
            jsonHandler.onSuccess(uniqueId);
        } else {
            jsonHandler.onFailure(null);
        }
    }

    /**
     * Returns "json=" followed by {"parameter":[...]} holding recipients, subject and content as
     * name/value pairs; the JSON is not URL-encoded.
     */
    private static String buildEmailBody() {
        JSONObject mainObject = new JSONObject();
        JSONArray parameterArray = new JSONArray();

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            // The subject carries logId and the current time formatted as yyyy.MM.dd HH:mm.
            String subject = "Debug log - " + logId + " Android " + dateFormat.format(new Date());
            StringBuffer content = new StringBuffer();
            content.append("ConfirmationID: ").append(uniqueId).append("\n")
                    .append("DeviceName: ").append(org.teleal.cling.support.c.a.e.a_2.a).append("\n")
                    .append("Type: FeedbackDebug").append("\n")
                    .append("OSVersion: ").append(Build.VERSION.RELEASE).append("\n")
                    .append("AppVersion: ");

            String version = WAApplication.instance.getVersionName().toUpperCase();
            // Example: "4.1.7.A1B2C3.15" drops ".15" to give "4.1.7.A1B2C3", then the
            // six-character segment is dropped to give "4.1.7"; "4.1.7" only loses ".7".
            String prefix = version.substring(0, version.lastIndexOf("."));
            // drop the last version segment when it is six characters long
            int dotIndex = prefix.lastIndexOf(".");
            if (dotIndex != -1) {
                String forthVerNo = prefix.substring(dotIndex + 1);
                if (forthVerNo != null && forthVerNo.length() == 6) {
                    prefix = prefix.substring(0, dotIndex);
                }
            }
            content.append(prefix).append("\n");
            // The two link lines end in logId and in logId/zipFileName respectively.
            content.append("Artifactory: https://build.example:8081/artifactory/webapp/#/artifacts/browse/tree/General/Android/logs/").append(logId).append("\n");
            content.append("DownloadUri: ").append("http://build.example:8081/artifactory/Android/logs/").append(logId + "/").append(zipFileName).append("\n");

            JSONObject object1 = new JSONObject();
            object1.put("name", "recipients");
            object1.put("value", "logs@mail.example");
            parameterArray.put(object1);

            JSONObject object2 = new JSONObject();
            object2.put("name", "subject");
            object2.put("value", subject);
            parameterArray.put(object2);

            JSONObject object3 = new JSONObject();
            object3.put("name", "content");
            object3.put("value", content);
            parameterArray.put(object3);

            mainObject.put("parameter", parameterArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "json=" + mainObject.toString();
    }

    /**
     * Recurses into folders, adding "folder/" to the entry prefix at each level; folders get no
     * entries of their own, so empty ones are left out. An IOException on one file is printed and
     * skipped, so the other files still go in.
     */
    private static void addFileToZip(ZipOutputStream zipOutputSteam, File logFile, String dir) {
        int len;
        byte[] buffer = new byte[1024 *4];
        FileInputStream fis = null;
        try {
            if (logFile.isDirectory()) {
                File files[] = logFile.listFiles();
                for (int i = 0; i < files.length; i++)
                    addFileToZip(zipOutputSteam, files[i], dir
                            + logFile.getName() + "/");
            } else {
                fis = new FileInputStream(logFile);
                ZipEntry zipEntry = new ZipEntry(dir + logFile.getName());
                zipOutputSteam.putNextEntry(zipEntry);
                while((len = fis.read(buffer)) != -1) {
                    zipOutputSteam.write(buffer, 0, len);
                }
                zipOutputSteam.closeEntry();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so that a failed read does not leak the file handle.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
