/*
 * Checks private NativeGuard helpers through reflection, after initializing NativeGuard with a
 * context whose assets come from a temporary zip. The zip holds guard/key3, key5, key9, keyX and
 * key, each containing its own name. findNearestVersion picks a numbered asset for a requested
 * version, with flags choosing whether it may look lower or higher. readAsset and getAssetSize
 * give null and 0 for a missing asset and throw IllegalStateException for an existing one.
 */
package dorrotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeGuardTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void initializeOnVersionedAssets() throws Exception {
        // An archive laid out like an APK, with entries under assets/guard so the asset manager
        // lists them as guard/name.
        File apk = folder.newFile("assets.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (String name : new String[]{"key3", "key5", "key9", "keyX", "key"}) {
                zip.putNextEntry(new ZipEntry("assets/guard/" + name));
                zip.write(name.getBytes("UTF-8"));
                zip.closeEntry();
            }
        }
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // Overrides getAssets so initialize sees the archive instead of the application's own
        // assets.
        ContextWrapper context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        // Keeps the assets and returns: the native library's stand-in (StandInNativeGuard) enables it.
        NativeGuard.initialize(context);
    }

    /**
     * Invokes a private static NativeGuard method by name and parameter types, rethrowing the
     * cause of an InvocationTargetException so tests see the method's own exception.
     */
    private static Object call(String name, Class<?>[] types, Object... args) throws Throwable {
        Method method = NativeGuard.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        try {
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * Looks up versions of guard/key, of which 3, 5 and 9 exist.
     */
    private static int nearest(int version, int flags) throws Throwable {
        return (Integer) call("findNearestVersion", new Class<?>[]{String.class, int.class, int.class}, "guard/key", version, flags);
    }

    @Test
    public void findNearestVersionTakesTheExactOrTheNearestAllowedVersion() throws Throwable {
        assertEquals(5, nearest(5, 0));
        // Flags 0 allows no fallback, so the missing 4 gives 0.
        assertEquals(0, nearest(4, 0));
        // Flags 1 falls back to the nearest lower version, 3.
        assertEquals(3, nearest(4, 1));
        // Flags 2 moves up to the nearest higher version, 5.
        assertEquals(5, nearest(4, 2));
        // Equally near: the lower one.
        assertEquals(5, nearest(7, 3));
        // 8 is one from 9 and three from 5, so 9.
        assertEquals(9, nearest(8, 3));
        // Nothing lies above 10, and flags 2 searches only upward, so the result is 0.
        assertEquals(0, nearest(10, 2));
    }

    @Test
    public void readAssetAndGetAssetSizeStopAtTheirHiddenMethodNames() throws Throwable {
        Class<?>[] path = {String.class};
        // guard/key7 is absent: readAsset gives null and getAssetSize gives 0.
        assertNull(call("readAsset", path, "guard/key7"));
        assertEquals(0, call("getAssetSize", path, "guard/key7"));
        // For an existing asset both throw IllegalStateException, and readAsset's message mentions
        // hidden data.
        Throwable read = assertThrows(IllegalStateException.class, () -> call("readAsset", path, "guard/key3"));
        assertTrue(read.getMessage().contains("hidden data"));
        assertThrows(IllegalStateException.class, () -> call("getAssetSize", path, "guard/key3"));
    }
}
