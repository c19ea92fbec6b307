/*
 * Reads entries one by one from a zip stream and resolves each against the canonical target
 * folder. Any entry that would land outside that folder is rejected; the rest become directories
 * or files in entry order.
 */
package com.welvivel.modanapp.ui.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file into a folder, keeping its directory tree and overwriting files.
 */
public class ZipUtil {

    public static void unZip(String zipPath, String outDir) throws IOException {
        // The canonical form resolves "..", "." and symbolic links, so the prefix test below
        // compares real paths.
        File root = new File(outDir).getCanonicalFile();
        // The trailing separator stops a sibling such as "/data/out2" from passing as inside
        // "/data/out".
        String rootPrefix = root.getPath().endsWith(File.separator) ? root.getPath() : root.getPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File out = new File(root, entry.getName()).getCanonicalFile();
                // An entry "../x.txt" resolves above the root and aborts the whole unpack; files
                // already written stay.
                if (!out.equals(root) && !out.getPath().startsWith(rootPrefix)) {
                    throw new IOException("Entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // An archive may leave out directory entries, so a file's parent folders are
                // created here.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(in, os, buffer);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
