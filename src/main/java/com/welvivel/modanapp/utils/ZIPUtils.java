package com.welvivel.modanapp.utils;

import com.welvivel.modanapp.ui.util.ZipUtil;

import java.io.File;

/**
 * Unpacks a downloaded zip into a folder (ZipUtil does the work).
 */
public class ZIPUtils {

    public static void UnZipFolder(File zipFile, String outPath) throws Exception {
        ZipUtil.unZip(zipFile.getPath(), outPath);
    }
}
