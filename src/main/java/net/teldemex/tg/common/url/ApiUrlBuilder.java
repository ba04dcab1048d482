/*
 * Supplies the pieces of the API request addresses the app uses: fixed endpoint paths such as
 * "/order/info", and query fragments that begin with the current login token read from
 * UserSession. Methods marked base return only that token. The others add fixed query pairs, the
 * encoded city, an id, or a caller's NameValuePair list through appendParams. No fragment starts
 * with a parameter name, so the caller must join each result onto a prefix of its own. Access
 * normally goes through getInstance, which keeps one shared builder and the Context it was first
 * given.
 */
package net.teldemex.tg.common.url;

import android.content.Context;
import android.net.Uri;

import desire.MD5Util;

import java.util.List;

import net.teldemex.tg.common.data.UserSession;

import org.apache.http.NameValuePair;

/**
 * API URL构建器
 *
 */
public class ApiUrlBuilder {

	/**
	 * 本类的单例模式
	 * 
	 */
	private static ApiUrlBuilder instance;
	/**
	 * Kept so session values can be read each time a fragment is built. The token and city are not
	 * cached here, so a later login or city change shows up in the next call.
	 */
	private Context context;

	/**
	 * 本类的构造函数
	 * 
	 */
	public ApiUrlBuilder(Context context) {

		// The Context is stored as passed. Because the constructor is public, separate builders
		// can exist beside the shared one.
		this.context = context;

	}

	/**
	 * 追加请求参数
	 * 
	 */
	private String appendParams(List<NameValuePair> params, String apiURL) {

		// A null or empty list returns apiURL unchanged, so callers may pass no parameters at all.
		if (params != null && !params.isEmpty()) {
			String paramsStr = "";
			for (int i = 0; i < params.size(); i++) {
				// Each pair becomes "&name=value", and only the value is percent-encoded by
				// Uri.encode. For example, base "abc" and the pair sort="price asc" give
				// "abc&sort=price%20asc". Names are inserted as they are.
				paramsStr += "&" + params.get(i).getName() + "=" + Uri.encode(params.get(i).getValue());
			}
			apiURL += paramsStr;
		}
		return apiURL;
	}

	/**
	 * 获取单例对象
	 * 
	 */
	public static ApiUrlBuilder getInstance(Context context) {

		// The first call creates the builder. Later calls return that same builder and ignore the
		// Context they pass.
		if (instance == null) {
			instance = new ApiUrlBuilder(context);
		}
		return instance;
	}

	/**
	 * 获取登录 token
	 * 
	 */
	private String getSessionParam() {

		// Reads the token at call time, so every base fragment reflects the session as it is now
		// rather than when the builder was made.
		return UserSession.getInstance(context).getToken();
	}

	/**
	 * 获取City参数
	 * 
	 */
	private String getCityParam() {

		// The city is encoded here because getProductListUrl and getCityUrl splice it straight
		// into a query string.
		return Uri.encode(UserSession.getInstance(context).getCity());
	}

	/**
	 * 获取注册URL地址(base)
	 * 
	 */
	public String getRegisterPhoneUrl() {

		return "/account/register_phone";
	}

	/**
	 * 获取用户信息URL地址(base)
	 * 
	 */
	public String getUserInfoUrl() {

		// Like the other base methods, returns the bare token. The endpoint path and the parameter
		// name before it come from the caller.
		return getSessionParam();
	}

	/**
	 * 获取用户订单URL地址(base)
	 * 
	 */
	public String getUserOrdersUrl() {

		return getSessionParam();
	}

	/**
	 * 获取用户账户URL地址(base)
	 * 
	 */
	public String getUserAccountUrl() {

		return getSessionParam();
	}

	/**
	 * 获取登录URL地址
	 * 
	 */
	public String getSigninUrl() {

		return "/signin/signin";
	}

	/**
	 * 用户地址列表 url
	 * 
	 */
	public String getAddressListUrl() {
		return "/address/mine";
	}


