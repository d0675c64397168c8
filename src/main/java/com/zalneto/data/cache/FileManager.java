package com.zalneto.data.cache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.inject.Inject;

/**
 * Plain file operations for the caches. Failures are printed and never thrown.
 */
public class FileManager {

    @Inject
    public FileManager() {
    }

    /**
     * Writes the content to the file, replacing what it held.
     */
    public void writeToFile(File file, String fileContent) {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(fileContent);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the whole content of the file, or "" when it does not exist or cannot be read.
     */
    public String readFileContent(File file) {
        StringBuilder fileContentBuilder = new StringBuilder();
        if (file.exists()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    fileContentBuilder.append(line).append("\n");
                }
                reader.close();
            } catch (IOException e) {
                fileContentBuilder.setLength(0);
                e.printStackTrace();
            }
        }
        return fileContentBuilder.toString();
    }

    public boolean exists(File file) {
        return file.exists();
    }

    public boolean delete(File file) {
        return file.delete();
    }

    /**
     * Deletes every file directly inside the directory; the directory itself stays.
     */
    public boolean clearDirectory(File directory) {
        boolean result = false;
        File[] files = directory.listFiles();
        if (files != null) {
            result = true;
            for (File file : files) {
                result &= file.delete();
            }
        }
        return result;
    }
}
