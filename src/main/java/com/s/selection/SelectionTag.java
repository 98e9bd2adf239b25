package com.s.selection;

/**
 * The tag that holds the result of application selection.
 */
public final class SelectionTag {
    private final SelectionResult result;

    public SelectionTag(SelectionResult result) {
        this.result = result;
    }

    public SelectionResult getResult() {
        return result;
    }
}
