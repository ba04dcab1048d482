/*
 * Builds one SearchListFragment per tab of the hosting SearchListTabActivity, reading its
 * searchName and tabNames fields directly, so a tab's position doubles as its sort parameter.
 */
package net.teldemex.tg.function.search;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 搜索结果 Tab 的页面适配器: 每个 Tab 一页, 显示同一搜索按该 Tab 排序的结果
 *
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {

	private SearchListTabActivity activity;

	public SearchPagerAdapter(Context context, FragmentManager fm) {

		super(fm);
		// The cast throws ClassCastException unless the context is that activity.
		this.activity = (SearchListTabActivity) context;
	}

	@Override
	public Fragment getItem(int position) {

		return SearchListFragment.newInstance(activity.searchName, position);
	}

	@Override
	public int getCount() {

		return activity.tabNames.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {

		return activity.tabNames[position];
	}
}
