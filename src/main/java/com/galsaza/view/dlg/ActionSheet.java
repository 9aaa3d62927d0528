/*
 * Builds a menu dialog pinned to the bottom of the screen. create() inflates the layout and makes
 * the Dialog, setTitle and addItem record the content, and show() turns each recorded item into a
 * TextView row before showing the dialog. Calls must come in that order, because setTitle, show
 * and the cancelable setters use views and a dialog that only create() assigns. A row click goes
 * to an ActionSheetItemListener along with the row's 1-based position. The cancel view dismisses
 * the dialog through ActionSheetCancelListener.
 */
package com.galsaza.view.dlg;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galsaza.WIFIControlQC.R;
import com.galsaza.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public final class ActionSheet {
	private Context context = null;
	/**
	 * Package-private so that ActionSheetCancelListener can dismiss it.
	 */
	Dialog dialog = null;
	private TextView titleView = null, cancelView = null;
	private LinearLayout itemContainer = null;
	private ScrollView scrollView = null;
	/**
	 * Set by setTitle; show() reads it to pick row backgrounds that join the first row to the
	 * title.
	 */
	private boolean hasTitle = false;
	/**
	 * Stays null until the first addItem. If it is still null, show() builds no rows and shows
	 * only the title and cancel view.
	 */
	private List<MenuItem> items = null;
	private Display display = null;

	public ActionSheet(Context ctx) {
		context = ctx;
		display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	}

	public final ActionSheet create() {
		View view = LayoutInflater.from(context).inflate(R.layout.dlg_actionsheet,
				null);
		// Makes the content at least as wide as the default display, so the sheet spans the
		// screen.
		view.setMinimumWidth(display.getWidth());

		scrollView = ((ScrollView) view.findViewById(R.id.vscrollview1));
		itemContainer = ((LinearLayout) view.findViewById(R.id.vlinearlayout1));
		titleView = ((TextView) view.findViewById(R.id.vtitle));
		cancelView = ((TextView) view.findViewById(R.id.vcancel));
		cancelView.setOnClickListener(new ActionSheetCancelListener(this));

		dialog = new Dialog(context,
				R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window localWindow = dialog.getWindow();
		// Anchors the sheet to the bottom-left corner.
		localWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		WindowManager.LayoutParams localLayoutParams = localWindow
				.getAttributes();
		// Zero offsets leave no gap between the window and the corner set by the gravity.
		localLayoutParams.x = 0;
		localLayoutParams.y = 0;
		localWindow.setAttributes(localLayoutParams);
		return this;
	}

	public final ActionSheet setTitle(String title) {
		hasTitle = true;
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(title);
		return this;
	}

	public final ActionSheet addItem(String strItem, int color,
			MenuItemHandler itemHandler) {
		if (items == null) {
			items = new ArrayList<MenuItem>();
		}
		items.add(new MenuItem(this, strItem, color, itemHandler));
		return this;
	}

	public final void show() {
		// Row backgrounds depend on the item count and the title. Without a title, three items get
		// top, middle and bottom; with a title, the same three get middle, middle and bottom. A
		// single item gets the single background on its own, or the bottom one under a title.
		if (items != null && items.size() > 0) {
			int i = 1;
			int itemCnt = items.size();
			for (i = 1; i <= itemCnt; ++i) {
				final int index = i;
				MenuItem menuItem = items.get(i - 1);
				String strItem = menuItem.title;
				int color = menuItem.color;
				MenuItemHandler itemHandler = menuItem.listener;

				TextView itemView = new TextView(context);
				itemView.setText(strItem);
				itemView.setHeight((int) context.getResources().getDimension(R.dimen.px40));
				itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
						.getResources().getDimensionPixelSize(R.dimen.ts_big));
				itemView.setGravity(Gravity.CENTER);
				itemView.setSingleLine(true);

				if (itemCnt == 1) {
					if (!hasTitle) {
						itemView.setBackgroundResource(R.drawable.selector_actionsheet_single);
					} else {
						itemView.setBackgroundResource(R.drawable.selector_actionsheet_bottom);
					}
				} else {
					if (hasTitle) {
						if (index > 0 && index < itemCnt) {
							itemView.setBackgroundResource(R.drawable.selector_actionsheet_middle);
						} else {
							itemView.setBackgroundResource(R.drawable.selector_actionsheet_bottom);
						}
					} else {
						if (index == 1) {
							itemView.setBackgroundResource(R.drawable.selector_actionsheet_top);
						} else {
							if (index < itemCnt) {
								itemView.setBackgroundResource(R.drawable.selector_actionsheet_middle);
							} else {
								itemView.setBackgroundResource(R.drawable.selector_actionsheet_bottom);
							}
						}
					}
				}
				itemView.setTextColor(color);
				// The row's layout height comes from the px20 dimension passed through
				// DensityUtils.dipToPx.
				int height = DensityUtils.dipToPx(context, context
						.getResources().getDimension(R.dimen.px20));
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,  height);
				itemView.setLayoutParams(layoutParams);

				// Passes the 1-based position i, the same as index, not the list position i - 1.
				itemView.setOnClickListener(new ActionSheetItemListener(this,
						itemHandler, i));
				itemContainer.addView(itemView);
			}
		}

		dialog.show();
	}

	/**
	 * Lets the back key dismiss the dialog; create() must have run first.
	 */
	public final ActionSheet setCancelable() {
		dialog.setCancelable(true);
		return this;
	}

	public final ActionSheet setCancelableOutside() {
		dialog.setCanceledOnTouchOutside(true);
		return this;
	}

}
