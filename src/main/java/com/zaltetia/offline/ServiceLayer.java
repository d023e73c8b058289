package com.zaltetia.offline;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.zaltetia.model.Offline;
import com.zaltetia.model.OfflineDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.WebService;
import com.zaltetia.utils.XMLParser;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The offline queue: the OFFLINE table holds the requests made while the app was offline, each
 * with its method, its params (keys and values as two JSON arrays) and the staff who made it.
 * offlineSynchronizeService sends them to the server in the order they were made.
 */
public class ServiceLayer {

	private static boolean synchronizing = false;

	private final Context context;

	private ServiceLayer(Context context) {
		this.context = context;
	}

	public static ServiceLayer getInstance(Context context) {
		return new ServiceLayer(context);
	}

	/** Queues one request of methodName with its params. */
	public ServiceLayer(Context context, String methodName, HashMap<String, String> paramPairs) {
		this(context);
		JSONArray keys = new JSONArray();
		JSONArray values = new JSONArray();
		for (String key : paramPairs.keySet()) {
			keys.put(key);
			values.put(paramPairs.get(key) == null ? JSONObject.NULL : paramPairs.get(key));
		}
		Staff staff = ModelFactory.getInstance(context).getStaffLoggedIn();
		offlineDao().insert(new Offline(null, methodName, keys.toString(), values.toString(), null, 0,
				staff == null ? null : staff.getStaffID()));
	}

	private static OfflineDao offlineDao() {
		return ModelFactory.getInstance().getDaoSession().getOfflineDao();
	}

	public HashMap<String, String> getOfflineHashMap(String serviceKeys, String serviceValues) {
		return decode(serviceKeys, serviceValues);
	}

	private static HashMap<String, String> decode(String serviceKeys, String serviceValues) {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			JSONArray keys = new JSONArray(serviceKeys);
			JSONArray values = new JSONArray(serviceValues);
			for (int i = 0; i < keys.length(); i++) {
				map.put(keys.getString(i), values.isNull(i) ? null : values.getString(i));
			}
		} catch (JSONException e) {
			throw new IllegalStateException("Bad offline request: " + serviceKeys, e);
		}
		return map;
	}

	/** The jobs added while offline and not sent yet. */
	public List<Offline> getAllOfflineAddJobData() {
		return offlineDao().queryBuilder().where(OfflineDao.Properties.ServiceName.eq("AddJob"))
				.orderAsc(OfflineDao.Properties.ID).list();
	}

	/** Drops the sign-outs still queued: the user has signed in again. */
	public void deleteLogOutOfflineData() {
		offlineDao().deleteInTx(offlineDao().queryBuilder()
				.where(OfflineDao.Properties.ServiceName.eq("UserSignOut")).list());
	}

	/**
	 * The delete of a row that was added while offline, such as OfflineJobPartDelete for a job
	 * part: the queued add of that row (InsertJobPart whose jobPartID is the row's local ID) is
	 * dropped, so that neither request is sent.
	 */
	public static void queueControllerSystem(String deleteClassName, Long localID) {
		String row = deleteClassName.replace("Offline", "").replace("Delete", "");
		String idKey = Character.toLowerCase(row.charAt(0)) + row.substring(1) + "ID";
		for (Offline offline : offlineDao().queryBuilder()
				.where(OfflineDao.Properties.ServiceName.eq("Insert" + row)).list()) {
			if (String.valueOf(localID).equals(decode(offline.getServiceKeys(), offline.getServiceValues()).get(idKey))) {
				offlineDao().delete(offline);
			}
		}
	}

	/**
	 * Sends the queued requests in order on a background thread. Each one the server accepts is
	 * dropped; one it refuses stays, with its error counter raised; a failed connection stops the
	 * replay. Afterwards a screen that implements OfflineService refreshes, when refreshScreen is
	 * set.
	 */
	public void offlineSynchronizeService(final boolean refreshScreen) {
		synchronized (ServiceLayer.class) {
			if (synchronizing) {
				return;
			}
			synchronizing = true;
		}
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					sendQueue();
				} finally {
					synchronizing = false;
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				if (refreshScreen && context instanceof OfflineService
						&& !(context instanceof Activity && ((Activity) context).isFinishing())) {
					((OfflineService) context).onRefreshForOffline();
				}
			}
		}.execute();
	}

	private void sendQueue() {
		WebService ws = WebService.getInstance(context);
		Staff staff = ModelFactory.getInstance(context).getStaffLoggedIn();
		for (Offline offline : offlineDao().queryBuilder().orderAsc(OfflineDao.Properties.ID).list()) {
			HashMap<String, String> params = decode(offline.getServiceKeys(), offline.getServiceValues());
			if (staff != null && params.containsKey("securityKey")) {
				// The key of the session now open: the one queued with the request may be stale.
				params.put("securityKey", staff.getSecurityKey());
			}
			try {
				if (accepted(ws.callServer(offline.getServiceName(), params))) {
					offlineDao().delete(offline);
				} else {
					offline.setErrorCounter(offline.getErrorCounter() == null ? 1 : offline.getErrorCounter() + 1);
					offlineDao().update(offline);
				}
			} catch (java.io.IOException e) {
				return;
			}
		}
	}

	/** An answer without MessageCode, or with MessageCode 1, accepts the request. */
	private static boolean accepted(String xml) {
		try {
			Document doc = XMLParser.getDocumentObject(xml);
			Element code = (Element) doc.getElementsByTagName("MessageCode").item(0);
			return code == null || "1".equals(code.getTextContent().trim());
		} catch (Exception e) {
			return false;
		}
	}
}
