/*
 * Fills a selection screen: title, optional subtitle, the list of choices with its selection
 * callback, the cancel button, an optional footer, and finally accessibility focus on the heading.
 * bindDefault is a default-argument style entry that decides the footer from a bit mask and then
 * calls bind.
 */
package com.s.selection;

import android.view.View;

import com.s.databinding.SelectionScreenBinding;
import com.s.kn.TextResource;
import com.s.ui.ViewHelpers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionScreenBinder {
    
    // Drops the footer when its bit is set in mask, then binds.
    public static void bindDefault(
       SelectionScreenBinding screen,
       TextResource title,
       Subtitle.Text subtitle,
       List items,
       boolean hasBackButton,
       Function0 onBack,
       Function1 onSelection,
       TextResource footer,
       int mask,
       Object marker
    ) {
        // Example: mask 0x40 or 0x41 drops the footer, while mask 0x01 keeps it.
        if ((mask & 0x40) != 0) {
            footer = null;
        }

        bind(
           screen, title, subtitle, items, hasBackButton, onBack, onSelection, footer
        );
    }
    
    public static final void bind(
       SelectionScreenBinding screen,
       TextResource title,
       Subtitle.Text subtitle,
       List<? extends SelectionItem> items,
       boolean hasBackButton,
       Function0<Unit> onBack,
       Function1<? super SelectionItem, Unit> onSelection,
       TextResource footer
    ) {
        screen.header.setText(title.resolve(screen.getRootLayout().getContext()));
        String text;
        if (subtitle != null) {
            text = subtitle.resolve(screen.getRootLayout().getContext());
        } else {
            text = null;
        }
    
        // A missing subtitle is made INVISIBLE, not GONE, so it keeps its space and the list below
        // does not shift; its text is cleared so a previous value is not left behind.
        if (text == null) {
            screen.subtitle.setVisibility(View.INVISIBLE);
            screen.subtitle.setText("");
        } else {
            screen.subtitle.setVisibility(View.VISIBLE);
            screen.subtitle.setText(text);
        }
    
        screen.selections.setItems(items);
        screen.selections.setOnSelectionCallback(onSelection);
        // Here hasBackButton is passed straight through as bindClick's second argument.
        ViewHelpers.bindClick(screen.cancelButtonInclude.button, hasBackButton, onBack);
        if (footer != null) {
            // The text variable is reused for the footer once the subtitle is done.
            text = footer.resolve(screen.getRootLayout().getContext());
        } else {
            text = null;
        }
    
        if (text != null) {
            screen.footer.getRootLayout().setVisibility(View.VISIBLE);
            screen.footer.text.setText(text);
        } else {
            // A missing footer is made GONE, so its whole root collapses.
            screen.footer.getRootLayout().setVisibility(View.GONE);
        }
    
        ViewHelpers.requestAccessibilityFocus(screen.heading);
    }
}
