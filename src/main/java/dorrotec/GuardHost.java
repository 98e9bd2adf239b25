/*
 * Activity hosting the secure window. It collects touch and security-violation events, which the
 * native side takes from the events queue. Static helpers read the device conditions that
 * GuardCode names: the secure window flag, developer settings, the screen-capture policy and
 * accessibility. Call init before getScreenSize, which until then returns 0 by 0.
 */
package dorrotec;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.graphics.Point;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The secure-window activity that owns the ShieldView. Touch and violation events wait in
 * {@link #events} (code, x, y, wall-clock ms) for the native side to take them.
 */
public class GuardHost extends Activity {
	private static Point screenSize = new Point();

	/**
	 * A concurrent queue lets the UI thread add events while another thread removes them. Each
	 * entry is {code, x, y, timestamp}, widened to long.
	 */
	final ConcurrentLinkedQueue<long[]> events = new ConcurrentLinkedQueue<long[]>();
	private boolean secure;

	public static void init(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenSize = new Point(metrics.widthPixels, metrics.heightPixels);
	}

	public static Point getScreenSize() {
		// Returns a copy, so callers cannot change the shared static size.
		return new Point(screenSize);
	}

	public void queueEvent(int code, int x, int y, long timestamp) {
		events.add(new long[]{code, x, y, timestamp});
	}

	/**
	 * Caches FLAG_SECURE. isSecureFlagSet reports the last cached value, so call this after the
	 * window flags change.
	 */
	public void refreshSecureState() {
		secure = (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
	}

	public static boolean isSecureFlagSet(GuardHost host) {
		return host.secure;
	}

	public static boolean isDeveloperModeDisabled(Context context) {
		// A missing setting reads as 0, which counts as developer mode off.
		return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 0;
	}

	public static boolean isScreenshotCapabilityDisabled(Context context) {
		DevicePolicyManager policy = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		// A null admin asks whether any active admin has disabled capture. Without the policy
		// service the result is false.
		return policy != null && policy.getScreenCaptureDisabled(null);
	}

	public static boolean isAccessibilityDisabled(Context context) {
		AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
		// A missing accessibility service counts as disabled.
		return manager == null || !manager.isEnabled();
	}
}
