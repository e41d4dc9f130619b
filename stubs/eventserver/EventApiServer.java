/*
 * Stands for the event's HTTP API server (the "WilmaAPIController" of Links.apiUrl), which can't be
 * had here. A small working replacement on a loopback port. The protocol, as the app's UrlLoader
 * and request classes use it: each call is a form POST
 * "eventId=..&apiRequest=..&appName=..&updateInitiator=..&key=..&hash=..",
 * where apiRequest is the URL-encoded JSON {"header": {"method": .., "user": .., "password": ..},
 * "data": {..}} and hash its HMAC-MD5 with the app's salt; the answer is JSON {"code": "100" for
 * success or an error code, "message": .., plus the method's result}, a list method ("getXxxList")
 * answering under the list's name ("xxxList"). Programme data comes from event-data.json beside
 * this class; accounts, bookings and subscriptions are kept in memory. News images are served from
 * /images/.
 * Start: java -cp <classes and gson> eventserver.EventApiServer <port> <salt>
 */
package eventserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class EventApiServer {
	private final String _salt;
	private final JsonObject _data;
	/** username (e-mail) → account fields as sent by registerAccount/updateAccount */
	private final Map<String, JsonObject> _accounts = new HashMap<String, JsonObject>();
	/** username → booked session id → booking time */
	private final Map<String, Map<String, String>> _bookings = new HashMap<String, Map<String, String>>();
	/** e-mail → keyword id → subscribed (false = not wanted) */
	private final Map<String, Map<String, Boolean>> _subscriptions = new HashMap<String, Map<String, Boolean>>();
	private HttpServer _server;

	public EventApiServer(String salt) {
		_salt = salt;
		try (InputStream in = EventApiServer.class.getResourceAsStream("event-data.json")) {
			_data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Binds 127.0.0.1 only; port 0 takes a free port. Returns the bound port. */
	public int start(int port) throws IOException {
		_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		_server.createContext("/api", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			if (body.isEmpty() && exchange.getRequestURI().getRawQuery() != null)
				body = exchange.getRequestURI().getRawQuery();
			send(exchange, 200, "application/json; charset=UTF-8", answer(body).toString().getBytes(StandardCharsets.UTF_8));
		});
		_server.createContext("/images/", exchange -> {
			String name = exchange.getRequestURI().getPath().substring("/images/".length());
			try (InputStream in = name.matches("[A-Za-z0-9_-]+\\.png") ? EventApiServer.class.getResourceAsStream(name) : null) {
				if (in == null)
					send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
				else
					send(exchange, 200, "image/png", in.readAllBytes());
			}
		});
		_server.start();
		return _server.getAddress().getPort();
	}

	public void stop() {
		if (_server != null)
			_server.stop(0);
		_server = null;
	}

	/** The URL the app posts every API request to. */
	public String url() {
		return base() + "/api";
	}

	private String base() {
		return "http://127.0.0.1:" + _server.getAddress().getPort();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Answers one form "eventId=..&apiRequest=..&..&key=..&hash=..". */
	synchronized JsonObject answer(String form) {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				params.put(pair.substring(0, eq), pair.substring(eq + 1));
		}
		String json = params.get("apiRequest");
		if (json == null)
			return envelope("400", "Missing apiRequest");
		JsonObject header;
		JsonObject data;
		try {
			json = URLDecoder.decode(json, StandardCharsets.UTF_8);
			if (!hmacMd5(json, _salt).equals(params.get("hash")))
				return envelope("403", "Invalid hash");
			JsonObject request = JsonParser.parseString(json).getAsJsonObject();
			header = request.get("header").getAsJsonObject();
			data = request.has("data") ? request.getAsJsonObject("data") : new JsonObject();
		} catch (RuntimeException e) {
			return envelope("400", "Invalid apiRequest");
		}
		String method = string(header, "method");
		// credentials are sent iff both are present (an empty pair comes with getServerTime)
		String user = header.has("user") && header.has("password") ? string(header, "user") : null;
		String password = string(header, "password");

		if (method.startsWith("get") && method.endsWith("List") && method.length() > 7) {
			String field = Character.toLowerCase(method.charAt(3)) + method.substring(4);
			if (_data.has(field)) {
				JsonObject result = envelope("100", "OK");
				result.add(field, JsonParser.parseString(_data.get(field).toString().replace("{base}", base())));
				return result;
			}
		}
		switch (method) {
			case "getServerTime": {
				JsonObject result = envelope("100", "OK");
				result.addProperty("serverTime", now());
				return result;
			}
			case "registerAccount": {
				String username = string(data, "username");
				if (username.isEmpty() || _accounts.containsKey(username))
					return envelope("409", "Account exists or has no username");
				_accounts.put(username, data);
				return envelope("100", "OK");
			}
			case "activateAccount":
			case "cancelAccount": {
				String username = string(data, "userId");
				if (!_accounts.containsKey(username))
					return envelope("404", "Unknown user");
				if (method.equals("cancelAccount"))
					remove(username);
				return envelope("100", "OK");
			}
			case "forgotPassword":
				return _accounts.containsKey(string(data, "username")) ? envelope("100", "OK") : envelope("404", "Unknown user");
			case "updateAccount": {
				String username = string(data, "email");
				JsonObject failure = check(username, string(data, "password"));
				if (failure != null)
					return failure;
				for (Map.Entry<String, JsonElement> entry : data.entrySet())
					_accounts.get(username).add(entry.getKey(), entry.getValue());
				return envelope("100", "OK");
			}
			case "getSubscriptionList":
			case "postSubscription": {
				// account users send credentials, others only their e-mail
				if (user != null) {
					JsonObject failure = check(user, password);
					if (failure != null)
						return failure;
				}
				String email = user != null ? user : string(data, "email");
				if (method.equals("postSubscription")) {
					subscriptions(email).put(string(data, "keywordId"), data.has("subscribed") && data.get("subscribed").getAsBoolean());
					return envelope("100", "OK");
				}
				JsonArray list = new JsonArray();
				for (Map.Entry<String, Boolean> entry : subscriptions(email).entrySet()) {
					if (entry.getValue()) {
						JsonObject subscription = new JsonObject();
						subscription.addProperty("keywordId", entry.getKey());
						list.add(subscription);
					}
				}
				JsonObject result = envelope("100", "OK");
				result.add("subscriptionList", list);
				return result;
			}
			case "authenticate":
			case "getAccount":
			case "updatePassword":
			case "deleteAccount":
			case "postSessionBooking":
			case "getBookedSessionList":
				break;
			default:
				return envelope("400", "Unknown method " + method);
		}

		// the methods below need the account's credentials
		JsonObject failure = check(user, password);
		if (failure != null)
			return failure;
		JsonObject account = _accounts.get(user);
		JsonObject result = envelope("100", "OK");
		switch (method) {
			case "getAccount":
				for (Map.Entry<String, JsonElement> entry : account.entrySet())
					result.add(entry.getKey(), entry.getValue());
				int gender = "1".equals(string(account, "gender")) ? 1 : 0;
				result.addProperty("gender", gender);
				result.addProperty("salutation", gender == 1 ? "Herr" : "Frau");
				break;
			case "updatePassword":
				account.addProperty("password", string(data, "password"));
				break;
			case "deleteAccount":
				remove(user);
				break;
			case "postSessionBooking":
				if ("1".equals(string(data, "booked")))
					bookings(user).put(string(data, "sessionId"), now());
				else
					bookings(user).remove(string(data, "sessionId"));
				break;
			case "getBookedSessionList": {
				JsonArray list = new JsonArray();
				for (Map.Entry<String, String> entry : bookings(user).entrySet()) {
					JsonObject booked = new JsonObject();
					booked.addProperty("sessionId", entry.getKey());
					booked.addProperty("bookedTime", entry.getValue());
					list.add(booked);
				}
				result.add("bookedSessionList", list);
				break;
			}
		}
		return result;
	}

	/** null when user and password match an account, otherwise the error answer. */
	private JsonObject check(String user, String password) {
		if (user == null || !_accounts.containsKey(user))
			return envelope("404", "Unknown user");
		if (!string(_accounts.get(user), "password").equals(password))
			return envelope("401", "Wrong credentials");
		return null;
	}

	private void remove(String username) {
		_accounts.remove(username);
		_bookings.remove(username);
		_subscriptions.remove(username);
	}

	private Map<String, String> bookings(String username) {
		return _bookings.computeIfAbsent(username, k -> new LinkedHashMap<String, String>());
	}

	private Map<String, Boolean> subscriptions(String email) {
		return _subscriptions.computeIfAbsent(email, k -> new LinkedHashMap<String, Boolean>());
	}

	private static JsonObject envelope(String code, String message) {
		JsonObject result = new JsonObject();
		result.addProperty("code", code);
		result.addProperty("message", message);
		return result;
	}

	private static String string(JsonObject object, String key) {
		JsonElement value = object == null ? null : object.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	/** The app reads dates as "yyyy-MM-dd HH:mm:ss" at +02:00. */
	private static String now() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getTimeZone("GMT+02:00"));
		return format.format(new Date());
	}

	/** Lower-case hex HMAC-MD5 of the UTF-8 message, keyed with the UTF-8 salt, as the app's HMAC. */
	static String hmacMd5(String message, String salt) {
		try {
			Mac mac = Mac.getInstance("HmacMD5");
			mac.init(new SecretKeySpec(salt.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
			StringBuilder hex = new StringBuilder();
			for (byte b : mac.doFinal(message.getBytes(StandardCharsets.UTF_8)))
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** args: port salt */
	public static void main(String[] args) throws IOException {
		EventApiServer server = new EventApiServer(args[1]);
		server.start(Integer.parseInt(args[0]));
		System.out.println("Event API server at " + server.url());
	}
}
