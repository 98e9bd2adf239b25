/*
 * Checks ShieldView inside a GuardHost activity. Drawing puts the host's surface bitmap at its own
 * size from the view's top-left. Touches push events into the host's queue as long arrays whose
 * first element is a code. GuardHost.init is called on the host before each view is made. codes
 * drains the queue, so each call sees only the events added since the previous call.
 */
package dorrotec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShieldViewTest {
    /**
     * A fully set-up activity; JUnit creates a new test object, and with it a new activity, for
     * each test.
     */
    private final GuardHost host = Robolectric.buildActivity(GuardHost.class).setup().get();

    /**
     * Polls host.events until empty and keeps each event's first element, its code.
     */
    private List<Integer> codes() {
        List<Integer> codes = new ArrayList<Integer>();
        for (long[] event = host.events.poll(); event != null; event = host.events.poll()) {
            codes.add((int) event[0]);
        }
        return codes;
    }

    @Test
    public void drawsTheHostsSurface() {
        GuardHost.init(host);
        ShieldView view = new ShieldView(host);
        Bitmap surface = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        surface.eraseColor(Color.RED);
        view.setSurface(surface);
        // An 8 by 8 target, larger than the 4 by 4 surface, so a pixel outside the surface shows
        // what the view draws there.
        Bitmap screen = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(3, 3));
        // Pixel (5, 5) lies beyond the surface and stays transparent.
        assertEquals(0, screen.getPixel(5, 5));
    }

    @Test
    public void reportsEachViolationThenTheTouch() {
        GuardHost.init(host);
        ShieldView view = new ShieldView(host);
        MotionEvent.PointerProperties pointer = new MotionEvent.PointerProperties();
        pointer.id = 0;
        MotionEvent.PointerCoords at = new MotionEvent.PointerCoords();
        at.x = 5;
        at.y = 6;
        // A one-pointer ACTION_DOWN at (5, 6) carrying the obscured-window flag.
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_DOWN, 1, new MotionEvent.PointerProperties[]{pointer},
                new MotionEvent.PointerCoords[]{at}, 0, 0, 1, 1, 0, 0, 0, MotionEvent.FLAG_WINDOW_IS_OBSCURED));
        // Obscured window, FLAG_SECURE off, and screenshots allowed by the device policy.
        assertEquals(List.of(101, 103, 105, 1), codes());

        // With FLAG_SECURE set, later touches no longer report 103.
        host.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 7, 8, 0));
        // toArray leaves the queue intact, and index 1 is the move's event after one 105, with x 7
        // and y 8 in elements 1 and 2.
        long[] move = host.events.toArray(new long[0][])[1];
        assertArrayEquals(new long[]{3, 7, 8}, new long[]{move[0], move[1], move[2]});
        view.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 7, 8, 0));
        // Each touch now gives 105 and then its action code: 3 for the move, 2 for the up.
        assertEquals(List.of(105, 3, 105, 2), codes());
        // With no pointer down, a move is not a touch.
        assertFalse(view.onTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_MOVE, 7, 8, 0)));
    }
}
