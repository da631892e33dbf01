package com.allerio.productninja.utils;

import java.io.File;
import java.util.Comparator;

/**
 * Orders image files by the number before the first dot of their names, so "2.jpg" comes before
 * "10.jpg".
 */
public class FileNameComparator implements Comparator<File> {

    @Override
    public int compare(File left, File right) {
        return Integer.compare(Integer.parseInt(left.getName().split("\\.")[0]), Integer.parseInt(right.getName().split("\\.")[0]));
    }
}
