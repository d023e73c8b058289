/*
 * Tests the sign-in screen under Robolectric, with the `server` field answering the app's requests
 * and recording each call and table row. Each test builds a fresh LoginActivity, types the details
 * and clicks log in. It then checks the screen (alert shown, or finishing), the ModelFactory
 * session, the local database and the server's call log or tables. Offline and remember-me tests
 * need a first online sign-in, then `signOutLocally` to close the login record, before the next
 * screen is built.
 */
package com.zaltetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zaltetia.activity.CalendarView;
import com.zaltetia.activity.LoginActivity;
import com.zaltetia.model.LoginRecord;
import com.zaltetia.model.LoginRecordDao;
import com.zaltetia.utils.ModelFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Signing in, online and offline, remember-me and forgot password. */
public class SignInTest extends AppTestCase {

	@Test
	public void signsInOnlineThroughTheWholeLoadChain() throws Exception {
		signIn("anna", "secret");
		assertEquals("Anna", ModelFactory.getInstance().getStaffLoggedIn().getFirstName());
		// Only the first eleven calls are compared, so calls made after the load chain don't break
		// the test. `subList` throws if fewer than eleven were made.
		assertEquals(Arrays.asList("UserSignIn", "GetJobPriority", "GetCompanyDetail", "GetCompanyJobDocument",
				"GetMobilePhoneAuthentication", "GetCompanyFormList", "GetPartByCompanyID", "GetStaffStatus",
				"GetMobileStatusTracking", "GetStaffShift", "GetStaffTravelling"),
				requests().subList(0, 11));
		// These counts are the part and form rows stored locally by the load chain, so they must
		// follow what the server returns for this account.
		assertEquals(3, ModelFactory.getInstance().getDaoSession().getPartDao().count());
		assertEquals(2, ModelFactory.getInstance().getDaoSession().getCompanyFormDao().count());
	}

	@Test
	public void aWrongPasswordShowsTheAlertAndStaysOnTheLoginScreen() throws Exception {
		LoginActivity login = typeAndLogIn("anna", "wrong");
		// `type` returns on either a finish or an alert, so this wait fails the test if the screen
		// finished instead of alerting.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("Username or Password is invalid",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(login.isFinishing());
		assertFalse(ModelFactory.getInstance().isLoggedIn());
	}

	@Test
	public void rememberMeFillsInTheDetailsNextTime() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((CheckBox) login.findViewById(R.id.rememberDetails)).setChecked(true);
		type(login, "anna", "secret");
		waitFor(() -> login.isFinishing());
		// The account stays stored, so the second screen opens as after a sign-out.
		signOutLocally();

		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("anna", ((EditText) again.findViewById(R.id.usernameTxt)).getText().toString());
		assertEquals("secret", ((EditText) again.findViewById(R.id.passwordTxt)).getText().toString());
	}

	@Test
	public void signsInOfflineAgainstTheStoredAccount() throws Exception {
		signIn("anna", "secret");
		signOutLocally();
		setOnline(false);
		// Snapshot of the call count; checked at the end to show that offline sign-in makes no
		// server call.
		int calls = requests().size();

		// Worked case: "ANNA"/"nope" fails, "anna"/"SECRET" fails, "ANNA"/"secret" succeeds. So
		// the stored user name is matched ignoring case, and the password is matched exactly.
		LoginActivity wrong = typeAndLogIn("ANNA", "nope");
		assertFalse(wrong.isFinishing());
		assertFalse(typeAndLogIn("anna", "SECRET").isFinishing());
		LoginActivity login = typeAndLogIn("ANNA", "secret");
		assertTrue(login.isFinishing());
		next(login, CalendarView.class);
		assertTrue(ModelFactory.getInstance().isLoggedIn());
		assertEquals(calls, requests().size());
	}

	@Test
	public void signingInOfflineBeforeAnyOnlineSignInShowsTheAlert() throws Exception {
		// Offline with no earlier online sign-in, there is no stored account to check against.
		setOnline(false);
		LoginActivity login = typeAndLogIn("anna", "secret");
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertFalse(login.isFinishing());
		assertFalse(ModelFactory.getInstance().isLoggedIn());
	}

	@Test
	public void forgotPasswordSendsTheAddress() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btnForgotPassword).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("anna@fieldline.example");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The request runs off the UI thread, so the test waits for the row before reading it.
		waitFor(() -> !server.table("PasswordReset").isEmpty());
		assertEquals("anna@fieldline.example", server.table("PasswordReset").get(0).get("Email"));
	}

	@Test
	public void anExpiredSessionSignsTheUserOut() throws Exception {
		CalendarView calendar = signIn("anna", "secret");
		// Makes the signed-in session stale on the server, so the refresh's request comes back
		// rejected.
		server.expireSessions();
		calendar.findViewById(R.id.navRefreshBtn).performClick();
		waitFor(() -> !ModelFactory.getInstance().isLoggedIn());
		Intent intent = shadowOf(calendar).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		// The extra marks why the login screen was opened again.
		assertTrue(intent.getBooleanExtra("securityKeyInvalid", false));
	}

	/** The calls to the server but the position reports, which run on their own timer. */
	private List<String> requests() {
		// Copied so the removal below leaves the server's own log untouched. `removeAll` drops
		// every occurrence, however many reports ran.
		List<String> requests = new ArrayList<String>(server.calls());
		requests.removeAll(Collections.singleton("InsertMobileStaffStatus"));
		return requests;
	}

	private LoginActivity typeAndLogIn(String user, String password) throws Exception {
		// `setup()` takes the activity through create, start and resume, so its views are ready to
		// fill.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, user, password);
		return login;
	}

	private static void type(LoginActivity login, String user, String password) throws Exception {
		((EditText) login.findViewById(R.id.usernameTxt)).setText(user);
		((EditText) login.findViewById(R.id.passwordTxt)).setText(password);
		login.findViewById(R.id.btnLogin).performClick();
		// Returns on either outcome; callers assert which one happened.
		waitFor(() -> login.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null);
	}

	/** What signing out leaves: the account stored, its login record closed. */
	private static void signOutLocally() {
		LoginRecordDao records = ModelFactory.getInstance().getDaoSession().getLoginRecordDao();
		// Needs at least one login record, so it must follow a sign-in; only the first record is
		// closed.
		LoginRecord record = records.loadAll().get(0);
		record.setIsLogin(false);
		records.update(record);
	}
}
