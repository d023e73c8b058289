/*
 * Collects a full client record from a form, then either sends it to the server or stores it
 * locally when the device is offline. onCreate fills a country spinner and the state field from
 * the company defaults of the logged-in staff member. It wires the submit button and the mobile
 * field's Send key to the same onSubmitClient handler. That handler calls populateClientByInput,
 * which checks the required fields and copies them into a Client only when all pass. The screen
 * closes after an offline save, or when the server callback reports success.
 */
package com.zaltetia.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.zaltetia.R;
import com.zaltetia.model.Client;
import com.zaltetia.model.CompanyDefaultValues;
import com.zaltetia.model.CountryWrapper;
import com.zaltetia.model.Staff;
import com.zaltetia.offline.OfflineAddClient;
import com.zaltetia.servercomm.CommSendClientNew;
import com.zaltetia.utils.CustomApplication;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.Util;

import java.util.ArrayList;

public class AddClientActivity extends SherlockActivity implements AdapterView.OnItemSelectedListener{
	/**
	 * Spinner index used at startup; it stays 10 when no country name matches the company's
	 * default job country.
	 */
	private int DEFAULT_COUNTRY = 10;
	/**
	 * Holds the state input so onCreate can prefill it with the company's default job state.
	 */
	private EditText StateEt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_client);
		findViewById(R.id.addClientBtn).setOnClickListener(new onSubmitClient());
		
		// The logged-in staff member's ID is the key used to load the company defaults below.
		Staff staff = ModelFactory.getInstance(this).getStaffLoggedIn();
		CompanyDefaultValues companyDefaultValues = ModelFactory.getInstance(this).getDaoSession().getCompanyDefaultValuesDao().load(staff.getStaffID());
		
		String[] cnames = CountryWrapper.getCountryNames();
		
        // Linear scan with no break, so if a name appeared twice the later index would win; e.g. a
        // default country at position 3 makes the spinner open on entry 3.
        for(int i = 0; i < cnames.length; i++){
            if(cnames[i].equals(companyDefaultValues.getJobCountry()))
            {
            	DEFAULT_COUNTRY = i;
            }
        }

		int i;
		String[] calls = CountryWrapper.getCountryCodes();
		
		ArrayList<CountryWrapper> jwrappers = new ArrayList<CountryWrapper>();
		// Pairs each name with the code at the same index, so the codes array must be at least as
		// long as the names array and in the same order.
		for(i = 0; i < cnames.length; i++){
			jwrappers.add(new CountryWrapper(cnames[i], calls[i]));
		}
		
		//Set the spinners to default
		Spinner spinner = (Spinner) findViewById(R.id.countrySpinner);
		
		// ArrayAdapter shows each CountryWrapper through its toString, and that same string is
		// later saved as the client's country name.
		ArrayAdapter<CountryWrapper> adapter1 = new ArrayAdapter<CountryWrapper>(this, R.layout.spinner_item_left, jwrappers);
		spinner.setAdapter(adapter1);
		// Selection comes after setAdapter because the index refers to entries of the adapter just
		// set.
		spinner.setSelection(DEFAULT_COUNTRY);
		spinner.setOnItemSelectedListener(this);
		
		StateEt = (EditText) findViewById(R.id.stateTv);
		final String defaultState = companyDefaultValues.getJobState();
		StateEt.setText(defaultState);
		
		final EditText finalInput = (EditText) findViewById(R.id.mobileTv);
		// Lets the keyboard's Send action on the mobile field submit the form just as the button
		// does; returning true marks that action consumed, and any other action falls through to
		// default handling.
		finalInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					// A fresh handler is used with a null view, which works because onClick never
					// reads its view argument.
					new onSubmitClient().onClick(null);
					handled = true;
				}
				return handled;
			}
		});
		
	}
	/**
	 * Shared submit handler for the button and the keyboard; nothing is sent or saved unless
	 * validation passes.
	 */
	private final class onSubmitClient implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			Client newClient = new Client();
			if(populateClientByInput(newClient)){
				//Push it to the server, or save it offline
				
				Staff currentStaff = ModelFactory.getInstance(AddClientActivity.this).getStaffLoggedIn();

				// Online path hands the client to the server request with addedCallback and a
				// progress box; the screen stays open until the callback fires.
				if(CustomApplication.isOnline(AddClientActivity.this)){
					new CommSendClientNew(
							AddClientActivity.this, currentStaff, new addedCallback(), newClient)
							.exec().makeStandardProgressBox("Adding new client...");
				}  else {
					// Offline path stores the client locally and closes the screen at once,
					// without any server reply.
					new OfflineAddClient(AddClientActivity.this, currentStaff, newClient);
					Toast.makeText(AddClientActivity.this, "Client Saved.", Toast.LENGTH_SHORT).show();
					onBackPressed();
				}
					
			}
		}
		
		
	}
	
	/**
	 * Receives the outcome of the server request; only the exact event "Add Client Success" shows
	 * the toast and closes the screen, and any other event leaves the form open with its input
	 * intact.
	 */
	private final class addedCallback implements ServerCom.iAsyncTerminatorCallback{

		@Override
		public void loadResponse(String event, Object data) {
			if(event.equals( "Add Client Success") ){
				Toast.makeText(AddClientActivity.this, "Client Added.", Toast.LENGTH_SHORT).show();
				onBackPressed();
			}
			
		}
		
	}
	
	/**
	 * Reads every form field, checks the required ones in a fixed order and fills c only if all
	 * pass; returns whether it did.
	 */
	private boolean populateClientByInput(Client c) {
		Spinner spinner = (Spinner) findViewById(R.id.countrySpinner);
		String clientCode = "";
		String clientName = "";
		String firstname = "";
		String lastname = "";
		String company = "";
		String businessType = "";
		String ABNNumber = "";
		String position = "";
		String phone = "";
		String email = "";
		String mobileCountryCode = "";
		String mobileNumber = "";
		String fax = "";
		String address1 = "";
		String address2 = "";
		String suburb = "";
		String state = "";
		String postCode = "";
		String countryName = "";
		
		// The selected CountryWrapper supplies both the mobile country code and the country name
		// stored on the client.
		CountryWrapper country = (CountryWrapper)spinner.getSelectedItem();
		
		clientCode = ((TextView)findViewById(R.id.clientCodeTv)).getText().toString();
		clientName = ((TextView)findViewById(R.id.clientNameTv)).getText().toString();
		firstname = ((TextView)findViewById(R.id.firstNameTv)).getText().toString();
		lastname = ((TextView)findViewById(R.id.lastNameTv)).getText().toString();
		company = ((TextView)findViewById(R.id.companyNameTv)).getText().toString();
		businessType = ((TextView)findViewById(R.id.businessTypeTv)).getText().toString();
		ABNNumber = ((TextView)findViewById(R.id.abnTv)).getText().toString();
		position = ((TextView)findViewById(R.id.positionTv)).getText().toString();
		email = ((TextView)findViewById(R.id.emailTv)).getText().toString();
		phone = ((TextView)findViewById(R.id.phoneTv)).getText().toString();
		mobileCountryCode = country.getCountryCode();
		mobileNumber = ((TextView)findViewById(R.id.mobileTv)).getText().toString();
		fax = ((TextView)findViewById(R.id.faxTv)).getText().toString();
		address1 = ((TextView)findViewById(R.id.addressTv1)).getText().toString();
		address2 = ((TextView)findViewById(R.id.addressTv2)).getText().toString();
		suburb = ((TextView)findViewById(R.id.suburbTv)).getText().toString();
		state = ((TextView)findViewById(R.id.stateTv)).getText().toString();
		postCode = ((TextView)findViewById(R.id.postcodeTv)).getText().toString();
		countryName = country.toString();
		
		String errorString = "";
        
		boolean isInputValidated = true;
        // The chain stops at the first empty required field, so only one error shows at a time;
        // e.g. with both client code and email empty, only the code is reported. Fields are
        // compared to the empty string, so one holding only spaces passes. Business type, ABN,
        // position, fax and the second address line are never checked and may be empty.
        if(clientCode.equals(""))
        {
            errorString = "Please enter a client code.";
        	isInputValidated = false;
        }
        else if(clientName.equals("")) {
        	errorString = "Please enter a client name.";
        	isInputValidated = false;
        }
        else if(firstname.equals("")) {
        	errorString = "Please enter a first name.";
        	isInputValidated = false;
        }
        else if(lastname.equals("")) {
        	errorString = "Please enter a last name.";
        	isInputValidated = false;
        }
        else if(company.equals("")) {
        	errorString = "Please enter a company name.";
        	isInputValidated = false;
        }
        else if(email.equals("")) {
        	errorString = "Please enter an email address.";
        	isInputValidated = false;
        }
        else if(phone.equals("")) {
        	errorString = "Please enter a phone number.";
        	isInputValidated = false;
        }
        else if(address1.equals("")) {
	    	errorString = "Please enter an address.";
	    	isInputValidated = false;
	    }
	    else if(suburb.equals("")) {
	    	errorString = "Please enter a suburb.";
	    	isInputValidated = false;
	    }
	    else if(state.equals("")) {
	    	errorString = "Please enter a state.";
	    	isInputValidated = false;
	    }
	    else if(postCode.equals("")) {
	    	errorString = "Please enter a postcode.";
	    	isInputValidated = false;
	    }
        else if(mobileNumber.equals("")) {
        	errorString = "Please enter a contact number";
        	isInputValidated = false;
        }
        
        // On failure the alert is shown and c is left untouched, so the caller must not use it.
        if(!isInputValidated)
    	{
        	Util.spawnInputErrorAlert(this, errorString);
        }
    	else
    	{
    		c.setClientCode(clientCode);
    		c.setClientName(clientName);
    		c.setClientFirstName(firstname);
    		c.setClientLastName(lastname);
    		c.setClientCompany(company);
    		c.setClientBusinessType(businessType);
    		c.setClientABN(ABNNumber);
    		c.setClientPosition(position);
    		c.setClientEmail(email);
    		c.setClientPhone(phone);
    		c.setClientCountryCode(mobileCountryCode);
    		c.setClientMobile(mobileNumber);
    		c.setClientFax(fax);
    		c.setClientAddress1(address1);
    		c.setClientAddress2(address2);
    		// The suburb input is stored in the client's city field.
    		c.setClientCity(suburb);
    		c.setClientState(state);
    		c.setClientPostCode(postCode);
    		c.setClientCountry(countryName);
    	}
        
		return isInputValidated;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
		
	}
	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
		
	}
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called right after the back navigation so that closing uses the push-right slide.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out); 
    }
    
    //BUTTONS & MENU
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Clearing first keeps repeated prepare calls from stacking more than one Back item.
		menu.clear();
        SubMenu myMenu = menu.addSubMenu("Back");
        
        MenuItem myMenuItem = myMenu.getItem();
        
        myMenuItem.setOnMenuItemClickListener(new clickBackHandler());
        myMenuItem.setTitle("Back");
        myMenuItem.setTitleCondensed("Back");
        myMenuItem.setIcon(R.drawable.ic_menu_back);
        myMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    	
		return super.onPrepareOptionsMenu(menu);
	}
	
	private class clickBackHandler implements MenuItem.OnMenuItemClickListener{


		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The Back item runs the same animated back navigation as the hardware key.
			onBackPressed();
			return false;
		}
		
	}


}
