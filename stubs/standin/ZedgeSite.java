/*
 * Stand-in for t.zedge.net (not served): answers ZedgeMusicProvider from a small catalogue of
 * ringtones of its own. /ajax/more?v=ringtones,0,COUNT,PAGE, gives page PAGE (COUNT ringtones a page)
 * as JSON whose "html" holds the list items the provider's itemPattern reads; /ringtone/N/ is the
 * ringtone's page with its mp3 link; /dl/N.mp3 is the ringtone's audio.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

public class ZedgeSite implements HttpHandler {

	/** id, title, category, tags */
	static final String[][] RINGTONES = {
		{ "501", "Morning Bell", "Alerts", "bell morning" },
		{ "502", "Soft Chime", "Alerts", "chime soft" },
		{ "503", "Old Phone", "Classic", "phone retro" },
		{ "504", "Marimba Loop", "Music", "marimba loop" },
		{ "505", "Bird Song", "Nature", "bird forest" },
		{ "506", "Ocean Wave", "Nature", "sea wave" },
		{ "507", "Drum Roll", "Music", "drum" },
		{ "508", "Space Beep", "Effects", "space beep" },
		{ "509", "Cat Purr", "Animals", "cat" },
		{ "510", "Rain Drops", "Nature", "rain" },
		{ "511", "Guitar Riff", "Music", "guitar" },
		{ "512", "Cuckoo", "Classic", "clock cuckoo" },
	};

	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> params = StandInServer.params(ex);
		if (path.equals("/ajax/more")) {
			String[] v = String.valueOf(params.get("v")).split(",");
			int count = Integer.parseInt(v[2].trim());
			int page = Integer.parseInt(v[3].trim());
			StringBuilder html = new StringBuilder("<ul>");
			for (int i = (page - 1) * count; i >= 0 && i < page * count && i < RINGTONES.length; i++) {
				String[] r = RINGTONES[i];
				html.append("<li class=\"item\"><a href=\"/ringtone/").append(r[0]).append("/\">")
						.append("<span class=\"title\">").append(r[1]).append("</span>")
						.append(" <span class=\"category\">").append(r[2]).append("</span>")
						.append(" <span class=\"tags\">").append(r[3]).append("</span></a></li>");
			}
			html.append("</ul>");
			StandInServer.send(ex, 200, "application/json", "{\"html\":\"" + html.toString().replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
		} else if (path.startsWith("/ringtone/")) {
			String[] r = find(path.substring("/ringtone/".length()).replace("/", ""));
			if (r == null) StandInServer.send(ex, 404, "text/html", "<html><body>no such ringtone</body></html>");
			else StandInServer.send(ex, 200, "text/html", "<html><body><h1>" + r[1] + "</h1>"
					+ "<a class=\"ringtone\" href=\"http://t.zedge.net/dl/" + r[0] + ".mp3\">Download</a></body></html>");
		} else if (path.startsWith("/dl/") && path.endsWith(".mp3")) {
			String[] r = find(path.substring("/dl/".length(), path.length() - ".mp3".length()));
			if (r == null) StandInServer.send(ex, 404, "text/plain", "no such file");
			else StandInServer.send(ex, 200, "audio/mpeg", Audio.mp3(r[0] + r[1], 1));
		} else {
			StandInServer.send(ex, 404, "text/plain", "not found");
		}
	}

	private static String[] find(String id) {
		for (String[] r : RINGTONES) if (r[0].equals(id)) return r;
		return null;
	}
}
