/*
 * Refreshes the fields of one company form from GetCompanyFormField, sending the form's ID. The
 * parse hook parses first, then deletes only the stored fields returned by that form's FormFields
 * query and inserts or replaces the parsed fields. The completion hook dismisses loadingAlert and
 * notifies loadResponder with no payload.
 */
package com.zaltetia.servercomm;

import android.content.Context;

import com.zaltetia.model.CompanyForm;
import com.zaltetia.model.CompanyFormFieldDao;
import com.zaltetia.model.Staff;
import com.zaltetia.utils.ModelFactory;
import com.zaltetia.utils.ServerCom;
import com.zaltetia.utils.WebService;
import com.zaltetia.xmlParsers.CompanyFormFieldParser;

import java.io.IOException;
import java.util.HashMap;

public class CommLoadCompanyFormField extends BaseComm {

    private CompanyForm companyForm;

    public CommLoadCompanyFormField(Context context, Staff staff, ServerCom.iAsyncTerminatorCallback loadResponder, CompanyForm companyForm) {
        super(context, staff, loadResponder);
        this.companyForm = companyForm;
        myParser = new CompanyFormFieldParser(context);
    }

    @Override
    protected String sendRequestGetXML(WebService webService, HashMap<String, String> paramPairs) throws IOException {
        paramPairs.put("formID", companyForm.getFormID().toString());
        return webService.callServer("GetCompanyFormField", paramPairs);
    }

    @Override
    protected void parseXml(String xml) throws ParserExc {
        // Parsing comes before the delete, so a parse failure keeps the old fields.
        myParser.parseXML(xml);
        CompanyFormFieldDao companyFormFieldDao = ModelFactory.getInstance(context).getDaoSession().getCompanyFormFieldDao();
        // Only this form's stored fields are replaced; other forms keep theirs.
        companyFormFieldDao.deleteInTx(companyFormFieldDao._queryCompanyForm_FormFields(companyForm.getFormID()));
        // Runs in a separate transaction from the delete, so if it fails the form is left with no
        // stored fields.
        companyFormFieldDao.insertOrReplaceInTx(((CompanyFormFieldParser) myParser).getCompanyFormFields());
    }

    @Override
    protected void postExecute() {
        if (loadingAlert != null) {
            loadingAlert.dismiss();
        }
        if (loadResponder != null) {
            loadResponder.loadResponse("Load Company Form Field", null);
        }
    }
}