	/**
	 * 保存地址 url
 	 */
	public String getSaveAddressUrl() {
		return "/address/save";
	}

	/**
	 * 删除地址 url
	 * 
	 */
	public String getDeleteAddressUrl() {
		return "/address/delete";
	}

	/**
	 * 快递列表 url
	 * 
	 */
	public String getExpressListUrl() {
		return "/express/all";
	}

	/**
	 * 优惠券列表 url
	 * 
	 */
	public String getCouponListUrl() {
		return "/coupon/mine";
	}


	/**
	 * 优惠券详情 url
	 * 
	 */
	public String getCouponInfoUrl() {
		return "/coupon/info";
	}

	/**
	 * 收货地址(addr)URL地址(base)
	 * 
	 */
	public String getAddressBaseUrl() {

		return getSessionParam();
	}

	/**
	 * 优惠券base url
	 * 
	 */
	public String getCouponBaseUrl() {
		return getSessionParam();
	}

	/**
	 * 获取验证码发送endpoint
	 *
	 */
	public String getVerifyCodeSendUrl() {
		return "/account/vfsend";
	}

	/**
	 * 获取支付账户(payment)URL地址(base)
	 *
	 */
	public String getPaymentBaseUrl() {

		return getSessionParam();
	}

	/**
	 * 获取充值(recharge)URL地址(base)
	 *
	 */
	public String getRechargeBaseUrl() {

		return getSessionParam();
	}


	/**
	 * 获取云购(yungou)URL地址(base)
	 * 
	 */
	public String getYungouBaseUrl() {

		return getSessionParam();
	}

	/**
	 * 获取云购(yungou)结果URL地址
	 * 
	 */
	public String getYungouResultUrl() {

		return "/yungou/getResult";
	}

	/**
	 * 获取订单(order)URL地址(base)
	 * 
	 */
	public String getOrderBaseUrl() {

		return getSessionParam();
	}

	/**
	 * 获取购物车订单创建URL
	 */
	public String createCartOrderUrl() {

		return "/mycart/createCartOrder";
	}

	/**
	 * 获取充值创建URL
	 */
	public String createRechargeOrderUrl() {

		return "/recharge/order_create";
	}

	/**
	 * 获取支付方式列表URL
	 * 
	 */
	public String getPaymentListUrl() {

		return "/payment/all";
	}

	/**
	 * 订单放入购物车
	 * 
	 */
	public String putCartOrderUrl() {

		return "/order/cart_put";
	}
	
	/**
	 * 充值放入购物车
	 * 
	 */
	public String putRechargeOrderUrl() {

		return "/recharge/order_put";
	}

	/**
	 * 获取支付网关URL
	 * 
	 */
	public String getPaymentGatewayUrl() {

		return "/payment/gateway";
	}

	/**
	 * 获取货到付款URL
	 * 
	 */
	public String getCodPaymentUrl() {

		return "/payment/cod";
	}

	/**
	 * 加时间戳、签名URL地址
	 * 
	 */
	public String getTimeSignedUrl() {

		// Whole seconds since the epoch. Integer division of the milliseconds by 1000 drops the
		// fraction.
		long recentTime = System.currentTimeMillis() / 1000;
		// The signature is the lowercase MD5 hex of the decimal seconds text. For example, a time
		// of 12345 yields "12345&sign=" followed by the hash of "12345". The value starts bare, so
		// the caller supplies the name of the time parameter in front of it.
		return recentTime + "&sign=" + MD5Util.md5(recentTime + "").toLowerCase();
	}

	/**
	 * 获取订单URL地址
	 * 
	 * @param order_id
	 *            订单ID
	 * 
	 */
	public String getOrderUrl(String order_id) {

		// order_id is appended without encoding, so it must not contain '&' or '=' if the query is
		// to stay intact.
		return getSessionParam() + "&order=" + order_id;
	}

