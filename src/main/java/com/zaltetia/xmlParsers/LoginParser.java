/*
 * Turns a login response into local records. It reads the first Staff element, loads or creates
 * the matching Staff row and copies the server fields onto it. It makes sure a Company row and a
 * StaffStatus row exist for the IDs it references, then saves the staff. Next it clears every
 * LoginRecord, writes a single record with ID 1 that marks this staff as signed in now, and passes
 * the username and password to OfflineUserSignIn. The inherited staff field holds the parsed staff
 * after parseResponse returns.
 */
package com.zaltetia.xmlParsers;

import android.content.Context;

import com.zaltetia.model.Company;
import com.zaltetia.model.CompanyDao;
import com.zaltetia.model.LoginRecord;
import com.zaltetia.model.LoginRecordDao;
import com.zaltetia.model.Staff;
import com.zaltetia.model.StaffDao;
import com.zaltetia.model.StaffStatus;
import com.zaltetia.model.StaffStatusDao;
import com.zaltetia.offline.OfflineUserSignIn;
import com.zaltetia.utils.DaoUtil;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;

import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class LoginParser extends serverCommParser {

	public LoginParser(Context context, ServerCom.ErrorHandler errorHandler) {
		super(context, errorHandler);
		// These assignments run after super, so they replace whatever error texts the base
		// constructor set for this parser.
		errorMessage = "Username or password is incorrect";
		errorTitle = "Authentication failed!";
	}
	
	public LoginParser(Context context){
		this(context, null);
	}
	
	@Override
	public void parseResponse(Document doc) {
		Element staffNode = (Element) doc.getElementsByTagName("Staff").item(0);
		// A Staff element with no children stores nothing and leaves the staff field as it was.
		if(staffNode.hasChildNodes()) {
			try {
				StaffDao staffDao = ModelFactory.getInstance(context).getDaoSession().getStaffDao();
				// The stored row is loaded first, so any columns this method does not set keep
				// their saved values; IntervalType, by contrast, is reset to 0 on every login.
				this.staff = staffDao.load(getChildLong(staffNode,"StaffID"));
				if (staff == null) {
					this.staff = new Staff();
					this.staff.setStaffID(getChildLong(staffNode,"StaffID"));
				}
				Long companyID = getChildLong(staffNode,"CompanyID");
				staff.setCompanyID(companyID);
				this.staff.setFirstName(getChildStr(staffNode,"StaffFirstName"));
				this.staff.setLastName(getChildStr(staffNode,"StaffLastName"));
				this.staff.setUserName(getChildStr(staffNode,"StaffUserName"));
				this.staff.setPassword(getChildStr(staffNode,"StaffPassword"));
				this.staff.setMobileNumber(getChildStr(staffNode,"StaffMobileNumber"));
				this.staff.setEmail(getChildStr(staffNode,"StaffEmail"));
				this.staff.setPhone(getChildStr(staffNode,"StaffPhone"));
				this.staff.setCompanyName(getChildStr(staffNode,"StaffCompanyName"));
				this.staff.setOvertimeRate(getChildDouble(staffNode,"StaffOverTimeRate"));
				this.staff.setHourlyRate(getChildDouble(staffNode,"StaffHourlyRate"));
				this.staff.setStaffStatusID(getChildLong(staffNode,"StaffStatusID"));
				this.staff.setRoleID(getChildInt(staffNode,"RoleID"));
				this.staff.setIntervalType(0);
				CompanyDao companyDao = ModelFactory.getInstance().getDaoSession().getCompanyDao();
				Company employer = companyDao.load(companyID);
				// Only a bare Company holding the ID is inserted; an existing company row is left
				// unchanged.
				if(employer == null){
					Company employer2 = new Company(companyID);
					companyDao.insert(employer2);
				}
				staff.setSecurityKey(getChildStr(doc.getDocumentElement(),"SecurityKey"));
				// The status row is written, with only its ID set, before the staff row is saved.
				StaffStatus ss = DaoUtil.getStaffStatusByID(null, staff.getStaffStatusID());
				if(ss == null){
					ss = new StaffStatus();
					ss.setStaffStatusID(staff.getStaffStatusID());
					StaffStatusDao ssDao = ModelFactory.getInstance(context).getDaoSession().getStaffStatusDao();
					ssDao.insertOrReplace(ss);
				}
				staffDao.insertOrReplace(staff);

				LoginRecordDao lrdao = ModelFactory.getInstance(context).getDaoSession().getLoginRecordDao();
				// Deleting all rows before inserting ID 1 leaves exactly one login record, for the
				// staff just parsed.
				lrdao.deleteAll();
				
				LoginRecord lr = new LoginRecord(Long.valueOf(1),staff.getStaffID(),new Date(),true);
				lrdao.insertOrReplace(lr);
				
				new OfflineUserSignIn(context, staff, staff.getUserName(), staff.getPassword());
				System.out.println("inserted login record!");
			} catch(NumberFormatException e){
				e.printStackTrace();
			}
			System.out.println("end parse");
		}
	}

}
