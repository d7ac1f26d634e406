package mango.tunes.app;

/**
 * Holds the permission name for the app's content providers.
 */
public final class Manifest {
	 
    public static final class permission {
        public static final String CONTENT_PROVIDERS = "mango.tunes.data.CONTENT_PROVIDERS";
    }
}
