/*
 * Tests FileUtils: the plain call must create a new file, empty an existing one, leave a directory
 * alone and not throw for a missing parent, while the privileged call must still work under a
 * caller with no permissions.
 */
package org.dalnovex.security;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.security.*;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void createFile() throws Exception {
        String dir = tmp.getRoot().getPath();
        FileUtils.createFile(dir, "new");
        assertTrue(new File(dir, "new").isFile());
        File old = tmp.newFile("old");
        Files.write(old.toPath(), "x".getBytes());
        FileUtils.createFile(dir, "old");
        // One byte was written, so zero length shows the file was truncated.
        assertEquals(0, old.length());
        tmp.newFolder("sub");
        FileUtils.createFile(dir, "sub");
        assertTrue(new File(dir, "sub").isDirectory());
        FileUtils.createFile(dir + "/none", "x");
        assertFalse(new File(dir, "none").exists());
    }

    @Test
    public void createFilePrivilege() {
        final String dir = tmp.getRoot().getPath();
        // Granting everything lets the test install and later remove the manager, and lets
        // FileUtils' own code pass its checks.
        Policy.setPolicy(new Policy() {
            @Override
            public boolean implies(ProtectionDomain domain, Permission permission) {
                return true;
            }
        });
        System.setSecurityManager(new SecurityManager());
        try {
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    FileUtils.createFile(dir, "denied");
                    FileUtils.createFilePrivilege(dir, "granted");
                    return null;
                }
            }, new AccessControlContext(new ProtectionDomain[] {new ProtectionDomain(null, new Permissions())}));
        } finally {
            // Removing the manager keeps later tests from running under it.
            System.setSecurityManager(null);
        }
        assertFalse(new File(dir, "denied").exists());
        assertTrue(new File(dir, "granted").isFile());
    }
}
