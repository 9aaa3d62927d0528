/*
 * A titleless dialog holding a title, one text field and cancel and confirm views. The constructor
 * inflates the layout and attaches the cancel, confirm and text-watch listeners, which reach back
 * into its package-private view fields. Callers set the title, hint and alias, then assign
 * callback to receive the validated name.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.utils.ViewStyleUtils;

public final class AliasEditDialog extends Dialog {
	
	@SuppressWarnings("deprecation")
	public AliasEditDialog(Context context) {
		super(context,  R.style.ActionSheetDialogStyle);

		// 获取Window对象
		Window window = this.getWindow();
		// The no-title feature must be requested before setContentView below, or Android throws.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		// An empty ColorDrawable makes the window background transparent, so only the inflated
		// layout is visible.
		window.setBackgroundDrawable(new ColorDrawable());
		
		this.rootView = LayoutInflater.from(context).inflate(R.layout.dlg_alias_editor_new, null);
        this.setContentView(rootView);
        ViewStyleUtils.applyStyle((ViewGroup) this.rootView);
		
		this.titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
		this.aliasEdit = (EditText)  this.rootView.findViewById(R.id.valias);
		
		this.cancelView  = (TextView) this.rootView.findViewById(R.id.vcancel);
        this.confirmView = (TextView) this.rootView.findViewById(R.id.vconfirm);
        
        this.aliasEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        
        this.cancelView.setOnClickListener(new AliasEditCancelListener(this));

        this.confirmView.setOnClickListener(new AliasEditConfirmListener(this, context));
        
        this.aliasEdit.addTextChangedListener(new AliasTextWatcher(this));
	}
	
	public final void clearAlias() {
	  aliasEdit.setText("");	
	}
	
	public final void setTitle(final String title) {
	    titleView.setText(title);
	}
	
	public final void setHint(final String hint) {
	    aliasEdit.setHint(hint);
	}
	
	/**
	 * A null alias leaves the field unchanged. A non-empty one takes focus with the cursor at its
	 * end, e.g. "Kitchen" puts the cursor at index 7.
	 */
	public final void setAlias(final String alias) {
	    if(alias != null) {
	        aliasEdit.setText(alias);
	        if(alias.length() > 0) {
	            aliasEdit.requestFocus();
	            aliasEdit.setSelection(alias.length());
	        }
	    }
	}
	
	/**
	 * The confirm listener reads this field at tap time, so it can be assigned after construction.
	 */
	public OnAliasConfirmListener callback;
	
	View      rootView;
	TextView  titleView;
	EditText  aliasEdit;
	TextView  cancelView;
	TextView  confirmView;
}
