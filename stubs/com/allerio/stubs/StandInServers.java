package com.allerio.stubs;

import com.allerio.productninja.utils.Constants.FTP;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the servers the app reaches and that cannot be had here, all on 127.0.0.1 (the
 * hosts file stubs/hosts, given as -Djdk.net.hosts.file, maps their names there):
 * - the auction web service, http://www.auctionsite.example/tools/auction/ web_ser.php and
 *   add_catalogue.php, on port 80;
 * - the two FTP servers of Constants.FTP (Apache FtpServer), on their ports, users and folders;
 * - the app store's details page read by UpdateRunnable, https://play.google.com/store/apps/details,
 *   on port 443 with the key (password productninja) of stubs/store.p12, the file the JVMs trust
 *   as -Djavax.net.ssl.trustStore (its certificate is readable without a password).
 * Data folder: ftp/ is the home of the product data user (ProductData/ with Category.csv,
 * SubCategories.csv, AddKeyword.csv, ProductImages/, Catalogues/ for the uploaded CSVs), photos/ the
 * home of the photos user (ProductNinjaPhotos/street address/lot number-file name), catalogues.txt
 * keeps the catalogues posted to add_catalogue.php, store/package name holds the published version.
 */
public class StandInServers {
	private static HttpServer sWeb;
	private static HttpsServer sStore;
	private static FtpServer sFtp;

	public static synchronized void start(final File data) throws Exception {
		final File ftp = new File(data, "ftp"), photos = new File(data, "photos");
		for (String dir : new String[] {FTP.FTL_DATA_WORKING_DIR, FTP.FTL_IMAGE_WORKING_DIR, FTP.FTL_UPLOAD_CATALOGUE_WORKING_DIR})
			new File(ftp, dir).mkdirs();
		new File(photos, "ProductNinjaPhotos").mkdirs();
		new File(data, "store").mkdirs();

		sWeb = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		// Which product data changed after the date the app last synchronised (whole seconds).
		sWeb.createContext("/tools/auction/web_ser.php", exchange -> {
			long since;
			try {
				since = LocalDateTime.parse(query(exchange).get("date").replace("'", "")).atZone(ZoneId.systemDefault()).toEpochSecond();
			} catch (Exception e) {
				since = 0;
			}
			List<String> images = new ArrayList<>();
			for (File image : new File(ftp, FTP.FTL_IMAGE_WORKING_DIR).listFiles())
				if (image.lastModified() / 1000 > since)
					images.add(image.getName());
			Map<String, Object> answer = new LinkedHashMap<>();
			answer.put("is_image", !images.isEmpty());
			answer.put("images", images);
			answer.put("is_category_csv_updated", changed(ftp, FTP.FTL_URL_CATEGORY, since));
			answer.put("is_subcategory_csv_updated", changed(ftp, FTP.FTL_URL_SUBCATEGORY, since));
			answer.put("is_keyword_csv_updated", changed(ftp, FTP.FTL_URL_KEYWORD, since));
			send(exchange, 200, new ObjectMapper().writeValueAsString(answer));
		});
		// Keeps a posted catalogue; "1" when it has a street address, "0" otherwise.
		sWeb.createContext("/tools/auction/add_catalogue.php", exchange -> {
			Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			if (form.getOrDefault("streetaddress", "").isEmpty()) {
				send(exchange, 200, "0");
				return;
			}
			StringBuilder record = new StringBuilder();
			for (Map.Entry<String, String> field : form.entrySet())
				record.append(field.getKey()).append('=').append(field.getValue()).append('\n');
			Files.write(new File(data, "catalogues.txt").toPath(), record.append('\n').toString().getBytes(StandardCharsets.UTF_8),
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			send(exchange, 200, "1");
		});
		sWeb.start();

		char[] password = "productninja".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
			keys.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		sStore = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		sStore.setHttpsConfigurator(new HttpsConfigurator(tls));
		// The store's page of a package, with the version published in store/<package name>.
		sStore.createContext("/store/apps/details", exchange -> {
			File version = new File(data, "store" + File.separator + query(exchange).get("id"));
			if (!version.isFile()) {
				send(exchange, 404, "Not found");
				return;
			}
			send(exchange, 200, "<html><body><div itemprop=\"softwareVersion\">"
					+ new String(Files.readAllBytes(version.toPath()), StandardCharsets.UTF_8).trim() + "</div></body></html>");
		});
		sStore.start();

		FtpServerFactory factory = new FtpServerFactory();
		Map<String, Listener> listeners = new HashMap<>();
		for (int port : new int[] {FTP.FTL_PORT, FTP.FTL_PORT_PHOTOS}) {
			ListenerFactory listener = new ListenerFactory();
			listener.setServerAddress("127.0.0.1");
			listener.setPort(port);
			listeners.put("port" + port, listener.createListener());
		}
		factory.setListeners(listeners);
		UserManager users = new PropertiesUserManagerFactory().createUserManager();
		users.save(user(FTP.FTL_UPLOAD_ID, FTP.FTL_UPLOAD_PWD, ftp));
		users.save(user(FTP.FTL_UPLOAD_ID_PHOTOS, FTP.FTL_UPLOAD_PWD_PHOTOS, photos));
		factory.setUserManager(users);
		ConnectionConfigFactory connections = new ConnectionConfigFactory();
		// FTPHelper leaves its connections open, one per downloaded file.
		connections.setMaxLogins(1000);
		factory.setConnectionConfig(connections.createConnectionConfig());
		sFtp = factory.createServer();
		sFtp.start();
	}

	public static synchronized void stop() {
		sWeb.stop(0);
		sStore.stop(0);
		sFtp.stop();
	}

	private static boolean changed(File ftp, String csv, long since) {
		return new File(ftp, FTP.FTL_DATA_WORKING_DIR + File.separator + csv).lastModified() / 1000 > since;
	}

	private static BaseUser user(String name, String password, File home) {
		BaseUser user = new BaseUser();
		user.setName(name);
		user.setPassword(password);
		user.setHomeDirectory(home.getAbsolutePath());
		user.setAuthorities(Collections.singletonList(new WritePermission()));
		return user;
	}

	private static Map<String, String> query(HttpExchange exchange) {
		return parse(exchange.getRequestURI().getRawQuery());
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> fields = new LinkedHashMap<>();
		if (form != null)
			for (String field : form.split("&")) {
				String[] pair = field.split("=", 2);
				fields.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
			}
		return fields;
	}

	private static void send(HttpExchange exchange, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(code, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
