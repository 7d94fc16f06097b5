/*
 * Fragment pager adapter whose page count and items come from the page list held by its
 * superclass.
 */
package io.syvorix.safe360_2.ui.component.authorization;

import io.syvorix.safe360_2.ui.base.BasePageFragment;
import io.syvorix.safe360_2.ui.base.PageFragmentAdapter;

import java.util.List;

public class AuthPagerAdapter extends PageFragmentAdapter {
  AuthPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager) {
    super(fragmentManager);
  }

  @Override
  public int getCount() {
    // A null page list counts as zero pages, so the pager shows nothing instead of failing.
    return getPages() != null ? getPages().size() : 0;
  }

  @Override
  public androidx.fragment.app.Fragment getItem(int position) {
    // Each page is cast to an androidx Fragment, and position must be below getCount().
    return (androidx.fragment.app.Fragment) getPages().get(position);
  }

  @Override
  protected List<BasePageFragment> getPages() {
    return super.getPages();
  }
}
