/*
 * Checks, under Robolectric, that the themed views read their colours from a theme stored as a tag
 * on an ancestor view. themedWindow builds an activity and installs a FrameLayout whose
 * R.id.ui_theme tag holds THEME. The other tests, including BindingsTest in another package,
 * inflate or add views under that root and then compare each view's colour with the colour THEME
 * gives for a role. The first test checks the theme on its own: role lookups, hex strings, alpha
 * scaling, the empty theme and a round trip through a Parcel.
 */
package com.s.kr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcel;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.stripe.cots.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemedViewsTest {
    /**
     * Seventeen hex strings, one per constructor parameter. The assertions below tie Accent to the
     * first, Primary to the second, LightestBase to the eighth and DarkestBase to the sixteenth,
     * so reordering the arguments changes which colour each role gets.
     */
    public static final StripeTheme THEME = new StripeTheme("#FF0000", "#0000FF", "#00FF00", "#888888", "#00AA00",
            "#FFAA00", "#AA0000", "#FFFFFF", "#EEEEEE", "#DDDDDD", "#CCCCCC", "#BBBBBB", "#999999", "#666666",
            "#333333", "#111111", "#F0F0F0");

    /** A window whose root carries the theme, as the payment screens are shown. */
    public static FrameLayout themedWindow() {
        // setup() drives the activity through its create, start and resume calls, so the content
        // set below sits in a live window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        // The theme travels as a view tag under R.id.ui_theme rather than through the activity's
        // context theme.
        root.setTag(R.id.ui_theme, THEME);
        activity.setContentView(root);
        return root;
    }

    @Test
    public void themeResolvesColoursByRole() {
        assertEquals(Color.parseColor("#0000FF"), THEME.requireColor(ThemeColor.Primary));
        assertEquals("#FFFFFF", THEME.getColorHex(ThemeColor.LightestBase));
        assertEquals("#111111", THEME.getColorHex(ThemeColor.DarkestBase));
        // Accent is #FF0000, and a factor of 0.5 on full alpha comes out as 0x80, giving
        // 0x80FF0000. The result is boxed, so it is compared as an Integer.
        assertEquals(Integer.valueOf(0x80FF0000), THEME.toDefaultColor(ThemeColor.Accent, 0.5f));
        // Without colours every lookup is empty, the derived bases included.
        assertNull(StripeTheme.Companion.emptyTheme().resolveColor(ThemeColor.LightestBase));
        // The data position must be rewound to 0 before reading; otherwise CREATOR would start
        // reading past the written data and the equality would fail.
        Parcel parcel = Parcel.obtain();
        THEME.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(THEME, StripeTheme.CREATOR.createFromParcel(parcel));
    }

    @Test
    public void layoutViewsTakeTheirThemeColoursWhenAttached() {
        FrameLayout root = themedWindow();
        // Inflating with root as the parent attaches the layout at once, so its themed children
        // are already under the tagged root when their colours are checked.
        LayoutInflater.from(root.getContext()).inflate(R.layout.stripe_terminal_qr_payment_details, root);
        ThemedTextView header = root.findViewById(R.id.amount_header);
        header.setText("12.00");
        // ThemedTextView wraps an inner TextView with id header_view. Text set on the wrapper is
        // expected here, and the inner view is expected to carry the Base9 colour.
        TextView inner = header.findViewById(R.id.header_view);
        assertEquals("12.00", inner.getText().toString());
        assertEquals(THEME.requireColor(ThemeColor.Base9), inner.getCurrentTextColor());
        // The primary button's colour is read from the inner MaterialButton's background, which
        // the assertion expects to be a plain ColorDrawable.
        StripePrimaryButton button = root.findViewById(R.id.button_edit_tip);
        assertEquals(THEME.requireColor(ThemeColor.Primary),
                ((ColorDrawable) button.getMaterialButton().getBackground()).getColor());

        // Both views are built in code with a null AttributeSet and are checked only after addView
        // places them under the tagged root.
        ThemedDivider divider = new ThemedDivider(root.getContext(), null);
        ThemedProgressView progress = new ThemedProgressView(root.getContext(), null);
        root.addView(divider);
        root.addView(progress);
        // The divider is a ViewGroup whose first child paints the line; that child's background is
        // expected in Base3.
        assertEquals(THEME.requireColor(ThemeColor.Base3),
                ((ColorDrawable) ((ViewGroup) divider).getChildAt(0).getBackground()).getColor());
        // The track colour is given as a role, not a value, and is expected to resolve against the
        // attached theme to Accent's colour.
        progress.setTrackColor(ThemeColor.Accent);
        assertEquals(THEME.requireColor(ThemeColor.Accent),
                ((com.google.android.material.progressindicator.CircularProgressIndicator)
                        progress.findViewById(R.id.internal_progress_indicator)).getTrackColor());
    }

    @Test
    public void bodyLinksAreColouredAndReportTheirIndex() {
        FrameLayout root = themedWindow();
        ThemedBodyView body = new ThemedBodyView(root.getContext(), null);
        List<String> clicks = new ArrayList<>();
        body.setLinkClickListener((index, type) -> clicks.add(index + " " + type));
        SpannableString text = new SpannableString("Read the terms and the privacy policy");
        text.setSpan(new Annotation("type", "link"), 9, 14, 0);
        text.setSpan(new Annotation("type", "link"), 23, 37, 0);
        body.setText(text);
        root.addView(body);
        TextView inner = body.findViewById(R.id.body);
        Spanned shown = (Spanned) inner.getText();
        ClickableSpan[] links = shown.getSpans(0, shown.length(), ClickableSpan.class);
        links[1].onClick(inner);
        assertEquals(List.of("1 link"), clicks);
        assertEquals(THEME.requireColor(ThemeColor.Base7), inner.getCurrentTextColor());
    }
}
