/*
 * Runs the search screen end to end: a separate JVM serves the search API on local port 8090 from
 * SearchApiStub, the activity is opened for one query, and the test checks the title, tab titles,
 * the default rows, the rows after switching to the second tab, and that back closes the screen.
 */
package net.teldemex.tg.function.search;

import static net.teldemex.tg.function.search.SearchListTabStart.open;
import static net.teldemex.tg.function.search.SearchListTabStart.shownRows;
import static net.teldemex.tg.function.search.SearchListTabStart.tabTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dg100.www.R;

import java.net.Socket;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 搜索结果界面: 请求由 stubs/SearchApiStub (本测试自行启动) 回答
 */
@RunWith(RobolectricTestRunner.class)
public class SearchListTabActivityTest {

	private static Process stub;

	@BeforeClass
	public static void startStub() throws Exception {
		stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/SearchApiStub.java")
				.inheritIO().start();
		// Polls up to 300 times at 100 ms, about 30 seconds, until a connection succeeds; if none
		// does, the loop just ends and the test proceeds.
		for (int i = 0; i < 300; i++) {
			try (Socket socket = new Socket("127.0.0.1", 8090)) {
				return;
			} catch (java.io.IOException notYet) {
				Thread.sleep(100);
			}
		}
	}

	@AfterClass
	public static void stopStub() {
		stub.destroy();
	}

	@Test
	public void showsTheResultsOfEachTabAndClosesOnBack() throws Exception {
		SearchListTabActivity activity = open("手机");
		assertEquals("搜索结果", ((TextView) activity.findViewById(R.id.topbar_tv_tab_name)).getText().toString());
		assertEquals(Arrays.asList("默认", "价格", "销量"), tabTitles(activity));
		assertEquals(Arrays.asList("华为手机", "小米手机", "手机壳", "老人手机"), shownRows(activity));

		((ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(1).performClick();
		// The second tab has sort 1, so the server returns the matches by ascending price.
		assertEquals(Arrays.asList("手机壳", "老人手机", "小米手机", "华为手机"), shownRows(activity));

		activity.findViewById(R.id.topbar_iv_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
