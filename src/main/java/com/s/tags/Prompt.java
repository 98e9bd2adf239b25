package com.s.tags;

import com.gardatia.tags.EmvTag;
import com.s.util.DisplayMessage;

/**
 * Track 2 Equivalent Data (57), and the prompt that shows the relay resistance figures before the outcome.
 */
public final class Prompt extends EmvTag {
    public Prompt(byte[] data) {
        super(87, data);
    }

    /** What the prompt last showed, or null. */
    public Object[] shown;

    public void show(DisplayMessage message, DisplayMessage amount, int code, int exponent, int rate) {
        shown = new Object[]{message, amount, code, exponent, rate};
    }
}
