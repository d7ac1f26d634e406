/*
 * Calls Play on the owner's dialog; TrackPlayThread posts it after every player setup attempt.
 */
package unnamed;

class PlayRunnable implements Runnable {
  final TrackPlayThread owner;

  PlayRunnable(TrackPlayThread owner) {
    this.owner = owner;
  }

  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  @Override
  public void run() {
    owner.dialog.Play();
  }
}
