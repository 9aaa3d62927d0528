/*
 * Process-wide application object that wires the app together at startup. It publishes itself in
 * the static instance and sets up the database, HTTP client, UPnP device manager and
 * ServiceController. It schedules ForegroundCheckTask every 3 s and RetryTimerTask every 5 s,
 * registers ConnectivityReceiver and starts PingService. The foreground task and the multicast
 * acquire and release methods share the lock, multicastWanted and lastActivityTime, and
 * RetryTimerTask reads multicastWanted and retryCountdown to decide when to refresh devices.
 */
package com.galsaza.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cloud.SpeechUtility;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import config.AppConfig;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.ActionInitializer;
import com.galsaza.action.ActionRegistry;
import com.galsaza.action.callback.ActionCallback;
import com.galsaza.action.init.ApplicationInitializer;
import com.galsaza.action.log.crash.CrashHandler;
import com.galsaza.db.DatabaseHelper;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.UpnpDeviceManager;
import com.galsaza.model.event.ModelRegistry;
import com.galsaza.model.cache.ModelCache;
import com.galsaza.service.PingService;
import com.galsaza.service.PlayerController;
import com.galsaza.service.PlayerRegistry;
import com.galsaza.service.ServiceController;
import com.galsaza.service.ServiceListener;
import com.galsaza.service.ConnectionRegistry;
import com.galsaza.service.DeviceRegistry;
import com.galsaza.utils.FirmwareUpdateWithApp.FirmwareDownloadService;
import com.galsaza.utils.NetworkUtils;
import com.galsaza.utils.AppUtils;
import android.app.ProgressDialog;
import com.galsaza.view.dlg.MessageDialog;
import com.galsaza.view.pagesmsccontent.floatingwindow.FloatingWindowService;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.android.AndroidUpnpService;

public class WAApplication extends Application {
	
	
	
	/**
	 * Assigned in onCreate; ConnectivityReceiver, Splash2Activity and getCurrentService reach
	 * shared state through it, so it is null until the application has been created.
	 */
	public static WAApplication instance;
	/**
	 * Handed to the device service at startup, and used by releaseDevices to disconnect each
	 * active device.
	 */
	public static PlayerController playerController;
	public static int pollCounter = 0;
	/**
	 * While true, ForegroundCheckTask skips its background handling and releaseMulticastLock does
	 * nothing, so the lock stays held.
	 */
	public static boolean keepAlive = false;
	public static boolean backgroundCheckEnabled = false;	
	public static boolean inForeground = true;
	/**
	 * ForegroundCheckTask sets this after the app has stayed in the background past timeoutMillis.
	 */
	public static boolean idleTimeout = false;
	public static boolean sessionFlag = false;
	public static ConcurrentHashMap<String , String> stringCache = new ConcurrentHashMap<String , String>();
	public static boolean pendingFlag = false;	
	private Timer pollTimer;
	public SQLiteDatabase database;	
	public AndroidUpnpService upnpService;		
	public String lastUrl = "";
	public AsyncHttpClient httpClient;	
	public DeviceInfo selectedDevice;
	public ServiceController deviceService;	
	private ServiceListener serviceListener = null;

	/**
	 * These three actions are registered with the connectivity receiver; only the restart action
	 * does work there.
	 */
	public static String ACTION_LOAD_AUDIO_IMAGES = "load_audio_images";
	public static String ACTION_RESEARCH_LOAD_AUDIO_IMAGES = "research_load_audio_images";
	public static String ACTION_RESTART_UPNP_SERVICE = "restart_upnpservice";
	
	public DeviceInfo activeDevice = null;
	
	public boolean wifiReady = false;

	public boolean ready = false;
	
	public boolean wifiConnected = false;
	
	/**
	 * True while on Wi-Fi without a router connection according to NetworkUtils; set in onCreate
	 * and refreshed by ConnectivityReceiver on each Wi-Fi connect.
	 */
	public boolean apNetworkMode = false;

	public int statusBarHeight = 0;
	public int screenWidth = 0;
	public int screenHeight = 0;
	
	private WifiManager wifiManager;	
    private WifiManager.MulticastLock multicastLock;
    /**
     * Set by acquireMulticastLock and cleared by releaseMulticastLock under stateLock;
     * RetryTimerTask refreshes devices only while it is true.
     */
    boolean multicastWanted = true;

	/**
	 * The idle limit ForegroundCheckTask checks lastActivityTime against.
	 */
	final long timeoutMillis = 56000;
	/**
	 * Stamped by acquireMulticastLock, so with a limit of 56000 the app counts as idle about 56
	 * seconds after the last foreground tick.
	 */
	long lastActivityTime = System.currentTimeMillis();

	public ActionCallback actionCallback = null;	
	public ModelCache modelCache = null;
	/**
	 * Guards the multicast lock and multicastWanted between the timer thread and other callers.
	 */
	private ReentrantLock stateLock = new ReentrantLock();	
	long startTime = System.currentTimeMillis();	
	long lastCheckTime = 0;
	public boolean initialized = false;
	
