package dorrotec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the touch guard's native library (its export {@code dorrotec.NativeGuard.enableNative},
 * which draws the secure screen and takes the touch events), not in the tree: a Robolectric shadow of
 * NativeGuard, registered in robolectric.properties, whose enableNative returns without drawing.
 */
@Implements(NativeGuard.class)
public class StandInNativeGuard {
    @Implementation
    protected static void enableNative() {
    }
}
