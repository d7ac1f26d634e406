/*
 * Mutable username and password pair; nothing is validated, and both stay null until set.
 */
package mango.tunes.app;

public class Credentials
{
	private String m_password, m_username;

	public void SetUsername(String username) {
		this.m_username = username;
	}
	
	public String GetUsername()
	{
		return m_username;
	}
	
	public void SetPassword(String password) {
		this.m_password = password;
	}
	
	public String GetPassword()
	{
		return m_password;
	}	
}
