/*
 * Part of the stand-in web service (see StandInServer): GetJobInvoice's invoice or warranty card,
 * made as a text file from the job's charges and parts.
 */
package standin;

import java.util.Locale;
import java.util.Map;

final class Invoice {

	private Invoice() {
	}

	/**
	 * Makes the document, marks the job invoiced (or given its warranty card) and returns the URL
	 * it is served at. Hours are written hours.minutes, so 1.30 is an hour and a half.
	 */
	static String make(StandInServer server, Map<String, String> p) {
		StandInServer.Row job = server.find("Job", "JobID", p.get("jobID"));
		boolean warranty = Boolean.parseBoolean(p.get("isWarranty"));
		StringBuilder text = new StringBuilder(warranty ? "Warranty card" : "Tax invoice").append(" for job ")
				.append(job.get("JobID")).append(": ").append(job.get("JobTitle")).append('\n');
		double total = 0;
		for (StandInServer.Row charge : server.where("JobCharge", "JobID", job.get("JobID"))) {
			boolean overtime = charge.is("IsOverTime", true);
			double rate = Double.parseDouble(charge.get("JobChargeHourlyRate"));
			double amount = hours(charge.get("JobChargeHour")) * rate;
			total += amount;
			text.append(String.format(Locale.ENGLISH, "%s time %s h at %.2f: %.2f%n", overtime ? "Overtime" : "Regular",
					charge.get("JobChargeHour"), rate, amount));
		}
		for (StandInServer.Row part : server.where("JobPart", "JobID", job.get("JobID"))) {
			double amount = Double.parseDouble(part.get("JobPartQuantity")) * Double.parseDouble(part.get("JobPartUnitPrice"));
			total += amount;
			text.append(String.format(Locale.ENGLISH, "%s x %s: %.2f%n", part.get("JobPartDescription"),
					part.get("JobPartQuantity"), amount));
		}
		text.append(String.format(Locale.ENGLISH, "Total: %.2f%nComment: %s%n", total, p.get("comment")));
		String url = server.serve((warranty ? "warranty-" : "invoice-") + job.get("JobID") + ".txt", text.toString());
		job.put(warranty ? "IsWarranty" : "IsInvoice", "true");
		job.put("InvoiceUrl", url);
		return url;
	}

	/** hours.minutes as hours: 1.30 is 1.5. */
	static double hours(String hoursAndMinutes) {
		String[] parts = hoursAndMinutes.split("\\.");
		double minutes = parts.length > 1 ? Integer.parseInt((parts[1] + "0").substring(0, 2)) : 0;
		return Integer.parseInt(parts[0]) + minutes / 60;
	}
}