	public DisplayImageOptions imageOptions;
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		AppConfig.traceEnabled = true;
		AppConfig.wifiEnabled = true;		
		AppConfig.upnpEnabled = true;
		AppConfig.pollingEnabled = true;
		AppConfig.imageCacheEnabled = true;
		// The list is a non-empty literal, so configured is always set to true.
		String cn =  "TI,HR,TD,SP";
		if (null != cn && !"unconfiged".equals(cn) && !TextUtils.isEmpty(cn)
				&& !TextUtils.isEmpty(cn.trim())) {
			AppConfig.configured = true;
		}
		
		// Polls foreground state every 3000 ms, starting at once; ForegroundCheckTask reaches the
		// application through its own field, so running before instance is assigned does not
		// matter to it.
		pollTimer = new Timer();
        pollTimer.schedule(new ForegroundCheckTask(this), 0, 3000);
        		
		CrashHandler.getInstance().init(getApplicationContext());				
		WAApplication.instance = this;
		modelCache = ModelCache.getInstance();
		if (AppConfig.internalBuild)
			FloatingWindowService.setVisible(false);				
		
		AppUtils.init(); 		
		org.teleal.cling.support.c.a.e.c.a = ApplicationInitializer.createConfig(this);
		database = DatabaseHelper.getDatabase(getApplicationContext());
        	httpClient = new AsyncHttpClient();    	        				
        // Preset and playlist names load on a separate thread so onCreate does not wait on them.
        new ListLoadThread(this).start();			
		UpnpDeviceManager.getInstance().init(this);				        	
		deviceService = new ServiceController(this);
		playerController = new PlayerController();
		// The player controller is set on the service before start is called.
		deviceService.setPlayerController(playerController);
		deviceService.start();
		
		if (retryTimer == null) {
			retryTimer = new Timer();
		}
		// Ticks begin after 1500 ms and repeat every 5000 ms; with retryCountdown at 0, the first
		// tick already requests a refresh.
		retryTimer.schedule(new RetryTimerTask(this), 1500, 5000);
		
		IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction(ACTION_LOAD_AUDIO_IMAGES);
        intentFilter.addAction(ACTION_RESEARCH_LOAD_AUDIO_IMAGES);
        intentFilter.addAction(ACTION_RESTART_UPNP_SERVICE);
        // Registration comes after instance is assigned, which the receiver needs because it
        // writes apNetworkMode and wifiConnected through the static instance.
        registerReceiver(connectivityReceiver, intentFilter);		
        WAApplication.instance.apNetworkMode = !NetworkUtils.isConnectedToRouter();	
        ActionInitializer.initialize();
        
		initialized = true;
		ready = false;
		
		if (AppConfig.internalBuild)
			SpeechUtility.createUtility(this, "appid=" + "YOUR_APP_ID");
		
