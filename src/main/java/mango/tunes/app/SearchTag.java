/*
 * Holds a named category with a query string, an id and an int type taken from SearchTag.Type,
 * through plain getters and setters.
 */
package mango.tunes.app;

/**
 * Categories currently
 *
 */
public class SearchTag {

	private String m_name;
	private String m_query;
	private String m_id;
	/**
	 * Starts at 0, which equals Type.GENRES, until SetType runs.
	 */
	private int m_type;
	
	
	public String GetName(){
		return m_name;
	}
	
	public void SetName(String name){
		m_name = name;
	}
	
	public int GetType(){
		return m_type;
	}
	
	public void SetType(int type){
		m_type = type;
	}
	
	public String GetID(){
		return m_id;
	}
	
	public void SetID(String id){
		m_id = id;
	}
	
	public String GetQuery(){
		return m_query;
	}
	
	public void SetQuery(String query){
		m_query = query;
	}

	public static class Type {
		
		public static int GENRES = 0;
		public static int INSTRUMENTS = 1;
		public static int MOOD = 2;
	
	}
	
}
