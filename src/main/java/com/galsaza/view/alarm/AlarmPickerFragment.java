/*
 * Alarm edit screen: three scroll pickers (12-hour hour, minute, AM/PM) write into a shared
 * AlarmTime, a seek bar sets the volume, and two rows open child fragments for music and weekly
 * repeat. Tapping the set view asks the device for playlist info, and AlarmQueueCallback then
 * calls sendAlarm. sendAlarm turns the picker state into the next matching date and time, shifts
 * it by the zone and DST offsets, and hands it to the service. AlarmSaveCallback then closes the
 * screen. The fragment observes ModelRegistry from onCreate to onDestroy to refresh its repeat and
 * music labels. handler and timeoutTask are shared with the callbacks so a 12-second timeout can
 * hide the progress dialog.
 */
package com.galsaza.view.alarm;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.DeviceActions;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;
import com.galsaza.model.event.EventType;
import com.galsaza.model.event.ModelEvent;
import com.galsaza.model.event.ModelRegistry;
import com.galsaza.model.playlist.PlaylistEntry;
import com.galsaza.service.ServiceListener;
import com.galsaza.view.alarm.util.TimeHelper;
import com.galsaza.view.alarm.repeat.AlarmTime;
import com.galsaza.view.alarm.repeat.PickerItem;
import com.galsaza.view.alarm.repeat.WeekRepeat;
import com.galsaza.view.pagesmsccontent.PageFragmentUtils;

import config.AppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.d.a.a.b;

public final class AlarmPickerFragment extends Fragment implements View.OnClickListener,Observer{
	private View rootView;
	private TextView setAlarmView;
    private RelativeLayout musicLayout;
    private RelativeLayout repeatLayout;
    private SeekBar volumeSeekBar;
    TextView volumeText;
    private TextView repeatText;
    TextView musicText;
    private PickerScrollView hourPicker, minutePicker, ampmPicker;
    private List<PickerItem> hourItems, minuteItems, amPmItems;
    /**
     * Picker state read by sendAlarm: the select listeners store the hour as two digits, the
     * minute as shown, and AM or PM as a flag.
     */
    AlarmTime alarmTime;
    private Button cancelButton;
    private TextView titleText;
    /**
     * Created with the fragment, so posted runnables run on the looper of the thread that built
     * it; the callbacks share it for the timeout and label updates.
     */
    Handler handler = new Handler();
    
    /**
     * Localized AM label; AmPmSelectListener compares each pick against it, so it is set before
     * the picker items are built.
     */
    String amText = null;
    private String pmText = null;
    /**
     * Device clock text from the last playlist info; when it splits on ':' into three parts,
     * sendAlarm uses its hour and minute instead of the phone's.
     */
    String lastTime = "";
    
