package com.allerio.productninja.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds a single zip from a mix of files and folders.
 */
public class ZipUtils {

	/**
	 * Function for zipping multiple files and directory
	 * 
	 * @param zipPath
	 *            - destination zip file path
	 * @param filePaths
	 *            - List of file or folder paths to zip
	 * @return - zipping successful or not
	 */
	public static boolean zipFileAtPath(String zipPath, String... filePaths) {

		FileOutputStream outputStream = null;
		try {
			outputStream = new FileOutputStream(zipPath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		ZipOutputStream compressorStream = new ZipOutputStream(
				new BufferedOutputStream(outputStream));

		for (String filePath : filePaths) {
			File file = new File(filePath);

			try {
				// Folder entries are named relative to the folder's parent, so the folder name
				// stays in each path. The base ends after the parent's separator, and is empty
				// for a bare folder name, so no entry name starts with a separator.
				if (file.isDirectory()) {
					zipSubFolder(compressorStream, file,
							file.getPath().length() - file.getName().length());
				} else {
					// Creating a byte array of the file's data
					byte buffer[] = new byte[2048];

					// Creating filestream to be able to read the file
					FileInputStream filestream = new FileInputStream(filePath);

					// Creating a bufferoutputstream from filestream
					BufferedInputStream instream = new BufferedInputStream(
							filestream, 2048);

					// Taking the filename from filePath
					String fileName = getLastPathComponent(filePath);

					// A plain file is stored under its last path component only. Two files with
					// the same name make putNextEntry throw, and the method returns false.
					ZipEntry zipEntry = new ZipEntry(fileName);

					zipEntry.setTime(file.lastModified()); // to keep
															// modification
															// time after
															// unzipping

					compressorStream.putNextEntry(zipEntry);

					int count;
					// Reading the data
					while ((count = instream.read(buffer, 0, buffer.length)) != -1) {
						// Writing the data to be zipped
						compressorStream.write(buffer, 0, count);
					}
					instream.close();

				}
			} catch (Exception e) {
				e.printStackTrace();
				// Returns at the first failing path, closing the zip. Paths after it are not added.
				try {
					compressorStream.close();
				} catch (IOException io) {
					io.printStackTrace();
				}
				return false;
			}
		}

		try {
			compressorStream.closeEntry();
			compressorStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	private static void zipSubFolder(ZipOutputStream out, File folder,
			int basePathLength) throws IOException {

		final int BUFFER = 2048;

		File[] fileList = folder.listFiles();
		BufferedInputStream origin = null;
		// An unreadable folder lists as null. The exception from this loop then makes
		// zipFileAtPath return false.
		for (File file : fileList) {
			if (file.isDirectory()) {
				zipSubFolder(out, file, basePathLength);
			} else {

				byte data[] = new byte[BUFFER];
				String unmodifiedFilePath = file.getPath();
				String relativePath = unmodifiedFilePath
						.substring(basePathLength);
				FileInputStream fi = new FileInputStream(unmodifiedFilePath);
				origin = new BufferedInputStream(fi, BUFFER);

				ZipEntry entry = new ZipEntry(relativePath);
				entry.setTime(file.lastModified()); // to keep modification time
													// after unzipping
				out.putNextEntry(entry);
				int count;

				while ((count = origin.read(data, 0, BUFFER)) != -1) {
					out.write(data, 0, count);
				}
				origin.close();
			}
		}
	}

	private static String getLastPathComponent(String filePath) {
		// Trailing empty segments are dropped, so a/b/ gives b. A path of only slashes gives no
		// segments and returns an empty name.
		String[] segments = filePath.split("/");
		if (segments.length == 0)
			return "";
		return segments[segments.length - 1];
	}
}
