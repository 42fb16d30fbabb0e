/*
 * Creates an empty file at baseDir plus "/" plus simpleName, first deleting any regular file
 * already there, and reports progress on standard output and failures on standard error. The
 * second method runs the same creation inside AccessController.doPrivileged.
 */
package org.dalnovex.security;

import java.io.File;
import java.io.IOException;
import java.security.AccessControlException;
import java.security.AccessController;
import java.security.PrivilegedAction;

public class FileUtils {

    public static void createFile(String baseDir, String simpleName) {
        File file = new File(baseDir + "/" + simpleName);
        System.out.println("[ INFO ] - FILE PATH: " + file.getAbsolutePath());
        try {
            // Only a regular file is deleted, so if a directory sits at the path, createNewFile
            // returns false and nothing is printed.
            if (file.exists() && file.isFile()) {
                file.delete();
            }
            if (file.createNewFile()) {
                System.out.println("[ INFO ] - Create File Success!");
            }
        } catch (IOException | AccessControlException e) {
            System.err.println("[ ERROR ] - Create File Failure!");
            e.printStackTrace();
        }
    }

    // Runs createFile with this class's own permissions, ignoring those of its callers
    public static void createFilePrivilege(final String baseDir, final String simpleName) {
        AccessController.doPrivileged(new PrivilegedAction<Object>() {
            @Override
            public Object run() {
                createFile(baseDir, simpleName);
                // The action has no result, so doPrivileged's return value is ignored.
                return null;
            }
        });
    }
}
