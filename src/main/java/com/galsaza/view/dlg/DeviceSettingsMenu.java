/*
 * Builds the device settings menu from a string array, one SettingItem per name, and shows it in a
 * bottom popup whose selections go to MenuItemSelectListener. Callers toggle items by fixed index
 * after construction and before show. setLogTargets must be called before a report is submitted,
 * because the report path reads masterInfo, slaveInfo and isMaster. appContext is static and
 * shared with the listeners and log callbacks, so they use the context of the most recently
 * constructed menu.
 */
package com.galsaza.view.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.SettingItem;
import config.AppConfig;

import java.util.ArrayList;
import java.util.List;

public final class DeviceSettingsMenu  
{
	private DeviceSettingsPopup popup = null;
	private List<SettingItem> menuItems = new ArrayList<SettingItem>();
		
	private String[] settingNames;
	
	/**
	 * The Handler binds to the looper of the thread that builds the menu, and report submission,
	 * delayed log fetching and upload results are all posted through it.
	 */
	Handler  handler = new Handler();
	/**
	 * Handed to the log client when a report starts; it receives the device's answer to the log
	 * request.
	 */
	com.galsaza.action.log.catlog.LogCallback logRequestCallback = new LogRequestHandler(this);
	com.galsaza.action.log.catlog.LogCallback       logFetchCallback = new LogFetchHandler(this);
	boolean                                                   isMaster;
	Resources resources;

    /**
     * Items are pushed to the popup on each show, so enabled flags changed earlier take effect.
     * The selection listener is attached after showing.
     */
    public final void show(View parent) {
        popup.setItems(menuItems);
        popup.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popup.setOnItemsSelectedListener(new MenuItemSelectListener(this));
    }
	
	// 构造函数
	static Context appContext = null;
	
	/**
	 * Overwrites the static context used by every listener in this package, so the last menu built
	 * wins.
	 */
	public DeviceSettingsMenu(Context context) {
		appContext = context;
		loadMenuItems();
		popup = new DeviceSettingsPopup(appContext);
		
		resources = WAApplication.instance.getResources();
	}
	
	
	// 装载menuItems
	private void loadMenuItems()
	{
		// The number of items equals the array length; names past index 8 become hidden, disabled
		// entries.
		settingNames = appContext.getResources().getStringArray(R.array.devicemanage_devicehome_setting);
		
		if (settingNames == null)
			return;
		
		for (int i=0; i<settingNames.length; i++)
		{
			SettingItem item = new SettingItem();
			item.name = settingNames[i];
			
			// The index sets both the type and the flags, and type equals the index for 0 to 8,
			// which is what the listener's switch maps on. Example: the third name (i=2) becomes
			// type 2, which opens About Device.
			switch(i)
			{
			case 0: // More
				item.enabled = true;
				item.visible = true;
				item.type = 0;
				if (AppConfig.alternateIcons)
				    item.iconRes = R.drawable.devicemanage_devicehome_001_an;
				else
				    item.iconRes = R.drawable.devicemanage_devicehome_001;
				break;
			case 1: // Change Color
				item.enabled = false;
				item.visible = true;
				item.type = 1;
				item.iconRes = R.drawable.devicemanage_devicehome_changecolor_wisound;
				break;
			case 2: // About Device
				item.enabled = true;
				item.visible = true;
				item.type = 2;
				if (AppConfig.alternateIcons)
                    item.iconRes = R.drawable.devicemanage_devicehome_002_an;
                else
                    item.iconRes = R.drawable.devicemanage_devicehome_002;
				break;
			case 3: // Device Contents
				// On a restricted device, Device Contents is both hidden and disabled.
				if (AppConfig.restrictedDevice)
				{
					item.enabled = false;
					item.visible = false;
				}
				else
				{
					item.enabled = true;
					item.visible = true;
				}
				item.type = 3;
				if (AppConfig.alternateIcons)
                    item.iconRes = R.drawable.devicemanage_devicehome_004_an;
                else
                    item.iconRes = R.drawable.devicemanage_devicehome_009;
				break;
			// No icon is set here, so this entry keeps whatever iconRes a new SettingItem starts
			// with.
			case 4: // Add Preset
				item.enabled = false;
				item.visible = true;
				item.type = 4;
				break;
			case 5: // Set Alarm
                item.enabled = false;
                item.visible = true;
                item.type = 5;
                if (AppConfig.alternateIcons)
                    item.iconRes = R.drawable.devicemanage_devicehome_003_an;
                else
                    item.iconRes = R.drawable.devicemanage_devicehome_003;
                break;
			case 6: // Show Alarm
                item.enabled = false;
                item.visible = true;
                item.type = 6;
                item.iconRes = R.drawable.devicemanage_devicehome_006;
                break;
			case 7:
	            item.enabled = true;
	            item.visible = true;
				item.type = 7;
				if (AppConfig.alternateIcons)
                    item.iconRes = R.drawable.devicemanage_devicehome_005_an;
                else
                    item.iconRes = R.drawable.devicemanage_devicehome_004;
				break;
			case 8: // 报告问题
				item.enabled = false;
                item.visible = true;
                item.iconRes = R.drawable.devicemanage_devicehome_008_an;
				item.type = 8;
				break;
			// Type -1 falls into the listener's default branch, so these entries do nothing even
			// if shown.
			default:
				item.enabled = false;
				item.visible = false;
				item.type = -1;
				item.iconRes = 0;
				break;
			}
			
			menuItems.add(item);
		}
	}
	
	/**
	 * These index-based setters assume the array is long enough; setReportEnabled, for instance,
	 * needs at least 9 names, or get throws IndexOutOfBoundsException.
	 */
	public final void disableRename()
	{
		menuItems.get(0).enabled = false;
	}
	public final void disableChangeColorAndContents()
	{
		menuItems.get(1).enabled = false;
		menuItems.get(3).enabled = false;
	}
	public final void setSleepTimerEnabled(boolean enabled)
	{
		boolean mEnabled = enabled;
		
		// With lockItem7 set, item 7 stays disabled whatever the caller passes.
		if (AppConfig.lockItem7) 
		{
			mEnabled = false;
		}
		
		menuItems.get(7).enabled = mEnabled;
	}
    public final void setReportEnabled(boolean enabled) {
        menuItems.get(8).enabled = enabled;
    }
	
	public final void disableSetAlarm()
	{
		menuItems.get(5).enabled = false;
	}
	
	/**
	 * ReportSubmitRunnable reads these later, and isMaster picks the master-log or slave-log
	 * request.
	 */
	public final void setLogTargets(DeviceInfo master, DeviceInfo slave, boolean isMaster) {
	    this.masterInfo = master;
        this.slaveInfo = slave;
        this.isMaster = isMaster;
	}
	
	DeviceInfo masterInfo;
	DeviceInfo slaveInfo;
}
