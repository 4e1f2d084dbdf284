package app.banners

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Positions from footerCount on span the whole row; the others keep the previous lookup's spans.
 */
public class GridSpanSizeLookup(
    private val footerCount: Int,
    private val spanCount: Int,
    private val previous: GridLayoutManager.SpanSizeLookup,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        if (position >= footerCount) spanCount else previous.getSpanSize(position)
}
