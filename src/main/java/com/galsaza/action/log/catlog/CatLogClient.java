package com.galsaza.action.log.catlog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

import com.galsaza.action.log.LogPaths;
import com.galsaza.http.JsonResponseHandler;
import com.galsaza.model.DeviceInfo;
import com.galsaza.service.SpeakerClient;

/**
 * Asks a speaker to gather its log (a slave's through its master) and fetches the log file.
 */
public final class CatLogClient {

	/** The master gathers its own log; it answers "200" when the log is being made. */
	public static void requestMasterLog(DeviceInfo master, LogCallback cb) {
		// Without a file, LogAnswer passes the answer's text to cb.
		SpeakerClient.send(master, "requestLog", null, new LogAnswer(cb, null));
	}

	/** The master gathers the slave's log. */
	public static void requestSlaveLog(DeviceInfo master, DeviceInfo slave, LogCallback cb) {
		Map<String, String> params = new HashMap<String, String>();
		// The slave is named by its deviceId, but the request still goes to the master.
		params.put("slave", slave.deviceId);
		SpeakerClient.send(master, "requestLog", params, new LogAnswer(cb, null));
	}

	/** Saves the master's log file as LogPaths.firmwareLogDir/name; cb gets its path. */
	public static void fetchLogFile(String name, DeviceInfo master, LogCallback cb) {
		SpeakerClient.send(master, "getLogFile", null,
				new LogAnswer(cb, new File(LogPaths.firmwareLogDir, name)));
	}

	/** Hands the answer's text on, or with a file, writes the answer into it. */
	static final class LogAnswer extends JsonResponseHandler {
		final LogCallback cb;
		final File file;

		LogAnswer(LogCallback cb, File file) {
			this.cb = cb;
			this.file = file;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] body) {
			// A request answer: a null body is reported as "".
			if (file == null) {
				cb.onSuccess(body == null ? "" : new String(body));
				return;
			}
			try {
				// mkdirs' result is not checked; if the directory can't be made, the stream below
				// throws an IOException and cb gets onFailure.
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				out.write(body == null ? new byte[0] : body);
				out.close();
				// cb gets the file's path, not its contents.
				cb.onSuccess(file.getPath());
			} catch (IOException e) {
				cb.onFailure(e);
			}
		}

		@Override
		public void onFailure(Throwable error) {
			cb.onFailure(error);
		}
	}
}
