/*
 * Shared base for the web-service calls. It keeps the context, a JSON mapper, and the status and
 * message fields that a subclass fills in its callWebService and hands back to the caller in a
 * Hashtable.
 */
package com.allerio.productninja.intentservice;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Hashtable;

public abstract class IntentServiceBase  {
	 
	ObjectMapper mapper = new ObjectMapper();
	Context mContext;

	boolean returnStatus = false;
	String requestString = "";
	String techMsg = "";
	String userMsg = "";

	protected Hashtable<String, Object> returnArray;
	String serverUrl = "";

	public IntentServiceBase(Context context) {
		this.mContext = context;
		// Lets a reply carry keys the target class does not declare without failing the read.
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		returnArray = new Hashtable<String, Object>();
	}

	abstract public Hashtable<String, Object> callWebService();

	abstract public boolean parseData(String responseText);
}
