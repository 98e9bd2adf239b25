/*
 * Full-screen view that draws a bitmap and turns touches into timestamped events queued on its
 * GuardHost. Each touch first reports window obscuring and each failed GuardHost environment check
 * as a GuardCode error event. It then follows one pointer at a time, queuing code 1 for down, 3
 * for move and 2 for up or cancel, with pixel coordinates. Event times are moved from the uptime
 * clock to wall-clock milliseconds with an offset taken once at construction.
 */
package dorrotec;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class ShieldView extends View {
	private Bitmap surface;
	private Point size;
	private long timeOffset;
	private GuardHost host;
	
	public ShieldView(GuardHost host) {
		super(host);
		this.host = host;
		
		size = GuardHost.getScreenSize();
		surface = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
		surface.eraseColor(0xFFFFFFFF);
		// Computed once, so a later change to the wall clock is not reflected in event timestamps.
		timeOffset = System.currentTimeMillis() - SystemClock.uptimeMillis();
	}
	
	private boolean paused = false;
	/**
	 * Id of the pointer being followed, or null when none is; touches from other pointers are
	 * rejected while it is set.
	 */
	private Integer activePointer = null;
	
	void resume() {
		paused = false;
		activePointer = null;
		invalidate();
	}
	
	void destroy() {
		invalidate();
	}
	
	void pause() {
		paused = true;
		invalidate();
	}
	
	void sendEvent(int code, int extra, int extra2, long timestamp) {
		host.queueEvent(code, extra, extra2, timestamp);
	}
	
	@Override
	protected void onDraw(Canvas c) {
		// On API 29 and up, the left and right eighths of the screen are excluded from system
		// gestures so that edge swipes arrive here; at a width of 1080 the strips are 0–135 and
		// 945–1080.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			List<Rect> exclude = new ArrayList<Rect>();
			exclude.add(new Rect(0, 0, GuardHost.getScreenSize().x / 8, GuardHost.getScreenSize().y));
			exclude.add(new Rect(GuardHost.getScreenSize().x - GuardHost.getScreenSize().x / 8, 0, GuardHost.getScreenSize().x, GuardHost.getScreenSize().y));
			this.setSystemGestureExclusionRects(exclude);
		}
		c.drawBitmap(surface, 0, 0, null);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		long timestamp = ev.getEventTime() + timeOffset;
		if ((ev.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0 || (ev.getFlags() & MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED) != 0) {
			sendEvent((ev.getFlags() & MotionEvent.FLAG_WINDOW_IS_OBSCURED) != 0 ? GuardCode.TEE_ERROR_WINDOW_OBSCURED.getCode() : GuardCode.TEE_ERROR_WINDOW_PARTIALLY_OBSCURED.getCode(), 0, 0, timestamp);
		}
		// Refreshed before isSecureFlagSet reads the host's state.
		host.refreshSecureState();
		if (!GuardHost.isSecureFlagSet(host)) {
			sendEvent(GuardCode.TEE_ERROR_FLAG_SECURE_DISABLED.getCode(), 0, 0, timestamp);
		}
		if (!GuardHost.isDeveloperModeDisabled(this.getContext())) {
			sendEvent(GuardCode.TEE_ERROR_DEVELOPER_MODE_ENABLED.getCode(), 0, 0, timestamp);
		}
		if (!GuardHost.isScreenshotCapabilityDisabled(this.getContext())) {
			sendEvent(GuardCode.TEE_ERROR_SCREENSHOT_CAPABILITY_ENABLED.getCode(), 0, 0, timestamp);
		}
		if (!GuardHost.isAccessibilityDisabled(this.getContext())) {
			sendEvent(GuardCode.TEE_ERROR_ACCESSIBILITY_ENABLED.getCode(), 0, 0, timestamp);
		}
		
		// These checks run before pointer filtering, so error events are sent even for touches
		// that are then rejected.
		final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);
        if (activePointer != null && activePointer != pointerId) {
        	return false;
        }
        final int action = ev.getActionMasked();
        
        // Coordinates come from the pointer at the action index; for MOVE that index is 0, so
        // moves count only while pointer 0 is the one being followed.
        int x = (int) ev.getX(pointerIndex);
		int y = (int) ev.getY(pointerIndex);
		
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			activePointer = pointerId;
			host.queueEvent(1, x, y, timestamp);
			return true;
		}
		case MotionEvent.ACTION_MOVE:
			if (activePointer == null) return false;
			host.queueEvent(3, x, y, timestamp);
			return true;

		// Clearing activePointer lets the next down of any pointer be accepted.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			if (activePointer == null) return false;
			activePointer = null;
			host.queueEvent(2, x, y, timestamp);
			return true;

		// Reached only when no pointer is being followed, or the same one is, because a different
		// pointer was already rejected above.
		case MotionEvent.ACTION_POINTER_DOWN:
			activePointer = pointerId;
			host.queueEvent(1, x, y, timestamp);
			return true;
		}
		return false;
	}

	public void setSurface(Bitmap b) {
		// Keeps its own immutable copy, so later changes to b are not drawn.
		surface = b.copy(b.getConfig(), false);
		invalidate();
	}

	Bitmap getRenderSurface() {
		// Also refreshes size to the current screen size; the new blank bitmap is returned and
		// does not replace surface.
		return Bitmap.createBitmap((size = GuardHost.getScreenSize()).x, size.y, Bitmap.Config.ARGB_8888);
	}
}
