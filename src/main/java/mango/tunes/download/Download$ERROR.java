package mango.tunes.download;

/**
 * Stored in Track and parcelled as plain ints, so the values must stay distinct.
 */
public class Download$ERROR {
   public static final int BAD_LINK = 0;
   public static final int DOWNLOAD_FAILURE = 2;
   public static final int NO_CONTENT = 1;
   public static final int NO_SPACE = 3;
}
