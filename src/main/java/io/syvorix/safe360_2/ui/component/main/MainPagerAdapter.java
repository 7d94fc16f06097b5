/*
 * Supplies the main tabs to the ViewPager in a fixed order and tracks which page fragment is
 * primary. The four instances are created once in the constructor and returned by getItem, so the
 * adapter keeps them as FragmentStatePagerAdapter creates and destroys page state.
 */
package io.syvorix.safe360_2.ui.component.main;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.MapFragment;
import io.syvorix.safe360_2.ui.component.main.fragments.settings.main.SettingsFragment;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.PlacesInterlayer;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Fragment currentFragment;

    MainPagerAdapter(FragmentManager supportFragmentManager, Integer tabCount, Context context) {
        super(supportFragmentManager);
        fragments.add(MapFragment.newInstance());
        fragments.add(InterlayerFragment.newInstance());
        fragments.add(PlacesInterlayer.Companion.newInstance());
        fragments.add(SettingsFragment.newInstance());
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Records the fragment the pager reports as primary. getCurrentFragment, used by
     * MainPageChangeListener, returns null until the first call.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (getCurrentFragment() != object) {
            currentFragment = (Fragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        // The position indexes the list directly: 0 MapFragment, 1 InterlayerFragment, 2 places, 3
        // settings. Anything outside 0..3 throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * The pager calls this on notifyDataSetChanged, and this hook makes InterlayerFragment run
     * showPeopleIfOnline. The default POSITION_UNCHANGED result keeps every page in place.
     */
    @Override
    public int getItemPosition(Object object) {
        if (object instanceof InterlayerFragment) {
            ((InterlayerFragment) object).showPeopleIfOnline();
        }
        return super.getItemPosition(object);
    }
}
