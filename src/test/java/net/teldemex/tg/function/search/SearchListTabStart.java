/*
 * Opens SearchListTabActivity under Robolectric and reads back what it shows; its static helpers
 * are shared with SearchListTabActivityTest. open passes the search text in the intent extra,
 * tabTitles reads the tab strip, and shownRows waits for the current page to get its adapter. The
 * start test prints all this for the search given by the search.name system property.
 */
package net.teldemex.tg.function.search;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dg100.www.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 启动示例 (README): 以 Robolectric 为宿主打开搜索结果界面 (-Dsearch.name=...), 打印标题, Tab 标题与当前页各行
 */
@RunWith(RobolectricTestRunner.class)
public class SearchListTabStart {

	@Test
	public void start() throws InterruptedException {
		SearchListTabActivity activity = open(System.getProperty("search.name", ""));
		System.out.println(((TextView) activity.findViewById(R.id.topbar_tv_tab_name)).getText());
		System.out.println(String.join(" | ", tabTitles(activity)));
		for (String row : shownRows(activity)) {
			System.out.println("  " + row);
		}
	}

	static SearchListTabActivity open(String searchName) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchListTabActivity.class)
				.putExtra("net.teldemex.tg.intent.extra.EXTRA_SEARCH_NAME", searchName);
		// setup() drives the activity through create, start and resume, so its pages exist before
		// the helpers look for them.
		return Robolectric.buildActivity(SearchListTabActivity.class, intent).setup().get();
	}

	static List<String> tabTitles(SearchListTabActivity activity) {
		// The indicator's first child is assumed to hold one TextView per tab.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < tabs.getChildCount(); i++) {
			titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
		}
		return titles;
	}

	/** 等待当前页的结果 (至多 10 秒) */
	static List<String> shownRows(SearchListTabActivity activity) throws InterruptedException {
		int position = ((ViewPager) activity.findViewById(R.id.order_viewPager)).getCurrentItem();
		ListFragment page = (ListFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.order_viewPager + ":" + position);
		long deadline = System.currentTimeMillis() + 10000;
		while (page.getListAdapter() == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			// Sleeping gives the background request time, and idling the main looper lets queued
			// work such as onPostExecute run.
			shadowOf(Looper.getMainLooper()).idle();
		}
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = page.getListView().getAdapter();
		// If the deadline passed with no adapter, the loop stops at once and an empty list is
		// returned.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			rows.add(String.valueOf(adapter.getItem(i)));
		}
		return rows;
	}
}
