/*
 * Holds static strings and numbers shared across screens: the storage folder, service keys, result
 * codes, server settings, and the keys used in intents, saved state and shared preferences.
 * Nothing here is computed except the storage folder, which is worked out when the class is first
 * loaded.
 */
package com.allerio.productninja.utils;

import android.os.Environment;

import java.io.File;

/**
 * Keys, codes, folders and server settings shared by the whole app.
 */
public class Constants
{
	/**
	 * Root folder for app files on external storage, resolved once when Constants is first loaded.
	 */
	public static final String SDFOLDER_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ProductNinja";

	public static final String FLURRY_KEY_PRODUCTNINJA = "PRODUCTNINJA_FLURRY_KEY";
	/**
	 * Used when the YouTube player is initialized again after the recovery dialog.
	 */
	public static final String YOUTUBE_API_KEY = "PRODUCTNINJA_YOUTUBE_KEY";
	/** The app store's details page of a package; UpdateRunnable adds the package name. */
	public static final String STORE_DETAILS_URL = "https://play.google.com/store/apps/details?id=";

	/**
	 * Result codes that the wheel and measurement screens return; DetailActivityNew tells the
	 * replies apart by these rather than by request code.
	 */
	public static final int RESULT_FROM_CATEGORYKEYWORDWHEEL = 101;
	public static final int RESULT_FROM_INSERT_MEASUREMENT = 102;

	public static final String CAPITAL_AM = "AM";
	public static final String CAPITAL_PM = "PM";
	public static final String SMALL_AM = "am";
	public static final String SMALL_PM = "pm";

	/**
	 * Settings for two servers: one holds the data, image and catalogue folders and the CSV files,
	 * the other receives photos on port 21.
	 */
	public static class FTP
	{
		public static final String FTL_URL_HOST = "ftp.auctionsite.example";
		public static final int FTL_PORT = 5680;
		public static final String FTL_UPLOAD_ID = "productninja";
		public static final String FTL_UPLOAD_PWD = "productninja123";
		public static final String FTL_DATA_WORKING_DIR = "/ProductData";
		public static final String FTL_IMAGE_WORKING_DIR = "/ProductImages";
		public static final String FTL_UPLOAD_CATALOGUE_WORKING_DIR = "/Catalogues";
		public static final String FTL_URL_IMAGES = "";
		/**
		 * Names of the CSV files for categories, subcategories and keywords on the data server.
		 */
		public static final String FTL_URL_CATEGORY = "Category.csv";
		public static final String FTL_URL_SUBCATEGORY = "SubCategories.csv";
		public static final String FTL_URL_KEYWORD = "AddKeyword.csv";

		public static final String FTL_URL_HOST_PHOTOS = "photos.auctionsite.example";
		public static final int FTL_PORT_PHOTOS = 21;
		public static final String FTL_UPLOAD_ID_PHOTOS = "photos";
		public static final String FTL_UPLOAD_PWD_PHOTOS = "photos123";
	}

	public static class WebServiceParams
	{
		/**
		 * Keys for the code and body of a web service response.
		 */
		public static final String MAINSERVICE_RESPONSE_CODE = "responseCode";
		public static final String MAINSERVICE_RESPONSE_STRING = "responseString";
		public static final String MAINSERVICE_CONTENT_TYPE = "application/json";
		/**
		 * Negative codes for failures that happen before any HTTP status exists (malformed URL,
		 * protocol error, I/O error), so they cannot be mistaken for status codes.
		 */
		public static final int HTTP_ERROR_MALFORMED = -1;
		public static final int HTTP_PROTOCOL = -2;
		public static final int HTTP_ERROR_IO = -3;
	}

