/*
 * Writes a string to a file and reads a file back as one string. I/O errors are printed rather
 * than thrown, so callers see a failure only as a missing file or a short result.
 */
package com.ixsara.besthouse.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {

    public static void saveStrToFile(File f, String strToSave) {
        FileWriter fileWriter = null;
        try {
            // Missing parent directories are created first; if that fails, the method returns
            // without writing anything.
            File dir = f.getParentFile();
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    return;
                }
            }
            // An existing file is deleted before writing; FileWriter then creates it again, or
            // would truncate it if it remained.
            if (f.exists()) {
                if (!f.delete()) {
                    if (!f.createNewFile()) {
                        return;
                    }
                }
            }
            fileWriter = new FileWriter(f);
            fileWriter.write(strToSave);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.flush();
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String readFileContent(File f) {
        StringBuilder sb = new StringBuilder();
        String line;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(f));
            // Lines are joined without separators, so a file holding "a", a newline and "b" reads
            // back as "ab". On error, the text read so far is returned.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

}
