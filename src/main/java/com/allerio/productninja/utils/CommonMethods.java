/*
 * Static helpers that load product reference data from semicolon-separated CSV files in the app's
 * private AllerioData/ProductData folder, manage the per-catalogue and per-lot folders of captured
 * photos under Constants.SDFOLDER_PATH, format timestamps, and export lots to CSV. The parse
 * methods add rows to a list or map that the caller passes in and return that same object, so
 * calling one twice on one collection adds the rows twice. Photo files are treated as numbered,
 * with the number taken from before the first dot; getFileName and getLastPhotoNumber read that
 * number. getCapturedImageFileNameForViewLots combines getFileCount and getFileName to fill in
 * each lot's image count and first picture. The only state kept between calls is the log tag.
 */
package com.allerio.productninja.utils;

import android.content.Context;

import com.allerio.productninja.R;
import com.allerio.productninja.model.Category;
import com.allerio.productninja.model.Keyword;
import com.allerio.productninja.model.Lots;
import com.allerio.productninja.model.SubCategory;
import com.opencsv.CSVReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static and the class holds no instance data, so it is used without creating an
 * object.
 */
public class CommonMethods {

    /**
     * Log entries from every method here carry the name of the Utils class as their tag.
     */
    static String TAG = Utils.class.getName();

    //region CATEGORY
    public static ArrayList<Category> parseCategoryCSV(Context ctx, ArrayList<Category> categoryList) {
        // Reads Category.csv row by row, taking the name from the first column and the tip from
        // the second. A one-column row leaves the tip unset, and columns after the second are
        // ignored. A missing or unreadable file is only logged, so the caller gets its list back
        // unchanged or holding the rows read before the error.
        AppLog.d(TAG, "parseCategoryCSV");
        String filename = getCategoryFileName(ctx);
        AppLog.d(TAG, "filename" + filename);
        try {
            // Fields are split on ';' with '"' as the quote character, and the trailing 1 is the
            // number of leading lines skipped.
            CSVReader reader = new CSVReader(new FileReader(filename), ';', '"', 1);
            String[] nextRecord;
            while ((nextRecord = reader.readNext()) != null) {
                Category category = new Category();
                for (int i = 0; i < nextRecord.length; i++) {
                    switch (i) {
                        case 0:
                            category.setCategoryName(nextRecord[i]);
                            break;
                        case 1:
                            category.setCategoryTip(nextRecord[i]);
                            break;
                        default:
                    }
                }

                categoryList.add(category);
            }
            reader.close();
        } catch (FileNotFoundException e) {
            AppLog.e(TAG, e.getMessage());
        } catch (IOException e) {
            AppLog.e(TAG, e.getMessage());
        }
        return categoryList;
    }

    /**
     * Only builds the path string and never checks that the file exists, so parseCategoryCSV
     * learns of a missing file only through FileNotFoundException.
     */
    private static String getCategoryFileName(Context ctx) {

        // getDir creates the private AllerioData directory if it is missing. The ProductData
        // subfolder is not created here.
        return ctx.getDir("AllerioData", Context.MODE_PRIVATE)
                + File.separator + "ProductData"
                + File.separator + "Category.csv";
    }
    //endregion

    //region SUBCATEGORY
    public static HashMap<String, ArrayList<SubCategory>> parseSubCategoryCSV(Context ctx, HashMap<String, ArrayList<SubCategory>> hmSubCategoryList) {

        // Groups subcategories by the category name in their first column. Each list keeps the
        // file's row order, and a row whose category is already in the map is appended to that
        // category's existing list.
        AppLog.d(TAG, "parseSubCategoryCSV");
        String filename = getSubCategoryFileName(ctx);
        AppLog.d(TAG, "filename" + filename);
        try {
            // The first row is the header, and is skipped as in the other readers.
            CSVReader reader = new CSVReader(new FileReader(filename), ';', '"', 1);
            String[] nextRecord;
            while ((nextRecord = reader.readNext()) != null) {
                SubCategory subCategory = new SubCategory();
                for (int i = 0; i < nextRecord.length; i++) {
                    switch (i) {
                        case 0:
                            subCategory.setCategoryName(nextRecord[i]);
                            break;
                        case 1:
                            subCategory.setSubCategoryName(nextRecord[i]);
                            break;
                        case 2:
                            subCategory.setSubCategoryTip(nextRecord[i]);
                            break;
                        case 3:
                            subCategory.setSubCategoryImagePath(nextRecord[i]);
                            break;
                        default:
                    }
                }
                // The first row for a category creates its list, and later rows for that category
                // reuse it.
                if (!hmSubCategoryList.containsKey(subCategory.getCategoryName())) {
                    ArrayList<SubCategory> subCategoryList = new ArrayList<>();
                    subCategoryList.add(subCategory);
                    hmSubCategoryList.put(subCategory.getCategoryName(), subCategoryList);
                } else {
                    hmSubCategoryList.get(subCategory.getCategoryName()).add(subCategory);
                }
            }
            reader.close();
        } catch (FileNotFoundException e) {
            AppLog.e(TAG, e.getMessage());
        } catch (IOException e) {
            AppLog.e(TAG, e.getMessage());
        }
        return hmSubCategoryList;
    }

