package jcb;

import static org.junit.Assert.assertThrows;

import android.app.Application;

import java.io.UnsupportedEncodingException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JCBKernelCallbackTest {
    private final JCBKernelCallback kernelHost = new JCBKernelCallback() {
        @Override
        public byte[] exchange(byte[] message) {
            return message;
        }

        @Override
        public int updateUI(int p) {
            return p;
        }
    };

    @Test
    public void sha1AndRsaCipherStopAtTheirEmptyHiddenData() {
        // The charset name of every hidden string is empty.
        assertThrows(UnsupportedEncodingException.class, () -> kernelHost.sha1(new byte[]{1, 2, 3}));
        // The key-spec class name is read from an empty character table.
        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> kernelHost.rsaCipher(1, new byte[]{(byte) 0xC1, 0x01}, new byte[]{1, 0, 1}, new byte[]{7}));
    }
}
