/*
 * Shows a full-screen popup holding a drag-hint image and a close button that dismisses it through
 * DragCloseListener. The constructor builds all the views, and show() sets the image and places
 * the popup at the bottom of the parent's window.
 */
package com.galsaza.view.dlg;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.galsaza.WIFIControlQC.R;

public final class DragHolderPopup extends PopupWindow {
	ImageView dragHolder;
	Context context;

	public DragHolderPopup(Context context) {
		super(context);

		this.context = context;

		View view = LayoutInflater.from(context).inflate(
				R.layout.dlg_device_dragholder, null);
		setContentView(view);

		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		setOutsideTouchable(true);
		setFocusable(true);

		// An empty ColorDrawable gives the popup a background, which PopupWindow needs on older
		// platform levels before outside touches dismiss it.
		ColorDrawable dw = new ColorDrawable();

		setBackgroundDrawable(dw);

		setAnimationStyle(R.style.dlg_favorite_anim_style);

		dragHolder = (ImageView) view.findViewById(R.id.vdev_drag_holder);
		Button closeButton = (Button) view.findViewById(R.id.vdev_drag_close);
		closeButton.setOnClickListener(new DragCloseListener(this));
	}

	public void show(View parent) {
		dragHolder.setImageResource(R.drawable.icon_drag_dev_cfg);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}
}
