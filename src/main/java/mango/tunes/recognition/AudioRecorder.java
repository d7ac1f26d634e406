/*
 * Declares an empty class with no fields or methods.
 */
package mango.tunes.recognition;

public class AudioRecorder {

}
