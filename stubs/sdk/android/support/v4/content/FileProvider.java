// Stand-in for support-v4's android.support.v4.content.FileProvider (the served support-v4 r7 jar
// lacks it): only getUriForFile, a content Uri built from the authority and the file's absolute
// path (content://<authority><absolute path>). No provider serves it here.
package android.support.v4.content;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {

	public static Uri getUriForFile(Context context, String authority, File file) {
		return new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority)
				.path(file.getAbsolutePath()).build();
	}
}