	public static class IntentKeys
	{
		/**
		 * Intent extra names. Several share their text with SavedInstance keys, for example
		 * catalogueId, which matters only if one bundle carries both.
		 */
		public static final String INTENTKEY_CATALOGUEID = "catalogueId";
		public static final String INTENTKEY_STARTINGLOT = "startingLot";
		public static final String INTENTKEY_LOTSID = "lotsId";
		public static final String INTENTKEY_LOTIMAGEPATH = "lotImagePath";
		public static final String INTENTKEY_DETAIL_ISFROMKEYWORD = "isFromKeyword";
		public static final String INTENTKEY_KEYWORDCATEGORY_CATEGORY = "category";
		public static final String INTENTKEY_KEYWORDCATEGORY_CATEGORYTIP = "categoryTip";
		public static final String INTENTKEY_KEYWORDCATEGORY_KEYWORD = "keyword";
		public static final String INTENTKEY_INSERTMEASUREMENT_MEASUREMENTVALUE = "measurementValue";
		public static final String INTENTKEY_HELP_VIDEOID = "helpVideoId";
		public static final String INTENTKEY_SEARCH_SUBCATEGORYTITLE = "searchSubCategoryTitle";
		public static final String INTENTKEY_SEARCH_CATEGORYNAME = "searchCategoryName";
		public static final String INTENTKEY_SEARCH_PRODUCTDETAIL = "searchProductDetail";
	}

	/**
	 * Saved-state keys; DetailActivityNew reuses the STARTNEWCATALOGUE title, category and detail
	 * keys for its own form.
	 */
	public static class SavedInstance
	{
		public static final String SAVEDINSTANCEKEY_CATALOGUEID = "catalogueId";
		public static final String SAVEDINSTANCEKEY_STARTINGLOT = "startingLot";
		public static final String SAVEDINSTANCEKEY_LOTSID = "lotsId";
		public static final String SAVEDINSTANCEKEY_LOTIMAGEPATH = "lotImagePath";
		public static final String SAVEDINSTANCEKEY_DETAIL_ISFROMKEYWORD = "isFromKeyword";
		public static final String SAVEDINSTANCEKEY_HELP_POSITION = "helpPosition";
		public static final String SAVEDINSTANCEKEY_HELP_STAGES = "helpStages";
		public static final String SAVEDINSTANCEKEY_HELP_VIDEOID = "helpVideoId";
		public static final String SAVEDINSTANCEKEY_LOGIN_USERNAME = "loginUsername";
		public static final String SAVEDINSTANCEKEY_LOGIN_PASSWORD = "loginPassword";
		public static final String SAVEDINSTANCEKEY_PK_CATEGORYID = "pkCategoryId";
		public static final String SAVEDINSTANCEKEY_PK_SUBCATEGORYID = "pkSubCategoryId";
		public static final String SAVEDINSTANCEKEY_PK_IMAGE = "pkImage";
		public static final String SAVEDINSTANCEKEY_PK_TIP = "pkTip";
		public static final String SAVEDINSTANCEKEY_PREPNSAVE_AUCTIONID = "prepAuctionId";
		public static final String SAVEDINSTANCEKEY_PREPNSAVE_EMAIL = "prepEmail";
		public static final String SAVEDINSTANCEKEY_PREPNSAVE_HIGHVALUEITEMS = "prepHighValueItems";
		public static final String SAVEDINSTANCEKEY_PREPNSAVE_NOTES = "prepNotes";
		public static final String SAVEDINSTANCEKEY_PREPNSAVE_PICKUPNUANCES = "prepPickupNuances";
		public static final String SAVEDINSTANCEKEY_PREPNSAVE_STREETADDRESS = "prepStreetAddress";
		public static final String SAVEDINSTANCEKEY_STARTNEWCATALOGUE_STREETADDRESS = "newStreetAddress";
		public static final String SAVEDINSTANCEKEY_STARTNEWCATALOGUE_EMAIL = "newEmail";
		public static final String SAVEDINSTANCEKEY_STARTNEWCATALOGUE_CATEGORYNAME = "newCategoryName";
		public static final String SAVEDINSTANCEKEY_STARTNEWCATALOGUE_SUBCATEGORYTITLE = "newSubCategoryTitle";
		public static final String SAVEDINSTANCEKEY_STARTNEWCATALOGUE_DETAIL = "newDetail";
	}

	/**
	 * Shared preference entry names, including the login, first-run flags and last sync date.
	 */
	public static class SharedPreferenceKey
	{
		public static final String USERNAME = "username";
		public static final String PASSWORD = "password";
		public static final String ISUSERFIRSTLOGIN = "isUserFirstLogin";
		public static final String ISUSERFIRSTLOGINSDCARD = "isUserFirstLoginSdCard";
		public static final String ISFIRSTTIME = "isFirstTime";
		public static final String LASTSYNCDATE = "lastSyncDate";
	}
}
