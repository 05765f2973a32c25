/*
 * Stand-in for the Archiver library (flm.b4a.archiver): unzips an archive with java.util.zip. The
 * files are all written when UnZip returns, as the caller reads them right after.
 */
package flm.b4a.archiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import anywheresoftware.b4a.BA;

public class ArchiverForB4A {
	public void UnZip(BA ba, String dir, String zipFile, String targetDir, String eventName) throws IOException {
		byte[] buf = new byte[8192];
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(new File(dir, zipFile)))) {
			for (ZipEntry e; (e = in.getNextEntry()) != null;) {
				File f = new File(targetDir, e.getName());
				if (e.isDirectory()) {
					f.mkdirs();
					continue;
				}
				f.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(f)) {
					for (int n; (n = in.read(buf)) != -1;)
						out.write(buf, 0, n);
				}
			}
		}
	}
}
