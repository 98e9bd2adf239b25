/*
 * Static Android audio helpers: one gives a format's frame size in bytes, the other stops and then
 * releases an AudioTrack.
 */
package com.s.hr;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;

public final class AudioHelper {

    public static final int frameSize(AudioFormat format) {
        return computeFrameSize(format);
    }

    public static final void release(AudioTrack audioTrack) {
        stopAndRelease(audioTrack);
    }

    private static final void stopAndRelease(AudioTrack audioTrack) {
        // stop throws IllegalStateException on a track that was never initialized, so release is
        // then skipped.
        audioTrack.stop();
        audioTrack.release();
    }

    private static final int computeFrameSize(AudioFormat format) {
        // From Android Q the format reports its own frame size. Before that it is bytes per sample
        // times channel count, so 16-bit stereo gives 2 × 2 = 4.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? format.getFrameSizeInBytes()
                : bytesPerSample(format) * format.getChannelCount();
    }

    private static final int bytesPerSample(AudioFormat format) {
        int encoding = format.getEncoding();

        switch (encoding) {
            case AudioFormat.ENCODING_PCM_16BIT:{
                return 2;
            }
            case AudioFormat.ENCODING_PCM_8BIT:{
                return 1;
            }
            case AudioFormat.ENCODING_PCM_FLOAT:{
                return 4;
            }
            // Any other encoding yields 0, which makes the pre-Q frame size 0.
            default:
            return 0;
        }
    }
}