		// Config universal image loader
		// Create global configuration and initialize ImageLoader with this
		Context context = getApplicationContext();
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context);
		// Loader threads run two levels below normal priority, and only one decoded size per image
		// is kept in memory. Disk files are named by MD5 and the disk cache is capped at 50 MB,
		// the memory cache at 4 MB. The newest requests load first, and images in memory are
		// limited to 100 by 100 pixels.
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		config.diskCacheSize(50 * 1024 * 1024); // 50 Mb
		config.memoryCacheSize(4 * 1024 * 1024); 
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.memoryCacheExtraOptions(100, 100);
		ImageLoader.getInstance().init(config.build());
		
		// The same placeholder is shown while loading, for an empty URI and on failure; images are
		// cached on disk but not in memory.
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.global_images)
		.showImageForEmptyUri(R.drawable.global_images)
		.showImageOnFail(R.drawable.global_images)
		.cacheInMemory(false).cacheOnDisk(true)
		.considerExifParams(true).build();
		
		startService(new Intent(this, PingService.class));			

	}
	
	/**
	 * Stops both services, cancels the timers, releases the multicast lock unless keepAlive is
	 * set, and clears the device and action registries and the image loader. It then ends the
	 * process with System.exit(0), so nothing after this call runs.
	 */
	public final void shutdown() {
		
		stopService( new Intent(this, FirmwareDownloadService.class));
		stopService( new Intent(this, PingService.class));
		
		if (pollTimer != null) {
			pollTimer.cancel();
			pollTimer = null;
		}			
		releaseMulticastLock();
		if (retryTimer != null)
			retryTimer.cancel();
		DeviceRegistry.getInstance().shutdown();
		ActionRegistry.clear();
		if (AppConfig.internalBuild)
			FloatingWindowService.setVisible(false);
		
		ImageLoader.getInstance().stop();
		
		System.exit(0);
	}
	
	/**
	 * Removes every double quote anywhere in the value, then trims it; for example, a value of
	 * "Den" followed by a space becomes Den. null is returned unchanged.
	 */
	public static String stripQuotes(String value) {
		if (value != null) {
			value = value.replace("\"", "");
			value = value.trim();
		}
		return value;
	}
	
	/**
	 * Synchronized on the class so two teardowns cannot interleave. It disconnects each active
	 * device through playerController before clearing players, stopping and clearing UPnP
	 * discovery, and resetting the device, connection and model registries.
	 */
	public static synchronized void releaseDevices() {
		List<DeviceInfo> activeDevices = DeviceRegistry.getInstance().getActiveDevices();
		for (DeviceInfo device : activeDevices) {
			playerController.disconnect(device.deviceId);
		}
		PlayerRegistry.getInstance().clear();
		UpnpDeviceManager.getInstance().stopDiscovery();
		UpnpDeviceManager.getInstance().clearDevices();

		DeviceRegistry.getInstance().reset();
		ConnectionRegistry.getInstance().closeAll();
		ModelRegistry.getInstance().clear();			
	}		
	
	public static int getRetryLimit() {
		return 60;
	}
	
	
	/**
	 * Closes the database, stops the device service and unregisters the receiver. A failure while
	 * closing the database, or while unregistering a receiver that is not registered, is swallowed
	 * so the remaining steps still run.
	 */
	public final void release() {
		try {
			database.close();
		}
		catch (Exception ignored) {
		}
		deviceService.stop();
		try {
			unregisterReceiver(connectivityReceiver);
		}
		catch (Exception ignored) {
		}
	}

		
	/**
	 * A null activity falls back to the application. Off the main thread, the message goes through
	 * ToastThread, which posts it to the main looper; on the main thread, the MessageDialog is
	 * shown directly.
	 */
	public final void showToast(Activity fromActivity, String message) {
		Context context = fromActivity;
		if (context == null) {
			context = WAApplication.instance;
		}
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new ToastThread(this, context, message).start();
		}
		else {
			MessageDialog.create(message).show();
		}
	}
	

	/**
	 * Kept across calls by ProgressDialogRunnable, so a hide request can dismiss the dialog an
	 * earlier show created.
	 */
	ProgressDialog progressDialog = null;
	
	/**
	 * Does nothing without an activity; otherwise the show or hide runs on that activity's UI
	 * thread.
	 */
	public final void showProgress(final Activity fromActivity, boolean show, final String message) {		
		if (fromActivity != null && instance.getApplicationContext() != null) {
			fromActivity.runOnUiThread(new ProgressDialogRunnable(this, show, fromActivity, message));
		}
	}
	
	/**
	 * Keeps the text No Version Name if the package lookup throws.
	 */
	public final String getVersionName() {
		String versionName = "No Version Name";
		try {
			PackageManager manager = getPackageManager();
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			versionName = info.versionName;
		}
		catch (Exception e) {
		}
		return versionName;
	}

	/**
	 * Returns -1 if the package lookup throws.
	 */
	public final int getVersionCode() {
		int versionCode = -1;
		try {
			PackageManager manager = getPackageManager();
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			versionCode = info.versionCode;
		}
		catch (Exception e) {
		}
		return versionCode;
	}	
	
	public final synchronized void setListener(ServiceListener listener) {
		serviceListener = listener;
	}

	public final synchronized ServiceListener getListener() {
		return serviceListener;
	}
	
	/**
	 * Looks up the service for the active device's id in PlayerRegistry, or returns null when no
	 * device is active.
	 */
	public final synchronized ServiceListener getCurrentService() {
		DeviceInfo device = instance.activeDevice;
		return device != null ? PlayerRegistry.getInstance().getService(device.deviceId) : null;
	}
	
	/**
	 * Stamps lastActivityTime, then under stateLock creates the Wi-Fi multicast lock once and
	 * acquires it only when it is not already held, so repeated calls keep a single hold.
	 */
	public final void acquireMulticastLock() {
		lastActivityTime = System.currentTimeMillis();
		stateLock.lock();
		multicastWanted = true;
		if (multicastLock == null) {	            
	    	wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			multicastLock = wifiManager.createMulticastLock(getClass().getSimpleName());            
		}
		if (!multicastLock.isHeld()) {
			multicastLock.acquire();
		}
		stateLock.unlock();		
	}

	/**
	 * Does nothing while keepAlive is true. Otherwise it clears multicastWanted, which stops
	 * RetryTimerTask refreshes, and releases the lock only if it is held, so a second call has no
	 * effect.
	 */
	public final void releaseMulticastLock() {
		if (!keepAlive) {
			stateLock.lock();
			multicastWanted = false;
			if (multicastLock != null && multicastLock.isHeld()) {
				multicastLock.release();
			}
			stateLock.unlock();
		}
	}
	
	/**
	 * Created with the application object, registered in onCreate and unregistered in release.
	 */
	BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
	
	/**
	 * Returns true only if a process named after the package has foreground importance; a null
	 * process list counts as background. The first loop only logs matches.
	 */
	public final boolean isAppInForeground() {
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				Log.i("ABCDEFG", " packageName: " + packageName + " "
						+ appProcess.pid);
			}
		}
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Created in onCreate if absent and cancelled in shutdown. While retryCountdown is above zero,
	 * RetryTimerTask spends each tick decrementing it instead of refreshing.
	 */
	Timer retryTimer = null;
	int retryCountdown = 0;
}
