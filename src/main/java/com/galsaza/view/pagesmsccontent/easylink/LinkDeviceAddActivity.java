/*
 * Hosts the device-linking wizard, where each step is a fragment placed in one frame container.
 * createStepFragment picks the fragment for a LinkStep, choosing the new-UI or classic variant
 * from AppConfig.newUi. showStep, showStepNoBackStack and onCreate each run updateSettingFlag,
 * then createStepFragment, then a FragmentReplaceTask on the UI thread. Wizard progress lives in
 * public static fields that outlive any one activity instance. Back is routed to the current
 * step's handleBack, and on the search screen two presses within two seconds close the activity.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfo;
import com.galsaza.service.PlayerRegistry;
import com.galsaza.view.pagesmsccontent.easylink.steps.ConnectNetworkFragment;
import com.galsaza.view.pagesmsccontent.easylink.steps.DeviceConfigFragment;
import com.galsaza.view.pagesmsccontent.easylink.steps.DeviceSearchFragment;
import com.galsaza.view.pagesmsccontent.easylink.steps.DeviceSettingFragment;
import com.galsaza.view.pagesmsccontent.easylink.steps.LinkFailedFragment;
import com.galsaza.view.pagesmsccontent.easylink.steps.LinkRetryFragment;
import com.galsaza.view.pagesmsccontent.easylink.steps.LinkStepFragment;
import com.galsaza.view.pagesmsccontent.easylink.steps.LinkSuccessFragment;
import com.galsaza.view.pagesmsccontent.easylink.steps.PasswordInputFragment;
import com.galsaza.view.pagesmsccontent.easylink.steps.PowerNoticeFragment;
import com.galsaza.view.pagesmsccontent.easylink.steps.WpsFragment;
import com.galsaza.view.pagesmsccontent.easylink.steps.newui.NewUiConnectNetworkFragment;
import com.galsaza.view.pagesmsccontent.easylink.steps.newui.NewUiDeviceConfigFragment;
import com.galsaza.view.pagesmsccontent.easylink.steps.newui.NewUiDeviceSearchFragment;
import com.galsaza.view.pagesmsccontent.easylink.steps.newui.NewUiDeviceSettingFragment;
import com.galsaza.view.pagesmsccontent.easylink.steps.newui.NewUiLinkRetryFragment;
import com.galsaza.view.pagesmsccontent.easylink.steps.newui.NewUiLinkSuccessFragment;
import com.galsaza.view.pagesmsccontent.easylink.steps.newui.NewUiPasswordInputFragment;
import com.galsaza.view.pagesmsccontent.easylink.steps.newui.NewUiWpsFragment;

import config.AppConfig;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class LinkDeviceAddActivity extends FragmentActivity
{

    /**
     * Static, so these values persist across activity instances in the process; onCreate resets
     * only pageIndex and fromLoader.
     */
    public static String deviceId = "";
    public static boolean fromLoader = false;
    /**
     * While true, opening from the loader places no search step.
     */
    public static boolean linking = false;
    public static int pageIndex = 0;
    public static String password = "";
    /**
     * Kept by updateSettingFlag for the step being shown.
     */
    public static boolean settingNetwork = false;
    public static String ssid = "";
    private DeviceInfo deviceInfo;
    /**
     * Time of the last Back press on the search screen in ms, where 0 means none is pending.
     */
    long lastBackPressTime;
    private String linkName;

    public LinkDeviceAddActivity()
    {
        lastBackPressTime = 0L;
        linkName = "";
    }

    /**
     * Returns a new fragment for a step. LINK_POWER_NOTICE and LINK_FAILED have a single variant.
     * LINK_STEP_NULL throws IllegalArgumentException, and steps without a case, such as the
     * LINK_YZ_ and LINK_NEW_ values, yield null.
     */
    private static Fragment createStepFragment(LinkStep linkstep)
    {
        LinkStepFragment stepFragment;
        switch(linkstep)
        {
        case LINK_DEVICES_SETTING:
            stepFragment = AppConfig.newUi ? new NewUiDeviceSettingFragment() : new DeviceSettingFragment();
            break;
        case LINK_SET_CONNECT_NETWORK:
            stepFragment = AppConfig.newUi ? new NewUiConnectNetworkFragment() : new ConnectNetworkFragment();
            break;
        case LINK_STEP_WPS:
            stepFragment = AppConfig.newUi ? new NewUiWpsFragment() : new WpsFragment();
            break;
        case LINK_INPUT_PWD:
            stepFragment = AppConfig.newUi ? new NewUiPasswordInputFragment() : new PasswordInputFragment();
            break;
        case LINK_STEP_DEVICE_CONFIG:
            stepFragment = AppConfig.newUi ? new NewUiDeviceConfigFragment()
                    : new DeviceConfigFragment();
            break;
        case LINK_POWER_NOTICE:
            stepFragment = new PowerNoticeFragment();
            break;
        case LINK_STEP_NULL:
            throw new IllegalArgumentException("not implements null");
        case LINK_SUCCESS:
            stepFragment = AppConfig.newUi ? new NewUiLinkSuccessFragment() : new LinkSuccessFragment();
            break;
        case LINK_FAILED:
            stepFragment = new LinkFailedFragment();
            break;
        case LINK_RETRY:
            stepFragment = AppConfig.newUi ? new NewUiLinkRetryFragment() : new LinkRetryFragment();
            break;
        case LINK_DEVICES_SEARCH:
            stepFragment = AppConfig.newUi ? new NewUiDeviceSearchFragment() : new DeviceSearchFragment();
            break;
        default:
            stepFragment = null;
            break;
        }
        return stepFragment;
    }

    public static boolean isLinkEnabled()
    {
        return false;
    }

    /**
     * True for the classic and LINK_NEW_ device-setting and connect-network steps, false for any
     * other step. Callers run it before creating the fragment, so the flag already describes the
     * new step.
     */
    private static void updateSettingFlag(LinkStep linkstep)
    {
        switch(linkstep)
        {
        case LINK_DEVICES_SETTING:
            settingNetwork = true;
            break;
        case LINK_NEW_DEVICES_SETTING:
            settingNetwork = true;
            break;
        case LINK_SET_CONNECT_NETWORK:
            settingNetwork = true;
            break;
        case LINK_NEW_SET_CONNECT_NETWORK:
            settingNetwork = true;
            break;
        default:
            settingNetwork = false;
            break;
        }
    }

    public final DeviceInfo getDeviceInfo()
    {
        return deviceInfo;
    }

    /**
     * Shows any fragment with a back stack entry, and unlike showStep it leaves settingNetwork
     * unchanged.
     */
    public final void replaceFragment(Fragment fragment)
    {
        FragmentReplaceTask fragmentreplacetask = new FragmentReplaceTask(this, fragment, true);
        // runOnUiThread runs the task at once when already on the UI thread and otherwise queues
        // it there.
        runOnUiThread(fragmentreplacetask);
    }

    /**
     * deviceinfo must not be null, since its deviceId selects the player service that becomes the
     * application's listener.
     */
    public final void setDeviceInfo(DeviceInfo deviceinfo)
    {
        deviceInfo = deviceinfo;
        // The device is also stored on the application, so later screens see the selection and
        // the app's commands reach it.
        WAApplication.instance.selectedDevice = deviceinfo;
        WAApplication.instance.activeDevice = deviceinfo;
        WAApplication.instance.setListener(PlayerRegistry.getInstance().getService(deviceinfo.deviceId));
    }

    public final void setLinkName(String s)
    {
        linkName = s;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        boolean flag;
        if(keyCode != KeyEvent.KEYCODE_BACK)
        {
            flag = super.onKeyDown(keyCode, keyevent);
        } else
        {
            // With a back stack, any LinkStepFragment that is not a DeviceSearchFragment handles
            // Back itself and the key is consumed.
            if(getSupportFragmentManager().getBackStackEntryCount() > 0)
            {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
                if((fragment instanceof LinkStepFragment) && !(fragment instanceof DeviceSearchFragment))
                {
                    ((LinkStepFragment)fragment).handleBack();
                    return true;
                }
            }
            // Otherwise WPS, password-input and power-notice steps get handleBack. Every path
            // except the search screen then returns false without calling super.
            Fragment fragment1 = getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
            if(fragment1 instanceof WpsFragment)
            {
                ((WpsFragment)fragment1).handleBack();
            } else if(!(fragment1 instanceof DeviceSearchFragment) && !(fragment1 instanceof NewUiDeviceSearchFragment))
            {
                if(fragment1 instanceof PasswordInputFragment)
                {
                    ((PasswordInputFragment)fragment1).handleBack();
                } else if(fragment1 instanceof NewUiPasswordInputFragment)
                {
                    ((NewUiPasswordInputFragment)fragment1).handleBack();
                } else if(fragment1 instanceof PowerNoticeFragment)
                {
                    ((PowerNoticeFragment)fragment1).handleBack();
                }
            } else if(keyCode == KeyEvent.KEYCODE_BACK)
            {
                // On a search screen, a second Back within 2000 ms sets the application's ready
                // flag, clears the timer and finishes. For example, presses at 10000 and 11500 ms
                // close it, while presses at 10000 and 12500 ms only show the hint again and
                // restart the window from 12500.
                long now = System.currentTimeMillis();
                if(now - lastBackPressTime <= 2000L)
                {
                    WAApplication.instance.ready = true;
                    lastBackPressTime = 0L;
                    finish();
                    return true;
                }
                lastBackPressTime = now;
                WAApplication.instance.showToast(this, getString(R.string.app_exit_twice_clicked));
                return true;
            }
            flag = false;
        }
        return flag;
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.act_link_add);
        pageIndex = 0;
        // Keeps the layout from resizing or panning when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        Intent intent = getIntent();
        // Without an intent, no step fragment is placed.
        if(intent != null)
            if(intent.hasExtra("LinkLoader"))
            {
                // A LinkLoader extra starts at device search, unless linking is already true.
                fromLoader = true;
                if(!linking)
                {
                    LinkStep linkstep = LinkStep.LINK_DEVICES_SEARCH;
                    updateSettingFlag(linkstep);
                    Fragment fragment = createStepFragment(linkstep);
                    FragmentReplaceTask fragmentreplacetask = new FragmentReplaceTask(this, fragment, false);
                    runOnUiThread(fragmentreplacetask);
                }
            } else
            {
                // Otherwise the first step is WPS when AppConfig.wpsEnabled and password input
                // when not. The first step is never put on the back stack, so Back on it skips the
                // back-stack branch of onKeyDown.
                fromLoader = false;
                if(AppConfig.wpsEnabled)
                {
                    LinkStep linkstep1 = LinkStep.LINK_STEP_WPS;
                    updateSettingFlag(linkstep1);
                    Fragment fragment1 = createStepFragment(linkstep1);
                    FragmentReplaceTask fragmentreplacetask1 = new FragmentReplaceTask(this, fragment1, false);
                    runOnUiThread(fragmentreplacetask1);
                } else
                {
                    LinkStep linkstep2 = LinkStep.LINK_INPUT_PWD;
                    updateSettingFlag(linkstep2);
                    Fragment fragment2 = createStepFragment(linkstep2);
                    FragmentReplaceTask fragmentreplacetask2 = new FragmentReplaceTask(this, fragment2, false);
                    runOnUiThread(fragmentreplacetask2);
                }
            }
    }

    @Override
    protected void onResume()
    {
        // The application acquires its multicast lock on every resume.
        super.onResume();
        ((WAApplication)getApplication()).acquireMulticastLock();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    /**
     * Adds a back stack entry, so a pop returns to the step shown now.
     */
    public final void showStep(LinkStep linkstep)
    {
        updateSettingFlag(linkstep);
        Fragment fragment = createStepFragment(linkstep);
        FragmentReplaceTask fragmentreplacetask = new FragmentReplaceTask(this, fragment, true);
        runOnUiThread(fragmentreplacetask);
    }

    /**
     * Adds no back stack entry, so the step being replaced cannot be reached by popping.
     */
    public final void showStepNoBackStack(LinkStep linkstep)
    {
        updateSettingFlag(linkstep);
        Fragment fragment = createStepFragment(linkstep);
        FragmentReplaceTask fragmentreplacetask = new FragmentReplaceTask(this, fragment, false);
        runOnUiThread(fragmentreplacetask);
    }
}