    /**
     * Set through setUseCurrentSource; when true the title is not replaced, and AlarmQueueCallback
     * may keep the existing alarm's name.
     */
    boolean useCurrentSource = false;
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept when the view is recreated; if it is still attached to an old
		// parent it is detached so the container can add it again.
		if (rootView == null)
		{
			if (AppConfig.useNewLayout){
				rootView = inflater.inflate(R.layout.frag_alarm_picker_layout_new, null);
			}else{
				rootView = inflater.inflate(R.layout.frag_alarm_picker_layout, null);
			}
        }
        else if (rootView.getParent() != null)
        {
             ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        
        this.amText = WAApplication.instance.getString(R.string.alarm_am);
        this.pmText = WAApplication.instance.getString(R.string.alarm_pm);
        
		ampmPicker = (PickerScrollView)rootView.findViewById(R.id.pickerscrlllview);
		ampmPicker.setClickable(false);
		hourPicker = (PickerScrollView)rootView.findViewById(R.id.pickerscrlllview1);
		minutePicker = (PickerScrollView)rootView.findViewById(R.id.pickerscrlllview2);
		
		setAlarmView = (TextView)rootView.findViewById(R.id.set_alarm_achieve);
		musicLayout = (RelativeLayout)rootView.findViewById(R.id.relative_music);
		repeatLayout = (RelativeLayout)rootView.findViewById(R.id.relative_pinglu);
		volumeText = (TextView)rootView.findViewById(R.id.alarm_volume_text);
		volumeSeekBar = (SeekBar)rootView.findViewById(R.id.vdevice_select_volseeker1);
		cancelButton = (Button)rootView.findViewById(R.id.quite_set_alarm);
		repeatText = (TextView)rootView.findViewById(R.id.choos_music_text1);
		musicText = (TextView)rootView.findViewById(R.id.choos_music_text);
		
		ampmPicker.setVisibility(View.VISIBLE);
		ampmPicker.setmMaxTextSize(WAApplication.instance.getResources().getDimension(R.dimen.ts_20));
		ampmPicker.setmMinTextSize(WAApplication.instance.getResources().getDimension(R.dimen.ts_mid));
		hourPicker.setmMaxTextSize(WAApplication.instance.getResources().getDimension(R.dimen.ts_20));
		hourPicker.setmMinTextSize(WAApplication.instance.getResources().getDimension(R.dimen.ts_mid));
		minutePicker.setmMaxTextSize(WAApplication.instance.getResources().getDimension(R.dimen.ts_20));
		minutePicker.setmMinTextSize(WAApplication.instance.getResources().getDimension(R.dimen.ts_mid));
		
		// titleText is looked up only here, so with useCurrentSource set on first creation it
		// stays null and the uppercase title below is skipped.
		if (!this.useCurrentSource)
		{
			titleText = (TextView)rootView.findViewById(R.id.title);
			titleText.setText(WAApplication.instance.getString(R.string.new_clock));
		}
		
		if (AppConfig.useNewLayout)
		{
			if(titleText != null)
				titleText.setText(WAApplication.instance.getString(R.string.new_clock).toUpperCase());
			rootView.findViewById(R.id.alarm_top).setBackgroundColor(getResources().getColor(R.color.bg_theme));
			rootView.findViewById(R.id.picker_rel).setBackgroundColor(getResources().getColor(R.color.white));
		}
		
		setAlarmView.setOnClickListener(this);
		musicLayout.setOnClickListener(this);
		repeatLayout.setOnClickListener(this);
		// Consumes every touch on the root so touches do not fall through to views beneath this
		// fragment.
		rootView.setOnTouchListener(new TouchBlockListener(this));
		
		ampmPicker.setOnSelectListener(new AmPmSelectListener(this));
        hourPicker.setOnSelectListener(new HourSelectListener(this));
        minutePicker.setOnSelectListener(new MinuteSelectListener(this));
        
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        cancelButton.setOnClickListener(new CancelAlarmClickListener(this));
        
        this.amPmItems = new ArrayList<PickerItem>();
		hourItems = new ArrayList<PickerItem>();
		minuteItems = new ArrayList<PickerItem>();
		this.alarmTime = new AlarmTime();
		
		// Hour labels 1 to 12 with no padding, so index = hour - 1, which the prefill below relies
		// on.
		for (int i = 1; i <= 12; i++) {
    		hourItems.add(new PickerItem(String.valueOf(i)));
	    }
		
		for (int i = 0; i < 60; i++) {
			// Minutes 0 to 9 get a leading zero, so the index equals the minute, e.g. index 5
			// shows '05'.
			if (i < 10 && i >= 0) {
			    minuteItems.add(new PickerItem(("0"+i)));
			} else{
				minuteItems.add(new PickerItem(String.valueOf(i)));
			}
		}
		
		amPmItems.add(new PickerItem(this.amText));
		amPmItems.add(new PickerItem(this.pmText));
		
		ampmPicker.setData(amPmItems);
        hourPicker.setData(hourItems);
        minutePicker.setData(minuteItems);
        // The starting selection is the middle entry of each list: PM (index 1), hour 7 (index 6)
        // and minute 30.
        ampmPicker.setSelected(amPmItems.size()/2);
	    hourPicker.setSelected(hourItems.size()/2);
	    minutePicker.setSelected(minuteItems.size()/2);
	    
		// The host activity has to be AlarmSettingMainActivity, or this cast throws
		// ClassCastException.
		AlarmSettingMainActivity alarmSettingMainActivity = (AlarmSettingMainActivity)getActivity();
		org.teleal.cling.support.d.a.a.a_2 alarm = alarmSettingMainActivity.getAlarm();
		
		try
		{
			AlarmSettingMainActivity activity = (AlarmSettingMainActivity) getActivity();
			repeatText.setText(describeRepeat(activity.repeat));
			// readVolume supplies one value for both the percent label and the seek bar.
			int volume = readVolume(alarm);
			volumeText.setText(volume+"%");
			volumeSeekBar.setProgress(volume);
			// The music label drops every 'clock_' followed by a single digit from the stored
			// name.
			musicText.setText(alarm.e().replaceAll("clock_\\d", ""));
			
			// The stored text is split on a space and then on ':'; the second space-separated part
			// gives hour and minute, e.g. 'x 07:05:00' gives hour 07 and minute 5.
			String locTime = alarm.c();
			Log.i("ALARM", "locTime: " + locTime);
			if(locTime != null && locTime.contains(" ") && locTime.contains(":")){
				String time = locTime.split(" ")[1];
				String hour = time.split(":")[0];
				// Single-digit hours get a leading zero, the same form HourSelectListener stores.
				if(hour.length() == 2){
					this.alarmTime.setHour(hour);
				}else{
					this.alarmTime.setHour("0"+hour);
				}
				
				// A 24-hour hour from 12 maps to PM: 15 selects PM, index 2 (hour 3), and stores
				// hour "3". Hour 12 shows 12 PM and hour 0 12 AM.
				if(Integer.parseInt(hour) >= 12){
					ampmPicker.setSelected(1);
					hourPicker.setSelected((Integer.parseInt(hour)+11)%12);
					alarmTime.setAm(false);
					alarmTime.setHour(Integer.parseInt(hour)-12+"");
				}else{
					hourPicker.setSelected((Integer.parseInt(hour)+11)%12);
					ampmPicker.setSelected(0);
				}
				
				String minute = time.split(":")[1];
				// The minute is stored unpadded, e.g. '05' becomes '5', and its number doubles as
				// the picker index.
				this.alarmTime.setMinute(Integer.parseInt(minute)+"");
				minutePicker.setSelected(Integer.parseInt(minute));
			}
		}catch(Exception e){
			e.printStackTrace();
			WAApplication.instance.showToast(null, WAApplication.instance.getString(R.string.audioplay_timer_011));
		}
		return rootView;
	}
	
