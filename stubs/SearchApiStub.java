/*
 * 替身 (stub): 应用的 API 服务器 (这里无法获得) 的搜索接口 GET /api.php?r=/product/search&name=..&sort=..:
 * 从小商品表中取名称包含 name 的商品, 按 sort 排序 (0 默认, 1 价格升序, 2 销量降序), 返回 JSON 数组.
 * 启动: java stubs/SearchApiStub.java [端口, 默认 8090]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchApiStub {

	record Product(String name, double nowprice, int sellsCount) {
	}

	static final List<Product> PRODUCTS = List.of(new Product("华为手机", 3999.0, 120), new Product("小米手机", 1999.0, 560),
			new Product("手机壳", 29.9, 980), new Product("蓝牙耳机", 199.0, 300), new Product("老人手机", 299.0, 45),
			new Product("笔记本电脑", 5999.0, 80));

	public static void main(String[] args) throws IOException {

		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/api.php", SearchApiStub::handle);
		server.start();
		System.out.println("SearchApiStub: http://127.0.0.1:" + port + "/api.php");
	}

	static void handle(HttpExchange exchange) throws IOException {

		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] nameValue = pair.split("=", 2);
			query.put(nameValue[0], nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
		}
		List<Product> found = new ArrayList<>();
		for (Product product : PRODUCTS) {
			if (product.name().contains(query.getOrDefault("name", ""))) {
				found.add(product);
			}
		}
		switch (query.getOrDefault("sort", "0")) {
			case "1" -> found.sort(Comparator.comparingDouble(Product::nowprice));
			case "2" -> found.sort(Comparator.comparingInt(Product::sellsCount).reversed());
			default -> {
			}
		}
		List<String> json = new ArrayList<>();
		for (Product product : found) {
			json.add(String.format("{\"name\":\"%s\",\"nowprice\":%s,\"sells_count\":%d}", product.name(),
					product.nowprice(), product.sellsCount()));
		}
		boolean search = "/product/search".equals(query.get("r"));
		byte[] body = (search ? "[" + String.join(",", json) + "]" : "{\"error\":\"unknown route\"}")
				.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(search ? 200 : 404, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
