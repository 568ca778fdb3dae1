/*
 * Reads the file in 8 KB chunks through an MD5 MessageDigest, so memory use does not grow with
 * file size.
 */
package com.lorsaria.duplicatephotofinder.datalayers.model;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a file's bytes, as lower-case hex: files with the same content get the same checksum.
 */
public class MD5Checksum {

    public String fileToMD5(String filePath) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        // The stream is closed even when a read throws.
        try (InputStream inputStream = new FileInputStream(filePath)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            // %02x keeps the leading zero, so byte 10 becomes "0a" and the 16 digest bytes always
            // give 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