	/**
	 * 获取商品列表(product)URL地址
	 * 
	 * @param paramList
	 *            请求参数(未使用)
	 * 
	 */
	public String getProductListUrl(List<NameValuePair> paramList) {

		// paramList is never read. The result is always the token, a fixed rps-fields list and the
		// encoded city from the session.
		return getSessionParam() + "&rps-fields=cuts,id,category,city,rebate_money,limit_level,yungou,city_place_region,city_place_street,name,flag,price,nowprice,img,imgs,intro,tags,begintime,overtime,time_remain,type,discount,sells_count,succ_buyers,surplus,gdistance,favorite,time_remain,is_countdown&city=" + getCityParam();
	}

	/**
	 * 快钱(kuaibill)移动支付 url
	 * 
	 */
	public String getKuaiBillUrl() {

		return "/payment/kuaibillmobile";
	}

	/**
	 * 添加购物车 url
	 * 
	 */
	public String getAddCartUrl() {

		return "/mycart/addCart";
	}

	/**
	 * 删除购物车 url
	 * 
	 */
	public String getDelCartUrl() {

		return "/mycart/delCart";
	}

	/**
	 * 列出购物车商品 url
	 * 
	 */
	public String getListCartUrl() {

		return "/mycart/listCart";
	}

	/**
	 * 易宝支付 url
	 * 
	 */
	public String getYeepayUrl() {

		return "/payment/yeepay";
	}

	/**
	 * 获取空URL地址
	 * 
	 */
	public String getEmptyUrl() {

		// Returns an empty string rather than null, so concatenating it onto another address adds
		// nothing.
		return "";
	}

	/**
	 * 获取购物车(cart)URL地址(base)
	 * 
	 */
	public String getCartBaseUrl() {

		return getSessionParam();
	}


	/**
	 * 获取 订单信息地址 url
	 * 
	 */
	public String getOrderInfoUrl() {

		return "/order/info";
	}

	/**
	 * 获得最新的 云购 url
	 * 
	 */
	public String getYunGouListUrl() {

		return "/yungou/getYunGouList";
	}

	/**
	 * 获取历史查询 base url
	 * 
	 */
	public String getHistoryBaseUrl() {
		return getSessionParam();
	}

	/**
	 * 带客户端版本号(build)的 url
	 * 
	 */
	public String getBuildUrl() {
		// The build value is a fixed literal joined after the token, not read from the package or
		// the session.
		return getSessionParam() + "&build=20160718";
	}

	/**
	 * 客户端问题反馈 url
	 * 
	 */
	public String getFeedbackUrl() {
		return "/feedback/dofeedback";
	}

	/**
	 * 客户端问题反馈 url base
	 * 
	 */
	public String getFeedbackBaseUrl() {
		return getSessionParam();
	}

	/**
	 * 返利基础 url
	 * 
	 */
	public String getRebateBaseUrl() {
		return getSessionParam();
	}


	/**
	 * A fixed path like the other endpoint methods; it carries no token or query.
	 */
	public String getRebatePercentUrl() {
		return "/rebate/getpercent";
	}

	public String getRebateSumListUrl() {
		return "/rebate/getsumlist";
	}

	public String deleteOrderUrl() {
		return "/order/order_delete";
	}

	public String getRebateAnybodyListUrl() {
		return "/rebate/getanybodylist";
	}

	/**
	 * 全局列表获取接口
	 *
	 */
	public String getCatalogMixedUrl() {
		return "/catalog/mixed";
	}

	/**
	 * 获取大图的url(wh: 450x268)
	 */
	public String getLargeImageUrl(String image_id) {
		// Width and height are fixed at 450x268 here and at 265x160 in getSmallImageUrl. image_id
		// is added without encoding, after the view=image pair.
		return getSessionParam() + "&width=450&height=268" + "&view=image&id=" + image_id;
	}

	/**
	 * 获取指定排序的列表页url(sort)
	 */
	public String getSortedListUrl(List<NameValuePair> paramList) {
		// getSortedListUrl, getPagedListUrl, getSpecialListUrl and getSpecialOneListUrl all build
		// the same string: the token followed by the caller's parameters. The sorting, paging or
		// topic meaning lies only in which pairs the caller passes.
		return appendParams(paramList, getSessionParam());
	}

