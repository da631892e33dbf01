package com.allerio.productninja.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;

import com.allerio.productninja.model.Catalogue;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Static helpers for asset copying, CSV escaping, image rotation, scaling and re-encoding,
 * connectivity, HTTP posts and permissions. Failures are logged and turned into return values or
 * left in place; none is rethrown.
 */
public class Utils {
	static String TAG = "Utils";
	
	/**
	 * Function for copying CSV files from assets
	 * @param context - context of app
	 */
	public static void copyProductCSV(Context context) {
		AppLog.d(TAG, "copyProductCSV");
		AssetManager assetManager = context.getAssets();
		String storageDir = context.getDir("AllerioData",
				Context.MODE_PRIVATE)
				+ File.separator
				+ "ProductData";
		
		String imagesStorageDir = context.getDir("AllerioData",
				Context.MODE_PRIVATE)
				+ File.separator
				+ "ProductImages";

		try {
			// Check ProductData folder or CSV exist or not in asset
			List<String> assets = Arrays.asList(assetManager.list(""));

			// Both asset folders must exist, or nothing is copied. The CSVs are escaped after they
			// are copied and before the images are copied.
			if (assets.contains("ProductData")
					&& assets.contains("ProductImages")) {
				
				copyAssetFolder(context, assetManager,
						"ProductData",
						storageDir);

				String[] csvs = { storageDir + File.separator + "Category.csv",
						storageDir + File.separator + "SubCategories.csv",
						storageDir + File.separator + "AddKeyword.csv" };
				for (String csvPath : csvs) {
					// Each file is rewritten through one shared temp file in storageDir, so these
					// calls must stay one after another.
					Utils.replaceQuotes(csvPath, storageDir);
				}
				
				copyAssetFolder(context, assetManager,
						"ProductImages",
						imagesStorageDir);
			} else
				AppLog.d(TAG, "No csvs in asset");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Function for copying files from external to internal
	 * @param context - context of app
	 * @param assetManager - use this to fetch files
	 * @param fromAssetPath - src path
	 * @param toPath - dest path
	 * @return - success or failed
	 */
	private static boolean copyAssetFolder(Context context,
			AssetManager assetManager, String fromAssetPath, String toPath) {
		try {
			// Entries with a dot in their name are copied as files. All other entries are treated
			// as folders and copied recursively.
			String[] files = assetManager.list(fromAssetPath);
			new File(toPath).mkdirs();
			boolean res = true;
			for (String file : files)
				if (file.contains("."))
					res &= copyAssetFile(assetManager, fromAssetPath + "/"
							+ file, toPath + "/" + file);
				else
					res &= copyAssetFolder(context, assetManager,
							fromAssetPath + "/" + file, toPath + "/" + file);
			// True only if every nested copy succeeded. A single failure gives false, but the
			// other entries are still copied.
			return res;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	private static boolean copyAssetFile(AssetManager assetManager,
			String fromAssetPath, String toPath) {
		try {
			InputStream in = assetManager.open(fromAssetPath);
			new File(toPath).createNewFile();
			OutputStream out = new FileOutputStream(toPath);
			copyFile(in, out);
			in.close();
			out.flush();
			out.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Function for replacing characters in CSV files
	 * @param filePath - file path
	 * @param tempPath - temporary path
	 */
	public static void replaceQuotes(String filePath, String tempPath) {

		BufferedReader b_reader = null;
		BufferedWriter b_writer = null;
		
		AppLog.d(TAG, "replaceQuotes from " +filePath);
		
		File originalFile = new File(filePath);
		// The temp file always has the same name in tempPath. Two calls with the same tempPath at
		// once would overwrite each other.
		tempPath += "/tmp_data.dat";
		try {
			b_reader = new BufferedReader(new FileReader(filePath));
			b_writer = new BufferedWriter(new FileWriter(tempPath));
			String read = null;
			StringBuilder changedString;
			while ((read = b_reader.readLine()) != null) {
				changedString = new StringBuilder(read);
				// Each double quote gets a backslash in front. For example, the line a "b" becomes
				// a \"b\".
				if (read.contains("\""))
					changedString = new StringBuilder(read.replace("\"",
							"\\\""));
				// readLine strips the line ending, so every line, including the last, is written
				// back ending in a single \n.
				changedString.append("\n");
				b_writer.write(changedString.toString());
			}
			try {
				b_reader.close();
			} catch (IOException e) {
			}
			try {
				b_writer.close();
			} catch (IOException e) {
			}
			// The temp file is complete and closed before the original is deleted. The exception
			// path is only reached before this point.
			originalFile.delete();
			new File(tempPath).renameTo(originalFile);
		} catch (Exception e) {
			// the original file is left unchanged on failure
		} finally {
			if (b_reader != null)
				try {
					b_reader.close();
				} catch (IOException e) {
				}
			if (b_writer != null)
				try {
					b_writer.close();
				} catch (IOException e) {
				}
		}
	}

	/**
	 * Function for copying file from in to out stream
	 * @param in - input stream
	 * @param out - output stream
	 * @throws IOException
	 */
	private static void copyFile(InputStream in, OutputStream out)
			throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
	
	/**
	 * Function will recursively delete files and folder including subfolders on File structure
	 * @param file - folder file structure
	 */
	public static void deleteSDCardFolder(File file) {
		if(file.exists()) {
			File[] files = file.listFiles();
			// A null listing means a plain file or an unreadable folder. It returns before the
			// delete below, so that path is left in place.
			if (files==null) return;
			for(int i = 0; i < files.length; i++) {
				if(files[i].isDirectory()) deleteSDCardFolder(files[i]);
				else files[i].delete();
			}
		}
		// Also reached for a path that does not exist. delete then just returns false.
		file.delete();
	}
	
	/**
	 * Function for reading the EXIF orientation of an image in degrees
	 */
	public static int getImageRotation(String filePath) {
		try {
			File imgFilePath = new File(filePath);
			int rotate = 0;
			if (imgFilePath.exists()) {
				ExifInterface exif = new ExifInterface(imgFilePath.getPath());
				int orientation = exif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);
				rotate = exifToDegrees(orientation);
			}
			// 0 is returned for a missing file, for no orientation tag, and for any read error.
			return rotate;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Function for rotating, scaling and re-saving an image
	 * @param filePath
	 */
	public static void compressScaleImage(String filePath) {
		try {
			ExifInterface exif = new ExifInterface(filePath);
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			int rotate = 0;
			AppLog.d(TAG, "orientation=" +orientation);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				AppLog.d(TAG, "270");
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				AppLog.d(TAG, "180");
				break;
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				AppLog.d(TAG, "90");
				break;
			}
			
			AppLog.i("RotateImage", "Exif orientation: " + orientation);
			AppLog.i("RotateImage", "Rotate value: " + rotate);
			/* Decode the full bitmap */
			final BitmapFactory.Options options = new BitmapFactory.Options();
			Bitmap b = BitmapFactory.decodeFile(filePath, options);
			
			if(b != null){
				// Order matters: rotate first, so that scaleImage picks portrait or landscape from
				// the upright image. The file is then overwritten at JPEG quality 100.
				b = rotate(b, rotate);
				b = scaleImage(options, b);
				createCapturedFile(b, filePath);
				long fileLength = getImageLength(filePath);
				AppLog.d(TAG, "fileLength " + fileLength);
			}else
				AppLog.d(TAG, "bitmap is null");
		} catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	 public static Bitmap rotateBitmap(Bitmap source, int angle)
     {
           Matrix matrix = new Matrix();
           // An angle of 0 returns the same instance and does not copy it. rotate below always
           // builds a new bitmap.
           if(angle != 0){
	           matrix.preRotate(angle);
	           return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
           } else {
           return source;
           }
     }

    public static boolean processImage(String filepath){
  	  boolean saved = false;
  	  
  	  try {
  		  int rotate = getImageRotation(filepath);
  		  
  		  
  		  File imagefile = new File(filepath);
  		  FileInputStream fis = new FileInputStream(imagefile);
  		  BitmapFactory.Options o = new BitmapFactory.Options();
  		  // This first pass reads only the size and allocates no pixels.
  		  o.inJustDecodeBounds = true;
  		  BitmapFactory.decodeStream(fis, null, o);
  		  fis.close();

  		  int scale = 1;
  		  // The sample size doubles while both halved sides are still at least 720. For example,
  		  // 4000x3000 gives 2 (2000, 1500), then 4 (1000, 750), and stops there because 500 < 720.
  		  while (true) {
  		      if (o.outWidth / scale / 2 >= 720 &&
  		              o.outHeight / scale / 2 >= 720) {
  		          scale *= 2;
  		      } else {
  		          break;
  		      }
  		  }
  		  //decode with inSampleSize
  		  BitmapFactory.Options o2 = new BitmapFactory.Options();
  		  o2.inSampleSize = scale;
  		  fis = new FileInputStream(imagefile);
  		  // The stream is reopened because the bounds pass already consumed the first one.
  		  Bitmap  scaled = BitmapFactory.decodeStream(fis, null, o2);
  		  fis.close();
  		
  		  
  		  Bitmap srcBmp = rotateBitmap(scaled, rotate);
  		double height = 0, width = 0;
  		// The target size comes from the bounds pass, that is, from the file's stored width and
  		// height, swapped when the bitmap was turned by 90 or 270 degrees.
  		width = rotate % 180 == 0 ? o.outWidth : o.outHeight;
  		height = rotate % 180 == 0 ? o.outHeight : o.outWidth;
  		// limit the width to 1024 pixels, keeping the aspect ratio
  		double scale1 = 1.0;
  		if (width > 1024.0) {
  			// For example, a width of 4000 gives 1024/4000 = 0.256, so 4000x3000 becomes 1024x768.
  			scale1 = 1024.0/width;
  		}
  		height= height*scale1;
  		width=width*scale1;
  		  try {
		  	srcBmp = Bitmap.createScaledBitmap(srcBmp, (int)width, (int)height, false);
  		 } catch(Exception e){e.printStackTrace(); }
  		 File f = new File(filepath);
  		  if(f.exists()){
  			  f.delete();
  		  }
  		 try {
  			 FileOutputStream out = new FileOutputStream(f);
  			 // The file is overwritten at JPEG quality 60. saved is true only if the write and
  			 // close succeed.
  			 srcBmp.compress(Bitmap.CompressFormat.JPEG, 60, out);
  			 out.flush();
  			 out.close();
  			 saved = true;
  		 } catch (FileNotFoundException e) {
  			 e.printStackTrace();
  		 } catch (IOException e) {
			 e.printStackTrace();
		 }
  		 
  		 if(saved){
  			 AppLog.e(TAG, "img saved");
  		 } else{
  			 AppLog.e(TAG, "image not save,check it");
  		 }
  	  } catch (FileNotFoundException e) {
  		  e.printStackTrace();
  		  return false;
  	  } catch(Exception e) {
  		  e.printStackTrace();
  		  return false;
  	  }
  	 return saved;
    }
	/**
	 * Function for scaling image
	 * @param options - options
	 * @param b - original bitmap
	 * @return - scaled bitmap
	 */
	private static Bitmap scaleImage(final BitmapFactory.Options options, Bitmap b){
		 // To store the width and height to compress the file
		 int width = 0;

		 int height = 0;

		 AppLog.d(TAG, "scaleImage");
		
		// Target width depends on whether the image is portrait or landscape
		 if(b.getHeight() > b.getWidth()){
			 width = 768;
			 height = (b.getHeight() * width)/b.getWidth();
		 } else {
			 width = 1024;
			 height = (b.getHeight() * width)/b.getWidth();
		 }
		

		 AppLog.d(TAG, "Original W,H " + width +", " +height);

		 double scale = 1.0;

		 // width is always 768 or 1024 here, so scale stays 1.0.
		 if (width > 1024.0) {
			 scale = 1024.0 / width;
		 }

		 double scaledWidth = width * scale;

		 double scaledHeight = height * scale;

		AppLog.d(TAG, "Subsampled W,H " + scaledWidth +", " +scaledHeight);

		 // The integer casts truncate any fraction of a pixel.
		 return Bitmap.createScaledBitmap(b, (int) scaledWidth, (int) scaledHeight, true);
	}
	
	 public static Bitmap rotate(Bitmap in, float angle) {
	        Matrix mat = new Matrix();
	        mat.postRotate(angle);
	        return Bitmap.createBitmap(in, 0, 0, in.getWidth(), in.getHeight(), mat, true);
	    }

	/**
	 * Function for creating file under our app folder
	 * @param b - bitmap
	 * @param fileName - filename
	 */
	public static void createCapturedFile(Bitmap b, String fileName) {
		File f = new File(fileName);
		boolean saved = false;

		if (f.exists()) {
			f.delete();
		}

		try {
			FileOutputStream out = new FileOutputStream(f);
			b.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
			saved = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (saved) {
			AppLog.d(TAG, "img saved");
		} else {
			AppLog.d(TAG, "image not save,check it");
		}

	}

	/**
	 * Function for getting image file length
	 * @param filePath - file path
	 * @return - file length
	 */
	public static long getImageLength(String filePath){
		File imgFile = new File(filePath);
		long fileLength = imgFile.length();
		// Bytes are converted to whole KB, rounding down. For example, 1500 bytes gives 1.
		fileLength = fileLength/1024;
		return fileLength;
	}
	
	/**
	 * Function for compressing image file and saving into memory
	 * @param b - original bitmap
	 * @param fileName - destination path
	 */
	public static void compressCapturedFile(Bitmap b, String fileName, long fileSize) {
		File f = new File(fileName);
		boolean saved = false;

		if (f.exists()) {
			f.delete();
		}

		try {
			FileOutputStream out = new FileOutputStream(f);
			int fileSizePercent = 400;
			// fileSize is divided by 400 as a percentage and then subtracted from 100 to get the
			// quality. For example, 100 gives 75 and 200 gives 50; 400 and above give 0.
			int compressAmount = (int) ((fileSize*100)/fileSizePercent);
			compressAmount = Math.max(0, 100 - compressAmount);
			AppLog.d(TAG, "fileSizePercent " + compressAmount);
			b.compress(Bitmap.CompressFormat.JPEG, compressAmount, out);
			out.flush();
			out.close();
			saved = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (saved) {
			AppLog.d(TAG, "img saved");
		} else {
			AppLog.d(TAG, "image not save,check it");
		}

	}

	/**
	 * Function for compressing image file and saving into memory
	 * @param b - original bitmap
	 * @param fileName - destination path
	 */
	public static void compressFile(Bitmap b, String fileName) {
		File f = new File(fileName);
		boolean saved = false;

		if (f.exists()) {
			f.delete();
		}

		try {
			FileOutputStream out = new FileOutputStream(f);
			b.compress(Bitmap.CompressFormat.JPEG, 30, out);
			out.flush();
			out.close();
			saved = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (saved) {
			AppLog.d(TAG, "img saved");
		} else {
			AppLog.d(TAG, "image not save,check it");
		}

	}

	/**
	 * Function for getting bitmap of image
	 * @param filePath - file path
	 * @return - bitmap
	 */
	public static Bitmap getInternalImageBitmap(String filePath) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = true;

		// inDither only affects this decode. compressFile below then overwrites the file at
		// quality 30.
		Bitmap b = BitmapFactory.decodeFile(filePath, options);
		
		if(b != null){
			compressFile(b, filePath);
			AppLog.d(TAG, "bitmap not null");
			// This returns the bitmap decoded before the re-encode, not the file's new quality-30
			// content.
			return b;
		}else
        	AppLog.d(TAG, "bitmap is null");
    
		return null;
	}

	/**
	 * Function for Checking internet connection
	 * @param context - context of app
	 * @return - connected or not
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// should check null because in airplane mode it will be null
		return (netInfo != null && netInfo.isAvailable() && netInfo
				.isConnected());
	}

	/**
	 * Function for uploading product data over server
	 * @param webUrl - server url
	 * @param paramsData - params
	 * @return responce from network
	 */
	public static Hashtable<String,Object> callWebService(String webUrl, String paramsData) {
		Hashtable<String,Object> response = new Hashtable<String,Object>();
		Integer httpcode = 0;
		String httpcontent = "";
		try {

			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost post = new HttpPost(webUrl);
			// URLs containing prepNsendCatalogue are posted with no body.
			if(!webUrl.contains("prepNsendCatalogue"))
				post.setEntity(new StringEntity(paramsData));
			post.setHeader("Accept", Constants.WebServiceParams.MAINSERVICE_CONTENT_TYPE);

			HttpResponse resp = httpClient.execute(post);
			HttpEntity entity = resp.getEntity();

			if (entity != null) {
				InputStream inputStream = entity.getContent();
				// The code stays 0 when the response has no entity. It is then stored with an
				// empty body string.
				httpcode = resp.getStatusLine().getStatusCode();

				httpcontent = convertStreamToString(inputStream);
				inputStream.close();
				AppLog.d(TAG,
						"http code"
								+ httpcode);
				AppLog.d(TAG,
						"http response=" + httpcontent);
			}
		} catch (UnsupportedEncodingException e) {
			// Each exception type maps to its own constant code, which replaces the HTTP status.
			httpcode = Constants.WebServiceParams.HTTP_ERROR_MALFORMED;
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			httpcode = Constants.WebServiceParams.HTTP_PROTOCOL;
			e.printStackTrace();
		} catch (IOException e) {
			httpcode = Constants.WebServiceParams.HTTP_ERROR_IO;
			e.printStackTrace();
		}

		// Both keys are always present. Hashtable rejects null values, and neither value here can
		// be null.
		response.put(Constants.WebServiceParams.MAINSERVICE_RESPONSE_CODE,
				httpcode);
		response.put(Constants.WebServiceParams.MAINSERVICE_RESPONSE_STRING,
				httpcontent);

		return response;
	}
	
	/**
	 * Function will read from stream and return string
	 * @param is - inputstream
	 * @return - incoming stream converted to string
	 */
	public static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				// Every line, including the last, gets a \n. The original line endings are not
				// kept.
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// The caller's stream is closed here. If a read fails, the text read up to that
				// point is returned.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}	
	
	/**
	 * Function for uploading catalogue data over server
	 * @param webUrl - server url
	 * @param paramsData - params
	 * @param catalogue - catalogue object
	 * @return responce from network
	 */
	public static Hashtable<String,Object> callWebService(String webUrl, String paramsData, Catalogue catalogue) {
		Hashtable<String,Object> response = new Hashtable<String,Object>();
		Integer httpcode = 0;
		String httpcontent = "";
		try {

			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost post = new HttpPost(webUrl);
			if(!webUrl.contains("prepNsendCatalogue")){
				new StringEntity(paramsData);
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				// The catalogue fields are sent form-url-encoded. The StringEntity built above is
				// never attached.
				nameValuePairs.add(new BasicNameValuePair("csv", catalogue.getCsv()));
				nameValuePairs.add(new BasicNameValuePair("streetaddress", catalogue.getStreetAddress()));
				nameValuePairs.add(new BasicNameValuePair("email", catalogue.getEmail()));
				nameValuePairs.add(new BasicNameValuePair("highvalueitems", catalogue.getHighValueItems()));
				nameValuePairs.add(new BasicNameValuePair("staffpositioning", catalogue.getStaffPositioning()));
				nameValuePairs.add(new BasicNameValuePair("notes", catalogue.getNotes()));
				post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			}
			post.setHeader("Accept", Constants.WebServiceParams.MAINSERVICE_CONTENT_TYPE);

			HttpResponse resp = httpClient.execute(post);
			HttpEntity entity = resp.getEntity();

			if (entity != null) {
				InputStream inputStream = entity.getContent();
				httpcode = resp.getStatusLine().getStatusCode();

				httpcontent = convertStreamToString(inputStream);
				inputStream.close();
				AppLog.d(TAG,
						"http code"
								+ httpcode);
				AppLog.d(TAG,
						"http response=" + httpcontent);
			}
		} catch (UnsupportedEncodingException e) {
			httpcode = Constants.WebServiceParams.HTTP_ERROR_MALFORMED;
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			httpcode = Constants.WebServiceParams.HTTP_PROTOCOL;
			e.printStackTrace();
		} catch (IOException e) {
			httpcode = Constants.WebServiceParams.HTTP_ERROR_IO;
			e.printStackTrace();
		}

		response.put(Constants.WebServiceParams.MAINSERVICE_RESPONSE_CODE,
				httpcode);
		response.put(Constants.WebServiceParams.MAINSERVICE_RESPONSE_STRING,
				httpcontent);

		return response;
	}

	/**
	 * Function converts an EXIF orientation value to degrees
	 * @param orientation - EXIF orientation value
	 * @return - rotation in degrees
	 */
	private static int exifToDegrees(int orientation) {
		// All other codes, including the mirrored ones, map to 0.
		if( orientation == ExifInterface.ORIENTATION_ROTATE_90){
			return 90;
		} else if( orientation == ExifInterface.ORIENTATION_ROTATE_180){
			return 180;
		} else if(orientation == ExifInterface.ORIENTATION_ROTATE_270 ){
			return 270;
		} else {
			return 0;
		}
	}
	
	public static boolean hasPermissions(Context context, String... permissions) {
	    // Stops at the first permission that is not granted. An empty list returns true.
	    for (String permission : permissions) {
	        int res = ContextCompat.checkSelfPermission(context, permission);
	        if (res != PackageManager.PERMISSION_GRANTED) {
	            return false;
	        }
	    }
	    return true;
	}
	
}