	@Override
	public void onClick(View v)
	{
		AlarmSettingMainActivity activity = (AlarmSettingMainActivity) getActivity();
		
		// Without a selected device, tapping set does nothing; otherwise the flow continues in
		// AlarmQueueCallback once the playlist info arrives.
		if (v == setAlarmView)
		{
			do {
				DeviceInfo device = WAApplication.instance.selectedDevice;
				if (device == null)
					break;
				
				DeviceActions.loadPlaylistInfo(device, new AlarmQueueCallback(this));
				return;
			} while (false);
		}
		else if (v == musicLayout)
		{
			MusicChooserFragment musicFrag = new MusicChooserFragment();
			// The music chooser is added on top in the main alarm container.
			PageFragmentUtils.addFragment(activity, R.id.frag_alarm_main, musicFrag, true);
		}
		else if (v == repeatLayout)
		{
			RepeatPickerFragment repeatFrag = new RepeatPickerFragment();
			
			// The repeat picker gets a copy built from the day string, so edits only reach the
			// activity through SaveRepeatClickListener.
			repeatFrag.repeat.parseDays(activity.repeat.formatDays());
			PageFragmentUtils.addFragment(activity, R.id.frag_alarm_main, repeatFrag, true);
		}
	}
	
	/**
	 * Builds the repeat label. An empty repeat gives the once text. If the day string holds
	 * nothing but '1' and ':' characters, apart from surrounding whitespace, it gives every day.
	 * Otherwise it gives a comma list of day names: day i uses array entry i+1 for i below 6 and
	 * entry 0 for i = 6, so days 0 and 6 give entries 1 and 0.
	 */
	public static String describeRepeat(WeekRepeat weekRepeat) {
        StringBuffer str = new StringBuffer();
        if (weekRepeat.getEmpty()) {
            str.append(WAApplication.instance.getString(R.string.alarm_once));
        } else {
            String allDays = weekRepeat.formatDays();
            allDays = allDays.replaceAll("1", "").replaceAll(":", "").trim();
            if (allDays.length() == 0) {
                str.append(WAApplication.instance.getString(R.string.alarm_everyday));
            } else {
            	String[] subArray = WAApplication.instance.getResources().getStringArray(R.array.alarm_rate_weeks);
            	
                for (int i = 0; i < subArray.length; i++) {
                    if (weekRepeat.isDaySet(i)) {
                    	if(i<6){
                    		str.append(subArray[i+1] + ",");
                    	}else{
                    		str.append(subArray[0]+",");
                    	}
                        
                    }
                }
                
                // Removes the trailing comma left by the loop.
                str.deleteCharAt(str.length()-1);
            }
        }
        return str.toString();
    }
	
