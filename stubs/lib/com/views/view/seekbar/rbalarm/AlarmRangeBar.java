package com.views.view.seekbar.rbalarm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Replacement for the sleep timer's range bar: a View that holds its thumb indices and draws the
 * range between them on a track of `tickCount` steps.
 */
public class AlarmRangeBar extends View {

	private int[] thumbIndices = new int[] { 0, 0 };
	private int tickCount = 10;
	private final Paint paint = new Paint();

	public AlarmRangeBar(Context context) {
		super(context);
	}

	public AlarmRangeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setThumbIndices(int... indices) {
		thumbIndices = indices.clone();
		invalidate();
	}

	public int[] getThumbIndices() {
		return thumbIndices.clone();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		paint.setColor(0xFF888888);
		canvas.drawRect(0, h / 2f - 2, w, h / 2f + 2, paint);
		if (thumbIndices.length > 0) {
			int first = thumbIndices[0];
			int last = thumbIndices[thumbIndices.length - 1];
			paint.setColor(0xFF2F80ED);
			canvas.drawRect(w * first / (float) tickCount, h / 2f - 4,
					w * last / (float) tickCount, h / 2f + 4, paint);
		}
	}
}
