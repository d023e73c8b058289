/*
 * Part of the stand-in web service (see StandInServer): the route of GetJobAddressRoute, in the
 * shape of a directions answer, drawn in straight lines between the coordinates of the job
 * addresses that the server's data holds.
 */
package standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Route {

	private Route() {
	}

	/**
	 * origin is "lat,lng"; waypoint is "optimize:FLAG%7CADDRESS+|ADDRESS...", each address being
	 * the given fields of "address1 address2 city state country", URL-encoded with '+' for spaces.
	 * The route starts and ends at the origin; with optimize:true the stops are taken nearest first.
	 */
	static String directions(StandInServer server, String origin, String waypoint) {
		String[] flagAndStops = waypoint.substring("optimize:".length()).split("%7C", 2);
		List<double[]> stops = new ArrayList<double[]>();
		List<String> names = new ArrayList<String>();
		for (String address : flagAndStops.length < 2 ? new String[0] : flagAndStops[1].split("\\+\\|")) {
			StandInServer.Row job = null;
			for (StandInServer.Row row : server.table("Job")) {
				if (key(row).equalsIgnoreCase(URLDecoder.decode(address, StandardCharsets.UTF_8))) {
					job = row;
				}
			}
			if (job == null || job.get("Latitude") == null) {
				return "<DirectionsResponse><status>NOT_FOUND</status></DirectionsResponse>";
			}
			stops.add(new double[] { Double.parseDouble(job.get("Latitude")), Double.parseDouble(job.get("Longitude")) });
			names.add(job.get("JobAddress1") + ", " + job.get("JobSuburb"));
		}
		String[] start = origin.split(",");
		double[] here = { Double.parseDouble(start[0]), Double.parseDouble(start[1]) };
		if (Boolean.parseBoolean(flagAndStops[0])) {
			nearestFirst(here, stops, names);
		}
		List<double[]> points = new ArrayList<double[]>();
		points.add(here);
		points.addAll(stops);
		points.add(here);
		names.add("the start");
		StringBuilder xml = new StringBuilder("<DirectionsResponse><status>OK</status><route>");
		double[] south = here.clone();
		double[] north = here.clone();
		for (int i = 1; i < points.size(); i++) {
			double[] to = points.get(i);
			double km = kilometres(points.get(i - 1), to);
			String end = "<end_location><lat>" + to[0] + "</lat><lng>" + to[1] + "</lng></end_location>";
			xml.append("<leg><step><html_instructions>Drive to &lt;b&gt;").append(StandInServer.escape(names.get(i - 1)))
					.append("&lt;/b&gt;</html_instructions><distance><text>")
					.append(String.format(Locale.ENGLISH, "%.1f km", km)).append("</text></distance><duration><text>")
					.append(Math.round(km / 40 * 60)).append(" mins</text></duration>").append(end).append("</step>")
					.append(end).append("</leg>");
			south = new double[] { Math.min(south[0], to[0]), Math.min(south[1], to[1]) };
			north = new double[] { Math.max(north[0], to[0]), Math.max(north[1], to[1]) };
		}
		xml.append("<overview_polyline><points>").append(StandInServer.escape(encode(points)))
				.append("</points></overview_polyline><bounds><southwest><lat>").append(south[0]).append("</lat><lng>")
				.append(south[1]).append("</lng></southwest><northeast><lat>").append(north[0]).append("</lat><lng>")
				.append(north[1]).append("</lng></northeast></bounds></route></DirectionsResponse>");
		return xml.toString();
	}

	/** A job's address as a waypoint names it: its given fields, one space apart. */
	private static String key(StandInServer.Row job) {
		StringBuilder key = new StringBuilder();
		for (String field : new String[] { "JobAddress1", "JobAddress2", "JobCity", "JobState", "JobCountry" }) {
			if (job.get(field) != null) {
				key.append(key.length() == 0 ? "" : " ").append(job.get(field));
			}
		}
		return key.toString();
	}

	private static void nearestFirst(double[] from, List<double[]> stops, List<String> names) {
		for (int i = 0; i < stops.size(); i++) {
			int nearest = i;
			for (int j = i + 1; j < stops.size(); j++) {
				if (kilometres(from, stops.get(j)) < kilometres(from, stops.get(nearest))) {
					nearest = j;
				}
			}
			stops.add(i, stops.remove(nearest));
			names.add(i, names.remove(nearest));
			from = stops.get(i);
		}
	}

	private static double kilometres(double[] a, double[] b) {
		double dLat = Math.toRadians(b[0] - a[0]);
		double dLng = Math.toRadians(b[1] - a[1]);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371 * Math.asin(Math.sqrt(h));
	}

	/** The encoded polyline format: each coordinate's change in 1e-5 degrees, 5 bits a character. */
	private static String encode(List<double[]> points) {
		StringBuilder out = new StringBuilder();
		long lastLat = 0;
		long lastLng = 0;
		for (double[] point : points) {
			long lat = Math.round(point[0] * 1e5);
			long lng = Math.round(point[1] * 1e5);
			encode(lat - lastLat, out);
			encode(lng - lastLng, out);
			lastLat = lat;
			lastLng = lng;
		}
		return out.toString();
	}

	private static void encode(long value, StringBuilder out) {
		long v = value < 0 ? ~(value << 1) : value << 1;
		while (v >= 0x20) {
			out.append((char) ((0x20 | (v & 0x1f)) + 63));
			v >>= 5;
		}
		out.append((char) (v + 63));
	}
}
