/*
 * Serves pager pages from a map of title to fragment, where each position picks the fragment and
 * title at the same place in the map's iteration order. Title and page only line up if the map
 * iterates keys and values in one stable order, as a LinkedHashMap does.
 */
package mango.tunes.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import java.util.Map;

public class ViewPagerAdapter extends FragmentPagerAdapter 
{	 
    private Map<String, Fragment> fragments;

    public ViewPagerAdapter(Map<String, Fragment> fragments, FragmentManager fm) 
    {
        super(fm);
        this.fragments = fragments;
    }
 
	@Override
	public int getCount() {
		// The page count follows the map's size each time it is asked.
		return fragments.size();
	}
 
	@Override
	public Fragment getItem(int position) 
	{
	    Fragment[] fragmentArray = new Fragment[fragments.size()];
		// Copies all values into a new array on each call, then indexes it; a position at or past
		// the map size throws ArrayIndexOutOfBoundsException.
		return fragments.values().toArray(fragmentArray)[position];
	}

	@Override
	public void destroyItem(View container, int position, Object object) 
	{
        
	}

	@Override
	public CharSequence getPageTitle(int position) 
	{
		String[] fragmentNames = new String[fragments.size()];
		// Uses the same iteration order as getItem, so position 0 titles the fragment returned for
		// position 0.
		return fragments.keySet().toArray(fragmentNames)[position];
	}
 }
