// A stand-in for the company's content server, for development and tests on loopback; not the real one.
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Serves every HttpUrl path from the data file (data.json) and the upload folder of a data dir.
 * JSON answers have the shape of the app's beans; status 0 is success, 1 an unknown id or merchant.
 * Notes saved with SaveUserNote live in memory until the server stops.
 */
public class ContentServer {

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static boolean started;

	private final Path dir;
	private final Map<String, List<JsonObject>> data = new HashMap<>();

	public ContentServer(Path dir) throws IOException {
		this.dir = dir;
		try (Reader r = Files.newBufferedReader(dir.resolve("data.json"), StandardCharsets.UTF_8)) {
			for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(r).getAsJsonObject().entrySet()) {
				List<JsonObject> list = new ArrayList<>();
				for (JsonElement item : e.getValue().getAsJsonArray())
					list.add(item.getAsJsonObject());
				data.put(e.getKey(), list);
			}
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		String dir = args.length > 1 ? args[1] : "stubs/content";
		serve(port, dir);
		System.out.println("content server stand-in listening on http://127.0.0.1:" + port + " (data " + dir + ")");
	}

	/** For tests: starts the server on 18080 with stubs/content once; a port already bound counts as running. */
	public static synchronized void start() {
		if (started)
			return;
		try {
			serve(18080, "stubs/content");
		} catch (BindException e) {
			// another class loader in this JVM started it already
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		started = true;
	}

	private static void serve(int port, String dir) throws IOException {
		ContentServer cs = new ContentServer(Paths.get(dir));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// the default executor answers one request at a time, so the notes need no locking
		server.createContext("/", cs::handle);
		server.start();
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
			if ("POST".equals(ex.getRequestMethod()))
				q.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			if (path.startsWith("/upload/")) {
				Path file = dir.resolve("upload").resolve(Paths.get(path.substring(8)).getFileName().toString());
				if (Files.isRegularFile(file))
					send(ex, HttpURLConnection.HTTP_OK, "image/png", Files.readAllBytes(file));
				else
					send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found".getBytes());
				return;
			}
			if (path.equals("/ShowArticleContent") || path.equals("/ShowBusinessContent")) {
				boolean article = path.equals("/ShowArticleContent");
				JsonObject o = find(article ? "articles" : "businesses", article ? "articleId" : "businessId",
						q.get(article ? "articleId" : "businessId"));
				String html = o == null ? page("未找到", "<p>内容不存在</p>") : page(string(o, "title"), "<p class=\"date\">"
						+ esc(string(o, "dateStr")) + "</p>" + (article ? "" : "<img src=\"/upload/" + esc(string(o, "picPath"))
						+ "\"><p>电话：" + esc(string(o, "phone")) + "</p><p>地址：" + esc(string(o, "address")) + "</p>")
						+ "<p>" + esc(string(o, "content")).replace("\n", "</p><p>") + "</p>");
				send(ex, o == null ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
				return;
			}
			JsonObject out = answer(path, q);
			if (out == null)
				send(ex, HttpURLConnection.HTTP_NOT_FOUND, "text/plain", "not found".getBytes());
			else
				send(ex, HttpURLConnection.HTTP_OK, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	/** The JSON answer of an /api path, null for an unknown path. */
	private JsonObject answer(String path, Map<String, String> q) {
		String merchantId = q.get("merchantId");
		switch (path) {
		case "/api/GetWelcomeImages":
			return list("welcome", q, "loadId,filename,title,content", null, false);
		case "/api/GetPrimaryMenus":
			return list("menus", q, "menuId,functionId,title,engTitle,filename", null, false);
		case "/api/GetCompanyImages":
			return list("companyImages", q, "filePath,name", null, false);
		case "/api/GetSMSTemplate":
			return one(find("smsTemplates", "merchantId", merchantId), "templateId,merchantId,content");
		case "/api/GetNewVersion":
			return one(find("versions", "merchantId", merchantId), "version,versionName,downloadUrl");
		case "/api/GetCompanyInfo":
			return one(find("companyInfos", "merchantId", merchantId),
					"companyInfoId,merchantId,merchantName,phone,addr,latitude,longtitude,content");
		case "/api/GetCompanyAddressInfo":
			return one(find("addressInfos", "merchantId", merchantId), "companyName,address,latitude,longitude,subcompanyAddressInfo");
		case "/api/GetArticles":
			return list("articles", q, "articleId,title,content,dateStr,uploadImg", null, true);
		case "/api/GetBusinesses":
			return list("businesses", q, "businessId,title,picPath", null, true);
		case "/api/GetCommunications":
			return list("contacts", q, "comid,merchantId,title,phone,indexs", null, false);
		case "/api/GetSubcompanyInfos":
			String key = q.getOrDefault("searchKeyword", "");
			return list("stores", q, "SubComId,title,addr,phone,latitude,longitude,dateStr",
					o -> string(o, "title").contains(key) || string(o, "addr").contains(key), true);
		case "/api/GetCenterMessages":
			return list("messages", q, "messageId,title,abstrcat,content,dateStr,status", null, true);
		case "/api/GetNotes":
			return list("notes", q, NOTE, o -> string(o, "clientId").equals(q.get("clientId")), true);
		case "/api/GetNote":
			return one(find("notes", "noteId", q.get("noteId")), NOTE);
		case "/api/SaveUserNote":
			JsonObject note = new JsonObject();
			note.addProperty("merchantId", merchantId);
			note.addProperty("clientId", q.get("clientId"));
			note.addProperty("noteId", UUID.randomUUID().toString());
			note.addProperty("content", q.get("content"));
			note.addProperty("phone", q.getOrDefault("phone", ""));
			note.addProperty("dateStr", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			note.addProperty("replay", "");
			note.addProperty("replayDateStr", "");
			data.get("notes").add(0, note); // 最新的在前
			return one(note, NOTE);
		default:
			return null;
		}
	}

	private static final String NOTE = "noteId,content,phone,replay,dateStr,replayDateStr";

	/** The merchant's items of a list (and those passing extra), one page of them when paged. */
	private JsonObject list(String name, Map<String, String> q, String fields, Predicate<JsonObject> extra, boolean paged) {
		JsonArray all = new JsonArray();
		for (JsonObject o : data.get(name))
			if (string(o, "merchantId").equals(q.get("merchantId")) && (extra == null || extra.test(o)))
				all.add(pick(o, fields));
		JsonObject out = new JsonObject();
		out.addProperty("status", 0);
		if (!paged) {
			out.add("contents", all);
			return out;
		}
		int page = Integer.parseInt(q.getOrDefault("currentPage", "1"));
		int size = Integer.parseInt(q.getOrDefault("pageSize", "10"));
		JsonArray contents = new JsonArray();
		for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++)
			contents.add(all.get(i));
		out.addProperty("allCount", all.size());
		out.addProperty("allPage", (all.size() + size - 1) / size);
		out.addProperty("currentPage", page);
		out.add("contents", contents);
		return out;
	}

	/** {status 0, content} for a found item, {status 1} otherwise. */
	private static JsonObject one(JsonObject o, String fields) {
		JsonObject out = new JsonObject();
		out.addProperty("status", o == null ? 1 : 0);
		if (o != null)
			out.add("content", pick(o, fields));
		return out;
	}

	private JsonObject find(String name, String key, String value) {
		for (JsonObject o : data.get(name))
			if (string(o, key).equals(value))
				return o;
		return null;
	}

	private static JsonObject pick(JsonObject o, String fields) {
		JsonObject out = new JsonObject();
		for (String f : fields.split(","))
			if (o.has(f))
				out.add(f, o.get(f));
		return out;
	}

	private static String string(JsonObject o, String key) {
		return o.has(key) ? o.get(key).getAsString() : "";
	}

	private static Map<String, String> parse(String s) {
		Map<String, String> map = new HashMap<>();
		if (s != null && !s.isEmpty())
			for (String pair : s.split("&")) {
				int i = pair.indexOf('=');
				String k = i < 0 ? pair : pair.substring(0, i);
				map.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
						i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
			}
		return map;
	}

	private static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + esc(title) + "</title><style>body{font-family:sans-serif;margin:12px}.date{color:#888}"
				+ "img{max-width:100%}</style></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}
}
