/*
 * Reads the login token and city stored in the app's private user_session preferences; nothing
 * here writes them, so values come from whatever code saved them.
 */
package net.teldemex.tg.common.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户登录会话, 保存在应用的 SharedPreferences (user_session) 中
 *
 */
public class UserSession {

	private SharedPreferences preferences;

	private UserSession(Context context) {

		this.preferences = context.getSharedPreferences("user_session", Context.MODE_PRIVATE);
	}

	/**
	 * 获取会话对象 (每次读取的都是最新保存的值)
	 *
	 */
	public static UserSession getInstance(Context context) {

		// Nothing is cached, so each instance reads the preferences as they currently stand.
		return new UserSession(context);
	}

	/**
	 * 获取登录 token, 未登录时为空串
	 *
	 */
	public String getToken() {

		return preferences.getString("token", "");
	}

	/**
	 * 获取当前城市, 未选择时为空串
	 *
	 */
	public String getCity() {

		return preferences.getString("city", "");
	}
}