	/**
	 * Builds the alarm from the current picker state, computes the next firing time and sends it
	 * through the service. With no service, it only clears the timeout and shows failMessage.
	 */
	final void sendAlarm(ServiceListener service, 
			final String queueID, final String name, final String failMessage) {
		
        org.teleal.cling.support.d.a.a.a_2 localAlarm = new org.teleal.cling.support.d.a.a.a_2();
        AlarmSettingMainActivity activity = (AlarmSettingMainActivity) getActivity();
        // The queue id is the activity's alarm prefix; the name is the prefix plus the playlist
        // name, or the existing alarm's name.
        localAlarm.a(queueID);
        
        localAlarm.a(org.teleal.cling.support.d.a.a.c.PlayQueue);
        int progress = volumeSeekBar.getProgress();
        
        Log.i("ALARM", "Progress: "+progress);
        // A seek bar at 0 sends volume 50.
        localAlarm.a(progress == 0 ? 50 : progress);
        localAlarm.a(b.Enable);
        localAlarm.d(name);
        
        WeekRepeat weekRepeat = activity.repeat;
        
        // An empty repeat selects Once and any chosen day selects EveryDay; the day string is sent
        // in both cases.
        if (weekRepeat.getEmpty()) {
            localAlarm.a(org.teleal.cling.support.d.a.a.d.Once);
        } else {
            localAlarm.a(org.teleal.cling.support.d.a.a.d.EveryDay);
        }
        localAlarm.c(weekRepeat.formatDays());
        
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		new TimeHelper();
    	
    	int pickerHour = -1;
    	int pickerMinute = -1;
    	int nowHour = -1;
		int nowMinute = -1;
		
    	boolean isAm = alarmTime.isAm();
    	
    	// The hour is a two-digit string from the picker or an unpadded one from the prefill;
    	// parseInt accepts both, and % 12 turns 12 into 0.
    	int pickerHourValue = Integer.parseInt(alarmTime.getHour());
    	int pickerMinuteValue = Integer.parseInt(alarmTime.getMinute());
    	
    	pickerHour = pickerHourValue % 12;
    	pickerMinute = pickerMinuteValue;
    	
		// Starts from the phone's current date and time. Hour and minute are overwritten below, so
		// only the date matters, and seconds are zeroed.
		Calendar now = Calendar.getInstance();
		nowHour = now.get(Calendar.HOUR_OF_DAY);
        nowMinute = now.get(Calendar.MINUTE);
        now.set(Calendar.SECOND, 0);
		
		boolean bIsNowAm = false;
		int ampmValue = now.get(Calendar.AM_PM);
		if(ampmValue == 0){
			bIsNowAm = true;
		}else{
			bIsNowAm = false;
		}
        
        // A device clock in lastTime replaces the phone's hour and minute, and its hour alone
        // decides AM or PM.
        if(lastTime != null && lastTime.length() > 2){
			String[] clock = lastTime.split(":");
			if(clock != null && clock.length == 3){
				nowHour =Integer.parseInt(clock[0]);
				nowMinute = Integer.parseInt(clock[1]);
				if(nowHour >= 12){
					bIsNowAm = false;
				}else{
					bIsNowAm = true;
				}
			}
		}
        
        // Converts the picker's 12-hour value to 24-hour form: 7 PM becomes 19, 12 AM 0, 12 PM 12.
        if(!isAm){
        	pickerHour += 12;
        }
        
		// Rolls to the next day when the chosen time has passed. In the same half of the day it
		// compares the hour, then the minute. Now PM with an AM pick always rolls, and now AM with
		// a PM pick never rolls. E.g. now 09:30 with 8:15 AM picked: 9 > 8, so tomorrow 08:15. An
		// equal time such as 08:15 stays today.
		if(bIsNowAm){
			if(isAm){
				
				if(nowHour > pickerHour){
					now.add(Calendar.DATE, 1);
				}else if(nowHour == pickerHour){
					if(nowMinute > pickerMinute){
						now.add(Calendar.DATE, 1);
					}
				}
				
				now.set(Calendar.HOUR_OF_DAY, pickerHour);
				now.set(Calendar.MINUTE, pickerMinute);
				
			}else{
				now.set(Calendar.HOUR_OF_DAY, pickerHour);
				now.set(Calendar.MINUTE, pickerMinute);
			}
		}else{
			if(isAm){
				now.add(Calendar.DATE, 1);
				now.set(Calendar.HOUR_OF_DAY, pickerHour);
				now.set(Calendar.MINUTE, pickerMinute);
			}else{
				if(nowHour > pickerHour){
					now.add(Calendar.DATE, 1);
				}else if(nowHour == pickerHour){
					if(nowMinute > pickerMinute){
						now.add(Calendar.DATE, 1);
					}
				}
				
				now.set(Calendar.HOUR_OF_DAY, pickerHour);
				now.set(Calendar.MINUTE, pickerMinute);
			}
		}
        
        // the device expects the alarm time in UTC
        now.add(Calendar.MILLISECOND, 
       		 -(now.get(Calendar.ZONE_OFFSET) + now.get(Calendar.DST_OFFSET)));
        Date date = now.getTime();
        
        // The formatter uses the default zone, so after the shift, e.g. at UTC+8, 08:15 local is
        // written as 00:15.
        String sendTime = dateFormat.format(date);
        Log.i("ALARM", "sendTime: "+sendTime);
        
        localAlarm.b(sendTime);
        
        // Without a service nothing is sent, and no callback will run, so the timeout, toast and
        // progress are handled here.
        if(service != null){
        	service.setAlarm(localAlarm, new AlarmSaveCallback(this, failMessage));
        }else{
        	 handler.removeCallbacks(timeoutTask);
             WAApplication.instance.showToast(getActivity(),
                             failMessage);
             WAApplication.instance.showProgress(getActivity(), false, null);
        }
   }
    
