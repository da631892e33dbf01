/*
 * Wraps one Apache Commons Net FTP client with a fixed host, port and credentials, for uploading,
 * downloading, listing, renaming and creating directories on that server. Each transfer and host
 * operation connects and logs in on demand when the socket is closed, changes into the given
 * remote directory, and reports success as a boolean. connectFTPServer instead returns a status
 * code, with FTP_TRANSACTION_SUCCESS as the negative success value. The client and its working
 * directory are shared by all calls, so a directory change made by one call stays in effect for
 * the next; logout ends the session.
 */
package com.allerio.productninja;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FTPHelper {
	private String msFTPServerHost;
	private int miPort;
	private String msUserName;

	private String msPassword;

	/**
	 * One client instance for the helper's lifetime; it is reconnected rather than replaced.
	 */
	private FTPClient mFtpClient = new FTPClient();

	/**
	 * The request and error constants share small positive values, such as 1 for both an upload
	 * request and a connection timeout, so a code only has meaning in its own context.
	 */
	public static final int FTP_TRANSACTION_SUCCESS = -1;
	public static final int FTP_FILE_DOWNLOADED = -2;
	public static final int FTP_UPLOAD_REQUEST = 1;
	public static final int FTP_DOWNLOAD_REQUEST = 2;

	public static final int ERROR_CODE_FTP_CONNECTION_TIMEOUT = 1;
	public static final int ERROR_CODE_FTP_UNKNOWN_HOST = 2;
	public static final int ERROR_CODE_FTP_INVALID_CREDENTIALS = 3;
	public static final int ERROR_CODE_FTP_NO_FILES_EXIST = 4;
	public static final int ERROR_CODE_FTP_DOWNLOAD_FAILED = 5;
	public static final int ERROR_CODE_FTP_UPLOAD_FAILED = 6;
	public static final int ERROR_CODE_FTP_NO_BACKUP_FILES_EXIST = 7;
	public static final int ERROR_CODE_DOWNLOAD_DIRECTORY_NOT_FOUND = 11;
	public static final int ERROR_CODE_UPLOAD_DIRECTORY_NOT_FOUND = 10;
	public static final int ERROR_CODE_FTP_UNKNOWN_ERROR = 12;

	public FTPHelper(String sHost, String sUser, String sPassword, int port) {
		msFTPServerHost = sHost;
		msUserName = sUser;
		msPassword = sPassword;
		miPort = port;
	}

	// Connect to FTP server
	public int connectFTPServer() {
		// Starts as success and is overwritten by the first failure seen.
		int liStatus = FTP_TRANSACTION_SUCCESS;
		try {
			if (mFtpClient != null && !mFtpClient.isConnected()) {
				if (!mFtpClient.isConnected())
					mFtpClient.connect(msFTPServerHost, miPort);

				// The port comes from the constructor, and login happens right after connecting,
				// before any reply check.
				boolean authenticationStatus = mFtpClient.login(msUserName,
						msPassword);
				if (!authenticationStatus) {
					liStatus = ERROR_CODE_FTP_INVALID_CREDENTIALS;
				}
				int reply = mFtpClient.getReplyCode();
				// Binary transfers and passive mode are set only after a positive reply to login,
				// so after a rejected login the client keeps its defaults.
				if (FTPReply.isPositiveCompletion(reply)) {
					mFtpClient.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);

					mFtpClient.enterLocalPassiveMode();
				}

			} else {
				// Already connected: only a fresh login is sent, without reapplying the transfer
				// settings.
				boolean authenticationStatus = mFtpClient.login(msUserName,
						msPassword);
				if (!authenticationStatus) {
					liStatus = ERROR_CODE_FTP_INVALID_CREDENTIALS;
				}
			}

		} catch (Exception e) {
			// Every exception, timeouts and I/O failures included, maps to the unknown-host code;
			// this method never returns ERROR_CODE_FTP_CONNECTION_TIMEOUT.
			liStatus = ERROR_CODE_FTP_UNKNOWN_HOST;
		}
		return liStatus;
	}

	/**
	 * Returns false when no connection was open.
	 */
	public boolean logout() {
		boolean mbSuccess = false;
		try {
			if (mFtpClient != null && mFtpClient.isConnected()) {
				// The return value reflects the logout reply. If logout throws, the catch still
				// disconnects.
				mbSuccess = mFtpClient.logout();
				mFtpClient.disconnect();

			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				mFtpClient.disconnect();
			} catch (IOException io) {
				io.printStackTrace();
			}
		}
		return mbSuccess;
	}

	public boolean uploadFile(File file, String sRemoteDir) {
		if (mFtpClient == null || !mFtpClient.isConnected()) {
			connectFTPServer();
		}
		// The status code from connectFTPServer is not checked; only whether the socket is open
		// decides whether the upload is tried.
		if (mFtpClient.isConnected()) {
			FileInputStream file_input_stream = null;
			boolean mbSuccess = false;
			try {
				// The local file is opened before changing directory, so a missing local file ends
				// in the IOException branch and a false result.
				file_input_stream = new FileInputStream(file);
				// Stored only where the directory could be entered.
				if (mFtpClient.changeWorkingDirectory(sRemoteDir)) {
					// The remote file keeps the local file's name.
					mbSuccess = mFtpClient.storeFile(file.getName(),
							file_input_stream);
				}
			} catch (IllegalStateException ilg) {
				ilg.printStackTrace();
			} catch (IOException io) {
				io.printStackTrace();
			} finally {
				if (file_input_stream != null) {
					try {
						file_input_stream.close();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
			return mbSuccess;
		} else {
			return false;
		}
	}

	/**
	 * Same flow as the two-argument upload, but the caller chooses the remote file name.
	 */
	public boolean uploadFile(File file, String sRemoteDir,
			String sRemoteFileName) {
		if (mFtpClient == null || !mFtpClient.isConnected()) {
			connectFTPServer();
		}
		if (mFtpClient.isConnected()) {
			FileInputStream file_input_stream = null;
			boolean mbSuccess = false;
			try {
				file_input_stream = new FileInputStream(file);
				if (mFtpClient.changeWorkingDirectory(sRemoteDir)) {
					mbSuccess = mFtpClient.storeFile(sRemoteFileName,
							file_input_stream);
				}
			} catch (IllegalStateException ilg) {
				ilg.printStackTrace();
			} catch (IOException io) {
				io.printStackTrace();
			} finally {
				if (file_input_stream != null) {
					try {
						file_input_stream.close();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
			return mbSuccess;
		} else {
			return false;
		}
	}

	public boolean downloadFile(File file, String fileName, String sRemoteDir) {
		if (mFtpClient == null || !mFtpClient.isConnected()) {
			connectFTPServer();
		}

		if (mFtpClient.isConnected()) {
			FileOutputStream file_output_stream = null;
			boolean mbSuccess = false;
			try {
				// The local file is created or truncated before the remote directory is checked,
				// so a failed directory change or retrieval can leave an empty local file.
				file_output_stream = new FileOutputStream(file);
				if (mFtpClient.changeWorkingDirectory(sRemoteDir)) {
					mbSuccess = mFtpClient.retrieveFile(fileName,
							file_output_stream);
				}
			} catch (IllegalStateException ilg) {
				ilg.printStackTrace();
			} catch (IOException io) {
				io.printStackTrace();
			} finally {
				if (file_output_stream != null) {
					try {
						file_output_stream.close();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
			return mbSuccess;
		} else {
			return false;
		}
	}

	/**
	 * Unlike the transfer methods, this does not connect first; an I/O failure returns false.
	 */
	public boolean changeWorkingDirectory(String sDirectory) {
		boolean mbCanProceed = false;
		try {
			mbCanProceed = mFtpClient.changeWorkingDirectory(sDirectory);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return mbCanProceed;
	}

	/**
	 * The argument is passed to the server's listing as a path or pattern; null is returned on any
	 * failure or when no connection could be made.
	 */
	public FTPFile[] getFTPFileList(final String sFileName) {
		FTPFile[] mRequiredFiles = null;
		try {
			if (mFtpClient == null || !mFtpClient.isConnected()) {
				connectFTPServer();
			}

			if (mFtpClient != null && mFtpClient.isConnected()) {

				mRequiredFiles = mFtpClient.listFiles(sFileName);
				if (mRequiredFiles != null) {
					return mRequiredFiles;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Adds up the reported sizes, so files of 100 and 250 bytes give 350; a null or empty array
	 * gives 0.
	 */
	public long getFTPFilesSize(FTPFile[] files) {
		long mlFileSize = 0;
		if (files != null && files.length > 0) {
			for (FTPFile file : files) {
				mlFileSize += file.getSize();
			}
		}
		return mlFileSize;
	}

	/**
	 * Blank or null names are rejected before any connection attempt; the directory is created
	 * relative to the current remote working directory.
	 */
	public boolean createDirectoryOnFTPHost(String sDirectoryName) {
		if (sDirectoryName != null && sDirectoryName.trim().length() > 0) {
			if (mFtpClient == null || !mFtpClient.isConnected()) {
				connectFTPServer();
			}
			try {
				boolean mbIscompleteCommand = false;
				if (mFtpClient.isConnected()) {
					mbIscompleteCommand = mFtpClient.makeDirectory(sDirectoryName);
				}
				return mbIscompleteCommand;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Both names are taken relative to sWorkingDirectory, and the rename is sent only after
	 * changing into it succeeds.
	 */
	public boolean renameFileOnFTPHost(final String sCurrentFileName,
			final String sNewFileName, final String sWorkingDirectory) {
		if (sCurrentFileName == null || sNewFileName == null
				|| sCurrentFileName.trim().length() == 0
				|| sNewFileName.trim().length() == 0) {
			return false;
		} else {
			if (mFtpClient == null || !mFtpClient.isConnected()) {
				connectFTPServer();
			}
			try {
				boolean mbIscompleteCommand = false;
				if (mFtpClient.isConnected()) {
					if (mFtpClient.changeWorkingDirectory(sWorkingDirectory)) {
						mbIscompleteCommand = mFtpClient.rename(
								sCurrentFileName, sNewFileName);
					}
				}
				return mbIscompleteCommand;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return false;
		}
	}
}
