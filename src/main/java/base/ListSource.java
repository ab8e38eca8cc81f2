package base;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Base of the banner pager's adapter.
 */
public abstract class ListSource extends PagerAdapter {
}
