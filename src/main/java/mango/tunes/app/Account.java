package mango.tunes.app;

/**
 * One account of the music service VkontakteMusicProvider signs its searches with: the user id, the
 * application id (api_id) and the application secret. AccountController holds the pool.
 */
public class Account {

	public int id;
	public int api_id;
	public String Secret;

	public Account(int id, int api_id, String secret, int limit) {
		this.id = id;
		this.api_id = api_id;
		this.Secret = secret;
	}
}
