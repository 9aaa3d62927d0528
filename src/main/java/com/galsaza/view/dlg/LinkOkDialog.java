/*
 * Builds an untitled dialog that cannot be cancelled, with title, alias, message, cancel and
 * confirm views. Clicks go through LinkOkCancelListener and LinkOkConfirmListener to the public
 * listener. Callers fill the dialog through the setters after construction. The views those
 * setters use exist only if the constructor was given a non-null context.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.utils.ViewStyleUtils;

public final class LinkOkDialog extends Dialog
{
	View contentView;
	
	/**
	 * Public so callers can assign it directly; the click listeners read it.
	 */
	public LinkOkDialogListener listener;
	
	TextView titleView;
	TextView aliasView;
	TextView cancelView;
	TextView confirmView;
	TextView messageView;
	public LinkOkDialog(Context context)
	{
		super(context, R.style.ActionSheetDialogStyle);
		Window localWindow = getWindow();
		// The feature must be requested before setContentView.
		localWindow.requestFeature(Window.FEATURE_NO_TITLE);
		localWindow.setBackgroundDrawable(new ColorDrawable());
		// The back key cannot cancel the dialog, so closing it relies on the button callbacks.
		setCancelable(false);
		
		
		if(context != null)
		{
			contentView = LayoutInflater.from(context).inflate(
					R.layout.dlg_link_ok, null);
			setContentView(contentView);
			
			ViewStyleUtils.applyStyle((ViewGroup) contentView);
			
			titleView = (TextView) contentView.findViewById(R.id.vtitle);
			aliasView = (TextView) contentView.findViewById(R.id.valias);
			cancelView = (TextView) contentView.findViewById(R.id.vcancel);
			confirmView = (TextView)contentView.findViewById(R.id.vconfirm);
			messageView = (TextView)contentView.findViewById(R.id.content);
			
			cancelView.setOnClickListener(new LinkOkCancelListener(this));
			confirmView.setOnClickListener(new LinkOkConfirmListener(this));
		}
	}

	public LinkOkDialog showConfirmButton()
	{
		confirmView.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * Uses GONE rather than INVISIBLE, so a hidden cancel view takes up no layout space.
	 */
	public LinkOkDialog setCancelVisible(boolean visible)
	{
		if(visible)
			cancelView.setVisibility(View.VISIBLE);
		else
			cancelView.setVisibility(View.GONE);
		return this;
	}

	public void setAliasColor(int color)
	{
		aliasView.setTextColor(color);
	}
	
	public void setTitleText(String title)
	{
		titleView.setText(title);
	}

	public void setButtonTexts(String strCancel, String strConfirm)
	{
		cancelView.setText(strCancel);
		confirmView.setText(strConfirm);
	}
	
	public void setAlias(String alias)
	{
		aliasView.setText(alias);
	}
}
