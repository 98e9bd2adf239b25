package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stands in for AndroidX LinearLayoutManager, which Maven Central does not serve: a vertical list
 * that can fill from its end.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    private boolean stackFromEnd;

    public LinearLayoutManager(Context context) {
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
    }

    public boolean getStackFromEnd() {
        return stackFromEnd;
    }
}
