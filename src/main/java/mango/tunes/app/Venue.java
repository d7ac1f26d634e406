/*
 * Holds the details of one venue as strings: name, address, latitude and longitude, a telephone
 * number, web, map and image URLs and an abstract text. Each is set and read through a plain
 * setter and getter.
 */
package mango.tunes.app;

public class Venue {

	private String m_name;
	private String m_address;
	
	/**
	 * The coordinates stay as the strings given; nothing here parses or checks them.
	 */
	private String m_lat;
	private String m_long;
	
	private String m_telephone;
	private String m_url;
	
	private String m_googleMapurl;
	private String m_imageURL;
	
	private String m_venueAbstract;

	public void SetName(String name){
		m_name = name;
	}
	
	public String GetName(){
		return m_name;
	}
	
	public void SetAddress(String address){
		m_address = address;
	}
	
	public String GetAddress(){
		return m_address;
	}
	
	public void SetLatitude(String latitude){
		m_lat = latitude;
	}
	
	public String GetLatitude(){
		return m_lat;
	}
	
	public void SetLongitude(String longitude){
		m_long = longitude;
	}
	
	public String GetLongitude(){
		return m_long;
	}
	
	/**
	 * The contact-data setter and getter read and write the telephone field.
	 */
	public void SetContactData(String telephone){
		m_telephone = telephone;
	}
	
	public String GetContactData(){
		return m_telephone;
	}
	
	public void SetUrl(String url){
		m_url = url;
	}
	
	public String GetUrl(){
		return m_url;
	}
	
	public void SetMapUrl(String mapUrl){
		m_googleMapurl = mapUrl;
	}
	
	public String GetMapUrl(){
		return m_googleMapurl;
	}
	
	public void SetImageUrl(String imageUrl){
		m_imageURL = imageUrl;
	}
	
	public String GetImageUrl(){
		return m_imageURL;
	}
	
	public void SetAbstract(String venueAbstract){
		m_venueAbstract = venueAbstract;
	}
	
	public String GetAbstract(){
		return m_venueAbstract;
	}
	
	
}
