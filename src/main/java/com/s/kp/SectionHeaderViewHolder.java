/*
 * Holds a section-header row and, on each bind, writes the item's section title into its text
 * view, resolved with the root layout's Context.
 */
package com.s.kp;


import com.s.ks.SectionHeader;

final class SectionHeaderViewHolder extends BaseViewHolder {
    
    private final SectionHeader header;
    
    public SectionHeaderViewHolder(SectionHeader header) {
        super(header.getRootLayout(), null);
        this.header = header;
    }
    
    public final void bind(SectionHeaderItem item) {
        header.headerContent.setText(item.getSection().resolve(header.getRootLayout().getContext()));
    }
}
