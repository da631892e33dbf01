/*
 * Syncs the local product data with the server. callWebService picks the date to send from shared
 * preferences, fetches the changes since that date and hands the body to parseData. parseData
 * reads the JSON reply, downloads over FTP each image and CSV file it marks as changed into the
 * app's private data folder, and after a parsed reply saves the current time as the next sync
 * date. The caller gets a table with Status, techMsgKey and isAlreadyUpdated.
 */
package com.allerio.productninja.intentservice;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.allerio.productninja.FTPHelper;
import com.allerio.productninja.ProductNinjaApp;
import com.allerio.productninja.R;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.CommonMethods;
import com.allerio.productninja.utils.Constants;
import com.allerio.productninja.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import org.apache.http.HttpStatus;

import java.util.Hashtable;

public class IntentServiceUpdateProductDatabase extends IntentServiceBase {
	String TAG = IntentServiceUpdateProductDatabase.class.getSimpleName();
	// The date sent until a sync has succeeded.
	private static final String FIRST_SYNC_DATE = "2013-08-22'T'11:16:50";
	// The base class's mapper, which ignores properties the response class does not declare.
	ObjectMapper mapper = super.mapper;
	/**
	 * Shadows the base field; the constructor sets both to the same context.
	 */
	Context mContext;
	/**
	 * The date sent to the server. It is read from or seeded into preferences in callWebService
	 * and replaced after a parsed reply.
	 */
	String lastSyncDate;
	/**
	 * True when the reply marked nothing as changed. It is returned to the caller so the caller
	 * can pick the matching message.
	 */
	boolean	isAlreadyUpdated;

	public IntentServiceUpdateProductDatabase(Context context) {
		super(context);
		AppLog.d(TAG, "IntentServiceUpdateProductDatabase");
		this.mContext = context;

	}

