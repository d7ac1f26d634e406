/*
 * Stand-in for the AdWhirl SDK's layout (SDK not served): only the interface the app implements.
 */
package com.adwhirl;

public class AdWhirlLayout {
	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}
}
