/*
 * Shows one tab's search results as a plain list of product names. The search text and tab index
 * travel in the arguments bundle, become query parameters once the activity exists, and are
 * appended to the session URL from ApiUrlBuilder. An AsyncTask fetches and parses the JSON array
 * off the main thread, then installs the adapter on it.
 */
package net.teldemex.tg.function.search;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import com.dg100.www.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import net.teldemex.tg.common.url.ApiUrlBuilder;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * 搜索结果的一页: 按 Tab 的排序向 API 服务器请求搜索结果, 每行显示商品名称
 *
 */
public class SearchListFragment extends ListFragment {

	/**
	 * 创建一页, Tab 序号作为排序参数 sort
	 *
	 */
	public static SearchListFragment newInstance(String searchName, int sort) {

		SearchListFragment fragment = new SearchListFragment();
		Bundle args = new Bundle();
		args.putString("name", searchName);
		args.putInt("sort", sort);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("name", getArguments().getString("name", "")));
		params.add(new BasicNameValuePair("sort", String.valueOf(getArguments().getInt("sort"))));
		// The tests show getSortedListUrl returning the token followed by &name=..&sort=.. with
		// values percent-encoded, which is why it sits after token=.
		String url = getString(R.string.api_url) + "?r=/product/search&token="
				+ ApiUrlBuilder.getInstance(getActivity().getApplicationContext()).getSortedListUrl(params);
		new SearchTask().execute(url);
	}

	/**
	 * 后台请求搜索结果, 返回商品名称; 请求失败时列表为空
	 *
	 */
	private class SearchTask extends AsyncTask<String, Void, List<String>> {

		@Override
		protected List<String> doInBackground(String... urls) {

			List<String> names = new ArrayList<String>();
			try (Scanner body = new Scanner(new URL(urls[0]).openStream(), "UTF-8")) {
				// The \A delimiter makes next() return the whole body; an empty body throws and
				// ends up caught below.
				JSONArray products = new JSONArray(body.useDelimiter("\\A").next());
				for (int i = 0; i < products.length(); i++) {
					names.add(products.getJSONObject(i).getString("name"));
				}
			} catch (Exception e) {
				// Any failure, even midway through the array, discards partial names so the page
				// shows an empty list.
				names.clear();
			}
			return names;
		}

		@Override
		protected void onPostExecute(List<String> names) {

			// The task can finish after the fragment is detached, when getActivity() would be
			// null.
			if (isAdded()) {
				setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
			}
		}
	}
}
