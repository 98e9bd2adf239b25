/*
 * Checks that each binding class in com.s.ku inflates its layout and exposes the expected views by
 * id. It borrows the themed window from ThemedViewsTest, so every layout is inflated with a
 * context and inflater taken from the themed root. Most bindings get a fresh FrameLayout parent.
 * The two that take an attach flag are inflated with false into the window's root. The last check
 * confirms that bind refuses a tree that lacks the required view.
 */
package com.s.ku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.s.kr.ThemedViewsTest;
import com.stripe.cots.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void eachBindingFindsItsViewsInItsLayout() {
        FrameLayout root = ThemedViewsTest.themedWindow();
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        FrameLayout parent = new FrameLayout(root.getContext());
        // These inflate(inflater, parent) forms take no attach flag. Only the view ids are
        // checked, not whether the parent received the view.
        assertEquals(R.id.button, ImageButton.inflate(inflater, parent).button.getId());
        assertEquals(R.id.internal_image_view, ImageWidget.inflate(inflater, new FrameLayout(root.getContext())).image.getId());
        assertEquals(R.id.internal_switch, SwitchWidget.inflate(inflater, new FrameLayout(root.getContext())).materialSwitch.getId());
        assertEquals(R.id.button, TextButtonBinding.inflate(inflater, new FrameLayout(root.getContext())).button.getId());
        assertEquals(R.id.recycler_view, RecyclerListBinding.inflate(inflater, new FrameLayout(root.getContext())).recyclerView.getId());
        // With attachToParent false the root only supplies layout parameters, so getRoot() is
        // detached and findViewById searches the item's own tree.
        ListItemBinding item = ListItemBinding.inflate(inflater, root, false);
        assertSame(item.getRoot().findViewById(R.id.subtitle_below), item.subtitleBelow);
        assertSame(item.getRoot().findViewById(R.id.progress_indicator), item.progressIndicator);
        assertEquals(R.id.internal_progress_indicator,
                ProgressIndicator.inflate(inflater, root, false).indicator.getId());
        // A layout without the view is refused with the missing id's name.
        NullPointerException missing = assertThrows(NullPointerException.class, () -> BodyText.bind(new FrameLayout(root.getContext())));
        assertEquals("Missing required view with ID: com.solroza.pos:id/body", missing.getMessage());
    }
}