	/**
	 * 获取热门分类
	 */
	public String getCatalogHotUrl() {
		return "/catalog/hot";
	}


	/**
	 * 获取小图的url(wh: 265x160)
	 */
	public String getSmallImageUrl(String image_id) {
		return getSessionParam() + "&width=265&height=160" + "&view=image&id=" + image_id;
	}

	/**
	 * 获取指定分页指定排序的列表页url
	 */
	public String getPagedListUrl(List<NameValuePair> paramList) {
		return appendParams(paramList, getSessionParam());
	}

	//专题 -----------
	/**
	 * 获取专题
	 */
	public String getSpecialAllUrl() {
		return "/special/all";
	}

	public String getSpecialListUrl(List<NameValuePair> paramList) {
		return appendParams(paramList, getSessionParam());
	}

	public String getSpecialOneUrl() {
		return "/special/one";
	}

	public String getSpecialOneListUrl(List<NameValuePair> paramList) {

		return appendParams(paramList, getSessionParam());
	}

	/**
	 * 获取首页相关产品url地址(base)
	 */
	public String getHomeUrl() {
		return getSessionParam();
	}

	/**
	 * 获取搜索时相关产品url地址
	 */
	public String getSearchUrl() {
		return getSessionParam();
	}


	/**
	 * 获取切换城市相关产品url地址
	 */
	public String getCityUrl() {
		// The same token and encoded city that end getProductListUrl, without the field list.
		return getSessionParam() + "&city=" + getCityParam();
	}

	/**
	 * 获取热门商品筛选相关产品url地址
	 */
	public String getHotProductUrl() {
		return "/product/hot";
	}

	/**
	 * 获取推荐url地址
	 */
	public String getRecommendProductUrl() {
		return "/product/recommend";
	}

	/**
	 * 获取评论列表
	 */
	public String getCommentListUrl() {
		return "/comment/all";
	}



	/**
	 * 保存评论
	 */
	public String getCommentSaveUrl() {
		return "/comment/save";
	}

	/**
	 * 获取商户列表
	 */
	public String getSellerListUrl() {
		return "/seller/all";
	}

	public String getSellerInfoUrl() {
		return "/seller/info";
	}

	/**
	 * 加载分店
	 */
	public String getBranchListUrl() {
		return "/product/branchlist";
	}


	/**
	 * 加载产品信息
	 */
	public String getProductInfoUrl() {
		return "/product/info";
	}

	/**
	 * 获取收藏列表
	 */
	public String getFavoriteListUrl() {
		return "/member/favoritelist";
	}

	/**
	 * 添加收藏
	 */
	public String getAddFavoriteUrl() {
		return "/member/addfavorite";
	}

	/**
	 * 获取抽奖数据
	 * */
	public String getLotteryUrl() {
		return "/hongbao/lottery";
	}


	/**
	 * 取消收藏
	 */
	public String getDelFavoriteUrl() {
		return "/member/delfavorite";
	}

	/**
	 * 获取优惠 base url
	 */
	public String getPromoBaseUrl() {
		return getSessionParam();
	}


	/**
	 * 获取腾讯登录API url
	 */
	public String getTencentLoginUrl() {
		// Unlike the other methods, returns a full absolute address. The token is the last query
		// value and is not encoded.
		return "https://www.api-host.example/api.php?r=/account/tencentlogin&appcode=YOUR_APP_CODE&token=" + getSessionParam();
	}

	/**
	 * 获取微信登录API url
	 */
	public String getWechatLoginUrl() {
		return "/account/wechatlogin";
	}

	/**
	 * 获取快捷登录url
	 */
	public String getQuickSignInUrl() {
		return "/account/quickSignIn";
	}

	/**
	 * 个人信息url
	 */
	public String getSettingsBaseUrl() {
		return getSessionParam();
	}

	/**
	 * 修改密码
	 */
	public String getUpdatePasswordUrl() {
		return "/member/updatepassword";
	}

}
