/*
 * Shows the selected device's network, firmware and identity details as rows in a list and lets
 * the user open language, password and other actions from them. onCreate loads labels, then builds
 * the rows either at once from cached device fields or after an asynchronous status request. The
 * rows come in a grouped layout with section headers or a flat layout, chosen by
 * AppConfig.groupedStyle. Listener classes in the same package receive this activity and reach
 * back through its package-private fields and static helpers. Those helpers close the page, send a
 * language change and rebuild the list.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.app.ActivityUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.DeviceStatus;
import com.galsaza.model.InfoItem;
import com.galsaza.model.language.LanguageMask;
import com.galsaza.service.DeviceRegistry;
import com.galsaza.utils.NetUtils;
import com.galsaza.view.dlg.ActionSheet;
import com.galsaza.view.dlg.LanguageDialog;
import com.galsaza.view.dlg.LinkOkDialog;
import com.galsaza.view.dlg.PasswordDialog;
import android.app.ProgressDialog;
import com.galsaza.view.alarm.util.StringChecker;
import config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the list adapter, the label map and a main-thread handler, which the two list builders and
 * the listener helpers all share.
 */
public class AboutDeviceActivity extends Activity {
	 
	
	Button backButton = null;
	TextView titleView = null;
	ListView listView = null;
	com.galsaza.adapter.InfoAdapter infoAdapter = null;
	/**
	 * Created with the activity on the main thread, so runnables posted to it, such as the one
	 * from applyLanguage, run on the UI thread.
	 */
	Handler handler = new Handler();
	 
	ProgressDialog loadingDialog;

	boolean pending = false;
	
	com.galsaza.control.DeviceHelper deviceHelper;
	
	/**
	 * Maps each row key to its localized label; both builders store the same number in
	 * InfoItem.key and look the label up here, so a new row needs an entry under a matching key.
	 * Section headers use key -1, which has no entry.
	 */
	HashMap<Byte, String> labelMap = new HashMap<Byte, String>();
	
	private Resources resources = null;
	  
