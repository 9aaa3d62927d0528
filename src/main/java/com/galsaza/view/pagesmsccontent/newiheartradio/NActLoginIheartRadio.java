/*
 * Shows an iHeartRadio sign-in screen that fills the account fields from the saved session. It
 * checks the input, turns the password into a letter string and passes it to IHeartAccount.login.
 * Results come back through resultListener, whose callbacks are posted on handler. A success
 * writes the typed credentials back to SessionStore, refreshes the current device and closes the
 * screen. A shared-preferences flag makes the first opening also call
 * IHeartApi.registerRadioClient, and handler's pending work is dropped in onDestroy.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.action.iheart.IHeartAccount;
import com.galsaza.action.iheart.IHeartApi;
import com.galsaza.action.iheart.LoginListener;
import com.galsaza.action.iheart.RegisterCallback;
import com.galsaza.action.iheart.SessionStore;
import com.galsaza.app.WAApplication;
import com.galsaza.model.account.LoginAccount;
import com.galsaza.model.account.LoginInfo;
import com.galsaza.model.events.DeviceManager;

public class NActLoginIheartRadio extends Activity {
	public static String TAG = "NActLoginIheartRadio";
	ImageView closeIcon;
	TextView loginButton;
	TextView cancelText;
	EditText accountEdit;
	EditText passwordEdit;
	/**
	 * Session login info read in onCreate; only a LoginAccount value fills the fields, while null
	 * or any other type leaves them empty.
	 */
	private LoginInfo loginData = null;
	/**
	 * Created with the activity, so its posts run on the activity's thread; it carries both the
	 * 20-second progress timeout and the login result callbacks.
	 */
	Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frag_niheartradio_login);
		accountEdit = (EditText)findViewById(R.id.iheart_accont_edit);
		passwordEdit = (EditText)findViewById(R.id.iheart_password_edit);
		loginButton = (TextView)findViewById(R.id.btn_iheart_login);
		cancelText = (TextView)findViewById(R.id.iheart_cancel_text);
		closeIcon = (ImageView)findViewById(R.id.iheart_close_icon);
		
		SessionStore.getInstance();
		loginData = SessionStore.getLoginInfo();
		
    	if(loginData != null && loginData instanceof LoginAccount){
    		String userName = ((LoginAccount)loginData).userName;
    		String password = ((LoginAccount)loginData).password;
    		accountEdit.setText(userName);
    		passwordEdit.setText(password);
    	}else{
    		accountEdit.setText("");
    		passwordEdit.setText("");
    	}
		
		loginButton.setOnClickListener(clickListener);
		cancelText.setOnClickListener(clickListener);
		closeIcon.setOnClickListener(clickListener);
		SharedPreferences pre = getSharedPreferences("index",Context.MODE_PRIVATE);
    	int index = pre.getInt("index", 0);//读取存储的值，默认为0
    	// The flag is written as 1 before the request goes out, so reopening the screen while the
    	// request is in flight does not register twice; only onFailure puts it back to 0.
    	if(index == 0)
    	{
    		 SharedPreferences.Editor edit=pre.edit();//获取编辑器
    		 index = index + 1;
    		 edit.putInt("index", index);
    		 edit.commit();
    		 IHeartApi.registerRadioClient(new RegisterCallback(){

			@Override
			public void onSuccess(Object obj) {
            }

			@Override
			public void onFailure() {
				pre.edit().putInt("index", 0).commit();// registers again at the next opening
			}

   });
    	}
	}
	
	@Override
	protected void onDestroy() {
		// Drops the queued 20-second timeout and any queued login result, so none of them touch
		// the activity after it is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
	/**
	 * Hides the soft keyboard from the window holding view; every click hides it for both fields
	 * before acting.
	 */
	protected final void hideKeyboard(EditText view) {
		InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
		if((imm != null) & imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v){
				hideKeyboard(accountEdit);
				hideKeyboard(passwordEdit);	
				if(loginButton == v) {
					String usr = accountEdit.getText().toString();
					String pasw = passwordEdit.getText().toString();
					Resources res = WAApplication.instance.getResources();
					// An empty user name or password shows a message and returns before any
					// progress dialog or login call.
					if(usr == null || usr.length() == 0){
						WAApplication.instance.showToast(NActLoginIheartRadio.this, res.getString(R.string.sourcemanage_iheart_custom_005));
						return;
					}
					if(pasw == null || pasw.length() == 0){
						WAApplication.instance.showToast(NActLoginIheartRadio.this, res.getString(R.string.sourcemanage_iheart_custom_007));
						return;
					}
					String obscuredPass = "";
					if(pasw == null || pasw.length() <= 0){
						obscuredPass = "";
					}else{
						char[] value = pasw.toCharArray();
						// Each char is XORed with the high byte of key (>> binds tighter than ^),
						// and key then moves on from that output and the old key, wrapping to 16
						// bits in the char cast; for a first char 'a', 97 ^ 0x1E gives 127.
						char key = 0x1E00;
						
						for(int i=0; i<pasw.length(); i++){
							int c1 =  (pasw.charAt(i) ^ key >> 8);
							value[i] = (char)c1;
							key = (char) (((c1 + key) * 0xce6d) + 0x58bf);
						}
						StringBuffer reverse = new StringBuffer();
						reverse.reverse();
						// Every value becomes two letters, 'A' plus its quotient and 'A' plus its
						// remainder by 26, so the result is twice the password length; 127 gives 4
						// and 23, that is "EX".
						for(int j=0; j<value.length; j++){
							int b1 = value[j];
							char hl[] = new char[3];
							hl[0] = (char) ('A' + b1 / 26);
							hl[1] = (char) ('A' + b1 % 26);
							hl[2] = 0;
							reverse.append(hl, 0, 2);
						}
						
						obscuredPass = reverse.toString();
					}
					
					WAApplication.instance.showProgress(NActLoginIheartRadio.this, true, getString(R.string.pleasewait));
					if(handler != null){
						// Fallback that hides the progress after 20 seconds if no callback has; it
						// stays queued after a result and is removed only in onDestroy.
						handler.postDelayed(new Runnable(){
							@Override
							public void run(){
								WAApplication.instance.showProgress(NActLoginIheartRadio.this, false, null);
							}		
						}, 20000);
						IHeartAccount account = IHeartAccount.getInstance();
						if(account == null){
							WAApplication.instance.showProgress(NActLoginIheartRadio.this, false, null);
							return;
						}
						// The transformed password is what gets sent, while the plain text stays
						// in passwordEdit and is what onLogin saves.
						account.login("iHeartRadio", usr, obscuredPass, "", resultListener);
					}
				} else if(cancelText == v) {
					// Cancel and close act alike: refresh the current device, notify
					// DeviceManager's listeners and finish without saving anything.
					DeviceManager.getInstance().getCurrentDevice().refresh();
					DeviceManager.getInstance().notifyDataChanged();
					NActLoginIheartRadio.this.finish();
				} else if(closeIcon == v) {
					DeviceManager.getInstance().getCurrentDevice().refresh();
					DeviceManager.getInstance().notifyDataChanged();
					NActLoginIheartRadio.this.finish();
				}
		}
		
	};
	
	LoginListener resultListener = new LoginListener(){
		@Override
		public void onFailure() {
			if(handler != null){
				handler.post(new Runnable(){
					@Override
					public void run(){
						WAApplication.instance.showProgress(NActLoginIheartRadio.this, false, null);
					}
				});
			}	
		}

		@Override
		public void onLogin(final LoginInfo loginInfo) {
			if(handler != null){
				handler.post(new Runnable(){
					@Override
					public void run(){
						WAApplication.instance.showProgress(NActLoginIheartRadio.this, false, null);
						((LoginAccount)loginInfo).userName = accountEdit.getText().toString();
						((LoginAccount)loginInfo).password = passwordEdit.getText().toString();
						// Saves loginInfo after its userName and password were overwritten with
						// the typed text (the cast expects a LoginAccount), so the next onCreate
						// fills the fields from it.
						SessionStore.getInstance();
						SessionStore.saveLoginInfo(loginInfo);
	                    
						DeviceManager.getInstance().getCurrentDevice().refresh();
						DeviceManager.getInstance().notifyDataChanged();
						finish();
					}
				});
			}
			
		}
	};

}