    /**
     * Uses the same column mapping as the map variant but keeps every row in one flat list, in
     * file order.
     */
    public static ArrayList<SubCategory> parseSubCategoryCSV(Context ctx, ArrayList<SubCategory> subCategoryList) {

        AppLog.d(TAG, "parseSubCategoryCSV");
        String filename = getSubCategoryFileName(ctx);
        AppLog.d(TAG, "filename" + filename);
        try {
            CSVReader reader = new CSVReader(new FileReader(filename), ';', '"', 1);
            String[] nextRecord;
            while ((nextRecord = reader.readNext()) != null) {
                SubCategory subCategory = new SubCategory();
                for (int i = 0; i < nextRecord.length; i++) {
                    switch (i) {
                        case 0:
                            subCategory.setCategoryName(nextRecord[i]);
                            break;
                        case 1:
                            subCategory.setSubCategoryName(nextRecord[i]);
                            break;
                        case 2:
                            subCategory.setSubCategoryTip(nextRecord[i]);
                            break;
                        case 3:
                            subCategory.setSubCategoryImagePath(nextRecord[i]);
                            break;
                        default:
                    }
                }
                subCategoryList.add(subCategory);
            }
            reader.close();
        } catch (FileNotFoundException e) {
            AppLog.e(TAG, e.getMessage());
        } catch (IOException e) {
            AppLog.e(TAG, e.getMessage());
        }
        return subCategoryList;
    }

    private static String getSubCategoryFileName(Context ctx) {
        return ctx.getDir("AllerioData", Context.MODE_PRIVATE)
                + File.separator + "ProductData"
                + File.separator + "SubCategories.csv";
    }

    /**
     * The returned path ends with a separator, so an image file name can be appended to it
     * directly.
     */
    public static String getImageFileName(Context ctx) {
        return ctx.getDir("AllerioData", Context.MODE_PRIVATE)
                + File.separator + "ProductImages" + File.separator;
    }

    /**
     * Makes sure CapturedImages/<catalogueId>/<lotId> exists under Constants.SDFOLDER_PATH and
     * returns its absolute path; for example, catalogue 4 and lot 12 give .../CapturedImages/4/12.
     */
    public static String getCapturedImageFileName(Context ctx, int catalogueId, int lotId) {
        AppLog.d(TAG, "getCapturedImageFileName");

        // mkdir creates only one level, so each of the three levels is checked and created in
        // turn, parent first.
        File dir = new File(Constants.SDFOLDER_PATH + File.separator + "CapturedImages");
        if (!dir.exists())
            dir.mkdir();

        dir = new File(Constants.SDFOLDER_PATH + File.separator + "CapturedImages", String.valueOf(catalogueId));
        if (!dir.exists())
            dir.mkdir();

        dir = new File(Constants.SDFOLDER_PATH + File.separator + "CapturedImages" + File.separator + String.valueOf(catalogueId), String.valueOf(lotId));
        if (!dir.exists())
            dir.mkdir();

        AppLog.d(TAG, "dir path " + dir.getAbsolutePath());
        return dir.getAbsolutePath();
    }

    //endregion

