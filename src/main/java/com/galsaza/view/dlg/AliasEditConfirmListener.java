/*
 * Validates the alias typed into the alias editor when confirm is tapped. A valid name goes,
 * trimmed, to the dialog's callback. An invalid one produces an error toast, and the dialog stays
 * open.
 */
package com.galsaza.view.dlg;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.app.WAApplication;
import config.AppConfig;

final class AliasEditConfirmListener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // The name is trimmed once here, and this trimmed value is what the callback receives.
        String name = dialog.aliasEdit.getText().toString().trim();
        
        boolean isLegal = false;
        
        // 检测汉字，数字，-_（左右都不能有空格），英文字符，以及不含空格的字符串是否为空
        String temp = name.trim();
        // The trimmed name must be 1 to 29 characters long, so an empty name stays illegal. Every
        // allowed character class is then stripped, and the name is legal only if nothing is left.
        // Example: "Room_1 客厅" strips to empty and is legal, while "Room!" leaves "!" and is
        // illegal.
        if (temp.length() > 0 && temp.length() < 30) {
            temp = temp.replaceAll("[\u4e00-\u9fa5]", "");  // 中文字符
            temp = temp.replaceAll("[0-9]", "");            // 数字
            temp = temp.replaceAll("[-_]", "");             // -_字符
            temp = temp.replaceAll("[a-zA-Z]", "");         // 英文字符
            temp = temp.replaceAll(" ", "");                // 空格字符
            if (temp.length() == 0)
                isLegal = true;
        }
        
        // In strict mode the first result is thrown away and recomputed. The same classes are
        // stripped plus the listed punctuation sets, so any name legal above is also legal here,
        // along with names containing those symbols.
        if (AppConfig.strictNameCheck) {
            isLegal = false;
            
            // 检测不可使用的字符
            temp = name.trim();      
            if (temp.length() > 0 && temp.length() < 30) {
                temp = temp.replaceAll("[\u4e00-\u9fa5]", "");  // 中文字符
                temp = temp.replaceAll("[0-9]", "");            // 数字
                temp = temp.replaceAll("[-_]", "");             // -_字符
                temp = temp.replaceAll("[a-zA-Z]", "");         // 英文字符
                temp = temp.replaceAll(" ", "");                // 空格字符
                
                String pattern = "[\u2018!\"#\u00a4/()=?@\uffe1\u00a3$?{}+-<>|,.;:~_*\u20ac]+";
                temp = temp.replaceAll(pattern, "");
                
                pattern = "[~!@#$%^&*()_+|]+";
                temp = temp.replaceAll(pattern, "");
                
                pattern = "[`=']+";
                temp = temp.replaceAll(pattern, "");
                
                pattern = "[\\[\\]\\\\]+";
                temp = temp.replaceAll(pattern, "");
                
                temp = temp.replaceAll(" ", "");                // 空格字符
                
                if (temp.length() == 0)
                    isLegal = true;
            }
        }
        
        // The error text is the input-error template formatted with the rename-error title. The
        // context is cast to Activity, so the dialog must have been built with an Activity
        // context.
        if (isLegal == false) {
            String strError = WAApplication.instance.getString(R.string.msg_edittext_inputerror);
            String strTitle = WAApplication.instance.getString(R.string.msg_rename_error);
            strError = String.format(strError, strTitle);
            WAApplication.instance.showToast((Activity) context, strError);
            return;
        }
        
        // The dialog is not dismissed here, so a callback that wants it closed must dismiss it.
        // With a null callback, confirm only validates.
        if(dialog.callback != null)
            dialog.callback.onConfirm(dialog, name);
    }

    AliasEditConfirmListener(AliasEditDialog _dialog, Context _context) {
        dialog = _dialog;
        context = _context;
    }
    final  AliasEditDialog dialog;
    final  Context          context;
}
