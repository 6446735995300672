/*
 * Callback for a batch of files, passed either alone or together with a list of names.
 */
package com.welralio.core.http;

import java.io.File;
import java.util.List;

public interface FileUploadListener {
	void onFiles(List<File> files);
	void onFilesWithNames(List<File> files, List<String> names);
}
