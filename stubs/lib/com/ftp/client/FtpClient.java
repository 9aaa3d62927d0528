package com.ftp.client;

import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

import android.util.Log;

/**
 * Replacement for the crash-log FTP uploader, on Apache commons-net: stores a local file on the
 * FTP server under pack/version/.
 */
public class FtpClient {

	/**
	 * Uploads dir + fileName; host is a host name or host:port. Returns whether the server took
	 * the file.
	 */
	public static boolean upload(String host, String user, String password, String pack,
			String version, String dir, String fileName) {
		FTPClient ftp = new FTPClient();
		int colon = host.lastIndexOf(':');
		try (InputStream in = new FileInputStream(dir + fileName)) {
			if (colon > 0) {
				ftp.connect(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1)));
			} else {
				ftp.connect(host);
			}
			if (!ftp.login(user, password)) {
				return false;
			}
			ftp.enterLocalPassiveMode();
			ftp.setFileType(FTP.BINARY_FILE_TYPE);
			for (String folder : new String[] { pack, version }) {
				if (folder.length() > 0 && !ftp.changeWorkingDirectory(folder)) {
					ftp.makeDirectory(folder);
					ftp.changeWorkingDirectory(folder);
				}
			}
			boolean stored = ftp.storeFile(fileName, in);
			ftp.logout();
			return stored;
		} catch (Exception e) {
			Log.e("FtpClient", "upload failed: " + e);
			return false;
		} finally {
			try {
				ftp.disconnect();
			} catch (Exception ignored) {
			}
		}
	}
}
