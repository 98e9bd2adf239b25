/*
 * Checks SelectionScreenBinder against a really inflated SelectionScreenBinding under Robolectric.
 * It covers what the header, subtitle, rows and footer show, which callbacks fire on taps, and how
 * a null subtitle, a null footer or a false back flag change visibility. JUnit makes a fresh
 * instance per test, so the screen, the selected list and the backs counter start empty each time.
 * The bind helper passes lambdas that record into those fields, and the assertions read them after
 * the clicks.
 */
package com.s.selection;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.s.databinding.SelectionScreenBinding;
import com.s.kn.TextResource;
import com.stripe.cots.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelectionScreenBinderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * With attachToRoot false, the FrameLayout only supplies layout parameters for inflation.
     */
    private final SelectionScreenBinding screen =
            SelectionScreenBinding.inflate(LayoutInflater.from(context), new FrameLayout(context), false);
    private final List<SelectionItem> selected = new ArrayList<>();
    /**
     * Counts calls of the back callback.
     */
    private int backs;

    /**
     * Overrides resolve to return the given string, so the shown text is known without string
     * resources. This override never reads the 0 passed to the constructor.
     */
    private static TextResource text(String value) {
        return new TextResource(0) {
            @Override
            public String resolve(Context context) {
                return value;
            }
        };
    }

    private RecyclerView rows() {
        // The item rows live in a RecyclerView nested inside the selections view, so they are
        // found by id.
        return screen.selections.findViewById(R.id.recycler_view);
    }

    private void bind(Subtitle.Text subtitle, boolean hasBack, TextResource footer, List<SelectionItem> items) {
        // Both callbacks are Kotlin function types seen from Java, so each lambda must return
        // Unit.INSTANCE.
        SelectionScreenBinder.bind(screen, text("Choose an account"), subtitle, items, hasBack,
                () -> { backs++; return Unit.INSTANCE; }, item -> { selected.add(item); return Unit.INSTANCE; }, footer);
    }

    @Test
    public void bindFillsTheScreenAndReportsTheTappedItem() {
        SelectionItem checking = new SelectionItem(text("Checking"));
        SelectionItem savings = new SelectionItem(text("Savings"));
        bind(new Subtitle.Text(text("Pick one")), true, text("Fees may apply"), List.of(checking, savings));

        assertEquals("Choose an account", screen.header.getText().toString());
        assertEquals("Pick one", screen.subtitle.getText().toString());
        // The test expects one laid-out child per item, in item order, so index 1 is Savings.
        assertEquals(2, rows().getChildCount());
        assertEquals("Savings", ((TextView) rows().getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, screen.footer.getRootLayout().getVisibility());
        assertEquals("Fees may apply", screen.footer.text.getText().toString());

        // Tapping row 1 and then the cancel button should fire each callback exactly once:
        // selected gets savings, and backs becomes 1.
        rows().getChildAt(1).performClick();
        screen.cancelButtonInclude.button.performClick();
        assertEquals(List.of(savings), selected);
        assertEquals(1, backs);
    }

    @Test
    public void missingSubtitleKeepsItsSpaceMissingFooterAndBackAreGone() {
        bind(null, false, null, List.of());

        // The missing subtitle is INVISIBLE rather than GONE, so it keeps its layout space, and
        // its text is empty. The footer and the back button are GONE.
        assertEquals(View.INVISIBLE, screen.subtitle.getVisibility());
        assertEquals("", screen.subtitle.getText().toString());
        assertEquals(View.GONE, screen.footer.getRootLayout().getVisibility());
        assertEquals(View.GONE, screen.cancelButtonInclude.button.getVisibility());
        assertEquals(0, rows().getChildCount());
    }

    @Test
    public void bindDefaultDropsTheFooterWhenItsBitIsSet() {
        // Footer text is supplied, yet the flags value 0x40 is expected to hide the footer.
        SelectionScreenBinder.bindDefault(screen, text("Choose"), null, List.of(), false,
                () -> Unit.INSTANCE, item -> Unit.INSTANCE, text("Footer"), 0x40, null);

        assertEquals(View.GONE, screen.footer.getRootLayout().getVisibility());
    }
}
