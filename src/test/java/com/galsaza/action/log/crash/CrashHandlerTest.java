/*
 * Runs one crash through CrashHandler end to end. An Apache FtpServer on the loopback address
 * receives the upload, and a SecurityManager turns the handler's process exit into an exception
 * the test can catch. The main looper is idled until the crash toast appears. crashFtpHost is
 * pointed at the server and restored in finally, and the last step calls init to check that the
 * saved logs are removed.
 */
package com.galsaza.action.log.crash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;

/** An uncaught exception: its log is saved, uploaded to a real FTP server, reported; the next start clears it. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * One user with write permission and the given home folder, so uploads land under home, where
	 * the test reads them back.
	 */
	FtpServer startFtp(File home, int port) throws Exception {
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress("127.0.0.1");
		listener.setPort(port);
		factory.addListener("default", listener.createListener());
		BaseUser user = new BaseUser();
		user.setName("FTP_USER");
		user.setPassword("FTP_PASSWORD");
		user.setHomeDirectory(home.getAbsolutePath());
		user.setAuthorities(Collections.singletonList(new WritePermission()));
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		users.save(user);
		factory.setUserManager(users);
		FtpServer server = factory.createServer();
		server.start();
		return server;
	}

	@Test
	public void crashLogIsSavedUploadedReportedAndClearedAtNextStart() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		int port;
		// Binds to port 0 to learn a free port, then closes the socket so the FTP server can take
		// it.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = socket.getLocalPort();
		}
		File home = tmp.newFolder();
		FtpServer server = startFtp(home, port);
		CrashHandler handler = CrashHandler.getInstance();
		String oldHost = AppConfig.crashFtpHost;
		AppConfig.crashFtpHost = "127.0.0.1:" + port;
		// the process-ending step is stopped here
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
			// Reached only if uncaughtException returns without trying to end the process.
			fail("the process was not ended");
		} catch (SecurityException e) {
			assertEquals("exit 1", e.getMessage());
		} finally {
			// Removed first in finally, so no later code in the run is kept from exiting.
			System.setSecurityManager(null);
			AppConfig.crashFtpHost = oldHost;
			server.stop();
		}

		File[] logs = new File(Environment.getExternalStorageDirectory(), "crash").listFiles();
		assertEquals(1, logs.length);
		assertTrue(new String(Files.readAllBytes(logs[0].toPath())).contains("IllegalStateException: boom"));
		// The upload goes under a folder named by the package and the version folder, keeping the
		// local file name.
		File uploaded = new File(home, "com.galsaza.WIFIControlQC/1.0.0_1/" + logs[0].getName());
		assertTrue(new String(Files.readAllBytes(uploaded.toPath())).contains("boom"));
		String report = WAApplication.instance.getString(R.string.crash_message);
		// The toast is posted to the main looper, so up to 50 rounds of about 50 ms are idled
		// before comparing.
		for (int i = 0; i < 50 && !report.equals(ShadowToast.getTextOfLatestToast()); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals(report, ShadowToast.getTextOfLatestToast());

		handler.init(WAApplication.instance);
		assertEquals(0, logs[0].getParentFile().list().length);
		assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
	}
}
