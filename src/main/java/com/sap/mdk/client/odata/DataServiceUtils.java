/*
 * Copies either a bundled asset or a file from storage into a destination folder under the same
 * file name, overwriting any file already there. Both public methods open a stream on their source
 * and hand it to copyResourceFile. Any I/O failure is rethrown as a new IOException whose message
 * is built from INIT_DEMODB_FAILED.
 */
package com.sap.mdk.client.odata;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class DataServiceUtils {
    private static final String INIT_DEMODB_FAILED = "Failed to initialize demo database:%1$s";

    /**
     * Copy asset file
     *
     * @param folder source folder name inside assets
     * @param fileName target file name
     */
    public static void copyAssetFile(Context context,
                                     String folder,
                                     String definingRequestPath,
                                     String fileName) throws IOException {
        // The asset path joins folder and file name with "/", so "db" and "store.udb" give
        // "db/store.udb"; try-with-resources closes the stream after the copy.
        try (InputStream open = context.getAssets().open(folder+"/"+fileName)) {
            copyResourceFile(open, definingRequestPath, fileName);
        } catch (IOException e) {
            // The new exception keeps only the original message and drops the cause.
            throw new IOException(String.format(INIT_DEMODB_FAILED, e.getMessage()));
        }
    }

    /**
     * Copy file from external storage
     *
     * @param folder source folder name
     * @param fileName target file name
     */
    public static void copyExternalStorageFile(Context context,
                                               String folder,
                                               String definingRequestPath,
                                               String fileName) throws IOException{

        // Here folder is a file-system path rather than a folder inside the assets.
        String filePath = folder+"/"+fileName;
        try (FileInputStream open = new FileInputStream(filePath)) {
            copyResourceFile(open, definingRequestPath, fileName);
        } catch (IOException e) {
            throw new IOException(String.format(INIT_DEMODB_FAILED, e.getMessage()));
        }
    }

    /**
     * Writes to destFolder/fileName; REPLACE_EXISTING lets the copy overwrite a file left by an
     * earlier run, which Files.copy would otherwise refuse.
     */
    private static void copyResourceFile(InputStream open, String destFolder, String fileName) throws IOException{
        File newFile = new File(destFolder, fileName);
        CopyOption[] options = new CopyOption[] { StandardCopyOption.REPLACE_EXISTING };
        Files.copy(open, Paths.get(newFile.getPath()), options);
    }

}
