/*
 * Gives the app a per-installation identifier: on first use a random UUID is written to a file in
 * the app's files directory, and that file's contents are read back, cached in a static field and
 * returned on every later call in the process. Read or write errors are rethrown unchecked.
 */
package com.dallarex.android.waits;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId{

	private static String cachedId;
	
	private static String readFile(File file) throws IOException {
	    RandomAccessFile f = new RandomAccessFile(file, "r");
	    try {
	        byte[] bytes = new byte[(int)f.length()];
	        f.readFully(bytes);
	        return new String(bytes);
	    } finally {
	        f.close();
	    }
	}

    /**
     * Synchronized so two first calls cannot both create and write the file.
     */
    public synchronized static String getInstallationId(Context context) {
        if (cachedId != null) 
            return cachedId;

		File theFile = new File(context.getFilesDir(), "VE_INSTALLATION");
        try {
            if (!theFile.exists())
                writeNewId(theFile);
            cachedId = readFile(theFile);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        
        return cachedId;
    }


    private static void writeNewId(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        try {
            String id = UUID.randomUUID().toString();
            out.write(id.getBytes());
        } finally {
            out.close();
        }
    }
}