	@Override
	public Hashtable<String, Object> callWebService() {
		// The ISFIRSTTIME flag is set to true on the first call, whether or not that call
		// succeeds, and from then on the stored date is read. When the key is missing or false,
		// the first-sync date is sent instead.
		if(ProductNinjaApp.preferenceHasKey(Constants.SharedPreferenceKey.ISFIRSTTIME)){
			if(ProductNinjaApp.preferenceGetBoolean(Constants.SharedPreferenceKey.ISFIRSTTIME,false)){
				 // Until a sync has succeeded, the first-sync date is sent again.
				 lastSyncDate = ProductNinjaApp.preferenceGetString(Constants.SharedPreferenceKey.LASTSYNCDATE,FIRST_SYNC_DATE);
				 AppLog.d(TAG, "lastSyncDate is " + lastSyncDate);
			}else{
				 lastSyncDate = FIRST_SYNC_DATE ;
				 ProductNinjaApp.preferencePutBoolean(Constants.SharedPreferenceKey.ISFIRSTTIME, true);
				 AppLog.d(TAG, "lastSyncDate is " + lastSyncDate);
			}
		}else{
			lastSyncDate = FIRST_SYNC_DATE ;
			 ProductNinjaApp.preferencePutBoolean(Constants.SharedPreferenceKey.ISFIRSTTIME, true);
			 AppLog.d(TAG, "lastSyncDate is " + lastSyncDate);
		}

		String url ="http://www.auctionsite.example/tools/auction/web_ser.php?date=" + lastSyncDate;
		AppLog.d(TAG,"server url" + url + lastSyncDate);


		// The request body is empty; the date travels in the query string.
		returnArray = Utils.callWebService(url, "");

		AppLog.d(TAG,""+returnArray.get(Constants.WebServiceParams.MAINSERVICE_RESPONSE_CODE));
		if(((Integer) returnArray.get(Constants.WebServiceParams.MAINSERVICE_RESPONSE_CODE)) == HttpStatus.SC_OK){
			AppLog.d(TAG,"start to parse response of site");
			// parseData returns false when the body cannot be read as the response class; that
			// case gets the parse-error message below.
			returnStatus = parseData((String)returnArray.get(Constants.WebServiceParams.MAINSERVICE_RESPONSE_STRING));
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

		// A new table drops the raw HTTP code and body, leaving only the three keys the caller
		// reads.
		returnArray = new Hashtable<String, Object>();

		returnArray.put("Status", returnStatus);
		returnArray.put("techMsgKey", techMsg);
		returnArray.put("isAlreadyUpdated", isAlreadyUpdated);
		return returnArray;

	}

	@Override
	public boolean parseData(String responseText) {
		boolean result = false;
		AppLog.d(TAG,"Response UpdateProductDatabase" +responseText);
		GetUpdateProductDatabaseResponse updateProductDatabaseResponse = null;

		try {
			// If the body lacks a key, that flag stays false and the image list stays null. Extra
			// keys are ignored through the base mapper's setting.
			updateProductDatabaseResponse = mapper.readValue(responseText,GetUpdateProductDatabaseResponse.class);
			AppLog.d(TAG,"UpdateProductDatabase parsed");

		} catch (Exception e) {
			AppLog.e(TAG,"json parse fails=" + e.getMessage());
			return false;
		}

		if (!updateProductDatabaseResponse.toString().isEmpty()) {
			AppLog.d(TAG,"some data in UpdateProductDatabase=");



			if(updateProductDatabaseResponse.isImage()){
				AppLog.d(TAG,"Downloading all the images");

				ArrayList<String> images  =	updateProductDatabaseResponse.getImages();

				if(images.size()>0){
					for(String image : images){
						AppLog.d(TAG,"Downloading image named " + image);

						// Each name gets its own FTP helper. The local target is
						// ProductImages/<name> under the private data folder, and the remote
						// source is FTL_URL_IMAGES plus the name.
						File ProductImagesDir = mContext.getDir("AllerioData", Context.MODE_PRIVATE);	
						String ProductImagePath = ProductImagesDir + File.separator + "ProductImages";

						FTPHelper	helper = new FTPHelper(Constants.FTP.FTL_URL_HOST,Constants.FTP.FTL_UPLOAD_ID,Constants.FTP.FTL_UPLOAD_PWD,Constants.FTP.FTL_PORT);
						File downloadfile = new File(ProductImagePath + File.separator + image);
						// Names that resolve outside the image folder are skipped, so no download
						// is written elsewhere in storage.
						if (!isInsideDirectory(new File(ProductImagePath), downloadfile)) {
							AppLog.e(TAG,"Skipping image with invalid name " + image);
							continue;
						}
						String downloadFileName = Constants.FTP.FTL_URL_IMAGES + image;
						helper.downloadFile(downloadfile, downloadFileName,Constants.FTP.FTL_IMAGE_WORKING_DIR);					
					}
				}else{
					AppLog.d(TAG,"No images are available");
				}
				isAlreadyUpdated = false;
			}else{
				AppLog.d(TAG,"Images are already updated");
				isAlreadyUpdated = true;
			}

			// The three CSV blocks follow one pattern: download the named file into ProductData
			// under the private data folder, then pass its path and folder to Utils.replaceQuotes
			// before the next file is fetched.
			if(updateProductDatabaseResponse.isCategoryCSVUpdated()){
				AppLog.d(TAG,"Downloading Category.csv");

				FTPHelper	helper = new FTPHelper(Constants.FTP.FTL_URL_HOST,Constants.FTP.FTL_UPLOAD_ID,Constants.FTP.FTL_UPLOAD_PWD,Constants.FTP.FTL_PORT);

				File ProductDataDir = mContext.getDir("AllerioData", Context.MODE_PRIVATE);
				String productDataPath = ProductDataDir + File.separator + "ProductData";

				File downloadfile = new File(productDataPath + File.separator + "Category.csv");
				String downloadFileName = Constants.FTP.FTL_URL_CATEGORY;



				helper.downloadFile(downloadfile, downloadFileName,Constants.FTP.FTL_DATA_WORKING_DIR);

				Utils.replaceQuotes(productDataPath + File.separator + "Category.csv",productDataPath);
				isAlreadyUpdated = false;

			}else {
				AppLog.d(TAG,"Category.csv already updated");
				isAlreadyUpdated = true;			
			}

			if(updateProductDatabaseResponse.isSubCategoryCSVUpdated()){
				AppLog.d(TAG,"Downloading SubCategory.csv");

				FTPHelper	helper = new FTPHelper(Constants.FTP.FTL_URL_HOST,Constants.FTP.FTL_UPLOAD_ID,Constants.FTP.FTL_UPLOAD_PWD,Constants.FTP.FTL_PORT);
				File ProductDataDir = mContext.getDir("AllerioData", Context.MODE_PRIVATE);
				String productDataPath = ProductDataDir + File.separator + "ProductData";

				File downloadfile = new File(productDataPath + File.separator + "SubCategories.csv");
				String downloadFileName = Constants.FTP.FTL_URL_SUBCATEGORY;

				helper.downloadFile(downloadfile, downloadFileName,Constants.FTP.FTL_DATA_WORKING_DIR);

				Utils.replaceQuotes(productDataPath + File.separator + "SubCategories.csv",productDataPath);
				isAlreadyUpdated = false;
			}else{
				AppLog.d(TAG,"SubCategory.csv already updated");
				isAlreadyUpdated = true;
			}

			if(updateProductDatabaseResponse.isKeywordCSVUpdated()){

				AppLog.d(TAG,"Downloading Keyword.csv");

				FTPHelper	helper = new FTPHelper(Constants.FTP.FTL_URL_HOST,Constants.FTP.FTL_UPLOAD_ID,Constants.FTP.FTL_UPLOAD_PWD,Constants.FTP.FTL_PORT);
				File ProductDataDir = mContext.getDir("AllerioData", Context.MODE_PRIVATE);
				String productDataPath = ProductDataDir + File.separator + "ProductData";
				File downloadfile = new File(productDataPath + File.separator + "AddKeyword.csv");
				String downloadFileName = Constants.FTP.FTL_URL_KEYWORD;

				helper.downloadFile(downloadfile,downloadFileName,Constants.FTP.FTL_DATA_WORKING_DIR);
				Utils.replaceQuotes(productDataPath + File.separator + "AddKeyword.csv",productDataPath);

				AppLog.d(TAG,"Downloading Category.csv");
				isAlreadyUpdated = false;

			}else{
				AppLog.d(TAG,"Keyword.csv already updated");
				isAlreadyUpdated = true;
			}
			
			// The final value comes from all four flags at once and is true only when none of them
			// is set. For example, images false and only the keyword CSV true gives false. The
			// assignments made in each branch above are overwritten here.
			isAlreadyUpdated = !(updateProductDatabaseResponse.isImage() || updateProductDatabaseResponse.isCategoryCSVUpdated() || updateProductDatabaseResponse.isSubCategoryCSVUpdated() || updateProductDatabaseResponse.isKeywordCSVUpdated());
			 // The new date is stored only after a parsed reply. A failed read therefore leaves
			 // the previous date, or the first-sync fallback, for the next call.
			 lastSyncDate = CommonMethods.convertDateTime( CommonMethods.getCurrentTimeStamp()) ;
			 ProductNinjaApp.preferencePutString(Constants.SharedPreferenceKey.LASTSYNCDATE, lastSyncDate);
			 AppLog.d(TAG, "lastSyncDate is set to " + lastSyncDate);


			result = true;
		}else{
			AppLog.e(TAG,"parse issue" +  result);
			result = false;
		}

		return result;
	}

	/**
	 * Compares canonical paths, so ".." parts and symbolic links are resolved first. The trailing
	 * separator makes a sibling such as ProductImages2 fail the prefix test, and a name that
	 * resolves to the folder itself, such as ".", fails too. An IOException counts as outside.
	 */
	private static boolean isInsideDirectory(File dir, File file) {
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
}
