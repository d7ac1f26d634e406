package mango.tunes.lastfm;

public class LastFMScrobbler$Error {
		public final static int NO_ERROR = 0;
		
		public final static int MUST_POST = 1;
		public final static int INVALID_SERVICE = 2;
		public final static int INVALID_METHOD = 3;
		public final static int AUTHENTICATION_FAILED = 4;
		public final static int INVALID_FORMAT = 5;
		public final static int INVALID_PARAMETERS = 6;
		public final static int INVALID_RESOURCE = 7;
		public final static int OPERATION_FAILED = 8;
		public final static int INVALID_SESSION_KEY = 9;
		public final static int INVALID_API_KEY = 10;
		public final static int SERVICE_OFFLINE = 11;
		public final static int INVALID_METHOD_SIGNATURE = 13;
		public final static int TEMPORARY_ERROR = 16;
		public final static int SUSPENDED_API_KEY = 26;
		public final static int RATE_LIMIT_EXCEEDED = 29;
}
