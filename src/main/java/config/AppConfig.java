package config;

/**
 * Build and run settings of the app: feature flags the code reads, and the addresses of the
 * servers outside the app. Each address defaults to what the code names today; runs and tests
 * point them elsewhere.
 */
public class AppConfig {

	/**
	 * Every flag starts off. All fields here are static and writable, so a test that changes one
	 * must put it back, as CrashHandlerTest does with crashFtpHost.
	 */
	public static boolean traceEnabled = false;
	public static boolean wifiEnabled = false;
	public static boolean upnpEnabled = false;
	public static boolean pollingEnabled = false;
	public static boolean imageCacheEnabled = false;
	public static boolean configured = false;
	public static boolean internalBuild = false;
	public static boolean useNewLayout = false;
	public static boolean groupedStyle = false;
	public static boolean isSingleRoom = false;
	public static boolean languageMaskEnabled = false;
	public static boolean hideLanguage = false;
	public static boolean alternateIcons = false;
	public static boolean restrictedDevice = false;
	public static boolean lockItem7 = false;
	public static boolean strictNameCheck = false;
	public static boolean hideUpnp = false;
	public static boolean limitSelect = false;
	public static boolean wpsEnabled = false;
	public static boolean newUi = false;

	/** Speaker addresses (host or host:port) the device search asks; empty until set. */
	public static String[] speakerSearchHosts = new String[0];
	/** iHeartRadio's API base, without a trailing slash. */
	public static String iheartApiBase = "https://api2.iheart.com/api";
	/** Amazon's token endpoint. */
	public static String amazonTokenUrl = "https://api.amazon.com/auth/o2/token";
	/** Where LogUploader PUTs the zipped logs; formatted with the device id and the file name. */
	public static String logUploadUrl = "https://build.example:8081/artifactory/Android/logs/%s/%s";
	/** The job LogUploader posts to send the log e-mail. */
	public static String logEmailUrl = "https://build.example:8082/view/android_build/job/android_send_email/build";
	/** "user:password" LogUploader signs in to the log server with; none is kept in the app, a build or run sets it. */
	public static String logServerAuth = "";
	/** The FTP host crash logs are uploaded to (host, or host:port). */
	public static String crashFtpHost = "203.0.113.10";
}
