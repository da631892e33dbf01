/*
 * Sends one stored catalogue to the server as JSON and reduces the reply to a success flag and an
 * error message. The constructor loads the catalogue by id, and callWebService serializes and
 * posts it, then checks the HTTP code and the body. The caller reads only the keys Status and
 * techMsgKey from the returned table.
 */
package com.allerio.productninja.intentservice;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.allerio.productninja.DatabaseHelper;
import com.allerio.productninja.R;
import com.allerio.productninja.model.Catalogue;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.Constants;
import com.allerio.productninja.utils.Utils;

import org.apache.http.HttpStatus;

import java.util.Hashtable;

public class IntentServicePrepNSendCatalogue extends IntentServiceBase {
	String TAG = IntentServicePrepNSendCatalogue.class.getSimpleName();
	DatabaseHelper	mDbHelper;
	/**
	 * This class has its own mapper, used only to write JSON, so the base mapper's setting on
	 * unknown properties plays no part here.
	 */
	ObjectMapper mapper = new ObjectMapper();
	PrepNSendCatalogueRequest	request;
	Catalogue	mCatalogue;
	
	public IntentServicePrepNSendCatalogue(Context context, int catalogueId) {
		super(context);
		AppLog.d(TAG, "IntentServiceUpdateProductDatabase");
		mDbHelper =	new DatabaseHelper(context
				.getApplicationContext());
		
		request = new PrepNSendCatalogueRequest();
		mCatalogue = mDbHelper.getCatalogueById(catalogueId);
		
	}

	@Override
	public Hashtable<String, Object> callWebService() {


		try {
			requestString  = mapper.writeValueAsString(mCatalogue);
		} catch (JsonProcessingException e1) {
			e1.printStackTrace();
			returnStatus = false;
			techMsg  = mContext.getString(R.string.intentservice_error_json);
			
		}

		String url =	 "http://www.auctionsite.example/tools/auction/add_catalogue.php";
		AppLog.d(TAG,"server url" + url);

	
		
		AppLog.d(TAG,"requestString="+requestString);
		
		// The returned table carries the HTTP code and the body under the
		// Constants.WebServiceParams keys read below.
		returnArray = Utils.callWebService(url,requestString,mCatalogue);

		AppLog.d(TAG,""+returnArray.get(Constants.WebServiceParams.MAINSERVICE_RESPONSE_CODE));
		if(((Integer) returnArray.get(Constants.WebServiceParams.MAINSERVICE_RESPONSE_CODE)) == HttpStatus.SC_OK){
			AppLog.d(TAG,"start to parse response of site");
		
			
			// A body of "1\n" trims to "1" and counts as success. Any other body, such as "0",
			// sets the parse-error message.
			String sResponse = (String) returnArray.get(Constants.WebServiceParams.MAINSERVICE_RESPONSE_STRING);
			AppLog.d(TAG,"" + " sResponse " + sResponse.trim());
			// the server answers "1" on success
			if(sResponse.trim().equals("1") ){
				returnStatus = true;
			}else{
				returnStatus = false;
			}
			
			if(returnStatus == true){
				AppLog.d(TAG,"parsing and database done");
				returnStatus = true;
			}else{
				AppLog.d(TAG,"updateProductDatabase " + "parsing" + " fails");
				returnStatus = false;
				techMsg  = mContext.getString(R.string.intentservice_error_parse);
			}
		}else {
			returnStatus = false;
			AppLog.d(TAG,"there is some issue in web service calling");
			techMsg  = mContext.getString(R.string.intentservice_error_http);
		}

		// A new table replaces the raw response table, so the caller sees just the status and the
		// message text. techMsgKey holds the localized text itself, not a resource key.
		returnArray = new Hashtable<String, Object>();

		returnArray.put("Status", returnStatus);
		returnArray.put("techMsgKey", techMsg);
		return returnArray;

	}

	/**
	 * Not used by this service; the reply is checked inline in callWebService.
	 */
	@Override
	public boolean parseData(String responseText) {
		return false;
	}

}