    public static ArrayList<Lots> getCapturedImageFileNameForViewLots(Context ctx, ArrayList<Lots> lotsList) {
        // Fills in each lot's image count and first image from its
        // CapturedImages/<catalogueId>/<lotId> folder. The Lots objects are updated in place, and
        // the returned list holds the same objects in the same order. A lot whose folder does not
        // exist keeps whatever path and count it already had.
        AppLog.d(TAG, "getCapturedImageFileNameForViewLots");

        ArrayList<Lots> arrList = new ArrayList<Lots>();

        for (Lots lots : lotsList) {

            int miImageCount = 0;

            File dir = new File(Constants.SDFOLDER_PATH + File.separator + "CapturedImages" + File.separator + String.valueOf(lots.getCatalogueId()), String.valueOf(lots.getId()));
            AppLog.d(TAG, "lotDir " + dir.getAbsolutePath());

            if (dir.exists()) {
                AppLog.d(TAG, "lot dir path " + dir.getAbsolutePath());
                miImageCount = getFileCount(dir.getAbsolutePath());
                AppLog.d(TAG, "miImageCount " + miImageCount);

                // A folder that exists but is empty resets the lot to an empty path and a count of
                // 0.
                if (miImageCount > 0) {
                    // Passing true picks the lowest-numbered file as the lot's image path.
                    String sFirstFile = getFileName(new File(dir.getAbsolutePath()), true);
                    AppLog.d(TAG, "sFirstFile " + sFirstFile);
                    lots.setMsImagePath(sFirstFile);
                    lots.setMiImageCount(miImageCount);
                } else {
                    lots.setMsImagePath("");
                    lots.setMiImageCount(0);
                }
            }

            arrList.add(lots);
        }

        return arrList;
    }

