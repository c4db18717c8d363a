/*
 * Host stand-in for Robolectric: a device's DexFile lists the classes of the app's dex files, which
 * is how ARouter finds its generated route tables. Robolectric has no dex files, so this shadow
 * lists the route classes found on the class path instead (folders and jars).
 */
package com.cymevio.cba.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;

import dalvik.system.DexFile;

@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {

    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        Set<String> names = new LinkedHashSet<>();
        Enumeration<URL> places = ShadowDexFile.class.getClassLoader().getResources(ROUTES);
        while (places.hasMoreElements()) {
            URL place = places.nextElement();
            if ("jar".equals(place.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) place.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    add(names, entries.nextElement().getName());
                }
            } else {
                String[] files = new File(place.getPath()).list();
                for (String file : files == null ? new String[0] : files) {
                    add(names, ROUTES + "/" + file);
                }
            }
        }
        return Collections.enumeration(names);
    }

    private static void add(Set<String> names, String path) {
        if (path.startsWith(ROUTES + "/") && path.endsWith(".class")) {
            names.add(path.substring(0, path.length() - ".class".length()).replace('/', '.'));
        }
    }
}