    LinkOkDialog restoreDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.act_about_device);
		// Labels and colors are read from the application's resources rather than this activity's.
		resources = WAApplication.instance.getResources();

		restoreDialog = new LinkOkDialog(this) ;

		backButton = (Button) findViewById( R.id.vback );
		titleView = (TextView) findViewById( R.id.vtitle );
		listView = (ListView) findViewById( R.id.vlist );
		
		titleView.setText( getString( R.string.dev_information ).toUpperCase() );
		
		infoAdapter = new com.galsaza.adapter.InfoAdapter( getApplicationContext() );
		listView.setAdapter( infoAdapter );
		
		// Neither outside taps nor back can dismiss this dialog, so only code can close it.
		loadingDialog = new ProgressDialog( this );
		loadingDialog.setCanceledOnTouchOutside( false );
		loadingDialog.setCancelable( false );
		
		// Label Map
		labelMap.put( (byte) 0,    resources.getString( R.string.devproperty_DeviceName ) );
		labelMap.put( (byte) 13,   resources.getString( R.string.devproperty_WIFIStrength ) );
		
		labelMap.put( (byte) 3,    resources.getString( R.string.devproperty_FirmwareVersion ));
		labelMap.put( (byte) 2,    resources.getString( R.string.devproperty_HardwareVersion ));
		
		labelMap.put( (byte) 6,    resources.getString( R.string.devproperty_EthernetIP ));
		labelMap.put( (byte) 9,    resources.getString( R.string.devproperty_Language ) );
		labelMap.put( (byte) 5,    resources.getString( R.string.devproperty_LANIP ) );
		labelMap.put( (byte) 10,   resources.getString( R.string.devproperty_DevicePassword ) );
		labelMap.put( (byte) 11,   resources.getString( R.string.devproperty_RestoreFactorySettings ) );
		labelMap.put( (byte) 8,	   resources.getString( R.string.devproperty_Router ) );
		labelMap.put( (byte) 1,	   resources.getString( R.string.devproperty_SSID ) );
		
		labelMap.put( (byte) 4,    resources.getString( R.string.devproperty_UUID ) );
		labelMap.put( (byte) 7,    resources.getString( R.string.devproperty_BuildDate ) );
		labelMap.put( (byte) 12,   resources.getString( R.string.devproperty_MAC ) );

		// A slave device in AP network mode gets its rows built at once from fields already held
		// in DeviceInfo, with no request. Every other case waits for a status reply.
		DeviceInfo device = WAApplication.instance.selectedDevice;
		if( device.mode.equals( "slave" )
			&& WAApplication.instance.apNetworkMode == true ){
			DeviceStatus status = new DeviceStatus();
			status.name = device.name;
			status.ssid = device.ssid;
			status.id = device.id;
			status.lanIp = device.lanIp;
			status.routerIp = device.routerIp;
			status.firmware = device.firmware;
			status.id = device.id;
			// The build date is not held in DeviceInfo, so it comes from the "pf_builddate"
			// preferences under the trimmed id plus "BuildDate"; id "abc " gives key
			// "abcBuildDate", and a missing entry gives an empty string.
			status.buildDate = WAApplication.instance.getSharedPreferences( "pf_builddate", 0 ).getString( device.id.trim() + "BuildDate", "");
 
			if( AppConfig.groupedStyle ){
				buildGroupedInfoList( status );
			} else {
			buildInfoList( status );
			}
		} else {
			// The progress indicator shown here is hidden again in finishPage.
			WAApplication.instance.showProgress( this, true, getString( R.string.pleasewait ) );
			DeviceActions.getStatus( device, new DeviceInfoCallback( this ) );
		}

		// Listeners are attached after the list is requested; on the asynchronous path the rows
		// arrive later through DeviceInfoCallback.
		backButton.setOnClickListener( new BackClickListener( this ) );
		 
		infoAdapter.setOnItemActionListener( new InfoItemClickListener( this ) );
		listView.setOnItemClickListener( new ListItemClickListener( this ) );

		deviceHelper = new com.galsaza.control.DeviceHelper( this );

		// Hardware volume keys on this page adjust the music stream.
		setVolumeControlStream( AudioManager.STREAM_MUSIC );
		
		RelativeLayout contentView = (RelativeLayout) findViewById(R.id.vcontent);

		// The flat layout keeps the content background; the grouped layout recolors the header,
		// the content and the back button.
		if( !AppConfig.groupedStyle ){
			contentView.setBackgroundColor( resources.getColor( R.color.content_bg ) );
		} else {
			findViewById(R.id.vheader).setBackgroundColor( getResources().getColor(R.color.bg_theme));
			contentView.setBackgroundColor( resources.getColor( R.color.white ) );
			backButton.setBackgroundResource( R.drawable.global_deviceaddflow_back_default );
		}

		ActivityUtils.getInstance();

		// The page registers with ActivityUtils here and is removed again in finishPage.
		ActivityUtils.addActivity( this );
	}
	
	/**
	 * Builds the grouped layout under three header rows (Wi-Fi status, hotspot status, other
	 * information), each with key -1. A row is added only when its source field is present, and
	 * the finished list replaces the adapter's data in a single setData call.
	 */
	private void buildGroupedInfoList(DeviceStatus status) {
		// A null status leaves the adapter's current rows unchanged.
		if(status!=null){
			// Any exception while building, such as a non-numeric wifiStrength in dbmToPercent, is
			// printed and skips setData, so the list keeps whatever it showed before.
			try{
				String wiFiStatus = resources.getString( R.string.deviceInfo_WiFiStatus );
				String hotspotStatus = resources.getString( R.string.deviceInfo_HotspotStatus );
				String otherInformation = resources.getString( R.string.deviceInfo_OtherInformation );
				
				List<InfoItem> infoList = new ArrayList<InfoItem>();
				
				DeviceInfo device = WAApplication.instance.selectedDevice;

				InfoItem wiFiStatusSection = new InfoItem();
				wiFiStatusSection.key = -1;
				wiFiStatusSection.label = wiFiStatus;
				wiFiStatusSection.clickable = true;
				wiFiStatusSection.visible = true;
				infoList.add(wiFiStatusSection);
				// in subitem
				if( status.routerIp!=null ){
					InfoItem item = new InfoItem();
					item.key = 8;
					item.value = NetUtils.format( status.routerIp );
					// For a slave whose master is in DeviceRegistry, the router row shows the
					// master's SSID in place of the formatted router IP. If the master is not
					// found, the IP remains.
					if( device!=null && device.mode.equals( "slave" ) )
					{
						final String masterDid = device.masterId;
						final DeviceInfo masterDevice = DeviceRegistry.getInstance().getDevice( masterDid );
						if( masterDevice!=null )
						{
							item.value = masterDevice.ssid;
						}
					}
					item.label = labelMap.get( (byte) 8 );
					item.visible = true;
					item.clickable = true;
					infoList.add( item );
				}
				
				if(status.wifiStrength!=null && !StringChecker.isEmpty(status.wifiStrength)){
					InfoItem item = new InfoItem();
					item.key = 13 ;
					item.label = labelMap.get( (byte) 13 );
					item.visible = true;
					item.clickable = false;
					// The signal row is not clickable and shows a percentage; "-60" becomes "50%".
					item.value = dbmToPercent(status.wifiStrength) + "%" ;
					infoList.add( item );
				}
				// end subitem

				if(device.lanIp!=null ){
					InfoItem item = new InfoItem();
					item.key = 5;
					item.value = device.lanIp;
					item.label = labelMap.get( (byte) 5 );
					item.visible = true;
					item.clickable = true;
					infoList.add( item );
				}
				if( status.mac!=null && status.mac.length( )>0 ){
					InfoItem item = new InfoItem();
					item.key = 12;
					item.value = status.mac;
					item.label = labelMap.get( (byte) 12 );
					item.visible = true;
					item.clickable = true;
					infoList.add( item );
				}

				InfoItem hotspotStatusSection = new InfoItem();
				hotspotStatusSection.key = -1;
				hotspotStatusSection.label = hotspotStatus;
				hotspotStatusSection.clickable = true;
				hotspotStatusSection.visible = true;
				infoList.add(hotspotStatusSection);
				if( status.ssid!=null ){
					InfoItem item = new InfoItem();
					item.visible = true;
					// A slave's SSID row is inert. Otherwise it is clickable, with action type 1
					// only in single-room configurations and 0 elsewhere.
					if( device.mode.endsWith( "slave" ) )
					{
						item.actionType = 0;
						item.clickable = false;
					} else {
						if(AppConfig.isSingleRoom){
							item.actionType = 1;
						}else{
							item.actionType = 0;
						}
						
						item.clickable = true;
					}
					item.key = 1 ;
					item.value = status.ssid;
					item.label = labelMap.get( (byte) 1 );
					infoList.add( item );
				}
				
				// The password row appears only for non-slave devices; rawValue keeps the trimmed
				// status text for the listener.
				if( !device.mode.equals( "slave" ) && status.passwordStatus != null ){
					final String pwdstat = status.passwordStatus.trim( );
					InfoItem item1 = new InfoItem();
					item1.rawValue = pwdstat;
					// Only exactly "0" after trimming counts as off; "1" or any other text shows
					// the "on" string.
					if( pwdstat.equals( "0" ) )
					{
						item1.value = getString( R.string.dev_password_status_off );
					} else {
						item1.value = getString( R.string.dev_password_status_on );
					}
					item1.label = labelMap.get( (byte) 10 );
					item1.actionType = 1;
					item1.key = 10;
					item1.visible = true;
					item1.clickable = true;
					infoList.add( item1 );
				}
				
				InfoItem otherInfoSection = new InfoItem();
				otherInfoSection.key = -1;
				otherInfoSection.label = otherInformation;
				otherInfoSection.clickable = true;
				otherInfoSection.visible = true;
				infoList.add(otherInfoSection);
				
				// A blank or whitespace-only device name falls back to the status SSID.
				if(device.name.trim().length( ) == 0){
					InfoItem item = new InfoItem();
					item.key = 0;
					item.value = status.ssid ;
					item.label = labelMap.get( (byte) 0 );
					item.visible = true;
					item.clickable = true;
					infoList.add( item );
				}else{
					InfoItem item = new InfoItem();
					item.key = 0;
					item.value = device.name ;
					item.label = labelMap.get( (byte) 0 );
					item.visible = true;
					item.clickable = true;
					infoList.add( item );
				}
				if( status.firmware!=null ){
					final String versionString = com.galsaza.action.status.FirmwareFormatter.format( status.firmware );
					final String buildNumber = status.buildNumber;
					final InfoItem item = new InfoItem( );
					int bShow = 0;
					// Action type 2 is set when the connection type is 1, or otherwise when the
					// device's deviceMode contains "backup" in any case; every other case gets 0.
					if( device.connection.getType() != 1 )
					{
						DeviceStatus stat = device.status;
						if( stat.deviceMode != null && stat.deviceMode.toLowerCase( ).contains( "backup" ) )
						{
							bShow = 1;
						}
					} else {
						bShow = 1;
					}
					if( bShow == 1 ){
						item.actionType = 2;
					} else {
						item.actionType = 0;
					}
					item.key = 3;
					// A formatted version "1.2" with buildNumber "34" gives "1.2.34"; a null or
					// empty build number adds nothing.
					item.value = versionString + ( StringChecker.isEmpty( buildNumber ) ? "" : "."+buildNumber ) ;
					item.label = labelMap.get( (byte) 3 );
					item.visible = true;
					item.clickable = true;
					infoList.add( item );
				}
				
				if(status.buildDate!=null){
					InfoItem item = new InfoItem();
					item.key = 7;
					item.value = ": " + status.buildDate;
					item.label = labelMap.get( (byte) 7 );
					item.visible = true;
					item.clickable = true;
					infoList.add( item );
				}
				if( status.id!=null ){
					InfoItem item = new InfoItem();
					item.key = 4;
					item.value = status.id;
					item.label = labelMap.get( (byte) 4 );
					item.visible = true;
					item.clickable = true;
					infoList.add( item );
				}

				if( !device.mode.equals( "slave" ) && status.language!=null ){
					InfoItem item = new InfoItem();
					item.key = 9;
					item.value = status.language.toUpperCase();
					item.label = labelMap.get( (byte) 9 );
					
					item.actionType = 1;
					// The language row gets action type 1, dropped to 0 when masking is enabled
					// and the mask holds at most one bit, since there is then nothing to choose.
					if( AppConfig.languageMaskEnabled && isSingleFlag( device.status.languageMask ) == true )
					{
						item.actionType = 0;
					}
					if(AppConfig.hideLanguage){
						item.visible = false;
					}else{
						item.visible = true;
					}
					
					// A hidden language row is not added at all, so it takes no position in the
					// list.
					if( item.visible == true )
					{
						item.clickable = true;
						infoList.add( item );
					}

				}

				// The restore-factory row has an empty value and appears under the same condition
				// as the password row.
				if( !device.mode.equals( "slave" ) && status.passwordStatus!=null ){
					InfoItem item = new InfoItem();
					item.key = 11;
					item.value = "";
					item.actionType = 1;
					item.label = labelMap.get( (byte) 11 );
					item.visible = true;
					item.clickable = true;
					infoList.add( item );
				}

				infoAdapter.setData( infoList );
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Flat layout: no section headers, every value prefixed with ": ". Row order differs from
	 * buildGroupedInfoList; the restore row here leaves actionType at its default.
	 */
	private void buildInfoList(DeviceStatus status) {
		// A null status leaves the adapter unchanged; exceptions are caught and printed below,
		// skipping setData.
		if(status!=null){
			try{
				List<InfoItem> infoList = new ArrayList<InfoItem>();
				
				DeviceInfo device = WAApplication.instance.selectedDevice;

				// in subitem
				if( status.routerIp!=null ){
					InfoItem item = new InfoItem();
					item.key = 8;
					// The router row follows the same slave-to-master SSID substitution as the
					// grouped layout, here with the ": " prefix.
					item.value = ": " + NetUtils.format( status.routerIp );
					
					if( device != null && device.mode.equals( "slave" ) )
					{
						final String masterDid = device.masterId;
						final DeviceInfo masterDevice = DeviceRegistry.getInstance().getDevice( masterDid );
						if( masterDevice != null )
						{
							item.value = ": " + masterDevice.ssid;
						}
					}
					
					item.label = labelMap.get( (byte) 8 );
					item.visible = true;
					item.clickable = true;
					infoList.add( item );
				}
				// The signal percentage carries no ": " prefix, unlike the other flat rows.
				if( status.wifiStrength != null && !StringChecker.isEmpty(status.wifiStrength) ){
					InfoItem item = new InfoItem();
					item.key = 13 ;
					item.label = labelMap.get( (byte) 13 );
					item.visible = true;
					item.clickable = false;
					item.value = dbmToPercent(status.wifiStrength) + "%" ;
					infoList.add( item );
				}
				// end subitem
				
				if(device.name.trim().length( ) == 0){
					InfoItem item = new InfoItem();
					item.key = 0;
					item.value = ": " + status.ssid ;
					item.label = labelMap.get( (byte) 0 );
					item.visible = true;
					item.clickable = true;
					infoList.add( item );
				}else{
					InfoItem item = new InfoItem();
					item.key = 0;
					item.value = ": " + device.name ;
					item.label = labelMap.get( (byte) 0 );
					item.visible = true;
					item.clickable = true;
					infoList.add( item );
				}

				// SSID row clickability and action type follow the same slave and single-room
				// rules as the grouped layout.
				if( status.ssid!=null ){
					InfoItem item = new InfoItem();
					item.visible = true;
					if( device.mode.endsWith( "slave" ) )
					{
						item.actionType = 0;
						item.clickable = false;
					} else {
						if(AppConfig.isSingleRoom){
							item.actionType = 1;
						}else{
							item.actionType = 0;
						}
						
						item.clickable = true;
					}
					item.key = 1 ;
					item.value = ": " + status.ssid;
					item.label = labelMap.get( (byte) 1 );
					infoList.add( item );
				}

				if(device.lanIp!=null ){
					InfoItem item = new InfoItem();
					item.key = 5;
					item.value = ": " + device.lanIp;
					item.label = labelMap.get( (byte) 5 );
					item.visible = true;
					item.clickable = true;
					infoList.add( item );
				}
				
				if( status.firmware!=null ){
					final String versionString = com.galsaza.action.status.FirmwareFormatter.format( status.firmware );
					final String buildNumber = status.buildNumber;
					final InfoItem item = new InfoItem( );
					int bShow = 0;
					// Firmware action type: 2 for connection type 1 or a deviceMode containing
					// "backup", otherwise 0.
					if( device.connection.getType() != 1 )
					{
						DeviceStatus stat = device.status;
						if( stat.deviceMode != null && stat.deviceMode.toLowerCase( ).contains( "backup" ) )
						{
							bShow = 1;
						}
					} else {
						bShow = 1;
					}
					if( bShow == 1 ){
						item.actionType = 2;
					} else {
						item.actionType = 0;
					}
					item.key = 3;
					// With buildNumber "34" and formatted version "1.2" the value is ": 1.2.34".
					item.value = ": " + versionString + ( StringChecker.isEmpty( buildNumber ) ? "" : "."+buildNumber ) ;
					item.label = labelMap.get( (byte) 3 );
					item.visible = true;
					item.clickable = true;
					infoList.add( item );
				}
				
				if(status.buildDate!=null){
					InfoItem item = new InfoItem();
					item.key = 7;
					item.value = ": " + status.buildDate;
					item.label = labelMap.get( (byte) 7 );
					item.visible = true;
					item.clickable = true;
					infoList.add( item );
				}

				if( !device.mode.equals( "slave" ) && status.language!=null ){
					InfoItem item = new InfoItem();
					item.key = 9;
					item.value = ": " + status.language.toUpperCase();
					item.label = labelMap.get( (byte) 9 );
					
					item.actionType = 1;
					// As in the grouped layout, a mask with zero or one bit makes the language row
					// action type 0.
					if( AppConfig.languageMaskEnabled && isSingleFlag( device.status.languageMask ) == true )
					{
						item.actionType = 0;
					}
					if(AppConfig.hideLanguage){
						item.visible = false;
					}else{
						item.visible = true;
					}

					if( item.visible == true )
					{
						item.clickable = true;
						infoList.add( item );
					}
					
				}
				
				if( !device.mode.equals( "slave" ) && status.passwordStatus != null ){
					final String pwdstat = status.passwordStatus.trim( );
					InfoItem item1 = new InfoItem();
					item1.rawValue = pwdstat;
					// Only a trimmed "0" shows the "off" text.
					if( pwdstat.equals( "0" ) )
					{
						item1.value = ": " + getString( R.string.dev_password_status_off );
					} else {
						item1.value = ": " + getString( R.string.dev_password_status_on );
					}
					item1.label = labelMap.get( (byte) 10 );
					item1.actionType = 1;
					item1.key = 10;
					item1.visible = true;
					item1.clickable = true;
					infoList.add( item1 );
				}
	
				if( status.id!=null ){
					InfoItem item = new InfoItem();
					item.key = 4;
					item.value = ": " + status.id;
					item.label = labelMap.get( (byte) 4 );
					item.visible = true;
					item.clickable = true;
					infoList.add( item );
				}
				if( status.mac!=null && status.mac.length( )>0 ){
					InfoItem item = new InfoItem();
					item.key = 12;
					item.value = ": " + status.mac;
					item.label = labelMap.get( (byte) 12 );
					item.visible = true;
					item.clickable = true;
					infoList.add( item );
				}

				// Non-slave devices with a password status also get the restore row, placed last.
				if( !device.mode.equals( "slave" ) && status.passwordStatus!=null ){
					InfoItem item = new InfoItem();
					item.key = 11;
					item.value = "";
					item.label = labelMap.get( (byte) 11 );
					item.visible = true;
					item.clickable = true;
					infoList.add( item );
				}

				// All rows are handed to the adapter together, after the last one is built.
				infoAdapter.setData( infoList );
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Lets the user pick a speaker language. With masking enabled it shows an action sheet listing
	 * only the languages whose mask bits are set; otherwise it opens LanguageDialog with the
	 * current language and a LanguageListener. The current language goes to each listener.
	 */
	final void showLanguageDialog( String language )
	{
		if( AppConfig.languageMaskEnabled )
		{
			DeviceInfo device = WAApplication.instance.selectedDevice;
			// A missing selected device shows nothing.
			if( device == null )
				return;

			ActionSheet actionSheet = new ActionSheet( this ).create( ).setCancelable( ).setCancelableOutside( );
			actionSheet.setTitle( resources.getString( R.string.Change_speaker_language ) );

			int languageMask = device.status.languageMask;
			// A mask of 0 or a single bit gives one choice or none, and no sheet is shown.
			if( languageMask != 0 )
			{
				boolean isSingleFlag = true;

				if( ( languageMask == 0 ) )
				{
					isSingleFlag = true;
				} else {
					isSingleFlag = false;
					// Checks single bits 0 through 14; a mask of 0x04 matches at i = 2 and counts
					// as single, while 0x06 matches none.
					for( int i = 0; i < 15; i++ ){
						if( languageMask == ( 1<<i ) ){
							isSingleFlag = true;
							break;
						}
					}
				}

				if( isSingleFlag == false )
				{
					// Each checked bit adds one entry in a fixed order: 0x02 Chinese, 0x04
					// English, 0x08 German, 0x20 Spanish, 0x40 French, 0x80 Portuguese, 0x100
					// Italian. A mask of 0x06 lists Chinese then English.
					LanguageMask mask = new LanguageMask( languageMask );

					boolean isCN = ( ( mask.bits & 0x02 ) == 0x02 );
					if( isCN ){
						actionSheet.addItem( resources.getString( R.string.lan_ch ), resources.getColor( R.color.blue_txt_normal ), new ChineseLanguageListener( this, language ) );
					}

					boolean isEN = ( ( mask.bits & 0x04 ) == 0x04 );
					if( isEN ){
						actionSheet.addItem( resources.getString( R.string.lan_en ), resources.getColor( R.color.blue_txt_normal ), new EnglishLanguageListener( this, language ) );
					}

					boolean isGer = ( ( mask.bits & 0x08 ) == 0x08 );
					if( isGer ){
						actionSheet.addItem( resources.getString( R.string.German ), resources.getColor( R.color.blue_txt_normal ), new GermanLanguageListener( this, language ) );
					}

					boolean isSpa = ( ( mask.bits & 0x20 ) == 0x20 );
					if( isSpa ){
						actionSheet.addItem( resources.getString( R.string.Spanish ), resources.getColor( R.color.blue_txt_normal ), new SpanishLanguageListener( this, language ) );
					}

					boolean isFra = ( ( mask.bits & 0x40 ) == 0x40 );
					if( isFra ){
						actionSheet.addItem( resources.getString( R.string.French ), resources.getColor( R.color.blue_txt_normal ), new FrenchLanguageListener( this, language ) );
					}

					boolean isPor = ( ( mask.bits & 0x80 ) == 0x80 );
					if( isPor ){
						actionSheet.addItem( resources.getString( R.string.Portuguese ), resources.getColor( R.color.blue_txt_normal ), new PortugueseLanguageListener( this, language ) );
					}

					boolean isIta = ( ( mask.bits & 0x100 ) == 0x100 );
					if( isIta ){
						actionSheet.addItem( resources.getString( R.string.Italian ), resources.getColor( R.color.blue_txt_normal ), new ItalianLanguageListener( this, language ) );
					}

					// The sheet is shown for every multi-bit mask, whatever entries it ended up
					// with.
					actionSheet.show( );

				}
			}

		} else {
			LanguageDialog dialog = new LanguageDialog( this );
			dialog.setLanguage( language );
			dialog.setListener( new LanguageListener( this ) );
			dialog.show( );
	    }
    }

	// Called from the listener classes of this page.
	static void finishPage( AboutDeviceActivity activity )
	{
		// The progress indicator is hidden first, then the page is removed from ActivityUtils and
		// finished. The slide animation is set after finish so it applies to this exit.
		WAApplication.instance.showProgress( activity, false, null );
		ActivityUtils.getInstance();
		ActivityUtils.removeActivity( activity );
		activity.finish();
		activity.overridePendingTransition( R.anim.push_left_in, R.anim.push_left_out );
	}

	static void applyLanguage( AboutDeviceActivity activity, String language )
	{
		// With no selected device nothing is sent and no progress is shown.
		if( WAApplication.instance.selectedDevice != null ){
			WAApplication.instance.showProgress( activity, true, activity.getString( R.string.ap_config_current_device_going ) );
			DeviceActions.setLanguage( WAApplication.instance.selectedDevice, language );
			// The request is sent without a reply callback; the follow-up runs a fixed 3000 ms
			// later on the main thread through the page's handler.
			activity.handler.postDelayed( new LanguageChangedRunnable( activity ), 3000L );
		}
	}

	/**
	 * Static entry point that gives other classes access to the private grouped builder.
	 */
	static void showGroupedInfoList( AboutDeviceActivity activity, DeviceStatus status )
	{
		activity.buildGroupedInfoList( status );
	}

	/**
	 * Returns true for 0 and for any single bit from 1<<0 to 1<<14. Example: 8 gives true, 6 gives
	 * false, and 1<<15 also gives false because the loop stops at 14.
	 */
	private static boolean isSingleFlag( int value  )
	{
		boolean isSingleFlag = true;

		if( ( value == 0 ) )
		{
			isSingleFlag = true;
		} else {
			isSingleFlag = false;
			for( int i = 0; i < 15; i++ ){
				if( value == ( 1<<i ) ){
					isSingleFlag = true;
					break;
				}
			}
		}
		return isSingleFlag;
	}

	/**
	 * Static entry point that gives other classes access to the private flat builder.
	 */
	static void showInfoList( AboutDeviceActivity activity, DeviceStatus status )
	{
		activity.buildInfoList( status );
	}
	
	/**
	 * Maps a dBm string onto 0 to 100: -80 or below gives 0, -40 to -1 gives 100, and the range in
	 * between is linear. A non-numeric string throws NumberFormatException, which the calling
	 * builder catches.
	 */
	private static int dbmToPercent(String value){
		int dbmValue = Integer.parseInt(value);
		int percentValue;
		if( dbmValue <= -80 ){
			percentValue = 0;
		}else if( dbmValue < -40 ){
			// Truncates toward zero: -60 gives 50 and -41 gives 97 (97.5 truncated).
			percentValue = (int)( ((dbmValue + 80.00) / 40.00) * 100.00 );
		}else if( dbmValue < 0 ){
			percentValue = 100;
		}else{
			// non-negative values are returned unchanged
			percentValue = dbmValue;
		}
		return percentValue;
	}
	/**
	 * The security passed in is handed to the dialog; the selected device's SSID
	 * goes to the listener. Assumes a selected device.
	 */
	final void showPasswordDialog( final String security )
	{
		// The SSID is read once here, so the listener gets the SSID of the device that was
		// selected when the dialog opened.
		final String ssid = WAApplication.instance.selectedDevice.ssid;
		
		PasswordDialog dialog = new PasswordDialog( this );
		dialog.setSecurity( security );
		dialog.setListener( new PasswordListener( this, ssid ) );
		dialog.show( );
	}
	
	/**
	 * Status callback bound to this page when the page is constructed.
	 */
	final com.galsaza.action.status.StatusCallback deviceCallback = new DeviceCallback( this ) ;
}
