package mango.tunes.download;

/**
 * Stored in Track and parcelled as plain ints, so the values must stay distinct.
 */
public class Download$STATE {
   public static final int DOWNLOAD_CANCELLED = 3;
   public static final int DOWNLOAD_COMPLETE = 1;
   public static final int DOWNLOAD_DOWNLOADING = 2;
   public static final int DOWNLOAD_ERROR = 5;
   public static final int DOWNLOAD_PAUSED = 4;
   public static final int DOWNLOAD_PENDING = 0;
}