	/**
	 * Hides the progress dialog; AlarmQueueCallback posts it 12 seconds ahead, and the save and
	 * queue callbacks remove it when they finish.
	 */
	Runnable timeoutTask = new HideLoadingRunnable(this);
    
	/**
	 * Acts only on TYPE_ALARM_CONTEXT_CHANGED events that carry data while the view exists. A
	 * WeekRepeat event redraws the label from the activity's repeat, not from the event data. A
	 * PlaylistEntry is posted to handler, so the music label changes on the handler's thread.
	 */
	@Override
	public void update(Observable observable, Object data) {
		do {
			if (!(data instanceof ModelEvent))
				break;

			ModelEvent modelEvent = (ModelEvent)data;
			if (rootView == null || modelEvent.getType() != EventType.TYPE_ALARM_CONTEXT_CHANGED)
				break;

			data = modelEvent.getData();
			if (data == null)
				break;

			if (data instanceof WeekRepeat)
			{
				if (repeatText != null) {
					AlarmSettingMainActivity activity = (AlarmSettingMainActivity) getActivity();
					repeatText.setText(describeRepeat(activity.repeat));
				}
			}
			else if (data instanceof PlaylistEntry)
			{
				handler.post(new PlaylistNameUpdater(this, data));
			}
		} while (false);
	}
	
	/**
	 * Starts from the selected device's player volume, or 0 with no device. It is replaced by the
	 * alarm's own value when clock.f() parses as an integer; a failed parse keeps that fallback.
	 */
	private static int readVolume(org.teleal.cling.support.d.a.a.a_2 clock) {
        DeviceInfo device = WAApplication.instance.selectedDevice;
        int result = 0;
        if (device != null) {
            result = device.player.getVolume();
        }

        try {
            int value = Integer.parseInt(clock.f());
            result = value;
        } catch (Exception e) {
        }
        return result;
    }
	
	/**
	 * Only affects the title when it is called before onCreateView.
	 */
	public void setUseCurrentSource(boolean src)
	{
		this.useCurrentSource = src;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Registers for model events; onDestroy removes the registration so the registry stops
		// holding this fragment.
		ModelRegistry.getInstance().addObserver(this);
	}

	@Override
	public void onDestroy() {
		ModelRegistry.getInstance().deleteObserver(this);
		super.onDestroy();
	}
}
