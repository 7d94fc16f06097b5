/*
 * Pager adapter that keeps pages in insertion order and forces the pager to rebuild them whenever
 * the page set changes.
 */
package io.syvorix.safe360_2.ui.base;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public abstract class PageFragmentAdapter extends FragmentPagerAdapter {

    private List<BasePageFragment> pages = new ArrayList<>();


    public PageFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addPage(BasePageFragment fragment) {
        pages.add(fragment);
        // The pager refreshes immediately. With POSITION_NONE, existing pages are dropped and
        // re-added too.
        notifyDataSetChanged();
    }

    protected List<BasePageFragment> getPages() {
        return pages;
    }

    public BasePageFragment getPage(Integer position) {
        // Out-of-range positions throw IndexOutOfBoundsException from the list.
        return pages.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // every page is treated as changed, so the pager rebuilds it
        return POSITION_NONE;
    }

}
