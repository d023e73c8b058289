/*
 * Stand-in for the app's web service, which can't be had here: a small HTTP server (JDK only) on
 * 127.0.0.1 that keeps one company's data in memory, seeded from stubs/server/seed.txt. Each
 * method is a POST of form fields to /MethodName, answered with the XML that the app's parsers
 * read; every change it is sent is applied, so later reads show it.
 *
 * Start it with: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=standin.StandInServer
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class StandInServer {

	public static final int DEFAULT_PORT = 18086;
	public static final String DEFAULT_SEED = "stubs/server/seed.txt";

	/** A row of a table: column name to value; get() counts an empty value as absent. */
	public static class Row extends LinkedHashMap<String, String> {
		public String get(String column) {
			String value = super.get(column);
			return value == null || value.isEmpty() ? null : value;
		}

		/** The value as stored: "" where the app sent an empty value, null where there is none. */
		String stored(String column) {
			return super.get(column);
		}

		public boolean is(String column, Object value) {
			return String.valueOf(value).equals(get(column));
		}
	}

	private final Map<String, List<Row>> tables = new LinkedHashMap<String, List<Row>>();
	private final Map<String, String> sessions = new HashMap<String, String>();
	private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private String base;
	private HttpServer http;

	public StandInServer(String seedPath) throws IOException {
		load(seedPath);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		StandInServer server = new StandInServer(args.length > 1 ? args[1] : DEFAULT_SEED);
		server.start(port);
		System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
	}

	public void start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	/** The rows of a table, as they are now. */
	public synchronized List<Row> table(String name) {
		List<Row> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<Row>();
			tables.put(name, rows);
		}
		return rows;
	}

	/** Ends every session, as when the keys expire: the next request is refused with code 8. */
	public synchronized void expireSessions() {
		sessions.clear();
	}

	/** The methods called so far, in order. */
	public List<String> calls() {
		return calls;
	}

	// ---- seed ----

	private void load(String seedPath) throws IOException {
		Calendar month = Calendar.getInstance();
		SimpleDateFormat ym = new SimpleDateFormat("yyyy-MM");
		String current = ym.format(month.getTime());
		month.add(Calendar.MONTH, -1);
		String previous = ym.format(month.getTime());
		month.add(Calendar.MONTH, 2);
		String next = ym.format(month.getTime());
		List<Row> rows = null;
		String[] columns = null;
		for (String line : Files.readAllLines(Paths.get(seedPath), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#")) {
				continue;
			}
			if (line.startsWith("@")) {
				rows = table(line.substring(1).trim());
				columns = null;
			} else if (columns == null) {
				columns = line.split("\\|", -1);
			} else {
				String[] values = line.replace("{M}", current).replace("{M-1}", previous).replace("{M+1}", next)
						.split("\\|", -1);
				Row row = new Row();
				for (int i = 0; i < columns.length && i < values.length; i++) {
					if (!values[i].isEmpty()) {
						row.put(columns[i], values[i]);
					}
				}
				rows.add(row);
			}
		}
	}

	// ---- HTTP ----

	private void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestURI().getPath().substring(1);
		if (method.startsWith("files/")) {
			serveFile(exchange, method.substring("files/".length()));
			return;
		}
		base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
		Map<String, String> params = form(exchange.getRequestBody());
		calls.add(method);
		String xml;
		try {
			synchronized (this) {
				xml = answer(method, params);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			xml = code(5);
		}
		byte[] body = xml.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The files the answers link to: uploads, and the File table's text files. */
	private void serveFile(HttpExchange exchange, String name) throws IOException {
		byte[] body;
		synchronized (this) {
			body = files.get(name);
			Row text = find("File", "Name", name);
			if (body == null && text != null) {
				body = text.get("Text").getBytes(StandardCharsets.UTF_8);
			}
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The bytes of a file the server stores, such as an upload, or null. */
	public synchronized byte[] file(String name) {
		return files.get(name);
	}

	/** The absolute URL at which a file is served. */
	String fileUrl(String name) {
		return base + "files/" + name;
	}

	private static Map<String, String> form(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	// ---- the methods ----

	private String answer(String method, Map<String, String> p) {
		if (method.equals("UserSignIn")) {
			return signIn(p);
		}
		if (method.equals("ForgotPassword")) {
			table("PasswordReset").add(row("Email", p.get("email")));
			return code(1);
		}
		Row staff = p.get("staffID") == null ? null : find("Staff", "StaffID", p.get("staffID"));
		if (staff == null || !p.get("securityKey").equals(sessions.get(staff.get("StaffID")))) {
			return code(8);
		}
		String staffID = staff.get("StaffID");
		String companyID = staff.get("CompanyID");
		StringBuilder xml = new StringBuilder();
		switch (method) {
		case "UserSignOut":
			sessions.remove(staffID);
			break;
		case "GetJobPriority":
			items(xml, "JobPriority", table("JobPriority"), "JobPriorityID", "JobPriorityName");
			break;
		case "GetCompanyDetail":
			items(xml, "Company", where("Company", "CompanyID", companyID), "CompanyID", "CompanyName", "CompanyEmail",
					"CompanyPhone", "CompanyMobile", "CompanyCountryCode");
			break;
		case "GetCompanyJobDocument":
			items(xml, "CompanyInvoiceType", where("CompanyInvoiceType", "CompanyID", companyID), "ID", "CompanyID",
					"InvoiceTypeID", "IsActive", "ShowPrice", "IsSignatureRequired", "Title");
			break;
		case "GetMobilePhoneAuthentication":
			for (String id : staff.get("Permissions").split(",")) {
				xml.append("<StaffMobileAuthenticationItem><MobileAuthenticationItemID>").append(id)
						.append("</MobileAuthenticationItemID></StaffMobileAuthenticationItem>");
			}
			break;
		case "GetCompanyFormList":
			List<Row> forms = where("CompanyFormEntity", "CompanyID", companyID);
			items(xml, "CompanyFormEntity", forms, "FormID", "FormName", "IsSignature");
			for (Row form : forms) {
				items(xml, "CompanyFormField", where("CompanyFormField", "FormID", form.get("FormID")), "FormFieldID",
						"FormFieldName", "FormFieldType", "FormID");
			}
			break;
		case "GetPartByCompanyID":
			items(xml, "Part", where("Part", "CompanyID", companyID), "PartID", "CompanyID", "PartDescription", "PartCode",
					"PartName", "PartPurchasePrice", "PartSalePrice", "IsActive");
			break;
		case "GetStaffStatus":
			items(xml, "StaffStatus", where("StaffStatus", "CompanyID", companyID), "StaffStatusID", "StaffStatusName");
			break;
		case "GetMobileStatusTracking":
			xml.append("<MobileStatusTracking><IntervalType>").append(staff.get("IntervalType"))
					.append("</IntervalType></MobileStatusTracking>");
			break;
		case "GetStaffShift":
			xml.append("<StaffShiftList><StaffShift><ShiftType>").append(state(staffID, "Shift"))
					.append("</ShiftType></StaffShift></StaffShiftList>");
			break;
		case "GetStaffTravelling":
			xml.append("<StaffTravellingList><StaffTravelling><TravellingType>").append(state(staffID, "Travelling"))
					.append("</TravellingType></StaffTravelling></StaffTravellingList>");
			break;
		case "GetMobileSoftwareVersion":
			xml.append("<MobileSoftwareVersion><VersionNumber>").append(find("Settings", "Name", "VersionNumber").get("Value"))
					.append("</VersionNumber></MobileSoftwareVersion>");
			break;
		case "GetApplicationMessageByStaffID":
			List<Row> messages = new ArrayList<Row>();
			for (Row message : table("ApplicationMessage")) {
				if (message.is("ToStaffID", staffID) || message.is("SenderStaffID", staffID)) {
					messages.add(message);
				}
			}
			items(xml, "ApplicationMessage", messages, MESSAGE);
			break;
		case "UpdateApplicationMessageIsReceived":
			find("ApplicationMessage", "ApplicationMessageID", p.get("applicationMessageID")).put("IsReceived", "true");
			break;
		case "GetApplicationMessage":
			items(xml, "ApplicationMessage", where("ApplicationMessage", "ApplicationMessageID",
					p.get("applicationMessageID")), MESSAGE);
			break;
		case "UpdateApplicationMessageIsRead":
			find("ApplicationMessage", "ApplicationMessageID", p.get("applicationMessageID")).put("IsRead", "true");
			break;
		case "InsertApplicationMessage":
			String attached = null;
			if (p.get("attachment") != null) {
				attached = "message" + nextID("ApplicationMessage", "ApplicationMessageID") + "-" + p.get("attachmentName");
				files.put(attached, Base64.getDecoder().decode(p.get("attachment")));
			}
			table("ApplicationMessage").add(row("ApplicationMessageID", nextID("ApplicationMessage", "ApplicationMessageID"),
					"SenderStaffID", staffID, "ToStaffID", p.get("toStaffID"), "MessageText", p.get("messageText"),
					"CreatedOn", now(), "IsRead", false, "IsReceived", true, "AttachmentName", attached));
			break;
		case "GetJobCalendarByMonth":
			items(xml, "JobCalendar", jobsOfMonth(staffID, Integer.parseInt(p.get("year")), Integer.parseInt(p.get("month"))),
					JOB_CALENDAR);
			break;
		case "GetClientDetail":
			items(xml, "Client", where("Client", "ClientID", p.get("clientID")), CLIENT);
			break;
		case "GetJobCompleted":
			List<Row> done = new ArrayList<Row>();
			for (Row job : where("Job", "StaffID", staffID)) {
				if (job.is("JobStatusID", 4) || job.is("JobStatusID", 6)) {
					done.add(job);
				}
			}
			items(xml, "JobCalendar", done, JOB_CALENDAR);
			break;
		case "GetJobCalendarByDate":
			List<Row> day = new ArrayList<Row>();
			for (Row job : jobsOfMonth(p.get("assignedStaffID"), Integer.parseInt(p.get("year")),
					Integer.parseInt(p.get("month")))) {
				if (job.get("JobBookedDate").substring(8, 10).equals(String.format("%02d", Integer.parseInt(p.get("day"))))) {
					day.add(job);
				}
			}
			items(xml, "JobCalendar", day, JOB_CALENDAR);
			break;
		case "GetJobAddressRoute":
			xml.append("<AddressRespond>").append(escape(Route.directions(this, p.get("origin"), p.get("waypoint"))))
					.append("</AddressRespond>");
			break;
		case "GetJobDetail":
			items(xml, "JobDetail", jobDetails(find("Job", "JobID", p.get("jobID"))), JOB_DETAIL);
			break;
		case "GetClientFile":
			List<Row> clientFiles = where("ClientFile", "ClientID", p.get("clientID"));
			for (Row file : clientFiles) {
				file.put("FilePath", fileUrl(file.get("FileName")));
			}
			items(xml, "ClientFile", clientFiles, "ClientID", "FileID", "FileLabel", "FileName", "FilePath", "IsActive",
					"IsPublic");
			break;
		case "GetJobAdditionalAddress":
			items(xml, "JobAdditionalAddress", where("JobAdditionalAddress", "JobID", p.get("jobID")), "ID", "JobID",
					"AddressLabel", "Address1", "Address2", "Country", "Postcode", "State", "Suburb");
			break;
		case "GetJobNoteByJobID":
			List<Row> notes = new ArrayList<Row>();
			for (Row note : where("JobNote", "JobID", p.get("jobID"))) {
				if (note.is("FromMobile", false) && note.is("IsReceived", p.get("isReceived"))) {
					notes.add(note);
				}
			}
			items(xml, "JobNote", withAttachmentUrls(notes), JOB_NOTE);
			break;
		case "GetJobSentNoteByJobID":
			items(xml, "JobNote", withAttachmentUrls(where(where("JobNote", "JobID", p.get("jobID")), "FromMobile", true)),
					JOB_NOTE);
			break;
		case "GetJobNoteByJobNoteID":
			items(xml, "JobNote", withAttachmentUrls(where("JobNote", "JobNoteID", p.get("jobNoteID"))), JOB_NOTE);
			break;
		case "UpdateJobNoteIsReceived":
			find("JobNote", "JobNoteID", p.get("jobNoteID")).put("IsReceived", "true");
			break;
		case "InsertJobNote":
			String attachment = "";
			for (Row upload : where("JobImage", "JobID", p.get("jobID"))) {
				if (upload.is("FileName", p.get("jobNoteAttachment"))) {
					attachment = upload.get("Url").substring(upload.get("Url").lastIndexOf('/') + 1);
				}
			}
			table("JobNote").add(row("JobNoteID", table("JobNote").size() + 1, "JobID", p.get("jobID"), "CreatedBy", staffID,
					"FromMobile", true, "JobNoteDateTime", now(), "JobNoteDescription", p.get("jobNoteText"),
					"AttachmentName", attachment, "IsRead", true, "IsReceived", true));
			break;
		case "GetJobPart":
			items(xml, "JobPart", where("JobPart", "JobID", p.get("jobID")), "JobPartID", "JobID", "PartID",
					"JobPartQuantity", "JobPartUnitPrice", "JobPartDateTime", "JobPartDescription");
			break;
		case "GetJobStatusHistory":
			items(xml, "JobStatusHistory", where("JobStatusHistory", "JobID", p.get("jobID")), "JobStatusHistoryID",
					"CreatedBy", "JobStatusID", "CreatedOn", "Latitude", "Longitude");
			break;
		case "GetJobCompanySignature":
			items(xml, "CompanySignature", where("CompanySignature", "JobID", p.get("jobID")), "ID", "CompanySignatureID",
					"SignatureDescription", "JobID", "JobStatusID", "IsSignatureTaken", "CompanyID", "IsActive");
			break;
		case "GetCompanyForm":
			items(xml, "CompanyForm", where("JobForm", "JobID", p.get("jobID")), "FormID", "JobStatusID", "IsSubmitted");
			break;
		case "AcceptJob":
			Row offered = find("Job", "JobID", p.get("jobID"));
			if (!offered.is("StaffID", staffID) || !(offered.is("JobStatusID", 1) || offered.is("JobStatusID", 2))) {
				return code(7);
			}
			changeStatus(offered, staffID, p);
			break;
		case "UpdateJobStatus":
			changeStatus(find("Job", "JobID", p.get("jobID")), staffID, p);
			break;
		case "InsertJobImage":
			String stored = "job" + p.get("jobID") + "-" + (table("JobImage").size() + 1) + "-" + p.get("fileName");
			files.put(stored, Base64.getDecoder().decode(p.get("image")));
			Row image = row("JobImageID", table("JobImage").size() + 1, "JobID", p.get("jobID"), "ImageType",
					p.get("imageType"), "ImageName", p.get("imageName"), "Description", p.get("description"), "FileName",
					p.get("fileName"), "Url", fileUrl(stored));
			table("JobImage").add(image);
			xml.append("<JobImage><JobImageID>").append(image.get("JobImageID")).append("</JobImageID>")
					.append("<IsSucceed>true</IsSucceed></JobImage>");
			break;
		case "InsertJobCompanyFormField":
			table("FormValue").add(row("JobID", p.get("jobID"), "FormID", p.get("companyFormID"), "JobStatusID",
					p.get("jobStatusID"), "FormFieldID", p.get("companyFormFieldID"), "Value", p.get("enteredValue")));
			for (Row form : where("JobForm", "JobID", p.get("jobID"))) {
				if (form.is("FormID", p.get("companyFormID"))) {
					form.put("IsSubmitted", "true");
				}
			}
			break;
		case "InsertJobCompanyFormSignature":
			table("FormSignature").add(row("JobID", p.get("jobID"), "FormID", p.get("companyFormID"), "JobStatusID",
					p.get("jobStatusID"), "JobImageID", p.get("imageID")));
			break;
		case "GetCompanyFormDocument":
			xml.append("<CompanyFormDocumentList><DocumentURL>")
					.append(escape(formDocument(p.get("jobID"), p.get("formID")))).append("</DocumentURL></CompanyFormDocumentList>");
			break;
		case "GetCompanyServiceReport":
		case "GetCompanyQuote":
			Row document = jobDocument(method.substring("GetCompany".length()), p);
			xml.append("<JobDocument><JobDocumentID>").append(document.get("JobDocumentID"))
					.append("</JobDocumentID><JobDocumentUrl>").append(escape(document.get("Url")))
					.append("</JobDocumentUrl></JobDocument>");
			break;
		case "InsertJobServiceReportSignature":
		case "InsertJobQuoteSignature":
			for (Row signed : where("JobDocument", "JobID", p.get("jobID"))) {
				if (signed.is("DocumentClassID", p.get("jobDocumentID"))) {
					signed.put("SignatureImageID", p.get("imageID"));
				}
			}
			break;
		case "InsertJobImageJobCompanySignature":
			for (Row signature : where("CompanySignature", "JobID", p.get("jobID"))) {
				if (signature.is("CompanySignatureID", p.get("companySignatureID"))) {
					signature.put("IsSignatureTaken", "true");
					signature.put("JobImageID", p.get("jobImageID"));
				}
			}
			break;
		case "SendEmailServiceReport":
			table("Email").add(row("JobID", p.get("jobID"), "To", p.get("emailAddress"), "DocumentClassID",
					p.get("jobDocumentID")));
			break;
		case "InsertJobPart":
			Row part = row("JobPartID", nextID("JobPart", "JobPartID"), "JobID", p.get("jobID"), "PartID", p.get("partID"),
					"JobPartQuantity", p.get("jobPartQuantity"), "JobPartUnitPrice", p.get("jobPartUnitPrice"),
					"JobPartDateTime", now(), "JobPartDescription", p.get("jobPartDescription"));
			table("JobPart").add(part);
			xml.append("<JobPart><JobPartID>").append(part.get("JobPartID")).append("</JobPartID></JobPart>");
			break;
		case "DeleteJobPart":
			table("JobPart").removeAll(where("JobPart", "JobPartID", p.get("jobPartID")));
			break;
		case "GetJobCharge":
			items(xml, "JobCharge", where("JobCharge", "JobID", p.get("jobID")), "JobChargeID", "JobChargeDateTime",
					"JobChargeHour", "JobChargeHourlyRate", "IsOverTime");
			break;
		case "InsertJobCharge":
			table("JobCharge").add(row("JobChargeID", nextID("JobCharge", "JobChargeID"), "JobID", p.get("jobID"),
					"JobChargeDateTime", p.get("jobChargeDateTime").replace(' ', 'T'), "JobChargeHour", p.get("jobChargeHour"),
					"JobChargeHourlyRate", p.get("jobChargeHourlyRate"), "IsOverTime", p.get("isOverTime"),
					"JobChargeDescription", p.get("jobChargeDescription")));
			break;
		case "DeleteJobCharge":
			table("JobCharge").removeAll(where("JobCharge", "JobChargeID", p.get("jobChargeID")));
			break;
		case "DeleteJobChargeAll":
			table("JobCharge").removeAll(where("JobCharge", "JobID", p.get("jobID")));
			break;
		case "GetJobInvoice":
			xml.append("<InvoiceUrl>").append(escape(Invoice.make(this, p))).append("</InvoiceUrl>");
			break;
		case "SendEmailInvoice":
			table("Email").add(row("JobID", p.get("jobID"), "To", p.get("emailAddress"), "Document", "invoice"));
			break;
		case "InsertJobPayment":
			Row paid = find("Job", "JobID", p.get("jobID"));
			paid.put("PaymentDone", "true");
			paid.put("PaymentRef", p.get("paymentRef"));
			paid.put("PaymentMethod", p.get("paymentMethod"));
			if (paid.get("InvoiceUrl") != null) {
				xml.append("<InvoiceUrl>").append(escape(paid.get("InvoiceUrl"))).append("</InvoiceUrl>");
			}
			break;
		case "GetCompanyJobDefaultValues":
			items(xml, "JobDefaultInformation", where("JobDefaultInformation", "CompanyID", companyID), "JobState",
					"JobCountry", "JobDuration", "JobComment", "JobAdditionalField1Text", "JobAdditionalField1Value",
					"JobAdditionalField1ID", "JobAdditionalField2Text", "JobAdditionalField2Value", "JobAdditionalField2ID",
					"JobAdditionalField3Text", "JobAdditionalField3Value", "JobAdditionalField3ID");
			break;
		case "GetStaffDetail":
			items(xml, "Staff", where("Staff", "StaffID", p.get("requestedStaffID")), "StaffID", "StaffUserName",
					"StaffFirstName", "StaffLastName", "StaffMobileNumber", "StaffEmail", "StaffPhone", "CompanyID",
					"StaffCompanyName", "StaffStatusID");
			break;
		case "GetCompanyStaff":
			items(xml, "Staff", where("Staff", "CompanyID", companyID), "StaffID", "StaffFirstName", "StaffLastName",
					"CompanyID");
			break;
		case "GetClientByCompanyID":
			items(xml, "Client", where("Client", "CompanyID", companyID), CLIENT);
			break;
		case "AddClient":
		case "AddQuickClient":
			Row client = row("ClientID", nextID("Client", "ClientID"), "CompanyID", companyID);
			for (String column : CLIENT) {
				String value = p.get(Character.toLowerCase(column.charAt(0)) + column.substring(1));
				if (value != null) {
					client.put(column, value);
				}
			}
			table("Client").add(client);
			break;
		case "AddJob":
			Row job = row("JobID", nextID("Job", "JobID"), "CompanyID", companyID, "StaffID", p.get("assignedStaffID"),
					"ClientID", p.get("clientID"), "JobTitle", p.get("jobTitle"), "JobCustomerRefNo", p.get("jobRefNo"),
					"JobDescription", p.get("jobComment"), "JobAddress1", p.get("address1"), "JobAddress2", p.get("address2"),
					"JobSuburb", p.get("suburb"), "JobCity", p.get("suburb"), "JobState", p.get("state"), "JobPostCode",
					p.get("postcode"), "JobCountry", p.get("country"), "ContactName", p.get("contactPerson"), "ContactNumber",
					p.get("contactNo1"), "JobDuration", p.get("jobDuration"), "JobBookedDate",
					p.get("jobBookedDate").replace(' ', 'T'), "JobStatusID", 2, "JobPriorityID", 2,
					"JobAdditionalFieldText1", p.get("additionalID1"), "JobAdditionalFieldValue1", p.get("additionalValue1"),
					"JobAdditionalFieldText2", p.get("additionalID2"), "JobAdditionalFieldValue2", p.get("additionalValue2"),
					"JobAdditionalFieldText3", p.get("additionalID3"), "JobAdditionalFieldValue3", p.get("additionalValue3"),
					"IsInvoice", false, "PaymentDone", false, "IsWarranty", false);
			table("Job").add(job);
			break;
		case "UpdateJobReschedule":
			Row moved = find("Job", "JobID", p.get("jobID"));
			if (!p.get("newBookedDateTime").isEmpty()) {
				// a new job stands on the new date, as the old one was, with what the flags carry over
				String from = moved.get("JobID"), to = String.valueOf(nextID("Job", "JobID"));
				copyRows("Job", "JobID", from, to, same -> true);
				find("Job", "JobID", to).put("JobBookedDate", p.get("newBookedDateTime").replace(' ', 'T'));
				copyRows("JobCharge", "JobChargeID", from, to,
						charge -> "true".equals(p.get(charge.is("IsOverTime", true) ? "isOvertime" : "isRegular")));
				copyRows("JobPart", "JobPartID", from, to, used -> "true".equals(p.get("isPartUsed")));
				copyRows("JobImage", "JobImageID", from, to,
						photo -> "true".equals(p.get("isJobImages")) && photo.is("ImageType", 1));
				copyRows("JobNote", "JobNoteID", from, to, note -> "true".equals(p.get("isJobNote")));
			}
			moved.put("RescheduleReason", p.get("reasonText"));
			changeStatus(moved, staffID, row("jobStatusID", 11, "explanation", p.get("reasonText"), "lat", p.get("lat"), "lng",
					p.get("lng")));
			break;
		case "InsertStaffShiftStart":
		case "InsertStaffShiftEnd":
		case "DeleteStaffShift":
		case "InsertStaffTravellingStart":
		case "InsertStaffTravellingEnd":
		case "DeleteStaffTravelling":
			String kind = method.contains("Shift") ? "Shift" : "Travelling";
			Row log = find("StaffLog", "StaffID", staffID);
			if (log == null) {
				log = row("StaffID", staffID);
				table("StaffLog").add(log);
			}
			log.put(kind, String.valueOf(method.endsWith("Start")));
			table("StaffLogEntry").add(row("StaffID", staffID, "Action", method, "DateTime", p.get("dateTime")));
			break;
		case "UpdateStaffStatusDate":
			staff.put("StaffStatusID", p.get("statusID"));
			staff.put("StatusFrom", p.get("fromDate"));
			staff.put("StatusTo", p.get("ToDate"));
			break;
		case "UpdateStaffStatus":
			staff.put("StaffStatusID", p.get("statusID"));
			break;
		case "UpdateStaffInformation":
			for (String column : new String[] { "StaffFirstName", "StaffLastName", "StaffMobileNumber", "StaffEmail" }) {
				staff.put(column, p.get(column));
			}
			break;
		case "UpdateStaffPasswordBy":
			staff.put("StaffPassword", p.get("password"));
			break;
		case "InsertMobileStaffStatus":
			table("MobileStaffStatus").add(row("StaffID", staffID, "StatusType", p.get("statusType"), "Latitude",
					p.get("lat"), "Longitude", p.get("lng"), "DateTime", p.get("dateTime")));
			break;
		default:
			break;
		}
		return "<Response><MessageCode>1</MessageCode>" + xml + "</Response>";
	}

	static final String[] JOB_CALENDAR = { "JobID", "JobCustomerRefNo", "JobStatusExplanation", "JobAddress1", "JobAddress2",
			"JobTitle", "JobCity", "JobDuration", "JobSuburb", "JobState", "JobCountry", "JobPostCode", "JobBookedDate",
			"JobStatusID", "ClientID", "JobNoteCount", "JobPriorityID", "IsInvoice", "PaymentDone", "IsWarranty" };
	static final String[] JOB_DETAIL = { "JobID", "JobCustomerRefNo", "JobRegoNumber", "JobDescription",
			"JobStatusExplanation", "ContactName", "JobAddress1", "JobAddress2", "ContactNumber", "JobTitle", "JobCity",
			"JobDuration", "JobSuburb", "JobState", "JobCountry", "Latitude", "Longitude", "JobPostCode",
			"CompanySignatureCount", "JobNoteCount", "JobNoteUnreadCount", "JobPartCount", "IsInvoice", "PaymentDone",
			"IsWarranty", "CompanyID", "JobBookedDate", "IsCompletedSignature", "JobStatusID", "ClientID", "JobPriorityID",
			"CompanyFormCount", "JobAdditionalFieldText1", "JobAdditionalFieldValue1", "JobAdditionalFieldText2",
			"JobAdditionalFieldValue2", "JobAdditionalFieldText3", "JobAdditionalFieldValue3" };
	static final String[] JOB_NOTE = { "JobNoteID", "JobID", "JobNoteDateTime", "JobNoteAttachment",
			"JobNoteDescription", "IsReceived", "IsRead", "CreatedBy" };
	static final String[] CLIENT = { "ClientID", "ClientCode", "ClientABN", "ClientAddress1", "ClientAddress2",
			"ClientMailingAddress1", "ClientMailingAddress2", "ClientMailingCity", "ClientMailingPostCode",
			"ClientMailingState", "ClientMailingCountry", "ClientFirstName", "ClientLastName", "ClientBusinessType",
			"ClientPosition", "ClientEmail", "ClientPhone", "ClientMobile", "ClientFax", "ClientName", "ClientCity",
			"ClientPostCode", "ClientState", "ClientCountry", "ClientCountryCode", "Notes", "CompanyID" };
	static final String[] MESSAGE = { "ApplicationMessageID", "MessageText", "SenderStaffID", "ToStaffID", "IsRead",
			"CreatedOn", "IsReceived" };

	private String signIn(Map<String, String> p) {
		Row staff = null;
		for (Row row : table("Staff")) {
			if (row.get("StaffUserName").equalsIgnoreCase(String.valueOf(p.get("username")))) {
				staff = row;
			}
		}
		if (p.get("username") == null || p.get("password") == null) {
			return code(3);
		}
		if (staff == null || !staff.get("StaffPassword").equals(p.get("password"))) {
			return code(4);
		}
		String key = sessions.get(staff.get("StaffID"));
		if (key == null) {
			key = UUID.randomUUID().toString();
			sessions.put(staff.get("StaffID"), key);
		}
		staff.put("DeviceToken", p.get("deviceToken"));
		StringBuilder xml = new StringBuilder("<Response><MessageCode>1</MessageCode><SecurityKey>").append(key)
				.append("</SecurityKey>");
		items(xml, "Staff", Collections.singletonList(staff), "StaffID", "CompanyID", "StaffFirstName", "StaffLastName",
				"StaffUserName", "StaffPassword", "StaffMobileNumber", "StaffEmail", "StaffPhone", "StaffCompanyName",
				"StaffOverTimeRate", "StaffHourlyRate", "StaffStatusID", "RoleID");
		return xml.append("</Response>").toString();
	}

	/** "true" while the staff member's last shift (or travel) is open. */
	private String state(String staffID, String kind) {
		Row row = find("StaffLog", "StaffID", staffID);
		return row == null || row.get(kind) == null ? "false" : row.get(kind);
	}

	private List<Row> jobsOfMonth(String staffID, int year, int month) {
		List<Row> jobs = new ArrayList<Row>();
		for (Row job : where("Job", "StaffID", staffID)) {
			Calendar booked = Calendar.getInstance();
			booked.setTime(date(job.get("JobBookedDate")));
			if (booked.get(Calendar.YEAR) == year && booked.get(Calendar.MONTH) + 1 == month) {
				jobs.add(job);
			}
		}
		return jobs;
	}

	/** Notes as the app reads them: an attachment as the URL it is served at. */
	private List<Row> withAttachmentUrls(List<Row> notes) {
		List<Row> answered = new ArrayList<Row>();
		for (Row note : notes) {
			Row copy = new Row();
			copy.putAll(note);
			if (note.get("AttachmentName") != null) {
				copy.put("JobNoteAttachment", fileUrl(note.get("AttachmentName")));
			}
			answered.add(copy);
		}
		return answered;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
	}

	/** A job with the counts of what hangs on it. */
	private List<Row> jobDetails(Row job) {
		Row detail = new Row();
		detail.putAll(job);
		String jobID = job.get("JobID");
		List<Row> fromOffice = where(where("JobNote", "JobID", jobID), "FromMobile", false);
		detail.put("JobNoteCount", String.valueOf(fromOffice.size()));
		detail.put("JobNoteUnreadCount", String.valueOf(where(fromOffice, "IsRead", false).size()));
		detail.put("JobPartCount", String.valueOf(where("JobPart", "JobID", jobID).size()));
		detail.put("CompanySignatureCount", String.valueOf(where("CompanySignature", "JobID", jobID).size()));
		detail.put("CompanyFormCount", String.valueOf(where("JobForm", "JobID", jobID).size()));
		detail.put("IsCompletedSignature", String.valueOf(job.is("IsCompletedSignature", true)));
		return Collections.singletonList(detail);
	}

	/** The text of a submitted form, served as a file; its URL. */
	private String formDocument(String jobID, String formID) {
		StringBuilder text = new StringBuilder(find("CompanyFormEntity", "FormID", formID).get("FormName"))
				.append(", job ").append(jobID).append('\n');
		for (Row value : where("FormValue", "JobID", jobID)) {
			if (value.is("FormID", formID)) {
				text.append(find("CompanyFormField", "FormFieldID", value.get("FormFieldID")).get("FormFieldName"))
						.append(": ").append(value.get("Value")).append('\n');
			}
		}
		return serve("form-" + jobID + "-" + formID + ".txt", text.toString());
	}

	/** A service report or quote made from the job's data, with the comment given, served as a file. */
	private Row jobDocument(String kind, Map<String, String> p) {
		Row job = find("Job", "JobID", p.get("jobID"));
		Row client = find("Client", "ClientID", p.get("clientID"));
		StringBuilder text = new StringBuilder(kind).append(" for job ").append(job.get("JobID")).append(": ")
				.append(job.get("JobTitle")).append("\nClient: ").append(client.get("ClientName")).append("\nAddress: ")
				.append(job.get("JobAddress1")).append(", ").append(job.get("JobSuburb")).append("\nComment: ")
				.append(p.get("jobDocumentNote")).append('\n');
		for (Row part : where("JobPart", "JobID", job.get("JobID"))) {
			text.append("Part: ").append(part.get("JobPartDescription")).append(" x ").append(part.get("JobPartQuantity"))
					.append('\n');
		}
		int id = table("JobDocument").size() + 1;
		String url = serve(kind.toLowerCase() + "-" + job.get("JobID") + "-" + id + ".txt", text.toString());
		Row document = row("JobDocumentID", id, "JobID", job.get("JobID"), "DocumentClassID", p.get("jobDocumentID"),
				"Kind", kind, "Url", url);
		table("JobDocument").add(document);
		return document;
	}

	/** Copies a job's rows of a table that pass a test to another job. */
	private void copyRows(String table, String idColumn, String from, String to, Predicate<Row> which) {
		for (Row row : where(table, "JobID", from)) {
			if (which.test(row)) {
				Row copy = row();
				copy.putAll(row);
				copy.put(idColumn, String.valueOf(nextID(table, idColumn)));
				copy.put("JobID", to);
				table(table).add(copy);
			}
		}
	}

	/** A job's new status, with its explanation, and a line of its history. */
	private void changeStatus(Row job, String staffID, Map<String, String> p) {
		job.put("JobStatusID", p.get("jobStatusID"));
		job.put("JobStatusExplanation", p.get("explanation"));
		table("JobStatusHistory").add(row("JobStatusHistoryID", table("JobStatusHistory").size() + 1, "JobID",
				job.get("JobID"), "CreatedBy", staffID, "JobStatusID", p.get("jobStatusID"), "CreatedOn", now(), "Latitude",
				p.get("lat"), "Longitude", p.get("lng")));
	}

	// ---- helpers ----

	static Date date(String value) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(value);
		} catch (ParseException e) {
			throw new IllegalArgumentException(value, e);
		}
	}

	public Row find(String table, String column, Object value) {
		for (Row row : table(table)) {
			if (row.is(column, value)) {
				return row;
			}
		}
		return null;
	}

	public List<Row> where(String table, String column, Object value) {
		return where(table(table), column, value);
	}

	static List<Row> where(List<Row> from, String column, Object value) {
		List<Row> rows = new ArrayList<Row>();
		for (Row row : from) {
			if (row.is(column, value)) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** One more than the largest ID of a table's rows. */
	int nextID(String table, String column) {
		int max = 0;
		for (Row row : table(table)) {
			max = Math.max(max, Integer.parseInt(row.get(column)));
		}
		return max + 1;
	}

	/** Stores a made file to be served; its URL. */
	String serve(String name, String text) {
		files.put(name, text.getBytes(StandardCharsets.UTF_8));
		return fileUrl(name);
	}

	/** A row of the given columns and values, in pairs. */
	public static Row row(Object... columnsAndValues) {
		Row row = new Row();
		for (int i = 0; i < columnsAndValues.length; i += 2) {
			if (columnsAndValues[i + 1] != null) {
				row.put(String.valueOf(columnsAndValues[i]), String.valueOf(columnsAndValues[i + 1]));
			}
		}
		return row;
	}

	static String code(int code) {
		return "<Response><MessageCode>" + code + "</MessageCode></Response>";
	}

	/** One element a row, with a child for each column that has a value. */
	static void items(StringBuilder xml, String tag, List<Row> rows, String... columns) {
		for (Row row : rows) {
			xml.append('<').append(tag).append('>');
			for (String column : columns) {
				if (row.stored(column) != null) {
					xml.append('<').append(column).append('>').append(escape(row.stored(column))).append("</").append(column)
							.append('>');
				}
			}
			xml.append("</").append(tag).append('>');
		}
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
