package com.galsaza.view.alarm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galsaza.view.alarm.repeat.PickerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A scrolling list of texts drawn around the selected one, which is biggest in the middle; the list
 * wraps around. Dragging moves it by mMoveLen; on release PickerScrollHandler snaps it back and
 * reports the settled item. setSelected reports its item too.
 */
public class PickerScrollView extends View {
	private List<PickerItem> mDataList = new ArrayList<PickerItem>();
	private int mCurrentSelected;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mMaxTextSize = 40F;
	private float mMinTextSize = 20F;
	private float mLastDownY;
	/** Offset of the drag from the rest position, in px. */
	float mMoveLen = 0F;
	/**
	 * This is the running snap-back task, or null; a new touch cancels it.
	 */
	TimerTask mTask;
	/**
	 * The timer is a daemon, so it never keeps the process alive.
	 */
	private final Timer timer = new Timer(true);
	private final Handler updateHandler = new PickerScrollHandler(this);
	private OnPickerSelectListener mSelectListener;

	public PickerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextAlign(Paint.Align.CENTER);
		mPaint.setColor(Color.BLACK);
	}

	public void setOnSelectListener(OnPickerSelectListener listener) {
		mSelectListener = listener;
	}

	void performSelect() {
		// An empty list reports nothing, since there is no item to give.
		if (mSelectListener != null && !mDataList.isEmpty())
			mSelectListener.onSelect(mDataList.get(mCurrentSelected));
	}

	public void setData(List<PickerItem> data) {
		mDataList = data;
		// The selection starts in the middle: 12 items give index 6, 60 give 30, and 2 give 1.
		mCurrentSelected = data.size() / 2;
		invalidate();
	}

	public void setSelected(int selected) {
		// There is no range check: the index must be from 0 to size-1, or performSelect and onDraw
		// fail on the list.
		mCurrentSelected = selected;
		performSelect();
		invalidate();
	}

	public void setmMaxTextSize(float size) {
		mMaxTextSize = size;
	}

	public void setmMinTextSize(float size) {
		mMinTextSize = size;
	}

	/** Distance between two texts. */
	private float spacing() {
		// With the default 20 px minimum, texts are 56 px apart.
		return 2.8F * mMinTextSize;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int n = mDataList.size();
		// This draws n/2 texts on each side of the selected one, so 60 items give 61 rows (-30 to
		// 30), and the item at both ends is the same one.
		for (int i = -n / 2; n > 0 && i <= n / 2; i++) {
			float offset = i * spacing() + mMoveLen;
			// The text shrinks and fades from the middle outwards.
			float scale = Math.max(0F, 1F - Math.abs(offset) / (getHeight() / 2F + 1F));
			// scale is 1 in the middle and 0 half a height away, so with the defaults the size
			// runs from 40 to 20 px and the alpha from 255 to 80.
			mPaint.setTextSize(mMinTextSize + (mMaxTextSize - mMinTextSize) * scale);
			mPaint.setAlpha((int) (80 + 175 * scale));
			// The double modulo keeps the index from 0 to n-1 even when mCurrentSelected + i is
			// negative: 2 - 5 with n = 12 gives 9.
			String text = mDataList.get(((mCurrentSelected + i) % n + n) % n).getValue();
			// Subtracting half of ascent plus descent centres the glyphs on the y position, since
			// ascent is negative.
			canvas.drawText(text, getWidth() / 2F, getHeight() / 2F + offset - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int n = mDataList.size();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A finger down stops the snap-back, so the drag starts from where the text is now.
			if (mTask != null) {
				mTask.cancel();
				mTask = null;
			}
			mLastDownY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Only the change since the last event is added, so a long drag is never counted
			// twice.
			mMoveLen += event.getY() - mLastDownY;
			mLastDownY = event.getY();
			// Past half a step the next text becomes the middle one.
			if (n > 0 && mMoveLen > spacing() / 2) {
				// Dragging down brings earlier items to the middle; adding n keeps the index from
				// dropping below 0.
				mCurrentSelected = (mCurrentSelected - 1 + n) % n;
				// This keeps mMoveLen within half a step of the new middle text, so the drawing
				// does not jump.
				mMoveLen -= spacing();
			} else if (n > 0 && mMoveLen < -spacing() / 2) {
				mCurrentSelected = (mCurrentSelected + 1) % n;
				mMoveLen += spacing();
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Each release starts a fresh task that ticks every 10 ms on the timer thread, with
			// updateHandler given for the work.
			mTask = new ScrollTimerTask(this, updateHandler);
			timer.schedule(mTask, 0, 10);
			break;
		}
		// Claiming every event, DOWN included, keeps the MOVE and UP events coming to this view.
		return true;
	}
}