    /**
     * Returns the absolute path of the lowest- or highest-numbered entry in the folder, or null
     * when f is missing, is not a folder, or is empty.
     */
    public static String getFileName(File f, boolean isFirstImage) {
        AppLog.d(TAG, "getFileName");

        if (!f.exists() || !f.isDirectory()) {
            return null;
        }
        File[] files = f.listFiles();
        int len = files.length;

        if (len > 0) {
            // files are named by their numeric photo index
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File fileL, File fileR) {
                    // Names compare by the integer before the first dot, so "2.jpg" sorts before
                    // "10.jpg", where a text sort would put it after. A name without a leading
                    // integer makes parseInt throw NumberFormatException.
                    if (Integer.parseInt(fileL.getName().split("\\.")[0]) < Integer.parseInt(fileR.getName().split("\\.")[0]))
                        return -1;
                    else
                        return 1;
                }
            });
            if (isFirstImage) {
                AppLog.d(TAG, "First file " + files[0].getAbsolutePath());
                return files[0].getAbsolutePath();
            } else {
                AppLog.d(TAG, "Last file " + files[len - 1].getAbsolutePath());
                return files[len - 1].getAbsolutePath();
            }
        } else
            return null;
    }

    /**
     * Two-level form of the lot variant: it makes sure CapturedImages/<catalogueId> exists and
     * returns its absolute path.
     */
    public static String getCapturedImageFileName(Context ctx, int catalogueId) {
        AppLog.d(TAG, "getCapturedImageFileName");

        File dir = new File(Constants.SDFOLDER_PATH + File.separator + "CapturedImages");
        if (!dir.exists())
            dir.mkdir();

        dir = new File(Constants.SDFOLDER_PATH + File.separator + "CapturedImages", String.valueOf(catalogueId));
        if (!dir.exists())
            dir.mkdir();

        AppLog.d(TAG, "dir path " + dir.getAbsolutePath());
        return dir.getAbsolutePath();
    }

    public static int getFileCount(String directoryName) {

        // Counts each direct entry, files and subdirectories alike. Returns 0 when the path is not
        // a folder or cannot be listed, because listFiles then gives null.
        int count = 0;
        File file = new File(directoryName);
        File[] list = file.listFiles();
        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                count++;
                File fil = list[i];
                if (fil.isDirectory()) {
                    getFileCount(fil.getAbsolutePath());
                }
            }
        }
        return count;
    }

    /**
     * Collects every file ending in ".jpg" in the folder and all its subfolders, depth first and
     * in listing order. The suffix test is case-sensitive, so ".JPG" files are left out.
     */
    public static List<File> getListFiles(File parentDir) {
        AppLog.d(TAG, "getListFiles");
        ArrayList<File> inFiles = new ArrayList<File>();
        File[] files = parentDir.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                inFiles.addAll(getListFiles(file));
            } else {
                if (file.getName().endsWith(".jpg")) {
                    inFiles.add(file);
                }
            }
        }
        return inFiles;
    }

    /**
     * Returns every direct entry of the folder, subfolders included and with no suffix filter,
     * ordered by FileNameComparator as in getLastFile.
     */
    public static List<File> getLotImages(File parentDir) {
        AppLog.d(TAG, "getListFiles");
        ArrayList<File> inFiles = new ArrayList<File>();
        File[] files = parentDir.listFiles();

        int len = files.length;

        if (len > 0) {
            for (File file : files) {
                inFiles.add(file);

            }
        }
        Collections.sort(inFiles, new FileNameComparator());
        return inFiles;
    }

    /**
     * Gathers ".jpg" files the same way as getListFiles, then returns only the name, not the full
     * path, of the last file after sorting.
     */
    public static String getLastFile(File parentDir) {
        AppLog.d(TAG, "getLastFile");
        ArrayList<File> inFiles = new ArrayList<File>();
        File[] files = parentDir.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                inFiles.addAll(getListFiles(file));
            } else {
                if (file.getName().endsWith(".jpg")) {
                    inFiles.add(file);
                }
            }
        }

        // Sorted by number, so the last is the highest. Throws IndexOutOfBoundsException when no
        // ".jpg" file is found.
        Collections.sort(inFiles, new FileNameComparator());
        String lastFileName = inFiles.get(inFiles.size() - 1).getName();
        AppLog.d(TAG, "lastFileName " + lastFileName);
        return lastFileName;
    }

    /**
     * Returns the largest number found before the first dot among the folder's entries, or -1 when
     * f is not a folder or is empty. For 1.jpg, 3.jpg and 2.jpg, tempLargestNo rises from -1 to 1,
     * then to 3, and stays at 3. A name with no leading integer makes Integer.valueOf throw.
     */
    public static int getLastPhotoNumber(File f) {
        if (!f.isDirectory())
            return -1;
        File[] files = f.listFiles();
        int len = files.length;
        int tempLargestNo = -1;
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                if (Integer.valueOf(files[i].getName().split("\\.")[0]) > tempLargestNo) {
                    tempLargestNo = Integer.valueOf(files[i].getName().split("\\.")[0]);
                }
            }
            return tempLargestNo;
        } else
            return -1;
    }

    /**
     * Deletes children before their folder, because File.delete fails on a folder that still has
     * entries. A plain file skips the loop and is deleted directly.
     */
    public static void deleteDirectory(File path) {
        AppLog.d(TAG, "deleteDirectory " + path);
        if (path.isDirectory()) {
            for (File child : path.listFiles()) {
                deleteDirectory(child);
            }
        }
        path.delete();
    }

    /**
     * Reads AddKeyword.csv and keeps only the first column of each row as the keyword, ignoring
     * the rest. Errors are logged and the list is returned as it stands.
     */
    public static ArrayList<Keyword> parseKeywordCSV(Context ctx, ArrayList<Keyword> keywordList) {
        AppLog.d(TAG, "parseKeywordCSV");
        String filename = getKeywordFileName(ctx);
        AppLog.d(TAG, "filename" + filename);
        try {
            CSVReader reader = new CSVReader(new FileReader(filename), ';', '"', 1);
            String[] nextRecord;
            while ((nextRecord = reader.readNext()) != null) {
                Keyword keyword = new Keyword();
                for (int i = 0; i < nextRecord.length; i++) {
                    switch (i) {
                        case 0:
                            keyword.setKeyword(nextRecord[i]);
                            break;
                        default:
                    }
                }
                keywordList.add(keyword);
            }
            reader.close();
        } catch (FileNotFoundException e) {
            AppLog.e(TAG, e.getMessage());
        } catch (IOException e) {
            AppLog.e(TAG, e.getMessage());
        }
        return keywordList;
    }

    private static String getKeywordFileName(Context ctx) {
        return ctx.getDir("AllerioData", Context.MODE_PRIVATE)
                + File.separator + "ProductData"
                + File.separator + "AddKeyword.csv";
    }

    /**
     * Milliseconds since the epoch, boxed as a Long.
     */
    public static Long getCurrentTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * Two-digit day, full month name and four-digit year, using the device's default locale and
     * time zone.
     */
    public static String convertDate(long timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy");
        return formatter.format(new Date(timestamp));
    }

    /**
     * Formats a twelve-hour clock time with its AM/PM marker, for example "09:05 PM", then swaps
     * the marker for the matching Constants value. The marker text comes from the default locale,
     * so where it differs from Constants.CAPITAL_AM and CAPITAL_PM the time is returned as
     * formatted. Only one of the two replacements can run, and AM is checked first.
     */
    public static String convertTime(long timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm aa");
        Date date = new Date(timestamp);
        String time = formatter.format(date);

        if (time.contains(Constants.CAPITAL_AM)) {
            time = time.replace(Constants.CAPITAL_AM, Constants.SMALL_AM);
        } else if (time.contains(Constants.CAPITAL_PM)) {
            time = time.replace(Constants.CAPITAL_PM, Constants.SMALL_PM);
        }
        return time;
    }

    /**
     * Local time laid out as year-month-day, a literal T, then hour-minute-second, with no time
     * zone or offset, so anyone reading it must assume the device's zone.
     */
    public static String convertDateTime(long timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        return formatter.format(new Date(timestamp));
    }

    /**
     * Uses dashes and an underscore instead of colons and spaces, so the result can be placed
     * inside a file name.
     */
    public static String getCurrentDateTime(long timestamp) {

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss");
        return formatter.format(new Date(timestamp));
    }

    /**
     * Writes a header row of five labels taken from string resources, then one ';'-separated row
     * per lot: number, category, title, detail and time. myFile is created or overwritten. An
     * IOException is printed, and the caller is not told that the export failed.
     */
    public static void createCSV(Context ctx, ArrayList<Lots> malLots, File myFile) {
        AppLog.d(TAG, "createCSV");
        FileWriter writer = null;

        try {
            writer = new FileWriter(myFile);

            writer.append(ctx.getString(R.string.csv_catalogue_lotnumber_lbl));
            writer.append(';');
            writer.append(ctx.getString(R.string.csv_catalogue_category_lbl));
            writer.append(';');
            writer.append(ctx.getString(R.string.csv_catalogue_subcategory_lbl));
            writer.append(';');
            writer.append(ctx.getString(R.string.csv_catalogue_description_lbl));
            writer.append(';');
            writer.append(ctx.getString(R.string.csv_catalogue_timestamp_lbl));
            writer.append('\n');

            for (int i = 0; i < malLots.size(); i++) {
                AppLog.d(TAG, "malLots.size()" + malLots.size());
                Lots lots = malLots.get(i);

                // Concatenating with "" turns the lot number into its string form before
                // appending.
                writer.append(lots.getLotsNumber() + "");
                writer.append(';');

                if (!lots.getCategory().isEmpty() || lots.getCategory().equals(""))
                    writer.append(lots.getCategory());
                else
                    writer.append("");
                writer.append(';');

                if (lots.getTitle().isEmpty() && !lots.getTitle().equals(""))
                    writer.append("");
                else
                    writer.append(lots.getTitle());
                writer.append(';');

                if (lots.getDetail().isEmpty() && !lots.getDetail().equals(""))
                    writer.append("");
                else
                    writer.append(lots.getDetail());
                writer.append(';');
                // The timestamp column holds only the twelve-hour clock time from convertTime,
                // without the date.
                writer.append(convertTime(lots.getTime()));
                writer.append('\n');
            }

            writer.flush();
            writer.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copy file from source to destination
     *
     * @param src source
     * @param dst destination
     * @throws IOException in case of any errors
     */
    public static void copyFile(File src, File dst) throws IOException {

        // A missing source is skipped without error, and dst is neither created nor changed.
        if (!src.exists()) {
            return;
        }

        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of file, and only the len bytes actually read into the 1 KB
            // buffer are written out.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            // Both streams are closed whether or not the copy succeeded, and a failure while
            // closing reaches the caller as the declared IOException.
            if (in != null)
                in.close();
            if (out != null)
                out.close();
        }
    }
}
