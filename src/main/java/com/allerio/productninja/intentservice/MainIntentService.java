/*
 * Runs the app's background jobs on the IntentService worker thread and reports each outcome to
 * the UI through the default EventBus. The intent's "action" extra selects either the
 * product-database sync or the catalogue export. The export runs in a fixed order: post the
 * catalogue JSON, write the lots CSV, upload it, delete it, then upload the captured lot images. A
 * failed post or CSV upload skips the later steps, and the CSV is deleted either way.
 * createCatalogCSV must run before the uploads because it sets csvFilePath and mDatabaseHelper.
 * Failures of the two web calls go through sendErrorMessage, which also stops the service.
 */
package com.allerio.productninja.intentservice;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.allerio.productninja.DatabaseHelper;
import com.allerio.productninja.FTPHelper;
import com.allerio.productninja.R;
import com.allerio.productninja.event.CSVUploadedEvent;
import com.allerio.productninja.event.ErrorEvent;
import com.allerio.productninja.event.ImagesUploadedEvent;
import com.allerio.productninja.event.PrepNSendCatalogueEvent;
import com.allerio.productninja.event.UpdateProductDatabaseEvent;
import com.allerio.productninja.model.Catalogue;
import com.allerio.productninja.model.Lots;
import com.allerio.productninja.utils.AppLog;
import com.allerio.productninja.utils.CommonMethods;
import com.allerio.productninja.utils.Constants;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MainIntentService extends IntentService {
	String	TAG = MainIntentService.class.getSimpleName();
	/**
	 * Set from the intent for the export, and read again by sendImages to find the lots and their
	 * image folders.
	 */
	int	iCatalogueId;
	/**
	 * Set by createCatalogCSV. sendCSV and deleteCSV read it, so both need that call to run first.
	 */
	String	csvFilePath;
	/**
	 * Created in createCatalogCSV, not in the constructor; sendImages relies on that call having
	 * run.
	 */
	DatabaseHelper mDatabaseHelper;
	Intent mIntent;
	public MainIntentService() {
		super("MainIntentService");

	}
	public MainIntentService(String name) {
		super(name);
	}


	@Override
	protected void onHandleIntent(Intent intent) {
		mIntent = intent;
		String action = mIntent.getExtras().getString("action");
		AppLog.d(TAG, "onHandleIntent called ....");

		// An action other than the two known ones is only logged.
		if (action.equals("updateProductDatabase")) {
			AppLog.d(TAG, "contains key update product database");
			callUpdateProductDatabase();
		}
		else if(action.equals("prepNsendCatalogue")){
			AppLog.d(TAG, "contains key prep n send catalogue");
			
			Bundle b = mIntent.getExtras();

            if (b != null){
            	iCatalogueId = b.getInt(Constants.IntentKeys.INTENTKEY_CATALOGUEID);
            }else{
            	AppLog.d(TAG, "Sending catalogue "+iCatalogueId);
            }
            // A failed post ends the send: its error is posted and nothing is uploaded.
            if (!callPrepNSendCatalogue(iCatalogueId)) return;
            createCatalogCSV(iCatalogueId);
            boolean csvSent = sendCSV();
            // Deletion comes before the result check, so the local CSV is removed whether or not
            // the upload worked.
            deleteCSV();
            // A failed CSV upload has posted its failure; the images are not sent.
            if (!csvSent) return;
            sendImages();
            
			
		}else {
			AppLog.d(TAG, "no key contains");
		}
	}

	/**
	 * Runs the sync on this thread and returns its status. On success it posts one
	 * UpdateProductDatabaseEvent whose message depends on isAlreadyUpdated; on failure it posts an
	 * ErrorEvent with the returned message text.
	 */
	public boolean callUpdateProductDatabase(){
		boolean status = false;
		AppLog.d(TAG,"callUpdateProductDatabase");
		IntentServiceUpdateProductDatabase	updateProductDatabaseService = new IntentServiceUpdateProductDatabase(MainIntentService.this);
		Hashtable<String, Object> hashtable = updateProductDatabaseService.callWebService();

		AppLog.d(TAG,"after call complete callUpdateProductDatabase");

		status = (boolean) hashtable.get("Status");
		AppLog.d(TAG,"status "+status);


		if (status) {
			AppLog.d(TAG,"callUpdateProductDatabase work");

			if(((Boolean) hashtable.get("isAlreadyUpdated")) ){
				EventBus.getDefault().post(new UpdateProductDatabaseEvent(true,getString(R.string.intentservice_updateproductdatabase_isalreadyupdated),true));
			}else{
				EventBus.getDefault().post(new UpdateProductDatabaseEvent(true,getString(R.string.intentservice_updateproductdatabase_successfullyupdated),true));
			}			

		} else {
			AppLog.d(TAG,"callUpdateProductDatabase not work");
			sendErrorMessage((String) hashtable.get("techMsgKey"),
					getString(R.string.intentservice_updateproductdatabase_error));
		}
		return status;
	}
	
	/**
	 * Same shape as the sync call. A true result posts a PrepNSendCatalogueEvent and lets
	 * onHandleIntent go on to the uploads.
	 */
	public boolean callPrepNSendCatalogue(int iCatalogueId){
		boolean status = false;
		AppLog.d(TAG,"callPrepNSendCatalogue");
		IntentServicePrepNSendCatalogue	prepNSendCatalogueService = new IntentServicePrepNSendCatalogue(MainIntentService.this,iCatalogueId );
		Hashtable<String, Object> hashtable = prepNSendCatalogueService.callWebService();

		AppLog.d(TAG,"after call complete callPrepNSendCatalogue");

		status = (boolean) hashtable.get("Status");
		AppLog.d(TAG,"status "+status);


		if (status) {
			AppLog.d(TAG,"callPrepNSendCatalogue work");
			EventBus.getDefault().post(new	 PrepNSendCatalogueEvent(true,getString(R.string.intentservice_export_success)));
			

		} else {
			AppLog.d(TAG,"callPrepNSendCatalogue not work");
			sendErrorMessage((String) hashtable.get("techMsgKey"),
					getString(R.string.intentservice_export_error));
		}
		return status;
		
	}
	/**
	 * Uploads the CSV written by createCatalogCSV to the catalogue folder on the main FTP host. It
	 * then posts a CSVUploadedEvent with the result and the export success or error text.
	 */
	private boolean sendCSV() {
		AppLog.d(TAG, "sendCSVandIMAGES");
		FTPHelper	helper = new FTPHelper(Constants.FTP.FTL_URL_HOST,Constants.FTP.FTL_UPLOAD_ID,Constants.FTP.FTL_UPLOAD_PWD,Constants.FTP.FTL_PORT);
		File csvFile = new File(csvFilePath);

		boolean uploaded = helper.uploadFile(csvFile,Constants.FTP.FTL_UPLOAD_CATALOGUE_WORKING_DIR);	

		EventBus.getDefault().post( new	 CSVUploadedEvent(uploaded,getString(uploaded ? R.string.intentservice_export_success : R.string.intentservice_export_error)));
		
		return uploaded;
	}

	private void sendImages() {	
		
		File imagesDirectory = new File(Constants.SDFOLDER_PATH + File.separator + "CapturedImages" + File.separator + iCatalogueId);
		
		// Without the catalogue's image folder, only the finish signal is posted.
		if(imagesDirectory.exists()){
			FTPHelper	helper = new FTPHelper(Constants.FTP.FTL_URL_HOST_PHOTOS,Constants.FTP.FTL_UPLOAD_ID_PHOTOS,Constants.FTP.FTL_UPLOAD_PWD_PHOTOS,Constants.FTP.FTL_PORT_PHOTOS);
			
			// This count is only logged. The loops below work from the database's lots, so folders
			// of lots not in the database are not uploaded.
			int totalLots = CommonMethods.getFileCount(imagesDirectory.getAbsolutePath());
			
			AppLog.d(TAG, "Number of lots in this catalog "+ totalLots);						

			int totalImages = 0;
			int uploadingImages = 0;
			
			ArrayList<Lots> lotsArray = mDatabaseHelper.getAllLotsFromCatalogueId(iCatalogueId);

			for(int i = 0; i<lotsArray.size();i++){
				File lotImagesDir = new File(Constants.SDFOLDER_PATH + File.separator + "CapturedImages" + File.separator + iCatalogueId + File.separator + lotsArray.get(i).getId());
				if(lotImagesDir.exists()){
					totalImages  = totalImages + CommonMethods.getFileCount(lotImagesDir.getAbsolutePath());
					
					AppLog.d(TAG, "totalImages " + totalImages);
				}
			}			

			EventBus.getDefault().post(new ImagesUploadedEvent(true,getString(R.string.intentservice_export_success),uploadingImages,totalImages));

			for(int i = 0; i<lotsArray.size();i++){
				File lotImages = new File(Constants.SDFOLDER_PATH + File.separator + "CapturedImages" + File.separator + iCatalogueId + File.separator + lotsArray.get(i).getId() );

				if(lotImages.exists()){
					List<File>	imageFiles = CommonMethods.getListFiles(lotImages);

					AppLog.d(TAG, "Number of files in this lots "+ imageFiles.size());

					for(File imageFile : imageFiles){
						// Progress is posted before each upload, so n/total means the nth file is
						// under way.
						uploadingImages ++;
						EventBus.getDefault().post(new ImagesUploadedEvent(true,getString(R.string.intentservice_export_success),uploadingImages,totalImages));

						helper.createDirectoryOnFTPHost("/ProductNinjaPhotos"+File.separator+mDatabaseHelper.getCatalogueById(iCatalogueId).getStreetAddress());
						AppLog.d(TAG,"FTP directory path /ProductNinjaPhotos"+File.separator+mDatabaseHelper.getCatalogueById(iCatalogueId).getStreetAddress());
						if (!helper.uploadFile(imageFile,"/ProductNinjaPhotos"+File.separator+mDatabaseHelper.getCatalogueById(iCatalogueId).getStreetAddress(),lotsArray.get(i).getLotsNumber()+"-"+imageFile.getName())) {
							// A failed image ends the upload with its failure, not the finished signal.
							EventBus.getDefault().post(new ImagesUploadedEvent(false,getString(R.string.intentservice_export_error),uploadingImages,totalImages));
							return;
						}
						AppLog.d(TAG,"lot images are uploaded at "+lotsArray.get(i).getId()+"-"+imageFile.getName());
						AppLog.d(TAG, "lastImage " + totalImages);
					}
				}
			}
		}
		// -1/-1 signals that the image upload has finished
		EventBus.getDefault().post(new ImagesUploadedEvent(true,getString(R.string.intentservice_export_success),-1,-1));
		
	}

	private void deleteCSV(){
		AppLog.d(TAG,"deleteCSV");
		File file = new File(csvFilePath);
		if (file.exists()) {
			file.delete();
		}

	}

	/**
	 * Writes the catalogue's lots to a CSV named by the catalogue's getCsv value in a Catalogue
	 * folder under the private data folder, creating that folder when it is missing. The content
	 * is written by CommonMethods.createCSV.
	 */
	private void createCatalogCSV(int catalogId){
		AppLog.d(TAG,"createCatalogCSV");	
		mDatabaseHelper =	new DatabaseHelper(MainIntentService.this);
		ArrayList<Lots> lotsArray = mDatabaseHelper.getAllLotsFromCatalogueId(catalogId);

		Catalogue catalogue = mDatabaseHelper.getCatalogueById(catalogId);
		File directory = this.getDir("AllerioData", MODE_PRIVATE);
		File csvDir = new File( directory+ File.separator + "Catalogue");
		if(!csvDir.exists()){
			// mkdir makes one level only; getDir above has already created the parent folder.
			csvDir.mkdir();	
		}

		File csvFile = new File(csvDir,  catalogue.getCsv());

		csvFilePath = csvFile.getAbsolutePath();
		
		AppLog.d(TAG,"csvFilePath "+csvFilePath);

		CommonMethods.createCSV(MainIntentService.this, lotsArray, csvFile);
	}

	/**
	 * Puts the user text first and the technical text second in the ErrorEvent, then asks the
	 * service to stop.
	 */
	public void sendErrorMessage(String techError, String userError){
		AppLog.e(TAG,"techError=" + techError);
		AppLog.e(TAG,"userMessage=" + userError);
		EventBus.getDefault().post(new ErrorEvent(userError,techError));
		stopSelf();
	}
}
