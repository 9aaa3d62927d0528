/*
 * Routes a tap in the settings popup by the tapped item's type. Types 0, 1, 2, 3, 5 and 6 each
 * start one activity from the shared static context, and type 8 asks whether to submit a report.
 * Every other type, including 4, 7 and -1, does nothing, so whether disabled items ever reach here
 * depends on the popup.
 */
package com.galsaza.view.dlg;

import android.content.Intent;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.model.SettingItem;
import com.galsaza.view.alarm.AlarmSettingMainActivity;
import com.galsaza.view.alarm.AlarmSettingTimeActivity;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesdevcenter.ChangeColorActivity;
import com.galsaza.view.pagesdevcenter.DeviceContentActivity;
import com.galsaza.view.pagesdevconfig.AboutDeviceActivity;
import com.galsaza.view.pagesmsccontent.newiheartradio.dialog.DialogHelper;

import java.util.List;

final class MenuItemSelectListener implements OnItemsSelectedListener {
    
    @Override
    public final void onItemSelected(int position, List<SettingItem> items) {
        // Position indexes the list the popup passes back, which show() set to the menu's items;
        // the item's type, not its position, picks the action.
        SettingItem si = items.get(position);
        switch (si.type) {
        case 0:
            // show alias editor
            DeviceSettingsMenu.appContext.startActivity(new Intent(DeviceSettingsMenu.appContext, AliasSettingActivity.class));
            break;

        case 1:
            // 开始更改颜色
            DeviceSettingsMenu.appContext.startActivity(new Intent(DeviceSettingsMenu.appContext, ChangeColorActivity.class));
            break;

        case 2:
            DeviceSettingsMenu.appContext.startActivity(new Intent(DeviceSettingsMenu.appContext, AboutDeviceActivity.class));
            // about device
            break;

        case 3:
            // device content
            DeviceSettingsMenu.appContext.startActivity(new Intent(DeviceSettingsMenu.appContext, DeviceContentActivity.class));
            break;

        case 5:
            // 开始设置闹钟
             DeviceSettingsMenu.appContext.startActivity(new Intent(DeviceSettingsMenu.appContext, AlarmSettingMainActivity.class));
            break;

        case 6:
            // 查看闹钟
            DeviceSettingsMenu.appContext.startActivity(new Intent(DeviceSettingsMenu.appContext, AlarmSettingTimeActivity.class));
            break;

        // The choice dialog reports back to ReportCallback: onOption starts the report, and
        // onCancel dismisses the dialog.
        case 8:
            // 开始报告问题
            DialogHelper.showChoice(DeviceSettingsMenu.appContext, menu.resources.getString(R.string.Hint),
                    menu.resources.getString(R.string.Do_you_want_to_submit_report_to_help_us_improve_the_App),
                    menu.resources.getString(R.string.No), menu.resources.getString(R.string.Yes), new ReportCallback(menu));
            break;

        default:
            // none
            break;
        }
    }
    
    MenuItemSelectListener(DeviceSettingsMenu _menu) {
        menu = _menu;
    }
    
    final DeviceSettingsMenu menu;
}
