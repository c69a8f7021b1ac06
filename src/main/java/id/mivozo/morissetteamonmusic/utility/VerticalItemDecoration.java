/*
 * Gives every row of a RecyclerView except the first a top offset of height pixels, so n rows get
 * n−1 gaps.
 */
package id.mivozo.morissetteamonmusic.utility;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a fixed space, in pixels, between the rows of a vertical list.
 */
public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    private final int height;

    public VerticalItemDecoration(int height) {
        this.height = height;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The space goes above every row but the first, so it only stands between rows.
        if (parent.getChildAdapterPosition(view) > 0) {
            // getChildAdapterPosition gives NO_POSITION (-1) for a view no longer bound to the
            // adapter, so such a view gets no space, and position 0 gets none either.
            outRect.top = height;
        }
    }
}
