package mango.tunes.app;

import java.io.File;

/**
 * Callback interface for reporting media scan progress.
 */
public interface ScanProgressListener {

    /**
     * Reports progress of scanning.
     *
     * @param file           the file being scanned
     * @param cancelCallback callback that cancels the scanning
     * @return <code>false</code> to request stopping the scanning.
     */
    boolean reportProgress(File file, Runnable cancelCallback);
}
