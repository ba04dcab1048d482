/*
 * Checks under Robolectric the strings ApiUrlBuilder returns once a session with token tk42 and a
 * city is saved. Most methods return the token followed by their own query parameters, so callers
 * append the result after token=; one returns a complete login URL, and one appends a signature to
 * a timestamp.
 */
package net.teldemex.tg.common.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ApiUrlBuilder: token 与城市取自保存在 SharedPreferences 中的登录会话
 */
@RunWith(RobolectricTestRunner.class)
public class ApiUrlBuilderTest {

	private ApiUrlBuilder builder() {
		Context context = RuntimeEnvironment.getApplication();
		// commit() writes synchronously, so the values are stored before the builder is created;
		// the preferences name matches the one UserSession reads.
		context.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit().putString("token", "tk42")
				.putString("city", "深圳").commit();
		return new ApiUrlBuilder(context);
	}

	@Test
	public void sessionUrlsCarryTheSavedToken() {
		ApiUrlBuilder builder = builder();
		assertEquals("tk42", builder.getSearchUrl());
		assertEquals("tk42&order=9001", builder.getOrderUrl("9001"));
		assertEquals("tk42&width=265&height=160&view=image&id=7", builder.getSmallImageUrl("7"));
		assertEquals("tk42&build=20160718", builder.getBuildUrl());
		assertEquals("https://www.api-host.example/api.php?r=/account/tencentlogin&appcode=YOUR_APP_CODE&token=tk42",
				builder.getTencentLoginUrl());
	}

	@Test
	public void cityUrlsCarryTokenAndSavedCity() {
		ApiUrlBuilder builder = builder();
		// The saved city appears as percent-encoded UTF-8 bytes.
		assertEquals("tk42&city=%E6%B7%B1%E5%9C%B3", builder.getCityUrl());
		// A null list is accepted here; the field list is checked only for its allowed characters.
		assertTrue(builder.getProductListUrl(null).matches("tk42&rps-fields=[a-z_,]+&city=%E6%B7%B1%E5%9C%B3"));
	}

	@Test
	public void listUrlsAppendEachParamInOrder() {
		ApiUrlBuilder builder = builder();
		List<NameValuePair> params = Arrays.<NameValuePair>asList(new BasicNameValuePair("sort", "1"),
				new BasicNameValuePair("page", "2"));
		assertEquals("tk42&sort=1&page=2", builder.getSortedListUrl(params));
		assertEquals("tk42&sort=1&page=2", builder.getPagedListUrl(params));
		assertEquals("tk42&sort=1&page=2", builder.getSpecialListUrl(params));
		assertEquals("tk42&sort=1&page=2", builder.getSpecialOneListUrl(params));
		// Empty or null lists give just the token, with no trailing &.
		assertEquals("tk42", builder.getSortedListUrl(Collections.<NameValuePair>emptyList()));
		assertEquals("tk42", builder.getPagedListUrl(null));
		// Spaces encode as %20, not +, and & and = inside a value are escaped so they cannot split
		// the query.
		assertEquals("tk42&name=%E6%89%8B%E6%9C%BA%20a%26b%3D1", builder.getSortedListUrl(
				Collections.<NameValuePair>singletonList(new BasicNameValuePair("name", "手机 a&b=1"))));
	}

	@Test
	public void timeSignedUrlSignsTheTimestampWithLowerCaseMd5() throws Exception {
		// The part before &sign= is what gets hashed; the expected form is 32 lowercase hex
		// digits, as MD5Util produces.
		String[] parts = builder().getTimeSignedUrl().split("&sign=");
		byte[] digest = MessageDigest.getInstance("MD5").digest(parts[0].getBytes("UTF-8"));
		assertEquals(String.format("%032x", new BigInteger(1, digest)), parts[1]);
	}
}
