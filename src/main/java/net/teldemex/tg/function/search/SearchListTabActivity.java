/*
 * Shows search results as swipeable tabs: it reads the search term from the launching intent,
 * gives the activity to a pager adapter, and links the pager to a tab indicator and a back button.
 */
package net.teldemex.tg.function.search;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dg100.www.R;
import com.viewpagerindicator.TabPageIndicator;

/**
 * 搜索结果列表 Tab
 */
public class SearchListTabActivity extends FragmentActivity {
	String[] tabNames;
	String searchName;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderlist_tab_activity);
		tabNames = getResources().getStringArray(R.array.search);
		// This is null when the launching intent carries no such extra.
		searchName = getIntent().getStringExtra("net.teldemex.tg.intent.extra.EXTRA_SEARCH_NAME");
		((TextView) findViewById(R.id.topbar_tv_tab_name)).setText(R.string.analyse_search);
		// Both fields are assigned before this point, so they are already set when the adapter
		// receives this activity.
		SearchPagerAdapter mPagerAdapter = new SearchPagerAdapter(this, getSupportFragmentManager());

		ViewPager mViewPager = findViewById(R.id.order_viewPager);
		mViewPager.setAdapter(mPagerAdapter);
		// Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt
		// when switching.
		mViewPager.setOffscreenPageLimit(2);
		findViewById(R.id.topbar_iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TabPageIndicator indicator = findViewById(R.id.indicator);


		// This runs after the pager has its adapter, since the indicator builds its tabs from that
		// adapter.
		indicator.setViewPager(mViewPager);

		indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override public void onPageSelected(int position) {
			}
		});

	}





}
