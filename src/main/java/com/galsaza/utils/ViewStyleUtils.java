/*
 * Walks a view tree and replaces each text view's text with the output of TextFormatter.format.
 */
package com.galsaza.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.text.TextFormatter;

/**
 * Gives a dialog's texts the app's style.
 */
public final class ViewStyleUtils {

	public static void applyStyle(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			// Groups are walked recursively, so text views at any depth are reached.
			if (child instanceof ViewGroup)
				applyStyle((ViewGroup) child);
			else if (child instanceof TextView)
				((TextView) child).setText(TextFormatter.format(((TextView) child).getText().toString()));
		}
	}
}
